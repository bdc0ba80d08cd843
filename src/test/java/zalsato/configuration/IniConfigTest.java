/*
 * Checks that IniConfig writes the settings of a matching run to a file and reads each back by
 * key, skipping lines that start with ';'. It also checks that AddDeleteMethodsListener moves the
 * selected method names between two MyList lists, in the direction named by the event.
 */
package zalsato.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zalsato.controller.AddDeleteMethodsListener;
import zalsato.gui.MyList;

public class IniConfigTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@After
	public void reset() {
		// FILE_NAME is static, so after each test it is pointed back at the default name, away
		// from the temporary folder.
		IniConfig.FILE_NAME = "settings.ini";
	}

	@Test
	public void savedSettingsAreReadBackFromTheFile() throws Exception {
		File file = new File(tmp.getRoot(), "settings.ini");
		IniConfig.FILE_NAME = file.getPath();
		// The file has not been written yet, so no key is present.
		assertFalse(IniConfig.contains("source_ontology"));

		// Values holding a space, a slash and an '=' must come back unchanged.
		IniConfig.saveConfiguration("a b/src.owl", "tgt.owl", "out=1.rdf", false, true, "Levenshtein,ISUB",
				true, false, true);
		// a comment line added by hand is skipped
		Files.writeString(file.toPath(), "; hand edit\n" + Files.readString(file.toPath()));

		// Keys follow the order of saveConfiguration's arguments: three paths, two flags, the
		// method list, three more flags.
		String[][] expected = { { "source_ontology", "a b/src.owl" }, { "target_ontology", "tgt.owl" },
				{ "alignment_output", "out=1.rdf" }, { "machine_learning", "false" }, { "ir_method", "true" },
				{ "list_methods", "Levenshtein,ISUB" }, { "instance_based_matching", "true" },
				{ "similarity_propagation", "false" }, { "sematic_verification", "true" } };
		for (String[] kv : expected)
			assertEquals(kv[0], kv[1], IniConfig.get(kv[0]));
		assertFalse(IniConfig.contains("; hand edit"));
	}

	@Test
	public void addMovesSelectedMethodsRightAndDeleteMovesThemBack() {
		MyList left = new MyList(), right = new MyList();
		for (String m : new String[] { "Jaro", "ISUB", "QGrams" })
			left.addItem(m);
		AddDeleteMethodsListener listener = new AddDeleteMethodsListener(left, right);
		// Indices 0 and 2 pick Jaro and QGrams, so Add leaves ISUB on the left and moves the two
		// in their original order; toString joins the items with commas.
		left.setSelectedIndices(new int[] { 0, 2 });
		listener.actionPerformed(new ActionEvent(this, 0, "Add"));
		assertEquals("ISUB", left.toString());
		assertEquals("Jaro,QGrams", right.toString());

		// Index 1 on the right is QGrams, and Delete appends it to the left list after ISUB.
		right.setSelectedIndex(1);
		listener.actionPerformed(new ActionEvent(this, 0, "Delete"));
		assertEquals("Jaro", right.toString());
		assertEquals("ISUB,QGrams", left.toString());
	}
}
