/*
 * Scores pairs of ontology elements by the cosine similarity of TF-IDF vectors built from each
 * element's instance profile, using one IRModel as the shared corpus. The ontology-level methods
 * index every named class, object property and data property of both ontologies, optimize, build
 * the matrix, score each kind pair through the set-level predict, then reset the model. When the
 * static MARKED flag is on, scored pairs that reach the threshold are tagged Configs.MARKED and
 * counted in a static counter shared by all instances.
 */
package calbeLor.engine.level1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import svd.VectorUtils;

import calbeLor.datatypes.interfaces.IElement;
import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.datatypes.mapping.OntoMappingTable;
import calbeLor.engine.IEMatcher;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.system.Configs;
import calbeLor.system.IRModel;
import calbeLor.tools.Supports;

/**
 * @description : Matching elements based on their instance profiles.
 * @see : For more information about TF/IDF tools, see documentations in
 *      IRModel.class
 * @see : Please note that Cosine Similarity is the default similarity metric in this case
 * @see : This class use the IRModel as the state-of-the-art VS model with Snowball tools
 */
public class IndividualProfileMatcher implements IEMatcher{
	
	/**
	 * Gets a debug line each time a mapping is marked.
	 */
	public static Logger logger = Logger.getLogger(IndividualProfileMatcher.class);

	// for information retrieval
	private boolean useSnowball;
	private String indexPath;
	private IRModel model;
	/**
	 * Read only by the marking step in predict; a score equal to it counts as reaching it.
	 */
	private float threshold = Configs.VDOC_THRESHOLD;

	/**
	 * Static, so the count grows over every call and every instance; nothing here resets it.
	 */
	static int numberMarked = 0;
	/**
	 * Public static switch read inside predict, so setting it affects all instances at once.
	 */
	public static boolean MARKED = false;

	public IndividualProfileMatcher(final String indexPath, final boolean useSnowball) {
		this.useSnowball = useSnowball;
		this.indexPath = indexPath;
		if (indexPath != null) {
			model = IRModel.getInstance(indexPath, useSnowball);
		} else {
			model = IRModel.getInstance(useSnowball);
		}
	}

	public void setThreshold(final float threshold) {
		this.threshold = threshold;
	}

	public float getThreshold() {
		return threshold;
	}

	// this is the flow of indexing in VS model
	private void indexElement(final IElement element) {
		final String conceptURI = element.toString();
		// The instance profile is the document text and the URI string its key; predict retrieves
		// vectors by that same key.
		final String conceptProfile = element.getInstanceProfile();
		model.addDocument(conceptURI, conceptProfile);
	}

	private void indexElements(final Set<IElement> elements) {
		for (final IElement element : elements) {
			indexElement(element);
		}
	}

	public void indexOntology(final OntoBuffer onto, String owner) {
		// All three kinds join one corpus with the other ontology's elements, so IDF weights are
		// computed over both ontologies together.
		indexElements(onto.getNamedElements(Configs.E_CLASS));
		indexElements(onto.getNamedElements(Configs.E_OBJPROP));
		indexElements(onto.getNamedElements(Configs.E_DATAPROP));
	}
	
	public void commitIndex() {
		model.optimize();
	}

	@Override
	public GMappingTable<String> predict(final Set<IElement> set1, final Set<IElement> set2) {
		final GMappingTable<String> table = new GMappingTable<>();
		final Map<String, float[]> cache = new HashMap<>();
		for (final IElement element1 : set1) {
			final String uri1 = element1.toString();
			// Standard-prefix and namespace-less elements are skipped entirely and appear in no
			// mapping.
			if (Supports.isStandard(Supports.getPrefix(uri1)) || Supports.isNoNS(uri1)) {
				continue;
			}
			final float[] vec1 = model.getTermVector(uri1);
			for (final IElement element2 : set2) {
				final String uri2 = element2.toString();
				if (Supports.isStandard(Supports.getPrefix(uri2)) || Supports.isNoNS(uri2)) {
					continue;
				}
				// Each target vector is fetched once and reused across all source elements when it
				// exists.
				float[] vec2 = cache.get(uri2); // we hope this can speed up
				if (vec2 == null) {
					vec2 = model.getTermVector(uri2);
					cache.put(uri2, vec2);
				}
				// A missing vector on either side still yields one mapping scored UN_KNOWN, so 3
				// by 4 non-skipped elements give 12 mappings.
				if (vec1 == null || vec2 == null) {
					final float score = Configs.UN_KNOWN;
					final GMapping<String> mapping = new GMappingScore<>(uri1, uri2, score);
					table.addMapping(mapping);
					continue;
				}
				final float score = VectorUtils.CosineMeasure(vec1, vec2);
				if (!Float.isNaN(score)) {
					GMapping<String> mapping = new GMappingScore<>(uri1,uri2,score);
					
					// Example with threshold 0.6: a cosine of 0.75 is marked and bumps
					// numberMarked, 0.4 is added unmarked. UN_KNOWN pairs are never marked.
					if (MARKED){// mark if need
						if (score >= threshold) {
							numberMarked++;
							
							logger.debug("Number marked a mapping as TRUE : "+ numberMarked);
							
							mapping.setType(Configs.MARKED);
						}
					}
					
					table.addMapping(mapping);
				} else {
					// A NaN cosine is kept as an UN_KNOWN pair instead of being dropped.
					final GMapping<String> mapping = new GMappingScore<>(uri1, uri2, Configs.UN_KNOWN);
					table.addMapping(mapping);
				}
			}
		}
		return table;
	}

	@Override
	public GMappingTable<String> predict(final OntoBuffer onto1, final OntoBuffer onto2, final int entityType1,
			final int entityType2) {
		final GMappingTable<String> table = new GMappingTable<>();
		final Set<IElement> set1 = onto1.getNamedElements(entityType1);
		final Set<IElement> set2 = onto2.getNamedElements(entityType2);
		indexElements(set1);
		indexElements(set2);
		// Only the two requested sets are indexed here, then the usual optimize, build, score and
		// reset order follows.
		commitIndex();
		// A buildMatrix failure is only printed; scoring and reset still go ahead.
		try {
			model.buildMatrix(Configs.WeightTypes.TFIDF);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		table.addMappings(predict(set1,set2));
		model.reset();
		return table;
	}
	
	@Override
	public GMappingTable<String> predict(final OntoBuffer onto1, final OntoBuffer onto2) {
		if (Configs.INFO){
			System.out.println("STARTING PROFILE MATCHER.....");
		}
		final GMappingTable<String> table = new GMappingTable<>();
		indexOntology(onto1, Configs.SOURCE);
		indexOntology(onto2, Configs.TARGET);
		commitIndex();
		try {
			model.buildMatrix(Configs.WeightTypes.TFIDF);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		table.addMappings(predict(onto1.getNamedElements(Configs.E_CLASS),onto2.getNamedElements(Configs.E_CLASS)));
		table.addMappings(predict(onto1.getNamedElements(Configs.E_OBJPROP),onto2.getNamedElements(Configs.E_OBJPROP)));
		table.addMappings(predict(onto1.getNamedElements(Configs.E_DATAPROP),onto2.getNamedElements(Configs.E_DATAPROP)));
		// Mixed object/data property passes run in both directions only when MIX_PROP_MATCHING is
		// set.
		if (Configs.MIX_PROP_MATCHING){
			table.addMappings(predict(onto1.getNamedElements(Configs.E_OBJPROP),onto2.getNamedElements(Configs.E_DATAPROP)));
			table.addMappings(predict(onto1.getNamedElements(Configs.E_DATAPROP),onto2.getNamedElements(Configs.E_OBJPROP)));
		}
		// Reset follows every pass because all passes read from the same built matrix.
		model.reset();
		if (Configs.INFO){
			System.out.println("FINISH PROFILE MATCHER.");
		}
		return table;
	}
	

	@Override
	public OntoMappingTable getOntoMappings(final OntoBuffer onto1, final OntoBuffer onto2){
		if (Configs.INFO){
			System.out.println("STARTING PROFILE MATCHER.....");
		}
		OntoMappingTable ontoTable = new OntoMappingTable();
		indexOntology(onto1, Configs.SOURCE);
		indexOntology(onto2, Configs.TARGET);
		commitIndex();
		try {
			model.buildMatrix(Configs.WeightTypes.TFIDF);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Same pipeline, but each kind keeps its own table; mixpropTable merges both mixed
		// directions and stays unassigned when mixing is off.
		ontoTable.conceptTable = predict(onto1.getNamedElements(Configs.E_CLASS),onto2.getNamedElements(Configs.E_CLASS));
		ontoTable.objpropTable = predict(onto1.getNamedElements(Configs.E_OBJPROP),onto2.getNamedElements(Configs.E_OBJPROP));
		ontoTable.datapropTable = predict(onto1.getNamedElements(Configs.E_DATAPROP),onto2.getNamedElements(Configs.E_DATAPROP));
		if (Configs.MIX_PROP_MATCHING){
			GMappingTable<String> mixtable = predict(onto1.getNamedElements(Configs.E_OBJPROP),onto2.getNamedElements(Configs.E_DATAPROP));
			mixtable.addMappings(predict(onto1.getNamedElements(Configs.E_DATAPROP),onto2.getNamedElements(Configs.E_OBJPROP)));
			ontoTable.mixpropTable = mixtable;
		}
		model.reset();
		if (Configs.INFO){
			System.out.println("FINISH PROFILE MATCHER.");
		}
		return ontoTable;
	}
	
	@Override
	public String getMatcherName() {
		return getClass().getSimpleName();
	}
}
