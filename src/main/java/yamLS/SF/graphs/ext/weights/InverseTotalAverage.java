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
public class InverseTotalAverage extends APCWeighted
{
	public static Logger logger = Logger.getLogger(InverseTotalAverage.class);
	
	public InverseTotalAverage()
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
		// Each label on the vertex must be a key in both graphs' edge maps. A missing key makes
		// get return null.
		for(String label : outgoings.keySet())
		{
			// Outgoing edges of the vertex
			Set<IEdge> outset = outgoings.get(label);
			
			// Count all edges with a specific label in each graph
			int cardL = nodeL.getGraph().getEdges().get(label).size();
			int cardR = nodeR.getGraph().getEdges().get(label).size();
			
			// Display message 
			logger.debug("number of outgoing edges carrying label [ " + label +
					" ] in left graph is : " + cardL);
			logger.debug("number of outgoiing edges carrying label [ " + label +
					" ] in right graph is : " + cardR);

			// Update new weight of forward edge
			for(IEdge edge : outset)
			{
				// Get current values of the edge
				double coefficient = edge.getCoefficient();
				
				// Inverse of the average label count across the two graphs. For example, 3 and 5
				// edges with coefficient 1 give 2 / 8 = 0.25, and equal counts n and n give 1/n.
				double weight = coefficient * 2.0 / (cardL + cardR);
				((PCEdge)edge).setForwardWeight(weight);
			}			
		}
		
		// Calculate backward weight
		Map<String, Set<IEdge>> incomings = vertex.getIncomings();
		// Backward weights use the same totals as forward ones, so a label gets the same factor in
		// both directions.
		for(String label : incomings.keySet())
		{
			// Incoming edges of the vertex
			Set<IEdge> inset = incomings.get(label);
			
			// Count all edges with a specific label in each graph
			int cardL = nodeL.getGraph().getEdges().get(label).size();
			int cardR = nodeR.getGraph().getEdges().get(label).size();

			// Display message 
			logger.debug("number of incoming edges carrying label [ " + label +
					" ] in left graph is : " + cardL);
			logger.debug("number of incoming edges carrying label [ " + label +
					" ] in right graph is : " + cardR);

			// Update new weight of backward edge with label
			for(IEdge edge : inset)
			{
				// Get current values of the edge
				double coefficient = edge.getCoefficient();
				
				double weight = coefficient * 2.0 / (cardL + cardR);
				((PCEdge)edge).setBackwardWeight(weight);
			}
		}		
	}	
}
