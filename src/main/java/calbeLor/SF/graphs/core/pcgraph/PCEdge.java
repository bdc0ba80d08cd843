package calbeLor.SF.graphs.core.pcgraph;

import calbeLor.SF.graphs.core.agraph.AEdge;

/**
 * This class represent a labeled edge in the propagation graph 
 * <p> in addition to the common parameters such as source and destination, 
 * <p> each edge has 2 weights for forward and backward propagation
 */

public class PCEdge extends AEdge {
		
	/*
	 * Store weights; initialized to zeros
	 */
	private double forwardWeight = 0.0;
	private double backwardWeight = 0.0;
	
	
	/**
	 * Default constructor
	 * @param label: label of the edge
	 * @param source: source vertex of the edge
	 * @param destination: destination vertex of the edge
	 */
	public PCEdge(String label, PCVertex source, PCVertex destination) {
		super(label, source, destination);
		
		// Both weights stay 0.0 until set, so an unweighted edge contributes nothing to
		// propagation.
		this.forwardWeight = 0.0;
	}
	/**
	 * @return the forwardWeight
	 */
	public double getForwardWeight() {
		return forwardWeight;
	}
	/**
	 * @param forwardWeight the forwardWeight to set
	 */
	public void setForwardWeight(double forwardWeight) {
		this.forwardWeight = forwardWeight;
	}
	/**
	 * @return the backwardWeight
	 */
	public double getBackwardWeight() {
		return backwardWeight;
	}
	/**
	 * @param backwardWeight the backwardWeight to set
	 */
	public void setBackwardWeight(double backwardWeight) {
		this.backwardWeight = backwardWeight;
	}
	
	/**
	 * The hash uses only the label, source and destination, matching equals. Changing weights or
	 * the coefficient therefore keeps an edge findable in hash sets. A null label or endpoint
	 * throws NullPointerException.
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + this.getRelationName().hashCode();
		result = prime * result + this.getSource().hashCode();
		result = prime * result + this.getDestination().hashCode();
		return result;
	}
	
	/**
	 * Edges are equal when label, source and destination all match, so a set keeps one edge per
	 * such triple.
	 */
	public boolean equals(Object obj) {
		if (obj == null)
			return false;
		
		if (obj instanceof PCEdge) {
			PCEdge pce = (PCEdge) obj;
			if (this.getRelationName().equals(pce.getRelationName()) &&
					this.getSource().equals(pce.getSource()) &&
					this.getDestination().equals(pce.getDestination())) {
				return true;
			}
			else {
				return false;
			}
			
		}
		else 
			return false;
	}
	
	public String toDisplay() {
		// Weights are shown with two decimals (0.333 becomes "0.33") using the default locale's
		// separator.
		String forward = String.format("%1.2f", forwardWeight);
		String backward = String.format("%1.2f", backwardWeight);
		return this.getRelationName() + "\n ["+ forward + ", " + backward + "]";
		
	}
	
}
