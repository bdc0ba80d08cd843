package calbeLor.simlib.ext;

/**
 * Monge-Elkan of two token bags with each token's best match passed through a sigmoid centred on
 * 0.5 (scaled so that 0 and 1 stay 0 and 1): strong matches count more, weak ones less. Averaged
 * over both directions.
 */
public class SigmoidMongeElkan {
	private static final double SLOPE = 10;

	public static double getScore(double[][] simMat, int n, int m) {
		// Rescaling by these keeps 0 at 0 and 1 at 1; 0.5 stays 0.5. For example 0.7 becomes about
		// 0.886.
		double low = sigmoid(0), high = sigmoid(1);
		double score = 0;
		for (double[] best : new double[][] { GenericMongeElkan.bestMatches(simMat, n, m, true),
				GenericMongeElkan.bestMatches(simMat, n, m, false) }) {
			double sum = 0;
			for (double s : best)
				sum += (sigmoid(s) - low) / (high - low);
			score += sum / best.length;
		}
		return score / 2;
	}

	private static double sigmoid(double s) {
		return 1 / (1 + Math.exp(-SLOPE * (s - 0.5)));
	}
}
