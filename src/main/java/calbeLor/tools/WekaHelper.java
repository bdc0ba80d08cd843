package calbeLor.tools;

import weka.classifiers.Classifier;
import weka.core.Capabilities.Capability;
import weka.core.Instance;
import weka.core.Instances;
import weka.core.converters.ConverterUtils.DataSource;

import calbeLor.system.Configs;

/**
 * Weka classifiers and data sets as the matchers use them: the class is the last attribute, and a
 * class value of 1 (for a nominal class, its second value) means the two elements match.
 */
public class WekaHelper {

	/**
	 * Configs.NOMINAL for a classifier that predicts a nominal class, else Configs.NUMERIC.
	 */
	public static int getClassifierType(Classifier classifier) {
		// A classifier that handles both nominal and numeric classes counts as nominal.
		if (classifier.getCapabilities().handles(Capability.NOMINAL_CLASS))
			return Configs.NOMINAL;
		return Configs.NUMERIC;
	}

	/**
	 * Reads an ARFF file; the class is its last attribute unless the file says otherwise.
	 */
	public static Instances getInstances(String arffPath) throws Exception {
		Instances data = DataSource.read(arffPath);
		// classIndex is -1 when the file sets none.
		if (data.classIndex() < 0)
			data.setClassIndex(data.numAttributes() - 1);
		return data;
	}

	/**
	 * Tests a built classifier: an instance is predicted a match when its score (the probability of
	 * the match class, or the numeric prediction) reaches threshold.
	 *
	 * @return precision, recall, F-measure, true positives, false positives, false negatives
	 */
	public static double[] EvaluateModel(Classifier model, Instances testing, double threshold) throws Exception {
		boolean nominal = testing.classAttribute().isNominal();
		double tp = 0, fp = 0, fn = 0;
		for (int i = 0; i < testing.numInstances(); i++) {
			Instance instance = testing.instance(i);
			// Index 1 is the second class value, the match class under the 0,1 header.
			double score = nominal ? model.distributionForInstance(instance)[1] : model.classifyInstance(instance);
			boolean predicted = score >= threshold;
			// Above 0.5 means a numeric class of 1 or the nominal value at index 1.
			boolean actual = instance.classValue() > 0.5;
			if (predicted && actual)
				tp++;
			else if (predicted)
				fp++;
			else if (actual)
				fn++;
		}
		// True negatives are not counted; an empty side gives 0 instead of NaN.
		double precision = tp + fp == 0 ? 0 : tp / (tp + fp);
		double recall = tp + fn == 0 ? 0 : tp / (tp + fn);
		double fmeasure = precision + recall == 0 ? 0 : 2 * precision * recall / (precision + recall);
		return new double[] { precision, recall, fmeasure, tp, fp, fn };
	}
}
