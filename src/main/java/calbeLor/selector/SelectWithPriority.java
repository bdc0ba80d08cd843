package calbeLor.selector;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingTable;

/**
 * Merges two tables, the first one winning.
 */
public class SelectWithPriority {

	/**
	 * All mappings of first, then those of second whose first element and second element
	 * are both mapped by no mapping of first.
	 */
	public static GMappingTable<String> select(GMappingTable<String> first, GMappingTable<String> second) {
		GMappingTable<String> result = new GMappingTable<String>();
		// The elements of first, one set per side.
		Set<String> mapped1 = new HashSet<String>();
		Set<String> mapped2 = new HashSet<String>();
		Iterator<GMapping<String>> it = first.getIterator();
		while (it.hasNext()) {
			GMapping<String> mapping = it.next();
			mapped1.add(mapping.getEl1());
			mapped2.add(mapping.getEl2());
			result.addMapping(mapping);
		}
		it = second.getIterator();
		while (it.hasNext()) {
			GMapping<String> mapping = it.next();
			// Only first is checked against, not mappings of second already added. With first
			// (a,x), second (a,y) is dropped while (b,y) and (b,z) are both kept.
			if (!mapped1.contains(mapping.getEl1()) && !mapped2.contains(mapping.getEl2()))
				result.addMapping(mapping);
		}
		return result;
	}
}
