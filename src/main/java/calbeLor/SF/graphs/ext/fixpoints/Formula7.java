/*
 * Computes one vertex's next similarity value from the sum of its initial and current values, plus
 * that same sum for every neighbour times the edge weight, forward for incoming and backward for
 * outgoing edges.
 */
package calbeLor.SF.graphs.ext.fixpoints;

import java.util.Set;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;

public class Formula7 implements IFixpoint {
	public void propagateTo(PCVertex vertex) {
		double sigma = vertex.getSigma0() + vertex.getSigmaN();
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
		// Example: own 0.2 + 0.5 and one destination with 0.1 + 0.3 at backward weight 0.5 give
		// 0.7 + 0.2 = 0.9.
		vertex.setSigmaN1(sigma);
	}

}
