/*
 * Computes one vertex's next similarity value from its initial value plus, for each neighbour,
 * that neighbour's initial and current values summed and multiplied by the edge weight, forward
 * for incoming and backward for outgoing edges.
 */
package calbeLor.SF.graphs.ext.fixpoints;

import java.util.Set;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;

public class Formula4 implements IFixpoint {
	public void propagateTo(PCVertex vertex) {
		double sigma = vertex.getSigma0();	
		// probabilities from incoming edges
		for (String label : vertex.getIncomings().keySet()) {
			Set<IEdge> inset = vertex.getIncomings().get(label);
			for (IEdge iedge : inset) {
				PCEdge edge = (PCEdge) iedge;
				PCVertex source = (PCVertex) edge.getSource();
				sigma += (source.getSigma0() + source.getSigmaN()) * edge.getForwardWeight();
			}
		}
		
		// probabilities from outgoing edges
		for (String label : vertex.getOutgoings().keySet()) {
			Set<IEdge> outset = vertex.getOutgoings().get(label);
			for (IEdge iedge : outset) {
				PCEdge edge = (PCEdge) iedge;
				PCVertex destination = (PCVertex) edge.getDestination();
				sigma += (destination.getSigma0() + destination.getSigmaN()) * edge.getBackwardWeight();
			}
		}
		// Example: initial 0.2 and one destination with initial 0.1 and current 0.5 at backward
		// weight 1.0 give 0.8.
		vertex.setSigmaN1(sigma);
	}

}
