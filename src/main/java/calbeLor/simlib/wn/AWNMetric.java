package calbeLor.simlib.wn;

import java.util.List;

import net.didion.jwnl.JWNLException;
import net.didion.jwnl.data.POS;
import net.didion.jwnl.data.Synset;

import calbeLor.system.Configs;
import calbeLor.tools.wordnet.WordNetHelper;

/**
 * A WordNet similarity of two words: the best score over the first SENSES noun senses of each.
 * Configs.UN_KNOWN when WordNet or its information-content file is not loaded, or WordNet lacks
 * a word.
 */
public abstract class AWNMetric implements IWNMetric {
	public static final int SENSES = 3;

	@Override
	public float getSimScore(String word1, String word2) {
		WordNetHelper helper = WordNetHelper.getInstance();
		// Checked before any lookup: blank words give UN_KNOWN without a query.
		if (!helper.alreadySetDict || !helper.alreadySetIC || word1.trim().isEmpty() || word2.trim().isEmpty())
			return Configs.UN_KNOWN;
		try {
			// Noun senses only, at most SENSES of each, so at most 9 sense pairs are scored.
			List<Synset> synsets1 = helper.getLimitSynsetsByPOS(POS.NOUN, word1, SENSES);
			List<Synset> synsets2 = helper.getLimitSynsetsByPOS(POS.NOUN, word2, SENSES);
			if (synsets1.isEmpty() || synsets2.isEmpty())
				return Configs.UN_KNOWN;
			// Starting at 0 means negative synset scores count as 0. Once both words are found,
			// the result is never UN_KNOWN.
			float best = 0;
			for (Synset synset1 : synsets1)
				for (Synset synset2 : synsets2)
					best = Math.max(best, getSynsetScore(helper, synset1, synset2));
			return best;
		} catch (JWNLException e) {
			// A lookup error is printed and reported as UN_KNOWN, not thrown.
			e.printStackTrace();
			return Configs.UN_KNOWN;
		}
	}

	@Override
	public String getMetricName() {
		return this.getClass().getSimpleName();
	}
}
