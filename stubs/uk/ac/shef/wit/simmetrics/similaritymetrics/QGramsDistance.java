package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

/**
 * Stand-in for SimMetrics 1.x QGramsDistance: q-grams similarity, scored by simmetrics-core.
 */
public final class QGramsDistance extends AbstractStringMetric {

	public QGramsDistance() {
		super(StringMetrics.qGramsDistance());
	}
}
