/*
 * Trains a J48 tree on an ARFF file, then checks WekaHelper's threshold-based evaluation and how
 * it tells a classifier with a nominal class from one with a numeric class.
 */
package calbeLor.tools;

import static org.junit.Assert.*;

import org.junit.Test;

import weka.classifiers.functions.LinearRegression;
import weka.classifiers.trees.J48;

import calbeLor.system.Configs;

public class WekaHelperTest {

	@Test
	public void evaluateModelCountsPredictionsReachingTheThreshold() throws Exception {
		J48 j48 = new J48(); // learns MIdentical <= 0: 0 (11/1), else 1
		j48.buildClassifier(WekaHelper.getInstances("src/test/resources/ir/names.arff"));
		weka.core.Instances testing = WekaHelper.getInstances("src/test/resources/ir/names-test.arff");
		double[] r = WekaHelper.EvaluateModel(j48, testing, 0.5);
		// Same layout as alignment evaluation: precision 2/3 and recall 2/3 come from 2 true
		// positives, 1 false positive and 1 false negative.
		assertArrayEquals(new double[] { 2 / 3.0, 2 / 3.0, 2 / 3.0, 2, 1, 1 }, r, 1e-9);
		// the 0 leaf still gives the match class 1/11
		r = WekaHelper.EvaluateModel(j48, testing, 0.05);
		// At 0.05 the low leaf counts as a match: 3 true and 2 false positives with none missed
		// give precision 3/5, recall 1 and F 0.75.
		assertArrayEquals(new double[] { 0.6, 1, 0.75, 3, 2, 0 }, r, 1e-9);
	}

	@Test
	public void classifierTypeFollowsTheClassTheClassifierHandles() {
		assertEquals(Configs.NOMINAL, WekaHelper.getClassifierType(new J48()));
		assertEquals(Configs.NUMERIC, WekaHelper.getClassifierType(new LinearRegression()));
	}
}
