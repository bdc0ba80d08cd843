/*
 * Trains Weka classifiers on names.arff and wraps them in a NameMatcher together with three name
 * metrics. The matcher is then run on the source and target ontologies shared with
 * ProfileMatchersTest. A J48 tree gives 0/1 scores that separate name variants from different
 * names. A LinearRegression model trained on a numeric copy of the same rows gives raw predictions
 * above 1, which appear capped at 1 in the table, and graded scores in between.
 */
package calbeLor.engine.level1;

import static calbeLor.engine.level1.ProfileMatchersTest.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import uk.ac.shef.wit.simmetrics.similaritymetrics.JaroWinkler;
import uk.ac.shef.wit.simmetrics.similaritymetrics.Levenshtein;
import weka.classifiers.Classifier;
import weka.classifiers.functions.LinearRegression;
import weka.classifiers.trees.J48;
import weka.core.Instance;
import weka.core.Instances;

import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.simlib.general.IMetric;
import calbeLor.simlib.linguistic.Identical;
import calbeLor.simlib.linguistic.SimMetricWrapper;
import calbeLor.simlib.linguistic.bags.BagsMetricImp;
import calbeLor.system.Configs;
import calbeLor.tools.Transformer;
import calbeLor.tools.WekaHelper;

public class NameMatcherTest {
	// the features of names.arff, in its order
	private List<IMetric> metrics = Arrays.<IMetric> asList(new SimMetricWrapper(new Levenshtein()),
			new SimMetricWrapper(new JaroWinkler()), new BagsMetricImp(new Identical()));

	/**
	 * Trains the classifier first; the NameMatcher only wraps the already built model with the
	 * metric list.
	 */
	private NameMatcher train(Classifier classifier, Instances data) throws Exception {
		classifier.buildClassifier(data);
		return new NameMatcher(classifier, metrics);
	}

	@BeforeClass
	public static void loadOntologies() {
		// Loads the static source and target ontologies declared in ProfileMatchersTest.
		load();
	}

	@Test
	public void j48OnNameMetricsMatchesNameVariants() throws Exception {
		NameMatcher matcher = train(new J48(), WekaHelper.getInstances("src/test/resources/ir/names.arff"));
		GMappingTable<String> table = matcher.predict(source, target);
		// A decision tree's scores are class values, so the expected scores here are exactly 1 or
		// 0.
		assertEquals(1f, score(table, "Person", "Person"), 0);
		assertEquals(1f, score(table, "hasTitle", "title"), 0);
		assertEquals(0f, score(table, "Author", "Writer"), 0);
		assertEquals(1f, matcher.predict(A + "paper_title", B + "paperTitle", true), 0);
	}

	@Test
	public void regressionScoresAreCappedAtOne() throws Exception {
		Instances nominal = WekaHelper.getInstances("src/test/resources/ir/names.arff");
		List<String> fields = new ArrayList<String>();
		for (IMetric metric : metrics)
			fields.add(metric.getMetricName());
		// Builds a header with a numeric class from the metrics' names, so a regression learner
		// can be trained on it.
		Instances numeric = Transformer.makeHeader(fields, Configs.NUMERIC);
		for (int i = 0; i < nominal.numInstances(); i++)
			numeric.add(new Instance(1, nominal.instance(i).toDoubleArray()));
		NameMatcher matcher = train(new LinearRegression(), numeric);
		assertTrue(matcher.predict("Person", "Person", false) > 1);
		GMappingTable<String> table = matcher.predict(source, target);
		assertEquals(1f, score(table, "Person", "Person"), 0);
		boolean between = false;
		// At least one score must fall strictly between 0.1 and 0.9, which shows the regression
		// gives graded values rather than just 0 or 1.
		for (Iterator<GMapping<String>> it = table.getIterator(); it.hasNext();) {
			float s = ((GMappingScore<String>) it.next()).getSimScore();
			between |= s > 0.1 && s < 0.9;
		}
		assertTrue(between);
	}
}
