/*
 * Computes one vertex's next similarity value starting from its initial value rather than its
 * current one, plus each neighbour's current value times the edge weight: forward for incoming
 * edges, backward for outgoing.
 */
package calbeLor.SF.graphs.ext.fixpoints;

import java.util.Set;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;

public class Formula2 implements IFixpoint {
	
	public void propagateTo(PCVertex vertex) {
		double sigma = vertex.getSigma0();
		// probabilities from incoming edges
		for (String label : vertex.getIncomings().keySet()) {
			Set<IEdge> inset = vertex.getIncomings().get(label);
			for (IEdge iedge : inset) {
				PCEdge edge = (PCEdge) iedge;
				PCVertex source = (PCVertex) edge.getSource();
				sigma += source.getSigmaN() * edge.getForwardWeight();
			}
		}
		
		// probabilities from outgoing edges
		for (String label : vertex.getOutgoings().keySet()) {
			Set<IEdge> outset = vertex.getOutgoings().get(label);
			for (IEdge iedge : outset) {
				PCEdge edge = (PCEdge) iedge;
				PCVertex destination = (PCVertex) edge.getDestination();
				sigma += destination.getSigmaN() * edge.getBackwardWeight();
			}
		}
		
		// Example: initial 0.2, a source at 0.4 with forward weight 0.5 and a destination at 0.6
		// with backward weight 1.0 give 1.0.
		vertex.setSigmaN1(sigma);
	}
}
