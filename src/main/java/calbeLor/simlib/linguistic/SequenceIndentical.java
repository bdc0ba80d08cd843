package calbeLor.simlib.linguistic;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import calbeLor.simlib.ext.ASimFunction;
import calbeLor.simlib.ext.LabelTokenizer;
import calbeLor.simlib.ext.StopWords;

/**
 * Names compared as token sequences (LabelTokenizer, small-set stop words dropped unless nothing
 * else is left) by the function. With Identical, 1 means the same words whatever their case,
 * separators and order: paper_title, "Title of Paper".
 */
public class SequenceIndentical implements IStringMetric {
	private ASimFunction function;
	private LabelTokenizer tokenizer = new LabelTokenizer();

	public SequenceIndentical(ASimFunction function) {
		this.function = function;
	}

	@Override
	public float getSimScore(String str1, String str2) {
		return (float) function.getScore(words(str1), words(str2));
	}

	private List<String> words(String label) {
		List<String> tokens = tokenizer.tokenize(label);
		// Only the small set is used.
		Set<String> stopwords = StopWords.getSmallSet().getStopwords();
		List<String> words = new ArrayList<String>();
		// Tokens are lowercase, as are the stop words; marked tokens never match a stop word.
		for (String token : tokens)
			if (!stopwords.contains(token))
				words.add(token);
		// A name made only of stop words keeps all its tokens rather than becoming empty. Title of
		// Paper gives [title, paper].
		return words.isEmpty() ? tokens : words;
	}

	@Override
	public String getMetricName() {
		return this.getClass().getSimpleName();
	}
}
