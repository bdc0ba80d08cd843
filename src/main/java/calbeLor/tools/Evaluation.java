package calbeLor.tools;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Iterator;

import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.system.Configs;

/**
 * Compares found mappings with the expert (reference) ones: precision, recall, F-measure and the
 * counts of true positives, false positives and false negatives. An empty side gives 0, not NaN.
 */
public class Evaluation<T extends Comparable<T>> {
	private GMappingTable<T> experts;
	private GMappingTable<T> founds;

	private double precision;
	private double recall;
	private double fmeasure;
	private int truePositive;
	private int falsePositive;
	private int falseNegative;

	public Evaluation(GMappingTable<T> experts, GMappingTable<T> founds) {
		this.experts = experts;
		this.founds = founds;
	}

	public void evaluate() {
		// The count is reset so that calling evaluate again does not count the same mappings
		// twice.
		truePositive = 0;
		for (Iterator<GMapping<T>> it = founds.getIterator(); it.hasNext();)
			if (experts.contains(it.next()))
				truePositive++;
		// Example: 8 found, 10 expert, 6 shared: FP 2, FN 4, precision 0.75, recall 0.6, F-measure
		// about 0.667.
		falsePositive = founds.getSize() - truePositive;
		falseNegative = experts.getSize() - truePositive;
		precision = founds.getSize() == 0 ? 0 : (double) truePositive / founds.getSize();
		recall = experts.getSize() == 0 ? 0 : (double) truePositive / experts.getSize();
		fmeasure = precision + recall == 0 ? 0 : 2 * precision * recall / (precision + recall);
	}

	/**
	 * Precision, recall, F-measure, true positives, false positives, false negatives.
	 */
	public double[] getResults() {
		return new double[] { precision, recall, fmeasure, truePositive, falsePositive, falseNegative };
	}

	public String toLine() {
		return PrintHelper.printFormatter(new int[] { 15, 15, 15, 15, 15, 15 }, precision, recall, fmeasure,
				(double) truePositive, (double) falsePositive, (double) falseNegative).toString();
	}

	/**
	 * Evaluates, then writes the results and the lists of true positives, false positives and
	 * false negatives to the file; with Configs.PRINT_SIMPLE elements are written by local name.
	 */
	public void evaluateAndPrintDetailEvalResults(String resultFN) {
		// evaluate runs first, so the counts written come from the current tables.
		evaluate();
		try (PrintWriter writer = new PrintWriter(resultFN)) {
			writer.println(toLine());
			writer.println("TRUE POSITIVES:");
			print(writer, founds, experts, true);
			writer.println("FALSE POSITIVES:");
			print(writer, founds, experts, false);
			writer.println("FALSE NEGATIVES:");
			// The roles are swapped here: expert mappings absent from the found ones are the false
			// negatives.
			print(writer, experts, founds, false);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the mappings of table whose presence in other equals inOther.
	 */
	private void print(PrintWriter writer, GMappingTable<T> table, GMappingTable<T> other, boolean inOther) {
		for (Iterator<GMapping<T>> it = table.getIterator(); it.hasNext();) {
			GMapping<T> mapping = it.next();
			if (other.contains(mapping) != inOther)
				continue;
			if (Configs.PRINT_SIMPLE)
				writer.println(Supports.getLocalName(mapping.getEl1().toString()) + " = "
						+ Supports.getLocalName(mapping.getEl2().toString()));
			else
				writer.println(mapping);
		}
	}

	public static <T extends Comparable<T>> double[] evals(GMappingTable<T> founds, GMappingTable<T> experts) {
		// Mind the argument order: the constructor takes the experts first, while evals takes the
		// found mappings first.
		Evaluation<T> eval = new Evaluation<T>(experts, founds);
		eval.evaluate();
		return eval.getResults();
	}
}
