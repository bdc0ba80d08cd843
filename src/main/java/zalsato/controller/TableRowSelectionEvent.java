package zalsato.controller;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import zalsato.gui.OntologyTree;
import zalsato.tools.LabelUtils;

/**
 * Selecting a row of the mapping table (the trigger, with source and target in columns 1 and 2)
 * selects its two elements in the affected trees, source tree first.
 */
public class TableRowSelectionEvent implements ListSelectionListener {
	private Component sourceTrigger;
	private Component[] targetAffected;

	public TableRowSelectionEvent(Component sourceTrigger, Component[] targetAffected) {
		this.sourceTrigger = sourceTrigger;
		this.targetAffected = targetAffected;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Skips the intermediate events of a drag; only the final selection is shown.
		if (e.getValueIsAdjusting())
			return;
		JTable table = (JTable) sourceTrigger;
		int row = table.getSelectedRow();
		// The empty placeholder row holds nulls.
		if (row < 0 || table.getValueAt(row, 1) == null || table.getValueAt(row, 2) == null)
			return;
		// Column 1 goes to the first tree (source), column 2 to the second (target). The trees are
		// searched by local name.
		for (int i = 0; i < 2 && i < targetAffected.length; i++)
			((OntologyTree) targetAffected[i]).searchAndSetSelectedPath(
					LabelUtils.getLocalName(table.getValueAt(row, i + 1).toString()));
	}
}
