package calbeLor.main.oaei.run;

import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.engine.IMatcher;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.selector.SelectThreshold;

/**
 * Any element matcher, its mappings cut at a threshold.
 */
public class GenericMatcher extends AEvaluatedMatcher {
	/** Static: when set, the kept mappings are reduced to a 1:1 alignment (extractOneToOne). */
	public static boolean MAPPING_EXTRACTION = false;

	private IMatcher matcher;
	private double threshold;

	public GenericMatcher(IMatcher matcher, double threshold) {
		this.matcher = matcher;
		this.threshold = threshold;
	}

	@Override
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2) {
		// The threshold cut comes first, so the optional 1:1 extraction sees only the kept pairs.
		GMappingTable<String> founds = new SelectThreshold(threshold).select(matcher.predict(onto1, onto2));
		if (MAPPING_EXTRACTION)
			founds = extractOneToOne(founds);
		return founds;
	}

	@Override
	public String getMatcherName() {
		// Result files and lines take the wrapped matcher's name, so two GenericMatchers over the
		// same matcher write to the same files.
		return matcher.getMatcherName();
	}
}
