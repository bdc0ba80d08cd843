package calbeLor.simlib.name.edit.wrapper;

import uk.ac.shef.wit.simmetrics.similaritymetrics.AbstractStringMetric;

import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.tools.Supports;

/**
 * A SimMetrics edit metric on names: both names are unmarked and lowercased before scoring.
 */
public class SMEditWrapper implements IStringMetric {

	private AbstractStringMetric metric;

	public SMEditWrapper(AbstractStringMetric metric) {
		this.metric = metric;
	}

	@Override
	public float getSimScore(String str1, String str2) {
		// Lowercasing means case alone cannot lower the score: Paper and paper compare as equal
		// strings.
		return metric.getSimilarity(Supports.unMarked(str1).toLowerCase(), Supports.unMarked(str2).toLowerCase());
	}

	@Override
	public String getMetricName() {
		return metric.getClass().getSimpleName();
	}
}
