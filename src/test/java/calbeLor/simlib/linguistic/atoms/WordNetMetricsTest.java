/*
 * Checks the WordNet-backed similarity metrics against a dictionary and an information-content
 * file that are loaded once before any test runs. It covers three things: how LinLevenstein falls
 * back to Levenshtein for words WordNet cannot score or that carry a '#' mark, how Lin, WuPalmer
 * and JiangConrath order related and unrelated pairs, and the ISub substring score. It also checks
 * how SingleTokenMetric consults the shared WNCache store before it calls its WordNet metric.
 */
package calbeLor.simlib.linguistic.atoms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import net.didion.jwnl.data.Synset;
import uk.ac.shef.wit.simmetrics.similaritymetrics.Levenshtein;

import calbeLor.datatypes.mapping.GMappingRecord;
import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.simlib.name.edit.wrapper.SMEditWrapper;
import calbeLor.simlib.wn.IWNMetric;
import calbeLor.simlib.wn.JiangConrath;
import calbeLor.simlib.wn.Lin;
import calbeLor.simlib.wn.WuPalmer;
import calbeLor.system.Configs;
import calbeLor.system.WNCache;
import calbeLor.tools.wordnet.WordNetHelper;

public class WordNetMetricsTest {

	@BeforeClass
	public static void init() throws Exception {
		// WordNetHelper is a shared instance, so metrics created in the tests use the dictionary
		// and IC data loaded here without being handed them.
		WordNetHelper.getInstance().initializeWN(Configs.WNDIR, Configs.WNVER);
		WordNetHelper.getInstance().initializeIC(Configs.WNIC);
	}

	/**
	 * The fallback value 0.8 is Levenshtein similarity 1 - 1/5: xyzzy and xyzzz differ by one
	 * substitution over five letters.
	 */
	@Test
	public void linLevensteinScoresWordsByWordNet() {
		LinLevenstein metric = new LinLevenstein();
		// car and automobile share a synset, so the WordNet part gives exactly 1.
		assertEquals(1.0f, metric.getSimScore("car", "automobile"), 1e-6);
		float dogCat = metric.getSimScore("dog", "cat");
		// A related but distinct pair must land strictly between 0.5 and 1; the message shows the
		// actual score on failure.
		assertTrue(String.valueOf(dogCat), dogCat > 0.5 && dogCat < 1);
		// no WordNet entry: Levenshtein
		assertEquals(0.8f, metric.getSimScore("xyzzy", "xyzzz"), 1e-6);
	}

	@Test
	public void markedStringsSkipWordNet() {
		// Plain Levenshtein of the unmarked words differs from that of the marked ones (the
		// maximum length is 10, not 11), so equality shows the '#' both bypasses WordNet and is
		// removed before comparing.
		float levenshtein = new Levenshtein().getSimilarity("car", "automobile");
		assertEquals(levenshtein, new LinLevenstein().getSimScore("#car", "#automobile"), 1e-6);
	}

	@Test
	public void relatedWordsScoreHigherInEveryWordNetMetric() {
		// The metric name labels which of the three failed.
		for (IWNMetric metric : new IWNMetric[] { new Lin(), new WuPalmer(), new JiangConrath() }) {
			assertEquals(1.0f, metric.getSimScore("car", "automobile"), 1e-6);
			assertTrue(metric.getMetricName(), metric.getSimScore("dog", "cat") > metric.getSimScore("dog", "paper"));
		}
	}

	@Test
	public void iSubScoresCommonSubstrings() {
		LinStoilois.ISub isub = new LinStoilois.ISub();
		// Identical words under a different case and separator must score 1, so ISub compares them
		// without regard to case or the underscore.
		assertEquals(1.0f, isub.getSimScore("paper_title", "PaperTitle"), 1e-6);
		// papers contains all of paper, while pepper shares only shorter substrings with it.
		assertTrue(isub.getSimScore("paper", "papers") > isub.getSimScore("paper", "pepper"));
	}

	/** A WordNet metric that counts its calls and scores every pair alike. */
	static class CountingMetric implements IWNMetric {
		/**
		 * Only getSimScore increments it, so the cache test can tell whether SingleTokenMetric
		 * reached the metric or answered from the cache.
		 */
		int calls = 0;
		float score;

		CountingMetric(float score) {
			this.score = score;
		}

		public float getSimScore(String word1, String word2) {
			calls++;
			return score;
		}

		/**
		 * Not counted, so only word-level calls show up in calls.
		 */
		public float getSynsetScore(WordNetHelper helper, Synset synset1, Synset synset2) {
			return score;
		}

		public String getMetricName() {
			return "Counting";
		}
	}

	@Test
	public void cachedScoresAreReusedAndOnlyStrongScoresCached() {
		IStringMetric edit = new SMEditWrapper(new Levenshtein());
		// The entry key "Counting" equals the metric's name, which is how SingleTokenMetric finds
		// 0.7 for alpha/beta in the shared store without calling the metric.
		GMappingRecord<String> record = new GMappingRecord<String>("alpha", "beta");
		record.addEntry("Counting", 0.7f);
		WNCache.getInstance().getStore().addMapping(record);
		CountingMetric strong = new CountingMetric(0.9f);
		SingleTokenMetric metric = new SingleTokenMetric(strong, edit);
		assertEquals(0.7f, metric.getSimScore("alpha", "beta"), 1e-6);
		assertEquals(0, strong.calls);
		// The first call computes 0.9 and, as a strong score, stores it; the second is answered
		// from the cache, so calls stays at 1.
		metric.getSimScore("gamma", "delta");
		assertEquals(0.9f, metric.getSimScore("gamma", "delta"), 1e-6);
		assertEquals(1, strong.calls);

		// A score of 0.3 is not stored, so both calls for epsilon/zeta reach the metric and calls
		// ends at 2.
		CountingMetric weak = new CountingMetric(0.3f);
		metric = new SingleTokenMetric(weak, edit);
		metric.getSimScore("epsilon", "zeta");
		assertEquals(0.3f, metric.getSimScore("epsilon", "zeta"), 1e-6);
		assertEquals(2, weak.calls);
	}
}
