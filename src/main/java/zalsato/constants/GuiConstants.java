package zalsato.constants;

import java.awt.Color;

/**
 * The static fields not marked final (sourceNode, targetNode, SOURCE_NODE, TARGET_NODE,
 * currentDirectory, sourcePath, targetPath) are program-wide state, and any write is seen by every
 * reader. sourceNode and SOURCE_NODE are separate fields, so setting one does not update the
 * other, and the same holds for the target pair. The two paths read "unknown" until set.
 * RANGE_OP_LABEL and RANGE_DP_LABEL both hold "has_range", and both domain labels hold
 * "has_domain", so an edge label alone does not tell an object property from a data property.
 * Colors are RGB with each part from 0 to 255; DEFAULT_COLOR (255, 255, 255) is white. The
 * ontology info table is 7 rows by 2 columns, 14 cells.
 */
public class GuiConstants {
	/**
	 * number of rows of table ontology information
	 */
	public static final int NUM_ROW_ONTO_INFO = 7;

	/**
	 * number of columns of table ontology information
	 */
	public static final int NUM_COL_ONTO_INFO = 2;

	/**
	 * Button Select source
	 */
	public static final String SELECT_SOURCE_TEXT = "Select source";

	/**
	 * Button Select target
	 */
	public static final String SELECT_TARGET_TEXT = "Select target";

	/**
	 * Button Delete
	 */
	public static final String DELTE_TEXT = "Delete";

	/**
	 * Button Show Graph Info
	 */
	public static final String SHOW_GRAPH_INFO_TEXT = "Show Graph Info";

	/**
	 * Button Translate
	 */
	public static final String TRANSLATE_TEXT = "Translate";

	/**
	 * Root node of tree
	 */
	public static final String ROOT_TEXT = "Thing";	

	/**
	 * Root node of tree
	 */
	public static final String DATA_PROPERTY_TEXT = "DataProperty";

	/**
	 * Root node of tree
	 */
	public static final String OBJECT_PROPERTY_TEXT = "ObjectProperty";
	
	/**
	 * Root node of tree
	 */
	public static final String CONCEPT_TEXT = "Concepts";

	/**
	 * BORDER TITLE source
	 */
	public static String sourceNode = "";

	/**
	 * BORDER TITLE target
	 */
	public static String targetNode = "";	
	
	/**
	 * Gap between one panel to another panel
	 */
	public static final int GAP_OUTSIDE = 5;

	/**
	 * Gap in a panel
	 */
	public static final int GAP_INSIDE = 3;

	/**
	 * The width of the trees
	 */
	public static final int WIDTH_TREE = 245;

	/**
	 * The height of two trees
	 */
	public static final int HEIGHT_TREE = 450;

	/**
	 * The width of the info table of ontology
	 */
	public static final int WIDTH_ONTO_INFO = 300;

	/**
	 * The height of the info table of ontology
	 */
	public static final int HEIGHT_ONTO_INFO = 250;

	/**
	 * Width of the main frame of application
	 */
	public static final int WIDTH_FRAME = 1000;

	/**
	 * Height of the main frame of application
	 */
	public static final int HEIGHT_FRAME = 700;
	
	/**
	 * The color of source select on tree
	 */
	public static final Color SOURCE_SELECT_COLOR = new Color(201, 104, 6);

	/**
	 * The color of target select on tree
	 */
	public static final Color TARGET_SELECT_COLOR = new Color(6, 123, 201);

	/**
	 * The color of source and target select on tree
	 */
	public static final Color MUTUAL_COLOR_SELECT = new Color(227, 45, 45);

	/**
	 * The default color of table
	 */
	public static final Color DEFAULT_COLOR = new Color(255, 255, 255); 

	/**
	 * The color of the selected row
	 */
	public static final Color SELECTED_ROW_COLOR = Color.GREEN;

	/**
	 * The current selected node in the source tree
	 */
	public static String SOURCE_NODE = ""; 

	/**
	 * The current selected node in the target tree
	 */
	public static String TARGET_NODE = ""; 

	/**
	 * The current directory of the program
	 */
	public static String currentDirectory = "";

	/**
	 * Source ontology file 
	 */
	public static String sourcePath = "unknown"; 

	/**
	 * Target ontology file 
	 */
	public static String targetPath = "unknown"; 
	
	/**
	 * subClass label of edge
	 */

	public static final String SUB_CLASS_LABEL = "subClass";
	/**
	 * onProperty label of edge
	 */
	public static final String ON_PROPERTY_LABEL = "onProperty";
	/**
	 * match
	 */
	public static final String MATCH_LABEL = "match";
	/**
	 * disjoint
	 */
	public static final String DIS_JOINT_LABEL = "disjoint";
	/**
	 * part_of
	 */
	public static final String PART_OF_LABEL = "part_of";
	/**
	 * class_retristion
	 */
	public static final String CLASS_RESTRICTION_LABEL = "class_retristion";
	/**
	 * has_datatype_retristion
	 */
	public static final String DATATYPE_RESTRICTION_LABEL = "has_datatype_retristion";
	/**
	 * has_valuetype_retristion
	 */
	public static final String VALUETYPE_RESTRICTION_LABEL = "has_valuetype_retristion";
	/**
	 * has_individual
	 */
	public static final String INDIVIDDUAL_LABEL = "has_individual";
	
	/**
	 * subObjectProperty label
	 */
	public static final String SUB_OP_LABEL = "subObjectProperty";
	/**
	 * The inverse label of edge
	 */
	public static final String INVERS_OP_LABEL = "has_inverse";
	/**
	 * The range label of edge
	 */
	public static final String RANGE_OP_LABEL = "has_range";
	/**
	 * The domain label of edge
	 */
	public static final String DOMAIN_OP_LABEL = "has_domain";

	/**
	 * subDataProperty label
	 */
	public static final String SUB_DP_LABEL = "subDataProperty";
	/**
	 * The range label of edge
	 */
	public static final String RANGE_DP_LABEL = "has_range";
	/**
	 * The domain label of edge
	 */
	public static final String DOMAIN_DP_LABEL = "has_domain";
}
