package calbeLor.main.oaei.run;

import java.util.Iterator;

import weka.classifiers.Classifier;
import weka.core.Instance;
import weka.core.Instances;

import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingRecord;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.learner.PrepareRawData;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.main.oaei.sys.YAMSetting;
import calbeLor.system.Configs;
import calbeLor.tools.WekaHelper;

/**
 * A classifier trained on YAMSetting.NOM_TRAIN_ARFF, whose features are the scores of
 * YAMSetting.defMatchers, deciding which records of a raw data table are mappings.
 */
public class MLModel extends AEvaluatedMatcher {
	/** Static: when set, predictions are reduced to a 1:1 alignment (extractOneToOne). */
	public static boolean MAPPING_EXTRACTION = false;

	/**
	 * Trained once in the constructor, on the classifier instance passed in; that instance is then
	 * used for every prediction.
	 */
	private Classifier classifier;
	private Instances header;

	public MLModel(Classifier classifier) {
		this.classifier = classifier;
		try {
			// A training file that cannot be read or learned from stops construction with an
			// IllegalStateException.
			Instances training = WekaHelper.getInstances(YAMSetting.NOM_TRAIN_ARFF);
			classifier.buildClassifier(training);
			// An empty copy of the training set keeps its attribute layout, so prediction
			// instances line up with the trained features.
			header = new Instances(training, 0);
		} catch (Exception e) {
			throw new IllegalStateException("MLModel: cannot train on " + YAMSetting.NOM_TRAIN_ARFF, e);
		}
	}

	/**
	 * Each feature is read from the record's score of the same name (missing when it has none). A
	 * record is kept, scored by its match probability (or numeric prediction), when that reaches 0.5.
	 */
	public GMappingTable<String> predict(GMappingTable<String> records) {
		GMappingTable<String> founds = new GMappingTable<String>();
		// For a nominal class, index 1 of the distribution is read as the mapping class, so that
		// class value must come second in the ARFF.
		boolean nominal = header.classAttribute().isNominal();
		for (Iterator<GMapping<String>> it = records.getIterator(); it.hasNext();) {
			GMappingRecord<String> record = (GMappingRecord<String>) it.next();
			// Weka starts every value as missing, so features without a score and the class stay
			// missing.
			Instance instance = new Instance(header.numAttributes());
			// Without the dataset the classifier cannot see the attribute types or the class
			// index.
			instance.setDataset(header);
			for (int i = 0; i < header.numAttributes(); i++) {
				float score = record.getSimScoreByMethod(header.attribute(i).name());
				if (i != header.classIndex() && score != Configs.NO_VALUE)
					instance.setValue(i, score);
			}
			try {
				// A record the classifier fails on is printed and skipped; the other records are
				// still scored.
				double score = nominal ? classifier.distributionForInstance(instance)[1] : classifier.classifyInstance(instance);
				if (score >= Configs.AVERAGE)
					founds.addMapping(new GMappingScore<String>(record.getEl1(), record.getEl2(), (float) Math.min(score, 1.0)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Extraction comes after the threshold, so it only chooses among kept records.
		if (MAPPING_EXTRACTION)
			founds = extractOneToOne(founds);
		return founds;
	}

	@Override
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2) {
		// The features are looked up by score name, so defMatchers must match the features of
		// NOM_TRAIN_ARFF.
		return predict(PrepareRawData.buildFullTable(YAMSetting.defMatchers, onto1, onto2));
	}

	@Override
	public String getMatcherName() {
		// For example "MLModel-J48".
		return getClass().getSimpleName() + "-" + classifier.getClass().getSimpleName();
	}
}
