package uk.ac.shef.wit.simmetrics.similaritymetrics;

import org.simmetrics.metrics.StringMetrics;

/**
 * Stand-in for SimMetrics 1.x JaroWinkler: Jaro-Winkler similarity, scored by simmetrics-core.
 */
public final class JaroWinkler extends AbstractStringMetric {

	public JaroWinkler() {
		super(StringMetrics.jaroWinkler());
	}
}
