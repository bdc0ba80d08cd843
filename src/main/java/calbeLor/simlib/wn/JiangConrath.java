package calbeLor.simlib.wn;

import net.didion.jwnl.JWNLException;
import net.didion.jwnl.data.Synset;

import calbeLor.datatypes.wn.LCS;
import calbeLor.tools.wordnet.WordNetHelper;

/**
 * Jiang and Conrath's distance IC(s1) + IC(s2) - 2 IC(lcs), as the similarity 1 / (1 + distance).
 * Same synsets score 1, synsets without a common subsumer 0.
 */
public class JiangConrath extends AWNMetric {

	@Override
	public float getSynsetScore(WordNetHelper helper, Synset synset1, Synset synset2) throws JWNLException {
		if (synset1.equals(synset2))
			return 1;
		LCS lcs = helper.getLCS(synset1, synset2);
		if (lcs == null)
			return 0;
		// The subsumer's synset is looked up under synset1's part of speech. Example: IC 5 and 6,
		// subsumer IC 4: distance 3, score 0.25.
		double distance = helper.getIC(synset1) + helper.getIC(synset2)
				- 2 * helper.getIC(helper.getSynset(synset1.getPOS(), lcs.getOffset()));
		return (float) (1 / (1 + distance));
	}
}
