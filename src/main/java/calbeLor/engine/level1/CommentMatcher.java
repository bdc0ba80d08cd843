/*
 * Scores pairs of ontology elements by the cosine similarity of TF-IDF vectors built from their
 * comments, all held in one IRModel. Each ontology-level method keeps the same order: add each
 * element's comment as a document keyed by its URI string, optimize, build the TF-IDF matrix, run
 * the set-level predict for each pair of element kinds, then reset the model. The set-level
 * predict only reads vectors, so calling it on its own needs a model that is already indexed and
 * built. Pairs with no vector or a NaN cosine still get a mapping, scored Configs.UN_KNOWN.
 */
package calbeLor.engine.level1;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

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
import svd.VectorUtils;

/**
 * @description         : Matching elements based on their comments. This class use the IRModel as the state-of-the-art VS model with Snowball tools.
 * 						  Note that, the corpus is the collection of all elements' comments.
 * @see               : For instantiation details, see documentations in IRModel.class
 */
public class CommentMatcher implements IEMatcher{
	
	private boolean useSnowball;
	private String indexPath;
	/**
	 * Shared by every method: documents added by indexElement and the matrix from buildMatrix stay
	 * here until reset is called.
	 */
	private IRModel model;
	private float threshold = Configs.VDOC_THRESHOLD;
	
	
	/**
	 * A non-null indexPath selects the getInstance overload that takes a path; null selects the
	 * one taking only the snowball flag.
	 */
	public CommentMatcher(String indexPath, boolean useSnowball){
		this.useSnowball = useSnowball;
		this.indexPath = indexPath;
		if (indexPath != null){
			model = IRModel.getInstance(indexPath,useSnowball);
		}
		else{
			model = IRModel.getInstance(useSnowball);
		}
	}
	
	public void setThreshold(float threshold){
		this.threshold = threshold;
	}
	
	// this is the flow of indexing in VS model
	private void indexElement(IElement element){
		String conceptURI = element.toString();
		String conceptComment = element.getComment();
		// The URI string is the document key, which is why predict looks vectors up with
		// element.toString().
		model.addDocument(conceptURI, conceptComment);
	}
	
	private void indexElements(Set<IElement> elements){
		for (IElement element : elements){
			indexElement(element);
		}
	}
	
	/**
	 * Classes, object properties and data properties of both ontologies all go into one corpus, so
	 * the IDF weights span every kind and both sides.
	 */
	public void indexOntology(OntoBuffer onto, String owner){
			indexElements(onto.getNamedElements(Configs.E_CLASS));
			indexElements(onto.getNamedElements(Configs.E_OBJPROP));
			indexElements(onto.getNamedElements(Configs.E_DATAPROP));
	}
	
	public void commitIndex(){
		model.optimize();
	}
		
	@Override
	public GMappingTable<String> predict(Set<IElement> set1, Set<IElement> set2) {
		GMappingTable<String> table = new GMappingTable<String>();
		Map<String, float[]> cache = new HashMap<>();
		for (IElement element1 : set1){
    		String uri1 = element1.toString();
    		// Elements with a standard prefix or no namespace are skipped and get no mapping at
    		// all, unlike pairs that only lack a vector.
    		if (Supports.isStandard(Supports.getPrefix(uri1)) 
    				|| Supports.isNoNS(uri1)){
    			continue;
    		}
    		float[] vec1 = model.getTermVector(uri1);
    		for (IElement element2 : set2){
    			String uri2 = element2.toString();
    			if (Supports.isStandard(Supports.getPrefix(uri2)) 
    				|| Supports.isNoNS(uri2)){
    				continue;
    			}
    			// Target vectors are fetched once per URI and reused for every later source
    			// element, so when every vector exists a 3 by 4 comparison makes 3 plus 4 lookups
    			// instead of 3 plus 12.
    			float[] vec2 = cache.get(uri2); // we hope this can speed up
    			if (vec2 == null){
    				vec2 = model.getTermVector(uri2);
    				cache.put(uri2, vec2);
    			}
    			// A missing vector on either side still records the pair, so each non-skipped pair
    			// gets exactly one mapping: 3 source and 4 target elements give 12.
    			if (vec1 == null || vec2 == null){
    				float score = Configs.UN_KNOWN;
    				GMapping<String> mapping = new GMappingScore<String>(uri1,uri2,score);
    				table.addMapping(mapping);
    				continue;
    			}
    			float score = VectorUtils.CosineMeasure(vec1, vec2);
    			// A NaN cosine is stored as UN_KNOWN rather than being dropped.
    			if (!Float.isNaN(score)){
    				GMapping<String> mapping = new GMappingScore<String>(uri1,uri2,score);
    				table.addMapping(mapping);
    			}
    			else{
    				score = Configs.UN_KNOWN;
    				GMapping<String> mapping = new GMappingScore<String>(uri1,uri2,score);
    				table.addMapping(mapping);
    			}
    		}
    	}
		return table;
	}

	@Override
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2, int entityType1, int entityType2) {
		GMappingTable<String> table = new GMappingTable<String>();
		Set<IElement> set1 = onto1.getNamedElements(entityType1);
		Set<IElement> set2 = onto2.getNamedElements(entityType2);
		indexElements(set1);
		indexElements(set2);
		// Same order as the ontology-level methods, but only the two requested element sets are in
		// the corpus.
		commitIndex();
		// A failure in buildMatrix is only printed; scoring and reset still run.
		try {
			model.buildMatrix(Configs.WeightTypes.TFIDF);
		} catch (Exception e) {
			e.printStackTrace();
		}
		table.addMappings(predict(set1,set2));
		model.reset();
		return table;
	}
	
	@Override
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2) {
		if (Configs.INFO){
			System.out.println("STARTING COMMENT MATCHER.....");
		}
		GMappingTable<String> table = new GMappingTable<String>();
		indexOntology(onto1, Configs.SOURCE);
		indexOntology(onto2, Configs.TARGET);
		commitIndex();
		try {
			model.buildMatrix(Configs.WeightTypes.TFIDF);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Kinds are matched like with like; the mixed object/data property passes run in both
		// directions only when MIX_PROP_MATCHING is set.
		table.addMappings(predict(onto1.getNamedElements(Configs.E_CLASS),onto2.getNamedElements(Configs.E_CLASS)));
		table.addMappings(predict(onto1.getNamedElements(Configs.E_OBJPROP),onto2.getNamedElements(Configs.E_OBJPROP)));
		table.addMappings(predict(onto1.getNamedElements(Configs.E_DATAPROP),onto2.getNamedElements(Configs.E_DATAPROP)));
		if (Configs.MIX_PROP_MATCHING){
			table.addMappings(predict(onto1.getNamedElements(Configs.E_OBJPROP),onto2.getNamedElements(Configs.E_DATAPROP)));
			table.addMappings(predict(onto1.getNamedElements(Configs.E_DATAPROP),onto2.getNamedElements(Configs.E_OBJPROP)));
		}
		// Reset comes after every pass, since all passes read vectors from the same built matrix.
		model.reset();
		if (Configs.INFO){
			System.out.println("FINISH COMMENT MATCHER.");
		}
		return table;
	}

	@Override
	public OntoMappingTable getOntoMappings(OntoBuffer onto1, OntoBuffer onto2){
		if (Configs.INFO){
			System.out.println("STARTING COMMENT MATCHER.....");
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
		// Same pipeline as predict(onto1, onto2), but each kind keeps its own table; mixpropTable
		// merges both mixed directions and is left unassigned when mixing is off.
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
			System.out.println("FINISH COMMENT MATCHER.");
		}
		return ontoTable;
	}
	
	@Override
	public String getMatcherName(){
		return getClass().getSimpleName();
	}
}
