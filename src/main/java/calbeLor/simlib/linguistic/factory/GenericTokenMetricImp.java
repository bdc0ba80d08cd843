package calbeLor.simlib.linguistic.factory;

import calbeLor.simlib.ext.LabelTokenizer;
import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.simlib.linguistic.bags.BagsMetricImp;

/**
 * The token bags of two names (LabelTokenizer) compared by the metric and reduced by
 * the generalized Monge-Elkan (BagsMetricImp.GENERIC).
 */
public class GenericTokenMetricImp implements IStringMetric {
	private BagsMetricImp bags;
	private LabelTokenizer tokenizer = new LabelTokenizer();

	public GenericTokenMetricImp(IStringMetric metric) {
		this(metric, BagsMetricImp.GENERIC);
	}

	/**
	 * Lets subclasses choose the reduction; the tokenizing stays the same.
	 */
	protected GenericTokenMetricImp(IStringMetric metric, int func) {
		this.bags = new BagsMetricImp(metric, func);
	}

	@Override
	public float getSimScore(String str1, String str2) {
		// Tokens reach the metric with their marks.
		return (float) bags.getBagScore(tokenizer.tokenize(str1).toArray(new String[0]),
				tokenizer.tokenize(str2).toArray(new String[0]));
	}

	@Override
	public String getMetricName() {
		// The T prefix keeps this score apart from the bare metric's score.
		return "T" + bags.getMetricName();
	}
}
