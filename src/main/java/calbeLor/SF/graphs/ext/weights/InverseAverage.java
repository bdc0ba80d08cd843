/*
 * Weights a pair vertex's edges per label by the coefficient divided by the mean same-label degree
 * of its two component vertices, forward for outgoing edges and backward for incoming ones.
 */
package calbeLor.SF.graphs.ext.weights;

import java.util.Map;
import java.util.Set;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;
import calbeLor.SF.graphs.core.sgraph.SVertex;

public class InverseAverage extends APCWeighted {

	@Override
	public void callEdgesSetting(PCVertex vertex) {
		SVertex nodeL = vertex.getNodeL();
		SVertex nodeR = vertex.getNodeR();

		Map<String, Set<IEdge>> outgoings = vertex.getOutgoings();

		for(String label:outgoings.keySet())
		{
			Set<IEdge> outset = outgoings.get(label);

			// Both component vertices must have an outgoing entry for this label, otherwise get
			// returns null and size throws.
			int cardL = nodeL.getOutgoings().get(label).size();
			int cardR = nodeR.getOutgoings().get(label).size();

			for(IEdge edge:outset)
			{
				double coefficient = edge.getCoefficient();
				
				// Example: coefficient 1, cardL 1, cardR 3 gives 2.0 / 4 = 0.5, the inverse of the
				// average degree 2.
				double weight = coefficient * 2.0 / (cardL + cardR);

				((PCEdge) edge).setForwardWeight(weight);
			}	
		}

		Map<String, Set<IEdge>> incomings = vertex.getIncomings();
		
		for(String label:incomings.keySet())
		{
			Set<IEdge> inset = incomings.get(label);

			int cardL = nodeL.getIncomings().get(label).size();
			int cardR = nodeR.getIncomings().get(label).size();

			for(IEdge edge:inset)
			{
				double coefficient = edge.getCoefficient();
				
				double weight = coefficient * 2.0 / (cardL + cardR);

				((PCEdge) edge).setBackwardWeight(weight);
			}
		}
	}

}
