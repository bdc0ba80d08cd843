package calbeLor.simlib.ext;

import java.util.Arrays;

/**
 * Generalized Monge-Elkan of two token bags: the power mean (exponent p) of each token's best
 * match in the other bag, averaged over both directions.
 */
public class GenericMongeElkan {

	public static double getScore(double[][] simMat, int n, int m, double p) {
		double score = 0;
		for (double[] best : new double[][] { bestMatches(simMat, n, m, true), bestMatches(simMat, n, m, false) }) {
			double sum = 0;
			for (double s : best)
				sum += Math.pow(s, p);
			// p = 1 gives the plain mean. A larger p moves toward the best score: best {1, 0} with
			// p = 2 gives sqrt(0.5), about 0.707. p must not be 0.
			score += Math.pow(sum / best.length, 1 / p);
		}
		return score / 2;
	}

	/** The best score of each row (byRow) or of each column of the matrix. */
	static double[] bestMatches(double[][] simMat, int n, int m, boolean byRow) {
		double[] best = new double[byRow ? n : m];
		// Starting at negative infinity lets negative scores register. A row with no columns (m =
		// 0) stays at negative infinity.
		Arrays.fill(best, Double.NEGATIVE_INFINITY);
		for (int i = 0; i < n; i++)
			for (int j = 0; j < m; j++) {
				int k = byRow ? i : j;
				best[k] = Math.max(best[k], simMat[i][j]);
			}
		return best;
	}
}
