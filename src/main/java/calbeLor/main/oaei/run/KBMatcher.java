/*
 * Scores name and label pairs with a WordNet synonym metric through LabelMatcher2 at threshold
 * 1.0. Only pairs in which every word on both sides finds an equal or synonymous word on the other
 * side reach that score. WordNet is opened in the constructor, before any prediction. Synset
 * lookups and synonym decisions are cached for the life of the metric instance.
 */
package calbeLor.main.oaei.run;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.didion.jwnl.data.Synset;

import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.engine.IMatcher;
import calbeLor.engine.level1.LabelMatcher2;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.system.Configs;
import calbeLor.tools.wordnet.WordNetHelper;

/**
 * Maps elements whose names or labels have the same words up to WordNet synonyms (bibliography and
 * bibliographic, writer and author).
 */
public class KBMatcher extends AEvaluatedMatcher {
	/** Static: when set, the mappings are reduced to a 1:1 alignment (extractOneToOne). */
	public static boolean MAPPING_EXTRACTION = false;

	private IMatcher matcher = new LabelMatcher2(new SynonymMetric(), 1.0);

	public KBMatcher() {
		try {
			// Failing to open WordNet stops construction, so no KBMatcher exists without it.
			WordNetHelper.getInstance().initializeWN(Configs.WNDIR, Configs.WNVER);
		} catch (Exception e) {
			throw new IllegalStateException("KBMatcher: cannot open WordNet in " + Configs.WNDIR, e);
		}
	}

	@Override
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2) {
		GMappingTable<String> founds = matcher.predict(onto1, onto2);
		if (MAPPING_EXTRACTION)
			founds = extractOneToOne(founds);
		return founds;
	}

	/**
	 * The share of the words of both texts having an equal or synonymous word (a common WordNet
	 * synset) on the other side.
	 */
	private static class SynonymMetric implements IStringMetric {
		private Map<String, List<Synset>> synsets = new HashMap<String, List<Synset>>();
		private Map<String, Boolean> synonyms = new HashMap<String, Boolean>();

		private List<Synset> getSynsets(String word) {
			List<Synset> list = synsets.get(word);
			if (list == null) {
				try {
					// A lookup failure caches an empty list, so each word is looked up in WordNet
					// at most once.
					list = WordNetHelper.getInstance().getAllSynsets(word);
				} catch (Exception e) {
					list = new ArrayList<Synset>();
				}
				synsets.put(word, list);
			}
			return list;
		}

		private boolean isSynonym(String word1, String word2) {
			if (word1.equals(word2))
				return true;
			// The key is ordered, so "a b" and "b a" are cached as separate entries.
			String key = word1 + " " + word2;
			Boolean result = synonyms.get(key);
			if (result == null) {
				// Only a synonym score of exactly 1 counts as synonymous.
				result = WordNetHelper.getInstance().getSynonymScore(getSynsets(word1), getSynsets(word2)) == 1;
				synonyms.put(key, result);
			}
			return result;
		}

		private int countMatched(String[] words1, String[] words2) {
			int count = 0;
			for (String word1 : words1)
				for (String word2 : words2)
					if (isSynonym(word1, word2)) {
						count++;
						// Each word counts at most once, however many words on the other side
						// match it.
						break;
					}
			return count;
		}

		@Override
		public float getSimScore(String str1, String str2) {
			String[] words1 = str1.toLowerCase().split("\\s+");
			String[] words2 = str2.toLowerCase().split("\\s+");
			// Example: "writer name" against "author", where writer and author share a synset,
			// gives (1 + 1) / (2 + 1) = 0.667, which the 1.0 threshold drops. An empty text splits
			// into one empty word, so the divisor is never zero.
			return (float) (countMatched(words1, words2) + countMatched(words2, words1)) / (words1.length + words2.length);
		}

		@Override
		public String getMetricName() {
			return "WordNetSynonyms";
		}
	}
}
