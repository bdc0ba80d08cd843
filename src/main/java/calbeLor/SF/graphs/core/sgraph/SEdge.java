package calbeLor.SF.graphs.core.sgraph;

import calbeLor.SF.graphs.core.agraph.AEdge;

/**
 * A labelled edge of a schema graph. Like PCEdge, edges are equal when label, source and
 * destination match.
 */
public class SEdge extends AEdge {

	public SEdge(String label, SVertex source, SVertex destination) {
		super(label, source, destination);
	}

	/**
	 * Uses the same fields as equals, so equal edges hash alike and AGraph keeps one of them. The
	 * vertices keep Object's equals and hashCode, so ends compare by identity.
	 */
	public int hashCode() {
		return (31 * getRelationName().hashCode() + getSource().hashCode()) * 31 + getDestination().hashCode();
	}

	public boolean equals(Object obj) {
		// An edge of another class with the same fields is never equal to this one.
		if (!(obj instanceof SEdge))
			return false;
		SEdge e = (SEdge) obj;
		return getRelationName().equals(e.getRelationName()) && getSource().equals(e.getSource())
				&& getDestination().equals(e.getDestination());
	}

	public String toDisplay() {
		return getRelationName();
	}
}
