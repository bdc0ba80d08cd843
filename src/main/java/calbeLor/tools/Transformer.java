package calbeLor.tools;

import java.util.List;

import weka.core.Attribute;
import weka.core.FastVector;
import weka.core.Instance;
import weka.core.Instances;

import calbeLor.datatypes.mapping.GMappingRecord;
import calbeLor.simlib.ext.LabelTokenizer;
import calbeLor.simlib.general.IMetric;
import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.simlib.linguistic.bags.IBagsMetric;
import calbeLor.system.Configs;

/**
 * Turns metric scores into Weka data: one numeric attribute per metric, then the class attribute
 * "class", nominal {0,1} or numeric, as in the project's ARFF files.
 */
public class Transformer {

	/**
	 * An empty data set whose attributes are the fields in order, then the class.
	 *
	 * @param type Configs.NOMINAL or Configs.NUMERIC, the type of the class attribute
	 */
	public static Instances makeHeader(List<String> fields, int type) {
		FastVector attributes = new FastVector(fields.size() + 1);
		for (String field : fields)
			attributes.addElement(new Attribute(field));
		if (type == Configs.NOMINAL) {
			FastVector values = new FastVector(2);
			// The values are added in the order 0 then 1, so value index 1 is the match class that
			// WekaHelper reads.
			values.addElement("0");
			values.addElement("1");
			attributes.addElement(new Attribute("class", values));
		} else
			attributes.addElement(new Attribute("class"));
		Instances header = new Instances("header", attributes, 0);
		// The class comes after the fields, at index fields.size().
		header.setClassIndex(fields.size());
		return header;
	}

	/**
	 * An instance of the record's scores, in the order they were added, with the class missing.
	 * Whatever the classifier type, the class value is left for the classifier to predict.
	 */
	public static <T extends Comparable<T>> Instance makeInstance(GMappingRecord<T> record, int type) {
		double[] values = new double[record.getEntries().size() + 1];
		int i = 0;
		// The scores go in the record's entry order, which must equal the field order given to
		// makeHeader, or they land under the wrong attributes.
		for (float score : record.getEntries().values())
			values[i++] = score;
		// The last slot is the class, left missing for prediction.
		values[i] = Instance.missingValue();
		// Weight 1. The instance belongs to no data set until one is attached.
		return new Instance(1.0, values);
	}

	/**
	 * The scores of each metric for the two names, under the metric's name. Bag metrics score the
	 * names' tokens.
	 */
	public static GMappingRecord<String> makeRecord(String name1, String name2, List<IMetric> metrics) {
		GMappingRecord<String> record = new GMappingRecord<String>(name1, name2);
		LabelTokenizer tokenizer = new LabelTokenizer();
		for (IMetric metric : metrics) {
			float score;
			// Any metric that is not a string metric is cast to a bag metric; other kinds fail
			// with ClassCastException.
			if (metric instanceof IStringMetric)
				score = ((IStringMetric) metric).getSimScore(name1, name2);
			else
				score = (float) ((IBagsMetric) metric).getBagScore(tokenizer.tokenize(name1).toArray(new String[0]),
						tokenizer.tokenize(name2).toArray(new String[0]));
			record.addEntry(metric.getMetricName(), score);
		}
		return record;
	}
}
