/*
 * Runs the label-based level-1 matchers on the tiny source and target ontologies and checks single
 * pairs in their result tables. The checks cover rdfs labels counting as names, LabelMatcher3
 * ignoring stop words and, unless asked, word order, and LabelMatcher2's score threshold. They
 * also cover the global MIX_PROP_MATCHING flag, which decides whether object and data properties
 * are paired with each other.
 */
package calbeLor.engine.level1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import uk.ac.shef.wit.simmetrics.similaritymetrics.Levenshtein;

import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.simlib.linguistic.Identical;
import calbeLor.simlib.linguistic.SimMetricWrapper;
import calbeLor.system.Configs;

public class LabelMatchersTest {
	private static final String S = "http://test.example.org/source#", T = "http://test.example.org/target#";
	private static OntoBuffer onto1, onto2;

	/**
	 * Both ontologies are loaded once for the class and only read by the tests.
	 */
	@BeforeClass
	public static void load() {
		onto1 = new OntoBuffer("src/test/resources/scenarios/2010/tiny/source.owl");
		onto2 = new OntoBuffer("src/test/resources/scenarios/2010/tiny/target.owl");
	}

	@After
	public void restore() {
		// One test switches this static flag on; resetting it after every test keeps it from
		// leaking into the others.
		Configs.MIX_PROP_MATCHING = false;
	}

	@Test
	public void labelsCountAsNames() {
		// Identical gives a pair the exact score 1.0 when a name or label is equal.
		GMappingTable<String> found = new AnnotationLabelsMatcher(new Identical()).predict(onto1, onto2);
		// Human is labelled Person, Writer is labelled Author
		assertEquals(1.0f, ((GMappingScore<String>) found.getElement(S + "Person", T + "Human")).getSimScore(), 0);
		assertNotNull(found.getElement(S + "Author", T + "Writer"));
		assertNull(found.getElement(S + "Person", T + "Writer"));
	}

	@Test
	public void labelMatcher3IgnoresStopWordsAndWordOrderUnlessAsked() {
		// The boolean argument is the only difference between the two matchers. With true, the
		// reordered words of paperTitle and title_of_paper no longer match.
		GMappingTable<String> anyOrder = new LabelMatcher3(new Identical(), 1, false).predict(onto1, onto2);
		GMappingTable<String> inOrder = new LabelMatcher3(new Identical(), 1, true).predict(onto1, onto2);
		assertNotNull(anyOrder.getElement(S + "paperTitle", T + "title_of_paper"));
		assertNull(inOrder.getElement(S + "paperTitle", T + "title_of_paper"));
		// "is" and "to" are stop words
		assertNotNull(inOrder.getElement(S + "submittedTo", T + "isSubmittedTo"));
	}

	@Test
	public void labelMatcher2DropsScoresBelowItsThreshold() {
		SimMetricWrapper levenshtein = new SimMetricWrapper(new Levenshtein());
		// With a threshold of 0.3, Conference/Conf at 0.4 is kept and reviews/writes at 0.29 is
		// dropped. The same pair returns once the threshold is 0.
		GMappingTable<String> found = new LabelMatcher2(levenshtein, 0.3).predict(onto1, onto2);
		// Levenshtein: Conference/Conf 0.4, reviews/writes 0.29
		assertNotNull(found.getElement(S + "Conference", T + "Conf"));
		assertNull(found.getElement(S + "reviews", T + "writes"));
		assertNotNull(new LabelMatcher2(levenshtein, 0).predict(onto1, onto2).getElement(S + "reviews", T + "writes"));
	}

	@Test
	public void objectAndDataPropertiesArePairedOnlyWithMixPropMatching() {
		LabelMatcher2 matcher = new LabelMatcher2(new SimMetricWrapper(new Levenshtein()), 0);
		// Even at threshold 0 the pair is absent while the flag is off. Setting the flag is all
		// that makes it appear.
		assertNull(matcher.predict(onto1, onto2).getElement(S + "email", T + "isSubmittedTo"));
		Configs.MIX_PROP_MATCHING = true;
		assertNotNull(matcher.predict(onto1, onto2).getElement(S + "email", T + "isSubmittedTo"));
	}
}
