package org.semanticweb.owl.align;

import java.net.URI;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Alignment API's Alignment: the two ontologies and the cells of an alignment, as
 * read by fr.inrialpes.exmo.align.parser.AlignmentParser.
 */
public class Alignment implements Iterable<Cell> {

	private final URI file1;
	private final URI file2;
	private final List<Cell> cells;

	public Alignment(URI file1, URI file2, List<Cell> cells) {
		this.file1 = file1;
		this.file2 = file2;
		this.cells = cells;
	}

	/** Where the first ontology is: its location if the file gives one, else its URI; or null. */
	public URI getFile1() {
		return file1;
	}

	public URI getFile2() {
		return file2;
	}

	public Enumeration<Cell> getElements() {
		return Collections.enumeration(cells);
	}

	@Override
	public Iterator<Cell> iterator() {
		return Collections.unmodifiableList(cells).iterator();
	}
}
