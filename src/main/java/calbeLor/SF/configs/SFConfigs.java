/*
 * Holds global, mutable settings read as static fields: type codes, factor values, snapshot file
 * naming and debug switches.
 */
package calbeLor.SF.configs;

import java.io.File;

public class SFConfigs {
	public static int UNKNOWN = 0;
	public static int ETYPE01 = 1;
	public static int ETYPE02 = 2;
	public static int ETYPE03 = 3;
	public static int ETYPE04 = 4;
	public static int ETYPE05 = 5;
	
	public static double RFACTOR01 = 1.0;
	public static double RFACTOR02 = 0.8;
	public static double RFACTOR03 = 0.8;
	public static double RFACTOR04 = 0.7;
	public static double RFACTOR05 = 0.7;
	public static double RFACTOR06 = 0.7;
	
	/**
	 * Combined with the %02d step number and the suffix, this gives names such as
	 * tmp/graphml/pcgraph_03.graphml where the separator is a slash.
	 */
	public static String fnPrefix = "tmp" + File.separatorChar + "graphml" + File.separatorChar +  "pcgraph_";
	public static String fnSuffix = ".graphml";
	
	/**
	 * Gates console progress output, and together with PRINT_ITERATION also gates snapshot files.
	 */
	public static boolean DEBUG = false;
	public static boolean SET_EDGE_FACTOR = false;
	
	public static boolean PRINT_ITERATION = false;
	
	/**
	 * yamLS PCEdge.toDisplay adds the forward and backward weights to the label when set.
	 */
	public static boolean DISPLAY_VALUE = true;
	
	public static String DEFAULT_CONFIG = "configs.properties";
}
