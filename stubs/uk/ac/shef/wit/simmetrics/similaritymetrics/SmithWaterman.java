package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

/**
 * Stand-in for SimMetrics 1.x SmithWaterman: local alignment similarity, scored by simmetrics-core.
 */
public final class SmithWaterman extends AbstractStringMetric {

	public SmithWaterman() {
		super(StringMetrics.smithWaterman());
	}
}
