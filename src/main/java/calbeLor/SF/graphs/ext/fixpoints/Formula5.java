/*
 * Computes one vertex's next similarity value from its neighbours alone: the vertex's own values
 * are not added, only each neighbour's initial plus current value times the edge weight, forward
 * for incoming and backward for outgoing edges.
 */
package calbeLor.SF.graphs.ext.fixpoints;

import java.util.Set;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;

public class Formula5 implements IFixpoint {

	public void propagateTo(PCVertex vertex) {
		// A vertex with no edges therefore gets 0.0, while one source with initial 0.1 and current
		// 0.3 at forward weight 0.5 gives 0.2.
		double sigma = 0.0;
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
		
		vertex.setSigmaN1(sigma);
	}

}
