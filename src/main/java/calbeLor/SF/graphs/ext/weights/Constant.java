/*
 * Sets each outgoing edge's forward weight and each incoming edge's backward weight on a pair
 * vertex to the edge coefficient itself, ignoring graph structure and labels.
 */
package calbeLor.SF.graphs.ext.weights;

import java.util.Map;
import java.util.Set;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;

public class Constant extends APCWeighted {

	@Override
	public void callEdgesSetting(PCVertex vertex) {
		Map<String, Set<IEdge>> outgoings = vertex.getOutgoings();

		for(String label:outgoings.keySet())
		{
			Set<IEdge> outset = outgoings.get(label);

			for(IEdge edge:outset)
			{
				double coefficient = edge.getCoefficient();
				
				// Multiplying by 1.0 leaves the coefficient unchanged; the cast below throws
				// ClassCastException for an edge that is not a PCEdge.
				double weight = coefficient * 1.0 ;
				
				((PCEdge) edge).setForwardWeight(weight);
			}	
		}

		Map<String, Set<IEdge>> incomings = vertex.getIncomings();

		for(String label:incomings.keySet())
		{
			Set<IEdge> inset = incomings.get(label);

			for(IEdge edge:inset)
			{
				double coefficient = edge.getCoefficient();

				double weight = coefficient * 1.0 ;
				
				((PCEdge) edge).setBackwardWeight(weight);
			}
		}
	}

}
