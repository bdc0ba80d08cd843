/*
 * Weights a pair vertex's edges per label using graph-wide counts rather than local degrees: the
 * coefficient is divided by the average number of edges carrying that label across the left and
 * right component graphs. Outgoing edges get forward weights and incoming edges backward weights.
 */
package calbeLor.SF.graphs.ext.weights;

import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;
import calbeLor.SF.graphs.core.sgraph.SVertex;

public class InverseTotalAverage extends APCWeighted{

	public static Logger logger = Logger.getLogger(InverseTotalAverage.class);

	@Override
	public void callEdgesSetting(PCVertex vertex) {
		SVertex nodeL = vertex.getNodeL();
		SVertex nodeR = vertex.getNodeR();

		Map<String, Set<IEdge>> outgoings = vertex.getOutgoings();


		for(String label:outgoings.keySet())
		{
			Set<IEdge> outset = outgoings.get(label);

			// Both component graphs must list the label in their edge map; a missing label makes
			// get return null and size throw.
			int cardL = nodeL.getGraph().getEdges().get(label).size();
			int cardR = nodeR.getGraph().getEdges().get(label).size();

			logger.debug("number of outgoing edges carrying label [ " + label +" ] in left graph is : "+ cardL);
			logger.debug("number of outgoiing edges carrying label [ " + label +" ] in right graph is : "+ cardR);

			for(IEdge edge:outset)
			{
				double coefficient = edge.getCoefficient();
				
				// Example: coefficient 1 with 10 left and 30 right edges gives 2.0 / 40 = 0.05; if
				// neither graph holds such edges the weight is infinite or NaN.
				double weight = coefficient * 2.0 / (cardL + cardR);

				((PCEdge) edge).setForwardWeight(weight);
			}	
		}

		Map<String, Set<IEdge>> incomings = vertex.getIncomings();


		for(String label:incomings.keySet())
		{
			Set<IEdge> inset = incomings.get(label);

			int cardL = nodeL.getGraph().getEdges().get(label).size();
			int cardR = nodeR.getGraph().getEdges().get(label).size();

			logger.debug("number of incoming edges carrying label [ " + label +" ] in left graph is : "+ cardL);
			logger.debug("number of incoming edges carrying label [ " + label +" ] in right graph is : "+ cardR);

			for(IEdge edge:inset)
			{
				double coefficient = edge.getCoefficient();
				
				double weight = coefficient * 2.0 / (cardL + cardR);

				((PCEdge) edge).setBackwardWeight(weight);
			}
		}
	}

}
