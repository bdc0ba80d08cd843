/*
 * Wires two OntologyTree views and two MyTable tables the way the window does, from test
 * ontologies and a reference alignment, then checks how selections spread. A tree selection
 * records its node in GuiConstants and colours the matching rows, a row selection selects its two
 * elements in the trees, and added rows survive a write and re-parse through OAEIParser.
 * GuiConstants keeps the selected nodes as static state, which is why reset clears it after each
 * test.
 */
package zalsato.gui;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zalsato.constants.GuiConstants;
import zalsato.controller.AddMappingToTableEvent;
import zalsato.loaders.OntoLoader;
import zalsato.mappings.OAEIParser;
import zalsato.mappings.OAEIParserTest;

public class MyTableTest {
	static final String DIR = "src/test/resources/zalsato/";
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	OntoLoader sourceLoader = new OntoLoader(DIR + "source.owl");
	OntoLoader targetLoader = new OntoLoader(DIR + "target.owl");
	OntologyTree sourceTree = new OntologyTree(), targetTree = new OntologyTree();
	MyTable table = new MyTable(), sourceInfo = new MyTable();

	/** The window's joins: rows Author=Author, Paper=Article, Person=Human. */
	@Before
	public void join() {
		sourceTree.load(sourceLoader);
		targetTree.load(targetLoader);
		// A single empty six-column row, which loadDataFromSimTable then replaces with rows from
		// the parsed reference mappings.
		table.load(new String[] { "No", "Source", "Target", "Confidence", "Relation", "Type" }, new Object[1][6]);
		table.loadDataFromSimTable(new OAEIParser(DIR + "refalign.rdf").mappings);
		// Seven Field/Value rows for the details of the selected source element.
		sourceInfo.load(new String[] { "Field", "Value" }, new Object[7][2]);
		// The source tree updates both tables, with true marking it as the source side, while the
		// target tree updates only the mapping table.
		sourceTree.addNodeSelectionEvent(sourceTree, new Component[] { table, sourceInfo }, true);
		targetTree.addNodeSelectionEvent(targetTree, new Component[] { table }, false);
		// The table in turn drives both trees, so selection flows in both directions.
		table.addRowChangedListener(table, new Component[] { sourceTree, targetTree });
	}

	@After
	public void reset() {
		GuiConstants.SOURCE_NODE = "";
		GuiConstants.TARGET_NODE = "";
	}

	/**
	 * The renderer's background for a row's Source cell, which shows the colour rules without
	 * painting anything.
	 */
	Color colour(int row) {
		return table.prepareRenderer(table.getCellRenderer(row, 1), row, 1).getBackground();
	}

	@Test
	public void selectedTreeElementsColourTheirRows() {
		sourceTree.searchAndSetSelectedPath("Person");
		assertEquals("Person", GuiConstants.SOURCE_NODE);
		// Person is in row 2 (Person=Human), so that row takes the source colour while row 0 keeps
		// the default.
		assertEquals(GuiConstants.SOURCE_SELECT_COLOR, colour(2));
		assertEquals(GuiConstants.DEFAULT_COLOR, colour(0));
		// Once an element is selected, the info table's first field is URI.
		assertEquals("URI", sourceInfo.getValueAt(0, 0));

		targetTree.searchAndSetSelectedPath("Human");
		// With both of row 2's elements selected, the row gets the mutual colour.
		assertEquals(GuiConstants.MUTUAL_COLOR_SELECT, colour(2));
		targetTree.searchAndSetSelectedPath("Author");
		// Author replaces Human as the target selection, so row 0 takes the target colour and row
		// 2 falls back to the source colour.
		assertEquals(GuiConstants.TARGET_SELECT_COLOR, colour(0));
		assertEquals(GuiConstants.SOURCE_SELECT_COLOR, colour(2));
	}

	@Test
	public void selectedRowSelectsItsElementsInTheTrees() {
		// Row 1 is Paper=Article.
		table.setRowSelectionInterval(1, 1);
		assertEquals("Paper", sourceTree.getSelectionPath().getLastPathComponent().toString());
		assertEquals("Article", targetTree.getSelectionPath().getLastPathComponent().toString());
	}

	@Test
	public void savedRowsComeBackThroughOAEIParser() throws Exception {
		sourceTree.searchAndSetSelectedPath("Abstract");
		targetTree.searchAndSetSelectedPath("Document");
		// The event reads the two selected nodes and appends the pair as row 3, with "manual" in
		// its Type column.
		new AddMappingToTableEvent(sourceTree, table).actionPerformed(null);
		assertEquals("manual", table.getValueAt(3, 5));

		File saved = new File(tmp.getRoot(), "saved.rdf");
		// flushDataToSimTable turns the rows back into a mapping table, which is written with both
		// loaders. The manual row comes back with confidence 1.0.
		table.flushDataToSimTable().writeRDF(saved.getPath(), sourceLoader, targetLoader);
		assertEquals("Abstract=Document 1.0 alignment;Author=Author 1.0 alignment;Paper=Article 0.9 alignment;"
				+ "Person=Human 0.75 alignment;", OAEIParserTest.rows(new OAEIParser(saved.getPath()).mappings));
		// names are written as the ontologies' full URIs
		assertEquals(true, Files.readString(saved.toPath()).contains("'http://example.org/conf-b#Document'"));
	}

	@Test
	public void emptiedTableFlushesToAnEmptySimTable() {
		// An emptied table must flush to a mapping table of size 0, not one holding an empty row.
		table.clearDataTable();
		assertEquals(0, table.flushDataToSimTable().getSize());
	}
}
