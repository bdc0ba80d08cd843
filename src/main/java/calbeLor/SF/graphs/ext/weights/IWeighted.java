/*
 * Contract for strategies that assign weights to edges around one vertex.
 */
package calbeLor.SF.graphs.ext.weights;

import calbeLor.SF.graphs.core.igraph.IVertex;

public interface IWeighted {

	
	public void setWeightToEdgesOfVertex(IVertex vertex);
	
}
