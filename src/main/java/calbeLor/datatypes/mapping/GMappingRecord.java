package calbeLor.datatypes.mapping;

import java.util.LinkedHashMap;
import java.util.Map;

import calbeLor.system.Configs;

/**
 * A mapping holding one score per method (metric or matcher) name, in the order they were added.
 */
public class GMappingRecord<T extends Comparable<T>> extends GMapping<T> {
	private Map<String, Float> entries = new LinkedHashMap<String, Float>();

	public GMappingRecord(T el1, T el2) {
		super(el1, el2);
	}

	public void addEntry(String methodName, float score) {
		// A second score for the same method replaces the first and keeps its original position.
		entries.put(methodName, score);
	}

	/**
	 * Returns Configs.NO_VALUE when the record holds no score for this method.
	 */
	public float getSimScoreByMethod(String methodName) {
		Float score = entries.get(methodName);
		return score == null ? Configs.NO_VALUE : score;
	}

	/**
	 * Returns the live map, so changes to it change the record.
	 */
	public Map<String, Float> getEntries() {
		return entries;
	}

	@Override
	public String toString() {
		return super.toString() + " " + entries;
	}
}
