/*
 * Sets forward weights on a pair vertex's outgoing edges and backward weights on its incoming
 * edges, label by label. Each weight scales the edge coefficient by 4 over the product of two
 * sums: the label's edge count across both component graphs, and the label's degree in the
 * matching direction at the two component vertices.
 */
package calbeLor.SF.graphs.ext.weights;

import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;
import calbeLor.SF.graphs.core.sgraph.SVertex;

public class CombineInverseAverage extends APCWeighted{

	public static Logger logger = Logger.getLogger(CombineInverseAverage.class);

	@Override
	public void callEdgesSetting(PCVertex vertex) {
		SVertex nodeL = vertex.getNodeL();
		SVertex nodeR = vertex.getNodeR();

		Map<String, Set<IEdge>> outgoings = vertex.getOutgoings();

		for(String label:outgoings.keySet())
		{
			Set<IEdge> outset = outgoings.get(label);

			// Both component graphs and both component vertices must hold this label, or get
			// returns null and size throws.
			int cardAL = nodeL.getGraph().getEdges().get(label).size();
			int cardAR = nodeR.getGraph().getEdges().get(label).size();

			int cardL = nodeL.getOutgoings().get(label).size();
			int cardR = nodeR.getOutgoings().get(label).size();

			logger.debug("number of outgoing edges carrying label [ " + label +" ] in left graph is : "+ cardAL);
			logger.debug("number of outgoiing edges carrying label [ " + label +" ] in right graph is : "+ cardAR);

			for(IEdge edge:outset)
			{
				double coefficient = edge.getCoefficient();
				
				// Example: coefficient 1, cardAL 3, cardAR 5, cardL 1, cardR 3 gives 4.0 / (8 * 4)
				// = 0.125; the denominator is int arithmetic, and a zero sum gives an infinite or
				// NaN weight rather than an exception.
				double weight =	coefficient * 4.0 / ( (cardAL + cardAR) * (cardL + cardR));

				((PCEdge) edge).setForwardWeight(weight);
			}	
		}



		Map<String, Set<IEdge>> incomings = vertex.getIncomings();

		for(String label:incomings.keySet())
		{
			Set<IEdge> inset = incomings.get(label);

			int cardAL = nodeL.getGraph().getEdges().get(label).size();
			int cardAR = nodeR.getGraph().getEdges().get(label).size();

			// Same scheme as the outgoing pass, but with incoming degrees, and the result goes to
			// the backward weight.
			int cardL = nodeL.getIncomings().get(label).size();
			int cardR = nodeR.getIncomings().get(label).size();

			logger.debug("number of incoming edges carrying label [ " + label +" ] in left graph is : "+ cardAL);
			logger.debug("number of incoming edges carrying label [ " + label +" ] in right graph is : "+ cardAR);

			for(IEdge edge:inset)
			{
				double coefficient = edge.getCoefficient();
				
				double weight =	coefficient * 4.0 / ( (cardAL + cardAR) * (cardL + cardR));

				((PCEdge) edge).setBackwardWeight(weight);
			}
		}
	}

}
