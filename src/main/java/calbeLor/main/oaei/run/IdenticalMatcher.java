package calbeLor.main.oaei.run;

import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.engine.IMatcher;
import calbeLor.engine.level1.AnnotationLabelsMatcher;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.simlib.linguistic.Identical;

/**
 * Maps elements having a name or a label in common, up to case and word separators.
 */
public class IdenticalMatcher extends AEvaluatedMatcher {
	/** Static: when set, the mappings are reduced to a 1:1 alignment (extractOneToOne). */
	public static boolean MAPPING_EXTRACTION = false;

	/**
	 * Unlike GenericMatcher, no threshold cut is applied here.
	 */
	private IMatcher matcher = new AnnotationLabelsMatcher(new Identical());

	@Override
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2) {
		GMappingTable<String> founds = matcher.predict(onto1, onto2);
		if (MAPPING_EXTRACTION)
			founds = extractOneToOne(founds);
		return founds;
	}
}
