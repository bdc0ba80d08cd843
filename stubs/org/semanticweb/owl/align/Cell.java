package org.semanticweb.owl.align;

import java.net.URI;

/**
 * Stand-in for the Alignment API's Cell: one correspondence between two entities, with its relation
 * ("=", "<", ">", "%", ... as written in the file) and its strength.
 */
public class Cell {

	private final URI object1;
	private final URI object2;
	private final String relation;
	private final double strength;

	public Cell(URI object1, URI object2, String relation, double strength) {
		this.object1 = object1;
		this.object2 = object2;
		this.relation = relation;
		this.strength = strength;
	}

	/** The alignment argument is unused; entities are held by URI. */
	public URI getObject1AsURI(Alignment al) throws AlignmentException {
		return object1;
	}

	public URI getObject2AsURI(Alignment al) throws AlignmentException {
		return object2;
	}

	/** Unlike the real API, the relation is its plain symbol. */
	public String getRelation() {
		return relation;
	}

	public double getStrength() {
		return strength;
	}
}
