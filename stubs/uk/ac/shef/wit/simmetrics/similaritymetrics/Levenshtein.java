package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

/**
 * Stand-in for SimMetrics 1.x Levenshtein: edit distance similarity, scored by simmetrics-core.
 */
public final class Levenshtein extends AbstractStringMetric {

	public Levenshtein() {
		super(StringMetrics.levenshtein());
	}
}
