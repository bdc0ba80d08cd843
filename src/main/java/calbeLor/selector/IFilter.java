package calbeLor.selector;

import calbeLor.datatypes.mapping.GMappingTable;

/**
 * Selects mappings out of a table; the table given is left unchanged.
 */
public interface IFilter {
	/**
	 * Returns a new table; the input can still be used afterwards.
	 */
	public GMappingTable<String> select(GMappingTable<String> table);
}
