package calbeLor.system;

import calbeLor.datatypes.mapping.GMappingTable;

/**
 * Singleton store of WordNet scores already computed: one record a pair of words, one entry a
 * WordNet metric.
 */
public class WNCache {
    private static WNCache instance = null;

    private GMappingTable<String> store = new GMappingTable<String>();

    private WNCache() {
    }

    public static WNCache getInstance() {
        if (instance == null)
            instance = new WNCache();
        return instance;
    }

    /**
     * Returns the live table, not a copy, so entries added through it last for the whole run.
     */
    public GMappingTable<String> getStore() {
        return store;
    }
}
