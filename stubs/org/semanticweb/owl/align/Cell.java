package org.semanticweb.owl.align;

import java.net.URI;

/**
 * Stand-in for the Alignment API's Cell: one correspondence between two entities, with its strength.
 */
public class Cell {

	private final URI object1;
	private final URI object2;
	private final double strength;

	public Cell(URI object1, URI object2, double strength) {
		this.object1 = object1;
		this.object2 = object2;
		this.strength = strength;
	}

	/** The alignment argument is unused; entities are held by URI. */
	public URI getObject1AsURI(Alignment al) throws AlignmentException {
		return object1;
	}

	public URI getObject2AsURI(Alignment al) throws AlignmentException {
		return object2;
	}

	public double getStrength() {
		return strength;
	}
}
