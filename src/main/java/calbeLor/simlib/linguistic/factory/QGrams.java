/*
 * Gives a case-insensitive q-gram similarity by lowercasing both strings before they reach
 * SimMetrics QGramsDistance through SimMetricWrapper.
 */
package calbeLor.simlib.linguistic.factory;

import uk.ac.shef.wit.simmetrics.similaritymetrics.QGramsDistance;

import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.simlib.linguistic.SimMetricWrapper;

public class QGrams implements IStringMetric {
	
	private IStringMetric metric;
	
	public QGrams(){
		this.metric = new SimMetricWrapper(new QGramsDistance());
	}
	
	@Override
	public float getSimScore(String str1, String str2) {
		// A null argument throws from toLowerCase here.
		return metric.getSimScore(str1.toLowerCase(), str2.toLowerCase());
	}

	@Override
	public String getMetricName() {
		return this.getClass().getSimpleName();
	}

}
