package calbeLor.SF.graphs.core.igraph;

/**
 * Intermedia interface for an edge
 */
public interface IEdge {	
	/**
	 * Together with source and destination, this label decides PCEdge equality.
	 */
	String getRelationName();
	String toDisplay();
	double getCoefficient();
	void setCoefficient(double value);
	IVertex getSource();
	IVertex getDestination();
}
