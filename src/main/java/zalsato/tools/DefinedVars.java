package zalsato.tools;

/**
 * Match types a mapping carries in a SimTable, shown in the Type column of the mapping table.
 */
public class DefinedVars {
	/** Read from an alignment file. */
	public static final String alignment = "alignment";
	/** Added by hand in the main window. */
	public static final String manual = "manual";
	/** Origin not recorded, as in a table flushed from the window. */
	public static final String unknown = "unknown";
}
