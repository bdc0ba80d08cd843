package calbeLor.simlib.ext;

import java.util.List;

import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.simlib.linguistic.bags.BagsMetricImp;

/**
 * A similarity function of two token sequences: a string metric scores the token pairs and the
 * best one-to-one pairing is kept (MaxScore); UN_MATCHED when a sequence is empty.
 */
public class ASimFunction {
	private BagsMetricImp bags;

	public ASimFunction(IStringMetric metric) {
		// MAXSCORE pairs tokens one to one, so a repeated token cannot be paired twice.
		this.bags = new BagsMetricImp(metric, BagsMetricImp.MAXSCORE);
	}

	public double getScore(List<String> tokens1, List<String> tokens2) {
		// Token order is kept, though the pairing ignores it.
		return bags.getBagScore(tokens1.toArray(new String[0]), tokens2.toArray(new String[0]));
	}
}
