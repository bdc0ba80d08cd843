/*
 * Checks the string and token similarity functions on short names. The cases cover q-grams against
 * their word-sequence version, three ways of reducing token bags to one score, the label
 * tokenizer's splitting and marking, stop-word- and order-insensitive identity, and acronym,
 * abbreviation and sound matching.
 */
package calbeLor.simlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import calbeLor.simlib.ext.ASimFunction;
import calbeLor.simlib.ext.LabelTokenizer;
import calbeLor.simlib.ext.SoundexAndAbbreviation;
import calbeLor.simlib.linguistic.Identical;
import calbeLor.simlib.linguistic.SequenceIndentical;
import calbeLor.simlib.linguistic.bags.BagsMetricImp;
import calbeLor.simlib.linguistic.factory.QGrams;
import calbeLor.simlib.linguistic.sequence.SequenceMetricImp;
import calbeLor.system.Configs;

public class StringMetricsTest {

	@Test
	public void sequenceMetricTakesTheTokenScoreWhenWordsAreReordered() {
		QGrams qgrams = new QGrams();
		// Case alone does not lower the q-gram score.
		assertEquals(1.0f, qgrams.getSimScore("Paper", "paper"), 1e-6);
		float whole = qgrams.getSimScore("paperTitle", "title_of_paper");
		// The sequence version compares the names word by word, so reordered words score above the
		// whole-string comparison and above 0.9.
		float sequence = new SequenceMetricImp(qgrams).getSimScore("paperTitle", "title_of_paper");
		assertTrue(whole + " < " + sequence, sequence > whole && sequence > 0.9);
	}

	@Test
	public void bagsAreReducedByTheChosenFunction() {
		String[] bag1 = { "paper", "title" }, bag2 = { "title", "paper", "of" };
		// two of three tokens paired: 2 * 2 / (2 + 3)
		assertEquals(0.8, new BagsMetricImp(new Identical(), BagsMetricImp.MAXSCORE).getBagScore(bag1, bag2), 1e-6);
		// Monge-Elkan directions: 1 and sqrt(2/3) (p = 2); sigmoid: 1 and 2/3
		assertEquals((1 + Math.sqrt(2.0 / 3)) / 2, new BagsMetricImp(new Identical(), BagsMetricImp.GENERIC).getBagScore(bag1, bag2), 1e-6);
		// The average of the two directions 1 and 2/3 is 5/6.
		assertEquals(5.0 / 6, new BagsMetricImp(new Identical(), BagsMetricImp.SIGMOID).getBagScore(bag1, bag2), 1e-6);
	}

	@Test
	public void emptyBagIsUnmatched() {
		// An empty bag gives the special UN_MATCHED value rather than 0.
		assertEquals(Configs.UN_MATCHED, new BagsMetricImp(new QGrams()).getBagScore(new String[0], new String[] { "paper" }), 0);
	}

	@Test
	public void tokenizerSplitsNamesAndMarksAcronymsAndNumbers() {
		LabelTokenizer tokenizer = new LabelTokenizer();
		// Camel case, spaces and underscores all split tokens, and tokens are lower-cased.
		assertEquals(Arrays.asList("has", "author", "paper", "title"), tokenizer.tokenize("hasAuthor paper_title"));
		// An acronym and a number each become one token marked with '#'.
		assertEquals(Arrays.asList("#pc", "member", "#2010"), tokenizer.tokenize("PCMember2010"));
		// A word in capitals stays one word and is lower-cased.
		assertEquals(Arrays.asList("paper", "title"), tokenizer.tokenize("PAPER_TITLE"));
	}

	@Test
	public void identicalSequencesIgnoreCaseSeparatorsOrderAndStopWords() {
		SequenceIndentical metric = new SequenceIndentical(new ASimFunction(new Identical()));
		assertEquals(1.0f, metric.getSimScore("paper_title", "Title of Paper"), 1e-6);
		// Two thirds matches twice the one shared token over the 2 + 1 tokens of the two names.
		assertEquals(2.0f / 3, metric.getSimScore("paper_title", "paper"), 1e-6);
	}

	@Test
	public void acronymsAbbreviationsAndSoundsMatch() {
		SoundexAndAbbreviation metric = new SoundexAndAbbreviation();
		// PC counts as the acronym of Program Committee, and the common word Member matches.
		assertEquals(1.0f, metric.getSimScore("PCMember", "ProgramCommitteeMember"), 1e-6);
		assertEquals(1.0f, metric.getSimScore("Dept", "Department"), 1e-6);
		assertEquals(1.0f, metric.getSimScore("Organisation", "Organization"), 1e-6);
		// a word more than half as long is no abbreviation, and chair sounds unlike chairman
		assertEquals(0.0f, metric.getSimScore("chair", "chairman"), 1e-6);
	}
}
