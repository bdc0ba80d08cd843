package calbeLor.main.oaei.run;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.net.URL;

import main.YAMOptions;

import calbeLor.constraints.SimpleSemanticConstraint;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.selector.SelectThreshold;
import calbeLor.selector.SelectWithPriority;
import calbeLor.system.Configs;
import calbeLor.tools.AlignmentHelper;

/**
 * The matcher of small ontologies: the EMatcher mappings, to which similarity flooding seeded with
 * them (SMatcher, YAMOptions.SP_METHOD) adds the propagated mappings of still unmapped elements;
 * then the semantic constraint (YAMOptions.SV_METHOD or Configs.SEMATIC_CONSTRAINT) and,
 * with MAPPING_EXTRACTION, a 1:1 extraction.
 */
public class YAM extends AEvaluatedMatcher {
	/** Static: prints the number of mappings after each step. */
	public static boolean DEBUG = false;
	/** Static: writes the mappings after each step to TMP_DIR/YAM_step.txt. */
	public static boolean PRINT = false;
	/** Static: when set, the mappings are reduced to a 1:1 alignment (extractOneToOne). */
	public static boolean MAPPING_EXTRACTION = false;

	/** Propagated mappings scoring less (the best scores 1) are not added. */
	private static final double SF_THRESHOLD = 0.1;

	private static YAM instance = null;

	private SMatcher smatcher = new SMatcher();

	private YAM() {
	}

	/**
	 * Created on first call; the static flags are read on every predict call.
	 */
	public static YAM getInstance() {
		if (instance == null)
			instance = new YAM();
		return instance;
	}

	@Override
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2) {
		// These mappings seed the propagation and take priority over it.
		GMappingTable<String> founds = EMatcher.getInstance().predict(onto1, onto2);
		trace("EMatcher", founds);
		if (YAMOptions.SP_METHOD) {
			// Propagation needs the EMatcher mappings, so it must run after them.
			GMappingTable<String> propagated = smatcher.predict(onto1, onto2, founds);
			// Only the propagated mappings are thresholded; an EMatcher mapping is kept whatever
			// its score. A propagated mapping is added only when neither of its elements is
			// already mapped.
			founds = SelectWithPriority.select(founds, new SelectThreshold(SF_THRESHOLD).select(propagated));
			trace("SMatcher", founds);
		}
		// The constraint sees the merged table, so propagated mappings are checked too.
		if (YAMOptions.SV_METHOD || Configs.SEMATIC_CONSTRAINT) {
			founds = SimpleSemanticConstraint.select(founds, onto1, onto2);
			trace("SimpleSemanticConstraint", founds);
		}
		// Extraction runs last, so it picks only among mappings that passed the constraint.
		if (MAPPING_EXTRACTION) {
			founds = extractOneToOne(founds);
			trace("MaxWeightAssignment", founds);
		}
		return founds;
	}

	/**
	 * The step name becomes part of a file name. A file that cannot be opened is reported and the
	 * run goes on.
	 */
	private static void trace(String step, GMappingTable<String> founds) {
		if (DEBUG)
			System.out.println("YAM: " + step + " : " + founds.getSize() + " mappings");
		if (PRINT) {
			try {
				founds.printOut(new FileOutputStream(Configs.TMP_DIR + "YAM_" + step + ".txt"), true);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/** The alignment of the two ontologies (file paths or URLs) in the RDF alignment format. */
	public String align(URL source, URL target) {
		OntoBuffer onto1 = new OntoBuffer(source.toString());
		OntoBuffer onto2 = new OntoBuffer(target.toString());
		// The ontology IRIs of the loaded ontologies head the alignment.
		return AlignmentHelper.convertGMappingTable2RDFAlignmentString(onto1.getOntologyIRI(), onto2.getOntologyIRI(),
				predict(onto1, onto2));
	}
}
