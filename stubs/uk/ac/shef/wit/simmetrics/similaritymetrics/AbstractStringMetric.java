package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.StringMetric;

/**
 * Stand-in for the SimMetrics 1.x base class of the same name (the old library is served by no
 * registry). Common type of the four metrics below; the scoring is handed on to simmetrics-core.
 */
public abstract class AbstractStringMetric {

	private final StringMetric metric;

	protected AbstractStringMetric(StringMetric metric) {
		this.metric = metric;
	}

	/** Similarity of the two strings in [0, 1], 1 for identical strings. */
	public float getSimilarity(String str1, String str2) {
		return metric.compare(str1, str2);
	}
}
