package yamLS.SF.graphs.core.pcgraph;

import calbeLor.SF.configs.SFConfigs;
import calbeLor.SF.graphs.core.agraph.AEdge;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;

/**
 * PC graph's edge implementation. 
 * It maintains 02 properties: Forward and Backward weights
 * 
 *
 */
public class PCEdge extends AEdge 
{
	// Forward and Backward weights
	private double forwardWeight;
	private double backwardWeight;

	/**
	 * Basic setup for PC edge
	 * 
	 * @param label String
	 * @param source PCVertex
	 * @param destination PCVertex
	 */
	public PCEdge(String label, final PCVertex source,
			final PCVertex destination) 
	{
		super(label, source, destination);
		
		// Both weights stay 0 until a weighting approach sets them.
		this.forwardWeight = 0.0;
		this.backwardWeight = 0.0;		
	}

	/**
	 * Return forward weight
	 * 
	 * @return double
	 */
	public double getForwardWeight() 
	{
		return forwardWeight;
	}

	/**
	 * Set a specific forward weight
	 * 
	 * @param forwardWeight double
	 */
	public void setForwardWeight(double forwardWeight) 
	{
		this.forwardWeight = forwardWeight;
	}

	/**
	 * Return backward weight
	 * 
	 * @return double
	 */
	public double getBackwardWeight() 
	{
		return backwardWeight;
	}

	/**
	 * Set a specific backward weight
	 * 
	 * @param backwardWeight double
	 */
	public void setBackwardWeight(double backwardWeight) 
	{
		this.backwardWeight = backwardWeight;
	}
	
	/**
	 * Utility method to determine hashcode, 
	 *   given by its members.
	 * 
	 * @return int
	 */
	@Override
	public int hashCode()
	{
		// Uses the same three members as equals and leaves the weights out. Setting weights
		// therefore does not change the hash of an edge already held in a hash set.
		final int prime = 31;
		int result = 1;
		
		result = prime * result + this.getRelationName().hashCode();
		result = prime * result + this.getSource().hashCode();
		result = prime * result + this.getDestination().hashCode();
		
		return result;
	}
	
	/**
	 * Utility method to compare between current edge 
	 *   and other edge.
	 * 
	 *  @param obj Object
	 *  @return boolean
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;
		
		// Any PCEdge, subclasses included, with equal relation name, source and destination is
		// equal. Weights are ignored.
		if (obj instanceof PCEdge)
		{
			PCEdge pce = (PCEdge)obj;
			if (this.getRelationName().equals(pce.getRelationName()) &&
					this.getSource().equals(pce.getSource()) &&
					this.getDestination().equals(pce.getDestination()))
				return true;
			return false;
		}
		else
			return false;
	}
	
	/**
	 * Utility method: Convert values into string for a graph file 
	 * The content of node displays a vertex's ID in GraphML	
	 * 
	 * @return String
	 */
	@Override
	public String toDisplay()
	{
		// Two decimals in the default locale: 0.456 becomes 0.46, or 0,46 where the comma is the
		// decimal mark.
		String forward = String.format("%1.2f", this.forwardWeight);
		String backward = String.format("%1.2f", this.backwardWeight);
		// Gives the label, a line break, then the pair, for example " [0.50, 0.25]".
		if (SFConfigs.DISPLAY_VALUE)
		{
			return this.getRelationName() + "\n [" + forward + ", " + backward + "]";
		}
		else
			return this.getRelationName();
	}
}
