/*
 * Weights a pair vertex's edges per label by the coefficient divided by the product of the label's
 * total edge counts in the left and right component graphs. Outgoing edges receive forward weights
 * and incoming edges backward weights, and each loop recomputes the graph counts for its label.
 */
package calbeLor.SF.graphs.ext.weights;

import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;
import calbeLor.SF.graphs.core.sgraph.SVertex;

public class InverseTotalProduct extends APCWeighted{
	
	public static Logger logger = Logger.getLogger(InverseTotalProduct.class);




	@Override
	public void callEdgesSetting(PCVertex vertex) {
		SVertex nodeL = vertex.getNodeL();
		SVertex nodeR = vertex.getNodeR();

		Map<String, Set<IEdge>> outgoings = vertex.getOutgoings();


		for(String label:outgoings.keySet())
		{
			Set<IEdge> outset = outgoings.get(label);

			// The graph edge map must hold this label; a missing label throws on size.
			int cardL = nodeL.getGraph().getEdges().get(label).size();
			int cardR = nodeR.getGraph().getEdges().get(label).size();

			logger.debug("number of outgoing edges carrying label [ " + label +" ] in left graph is : "+ cardL);
			logger.debug("number of outgoiing edges carrying label [ " + label +" ] in right graph is : "+ cardR);

			for(IEdge edge:outset)
			{
				double coefficient = edge.getCoefficient();
				
				// Example: coefficient 1 with 4 left and 5 right edges gives 1.0 / 20 = 0.05; the
				// product is int arithmetic, and an empty side makes the weight infinite or NaN.
				double weight = coefficient * 1.0 / (cardL * cardR);

				((PCEdge) edge).setForwardWeight(weight);
			}	
		}

		Map<String, Set<IEdge>> incomings = vertex.getIncomings();


		for(String label:incomings.keySet())
		{
			Set<IEdge> inset = incomings.get(label);

			// The counts depend only on the label, not the direction, so an incoming and an
			// outgoing edge with the same label and coefficient get equal weights.
			int cardL = nodeL.getGraph().getEdges().get(label).size();
			int cardR = nodeR.getGraph().getEdges().get(label).size();

			logger.debug("number of incoming edges carrying label [ " + label +" ] in left graph is : "+ cardL);
			logger.debug("number of incoming edges carrying label [ " + label +" ] in right graph is : "+ cardR);


			for(IEdge edge:inset)
			{
				double coefficient = edge.getCoefficient();
				
				double weight =	coefficient * 1.0 / (cardL * cardR);

				((PCEdge) edge).setBackwardWeight(weight);
			}
		}
	}

}
