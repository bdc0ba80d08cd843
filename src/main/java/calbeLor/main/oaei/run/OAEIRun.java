/*
 * Produces RDF alignment files for matching scenarios. For each scenario the two ontologies are
 * loaded, and mappings are predicted either by an MLModel fed a full table from the default
 * matchers or by YAM directly. The mappings are optionally filtered by a semantic constraint, then
 * serialized. The single-scenario methods write one file per scenario under Configs.ALIGN_DIR or
 * into a temp file whose URL is returned, and the multiple-scenario methods loop over names.
 * YAMSetting.init runs from a static field when the class loads, so it happens before main reads
 * the properties.
 */
package calbeLor.main.oaei.run;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;

import weka.classifiers.Classifier;
import weka.classifiers.trees.J48;

import calbeLor.constraints.SimpleSemanticConstraint;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.datatypes.scenario.Scenario;
import calbeLor.learner.PrepareRawData;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.main.oaei.sys.YAMSetting;
import calbeLor.system.BenchmarkScenarios;
import calbeLor.system.Configs;
import calbeLor.tools.AlignmentHelper;
import calbeLor.tools.PropertiesHelper;
import calbeLor.tools.Supports;

public class OAEIRun {
	// Prepare files
	static boolean initstatus = YAMSetting.init();

	/**
	 * @param args
	 */
	public static void main(String[] args) throws Exception {
		// read the setting properties
		PropertiesHelper.readProperties();

		// Start of wall-clock timing in milliseconds for the alignment run.
		long startTime = System.currentTimeMillis();
		System.out.println("START...");

		// To config system to produce alignment
		Configs.ALIGNMENT_EVAL = true;
		Configs.MIX_PROP_MATCHING = true;
		Configs.EQUIVALENT_PREPROCESS = true;

		/************** START OAEI ***************/
		testCreateAlignmentFromMultipleScenarios();

		/************** FINISH OAEI ***************/

		long endTime = System.currentTimeMillis();
		System.out.println("Running time = " + (endTime - startTime));

		System.out.println("FINISH.");
	}

	// ///////////////////////Test functions/////////////////////////////////////////////////

	public static void testCreateAlignmentFromSingleScenario() {
		// The J48 is handed to MLModel without being trained here.
		Classifier model = new J48();
		MLModel mlmodel = new MLModel(model);
		String scenarioName = "205";
		String year = "2010";
		OAEIRun.createAlignmentFromSingleScenario(mlmodel, scenarioName, year);
	}

	public static void testCreateTmpAlignmentFromSingleScenario() {
		Classifier model = new J48();
		MLModel mlmodel = new MLModel(model);
		String scenarioName = "205";
		String year = "2010";
		// url is null when writing the temp file fails, and the toString call below would then
		// throw NullPointerException.
		URL url = OAEIRun.createTmpAlignmentFromSingleScenario(mlmodel, scenarioName, year);
		System.out.println(url.toString());
	}

	public static void testCreateAlignmentFromMultipleScenarios() {
		YAM matcher = YAM.getInstance();
		// The benchmark set "benchmarks2" with year 2011; this is the method main runs.
		String[] scenarioNames = BenchmarkScenarios.benchmarks2;
		String year = "2011";
		OAEIRun.createAlignmentFromMultipleScenarios(matcher, scenarioNames, year);
	}

	// ///////////////////////COMMON functions/////////////////////////////////////////////////

	/**
	 * 
	 * Create rdf:RDF alignment from given scenario
	 * 
	 * @param model
	 * @param scenarioName
	 * @param year
	 */
	public static void createAlignmentFromSingleScenario(MLModel model, String scenarioName, String year) {
		// input ontology
		Scenario scenario = Supports.getScenario(scenarioName, year);
		// Each ontology is loaded from the file named by the scenario, and its IRI becomes the
		// identifier written into the alignment header.
		OntoBuffer onto1 = new OntoBuffer(scenario.getOntoFN1());
		OntoBuffer onto2 = new OntoBuffer(scenario.getOntoFN2());
		String onto1uri = onto1.getOntologyIRI();
		String onto2uri = onto2.getOntologyIRI();
		// Every default matcher from YAMSetting is run over both ontologies to build the full
		// table, which the model turns into predicted mappings.
		GMappingTable<String> founds = model.predict(PrepareRawData.buildFullTable(YAMSetting.defMatchers, onto1, onto2));

		// Apply semantic constraint
		if (Configs.SEMATIC_CONSTRAINT) {
			// The filtered table replaces founds only when SEMATIC_CONSTRAINT is set; otherwise
			// all predicted mappings are written.
			founds = SimpleSemanticConstraint.select(founds, onto1, onto2);
		}

		/**
		 * Create folder and write to file
		 */
		String scenarioDir = Configs.ALIGN_DIR + scenarioName + File.separatorChar;
		// For scenario "205" this is Configs.ALIGN_DIR + "205" + the separator.
		File folder = new File(scenarioDir);
		// mkdir creates only the last folder level and returns false both when the folder already
		// exists and when creation fails.
		boolean success = folder.mkdir();
		if (success) {
			// directory created.
			String alignFN = scenarioDir + "EMatcher.rdf";
			AlignmentHelper.convertGMappingTable2RDFAlignment(onto1uri, onto2uri, founds, alignFN);
		} else {
			// alignment directory fail to create
			System.out.println("folder " + scenarioDir + " is existing");
			// An existing folder still receives the file. If the folder is absent, for example
			// because a parent is missing, the message is printed anyway and nothing is written.
			if (folder.exists()) {
				String alignFN = scenarioDir + "EMatcher.rdf";
				AlignmentHelper.convertGMappingTable2RDFAlignment(onto1uri, onto2uri, founds, alignFN);
			}
		}
	}

	/**
	 * Same flow as the MLModel overload, except that YAM predicts directly from the two ontologies
	 * and the file is named YAMplusplus.rdf.
	 */
	public static void createAlignmentFromSingleScenario(YAM matcher, String scenarioName, String year) {
		// input ontology
		Scenario scenario = Supports.getScenario(scenarioName, year);
		OntoBuffer onto1 = new OntoBuffer(scenario.getOntoFN1());
		OntoBuffer onto2 = new OntoBuffer(scenario.getOntoFN2());
		String onto1uri = onto1.getOntologyIRI();
		String onto2uri = onto2.getOntologyIRI();
		GMappingTable<String> founds = matcher.predict(onto1, onto2);

		// Apply semantic constraint
		if (Configs.SEMATIC_CONSTRAINT) {
			founds = SimpleSemanticConstraint.select(founds, onto1, onto2);
		}

		/**
		 * Create folder and write to file
		 */
		String scenarioDir = Configs.ALIGN_DIR + scenarioName + File.separatorChar;
		File folder = new File(scenarioDir);
		boolean success = folder.mkdir();
		if (success) {
			// directory created.
			String alignFN = scenarioDir + "YAMplusplus.rdf";
			AlignmentHelper.convertGMappingTable2RDFAlignment(onto1uri, onto2uri, founds, alignFN);
		} else {
			// alignment directory fail to create
			System.out.println("folder " + scenarioDir + " is existing");
			if (folder.exists()) {
				String alignFN = scenarioDir + "YAMplusplus.rdf";
				AlignmentHelper.convertGMappingTable2RDFAlignment(onto1uri, onto2uri, founds, alignFN);
			}
		}
	}

	/**
	 * Writes the alignment to a new temp file instead of ALIGN_DIR and returns that file's URL, or
	 * null on an IOException.
	 */
	public static URL createTmpAlignmentFromSingleScenario(MLModel model, String scenarioName, String year) {
		// input ontology
		Scenario scenario = Supports.getScenario(scenarioName, year);
		OntoBuffer onto1 = new OntoBuffer(scenario.getOntoFN1());
		OntoBuffer onto2 = new OntoBuffer(scenario.getOntoFN2());
		String onto1uri = onto1.getOntologyIRI();
		String onto2uri = onto2.getOntologyIRI();
		GMappingTable<String> founds = model.predict(PrepareRawData.buildFullTable(YAMSetting.defMatchers, onto1, onto2));

		// Apply semantic constraint
		if (Configs.SEMATIC_CONSTRAINT) {
			founds = SimpleSemanticConstraint.select(founds, onto1, onto2);
		}
		String salign = AlignmentHelper.convertGMappingTable2RDFAlignmentString(onto1uri, onto2uri, founds);
		// create file object
		try {
			// Created in the default temp directory with a name like "205_alignment_" + generated
			// part + ".rdf", so repeated calls never overwrite each other.
			File falign = File.createTempFile(scenarioName + "_alignment_", ".rdf");
			// write it
			FileWriter fw = new FileWriter(falign);
			fw.write(salign);
			fw.flush();
			fw.close();
			// toURI().toURL() yields a file: URL pointing at the temp file just written.
			return falign.toURI().toURL();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * create rdf:RDF alignments from given a list of scenarios
	 * 
	 * @param model
	 * @param scenarioNames
	 * @param year
	 */
	public static void createAlignmentFromMultipleScenarios(MLModel model, String[] scenarioNames, String year) {
		// Scenarios are processed one after another, each writing to its own folder; a runtime
		// exception in one stops the rest.
		for (String scenarioName : scenarioNames) {
			System.out.println("matching with : " + scenarioName);
			createAlignmentFromSingleScenario(model, scenarioName, year);
		}
	}

	public static void createAlignmentFromMultipleScenarios(YAM matcher, String[] scenarioNames, String year) {
		// Same loop for YAM, writing YAMplusplus.rdf per scenario.
		for (String scenarioName : scenarioNames) {
			System.out.println("matching with : " + scenarioName);
			createAlignmentFromSingleScenario(matcher, scenarioName, year);
		}
	}
}
