/*
 * Weights a pair vertex's edges per label by the coefficient divided by the product of the two
 * component vertices' same-label degrees, outgoing edges getting forward weights and incoming ones
 * backward weights.
 */
package calbeLor.SF.graphs.ext.weights;

import java.util.Map;
import java.util.Set;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;
import calbeLor.SF.graphs.core.sgraph.SVertex;

public class InverseProduct extends APCWeighted {

	@Override
	public void callEdgesSetting(PCVertex vertex) {
		SVertex nodeL = vertex.getNodeL();
		SVertex nodeR = vertex.getNodeR();

		Map<String, Set<IEdge>> outgoings = vertex.getOutgoings();

		for(String label:outgoings.keySet())
		{
			Set<IEdge> outset = outgoings.get(label);

			int cardL = nodeL.getOutgoings().get(label).size();
			int cardR = nodeR.getOutgoings().get(label).size();

			for(IEdge edge:outset)
			{
				double coefficient = edge.getCoefficient();
				
				// Example: coefficient 1, cardL 2, cardR 3 gives 1.0 / 6 ≈ 0.167; the product is
				// taken in int, and a zero degree on either side yields an infinite or NaN weight.
				double weight = coefficient * 1.0 / (cardL * cardR);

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
				
				double weight = coefficient * 1.0 / (cardL * cardR);

				((PCEdge) edge).setBackwardWeight(weight);
			}
		}
	}

}
