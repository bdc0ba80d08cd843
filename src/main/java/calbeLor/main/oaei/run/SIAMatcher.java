package calbeLor.main.oaei.run;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Formatter;

import calbeLor.constraints.SimpleSemanticConstraint;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.datatypes.scenario.Scenario;
import calbeLor.engine.IMatcher;
import calbeLor.engine.level1.AnnotationLabelsMatcher;
import calbeLor.loader.alignment.AlignmentParserFactory;
import calbeLor.loader.alignment.IAlignmentParser;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.main.oaei.sys.YAMSetting;
import calbeLor.selector.IFilter;
import calbeLor.selector.MaxWeightAssignment;
import calbeLor.selector.SelectThreshold;
import calbeLor.selector.SelectWithPriority;
import calbeLor.simlib.ext.ASimFunction;
import calbeLor.simlib.ext.SoundexAndAbbreviation;
import calbeLor.simlib.linguistic.Identical;
import calbeLor.simlib.linguistic.SequenceIndentical;
import calbeLor.system.Configs;
import calbeLor.tools.AlignmentHelper;
import calbeLor.tools.Evaluation;
import calbeLor.tools.PrintHelper;
import calbeLor.tools.Supports;

public class SIAMatcher {
	/**
	 * Static switch shared by every instance. When true, the evaluation methods filter the merged
	 * results once more before scoring.
	 */
	public static boolean MAPPING_EXTRACTION = false;
	
	private IMatcher idmatcher = new AnnotationLabelsMatcher(new SequenceIndentical(new ASimFunction(new Identical())));
	private IMatcher synmatcher;
	private IMatcher samatcher = new AnnotationLabelsMatcher(new SoundexAndAbbreviation());
	
	/**
	 * Exact-label scores must reach 0.9 to be kept, while Soundex/abbreviation scores need only
	 * 0.5. Only the filtered tables reach SelectWithPriority, with the exact-label table passed
	 * first.
	 */
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2){
		GMappingTable<String> idfounds = new SelectThreshold(0.9).select(idmatcher.predict(onto1, onto2));
		GMappingTable<String> safounds = new SelectThreshold(0.5).select(samatcher.predict(onto1, onto2));
		return SelectWithPriority.select(idfounds, safounds);
	}
	
	/**
	 * Unlike predict, both raw tables are merged here without a threshold. A 0.9 cut is applied
	 * afterwards, and only when MAPPING_EXTRACTION is set.
	 */
	public void evaluateAndPrintModelSingleScenario(String scenarioName, String year){
		Scenario scenario = Supports.getScenario(scenarioName, year);
		OntoBuffer onto1 = new OntoBuffer(scenario.getOntoFN1());
		OntoBuffer onto2 = new OntoBuffer(scenario.getOntoFN2());
		GMappingTable<String> idfounds = idmatcher.predict(onto1, onto2);
		GMappingTable<String> safounds = samatcher.predict(onto1, onto2);
		
		GMappingTable<String> founds = SelectWithPriority.select(idfounds, safounds);
		
		System.out.println("number of discovered = " + founds.getSize());
		
		if (MAPPING_EXTRACTION){
			IFilter extractor = new SelectThreshold(0.9);
			founds = extractor.select(founds);
		}
		
		IAlignmentParser align = null;
		boolean evaluate = scenario.hasAlign();
		if (evaluate){
			align = AlignmentParserFactory.createParser(scenario.getAlignFN());
			GMappingTable<String> experts = align.getMappings();
			
			Evaluation<String> eval = new Evaluation<String>(experts, founds);String resultFN = Configs.TMP_DIR + scenarioName + "_" + year + "-IdenticalMatcher_results.txt";
			// PRINT_SIMPLE is a static flag, so setting it here also changes how later evaluations
			// print.
			Configs.PRINT_SIMPLE = true;
			eval.evaluateAndPrintDetailEvalResults(resultFN);
			System.out.println(scenarioName + "\t\t" + eval.toLine());
						
		}
		
	}

	public void evaluateModelMultipleScenarios(String[] scenarioNames, String year, String outputFN){
		//To store model name
		// The output file is named after the exact-label matcher alone, even though two matchers
		// contribute.
		String modelName = idmatcher.getMatcherName();
		System.out.println("ModelEvaluation: working with : " + modelName);
		//To store all evaluation results in one text file
		String resultFN = YAMSetting.REPOSITORY + modelName + outputFN + ".txt";		
		// Column widths: 50 characters for the row label, then 15 for each of the six numbers.
		int[] len = new int[]{50,15,15,15,15,15,15};
		//Variables for FULL OAEI
		double averagePrecision = 0.0;
		double averageRecall = 0.0;
		double averageFmeasure = 0.0;
		double sumTruePositive = 0.0;
		double sumFalsePositive = 0.0;
		double sumFalseNegative = 0.0;
		//Computed detail result
		double hmeanPrecision = 0.0;
		double hmeanRecall = 0.0;
		double hmeanFmeasure = 0.0;
		// Only the scenarios with a reference alignment are evaluated and counted in the averages.
		int numberTests = 0;
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(resultFN))) {
		
		//Start evaluating with each scenario (specific to OAEI)
		for (String scenarioName : scenarioNames){
			//To get the Scenario data from local storage
			Scenario scenario = Supports.getScenario(scenarioName, year);
			//To load two ontologies from FileName
			OntoBuffer onto1 = new OntoBuffer(scenario.getOntoFN1());
			OntoBuffer onto2 = new OntoBuffer(scenario.getOntoFN2());
			//To match two inputs
			GMappingTable<String> idfounds = idmatcher.predict(onto1, onto2);
			GMappingTable<String> safounds = samatcher.predict(onto1, onto2);
			GMappingTable<String> founds = SelectWithPriority.select(idfounds, safounds);
			// The semantic constraint is applied only on this multi-scenario path, and before any
			// extraction.
			if (Configs.SEMATIC_CONSTRAINT)
				founds = SimpleSemanticConstraint.select(founds, onto1, onto2);
			
			if (MAPPING_EXTRACTION){
				// Here extraction uses MaxWeightAssignment, not the 0.9 threshold used in
				// evaluateAndPrintModelSingleScenario.
				IFilter extractor = new MaxWeightAssignment();
				founds = extractor.select(founds);
			}
			//To check if this scenario is to evaluate or not. 
			IAlignmentParser align = null;
			boolean evaluate = scenario.hasAlign();
			if (evaluate){
				double[] results = null;
				if (Configs.ALIGNMENT_EVAL){
					//To get reference alignments
					String refalign = scenario.getAlignFN();
					//To compute evaluation results for each pair of ontologies
					results = AlignmentHelper.evals(founds, refalign); 
				}
				else{
					//To parse the alignment
					align = AlignmentParserFactory.createParser(scenario.getAlignFN());
					//To get reference alignments from parser
					GMappingTable<String> experts = align.getMappings();
					//To compute evaluation results for each pair of ontologies
					results = Evaluation.evals(founds, experts);
				}
				//To only create a line
				Formatter line = PrintHelper.printFormatter(len,
						scenarioName,
						results[0], results[1], results[2], results[3], results[4], results[5]);
				System.out.println("MLModel: " + line.toString());
				//Add results of each scenario into total values 
				averagePrecision += results[0];
				// The results layout is [0] precision, [1] recall, [2] F-measure, [3] true
				// positives, [4] false positives, [5] false negatives.
				averageRecall += results[1];
				averageFmeasure += results[2];
				sumTruePositive += results[3];
				sumFalsePositive += results[4];
				sumFalseNegative += results[5];
				numberTests++;
				//Write the result line directly to the file
				writer.write(line.toString());writer.newLine();
							
			}
		}
		//Average scores of each item
		averagePrecision = averagePrecision / numberTests;
		averageRecall = averageRecall / numberTests;
		averageFmeasure = averageFmeasure / numberTests;
		//H-mean computed from the summed counts of all scenarios
		hmeanPrecision = (sumTruePositive) / (sumTruePositive + sumFalsePositive);
		hmeanRecall = (sumTruePositive) / (sumTruePositive + sumFalseNegative);
		hmeanFmeasure = (2 * hmeanPrecision * hmeanRecall) / (hmeanPrecision + hmeanRecall);
		//Print out the average results for all scenarios here
		Formatter line = PrintHelper.printFormatter(len,
				modelName + "-average:",
				averagePrecision, averageRecall, averageFmeasure, sumTruePositive, sumFalsePositive, sumFalseNegative
			);
		writer.write(line.toString());writer.newLine();
		//Print hmean results
		line = PrintHelper.printFormatter(len, 
				modelName + "-Hmean:",
				hmeanPrecision, hmeanRecall, hmeanFmeasure, sumTruePositive, sumFalsePositive, sumFalseNegative
			);
		writer.write(line.toString());writer.newLine();
		//End of the list of models
		writer.newLine();writer.newLine();writer.newLine();
		writer.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void evaluateAndPrintModelMultipleScenarios(String[] scenarioNames, String year){
		for (String scenarioName: scenarioNames){
			this.evaluateAndPrintModelSingleScenario(scenarioName, year);
		}
	}
}
