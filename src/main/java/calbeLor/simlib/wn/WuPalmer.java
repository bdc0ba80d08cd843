package calbeLor.simlib.wn;

import net.didion.jwnl.JWNLException;
import net.didion.jwnl.data.Synset;

import calbeLor.datatypes.wn.LCS;
import calbeLor.tools.wordnet.WordNetHelper;

/**
 * Wu and Palmer's similarity: 2 depth(lcs) / (depth(s1) + depth(s2)), depths on the hypernym paths
 * through the least common subsumer. Same synsets score 1, synsets without a common subsumer 0.
 */
public class WuPalmer extends AWNMetric {

	@Override
	public float getSynsetScore(WordNetHelper helper, Synset synset1, Synset synset2) throws JWNLException {
		if (synset1.equals(synset2))
			return 1;
		LCS lcs = helper.getLCS(synset1, synset2);
		if (lcs == null)
			return 0;
		// Example: subsumer at depth 3, synsets at depths 4 and 5: 6 / 9, about 0.67.
		return 2.0f * lcs.getDepth() / (lcs.getDepth1() + lcs.getDepth2());
	}
}
