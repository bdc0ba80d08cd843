/*
 * Parses an OAEI reference alignment into a SimTable and checks each mapping with its score and
 * match type, plus the first ontology's URI. A missing file must give an empty table rather than
 * an exception.
 */
package zalsato.mappings;

import static org.junit.Assert.assertEquals;

import java.util.Iterator;

import org.junit.Test;

import com.google.common.collect.Table;

public class OAEIParserTest {

	/**
	 * Writes each cell as "row=column value matchType;" in the table iterator's order, so the
	 * expected string fixes that order too.
	 */
	public static String rows(SimTable table) {
		StringBuilder sb = new StringBuilder();
		Iterator<Table.Cell<String, String, SimTable.Value>> it = table.getIterator();
		while (it.hasNext()) {
			Table.Cell<String, String, SimTable.Value> c = it.next();
			sb.append(c.getRowKey()).append('=').append(c.getColumnKey()).append(' ').append(c.getValue().value)
					.append(' ').append(c.getValue().getMatchType()).append(';');
		}
		return sb.toString();
	}

	@Test
	public void readsAlignmentIntoSimTable() {
		OAEIParser parser = new OAEIParser("src/test/resources/zalsato/refalign.rdf");
		assertEquals("Author=Author 1.0 alignment;Paper=Article 0.9 alignment;Person=Human 0.75 alignment;",
				rows(parser.mappings));
		assertEquals("http://example.org/conf-a", parser.mappings.firstURI);
	}

	@Test
	public void missingFileGivesEmptyTable() {
		// A missing file is not an error: the parser keeps an empty mapping table.
		assertEquals(0, new OAEIParser("src/test/resources/zalsato/none.rdf").mappings.getSize());
	}
}
