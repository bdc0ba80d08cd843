package calbeLor.simlib.linguistic;

import uk.ac.shef.wit.simmetrics.similaritymetrics.AbstractStringMetric;

import calbeLor.tools.Supports;

/**
 * A SimMetrics metric as an IStringMetric; marks of marked tokens are not scored.
 */
public class SimMetricWrapper implements IStringMetric {

	private AbstractStringMetric metric;

	public SimMetricWrapper(AbstractStringMetric metric) {
		this.metric = metric;
	}

	@Override
	public float getSimScore(String str1, String str2) {
		// Marks are removed, but case is not changed here.
		return metric.getSimilarity(Supports.unMarked(str1), Supports.unMarked(str2));
	}

	@Override
	public String getMetricName() {
		// Two wrappers of the same SimMetrics class share one name.
		return metric.getClass().getSimpleName();
	}
}
