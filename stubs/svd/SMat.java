package svd;

/**
 * Stand-in for the svd package's SMat: a sparse matrix in compressed column form. The entries of
 * column c are at positions pointr[c] up to pointr[c + 1] of rowind (their rows) and value.
 */
public class SMat {

	public int rows;
	public int cols;
	/** Number of nonzero entries. */
	public int vals;
	public int[] pointr;
	public int[] rowind;
	public double[] value;

	public SMat(int rows, int cols, int vals) {
		this.rows = rows;
		this.cols = cols;
		this.vals = vals;
		this.pointr = new int[cols + 1];
		this.rowind = new int[vals];
		this.value = new double[vals];
	}

	/** Row r as a dense vector of length cols. */
	public double[] getRow(int r) {
		double[] row = new double[cols];
		for (int c = 0; c < cols; c++)
			for (int k = pointr[c]; k < pointr[c + 1]; k++)
				if (rowind[k] == r)
					row[c] = value[k];
		return row;
	}

	/** Prints the size, then one "row col value" line per nonzero entry, column by column. */
	public void printSmat() {
		System.out.println(rows + " " + cols + " " + vals);
		for (int c = 0; c < cols; c++)
			for (int k = pointr[c]; k < pointr[c + 1]; k++)
				System.out.println(rowind[k] + " " + c + " " + value[k]);
	}
}
