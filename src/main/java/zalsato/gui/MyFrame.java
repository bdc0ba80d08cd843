/*
 * Builds the main window and runs its actions. Opening an ontology loads it through OntoLoader
 * into one side's tree and info table. Match copies the saved IniConfig settings into YAMOptions
 * and runs MainProgram.match on a SwingWorker, and an alignment file is parsed by OAEIParser into
 * the mapping table. The listeners wired in the constructor share the elements selected in the
 * trees through GuiConstants. The loaders kept per side are closed when replaced, and graph info
 * and saving need both of them.
 */
package zalsato.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingWorker;
import javax.swing.tree.DefaultTreeModel;

import org.semanticweb.owlapi.model.OWLEntity;

import main.MainProgram;
import main.YAMOptions;
import zalsato.configuration.IniConfig;
import zalsato.constants.GuiConstants;
import zalsato.constants.SettingConstants;
import zalsato.datastructure.GraphInfo;
import zalsato.datastructure.OntologyInfoTableData;
import zalsato.loaders.OntoLoader;
import zalsato.mappings.OAEIParser;
import zalsato.mappings.SimTable;

/**
 * The main window: the source and target trees at the sides of the mapping table, each tree's
 * info table below it, the ontology and matching actions on top and the table actions at the
 * bottom.
 */
public class MyFrame extends JFrame {
	/**
	 * Columns 1 and 2 hold the source and target that TableRowSelectionEvent and showGraphInfo
	 * read by index, and a null in column 0 of row 0 is how saveAlignment recognises an empty
	 * table.
	 */
	private static final String[] MAPPING_HEADERS = { "No", "Source", "Target", "Confidence", "Relation", "Type" };
	private static final String[] INFO_HEADERS = { "Field", "Value" };

	private OntologyTree sourceTree = new OntologyTree();
	private OntologyTree targetTree = new OntologyTree();
	/**
	 * One table serves three paths: the trees' popups append rows to it, tree selection highlights
	 * its rows, and showAlignment replaces its content.
	 */
	private MyTable mappingTable = new MyTable();
	private MyTable sourceInfoTable = new MyTable();
	private MyTable targetInfoTable = new MyTable();
	private JScrollPane sourceScroll;
	private JScrollPane targetScroll;
	private JButton btnMatch = new JButton("Match");
	private ActionListener buttonListener = new ButtonListener();
	/**
	 * Null until an ontology is opened on that side; showGraphInfo refuses to run and
	 * saveAlignment passes them to writeRDF as they are.
	 */
	private OntoLoader sourceLoader;
	private OntoLoader targetLoader;

	public MyFrame() {
		setTitle("Ontology Matching");
		setSize(GuiConstants.WIDTH_FRAME, GuiConstants.HEIGHT_FRAME);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		if (GuiConstants.currentDirectory.isEmpty())
			GuiConstants.currentDirectory = System.getProperty("user.dir");
		mappingTable.myframe = this;
		// The mapping table starts with a single row of nulls, which saveAlignment treats as no
		// mappings.
		mappingTable.load(MAPPING_HEADERS, new Object[1][MAPPING_HEADERS.length]);
		sourceInfoTable.load(INFO_HEADERS, new Object[GuiConstants.NUM_ROW_ONTO_INFO][GuiConstants.NUM_COL_ONTO_INFO]);
		targetInfoTable.load(INFO_HEADERS, new Object[GuiConstants.NUM_ROW_ONTO_INFO][GuiConstants.NUM_COL_ONTO_INFO]);

		// The flag decides whether a selection in that tree is recorded as
		// GuiConstants.SOURCE_NODE or TARGET_NODE.
		joinTree(sourceTree, sourceInfoTable, true);
		joinTree(targetTree, targetInfoTable, false);
		// The array order matters: selecting a row puts column 1 into the first tree and column 2
		// into the second.
		mappingTable.addRowChangedListener(mappingTable, new Component[] { sourceTree, targetTree });

		sourceScroll = sized(new JScrollPane(sourceTree), GuiConstants.WIDTH_TREE, GuiConstants.HEIGHT_TREE);
		targetScroll = sized(new JScrollPane(targetTree), GuiConstants.WIDTH_TREE, GuiConstants.HEIGHT_TREE);
		sourceScroll.setBorder(BorderFactory.createTitledBorder("Source"));
		targetScroll.setBorder(BorderFactory.createTitledBorder("Target"));
		JPanel center = new JPanel(new BorderLayout(GuiConstants.GAP_INSIDE, GuiConstants.GAP_INSIDE));
		center.add(sourceScroll, BorderLayout.WEST);
		center.add(new JScrollPane(mappingTable), BorderLayout.CENTER);
		center.add(targetScroll, BorderLayout.EAST);

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, GuiConstants.GAP_OUTSIDE, GuiConstants.GAP_OUTSIDE));
		top.add(button(GuiConstants.SELECT_SOURCE_TEXT));
		top.add(button(GuiConstants.SELECT_TARGET_TEXT));
		top.add(button("Settings"));
		btnMatch.addActionListener(buttonListener);
		top.add(btnMatch);
		top.add(button("Open Alignment"));

		JPanel actions = new JPanel(new FlowLayout(FlowLayout.CENTER, GuiConstants.GAP_OUTSIDE, GuiConstants.GAP_OUTSIDE));
		actions.add(button(GuiConstants.DELTE_TEXT));
		actions.add(button(GuiConstants.SHOW_GRAPH_INFO_TEXT));
		actions.add(button("Save Alignment"));
		// the height the trees and the tool bar leave in the frame
		int infoHeight = GuiConstants.HEIGHT_FRAME - GuiConstants.HEIGHT_TREE - 70;
		JPanel bottom = new JPanel(new BorderLayout(GuiConstants.GAP_INSIDE, GuiConstants.GAP_INSIDE));
		bottom.add(sized(new JScrollPane(sourceInfoTable), GuiConstants.WIDTH_ONTO_INFO, infoHeight), BorderLayout.WEST);
		bottom.add(actions, BorderLayout.CENTER);
		bottom.add(sized(new JScrollPane(targetInfoTable), GuiConstants.WIDTH_ONTO_INFO, infoHeight), BorderLayout.EAST);

		add(top, BorderLayout.NORTH);
		add(center, BorderLayout.CENTER);
		add(bottom, BorderLayout.SOUTH);

		// the ontologies of the saved settings are opened at once
		for (int i = 0; i < 2; i++) {
			// The first pass (i = 0) takes the source setting, the second the target; a saved path
			// that no longer names a file is skipped without a message.
			Object path = IniConfig.get(i == 0 ? "source_ontology" : "target_ontology");
			if (path != null && new File(path.toString()).isFile())
				openOntology(path.toString(), i == 0);
		}
	}

	/**
	 * The popup adds the selected pair to the mapping table; selecting a node highlights its rows
	 * and shows its annotations in the info table.
	 */
	private void joinTree(OntologyTree tree, MyTable infoTable, boolean isSource) {
		MyPopUp popup = new MyPopUp(tree);
		popup.setTargetAffected(mappingTable);
		popup.addMenu("Add Mapping");
		tree.addPopupMenu(popup);
		tree.addNodeSelectionEvent(tree, new Component[] { mappingTable, infoTable }, isSource);
	}

	private static <T extends JComponent> T sized(T component, int width, int height) {
		component.setPreferredSize(new Dimension(width, height));
		return component;
	}

	private JButton button(String text) {
		JButton button = new JButton(text);
		button.addActionListener(buttonListener);
		return button;
	}

	/**
	 * The buttons' actions, told apart by the buttons' texts.
	 */
	private class ButtonListener implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent e) {
			// A JButton's action command defaults to its text, so renaming a button or a
			// GuiConstants text changes which branch runs; the final else catches every other
			// text, which here is only "Save Alignment".
			String text = e.getActionCommand();
			if (text.equals(GuiConstants.SELECT_SOURCE_TEXT) || text.equals(GuiConstants.SELECT_TARGET_TEXT))
				chooseOntology(text.equals(GuiConstants.SELECT_SOURCE_TEXT));
			else if (text.equals("Settings"))
				new SettingsFrame();
			else if (text.equals("Match"))
				match();
			else if (text.equals("Open Alignment"))
				openAlignment();
			else if (text.equals(GuiConstants.DELTE_TEXT))
				mappingTable.removeRowAt(mappingTable.getSelectedRow());
			else if (text.equals(GuiConstants.SHOW_GRAPH_INFO_TEXT))
				showGraphInfo();
			else
				saveAlignment();
		}
	}

	/**
	 * Returns null when the dialog is cancelled; on approval the chosen file's folder becomes
	 * GuiConstants.currentDirectory, so the next chooser opens there.
	 */
	private File chooseFile(String current, boolean save) {
		JFileChooser chooser = new JFileChooser(GuiConstants.currentDirectory);
		if (current != null && !current.isEmpty())
			chooser.setSelectedFile(new File(current).getAbsoluteFile());
		int answer = save ? chooser.showSaveDialog(this) : chooser.showOpenDialog(this);
		if (answer != JFileChooser.APPROVE_OPTION)
			return null;
		GuiConstants.currentDirectory = chooser.getSelectedFile().getParent();
		return chooser.getSelectedFile();
	}

	/**
	 * "unknown" marks a side with no ontology opened yet; in that case the saved setting, if any,
	 * is offered as the preselected file.
	 */
	private void chooseOntology(boolean isSource) {
		String current = isSource ? GuiConstants.sourcePath : GuiConstants.targetPath;
		Object saved = IniConfig.get(isSource ? "source_ontology" : "target_ontology");
		if (current.equals("unknown") && saved != null)
			current = saved.toString();
		File file = chooseFile(current.equals("unknown") ? null : current, false);
		if (file != null)
			openOntology(file.getPath(), isSource);
	}

	/**
	 * Loads the ontology into the side's tree and info table, dropping the one shown before.
	 */
	private void openOntology(String path, boolean isSource) {
		// If the loader throws, its message is shown and the method returns before the old loader
		// is touched, so the previous ontology stays shown and open; the finally block restores
		// the cursor on both paths.
		OntoLoader loader;
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try {
			loader = new OntoLoader(path);
		} catch (RuntimeException e) {
			JOptionPane.showMessageDialog(this, e.getMessage(), "Cannot open ontology", JOptionPane.ERROR_MESSAGE);
			return;
		} finally {
			setCursor(Cursor.getDefaultCursor());
		}
		OntologyTree tree = isSource ? sourceTree : targetTree;
		MyTable infoTable = isSource ? sourceInfoTable : targetInfoTable;
		OntoLoader old = isSource ? sourceLoader : targetLoader;
		if (old != null)
			old.close();
		if (isSource) {
			sourceLoader = loader;
			GuiConstants.sourcePath = path;
		} else {
			targetLoader = loader;
			GuiConstants.targetPath = path;
		}
		tree.reInit();
		tree.load(loader);
		// the tree adds its nodes without telling its model
		((DefaultTreeModel) tree.getModel()).reload();
		// Expands the root first, so the row that becomes row 1 is its first child, which is then
		// expanded too.
		tree.expandRow(0);
		tree.expandRow(1);
		(isSource ? sourceScroll : targetScroll).setBorder(BorderFactory.createTitledBorder(
				(isSource ? "Source: " : "Target: ") + new File(path).getName()));

		OntologyInfoTableData info = new OntologyInfoTableData();
		Object iri = loader.ontology.getOntologyID().getOntologyIRI();
		info.insertRow("Ontology", iri == null ? "(anonymous)" : iri.toString());
		info.insertRow("File", path);
		// The true argument takes in the imports closure, so entities of imported ontologies are
		// counted as well.
		info.insertRow("Concepts", count(loader.ontology.getClassesInSignature(true)));
		info.insertRow("Object properties", count(loader.ontology.getObjectPropertiesInSignature(true)));
		info.insertRow("Data properties", count(loader.ontology.getDataPropertiesInSignature(true)));
		info.insertRow("Individuals", count(loader.ontology.getIndividualsInSignature(true)));
		info.insertRow("Total entities", String.valueOf(loader.getTotalEntities()));
		infoTable.clearDataTable();
		infoTable.loadOntoInfoTable(info);
		infoTable.repaint();
	}

	/**
	 * Built-in entities are left out; for example, a class signature of owl:Thing plus two
	 * declared classes gives "2".
	 */
	private static String count(Set<? extends OWLEntity> entities) {
		int n = 0;
		for (OWLEntity e : entities)
			if (!e.isBuiltIn())
				n++;
		return String.valueOf(n);
	}

	/**
	 * An absent key and an empty saved value both give the fallback, so alignment_output saved as
	 * "" still writes to SAVED_RESULT_FILE_NAME.
	 */
	private String setting(String key, String fallback) {
		Object value = IniConfig.get(key);
		return value == null || value.toString().isEmpty() ? fallback : value.toString();
	}

	/**
	 * Copies the saved settings into YAMOptions (the open ontologies and SAVED_RESULT_FILE_NAME
	 * stand in for unset paths), opens those ontologies if others are shown, matches them in the
	 * background and shows the written alignment.
	 */
	private void match() {
		YAMOptions.SRC_ONTO_PATH = setting("source_ontology", GuiConstants.sourcePath);
		YAMOptions.TAR_ONTO_PATH = setting("target_ontology", GuiConstants.targetPath);
		YAMOptions.ALIGN_OUTPUT_PATH = setting("alignment_output", SettingConstants.SAVED_RESULT_FILE_NAME);
		// Boolean.valueOf is true only for "true" in any letter case, so a saved "yes" turns the
		// option off, while an unsaved key keeps the option's current value.
		YAMOptions.ML_METHOD = Boolean.valueOf(setting("machine_learning", String.valueOf(YAMOptions.ML_METHOD)));
		YAMOptions.IR_METHOD = Boolean.valueOf(setting("ir_method", String.valueOf(YAMOptions.IR_METHOD)));
		YAMOptions.IB_METHOD = Boolean.valueOf(setting("instance_based_matching", String.valueOf(YAMOptions.IB_METHOD)));
		YAMOptions.SP_METHOD = Boolean.valueOf(setting("similarity_propagation", String.valueOf(YAMOptions.SP_METHOD)));
		YAMOptions.SV_METHOD = Boolean.valueOf(setting("sematic_verification", String.valueOf(YAMOptions.SV_METHOD)));
		// An unset path falls back to "unknown" here, which names no file and so ends at this
		// message.
		if (!new File(YAMOptions.SRC_ONTO_PATH).isFile() || !new File(YAMOptions.TAR_ONTO_PATH).isFile()) {
			JOptionPane.showMessageDialog(this, "Choose the source and target ontologies in Settings or with "
					+ GuiConstants.SELECT_SOURCE_TEXT + " and " + GuiConstants.SELECT_TARGET_TEXT + ".");
			return;
		}
		// Paths are compared as strings, so the same file written another way is loaded again;
		// this keeps the trees showing the ontologies being matched.
		if (!YAMOptions.SRC_ONTO_PATH.equals(GuiConstants.sourcePath))
			openOntology(YAMOptions.SRC_ONTO_PATH, true);
		if (!YAMOptions.TAR_ONTO_PATH.equals(GuiConstants.targetPath))
			openOntology(YAMOptions.TAR_ONTO_PATH, false);

		// Declared final so that done(), which runs later on the event thread, can check the same
		// file.
		final File output = new File(YAMOptions.ALIGN_OUTPUT_PATH);
		// an alignment left from an earlier run must not be shown as this run's
		output.delete();
		// Disabling Match keeps a second run from starting while this one is in the background;
		// done() enables it again.
		btnMatch.setEnabled(false);
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		new SwingWorker<Void, Void>() {
			@Override
			protected Void doInBackground() {
				// Runs off the event thread. An exception thrown here is not rethrown, because
				// done() never calls get(); done() judges the outcome only by whether the output
				// file exists.
				MainProgram.match(YAMOptions.SRC_ONTO_PATH, YAMOptions.TAR_ONTO_PATH, YAMOptions.ALIGN_OUTPUT_PATH);
				return null;
			}

			@Override
			protected void done() {
				btnMatch.setEnabled(true);
				setCursor(Cursor.getDefaultCursor());
				if (output.isFile())
					showAlignment(output.getPath());
				else
					JOptionPane.showMessageDialog(MyFrame.this, "Matching wrote no alignment; see the console.",
							"Match", JOptionPane.ERROR_MESSAGE);
			}
		}.execute();
	}

	private void openAlignment() {
		File file = chooseFile(null, false);
		if (file != null)
			showAlignment(file.getPath());
	}

	/**
	 * Clearing the selection first means the row listener sees no selected row (it returns for row
	 * < 0) while the rows are replaced; the table is emptied even when the file yields no
	 * mappings.
	 */
	private void showAlignment(String path) {
		SimTable mappings = new OAEIParser(path).mappings;
		mappingTable.clearSelection();
		mappingTable.clearDataTable();
		mappingTable.loadDataFromSimTable(mappings);
		mappingTable.revalidate();
		mappingTable.repaint();
		if (mappings.getSize() == 0)
			JOptionPane.showMessageDialog(this, "No mappings read from " + path);
	}

	private void showGraphInfo() {
		int row = mappingTable.getSelectedRow();
		// A null in column 1 marks the empty placeholder row; GraphInfo is given both loaders, so
		// both ontologies must be open.
		if (row < 0 || mappingTable.getValueAt(row, 1) == null || sourceLoader == null || targetLoader == null) {
			JOptionPane.showMessageDialog(this, "Open both ontologies and select a mapping row first.");
			return;
		}
		GraphInfo graph = new GraphInfo(mappingTable.getValueAt(row, 1).toString(),
				mappingTable.getValueAt(row, 2).toString(), sourceLoader, targetLoader);
		graph.loadInfo();
		graph.show();
	}

	private void saveAlignment() {
		// The check covers both a table with no rows and the single null row the constructor
		// creates.
		if (mappingTable.getRowCount() == 0 || mappingTable.getValueAt(0, 0) == null) {
			JOptionPane.showMessageDialog(this, "The table holds no mappings to save.");
			return;
		}
		// Proposes SAVED_RESULT_FILE_NAME in the last folder used, as a save dialog.
		File file = chooseFile(new File(GuiConstants.currentDirectory, SettingConstants.SAVED_RESULT_FILE_NAME).getPath(), true);
		if (file == null)
			return;
		try {
			// Any exception from flushing or writing is shown in a dialog and not rethrown, so the
			// window stays usable.
			mappingTable.flushDataToSimTable().writeRDF(file.getPath(), sourceLoader, targetLoader);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, e.toString(), "Cannot save alignment", JOptionPane.ERROR_MESSAGE);
		}
	}

	public static void main(String[] args) {
		new MyFrame().setVisible(true);
	}
}
