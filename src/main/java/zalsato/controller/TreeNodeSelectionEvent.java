package zalsato.controller;

import java.awt.Component;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import zalsato.constants.GuiConstants;
import zalsato.gui.MyTable;
import zalsato.gui.OntologyTree;

/**
 * Selecting an element in a tree records it as GuiConstants.SOURCE_NODE or TARGET_NODE, highlights
 * the mapping rows holding it (the first affected table) and shows its annotations in the side's
 * info table (the second). Thing and the category nodes are no elements and record "".
 */
public class TreeNodeSelectionEvent implements TreeSelectionListener {
	private OntologyTree sourceTrigger;
	private Component[] targetsAffected;
	private boolean isSource;

	public TreeNodeSelectionEvent(OntologyTree sourceTrigger, Component[] targetsAffected, boolean isSource) {
		this.sourceTrigger = sourceTrigger;
		this.targetsAffected = targetsAffected;
		this.isSource = isSource;
	}

	@Override
	public void valueChanged(TreeSelectionEvent e) {
		TreePath path = sourceTrigger.getSelectionPath();
		// The root and the category nodes make up the first two path levels, so only deeper nodes
		// are elements. A cleared selection gives null.
		String name = path != null && path.getPathCount() > 2 ? path.getLastPathComponent().toString() : "";
		if (isSource)
			GuiConstants.SOURCE_NODE = name;
		else
			GuiConstants.TARGET_NODE = name;
		// The name is recorded even when empty, so a stale element cannot be added as a mapping.
		if (name.isEmpty())
			return;
		if (targetsAffected.length > 0)
			((MyTable) targetsAffected[0]).changeColorOfRowHasString(isSource ? name : "", isSource ? "" : name);
		// annoLoader is null until an ontology is loaded.
		if (targetsAffected.length > 1 && sourceTrigger.annoLoader != null) {
			MyTable info = (MyTable) targetsAffected[1];
			info.addInfo2Table(sourceTrigger.annoLoader.getAnnotations(name));
			// rows dropped by addInfo2Table send no event, so the whole table is redrawn
			info.revalidate();
			info.repaint();
		}
	}
}
