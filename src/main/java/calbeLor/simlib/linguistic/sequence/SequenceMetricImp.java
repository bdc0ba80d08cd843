/*
 * Scores two strings as the higher of an edit-based similarity and a token-based similarity, both
 * built on one wrapped string metric. The constructor fixes whether token scores use the GENERIC
 * or the SIGMOID aggregator.
 */
package calbeLor.simlib.linguistic.sequence;

import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.simlib.linguistic.factory.EditMetricImp;
import calbeLor.simlib.linguistic.factory.GenericTokenMetricImp;
import calbeLor.simlib.linguistic.factory.SigmoidTokenMetricImp;

public class SequenceMetricImp implements ISequenceMetric {

	public static final int GENERIC = 1;
	public static final int SIGMOID = 2;
	public static final int QGRAMS = 3;
	private IStringMetric metric;
	private int func;
	
	public SequenceMetricImp(IStringMetric metric){
		this.metric = metric;
		this.func = GENERIC;
	}
	
	public SequenceMetricImp(IStringMetric metric, int func){
		this.metric = metric;
		// QGRAMS serves only as this check's bound, so func always ends as GENERIC or SIGMOID and
		// a token matcher is always assigned below.
		if(func > 0 && func < QGRAMS)
			this.func = func;
		else
			this.func = GENERIC;
	}
	
	@Override
	public float getSimScore(String str1, String str2) {
		//Edit Distance
		IStringMetric editMatcher = new EditMetricImp(this.metric);
		IStringMetric tokenMatcher = null;
		//Token-based Distance using GENERIC
		if(this.func == GENERIC){
			tokenMatcher = new GenericTokenMetricImp(this.metric);
		}
		//Token-based Distance using SIGMOID
		else if(this.func == SIGMOID){
			tokenMatcher = new SigmoidTokenMetricImp(this.metric);
		}
		// Both matchers are rebuilt on every call, and the result is the larger of their two
		// scores.
		return Math.max(editMatcher.getSimScore(str1, str2), 
				tokenMatcher.getSimScore(str1, str2));
	}

	@Override
	public String getMetricName() {
		return "B" + this.metric.getMetricName();
	}
	
	
}
