package calbeLor.main.oaei.run;

import weka.classifiers.trees.J48;

import main.YAMOptions;

import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.engine.IMatcher;
import calbeLor.engine.level1.IndividualProfileMatcher;
import calbeLor.engine.level1.ProfileMatcher;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.selector.SelectThreshold;
import calbeLor.selector.SelectWithPriority;
import calbeLor.system.Configs;

/**
 * The element-level matcher: the names and labels (SIAMatcher, or with YAMOptions.ML_METHOD the
 * MLModel over YAMSetting.defMatchers) first; then, for the elements still unmapped, the pairs of
 * element profiles (YAMOptions.IR_METHOD) and of instance profiles (YAMOptions.IB_METHOD) whose
 * cosine reaches Configs.VDOC_THRESHOLD.
 */
public class EMatcher extends AEvaluatedMatcher {
	/** Static: when set, the mappings are reduced to a 1:1 alignment (extractOneToOne). */
	public static boolean MAPPING_EXTRACTION = false;

	private static EMatcher instance = null;

	private SIAMatcher labelMatcher = new SIAMatcher();
	private MLModel mlmodel = null;
	private IMatcher profileMatcher = new ProfileMatcher(null, true);
	private IMatcher individualMatcher = new IndividualProfileMatcher(null, true);

	private EMatcher() {
	}

	public static EMatcher getInstance() {
		// Created lazily; every caller shares this instance and the matchers it holds.
		if (instance == null)
			instance = new EMatcher();
		return instance;
	}

	@Override
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2) {
		GMappingTable<String> founds;
		if (YAMOptions.ML_METHOD) {
			// Built on first use and reused afterwards, even if the options change later.
			if (mlmodel == null)
				mlmodel = new MLModel(new J48());
			founds = mlmodel.predict(onto1, onto2);
		} else
			founds = labelMatcher.predict(onto1, onto2);
		if (YAMOptions.IR_METHOD)
			founds = SelectWithPriority.select(founds, candidates(profileMatcher.predict(onto1, onto2)));
		if (YAMOptions.IB_METHOD)
			founds = SelectWithPriority.select(founds, candidates(individualMatcher.predict(onto1, onto2)));
		// Extraction runs last, over every source combined.
		if (MAPPING_EXTRACTION)
			founds = extractOneToOne(founds);
		return founds;
	}

	private static GMappingTable<String> candidates(GMappingTable<String> table) {
		return new SelectThreshold(Configs.VDOC_THRESHOLD).select(table);
	}
}
