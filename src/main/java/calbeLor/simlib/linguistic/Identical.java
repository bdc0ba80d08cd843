package calbeLor.simlib.linguistic;

import calbeLor.tools.Supports;

/**
 * 1 for strings equal up to case (and marks), 0 otherwise.
 */
public class Identical implements IStringMetric {

	@Override
	public float getSimScore(String str1, String str2) {
		// Marks are removed first, so a marked pc equals a plain PC.
		return Supports.unMarked(str1).equalsIgnoreCase(Supports.unMarked(str2)) ? 1.0f : 0.0f;
	}

	@Override
	public String getMetricName() {
		return this.getClass().getSimpleName();
	}
}
