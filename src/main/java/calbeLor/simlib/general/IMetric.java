package calbeLor.simlib.general;

/**
 * A similarity metric, known by its name (the name of its score in mapping records and
 * classifier features).
 */
public interface IMetric {
	/**
	 * It names stored scores and classifier features; renaming changes the feature name.
	 */
	public String getMetricName();
}
