package calbeLor.simlib.linguistic.bags;

import calbeLor.simlib.general.IMetric;

/**
 * Interface for string-bag similarity metrics.
 *
 */

public interface IBagsMetric extends IMetric {

	/**
	 * Returns one similarity score for two token arrays treated as bags.
	 */
	public double getBagScore(String[] bag1, String[] bag2);
}
