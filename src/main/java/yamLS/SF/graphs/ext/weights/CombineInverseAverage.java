package yamLS.SF.graphs.ext.weights;

import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;
import calbeLor.SF.graphs.core.sgraph.SVertex;
import calbeLor.SF.graphs.ext.weights.APCWeighted;

/**
 * Similarity Flooding algorithm calculate some of weight for each of backward 
 *   and forward edge. The proposal of approach is refined of two graphs. 
 */
public class CombineInverseAverage extends APCWeighted
{
	public static Logger logger = Logger.getLogger(CombineInverseAverage.class);
	
	public CombineInverseAverage()
	{
		super();
	}
	
	/**
	 * Set forward and backward weights of the edges around the given vertex 
	 */
	@Override
	public void callEdgesSetting(PCVertex vertex)
	{
		// Get both outgoing and incoming nodes
		SVertex nodeL = vertex.getNodeL();		
		SVertex nodeR = vertex.getNodeR();
		
		// Calculate forward weight
		Map<String, Set<IEdge>> outgoings = vertex.getOutgoings();
		// Each label on the vertex must be a key in both graphs' edge maps and in both nodes'
		// outgoing maps. A missing key makes get return null.
		for(String label : outgoings.keySet())
		{
			// Outgoing edges of the vertex
			Set<IEdge> outset = outgoings.get(label);
			
			// Count all edges with a specific label in each graph
			int cardAL = nodeL.getGraph().getEdges().get(label).size();
			int cardAR = nodeR.getGraph().getEdges().get(label).size();

			// Count edges with the label going outward from each node
			int cardL = nodeL.getOutgoings().get(label).size();
			// The weight is coefficient * 4 / ((cardAL + cardAR) * (cardL + cardR)), the product
			// of the inverse averages 2/(cardAL + cardAR) and 2/(cardL + cardR). For example,
			// totals 3 and 5, node counts 1 and 1 and coefficient 1 give 4 / (8 * 2) = 0.25.
			int cardR = nodeR.getOutgoings().get(label).size();
			
			// Display message 
			logger.debug("number of outgoing edges carrying label [ " + label +
					" ] in left graph is : " + cardAL);
			logger.debug("number of outgoiing edges carrying label [ " + label +
					" ] in right graph is : " + cardAR);

			// Update new weight of forward edge
			for(IEdge edge : outset)
			{
				// Get current values of the edge
				double coefficient = edge.getCoefficient();
				/*
				 * Combines the inverse average over all edges with the label 
				 *   and the inverse average over the nodes' edges with the label 
				 */
				double weight = coefficient * 4.0 
								  / ((cardAL + cardAR)*(cardL + cardR));
				((PCEdge)edge).setForwardWeight(weight);
			}			
		}
		
		// Calculate backward weight
		Map<String, Set<IEdge>> incomings = vertex.getIncomings();
		// Backward weights reuse the same graph totals but count the nodes' incoming edges. The
		// same label can therefore get a different weight than in the forward pass.
		for(String label : incomings.keySet())
		{
			// Incoming edges of the vertex
			Set<IEdge> inset = incomings.get(label);
			
			// Count all edges with a specific label in each graph
			int cardAL = nodeL.getGraph().getEdges().get(label).size();
			int cardAR = nodeR.getGraph().getEdges().get(label).size();

			// Count edges with the label going inward to each node
			int cardL = nodeL.getIncomings().get(label).size();
			// The label must also be a key in both nodes' incoming maps. The denominator is
			// multiplied in int before the division.
			int cardR = nodeR.getIncomings().get(label).size();

			// Display message 
			logger.debug("number of incoming edges carrying label [ " + label +
					" ] in left graph is : " + cardAL);
			logger.debug("number of incoming edges carrying label [ " + label +
					" ] in right graph is : " + cardAR);

			// Update new weight of backward edge with label
			for(IEdge edge : inset)
			{
				// Get current values of the edge
				double coefficient = edge.getCoefficient();
				
				/*
				 * Combines the inverse average over all edges with the label 
				 *   and the inverse average over the nodes' edges with the label 
				 */
				double weight = coefficient * 4.0 
								  / ((cardAL + cardAR)*(cardL + cardR));
				((PCEdge)edge).setBackwardWeight(weight);
			}
		}		
	}	
}
