/*
 * Reads an alignment file with the Alignment API parser and loads each correspondence into a
 * SimTable. Both entities are reduced to their local names, and the cell's strength becomes the
 * score. The constructor runs the parse at once, then copies the two ontology URIs from the file
 * header onto the table.
 */
package zalsato.mappings;

import fr.inrialpes.exmo.align.parser.AlignmentParser;

import java.io.File;
import java.net.URI;
import java.util.Enumeration;

import org.semanticweb.owl.align.Alignment;
import org.semanticweb.owl.align.Cell;

import zalsato.tools.DefinedVars;
import zalsato.tools.LabelUtils;

public class OAEIParser {
	public static boolean DEBUG = false;
	public String alignFN;
	public SimTable mappings;
	private String firstURI;
	private String secondURI;

	public OAEIParser(String alignFN) {
		this.alignFN = alignFN;
		this.mappings = new SimTable(DefinedVars.alignment);
		// parse must run before the copy, since firstURI and secondURI are set only inside it;
		// either stays null if the file lacks it or parsing fails.
		parse();
		this.mappings.firstURI = firstURI;
		this.mappings.secondURI = secondURI;
	}

	public String getFirstURI() {
		return firstURI;
	}

	public String getSecondURI() {
		return secondURI;
	}

	private void parse() {
		try {
			AlignmentParser aParser = new AlignmentParser(0);
			// The file path is turned into a file URI string, which is the form the parser is
			// given.
			URI fileURI = new File(alignFN).toURI();
			Alignment aligment = aParser
					.parse(fileURI.toString());
			if (aligment.getFile1() != null)
				firstURI = aligment.getFile1().toString();
			if (aligment.getFile2() != null)
				secondURI = aligment.getFile2().toString();
			Enumeration<Cell> allCells = aligment.getElements();
			while (allCells.hasMoreElements()) {
				Cell cell = allCells.nextElement();
				String lItem = cell.getObject1AsURI(null).toString();
				String rItem = cell.getObject2AsURI(null).toString();
				double score = cell.getStrength();
				// mappings are keyed by local names, not full URIs
				mappings.addMapping(LabelUtils.getLocalName(lItem),
						LabelUtils.getLocalName(rItem), score,
						DefinedVars.alignment);
			}
		} catch (Exception e) {
			// Any failure is printed and swallowed, so the table keeps whatever cells were added
			// before it and callers get no exception.
			e.printStackTrace();
		}
	}
}
