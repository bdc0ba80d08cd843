package calbeLor.system;

/**
 * Constants, flags and folders shared by the whole system. The folders and the WordNet paths are
 * read from configs.properties by calbeLor.tools.PropertiesHelper.readProperties().
 */
public class Configs {
    // Kinds of named entities
    public static final int E_CLASS = 1;
    public static final int E_OBJPROP = 2;
    public static final int E_DATAPROP = 3;

    // Owners of indexed documents
    public static final String SOURCE = "source";
    public static final String TARGET = "target";

    // Special similarity values
    public static final float UN_KNOWN = -1.0f;
    public static final float NO_VALUE = -2.0f;
    public static final float UN_MATCHED = 0.0f;
    public static final float AVERAGE = 0.5f;
    // above every signed IS-A distance, which WordNetHelper keeps the smallest of
    public static final int NOT_IS_A = Integer.MAX_VALUE;

    // Mapping types
    public static final int UN_MARKED = 0;
    public static final int MARKED = 1;

    // Classifier types
    public static final int NOMINAL = 0;
    public static final int NUMERIC = 1;

    // Thresholds
    public static float NAME_THRESHOLD = 0.5f;
    public static float VDOC_THRESHOLD = 0.5f;

    // Lucene field holding element profiles
    public static final String F_PROFILE = "profile";

    public static enum WeightTypes {TFIDF, ENTROPY}

    // Flags
    public static boolean DEBUG = false;
    public static boolean INFO = false;
    public static boolean PRINT_SIMPLE = false;
    public static boolean MIX_PROP_MATCHING = false;
    public static boolean EQUIVALENT_PREPROCESS = false;
    public static boolean ALIGNMENT_EVAL = false;
    public static boolean SEMATIC_CONSTRAINT = false;

    // Folders and files (configs.properties)
    public static String SCENARIO_DIR = "data/scenarios/";
    public static String ALIGN_DIR = "data/alignments/";
    public static String TMP_DIR = "data/tmp/";
    public static String INDEX_DIR = "data/index/";
    public static String ARFF_STORAGE = "data/arff/";
    public static String STOPWORDFULL = "data/stopwords.txt";

    // WordNet
    public static String WNDIR = "/usr/share/wordnet";
    public static String WNVER = "3.0";
    public static String WNIC = "data/wordnet/ic-wn3.0.txt";
    public static String WNSENSEINDEX = "/usr/share/wordnet/index.sense";
}
