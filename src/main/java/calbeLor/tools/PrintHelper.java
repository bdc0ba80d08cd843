package calbeLor.tools;

import java.util.Formatter;

/**
 * Formats result lines in fixed-width columns.
 */
public class PrintHelper {
	/**
	 * One column per value, the i-th value left-aligned in len[i] characters; numbers are
	 * printed with three decimals.
	 */
	public static Formatter printFormatter(int[] len, Object... values) {
		Formatter line = new Formatter();
		// len needs an entry for every value, or indexing fails.
		for (int i = 0; i < values.length; i++) {
			// Integers take %s, because %f throws on them. Counts must be passed as Double to get
			// three decimals.
			if (values[i] instanceof Double || values[i] instanceof Float)
				line.format("%-" + len[i] + ".3f", values[i]);
			else
				line.format("%-" + len[i] + "s", values[i]);
		}
		return line;
	}
}
