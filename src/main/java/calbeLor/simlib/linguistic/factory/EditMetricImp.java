package calbeLor.simlib.linguistic.factory;

import calbeLor.simlib.ext.LabelTokenizer;
import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.tools.Supports;

/**
 * The metric on whole names, each normalized to its tokens (LabelTokenizer, unmarked) joined by
 * spaces: hasAuthor and has_author both become "has author".
 */
public class EditMetricImp implements IStringMetric {
	private IStringMetric metric;
	private LabelTokenizer tokenizer = new LabelTokenizer();

	public EditMetricImp(IStringMetric metric) {
		this.metric = metric;
	}

	@Override
	public float getSimScore(String str1, String str2) {
		return metric.getSimScore(normalize(str1), normalize(str2));
	}

	private String normalize(String label) {
		StringBuilder buf = new StringBuilder();
		for (String token : tokenizer.tokenize(label))
			buf.append(buf.length() > 0 ? " " : "").append(Supports.unMarked(token));
		return buf.toString();
	}

	@Override
	public String getMetricName() {
		// The E prefix keeps this score apart from the bare metric's score.
		return "E" + metric.getMetricName();
	}
}
