/*
 * Scores two synsets by Lin's information-content ratio, using the least common subsumer and IC
 * values from the helper.
 */
package calbeLor.simlib.wn;

import net.didion.jwnl.JWNLException;
import net.didion.jwnl.data.Synset;

import calbeLor.datatypes.wn.LCS;
import calbeLor.tools.wordnet.WordNetHelper;

/**
 * Lin's similarity: 2 IC(lcs) / (IC(s1) + IC(s2)). Same synsets score 1, synsets without a
 * common subsumer 0.
 */
public class Lin extends AWNMetric {

	@Override
	public float getSynsetScore(WordNetHelper helper, Synset synset1, Synset synset2) throws JWNLException {
		if (synset1.equals(synset2))
			return 1;
		LCS lcs = helper.getLCS(synset1, synset2);
		if (lcs == null)
			return 0;
		double ic1 = helper.getIC(synset1);
		double ic2 = helper.getIC(synset2);
		double icLCS = helper.getIC(helper.getSynset(synset1.getPOS(), lcs.getOffset()));
		// A zero or negative IC sum gives 0 instead of dividing by zero; for example, ICs 4 and 6
		// with a subsumer IC of 3 give 6/10 = 0.6.
		return ic1 + ic2 > 0 ? (float) (2 * icLCS / (ic1 + ic2)) : 0;
	}
}
