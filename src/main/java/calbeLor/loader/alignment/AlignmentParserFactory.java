/*
 * Reads an alignment file once, when the parser is built, into a table of scored mappings: each
 * cell becomes a pair of entity URIs with its strength as the score. The factory hides its one
 * parser class behind IAlignmentParser.
 */
package calbeLor.loader.alignment;

import java.util.Iterator;

import org.semanticweb.owl.align.Alignment;
import org.semanticweb.owl.align.AlignmentException;
import org.semanticweb.owl.align.Cell;

import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import fr.inrialpes.exmo.align.parser.AlignmentParser;

/**
 * Creates parsers of alignment files in the RDF alignment format.
 */
public class AlignmentParserFactory {

	public static IAlignmentParser createParser(String alignFN) {
		return new RDFAlignmentParser(alignFN);
	}

	private static class RDFAlignmentParser implements IAlignmentParser {
		private GMappingTable<String> mappings = new GMappingTable<String>();

		RDFAlignmentParser(String alignFN) {
			try {
				Alignment alignment = new AlignmentParser(0).parse(alignFN);
				for (Iterator<Cell> it = alignment.iterator(); it.hasNext();) {
					Cell cell = it.next();
					mappings.addMapping(new GMappingScore<String>(cell.getObject1AsURI(alignment).toString(),
							cell.getObject2AsURI(alignment).toString(), (float) cell.getStrength()));
				}
			} catch (AlignmentException e) {
				// Parse failures surface as an unchecked IllegalArgumentException with the cause
				// kept, so callers need not handle AlignmentException.
				throw new IllegalArgumentException(e.getMessage(), e);
			}
		}

		public GMappingTable<String> getMappings() {
			return mappings;
		}
	}
}
