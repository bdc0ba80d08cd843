/*
 * Checks that a mapping table written as an RDF alignment parses back with its entities and
 * confidences, including a name with an ampersand. It also checks that evaluation returns
 * precision, recall, F-measure, then true-positive, false-positive and false-negative counts, with
 * zeros instead of NaN for empty tables.
 */
package calbeLor.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import org.junit.Test;

import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.loader.alignment.AlignmentParserFactory;

public class AlignmentEvaluationTest {
	/**
	 * Prefixes joined to the short names so every entity is a full IRI.
	 */
	private static final String S = "http://example.org/source#", T = "http://example.org/target#";

	/**
	 * Arguments alternate source and target names, and every mapping gets confidence 0.75.
	 */
	private static GMappingTable<String> table(String... pairs) {
		GMappingTable<String> table = new GMappingTable<String>();
		for (int i = 0; i < pairs.length; i += 2)
			table.addMapping(new GMappingScore<String>(S + pairs[i], T + pairs[i + 1], 0.75f));
		return table;
	}

	@Test
	public void writtenAlignmentParsesBackAndEvaluates() throws Exception {
		File file = File.createTempFile("align", ".rdf");
		file.deleteOnExit();
		// a&b holds a character XML must escape, so the write and parse must both handle it.
		GMappingTable<String> founds = table("Paper", "Article", "Author", "Writer", "a&b", "c");
		AlignmentHelper.convertGMappingTable2RDFAlignment("http://example.org/source", "http://example.org/target",
				founds, file.getPath());

		GMappingTable<String> parsed = AlignmentParserFactory.createParser(file.getPath()).getMappings();
		assertEquals(3, parsed.getSize());
		GMappingScore<String> paper = (GMappingScore<String>) parsed.getElement(S + "Paper", T + "Article");
		assertEquals(0.75f, paper.getSimScore(), 1e-6);
		assertEquals(S + "a&b", parsed.getElement(S + "a&b", T + "c").getEl1());

		// reference: Paper=Article (found), Title=Name (missed); found Author=Writer and a&b=c are wrong
		File ref = File.createTempFile("ref", ".rdf");
		ref.deleteOnExit();
		try (FileWriter w = new FileWriter(ref)) {
			w.write(AlignmentHelper.convertGMappingTable2RDFAlignmentString("s", "t", table("Paper", "Article", "Title", "Name")));
		}
		// 3 found, 2 in the reference, 1 shared: precision 1/3, recall 1/2, F = 2PR/(P+R) = 0.4,
		// then 1 true positive, 2 false positives and 1 false negative.
		assertArrayEquals(new double[] { 1.0 / 3, 0.5, 0.4, 1, 2, 1 }, AlignmentHelper.evals(founds, ref.getPath()), 1e-9);
	}

	@Test
	public void emptyTablesGiveZeroNotNaN() {
		// No found mappings gives 0 instead of 0/0, and both reference mappings count as false
		// negatives. One found mapping against an empty reference gives one false positive.
		assertArrayEquals(new double[] { 0, 0, 0, 0, 0, 2 }, Evaluation.evals(table(), table("a", "b", "c", "d")), 0);
		assertArrayEquals(new double[] { 0, 0, 0, 0, 1, 0 }, Evaluation.evals(table("a", "b"), table()), 0);
	}

	@Test
	public void detailResultsListEachKind() throws Exception {
		File out = File.createTempFile("detail", ".txt");
		out.deleteOnExit();
		// The constructor takes the reference first and the found table second, the reverse of
		// evals: Name, only in the first, is a false negative, and Writer, only in the second, a
		// false positive.
		new Evaluation<String>(table("Paper", "Article", "Title", "Name"), table("Paper", "Article", "Author", "Writer"))
				.evaluateAndPrintDetailEvalResults(out.getPath());
		String text = new String(Files.readAllBytes(out.toPath()));
		// Text before the first heading plus one part per heading gives 4 parts when each heading
		// appears once.
		String[] parts = text.split("TRUE POSITIVES:|FALSE POSITIVES:|FALSE NEGATIVES:");
		assertEquals(4, parts.length);
		assertEquals(true, parts[1].contains("Paper") && parts[2].contains("Writer") && parts[3].contains("Name"));
	}
}
