package calbeLor.SF.graphs.ext.esim;

import calbeLor.SF.graphs.core.igraph.IVertex;

/**
 * ISimMetric is the interface class for vertex similarity metrics
 */
public interface ISimMetric {
	/**
	 * getSimScore calculates the matching score between 2 vertices
	 * @param v1: first vertex
	 * @param v2: second vertex
	 * @return A double value to describe their matching score
	 */
	double getSimScore(IVertex v1, IVertex v2);
}
