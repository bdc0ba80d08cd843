package calbeLor.SF.graphs.core.sgraph;

import calbeLor.SF.graphs.core.agraph.AGraph;

/**
 * This class is used to represent the graph of a schema
 */
public class SGraph extends AGraph {
	
}
