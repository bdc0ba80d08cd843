package calbeLor.SF.graphs.core.agraph;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.igraph.IVertex;

/**
 * Label, source and destination are set once; only the coefficient can change afterwards.
 */
public abstract class AEdge implements IEdge {

	private String name = null;
	private double coefficient = 0.0;
	private IVertex source = null;
	private IVertex destination = null;
	
	/**
	 * Constructor with name, source and destination
	 * @param name: label of the edge
	 * @param source: source vertex of the edge
	 * @param destination: destination vertex of the edge
	 */
	public AEdge(String name, IVertex source, IVertex destination) {
		this.name = name;
		this.source = source;
		this.destination = destination;
		// A new edge starts at 1.0, not at the 0.0 field default.
		this.coefficient = 1.0;
	}
	public String getRelationName() {
		return this.name;
	}
	
	public double getCoefficient() {
		return this.coefficient;
	}
	
	public void setCoefficient(double value) {
		this.coefficient = value;
	}
	
	public IVertex getSource() {
		return this.source;
	}
	
	public IVertex getDestination() {
		return this.destination;
	}
}
