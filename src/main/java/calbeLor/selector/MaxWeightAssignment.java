package calbeLor.selector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;

/**
 * Greedy assignment: the scored mappings are taken from the greatest score down (ties in table
 * order), each kept while neither of its elements has as many mappings kept as NUMBER_ASSIGNMENT
 * held when the filter was built.
 */
public class MaxWeightAssignment implements IFilter {

	/** The greatest number of mappings kept for one element. */
	public static int NUMBER_ASSIGNMENT = 1;

	private int numberAssignment;

	public MaxWeightAssignment() {
		// The static limit is read only here, so later changes do not affect filters already
		// built.
		numberAssignment = NUMBER_ASSIGNMENT;
	}

	public GMappingTable<String> select(GMappingTable<String> table) {
		List<GMappingScore<String>> mappings = new ArrayList<GMappingScore<String>>();
		Iterator<GMapping<String>> it = table.getIterator();
		while (it.hasNext()) {
			GMapping<String> mapping = it.next();
			// Mappings without a score are dropped.
			if (mapping instanceof GMappingScore)
				mappings.add((GMappingScore<String>) mapping);
		}
		// Collections.sort is stable: equal scores keep table order.
		Collections.sort(mappings, new Comparator<GMappingScore<String>>() {
			public int compare(GMappingScore<String> m1, GMappingScore<String> m2) {
				return Float.compare(m2.getSimScore(), m1.getSimScore());
			}
		});

		// One count per side, so a name found on both sides is counted apart for each.
		Map<String, Integer> count1 = new HashMap<String, Integer>();
		Map<String, Integer> count2 = new HashMap<String, Integer>();
		GMappingTable<String> result = new GMappingTable<String>();
		for (GMappingScore<String> mapping : mappings) {
			int n1 = count1.containsKey(mapping.getEl1()) ? count1.get(mapping.getEl1()) : 0;
			int n2 = count2.containsKey(mapping.getEl2()) ? count2.get(mapping.getEl2()) : 0;
			// With a limit of 1, (a,x,0.9), (a,y,0.8), (b,x,0.7) and (b,y,0.6) keep only (a,x) and
			// (b,y).
			if (n1 < numberAssignment && n2 < numberAssignment) {
				count1.put(mapping.getEl1(), n1 + 1);
				count2.put(mapping.getEl2(), n2 + 1);
				result.addMapping(mapping);
			}
		}
		return result;
	}
}
