package calbeLor.tools.wordnet;

import net.didion.jwnl.JWNLException;
import net.didion.jwnl.data.IndexWord;
import net.didion.jwnl.data.POS;
import net.didion.jwnl.dictionary.Dictionary;

/**
 * Reduces a word to its WordNet base form with the dictionary's morphological processor.
 */
public class WordNetStemmer {
	private Dictionary dictionary;

	public WordNetStemmer(Dictionary dictionary) {
		this.dictionary = dictionary;
	}

	/**
	 * The lemma of the first base form found, trying nouns, verbs, adjectives and adverbs in turn;
	 * the lowercased word itself when WordNet knows none.
	 */
	public String Stem(String word) {
		// The word is lowercased and trimmed, and that form is what a failed lookup returns.
		String lower = word.toLowerCase().trim();
		try {
			// The part-of-speech order decides which lemma wins for a word that is both a noun and
			// a verb.
			for (Object item : POS.getAllPOS()) {
				IndexWord indexword = dictionary.getMorphologicalProcessor().lookupBaseForm((POS) item, lower);
				if (indexword != null)
					return indexword.getLemma();
			}
		} catch (JWNLException e) {
			// A lookup failure is only printed; the lowercased word is returned.
			e.printStackTrace();
		}
		return lower;
	}
}
