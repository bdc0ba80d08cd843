/*
 * Computes one vertex's next similarity value as its current value plus each neighbour's current
 * value times the edge weight, using forward weights for incoming edges and backward weights for
 * outgoing ones.
 */
package calbeLor.SF.graphs.ext.fixpoints;

import java.util.Set;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;

public class Formula1 implements IFixpoint {
	public void propagateTo(PCVertex vertex) {
		double sigma = vertex.getSigmaN();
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
		// Example: own 0.5, a source at 0.4 with forward weight 0.5 and a destination at 0.6 with
		// backward weight 1.0 give 1.3.
		vertex.setSigmaN1(sigma);
	}
}
