/*
 * Scores a pair of single tokens by combining the JiangConrath WordNet measure with SimMetrics
 * Levenshtein distance. Both go into a SingleTokenMetric that the constructor builds once and
 * every score call reuses.
 */
package calbeLor.simlib.linguistic.atoms;

import uk.ac.shef.wit.simmetrics.similaritymetrics.Levenshtein;

import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.simlib.name.edit.wrapper.SMEditWrapper;
import calbeLor.simlib.wn.IWNMetric;
import calbeLor.simlib.wn.JiangConrath;

public class JiangConrathLevenstein implements IStringMetric {

	private IStringMetric metric;
	
	public JiangConrathLevenstein(){
		IWNMetric wnMatcher = new JiangConrath();
		IStringMetric stMatcher = new SMEditWrapper(new Levenshtein());
		this.metric = new SingleTokenMetric(wnMatcher, stMatcher);
	}

	@Override
	public float getSimScore(String str1, String str2) {
		return metric.getSimScore(str1, str2);
	}

	@Override
	public String getMetricName() {
		// The simple class name serves as the metric name, so each pairing of measures is reported
		// under its own name.
		return this.getClass().getSimpleName();
	}
}
