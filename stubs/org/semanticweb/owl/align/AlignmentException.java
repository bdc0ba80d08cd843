package org.semanticweb.owl.align;

/**
 * Stand-in for the Alignment API's AlignmentException: thrown when an alignment file cannot be
 * read or a cell is malformed.
 */
public class AlignmentException extends Exception {

	private static final long serialVersionUID = 1L;

	public AlignmentException(String message) {
		super(message);
	}

	public AlignmentException(String message, Throwable cause) {
		super(message, cause);
	}
}
