/*
 * Serializes a string mapping table as an RDF alignment document, either as a string or into a
 * file, and evaluates found mappings against a reference alignment loaded by a parser from the
 * factory. The file variant only writes the string builder's result, so both outputs have
 * identical content.
 */
package calbeLor.tools;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;

import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.loader.alignment.AlignmentParserFactory;

/**
 * Writes mapping tables in the RDF alignment format and evaluates them against alignment files.
 */
public class AlignmentHelper {

	/**
	 * Builds the whole document in memory; an empty table still gives a complete header and
	 * closing tags with no cells.
	 */
	public static String convertGMappingTable2RDFAlignmentString(String onto1uri, String onto2uri,
			GMappingTable<String> table) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version='1.0' encoding='utf-8' standalone='no'?>\n");
		sb.append("<rdf:RDF xmlns='http://knowledgeweb.semanticweb.org/heterogeneity/alignment#'\n");
		sb.append("         xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'\n");
		sb.append("         xmlns:xsd='http://www.w3.org/2001/XMLSchema#'>\n");
		sb.append("<Alignment>\n  <xml>yes</xml>\n  <level>0</level>\n  <type>??</type>\n");
		sb.append("  <onto1>").append(escape(onto1uri)).append("</onto1>\n");
		sb.append("  <onto2>").append(escape(onto2uri)).append("</onto2>\n");
		for (Iterator<GMapping<String>> it = table.getIterator(); it.hasNext();) {
			GMapping<String> mapping = it.next();
			// Mappings that carry no score are written with measure 1.0.
			float score = mapping instanceof GMappingScore ? ((GMappingScore<String>) mapping).getSimScore() : 1.0f;
			sb.append("  <map>\n    <Cell>\n");
			sb.append("      <entity1 rdf:resource='").append(escape(mapping.getEl1())).append("'/>\n");
			sb.append("      <entity2 rdf:resource='").append(escape(mapping.getEl2())).append("'/>\n");
			// Every cell is written as an equivalence relation, whatever the mapping.
			sb.append("      <relation>=</relation>\n");
			sb.append("      <measure rdf:datatype='http://www.w3.org/2001/XMLSchema#float'>").append(score)
					.append("</measure>\n");
			sb.append("    </Cell>\n  </map>\n");
		}
		sb.append("</Alignment>\n</rdf:RDF>\n");
		return sb.toString();
	}

	public static void convertGMappingTable2RDFAlignment(String onto1uri, String onto2uri,
			GMappingTable<String> table, String alignFN) {
		// An IOException is printed and swallowed, so callers get no sign that the file was not
		// written.
		try (FileWriter writer = new FileWriter(alignFN)) {
			writer.write(convertGMappingTable2RDFAlignmentString(onto1uri, onto2uri, table));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Precision, recall, F-measure, TP, FP, FN of the found mappings against the reference
	 * alignment file.
	 */
	public static double[] evals(GMappingTable<String> founds, String refalignFN) {
		// The argument order swaps here: Evaluation.evals takes the found mappings first, then the
		// reference ones.
		return Evaluation.evals(founds, AlignmentParserFactory.createParser(refalignFN).getMappings());
	}

	/**
	 * The ampersand is replaced first so that the entities added afterwards are not escaped a
	 * second time.
	 */
	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;").replace("\"", "&quot;");
	}
}
