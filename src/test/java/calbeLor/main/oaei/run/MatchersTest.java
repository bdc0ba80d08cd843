/*
 * Runs the whole matchers and their evaluation on the 2010/tiny scenario, whose reference
 * alignment has ten mappings. Many matcher settings are public statics, so the class saves them
 * once, points scenario, alignment, temp and repository folders at test locations, and restores
 * them afterwards. Each test then writes into its own temporary folder. Found mappings are
 * compared as sorted "local=local" strings built by pairs. Evaluation rows are compared as six
 * numbers: precision, recall, F, found true, found false and missed.
 */
package calbeLor.main.oaei.run;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import uk.ac.shef.wit.simmetrics.similaritymetrics.Levenshtein;
import weka.classifiers.trees.J48;

import main.YAMOptions;

import calbeLor.SF.tools.BuildOntoGraph;
import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.engine.level1.LabelMatcher2;
import calbeLor.loader.alignment.AlignmentParserFactory;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.main.oaei.sys.YAMSetting;
import calbeLor.selector.MaxWeightAssignment;
import calbeLor.simlib.linguistic.SimMetricWrapper;
import calbeLor.system.Configs;
import calbeLor.tools.Evaluation;

/**
 * The scenario 2010/tiny: seven mappings have equal or abbreviated names or labels, Paper = C042
 * shares only a comment, Reviewer = X17 and reviews = P9 only their place in the structure.
 */
public class MatchersTest {
	private static final String DIR = "src/test/resources/scenarios/2010/tiny/";
	/**
	 * Sorted as TreeSet.toString sorts them: capitalised names before lower-case ones.
	 */
	private static final String LABEL_PAIRS = "[Author=Writer, Conference=Conf, Person=Human, email=email, "
			+ "paperTitle=title_of_paper, submittedTo=isSubmittedTo, writes=writes]";
	private static OntoBuffer onto1, onto2;
	private static GMappingTable<String> experts;
	// SMatcher's constructor sets these statics for everyone: they are given back after the class
	private static boolean[] graphFlags;
	/**
	 * Saved because SMatcher changes it too, and restored in giveBack.
	 */
	private static int assignments;
	private static String scenarioDir;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private String dir;

	@BeforeClass
	public static void load() {
		// The previous directory is saved before it is replaced, so giveBack can put it back.
		scenarioDir = Configs.SCENARIO_DIR;
		Configs.SCENARIO_DIR = "src/test/resources/scenarios/";
		onto1 = new OntoBuffer(DIR + "source.owl");
		onto2 = new OntoBuffer(DIR + "target.owl");
		// The ten expected mappings that every evaluation below is scored against.
		experts = AlignmentParserFactory.createParser(DIR + "refalign.rdf").getMappings();
		graphFlags = new boolean[] { BuildOntoGraph.DEFAULT_WEIGHT, BuildOntoGraph.DIRECT_INHERIT,
				BuildOntoGraph.ONPROPERTY_INHERIT, BuildOntoGraph.ALLOW_ONVALUE };
		assignments = MaxWeightAssignment.NUMBER_ASSIGNMENT;
	}

	@AfterClass
	public static void giveBack() {
		BuildOntoGraph.DEFAULT_WEIGHT = graphFlags[0];
		BuildOntoGraph.DIRECT_INHERIT = graphFlags[1];
		BuildOntoGraph.ONPROPERTY_INHERIT = graphFlags[2];
		BuildOntoGraph.ALLOW_ONVALUE = graphFlags[3];
		MaxWeightAssignment.NUMBER_ASSIGNMENT = assignments;
		Configs.SCENARIO_DIR = scenarioDir;
	}

	@Before
	public void folders() {
		// TemporaryFolder gives each test a new empty folder. Alignment, temp and repository
		// output all go there, so file counts and names can be asserted.
		dir = tmp.getRoot().getPath() + File.separator;
		Configs.ALIGN_DIR = dir;
		Configs.TMP_DIR = dir;
		YAMSetting.REPOSITORY = dir;
		Configs.MIX_PROP_MATCHING = false;
	}

	@After
	public void restore() {
		// Puts back the fixed default paths and option values: ML off, the four other steps on,
		// and extraction off. Tests that change these may rely on this reset.
		Configs.ALIGN_DIR = "data/alignments/";
		Configs.TMP_DIR = "data/tmp/";
		YAMSetting.REPOSITORY = "data/repository/";
		YAMOptions.ML_METHOD = false;
		YAMOptions.IR_METHOD = YAMOptions.IB_METHOD = YAMOptions.SP_METHOD = YAMOptions.SV_METHOD = true;
		GenericMatcher.MAPPING_EXTRACTION = false;
	}

	/** The mappings as "local name=local name", sorted. */
	static String pairs(GMappingTable<String> table) {
		Set<String> pairs = new TreeSet<String>();
		for (Iterator<GMapping<String>> it = table.getIterator(); it.hasNext();) {
			GMapping<String> m = it.next();
			// The text after '#' is kept. Without a '#', indexOf gives -1 and the whole IRI is
			// kept.
			pairs.add(m.getEl1().substring(m.getEl1().indexOf('#') + 1) + "=" + m.getEl2().substring(m.getEl2().indexOf('#') + 1));
		}
		return pairs.toString();
	}

	@Test
	public void oaeiRunWritesAnAlignmentOfAllTheTrueMappings() {
		OAEIRun.createAlignmentFromSingleScenario(YAM.getInstance(), "tiny", "2010");
		File[] rdfs = new File(dir + "tiny").listFiles();
		// Exactly one alignment file is written under the scenario's name in the alignment folder.
		assertEquals(1, rdfs.length);
		assertTrue(rdfs[0].getName().endsWith(".rdf"));
		GMappingTable<String> written = AlignmentParserFactory.createParser(rdfs[0].getPath()).getMappings();
		// All ten reference mappings are found with no false ones: precision, recall and F are 1,
		// with 10 true, 0 false and 0 missed.
		assertArrayEquals(new double[] { 1, 1, 1, 10, 0, 0 }, Evaluation.evals(written, experts), 0);
	}

	@Test
	public void yamOptionsChooseTheSteps() {
		// With the four optional steps off, only the label pairs are found.
		YAMOptions.IR_METHOD = YAMOptions.IB_METHOD = YAMOptions.SP_METHOD = YAMOptions.SV_METHOD = false;
		assertEquals(LABEL_PAIRS, pairs(YAM.getInstance().predict(onto1, onto2)));

		YAMOptions.IR_METHOD = true;
		// The IR step adds Paper=C042, which shares only a comment. Inserted after
		// Conference=Conf, it keeps the sorted order.
		assertEquals(LABEL_PAIRS.replace("Conference=Conf,", "Conference=Conf, Paper=C042,"),
				pairs(YAM.getInstance().predict(onto1, onto2)));

		YAMOptions.SP_METHOD = true;
		String found = pairs(YAM.getInstance().predict(onto1, onto2));
		// The structural step adds the pairs that only the graph can find.
		assertTrue(found, found.contains("Reviewer=X17") && found.contains("reviews=P9"));
	}

	@Test
	public void yamMultipleScenariosWritesResultAverageAndHmeanLines() throws Exception {
		String output = dir + "yam.txt";
		YAM.getInstance().evaluateAndPrintModelMultipleScenarios(new String[] { "tiny" }, "2010", output);
		List<String> lines = Files.readAllLines(new File(output).toPath());
		double[] all = { 1, 1, 1, 10, 0, 0 };
		// The first row is the scenario's own result, followed by the average row and the
		// harmonic-mean row.
		assertEquals("tiny", lines.get(0).split("\\s+")[0]);
		assertArrayEquals(all, ModelEvaluationTest.numbers(lines.get(0)), 0);
		assertTrue(lines.get(1).startsWith("YAM-average:"));
		assertArrayEquals(all, ModelEvaluationTest.numbers(lines.get(1)), 0);
		assertTrue(lines.get(2).startsWith("YAM-Hmean:"));
		assertTrue(new File(dir + "tiny_2010-YAM_results.txt").exists());
	}

	@Test
	public void averagesCountOnlyTheScenariosWithAReferenceAlignment() throws Exception {
		// noref has both ontologies but no refalign.rdf, so it can be matched but not evaluated.
		File tiny = tmp.newFolder("scenarios", "2010", "tiny"), noref = tmp.newFolder("scenarios", "2010", "noref");
		for (String name : new String[] { "source.owl", "target.owl", "refalign.rdf" })
			Files.copy(new File(DIR + name).toPath(), new File(tiny, name).toPath());
		Files.copy(new File(DIR + "source.owl").toPath(), new File(noref, "source.owl").toPath());
		Files.copy(new File(DIR + "target.owl").toPath(), new File(noref, "target.owl").toPath());
		Configs.SCENARIO_DIR = dir + "scenarios" + File.separator;
		try {
			String[] names = { "tiny", "noref" };
			// All three matchers write a result file ending in "-avg.txt" into the alignment
			// folder.
			YAM.getInstance().evaluateModelMultipleScenarios(names, "2010", "-avg");
			new SIAMatcher().evaluateModelMultipleScenarios(names, "2010", "-avg");
			new SMatcher().evaluateModelMultipleScenarios(names, "2010", "-avg");
		} finally {
			// Reset to the test path, not the value saved in load; giveBack restores that one
			// after the class.
			Configs.SCENARIO_DIR = "src/test/resources/scenarios/";
		}
		File[] results = new File(dir).listFiles((folder, name) -> name.endsWith("-avg.txt"));
		assertEquals(3, results.length);
		for (File result : results) {
			List<String> lines = Files.readAllLines(result.toPath());
			assertEquals("tiny", lines.get(0).split("\\s+")[0]);
			// a line ends with six cells of 15: the average's precision, recall and F are tiny's
			assertEquals(result.getName(), tail(lines.get(0)), tail(lines.get(1)));
		}
	}

	private static String tail(String line) {
		// Of the last six 15-wide cells, this cuts out the first three, from 90 to 45 characters
		// before the end: precision, recall and F.
		return line.substring(line.length() - 90, line.length() - 45);
	}

	@Test
	public void eMatcherEvaluationFindsLabelsAndProfiles() throws Exception {
		EMatcher.getInstance().evaluateModelMultipleScenarios(new String[] { "tiny" }, "2010", "-junit");
		List<String> lines = Files.readAllLines(new File(dir + "EMatcher-junit.txt").toPath());
		// only the two structural mappings are missed
		assertArrayEquals(new double[] { 1, 0.8, 0.889, 8, 0, 2 }, ModelEvaluationTest.numbers(lines.get(0)), 0);
	}

	@Test
	public void mlModelFindsTheLabelMappings() {
		assertEquals(LABEL_PAIRS, pairs(new MLModel(new J48()).predict(onto1, onto2)));
	}

	@Test
	public void kbMatcherFindsWordNetSynonyms() {
		// the tiny scenario's synonyms are also labels of the target: school1 and school2 have Student and Pupil only
		assertEquals("[Student=Pupil]", pairs(new KBMatcher().predict(new OntoBuffer("src/test/resources/sf/school1.owl"),
				new OntoBuffer("src/test/resources/sf/school2.owl"))));
	}

	@Test
	public void identicalMatcherFindsOnlyEqualNamesAndLabels() {
		// Only equal names or labels match. Conference=Conf, paperTitle=title_of_paper and
		// submittedTo=isSubmittedTo are missing.
		assertEquals("[Author=Writer, Person=Human, email=email, writes=writes]",
				pairs(new IdenticalMatcher().predict(onto1, onto2)));
	}

	@Test
	public void siaMatcherFindsEqualWordsAndAbbreviations() {
		assertEquals(LABEL_PAIRS, pairs(new SIAMatcher().predict(onto1, onto2)));
	}

	@Test
	public void sMatcherPropagatesTheSeeds() {
		SMatcher smatcher = new SMatcher();
		// The SIAMatcher's label pairs serve as seeds, and propagation through the structure adds
		// Paper=C042.
		String found = pairs(smatcher.predict(onto1, onto2, new SIAMatcher().predict(onto1, onto2)));
		// The static STHRESHOLD is 0.01 after a seeded run and 0 after a run with an empty seed
		// table. Even with no seeds the result is not empty.
		assertEquals(0.01, SMatcher.STHRESHOLD, 0);
		assertTrue(found, found.contains("Paper=C042"));
		assertFalse(smatcher.predict(onto1, onto2, new GMappingTable<String>()).getSize() == 0);
		assertEquals(0, SMatcher.STHRESHOLD, 0);
	}

	@Test
	public void genericMatcherCutsAtTheThresholdAndExtracts() {
		GenericMatcher matcher = new GenericMatcher(new LabelMatcher2(new SimMetricWrapper(new Levenshtein()), 0), 0.3);
		GMappingTable<String> all = matcher.predict(onto1, onto2);
		// A static switch read at predict time; restore turns it off again.
		GenericMatcher.MAPPING_EXTRACTION = true;
		GMappingTable<String> extracted = matcher.predict(onto1, onto2);

		assertTrue(extracted.getSize() < all.getSize());
		Set<String> sources = new HashSet<String>(), targets = new HashSet<String>();
		for (Iterator<GMapping<String>> it = extracted.getIterator(); it.hasNext();) {
			GMappingScore<String> m = (GMappingScore<String>) it.next();
			// Extraction keeps a subset of the thresholded table, each at least 0.3.
			assertTrue(all.contains(m) && m.getSimScore() >= 0.3);
			// Set.add returns false on a repeat, so each source and each target occurs at most
			// once: the extracted mappings are one-to-one.
			assertTrue(sources.add(m.getEl1()) && targets.add(m.getEl2()));
		}
		for (Iterator<GMapping<String>> it = all.getIterator(); it.hasNext();)
			assertTrue(((GMappingScore<String>) it.next()).getSimScore() >= 0.3);
	}
}
