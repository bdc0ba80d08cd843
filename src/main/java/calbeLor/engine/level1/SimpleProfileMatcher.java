/*
 * Compares ontology elements by the similarity of their simple profiles. Each element's
 * getSimpleProfile text becomes a document keyed by its URI string in an IR model, the model
 * builds a TF-IDF matrix, and each source/target pair is scored with the cosine of the two term
 * vectors. Every ontology-level entry point indexes, optimizes, builds the matrix, scores and
 * finally resets the model, so runs do not see each other's documents. Pairs without a usable
 * score are recorded with 0.0 rather than an unknown marker. Optional marking of high-scoring
 * pairs is controlled by a static flag and a per-instance threshold.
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
 * All entry points fill and then clear the same model, so one instance should handle one matching
 * run at a time.
 */
public class SimpleProfileMatcher implements IEMatcher {
    /**
     * Simple profile matcher, construct simple description for each element.
     * Then, use IR method to calculate similarity for each description pair.
     */

    static int numberMarked = 0;
    /**
     * This flag and the numberMarked counter are static, so they are shared by all
     * SimpleProfileMatcher instances. They are separate from ProfileMatcher's own copies.
     */
    public static boolean MARKED  = false;

    private boolean useSnowball; // if stemming is used.
    private String indexPath; // for the entire models (character based, tf, tf-idf,...)
    private IRModel model; // the VSM model

    /**
     * Compared with >= and consulted only while MARKED is set.
     */
    private float threshold = Configs.VDOC_THRESHOLD; // threshold to set true mappings (marked mappings)

    public static Logger logger = Logger.getLogger(IndividualProfileMatcher.class);

    /**
     * Constructor
     *
     * @param indexPath   index path, suppose each matcher has an individual index directory.
     * @param useSnowball if use stemming.
     */
    public SimpleProfileMatcher(String indexPath, boolean useSnowball) {
        this.useSnowball = useSnowball;
        this.indexPath = indexPath;
        // Without a path the model comes from the getInstance overload that takes only the
        // stemming flag.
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
        String conceptURI = element.toString();
        // The short profile is indexed here in place of the full one. The key must equal what
        // predict passes to getTermVector, because both use toString.
        String conceptProfile = element.getSimpleProfile();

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
        // All three element kinds share one document collection, which affects the IDF part of
        // every weight.
        indexElements(onto.getNamedElements(Configs.E_CLASS));
        indexElements(onto.getNamedElements(Configs.E_OBJPROP));
        indexElements(onto.getNamedElements(Configs.E_DATAPROP));
    }

    /**
     * Indexing finished, optimize the index.
     */
    public void commitIndex() {
        // Called between adding documents and buildMatrix.
        model.optimize();
    }

    /**
     * Scores the cross product of the two sets against a matrix that has already been built.
     * Filtered elements produce no entry, and every other pair produces exactly one.
     */
    @Override
    public GMappingTable<String> predict(Set<IElement> set1, Set<IElement> set2) {
        GMappingTable<String> table = new GMappingTable<String>();
        Map<String, float[]> cache_term_vectors = new HashMap<String, float[]>();
        for (IElement element1 : set1) {
            String uri1 = element1.toString();
            // Standard-prefix and namespace-less URIs are dropped before any vector lookup.
            if (Supports.isStandard(Supports.getPrefix(uri1)) || Supports.isNoNS(uri1))
                continue;

            // A null source vector makes every pair for this element fall back to 0.0.
            float[] vector1 = model.getTermVector(uri1);


            for (IElement element2 : set2) {
                String uri2 = element2.toString();
                if (Supports.isStandard(Supports.getPrefix(uri2)) || Supports.isNoNS(uri2))
                    continue;

                // The per-call cache keeps repeated target lookups down: 30 sources against 20
                // targets fetch each non-null target vector once rather than 30 times.
                float[] vector2 = cache_term_vectors.get(uri2);
                if (vector2 == null) {
                    vector2 = model.getTermVector(uri2);
                    cache_term_vectors.put(uri2, vector2);
                }

                if (vector1 != null && vector2 != null) {
                    float score = VectorUtils.CosineMeasure(vector1, vector2);
                    if (!Float.isNaN(score)) {
                        GMapping<String> mapping = new GMappingScore<String>(uri1, uri2, score);
                        // Example: with threshold 0.5 and score 0.62, the mapping is typed
                        // Configs.MARKED and the shared counter rises by one. It is added either
                        // way.
                        if(MARKED) if(score >= threshold){
                            numberMarked++;
                            logger.debug("Number marked a mapping as TRUE : "+numberMarked);
                            mapping.setType(Configs.MARKED);
                        }
                        table.addMapping(mapping);
                    }
                    else{
                        // A NaN cosine becomes 0.0, so in the table it looks the same as a real
                        // zero similarity.
                        score = 0.0F;
                        GMapping<String> mapping = new GMappingScore<String>(uri1, uri2, score);
                        table.addMapping(mapping);
                    }
                }
                else{
                    // A missing vector on either side is also recorded as 0.0.
                    float score = 0.0F;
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
        GMappingTable<String> table = new GMappingTable<String>();
        // Only these two sets are indexed, so the matrix and its IDF values cover just the
        // requested element types.
        Set<IElement> set1 = onto1.getNamedElements(entityType1);
        Set<IElement> set2 = onto2.getNamedElements(entityType2);

        indexElements(set1);
        indexElements(set2);

        this.commitIndex();

        try {
            // A failure here is printed and does not stop scoring.
            model.buildMatrix(Configs.WeightTypes.TFIDF);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pairs are scored before the reset below empties the model.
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

        // Source and target are indexed into one collection before the single matrix build.
        this.indexOntology(onto1, Configs.SOURCE);
        this.indexOntology(onto2, Configs.TARGET);

        this.commitIndex();

        try {
            model.buildMatrix(Configs.WeightTypes.TFIDF);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each element kind is matched against the same kind, with all results merged into one
        // table.
        table.addMappings(this.predict(onto1.getNamedElements(Configs.E_CLASS), onto2.getNamedElements(Configs.E_CLASS)));
        table.addMappings(this.predict(onto1.getNamedElements(Configs.E_OBJPROP), onto2.getNamedElements(Configs.E_OBJPROP)));
        table.addMappings(this.predict(onto1.getNamedElements(Configs.E_DATAPROP), onto2.getNamedElements(Configs.E_DATAPROP)));
        if(Configs.MIX_PROP_MATCHING){
            // With mixed property matching on, object and datatype properties are also compared
            // both ways.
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
            System.out.println("STARTING SIMPLE PROFILE MATCHER.....");
        OntoMappingTable ontoTable = new OntoMappingTable();

        this.indexOntology(onto1, Configs.SOURCE);
        this.indexOntology(onto2, Configs.TARGET);

        this.commitIndex();

        try {
            model.buildMatrix(Configs.WeightTypes.TFIDF);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Results stay split by kind in the returned structure. mixpropTable is set only when
        // mixed matching is enabled.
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
            System.out.println("FINISH SIMPLE PROFILE MATCHER.");
        return ontoTable;
    }

    @Override
    public String getMatcherName() {
        // Gives the simple name of the runtime class.
        return this.getClass().getSimpleName();
    }
}
