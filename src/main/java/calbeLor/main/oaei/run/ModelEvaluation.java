/*
 * Runs offline evaluations of ontology matchers and Weka classifiers over benchmark and conference
 * scenarios. main reads the properties, prepares the result folders and WordNet, sets global
 * Configs flags, then calls one test method. Each test method builds a matcher, switches on static
 * flags of its class and hands a scenario list and a year to that matcher's evaluate method.
 * SingleModelEval and MultipleModelsEval instead train Weka classifiers on one ARFF file, score
 * each test ARFF file, and write one row per test plus a mean row and a pooled-count row to a text
 * file. Flags set by one method are static, so they stay set for the rest of the run.
 */
package calbeLor.main.oaei.run;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.util.Formatter;
import java.util.List;

import weka.classifiers.Classifier;
import weka.classifiers.trees.J48;
import weka.classifiers.trees.SimpleCart;
import weka.core.Instances;

import calbeLor.engine.IMatcher;
import calbeLor.engine.level1.LabelMatcher2;
import calbeLor.engine.level1.LabelMatcher3;
import calbeLor.main.oaei.sys.YAMSetting;
import calbeLor.simlib.linguistic.Identical;
import calbeLor.simlib.linguistic.atoms.LinStoilois;
import calbeLor.system.BenchmarkScenarios;
import calbeLor.system.ConferenceScenarios;
import calbeLor.system.Configs;
import calbeLor.tools.PrintHelper;
import calbeLor.tools.PropertiesHelper;
import calbeLor.tools.WekaHelper;
import calbeLor.tools.wordnet.WordNetHelper;

public class ModelEvaluation {

	/**
	 * @param args
	 */
	public static void main(String[] args) throws Exception {
		// read the setting properties
		PropertiesHelper.readProperties();
		// the result folders, as OAEIRun makes them
		YAMSetting.init();

		// wordnet
		try {
			// The WordNet dictionary is loaded before the information-content data; an exception
			// from either is only printed, so the evaluation still starts.
			WordNetHelper.getInstance().initializeWN(Configs.WNDIR, Configs.WNVER);
			WordNetHelper.getInstance().initializeIC(Configs.WNIC);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Silence commons-logging output
		System.setProperty("org.apache.commons.logging.Log", "org.apache.commons.logging.impl.NoOpLog");

		// Taken after properties, folders and WordNet are set up, so the printed running time
		// covers only the evaluation, in milliseconds.
		long startTime = System.currentTimeMillis();
		System.out.println("START...");

		// To config system to produce alignment
		Configs.ALIGNMENT_EVAL = true;
		Configs.MIX_PROP_MATCHING = true;
		Configs.EQUIVALENT_PREPROCESS = true;

		/************** START EVALUATION ***************/
		testEvalPrintWithMultipleScenarios();

		long endTime = System.currentTimeMillis();
		System.out.println("Running time = " + (endTime - startTime));

		System.out.println("FINISH.");
	}

	public static void testSingleMLModel() {
		IMatcher labelmatcher = new LabelMatcher2(new LinStoilois(), 0.8);
		// DEBUG is static, so it applies to every LabelMatcher2, not only this one, and stays on
		// after this method returns.
		LabelMatcher2.DEBUG = true;
		GenericMatcher matcher = new GenericMatcher(labelmatcher, 0.85);
		GenericMatcher.MAPPING_EXTRACTION = true;
		String scenarioName = "confOf-edas";
		String year = "2011";
		matcher.evaluateModelSingleScenario(scenarioName, year);
	}

	/**
	 * Same setup as the no-argument overload, with the scenario and year supplied by the caller.
	 */
	public static void testSingleMLModel(String scenarioName, String year) {
		IMatcher labelmatcher = new LabelMatcher2(new LinStoilois(), 0.8);
		LabelMatcher2.DEBUG = true;
		GenericMatcher matcher = new GenericMatcher(labelmatcher, 0.85);
		GenericMatcher.MAPPING_EXTRACTION = true;
		matcher.evaluateModelSingleScenario(scenarioName, year);
	}

	public static void testEvalPrintSingleMLModel() {
		// DEBUG, PRINT and MAPPING_EXTRACTION are static fields of YAM, so they affect the
		// instance returned by getInstance and any later caller of it.
		YAM matcher = YAM.getInstance();
		YAM.DEBUG = true;
		YAM.PRINT = true;
		YAM.MAPPING_EXTRACTION = true;
		String scenarioName = "202";
		String year = "2010";

		matcher.evaluateAndPrintModelSingleScenario(scenarioName, year);
	}

	public static void testSingleMLModelMultipleScenarios() {
		// The J48 is handed to MLModel untrained.
		Classifier model = new J48();
		MLModel matcher = new MLModel(model);
		MLModel.MAPPING_EXTRACTION = true;
		String[] scenarioNames = ConferenceScenarios.full;
		String year = "2010";
		matcher.evaluateModelMultipleScenarios(scenarioNames, year, "-conferencek_full");
	}

	public static void testSingleIdModelMultipleScenarios() {
		IdenticalMatcher idmodel = new IdenticalMatcher();
		IdenticalMatcher.MAPPING_EXTRACTION = true;
		String[] scenarioNames = ConferenceScenarios.full;
		String year = "2010";
		idmodel.evaluateModelMultipleScenarios(scenarioNames, year, "-conferencek_full");
	}

	public static void testSingleKBModelMultipleScenarios() {
		KBMatcher kbmodel = new KBMatcher();
		KBMatcher.MAPPING_EXTRACTION = true;
		String[] scenarioNames = ConferenceScenarios.full;
		String year = "2010";
		kbmodel.evaluateModelMultipleScenarios(scenarioNames, year, "-conferencek_full");
	}

	public static void testGenericMatcherlMultipleScenarios() {
		IMatcher labelmatcher = new LabelMatcher3(new Identical(), 0.9, false);
		GenericMatcher matcher = new GenericMatcher(labelmatcher, 0.9);
		GenericMatcher.MAPPING_EXTRACTION = true;

		String[] scenarioNames = ConferenceScenarios.full;
		String year = "2010";

		matcher.evaluateModelMultipleScenarios(scenarioNames, year, "-conferencek_full");
	}

	public static void testYAMMultipleScenarios() {
		YAM matcher = YAM.getInstance();
		YAM.DEBUG = true;
		YAM.MAPPING_EXTRACTION = true;
		String[] scenarioNames = ConferenceScenarios.full;
		String year = "2010";
		matcher.evaluateModelMultipleScenarios(scenarioNames, year, "-conferencek_full");
	}

	public static void testEMatcherMultipleScenarios() {
		EMatcher matcher = EMatcher.getInstance();
		EMatcher.MAPPING_EXTRACTION = true;
		String[] scenarioNames = ConferenceScenarios.full;
		String year = "2010";
		// The suffix here is "-conferencek_full2", unlike the "-conferencek_full" used by the
		// other conference runs.
		matcher.evaluateModelMultipleScenarios(scenarioNames, year, "-conferencek_full2");
	}

	public static void testSFMultipleScenarios() {
		// No static flag is set for SMatcher, and it runs on the benchmark scenarios instead of
		// the conference ones.
		SMatcher matcher = new SMatcher();
		String[] scenarioNames = BenchmarkScenarios.full;
		String year = "2010";
		matcher.evaluateModelMultipleScenarios(scenarioNames, year, "-benchmark_full");
	}

	public static void testSingleSynModelMultipleScenarios() {
		// Same matcher, scenarios, year and suffix as testSingleKBModelMultipleScenarios.
		KBMatcher synmodel = new KBMatcher();
		KBMatcher.MAPPING_EXTRACTION = true;
		String[] scenarioNames = ConferenceScenarios.full;
		String year = "2010";
		synmodel.evaluateModelMultipleScenarios(scenarioNames, year, "-conferencek_full");
	}

	public static void testEvalPrintSingleMLModelMultipleScenarios() {
		Classifier model = new J48();
		MLModel mlmodel = new MLModel(model);
		String[] scenarioNames = ConferenceScenarios.full;
		String year = "2010";
		mlmodel.evaluateAndPrintModelMultipleScenarios(scenarioNames, year);
	}

	/**
	 * This is the method main runs.
	 */
	public static void testEvalPrintWithMultipleScenarios() {
		YAM matcher = YAM.getInstance();
		YAM.MAPPING_EXTRACTION = true;
		YAM.DEBUG = true;
		String[] scenarioNames = BenchmarkScenarios.full;
		String year = "2010";
		// With year "2010" this gives Configs.TMP_DIR + "YAM_benchmark2010_full.txt".
		String output = Configs.TMP_DIR + "YAM" + "_benchmark" + year + "_full.txt";
		matcher.evaluateAndPrintModelMultipleScenarios(scenarioNames, year, output);
	}

	public static void testSingleModelEval() {
		// SingleModelEval uses this as a full path if it begins with YAMSetting.REPOSITORY,
		// otherwise as a base name under Configs.ARFF_STORAGE.
		String trainingFN = YAMSetting.NOM_TRAIN_ARFF;
		String[] testingFNs = BenchmarkScenarios.gr3xx;
		Classifier model = new SimpleCart();
		// The result file becomes YAMSetting.REPOSITORY + "SimpleCart-results_gr3xx_2009.txt".
		SingleModelEval(model, trainingFN, testingFNs, "-results_gr3xx_2009");
	}

	public static void testMultipleModelsEval() {
		String trainingFN = YAMSetting.NOM_TRAIN_ARFF;
		String[] testingFNs = BenchmarkScenarios.testGroup5;

		// The shared list itself is passed, not a copy, so MultipleModelsEval trains the
		// classifiers held in YAMSetting.listDefModels in place.
		List<Classifier> models = YAMSetting.listDefModels;

		MultipleModelsEval(models, trainingFN, testingFNs);
	}

	/**
	 * Trains the model once, then scores it on each test set, each resolved as ARFF_STORAGE + name
	 * + ".arff", writing one row per test followed by the average and Hmean rows.
	 */
	public static void SingleModelEval(Classifier model, String trainingFN, String[] testingFNs, String outputFN) {
		System.out.println("ModelEvaluation: working with : " + model.getClass().getSimpleName());
		// Named after the classifier class and the suffix, so two runs with the same classifier
		// and suffix write to the same file.
		String resultFN = YAMSetting.REPOSITORY + model.getClass().getSimpleName() + outputFN + ".txt"; // actually
		// its file path+name
		int len[] = { 50, 15, 15, 15, 15, 15, 15 };
		String path = Configs.ARFF_STORAGE;

		// The first three sums hold per-test precision, recall and F-measure for a plain mean; the
		// count sums feed the pooled Hmean figures.
		double averagePrecision = 0;
		double averageRecall = 0;
		double averageFmeasure = 0;
		double sumTruePositive = 0;
		double sumFalsePositive = 0;
		double sumFalseNegative = 0;

		double hmeanPrecision = 0;
		double hmeanRecall = 0;
		double hmeanFmeasure = 0;
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(resultFN))) {
			String trainFullPath = trainingFN;
			// A name that already starts with the repository path is taken as is; any other name
			// gets the ARFF folder and extension added.
			if (!trainingFN.startsWith(YAMSetting.REPOSITORY)) {
				trainFullPath = path + trainingFN + ".arff";
			}
			Instances training = WekaHelper.getInstances(trainFullPath);
			// Built once before the loop, so every test set is scored against the same trained
			// model.
			model.buildClassifier(training);// build model on training dataset

			for (String testingFN : testingFNs) {
				Instances testing = WekaHelper.getInstances(path + testingFN + ".arff");
				// Entries 0 to 2 are summed as precision, recall and F-measure, entries 3 to 5 as
				// true-positive, false-positive and false-negative counts.
				double[] results = WekaHelper.EvaluateModel(model, testing, 0.5);
				Formatter line = PrintHelper.printFormatter(len, testingFN, results[0], results[1], results[2], results[3],
						results[4], results[5]);

				averagePrecision += results[0];
				averageRecall += results[1];
				averageFmeasure += results[2];

				sumTruePositive += results[3];
				sumFalsePositive += results[4];
				sumFalseNegative += results[5];

				writer.write(line.toString());
				writer.newLine();
			}
			// An empty testingFNs makes this 0.0 / 0, so all three averages become NaN.
			int numberTests = testingFNs.length;
			averagePrecision = averagePrecision / numberTests;
			averageRecall = averageRecall / numberTests;
			averageFmeasure = averageFmeasure / numberTests;

			// Computed from pooled counts: TP 8, FP 2, FN 4 gives precision 0.8, recall 8/12 ≈
			// 0.667, F ≈ 2·0.8·0.667/1.467 ≈ 0.727. With no positives at all the result is NaN.
			hmeanPrecision = sumTruePositive / (sumTruePositive + sumFalsePositive);
			hmeanRecall = sumTruePositive / (sumTruePositive + sumFalseNegative);
			hmeanFmeasure = 2 * hmeanPrecision * hmeanRecall / (hmeanPrecision + hmeanRecall);

			String modelName = model.getClass().getSimpleName();
			Formatter line = PrintHelper.printFormatter(len, modelName + "-average:", averagePrecision, averageRecall,
					averageFmeasure, sumTruePositive, sumFalsePositive, sumFalseNegative);
			writer.write(line.toString());
			writer.newLine();

			line = PrintHelper.printFormatter(len, modelName + "-Hmean:", hmeanPrecision, hmeanRecall, hmeanFmeasure,
					sumTruePositive, sumFalsePositive, sumFalseNegative);
			writer.write(line.toString());
			writer.newLine();
			writer.newLine();
			writer.newLine();
			writer.newLine();

			// the try closes the writer, also on an exception; the error is only printed.
			writer.flush();
		} catch (Exception ex) {
			// Any exception from loading, training or writing ends the whole evaluation; rows
			// already written stay in the file and the method returns normally.
			ex.printStackTrace();
		}
	}

	/**
	 * Runs the SingleModelEval steps for each classifier in turn, all into one file whose name is
	 * fixed regardless of the arguments.
	 */
	public static void MultipleModelsEval(List<Classifier> models, String trainingFN, String[] testingFNs) {
		// actually its file path+name
		String resultFN = YAMSetting.REPOSITORY + "train_204_205_238_3xx_test_conference.txt";

		// file pointers
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(resultFN))) {

			int[] len = { 50, 15, 15, 15, 15, 15, 15 };
			String path = Configs.ARFF_STORAGE;

			// The accumulators are declared inside the loop, so each model's average and Hmean
			// rows use only its own results.
			for (Classifier model : models) {
				double averagePrecision = 0;
				double averageRecall = 0;
				double averageFmeasure = 0;
				double sumTruePositive = 0;
				double sumFalsePositive = 0;
				double sumFalseNegative = 0;

				double hmeanPrecision = 0;
				double hmeanRecall = 0;
				double hmeanFmeasure = 0;

				String modelName = model.getClass().getSimpleName();
				System.out.println("ModelEvaluation: working with : " + modelName);

				// write model name
				writer.write(modelName + "-results:");
				writer.newLine();

				String trainFullPath = trainingFN;
				if (!trainingFN.startsWith(YAMSetting.REPOSITORY)) {
					trainFullPath = path + trainingFN + ".arff";
				}
				// The training file is read again for every model, and each model is trained on it
				// before its tests.
				Instances training = WekaHelper.getInstances(trainFullPath);
				model.buildClassifier(training);// build model on training
												// dataset

				for (String testingFN : testingFNs) {

					Instances testing = WekaHelper.getInstances(path + testingFN + ".arff");
					double[] results = WekaHelper.EvaluateModel(model, testing, 0.5);
					Formatter line = PrintHelper.printFormatter(len, testingFN, results[0], results[1], results[2], results[3],
							results[4], results[5]);

					averagePrecision += results[0];
					averageRecall += results[1];
					averageFmeasure += results[2];

					sumTruePositive += results[3];
					sumFalsePositive += results[4];
					sumFalseNegative += results[5];

					writer.write(line.toString());
					writer.newLine();
				}
				int numberTests = testingFNs.length;
				averagePrecision = averagePrecision / numberTests;
				averageRecall = averageRecall / numberTests;
				averageFmeasure = averageFmeasure / numberTests;

				hmeanPrecision = sumTruePositive / (sumTruePositive + sumFalsePositive);
				hmeanRecall = sumTruePositive / (sumTruePositive + sumFalseNegative);
				hmeanFmeasure = 2 * hmeanPrecision * hmeanRecall / (hmeanPrecision + hmeanRecall);

				Formatter line = PrintHelper.printFormatter(len, modelName + "-average:", averagePrecision, averageRecall,
						averageFmeasure, sumTruePositive, sumFalsePositive, sumFalseNegative);
				writer.write(line.toString());
				writer.newLine();

				line = PrintHelper.printFormatter(len, modelName + "-Hmean:", hmeanPrecision, hmeanRecall, hmeanFmeasure,
						sumTruePositive, sumFalsePositive, sumFalseNegative);
				writer.write(line.toString());
				writer.newLine();
				writer.newLine();
				writer.newLine();
				writer.newLine();
			}

			// the try closes the writer, also on an exception; the error is only printed.
			writer.flush();
		} catch (Exception ex) {
			// Because the catch is outside the model loop, an exception for one model skips all
			// the models after it.
			ex.printStackTrace();
		}
	}
}
