package calbeLor.main.oaei.sys;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import uk.ac.shef.wit.simmetrics.similaritymetrics.JaroWinkler;
import uk.ac.shef.wit.simmetrics.similaritymetrics.Levenshtein;
import uk.ac.shef.wit.simmetrics.similaritymetrics.QGramsDistance;
import weka.classifiers.Classifier;
import weka.classifiers.bayes.NaiveBayes;
import weka.classifiers.functions.Logistic;
import weka.classifiers.trees.J48;
import weka.classifiers.trees.SimpleCart;

import calbeLor.engine.IMatcher;
import calbeLor.engine.level1.AnnotationLabelsMatcher;
import calbeLor.engine.level1.LabelMatcher3;
import calbeLor.simlib.ext.ASimFunction;
import calbeLor.simlib.ext.SoundexAndAbbreviation;
import calbeLor.simlib.linguistic.Identical;
import calbeLor.simlib.linguistic.SequenceIndentical;
import calbeLor.simlib.linguistic.SimMetricWrapper;
import calbeLor.system.Configs;

/**
 * Settings of the OAEI runs and of the learners.
 */
public class YAMSetting {
	/** Trained data and evaluation results. */
	public static String REPOSITORY = "data/repository/";

	/**
	 * Training data of MLModel (nominal class, 1 for a mapping): one record per element pair of a
	 * training scenario, one feature per matcher of defMatchers, named as the matcher.
	 */
	public static String NOM_TRAIN_ARFF = REPOSITORY + "train_nominal.arff";

	/** The matchers whose scores are the features of the learners. */
	public static List<IMatcher> defMatchers = Arrays.<IMatcher> asList(
			new LabelMatcher3(new SimMetricWrapper(new Levenshtein()), 0, true),
			new LabelMatcher3(new SimMetricWrapper(new JaroWinkler()), 0, true),
			new LabelMatcher3(new SimMetricWrapper(new QGramsDistance()), 0, false),
			new AnnotationLabelsMatcher(new SequenceIndentical(new ASimFunction(new Identical()))),
			new AnnotationLabelsMatcher(new SoundexAndAbbreviation()));

	/** The classifiers compared by ModelEvaluation. */
	public static List<Classifier> listDefModels = Arrays.<Classifier> asList(new J48(), new SimpleCart(), new NaiveBayes(),
			new Logistic());

	/** Creates the folders the runs write to. */
	public static boolean init() {
		// Stays true only if every folder ends up existing.
		boolean ok = true;
		// The compound assignment always evaluates its right side, so each folder is tried even
		// after a failure.
		for (String dir : new String[] { Configs.ALIGN_DIR, Configs.TMP_DIR, REPOSITORY }) {
			File folder = new File(dir);
			// mkdirs returns false for a folder that already exists, so isDirectory is checked
			// first. A path taken by a plain file counts as a failure.
			ok &= folder.isDirectory() || folder.mkdirs();
		}
		// No exception on failure: callers must check the result.
		return ok;
	}
}
