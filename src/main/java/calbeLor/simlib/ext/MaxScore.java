package calbeLor.simlib.ext;

/**
 * Best one-to-one pairing of two token bags, taken greedily (the best pair left first). The
 * score is the sum of the paired scores over the mean bag size, so unpaired tokens lower it.
 */
public class MaxScore {

	public static double getScore(double[][] simMat, int n, int m) {
		boolean[] rowUsed = new boolean[n];
		boolean[] colUsed = new boolean[m];
		double sum = 0;
		// There are min(n, m) rounds, each scanning the whole matrix. Strict > keeps the first
		// best pair found when scores tie.
		for (int k = 0; k < Math.min(n, m); k++) {
			int bestRow = -1, bestCol = -1;
			for (int i = 0; i < n; i++)
				for (int j = 0; j < m; j++)
					if (!rowUsed[i] && !colUsed[j] && (bestRow < 0 || simMat[i][j] > simMat[bestRow][bestCol])) {
						bestRow = i;
						bestCol = j;
					}
			rowUsed[bestRow] = true;
			colUsed[bestCol] = true;
			sum += simMat[bestRow][bestCol];
		}
		// With n = 2, m = 3 and paired scores 1 and 0.5: 2 * 1.5 / 5 = 0.6.
		return 2 * sum / (n + m);
	}
}
