/*
 * Checks WordNetHelper's lookups against a loaded dictionary and information-content file: base
 * forms, the first senses of each base form, the least common subsumer of two nouns, signed is-a
 * distances with an IC-based score, and usage counts from the sense index.
 */
package calbeLor.tools.wordnet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import net.didion.jwnl.data.POS;
import net.didion.jwnl.data.Synset;

import calbeLor.datatypes.wn.LCS;
import calbeLor.system.Configs;

/** Needs Debian's wordnet-base and wordnet-sense-index, and the IC file of stubs/build-wordnet-ic.py. */
public class WordNetHelperTest {
	/**
	 * One helper serves every test, and init loads its data once before the first.
	 */
	static WordNetHelper helper = WordNetHelper.getInstance();

	@BeforeClass
	public static void init() throws Exception {
		helper.initializeWN(Configs.WNDIR, Configs.WNVER);
		helper.initializeIC(Configs.WNIC);
	}

	@Test
	public void baseFormsOfSampleWords() throws Exception {
		// children reduces to child, while abcx has no base form and is dropped.
		assertEquals(Collections.singleton("child"), helper.getAllBaseForm("children abcx", POS.NOUN, 3));
	}

	@Test
	public void eachBaseFormGivesItsOwnFirstSenses() throws Exception {
		// the nouns of "axes": ax has 1 sense, axis 6, axe 1; a depth of 3 takes 1 + 3 + 1
		assertEquals(5, helper.getLimitSynsetsByPOS(POS.NOUN, "axes", 3).size());
		// The collecting variant must add the same five synsets into the caller's list.
		List<Synset> list = new ArrayList<Synset>();
		helper.getAllSynsetsWithTotalUsageCount(POS.NOUN, "axes", 3, list);
		assertEquals(5, list.size());
	}

	@Test
	public void leastCommonSubsumerOfDogAndCatIsCarnivore() throws Exception {
		LCS lcs = helper.getLCS(POS.NOUN, "dog", "cat");
		assertEquals(2075296L, lcs.getOffset());
		// The subsumer lies above both words, so its depth is smaller than either word's depth.
		assertTrue(lcs.getDepth() < lcs.getDepth1() && lcs.getDepth() < lcs.getDepth2());
	}

	@Test
	public void isARelationsHaveSignedDistancesAndICScores() throws Exception {
		// A positive value means the second word lies below the first; swapping the words negates
		// it. NOT_IS_A marks a pair with no is-a path.
		int down = helper.getSubSuperScore("animal", "dog");
		assertTrue(down > 0);
		assertEquals(-down, helper.getSubSuperScore("dog", "animal"));
		assertEquals(Configs.NOT_IS_A, helper.getSubSuperScore("dog", "cat"));
		// The IC-based score of an is-a pair is a fraction strictly between 0 and 1.
		double ic = helper.getSubSuperICScore("participant", "attendee");
		assertTrue(String.valueOf(ic), ic > 0 && ic < 1);
		// Compound names in camel case or with underscores are accepted, not only single words.
		assertTrue(helper.isSubSuperConcepts("ConferenceChair", "Session_Chair"));
		assertFalse(helper.isSubSuperConcepts("member", "attendee"));
	}

	@Test
	public void usageCountComesFromTheSenseIndex() {
		// dog%1:05:00:: 02084071 1 42
		assertEquals(42, helper.getUsageCount(2084071L, "dog"));
		// cat has no sense at this offset, so its count is 0 rather than an error.
		assertEquals(0, helper.getUsageCount(2084071L, "cat"));
	}
}
