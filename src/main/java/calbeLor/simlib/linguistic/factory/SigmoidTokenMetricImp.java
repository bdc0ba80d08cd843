package calbeLor.simlib.linguistic.factory;

import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.simlib.linguistic.bags.BagsMetricImp;

/**
 * The token bags of two names (LabelTokenizer) compared by the metric and reduced by
 * the sigmoid Monge-Elkan (BagsMetricImp.SIGMOID).
 */
public class SigmoidTokenMetricImp extends GenericTokenMetricImp {

	public SigmoidTokenMetricImp(IStringMetric metric) {
		// Only the reduction differs from GenericTokenMetricImp.
		super(metric, BagsMetricImp.SIGMOID);
	}
}
