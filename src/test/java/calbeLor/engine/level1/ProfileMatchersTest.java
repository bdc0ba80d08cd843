/*
 * Runs the profile-based matchers on two small conference ontologies in Turtle. Mostly it compares
 * scores of a matching pair against a non-matching one rather than fixing exact values. The static
 * source, target, namespaces, load and score members are shared with NameMatcherTest through a
 * static import.
 */
package calbeLor.engine.level1;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.system.Configs;

public class ProfileMatchersTest {
	static final String A = "http://example.org/conf-a#", B = "http://example.org/conf-b#";
	/**
	 * Loaded by load(); NameMatcherTest calls the same method to fill them.
	 */
	static OntoBuffer source, target;

	@BeforeClass
	public static void load() {
		source = new OntoBuffer("src/test/resources/ir/source.ttl");
		target = new OntoBuffer("src/test/resources/ir/target.ttl");
	}

	/**
	 * Fails with the message "a = b" when the pair is missing, so a score is only read for pairs
	 * the matcher produced.
	 */
	static float score(GMappingTable<String> table, String a, String b) {
		GMapping<String> m = table.getElement(A + a, B + b);
		assertNotNull(a + " = " + b, m);
		return ((GMappingScore<String>) m).getSimScore();
	}

	@Test
	public void profileMatcherRanksTheMatchingPairAboveANonMatchingOne() {
		GMappingTable<String> table = new ProfileMatcher(null, false).predict(source, target);
		assertTrue(score(table, "Paper", "Article") > score(table, "Paper", "Person"));
		assertTrue(score(table, "Author", "Writer") > score(table, "Author", "Article"));
		assertTrue(score(table, "writes", "authorOf") > 0);
	}

	@Test
	public void markedProfileMatcherTagsPairsReachingTheThreshold() {
		ProfileMatcher matcher = new ProfileMatcher(null, false);
		// With threshold 0.6, Author/Writer reaches it and is typed MARKED, while Author/Person is
		// typed UN_MARKED.
		matcher.setThreshold(0.6f);
		ProfileMatcher.MARKED = true;
		try {
			// Both element types are classes, so only class pairs are scored.
			GMappingTable<String> table = matcher.predict(source, target, Configs.E_CLASS, Configs.E_CLASS);
			assertEquals(Configs.MARKED, table.getElement(A + "Author", B + "Writer").getType());
			assertEquals(Configs.UN_MARKED, table.getElement(A + "Author", B + "Person").getType());
		} finally {
			// MARKED is a static flag, so it is reset even when an assertion fails, before other
			// tests run.
			ProfileMatcher.MARKED = false;
		}
	}

	@Test
	public void commentMatcherScoresCommentsOnly() {
		GMappingTable<String> table = new CommentMatcher(null, false).predict(source, target);
		assertTrue(score(table, "Author", "Writer") > score(table, "Author", "Person"));
		assertTrue(score(table, "hasTitle", "title") > 0.5f);
	}

	@Test
	public void simpleProfileMatcherScoresNamesAndLabels() {
		GMappingTable<String> table = new SimpleProfileMatcher(null, false).predict(source, target);
		// A small tolerance is allowed because the equal-name score is computed rather than set.
		assertEquals(1f, score(table, "Person", "Person"), 1e-6f);
		assertTrue(score(table, "Conference", "Event") > 0);
		assertEquals(0f, score(table, "Conference", "Person"), 0);
	}

	@Test
	public void individualProfileMatcherLeavesClassesWithoutInstancesUnknown() {
		GMappingTable<String> table = new IndividualProfileMatcher(null, false).predict(source, target);
		assertTrue(score(table, "Paper", "Article") > score(table, "Paper", "Writer"));
		// Conference and Event get the special UN_KNOWN value rather than a low score.
		assertEquals(Configs.UN_KNOWN, score(table, "Conference", "Event"), 0);
	}
}
