/*
 * Scores pairs of ontology elements by similarity. Each element's full profile text is indexed as
 * a document in a shared IR model, a TF-IDF matrix is built, and each pair gets the cosine of its
 * two term vectors. Every ontology-level entry point runs the same sequence: index, optimize,
 * build the matrix, score source against target elements, then reset the model so the next run
 * starts empty. Pairs with a missing vector or a NaN cosine still get a mapping, scored
 * Configs.UN_KNOWN. When the static MARKED flag is on, pairs scoring at or above the threshold are
 * also tagged as marked.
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
 * The entry points fill the model and then reset it, so calls on one instance should run one at a
 * time.
 */
public class ProfileMatcher implements IEMatcher {
    /**
     * Profile matcher, construct full description for each element.
     * Then, use IR method to calculate similarity for each description pair.
     */

    static int numberMarked = 0;
    /**
     * Being static, this flag turns marking on or off for every ProfileMatcher at once. The
     * numberMarked counter above is likewise shared and keeps growing across calls.
     */
    public static boolean MARKED  = false;

    private boolean useSnowball; // if stemming is used.
    private String indexPath; // for the entire models (character based, tf, tf-idf,...)
    private IRModel model; // the VSM model

    /**
     * Read only when MARKED is true. A score equal to the threshold counts as marked.
     */
    private float threshold = Configs.VDOC_THRESHOLD; // threshold to set true mappings (marked mappings)

    public static Logger logger = Logger.getLogger(ProfileMatcher.class);

    /**
     * Constructor
     *
     * @param indexPath   index path, suppose each matcher has an individual index directory.
     * @param useSnowball if use stemming.
     */
    public ProfileMatcher(String indexPath, boolean useSnowball) {
        this.useSnowball = useSnowball;
        this.indexPath = indexPath;
        // A null path selects the getInstance overload without a directory. Otherwise the model is
        // tied to the given index directory.
        if (indexPath != null)
            model = IRModel.getInstance(indexPath, useSnowball);
        else{
            model = IRModel.getInstance(useSnowball);
        }
    }

    /**
     * Setting threshold
     * @param threshold
     */
    public void setThreshold(float threshold){
        this.threshold = threshold;
    }

    /**
     * Index an ontology element.
     *
     * @param element ontology element.
     */
    private void indexElement(IElement element) {
        // The element's toString value is the document key. predict asks for term vectors with the
        // same string, so the two must produce identical text.
        String conceptURI = element.toString();
        String conceptProfile = element.getProfile();

        model.addDocument(conceptURI, conceptProfile);
    }

    /**
     * Index and ontology elements.
     *
     * @param elements ontology elements.
     */
    private void indexElements(Set<IElement> elements) {
        for (IElement element : elements)
            indexElement(element);
    }

    /**
     * Index an ontology.
     *
     * @param onto  ontology buffer.
     * @param owner ontology role: source or target.
     */
    public void indexOntology(OntoBuffer onto, String owner) {
        // Classes, object properties and datatype properties all go into one model, so TF-IDF
        // weights are computed over every indexed document together.
        indexElements(onto.getNamedElements(Configs.E_CLASS));
        indexElements(onto.getNamedElements(Configs.E_OBJPROP));
        indexElements(onto.getNamedElements(Configs.E_DATAPROP));
    }

    /**
     * Indexing finished, optimize the index.
     */
    public void commitIndex() {
        // Must run after all documents are added and before buildMatrix, which is the order every
        // entry point follows.
        model.optimize();
    }

    /**
     * Adds one mapping for each source/target pair where both pass the namespace filter. The term
     * vectors come from the matrix, so buildMatrix must have run first.
     */
    @Override
    public GMappingTable<String> predict(Set<IElement> set1, Set<IElement> set2) {
        GMappingTable<String> table = new GMappingTable<String>();
        Map<String, float[]> cache_term_vectors = new HashMap<String, float[]>();
        for (IElement element1 : set1) {
            String uri1 = element1.toString();
            // Elements with a standard vocabulary prefix, or with no namespace, are skipped
            // entirely. They get no mapping at all, not even an UN_KNOWN one.
            if (Supports.isStandard(Supports.getPrefix(uri1)) || Supports.isNoNS(uri1))
                continue;

            // Fetched once per source element. A null here sends every pair of this element to the
            // UN_KNOWN branch.
            float[] vector1 = model.getTermVector(uri1);


            for (IElement element2 : set2) {
                String uri2 = element2.toString();
                if (Supports.isStandard(Supports.getPrefix(uri2)) || Supports.isNoNS(uri2))
                    continue;

                // Target vectors are cached by URI for the rest of this call. With 50 source and
                // 40 target elements, each non-null target vector is fetched once instead of 50
                // times.
                float[] vector2 = cache_term_vectors.get(uri2);
                if (vector2 == null) {
                    vector2 = model.getTermVector(uri2);
                    cache_term_vectors.put(uri2, vector2);
                }

                if (vector1 != null && vector2 != null) {
                    float score = VectorUtils.CosineMeasure(vector1, vector2);
                    if (!Float.isNaN(score)) {
                        GMapping<String> mapping = new GMappingScore<String>(uri1, uri2, score);
                        // Example: with threshold 0.7, a score of 0.7 marks the mapping and bumps
                        // the shared counter, while 0.69 leaves it unmarked. Both mappings are
                        // added.
                        if(MARKED) if(score >= threshold){
                            numberMarked++;
                            logger.debug("Number marked a mapping as TRUE : "+numberMarked);
                            mapping.setType(Configs.MARKED);
                        }
                        table.addMapping(mapping);
                    }
                    else{
                        // A NaN cosine is stored as Configs.UN_KNOWN so that the pair still
                        // appears in the table.
                        score = Configs.UN_KNOWN;
                        GMapping<String> mapping = new GMappingScore<String>(uri1, uri2, score);
                        table.addMapping(mapping);
                    }
                }
                else{
                    // The same fallback applies when either element has no term vector.
                    float score = Configs.UN_KNOWN;
                    GMapping<String> mapping = new GMappingScore<String>(uri1, uri2, score);
                    table.addMapping(mapping);
                }
            }
        }
        return table;
    }


    @Override
    public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2,
                                         int entityType1, int entityType2) {
        // Only the two requested element sets are indexed here, so the TF-IDF statistics come from
        // just these elements and not from the whole ontologies.
        GMappingTable<String> table = new GMappingTable<String>();
        Set<IElement> set1 = onto1.getNamedElements(entityType1);
        Set<IElement> set2 = onto2.getNamedElements(entityType2);

        indexElements(set1);
        indexElements(set2);

        this.commitIndex();

        try {
            // If building the matrix throws, the stack trace is printed and scoring goes ahead
            // anyway.
            model.buildMatrix(Configs.WeightTypes.TFIDF);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Scoring has to finish before the reset below, which clears the index for the next run.
        table.addMappings(this.predict(set1, set2));

        // clean the indexes in final step.
        model.reset();

        return table;

    }

    @Override
    public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2) {
        if (Configs.INFO)
            System.out.println("STARTING PROFILE MATCHER.....");

        GMappingTable<String> table = new GMappingTable<String>();

        // Both ontologies are indexed before the matrix is built, so each document's weights
        // reflect the combined collection.
        this.indexOntology(onto1, Configs.SOURCE);
        this.indexOntology(onto2, Configs.TARGET);

        this.commitIndex();

        try {
            model.buildMatrix(Configs.WeightTypes.TFIDF);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Classes, object properties and datatype properties are paired only with their own kind,
        // and every result lands in one table.
        table.addMappings(this.predict(onto1.getNamedElements(Configs.E_CLASS), onto2.getNamedElements(Configs.E_CLASS)));
        table.addMappings(this.predict(onto1.getNamedElements(Configs.E_OBJPROP), onto2.getNamedElements(Configs.E_OBJPROP)));
        table.addMappings(this.predict(onto1.getNamedElements(Configs.E_DATAPROP), onto2.getNamedElements(Configs.E_DATAPROP)));
        // When enabled, object properties are also scored against datatype properties, in both
        // directions.
        if(Configs.MIX_PROP_MATCHING){
            table.addMappings(this.predict(onto1.getNamedElements(Configs.E_OBJPROP), onto2.getNamedElements(Configs.E_DATAPROP)));
            table.addMappings(this.predict(onto1.getNamedElements(Configs.E_DATAPROP), onto2.getNamedElements(Configs.E_OBJPROP)));
        }

        // clean the indexes in final step.
        model.reset();

        if (Configs.INFO)
            System.out.println("FINISH PROFILE MATCHER.");
        return table;
    }


    @Override
    public OntoMappingTable getOntoMappings(OntoBuffer onto1, OntoBuffer onto2) {
        if (Configs.INFO)
            System.out.println("STARTING PROFILE MATCHER.....");
        OntoMappingTable ontoTable = new OntoMappingTable();

        this.indexOntology(onto1, Configs.SOURCE);
        this.indexOntology(onto2, Configs.TARGET);

        this.commitIndex();

        try {
            model.buildMatrix(Configs.WeightTypes.TFIDF);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike the two-ontology predict, results are kept in one table per kind. The mixed
        // table, when enabled, holds both cross-kind directions together.
        ontoTable.conceptTable = this.predict(onto1.getNamedElements(Configs.E_CLASS), onto2.getNamedElements(Configs.E_CLASS));
        ontoTable.objpropTable = this.predict(onto1.getNamedElements(Configs.E_OBJPROP), onto2.getNamedElements(Configs.E_OBJPROP));
        ontoTable.datapropTable = this.predict(onto1.getNamedElements(Configs.E_DATAPROP), onto2.getNamedElements(Configs.E_DATAPROP));
        if(Configs.MIX_PROP_MATCHING){
            GMappingTable<String> mixtable = this.predict(onto1.getNamedElements(Configs.E_OBJPROP), onto2.getNamedElements(Configs.E_DATAPROP));
            mixtable.addMappings(this.predict(onto1.getNamedElements(Configs.E_DATAPROP), onto2.getNamedElements(Configs.E_OBJPROP)));
            ontoTable.mixpropTable = mixtable;
        }

        // clean the indexes in final step.
        model.reset();

        if (Configs.INFO)
            System.out.println("FINISH PROFILE MATCHER.");
        return ontoTable;
    }

    @Override
    public String getMatcherName() {
        // Uses the runtime class, so a subclass reports its own name.
        return this.getClass().getSimpleName();
    }
}
