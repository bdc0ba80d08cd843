package calbeLor.main.oaei.run;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Formatter;
import java.util.Iterator;

import calbeLor.SF.graphs.ext.fixpoints.Formula7;
import calbeLor.SF.graphs.ext.fixpoints.IFixpoint;
import calbeLor.SF.graphs.ext.weights.IWeighted;
import calbeLor.SF.graphs.ext.weights.InverseProduct;
import calbeLor.SF.tools.BuildOntoGraph;
import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.datatypes.mapping.OntoMappingTable;
import calbeLor.datatypes.scenario.Scenario;
import calbeLor.engine.level2.SFMatcher;
import calbeLor.loader.alignment.AlignmentParserFactory;
import calbeLor.loader.alignment.IAlignmentParser;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.main.oaei.sys.YAMSetting;
import calbeLor.selector.IFilter;
import calbeLor.selector.MaxWeightAssignment;
import calbeLor.system.Configs;
import calbeLor.tools.AlignmentHelper;
import calbeLor.tools.Evaluation;
import calbeLor.tools.PrintHelper;
import calbeLor.tools.Supports;

/**
 * Wraps an SFMatcher seeded with EMatcher results. Mappings touching entities with no namespace or
 * from standard vocabularies are dropped, as are low scores.
 */
public class SMatcher {
	public static boolean DEBUG = false;
	
	private SFMatcher sfmatcher;
	/**
	 * Static and rewritten by every predict call, so all instances share the most recent value.
	 */
	public static double STHRESHOLD = 0.01;

	public SMatcher(){
		IWeighted appr = new InverseProduct();
		IFixpoint form = new Formula7();
		// The iteration cap and tolerance are passed unchanged to SFMatcher.
		int maxItr = 30;
		double eps = 0.000001;
		
		// NUMBER_ASSIGNMENT is static and must be set before the filter is built. Both this
		// setting and the BuildOntoGraph flags below stay in force for all later users, not only
		// this matcher.
		MaxWeightAssignment.NUMBER_ASSIGNMENT = 2;
		IFilter filter = new MaxWeightAssignment();
		
		BuildOntoGraph.DEFAULT_WEIGHT = false;
		BuildOntoGraph.DIRECT_INHERIT = false;
		BuildOntoGraph.ONPROPERTY_INHERIT = true;
		BuildOntoGraph.ALLOW_ONVALUE = false;
		
		sfmatcher = new SFMatcher(appr, form, filter, maxItr, eps);
	}

	public SMatcher(SFMatcher sfmatcher){
		this.sfmatcher = sfmatcher;
	}

	public SFMatcher getSfmatcher() {
		return sfmatcher;
	}

	public void setSfmatcher(SFMatcher sfmatcher) {
		this.sfmatcher = sfmatcher;
	}
	
	/**
	 * initSimTable must not be null, since getSize is called on it first.
	 */
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2, GMappingTable<String> initSimTable){
		// With no seed mappings, SFMatcher runs unseeded and the cut drops to 0, so any positive
		// score survives. With seeds, only scores above 0.01 are kept; 0.01 itself is removed
		// because the test is <=.
		if (initSimTable.getSize() == 0){
			sfmatcher.setInitSimTable(null);
			STHRESHOLD = 0;
		}
		else {
			sfmatcher.setInitSimTable(initSimTable);
			STHRESHOLD = 0.01;
		}
		OntoMappingTable mappings = sfmatcher.getOntoMappings(onto1, onto2);
		
		GMappingTable<String> founds = mappings.combineAll();
		Iterator<GMapping<String>> it = founds.getIterator();
		while (it.hasNext()){
			// The cast assumes combineAll yields only GMappingScore entries; any other GMapping
			// type would throw ClassCastException.
			GMappingScore<String> mapping = (GMappingScore<String>)it.next();
			//Drop mappings involving entities without namespace or from standard vocabularies
			if (Supports.isNoNS(mapping.getEl1()) || Supports.isStandard(mapping.getEl1()) ||
					Supports.isNoNS(mapping.getEl2()) || Supports.isStandard(mapping.getEl2())){
				it.remove();
				// This entry is already removed, so skip the score test; a second remove on the
				// same element would be illegal.
				continue;
			}
			float score = mapping.getSimScore();
			if (score <= STHRESHOLD){
				it.remove();
			}
		}
		
		return founds;
	}
	
	public void evaluateModelSingleScenario(String scenarioName, String year){
		//To get the Scenario data from local storage
		Scenario scenario = Supports.getScenario(scenarioName, year);
		//To load two ontologies from FileName
		OntoBuffer onto1 = new OntoBuffer(scenario.getOntoFN1());
		OntoBuffer onto2 = new OntoBuffer(scenario.getOntoFN2());
		//To match two inputs
		EMatcher eMatcher = EMatcher.getInstance();
		GMappingTable<String> initSimTable = eMatcher.predict(onto1, onto2);
		
		GMappingTable<String> founds = predict(onto1, onto2, initSimTable);
		
		IAlignmentParser align = null;
		boolean evaluate = scenario.hasAlign();
		if (evaluate){
			//To parse the alignment
			align = AlignmentParserFactory.createParser(scenario.getAlignFN());
			//To get reference alignments from parser
			GMappingTable<String> experts = align.getMappings();
			//To compute evaluation results for each pair of ontologies
			Evaluation<String> eval = new Evaluation<String>(experts, founds);
			//To print results of prediction
			eval.evaluate();
			System.out.println(scenarioName + "\t" + eval.toLine());
		}
		
	}
	
	public void evaluateAndPrintModelSingleScenario(String scenarioName, String year){
		// Static flag set before evaluating, so it also affects any later printing.
		Configs.PRINT_SIMPLE = true;
		//To get the Scenario data from local storage
		Scenario scenario = Supports.getScenario(scenarioName, year);
		//To load two ontologies from FileName
		OntoBuffer onto1 = new OntoBuffer(scenario.getOntoFN1());
		OntoBuffer onto2 = new OntoBuffer(scenario.getOntoFN2());
		//To match two inputs
		EMatcher eMatcher = EMatcher.getInstance();
		GMappingTable<String> initSimTable = eMatcher.predict(onto1, onto2);
		
		try{
			// Both the seed table and the final table are written to TMP_DIR. A missing directory
			// only prints a stack trace and the run goes on.
			initSimTable.printOut(new FileOutputStream(Configs.TMP_DIR + "_Ematcher_" + scenarioName), true);
		}
		catch(FileNotFoundException e){
			e.printStackTrace();
		}
		
		GMappingTable<String> founds = predict(onto1, onto2, initSimTable);
		try{
			founds.printOut(new FileOutputStream(Configs.TMP_DIR + "_Smatcher_" + scenarioName), true);
		}
		catch(FileNotFoundException e){
			e.printStackTrace();
		}
		
		IAlignmentParser align = null;
		boolean evaluate = scenario.hasAlign();
		if (evaluate){
			//To parse the alignment
			align = AlignmentParserFactory.createParser(scenario.getAlignFN());
			//To get reference alignments from parser
			GMappingTable<String> experts = align.getMappings();
			//To compute evaluation results for each pair of ontologies
			Evaluation<String> eval = new Evaluation<String>(experts, founds);
			//File to write the detailed evaluation results
			String resultFN = Configs.TMP_DIR + scenarioName + "_" + year + "-SF_results.txt";
			//To print results of prediction
			eval.evaluateAndPrintDetailEvalResults(resultFN);
			System.out.println(scenarioName + "\t\t" + eval.toLine());
		}
		
	}
	
	public void evaluateModelMultipleScenarios(String[] scenarioNames, String year, String outputFN){
		//To store model name
		// getClass returns the runtime class, so a subclass writes results under its own name.
		String modelName = this.getClass().getSimpleName();
		System.out.println("ModelEvaluation: working with : " + modelName);
		//To store all evaluation results in one text file
		String resultFN = YAMSetting.REPOSITORY + modelName + outputFN + ".txt";		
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
		
		// The singleton is fetched once and reused for every scenario.
		EMatcher eMatcher = EMatcher.getInstance();
		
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
			
			GMappingTable<String> initSimTable = eMatcher.predict(onto1, onto2);
			
			//To match two inputs
			GMappingTable<String> founds = predict(onto1, onto2, initSimTable);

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
		hmeanFmeasure = (2.0 * hmeanPrecision * hmeanRecall) / (hmeanPrecision + hmeanRecall);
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
