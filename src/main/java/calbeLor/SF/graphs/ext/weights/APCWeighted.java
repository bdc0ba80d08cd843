/*
 * Narrows the vertex weighting contract to PCVertex and hands the actual edge weighting to a
 * subclass hook.
 */
package calbeLor.SF.graphs.ext.weights;

import calbeLor.SF.graphs.core.igraph.IVertex;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;

public abstract class APCWeighted implements IWeighted {

	/**
	 * @category IWeighted
	 */
	
	@Override
	public void setWeightToEdgesOfVertex(IVertex vertex) {
		
		// A null vertex also fails this test, so it throws the same IllegalArgumentException.
		if(vertex instanceof PCVertex)
		{
			callEdgesSetting((PCVertex) vertex);
		}
		else
			throw new IllegalArgumentException("Cannot perform for non PCVertex!");

	}
	
	public abstract void callEdgesSetting(PCVertex vertex);
}
