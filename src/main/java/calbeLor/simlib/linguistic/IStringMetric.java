package calbeLor.simlib.linguistic;

import calbeLor.simlib.general.IMetric;

/**
 * Similarity of two strings, in [0, 1] unless the metric says otherwise (Configs.UN_KNOWN).
 */
public interface IStringMetric extends IMetric {
	/**
	 * Implementations here call methods on both arguments, so neither may be null.
	 */
	public float getSimScore(String str1, String str2);
}
