package calbeLor.main.oaei.run;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Formatter;

import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.datatypes.scenario.Scenario;
import calbeLor.loader.alignment.AlignmentParserFactory;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.main.oaei.sys.YAMSetting;
import calbeLor.selector.MaxWeightAssignment;
import calbeLor.system.Configs;
import calbeLor.tools.Evaluation;
import calbeLor.tools.PrintHelper;
import calbeLor.tools.Supports;

/**
 * The evaluations shared by the matchers of this package: predict on the two ontologies of each
 * scenario and compare with its reference alignment, when it has one.
 */
public abstract class AEvaluatedMatcher {

	public abstract GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2);

	/** The 1:1 alignment that MaxWeightAssignment extracts; filters built later get NUMBER_ASSIGNMENT as it was. */
	protected static GMappingTable<String> extractOneToOne(GMappingTable<String> founds) {
		int number = MaxWeightAssignment.NUMBER_ASSIGNMENT;
		// Set to 1 only while the filter is constructed, and restored before select runs.
		MaxWeightAssignment.NUMBER_ASSIGNMENT = 1;
		MaxWeightAssignment filter = new MaxWeightAssignment();
		MaxWeightAssignment.NUMBER_ASSIGNMENT = number;
		return filter.select(founds);
	}

	/** Names the result files. */
	public String getMatcherName() {
		return getClass().getSimpleName();
	}

	public void evaluateModelSingleScenario(String scenarioName, String year) {
		evaluateSingleScenario(scenarioName, year, null);
	}

	/**
	 * Also writes the true positives, false positives and false negatives, by local name, to
	 * TMP_DIR/name_year-matcher_results.txt.
	 */
	public void evaluateAndPrintModelSingleScenario(String scenarioName, String year) {
		// The global flag stays set after this call, for every later evaluation.
		Configs.PRINT_SIMPLE = true;
		evaluateSingleScenario(scenarioName, year, detailFN(scenarioName, year));
	}

	public void evaluateAndPrintModelMultipleScenarios(String[] scenarioNames, String year) {
		for (String scenarioName : scenarioNames)
			evaluateAndPrintModelSingleScenario(scenarioName, year);
	}

	/** Writes the results to REPOSITORY/matcher+outputFN.txt. */
	public void evaluateModelMultipleScenarios(String[] scenarioNames, String year, String outputFN) {
		evaluateMultipleScenarios(scenarioNames, year, YAMSetting.REPOSITORY + getMatcherName() + outputFN + ".txt", false);
	}

	/** Writes the results to outputFile, and the detailed results of each scenario as the single evaluation does. */
	public void evaluateAndPrintModelMultipleScenarios(String[] scenarioNames, String year, String outputFile) {
		Configs.PRINT_SIMPLE = true;
		evaluateMultipleScenarios(scenarioNames, year, outputFile, true);
	}

	private String detailFN(String scenarioName, String year) {
		return Configs.TMP_DIR + scenarioName + "_" + year + "-" + getMatcherName() + "_results.txt";
	}

	/** The evaluation results of the scenario, or null when it has no reference alignment. */
	private double[] evaluateSingleScenario(String scenarioName, String year, String detailFN) {
		Scenario scenario = Supports.getScenario(scenarioName, year);
		// Prediction runs before the reference check, so scenarios without an alignment are still
		// loaded and matched.
		GMappingTable<String> founds = predict(new OntoBuffer(scenario.getOntoFN1()), new OntoBuffer(scenario.getOntoFN2()));
		if (!scenario.hasAlign())
			return null;
		// Reference mappings first, found mappings second.
		Evaluation<String> eval = new Evaluation<String>(AlignmentParserFactory.createParser(scenario.getAlignFN()).getMappings(), founds);
		if (detailFN == null)
			eval.evaluate();
		else
			eval.evaluateAndPrintDetailEvalResults(detailFN);
		System.out.println(scenarioName + "\t\t" + eval.toLine());
		// Six values: indices 0 to 2 are averaged and fill the precision, recall and F-measure
		// columns; indices 3 to 5 are summed as true positives, false positives and false
		// negatives.
		return eval.getResults();
	}

	/**
	 * One line per evaluated scenario, then the average over the evaluated scenarios and the
	 * H-mean computed from the summed counts.
	 */
	private void evaluateMultipleScenarios(String[] scenarioNames, String year, String resultFN, boolean print) {
		String modelName = getMatcherName();
		System.out.println("ModelEvaluation: working with : " + modelName);
		// A 50-wide name column, then six 15-wide value columns.
		int[] len = new int[] { 50, 15, 15, 15, 15, 15, 15 };
		double[] sums = new double[6];
		int numberTests = 0;
		// The result file is overwritten on each run.
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(resultFN))) {
			for (String scenarioName : scenarioNames) {
				double[] results = evaluateSingleScenario(scenarioName, year, print ? detailFN(scenarioName, year) : null);
				// Scenarios without a reference alignment appear neither in the lines nor in the
				// averages.
				if (results == null)
					continue;
				Formatter line = PrintHelper.printFormatter(len, scenarioName, results[0], results[1], results[2], results[3],
						results[4], results[5]);
				System.out.println(modelName + ": " + line);
				for (int i = 0; i < 6; i++)
					sums[i] += results[i];
				numberTests++;
				writer.write(line.toString());
				writer.newLine();
			}
			// For example, TP 80, FP 20 and FN 40 give precision 0.8, recall 0.667 and F 0.727.
			// With no evaluated scenario, or zero counts, these double divisions give NaN instead
			// of failing.
			double hmeanPrecision = sums[3] / (sums[3] + sums[4]);
			double hmeanRecall = sums[3] / (sums[3] + sums[5]);
			double hmeanFmeasure = 2.0 * hmeanPrecision * hmeanRecall / (hmeanPrecision + hmeanRecall);
			// The average divides by evaluated scenarios only; the count columns hold sums, not
			// averages.
			writer.write(PrintHelper.printFormatter(len, modelName + "-average:", sums[0] / numberTests, sums[1] / numberTests,
					sums[2] / numberTests, sums[3], sums[4], sums[5]).toString());
			writer.newLine();
			writer.write(PrintHelper.printFormatter(len, modelName + "-Hmean:", hmeanPrecision, hmeanRecall, hmeanFmeasure,
					sums[3], sums[4], sums[5]).toString());
			writer.newLine();
			writer.newLine();
			writer.newLine();
			writer.newLine();
		} catch (IOException e) {
			// A write failure only prints a stack trace; the caller sees no error.
			e.printStackTrace();
		}
	}
}
