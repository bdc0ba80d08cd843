/*
 * Runs SFMatcher on the school1 and school2 test ontologies, with and without seed scores and for
 * several iteration counts, and checks the scores it gives. match builds every matcher the same
 * way, with inverse-product weights, the Formula7 fixed point and a max-weight assignment
 * selector, so results differ only by seeds and iterations. The tests change static settings of
 * SFConfigs and MaxWeightAssignment; reset puts back the values saved in the constants when the
 * class loads.
 */
package calbeLor.SF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import calbeLor.SF.configs.SFConfigs;
import calbeLor.SF.graphs.ext.fixpoints.Formula7;
import calbeLor.SF.graphs.ext.weights.InverseProduct;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.datatypes.mapping.OntoMappingTable;
import calbeLor.engine.level2.SFMatcher;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.selector.MaxWeightAssignment;

public class SimilarityFloodingTest {
	static final String S1 = "http://example.org/school1#", S2 = "http://example.org/school2#";
	/**
	 * Read when the class loads, before any test changes them, so reset can restore the starting
	 * values.
	 */
	static final String PREFIX = SFConfigs.fnPrefix;
	static final int ASSIGNMENTS = MaxWeightAssignment.NUMBER_ASSIGNMENT;
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void reset() {
		SFConfigs.DEBUG = false;
		SFConfigs.PRINT_ITERATION = false;
		SFConfigs.fnPrefix = PREFIX;
		MaxWeightAssignment.NUMBER_ASSIGNMENT = ASSIGNMENTS;
	}

	/**
	 * Reads the similarity score of el1 in school1 against el2 in school2 from a result table; the
	 * cast assumes each element is a GMappingScore.
	 */
	static float score(GMappingTable<String> table, String el1, String el2) {
		return ((GMappingScore<String>) table.getElement(S1 + el1, S2 + el2)).getSimScore();
	}

	/** SFMatcher as SMatcher sets it up. */
	static OntoMappingTable match(GMappingTable<String> seeds, int maxIteration) {
		// Changed before each run and restored by reset.
		MaxWeightAssignment.NUMBER_ASSIGNMENT = 2;
		SFMatcher matcher = new SFMatcher(new InverseProduct(), new Formula7(), new MaxWeightAssignment(), maxIteration, 1e-6);
		matcher.setInitSimTable(seeds);
		return matcher.getOntoMappings(new OntoBuffer("src/test/resources/sf/school1.owl"),
				new OntoBuffer("src/test/resources/sf/school2.owl"));
	}

	static GMappingTable<String> seeds() {
		GMappingTable<String> seeds = new GMappingTable<String>();
		// Student gets two equal seeds, Pupil and Teacher, so only the graph structure can
		// separate them after flooding.
		seeds.addMapping(new GMappingScore<String>(S1 + "Student", S2 + "Pupil", 0.5f));
		seeds.addMapping(new GMappingScore<String>(S1 + "Student", S2 + "Teacher", 0.5f));
		seeds.addMapping(new GMappingScore<String>(S1 + "Person", S2 + "Human", 0.5f));
		return seeds;
	}

	@Test
	public void floodingRaisesThePairWhoseNeighboursMatch() {
		OntoMappingTable result = match(seeds(), 30);
		// Student and Pupil share a property's domain; Student and Teacher only a superclass
		assertTrue(score(result.conceptTable, "Student", "Pupil") > score(result.conceptTable, "Student", "Teacher"));
		assertTrue(score(result.objpropTable, "attends", "follows") > 0);
	}

	@Test
	public void unseededRunScoresStructureOnly() {
		OntoMappingTable result = match(null, 30);
		// Without seeds the run still gives five mappings over all tables combined, and attends
		// against follows reaches the top score 1.0.
		assertEquals(5, result.combineAll().getSize());
		assertEquals(1.0f, score(result.objpropTable, "attends", "follows"), 1e-6);
		assertTrue(score(result.conceptTable, "Student", "Pupil") > score(result.conceptTable, "Student", "Teacher"));
	}

	@Test
	public void noIterationKeepsTheSeedsAndZeroForUnseededPairs() {
		// With zero iterations no flooding happens: a seeded pair keeps its 0.5 and an unseeded
		// pair stays at 0.
		OntoMappingTable result = match(seeds(), 0);
		assertEquals(0.5f, score(result.conceptTable, "Student", "Teacher"), 1e-6);
		assertEquals(0.0f, score(result.objpropTable, "attends", "follows"), 1e-6);
	}

	@Test
	public void debugRunDumpsGraphMLIntoANewFolder() throws Exception {
		// The test does not create this folder, so the run itself must create it to write the
		// dumps.
		File dir = new File(tmp.getRoot(), "graphml");
		SFConfigs.fnPrefix = dir.getPath() + File.separator + "pcgraph_";
		SFConfigs.DEBUG = true;
		SFConfigs.PRINT_ITERATION = true;
		match(seeds(), 2);
		// Dump names carry the iteration in two digits; 00 holds node labels naming element pairs
		// such as Student, Pupil, and 02 must exist after a run of two iterations.
		String dump = new String(Files.readAllBytes(new File(dir, "pcgraph_00.graphml").toPath()), "UTF-8");
		assertTrue(dump.contains("<y:NodeLabel>Student, Pupil"));
		assertTrue(new File(dir, "pcgraph_02.graphml").exists());
	}
}
