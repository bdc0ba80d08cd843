package calbeLor.simlib.linguistic.factory;

import calbeLor.simlib.ext.LabelTokenizer;
import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.simlib.linguistic.bags.BagsMetricImp;

/**
 * The token bags of two names (LabelTokenizer) compared by the metric and reduced by
 * the sigmoid Monge-Elkan (BagsMetricImp.SIGMOID).
 */
public class SigmoidTokenMetricImp implements IStringMetric {
	private BagsMetricImp bags;
	private LabelTokenizer tokenizer = new LabelTokenizer();

	public SigmoidTokenMetricImp(IStringMetric metric) {
		this.bags = new BagsMetricImp(metric, BagsMetricImp.SIGMOID);
	}

	@Override
	public float getSimScore(String str1, String str2) {
		return (float) bags.getBagScore(tokenizer.tokenize(str1).toArray(new String[0]),
				tokenizer.tokenize(str2).toArray(new String[0]));
	}

	@Override
	public String getMetricName() {
		return "T" + bags.getMetricName();
	}
}
