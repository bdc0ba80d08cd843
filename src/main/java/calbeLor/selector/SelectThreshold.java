/*
 * Builds a new table of the mappings whose score is at least the threshold; the input table is
 * only read, and mappings that carry no score are always dropped.
 */
package calbeLor.selector;

import java.util.Iterator;

import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;

/**
 * Keeps the scored mappings whose score reaches the threshold.
 */
public class SelectThreshold implements IFilter {

	private double threshold;

	public SelectThreshold(double threshold) {
		this.threshold = threshold;
	}

	public GMappingTable<String> select(GMappingTable<String> table) {
		GMappingTable<String> result = new GMappingTable<String>();
		Iterator<GMapping<String>> it = table.getIterator();
		while (it.hasNext()) {
			GMapping<String> mapping = it.next();
			// The bound is inclusive: with threshold 0.1, a mapping scored exactly 0.1 is kept.
			if (mapping instanceof GMappingScore && ((GMappingScore<String>) mapping).getSimScore() >= threshold)
				result.addMapping(mapping);
		}
		return result;
	}
}
