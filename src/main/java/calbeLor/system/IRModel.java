package calbeLor.system;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.snowball.SnowballAnalyzer;
import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.index.TermEnum;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.TopScoreDocCollector;
import org.apache.lucene.store.Directory;
import org.apache.lucene.store.RAMDirectory;
import org.apache.lucene.store.SimpleFSDirectory;
import org.apache.lucene.util.Version;

import svd.SMat;
import svd.VectorUtils;

import calbeLor.datatypes.others.URIScore;
import calbeLor.simlib.ext.StopWords;
import calbeLor.tools.LuceneHelper;

/**
 * This class provides the possibility to use an indexing approach based on Lucene.
 * <p/>
 * Some commands are provided as follows:
 * IRModel irmodel = IRModel.getInstance(useSnowball); // get instance.
 * irmodel.addDocument(uri, concept);       // add a document to model.
 * irmodel.save();                          // save the model into HD.
 * irmodel.reset();                         // reset the existed model, remove old data and build new.
 * irmodel.close();                         // close the current model, remove from the RAM, permanently.
 */
public class IRModel {
    /**
     * Whichever getInstance overload runs first decides between memory and disk storage and picks
     * the analyzer; later calls return that instance and ignore their arguments.
     */
    private static IRModel instance = null;
    private Directory directory;
    private IndexWriter writer;
    private Searcher searcher;
    private IndexReader reader;
    private Analyzer analyzer;
    private SMat matrix = null;

    // The weight getTermVector builds the matrix with when it is not built yet: the TF-IDF that
    // every matcher asks for.
    private Configs.WeightTypes wtype = Configs.WeightTypes.TFIDF;
    private Map<String, Integer> mapURIID;    // URI has index in model

    /**
     * The value stored for each URI is later used as that document's Lucene id and its matrix row,
     * so it has to move in step with the order documents enter the index. It is static and shared;
     * reset() sets it back to 0.
     */
    private static int docNum = 0;            // Number of docs added into the model

    private boolean useSnowball;
    private String path; // For storing in comparison with reset function.

    private IRModel(boolean useSnowball) {
        this.useSnowball = useSnowball;
        path = null;
        try {
            // Like in the indexer
            directory = new RAMDirectory();

            // Analyzer for text
            if (useSnowball)
                analyzer = new SnowballAnalyzer(Version.LUCENE_30, "English", StopWords.getSmallSet().getStopwords());
            else
                analyzer = new StandardAnalyzer(Version.LUCENE_30, new File(Configs.STOPWORDFULL));

            writer = new IndexWriter(directory,
                    analyzer,
                    IndexWriter.MaxFieldLength.UNLIMITED);  // Create a new writer for this new index

            // The reader and searcher opened here do not see documents added afterwards;
            // optimize() reopens them once documents are in.
            reader = IndexReader.open(directory);
            searcher = new IndexSearcher(directory);

            mapURIID = new HashMap<String, Integer>();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private IRModel(String path, boolean useSnowball) {
        this.useSnowball = useSnowball;
        this.path = path;
        try {
            // Specified directory.
            directory = new SimpleFSDirectory(new File(path));

            // Analyzer for text
            if (useSnowball)
                analyzer = new SnowballAnalyzer(Version.LUCENE_30, "English", StopWords.getFullSet().getStopwords());
            else
                analyzer = new StandardAnalyzer(Version.LUCENE_30, new File(Configs.STOPWORDFULL));

            writer = new IndexWriter(directory,
                    analyzer,
                    IndexWriter.MaxFieldLength.UNLIMITED);  // Create a new writer for this new index

            // No reader is opened for a directory on disk; optimize() opens one, and buildMatrix
            // reads through it.
            searcher = new IndexSearcher(directory);

            mapURIID = new HashMap<String, Integer>();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Singleton
    public static IRModel getInstance(boolean useSnowball) {
        if (instance == null)
            instance = new IRModel(useSnowball);
        return instance;
    }

    public static IRModel getInstance(String path, boolean useSnowball) {
        if (instance == null)
            instance = new IRModel(path, useSnowball);
        return instance;
    }

    public Directory getDirectory() {
        return directory;
    }

    public Analyzer getAnalyzer() {
        return analyzer;
    }

    public Map<String, Integer> getMapURIID() {
        return mapURIID;
    }

    public SMat getMatrix() {
        return matrix;
    }

    public void save() {
        Directory destination;
        try {
            destination = new SimpleFSDirectory(new File(Configs.INDEX_DIR));
            // The true flag closes the in-memory source directory once it is copied, so the model
            // cannot be used after save(). The copy always goes to Configs.INDEX_DIR, whatever
            // path the model was built with.
            Directory.copy(directory, destination, true/* boolean closeDirSrc */);
            destination.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Return a Lucene Document with information in concept which has been added.
     */
    private static Document createDocument(String conceptURI, String conceptProfile) {
        // Only the profile is stored and indexed; the URI is not in the document and is found
        // through mapURIID.
        Document doc = new Document();
        // Profile text is added to this document.
        doc.add(new Field(Configs.F_PROFILE,
                conceptProfile,
                Field.Store.YES,
                Field.Index.ANALYZED));
        return doc;
    }

    /**
     * Add document into Lucene model.
     *
     * @param conceptURI     Add using URI to refer to index.
     * @param conceptProfile Include all text from any concepts.
     */
    public void addDocument(String conceptURI, String conceptProfile) {
        try {
            // Create document and add them into model.
            writer.addDocument(createDocument(conceptURI, conceptProfile));

            // Add uri and corresponding index into a hash map.
            mapURIID.put(conceptURI, docNum);
            docNum++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get profile information in index by URI.
     */
    public String getProfile(String conceptURI) {
        // Get corresponding index.
        if (!mapURIID.containsKey(conceptURI))
            return null;
        int docID = mapURIID.get(conceptURI);

        try {
            // Get corresponding document by index.
            Document doc = searcher.doc(docID);

            // Get profile information in field.
            String profile = doc.get(Configs.F_PROFILE);

            if (Configs.DEBUG) {
                System.out.println("VSMatrix :");
                System.out.println("Profile of concept " + conceptURI + " is : " + profile);
            }

            return profile;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    public URIScore[] searchByProfile(String queryString, int numHits) {
        try {
            QueryParser parser = new QueryParser(Version.LUCENE_30, Configs.F_PROFILE, analyzer);
            Query query = parser.parse(queryString);
            if (Configs.DEBUG) {
                System.out.println("IRModel: query is : " + query.toString());
                System.out.println("--------------------------------------------------------");
            }

            // Search using query
            TopScoreDocCollector collector = TopScoreDocCollector.create(numHits, false);
            searcher.search(query, collector);
            ScoreDoc[] hits = collector.topDocs().scoreDocs;

            // Total hits can exceed numHits while scoreDocs holds at most numHits entries, so the
            // count is capped: 40 matches with numHits 10 give 10 results. Returns null, not an
            // empty array, when nothing matches or the query fails to parse.
            int hitCount = collector.getTotalHits();
            if (hitCount == 0) {
                System.out.println("IRModel: No matches were found for \"" + queryString + "\"");
                return null;
            }
            if (hitCount > numHits)
                hitCount = numHits;

            URIScore[] uriscores = new URIScore[hitCount];
            // Collect results
            for (int i = 0; i < hitCount; ++i) {
                // Get document id and score.
                int docId = hits[i].doc;
                float docScore = hits[i].score;

                if (Configs.DEBUG)
                    System.out.println("IRModel: docId: " + docId + "\t" + "docScore: " + docScore);

                // Get URI of concept.
                String conceptURI = null;
                // The reverse lookup scans the whole map for each hit; a hit whose id no URI
                // points to leaves a null slot in the result.
                for (Map.Entry<String, Integer> entry : mapURIID.entrySet()) {
                    if (entry.getValue() == docId) {
                        conceptURI = entry.getKey();
                        break;
                    }
                }

                if (conceptURI != null) {
                    if (Configs.DEBUG) {
                        System.out.println("IRModel:  " + (i + 1) + ". " + conceptURI);
                        System.out.println("IRModel: Profile: " + getProfile(conceptURI));
                        System.out.println("----------------------------------------------------");
                    }

                    uriscores[i] = new URIScore(conceptURI, docScore);
                }
            }
            return uriscores;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void buildMatrix(Configs.WeightTypes wtype) throws Exception {
        // Build matrix only once.
        if (matrix != null) {
            return;
        }

        // First pass only counts terms to size the arrays.
        TermEnum terms = reader.terms();
        int tc = 0;
        while (terms.next()) {
            tc++;
        }
        String[] theTerms = new String[tc];
        int[][] index = new int[tc][];

        // Second pass counts the documents for each term; their total is the number of nonzero
        // cells the matrix is allocated with.
        terms = reader.terms();
        tc = 0;
        int nonzerovals = 0;
        while (terms.next()) {
            Term term = terms.term();
            theTerms[tc] = term.text();
            TermDocs td = reader.termDocs(term);
            int count = 0;
            while (td.next()) {
                count++;
                nonzerovals++;
            }
            index[tc] = new int[count];
            td = reader.termDocs(term);
            count = 0;
            while (td.next()) {
                index[tc][count++] = td.doc();
            }
            tc++;
        }

        // Compressed column layout: rows are documents, one column per term. pointr[tc] is where
        // the entries of term tc start in rowind and value.
        matrix = new SMat(reader.numDocs(), tc, nonzerovals);
        terms = reader.terms();
        tc = 0;
        int nn = 0;
        LuceneHelper lhelper = null;
        if (wtype.equals(Configs.WeightTypes.ENTROPY)) {
            lhelper = new LuceneHelper(directory);
        }
        while (terms.next()) {
            Term term = terms.term();
            int docFreq = terms.docFreq();
            matrix.pointr[tc] = nn;
            TermDocs td = reader.termDocs(term);
            while (td.next()) {
                matrix.rowind[nn] = td.doc();
                float value = td.freq();
                if (wtype.equals(Configs.WeightTypes.TFIDF)) {
                    // Dividing the natural log by ln 10 gives log10, so the value is tf times
                    // log10(N/df): tf 3, 100 documents, term in 10 of them gives 3 × 1 = 3.
                    double idf = Math.log(reader.numDocs() / (double) docFreq) / 2.30258509299405; // base 10
                    value *= idf;
                } else if (wtype.equals(Configs.WeightTypes.ENTROPY)) {
                    float entropy = lhelper.getEntropy(term);
                    // Entropy weighting scales log10(1 + tf) by the term's entropy: tf 9 gives
                    // log10(10) = 1, so the value equals the entropy. Any other weight type keeps
                    // the raw term frequency.
                    float log1plus = (float) Math.log10(1 + value);
                    value = entropy * log1plus;
                }

                matrix.value[nn] = value;
                nn++;
            }
            tc++;
        }

        // Closing pointer after the last column, so column c spans pointr[c] up to pointr[c + 1].
        matrix.pointr[matrix.cols] = matrix.vals;

        if (Configs.DEBUG) {
            System.out.println("VSMatrix :");
            matrix.printSmat();
        }

        if (lhelper != null) {
            lhelper.close();
        }
    }

    public float[] getTermVector(String conceptURI) {
        // Build matrix if needed.
        if (matrix == null) {
            try {
                buildMatrix(wtype);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Get row of the corresponding document.
        if (mapURIID.containsKey(conceptURI)) {
            int docID = mapURIID.get(conceptURI);
            float[] docVector = VectorUtils.Floats(matrix.getRow(docID));

            if (Configs.DEBUG) {
                System.out.println("VSMatrix :");
                VectorUtils.printVector(docVector);
            }
            return docVector;
        }

        return null;
    }

    /**
     * Delete and re-create the current model.
     */
    public void reset() {
        // Clearing the map and the counter lets new documents number from 0 again, matching the
        // empty index built below.
        if (mapURIID != null) mapURIID.clear();
        docNum = 0;

        close();
        try {
            if (path != null) {
                if (directory != null) {
                    for (String file : directory.listAll()) {
                        directory.deleteFile(file);
                    }
                }
                directory.close();
                directory = new SimpleFSDirectory(new File(path));
            }
            // Dropping the matrix makes the next getTermVector or buildMatrix rebuild it from the
            // new index.
            matrix = null;
            if (path == null)
                directory = new RAMDirectory();

            // Create a new writer and new index reader.
            writer = new IndexWriter(directory,
                    analyzer,
                    IndexWriter.MaxFieldLength.UNLIMITED);
            reader = IndexReader.open(getDirectory());
            searcher = new IndexSearcher(getDirectory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Close current model, remove from the memory. The writer is closed too, which releases its
     * lock on the index; the directory stays open, as reset() goes on to use it.
     */
    public void close() {
        try {
            if (reader != null)
                reader.close();

            if (searcher != null)
                searcher.close();

            if (writer != null)
                writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Optimize model for using.
     */
    public void optimize() {
        try {
            // close() shuts the writer and the old reader and searcher, so no document can be added
            // after optimize() until reset() builds a new writer. Reopening the reader and searcher
            // lets them see everything written so far.
            writer.optimize();
            close();
            reader = IndexReader.open(directory);
            searcher = new IndexSearcher(directory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
