package calbeLor.simlib.wn;

import net.didion.jwnl.JWNLException;
import net.didion.jwnl.data.Synset;

import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.tools.wordnet.WordNetHelper;

/**
 * A WordNet similarity of two words, from the score of two of their synsets.
 */
public interface IWNMetric extends IStringMetric {

	/**
	 * Similarity of two synsets; the helper supplies their subsumer, depths and information
	 * contents.
	 */
	public float getSynsetScore(WordNetHelper helper, Synset synset1, Synset synset2) throws JWNLException;
}
