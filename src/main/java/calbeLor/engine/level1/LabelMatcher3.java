package calbeLor.engine.level1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import calbeLor.datatypes.interfaces.IElement;
import calbeLor.simlib.ext.LabelTokenizer;
import calbeLor.simlib.ext.StopWords;
import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.tools.Supports;

/**
 * Names and labels normalized before the metric scores them: lower-case words (LabelTokenizer),
 * stop words dropped unless nothing else is left, and sorted unless keepOrder is set, so that
 * "title_of_paper" and "Paper title" both become "paper title". Pairs scoring below the threshold
 * are dropped.
 */
public class LabelMatcher3 extends AnnotationLabelsMatcher {

	private boolean keepOrder;
	private LabelTokenizer tokenizer = new LabelTokenizer();

	public LabelMatcher3(IStringMetric metric, double threshold, boolean keepOrder) {
		super(metric);
		this.threshold = (float) threshold;
		this.keepOrder = keepOrder;
	}

	@Override
	protected List<String> getTexts(IElement element) {
		Set<String> stopwords = StopWords.getSmallSet().getStopwords();
		List<String> texts = new ArrayList<String>();
		for (String text : super.getTexts(element)) {
			List<String> words = new ArrayList<String>();
			List<String> all = new ArrayList<String>();
			for (String token : tokenizer.tokenize(text)) {
				String word = Supports.unMarked(token);
				all.add(word);
				if (!stopwords.contains(word))
					words.add(word);
			}
			// A text made only of stop words keeps all its words. It is empty only when the
			// tokenizer gave no token, and then an empty string is added.
			if (words.isEmpty())
				words = all;
			// Sorting makes the result independent of word order, so "title paper" and "paper
			// title" give the same string.
			if (!keepOrder)
				Collections.sort(words);
			StringBuilder buf = new StringBuilder();
			for (String word : words)
				buf.append(buf.length() > 0 ? " " : "").append(word);
			// One normalized text per inherited text, in the same order.
			texts.add(buf.toString());
		}
		return texts;
	}
}
