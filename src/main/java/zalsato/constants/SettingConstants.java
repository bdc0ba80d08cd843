package zalsato.constants;

/**
 * Every field except LST_METHODS is a mutable static shared by the whole program, so a change made
 * anywhere is seen everywhere.
 */
public class SettingConstants {
	/**
	 * The given source uri value
	 */
	public static String SOURCE_URI = "";
	
	/**
	 * The given target uri value
	 */
	public static String TARGET_URI = "";
	
	/**
	 * The uri value of the given reference align
	 */
	public static String REFALIGN_URI = "";
	
	/**
	 * The name of the saved mapping output.
	 */
	public static String SAVED_RESULT_FILE_NAME = "your_align.rdf";
	
	public static String SEPARATOR = "#";
	
	/**
	 * final fixes only the array reference, so its entries can still be reassigned by any caller.
	 */
	public static final String [] LST_METHODS = {"Levenshtein","SmithWaterman","ISUB","Jaro","JaroWinkler","QGrams","Level2ISUB","MongeEklanStoilos","Level2Levenstein",
			                                    "LinISUB","LinLevenstein","WuPalmerLevenstein","WuPalmerISUB","JiangCorathISUB","JiangCorathLevenstein","ContextProfile","Expert"};
}
