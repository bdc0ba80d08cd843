/*
 * Scores a pair of single tokens with the WuPalmer WordNet measure, backed by SimMetrics
 * Jaro-Winkler. Both are composed once into a SingleTokenMetric, and every score call goes through
 * it.
 */
package calbeLor.simlib.linguistic.atoms;

import uk.ac.shef.wit.simmetrics.similaritymetrics.JaroWinkler;

import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.simlib.name.edit.wrapper.SMEditWrapper;
import calbeLor.simlib.wn.IWNMetric;
import calbeLor.simlib.wn.WuPalmer;

public class WuPalmerJaroWinkler implements IStringMetric {

	private IStringMetric metric;
	
	public WuPalmerJaroWinkler(){
		IWNMetric wnMatcher = new WuPalmer();
		IStringMetric stMatcher = new SMEditWrapper(new JaroWinkler());
		this.metric = new SingleTokenMetric(wnMatcher, stMatcher);
	}

	@Override
	public float getSimScore(String str1, String str2) {
		return metric.getSimScore(str1, str2);
	}

	@Override
	public String getMetricName() {
		// The metric name is the simple class name, which distinguishes this pairing.
		return this.getClass().getSimpleName();
	}
}
