package zalsato.controller;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import zalsato.constants.GuiConstants;
import zalsato.gui.MyTable;
import zalsato.tools.DefinedVars;

/**
 * A tree's popup item: adds the elements selected in the source and target trees as a new
 * "manual" equivalence of confidence 1 to the mapping table (the affected object) and highlights
 * it. Without a mapping table it does nothing.
 */
public class AddMappingToTableEvent implements ActionListener {
	private Object sourceTrigger;
	private Object targetAffected;

	public AddMappingToTableEvent(Object sourceTrigger, Object targetAffected) {
		this.sourceTrigger = sourceTrigger;
		this.targetAffected = targetAffected;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!(targetAffected instanceof MyTable))
			return;
		// Names recorded by TreeNodeSelectionEvent; "" when no element is selected in that tree.
		String source = GuiConstants.SOURCE_NODE;
		String target = GuiConstants.TARGET_NODE;
		if (source.isEmpty() || target.isEmpty()) {
			// A trigger that is not a Component gives the dialog no parent.
			JOptionPane.showMessageDialog(sourceTrigger instanceof Component ? (Component) sourceTrigger : null,
					"Select an element in both the source and the target tree first.");
			return;
		}
		MyTable table = (MyTable) targetAffected;
		// Confidence "1", relation "=" and type manual; the row number comes from the table.
		table.appendNewRow(String.valueOf(table.getNextNumber()), source, target, "1", "=",
				DefinedVars.manual);
		// Highlights the rows holding this pair, the new one among them.
		table.changeColorOfRowHasString(source, target);
	}
}
