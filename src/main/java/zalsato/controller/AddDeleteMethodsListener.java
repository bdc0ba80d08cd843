package zalsato.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import zalsato.gui.MyList;

/**
 * Shared by the Add and Delete buttons of SettingsFrame, told apart by their text: Add moves the
 * methods selected on the left to the right list, Delete moves the ones selected on the right back
 * to the left.
 */
public class AddDeleteMethodsListener implements ActionListener {
	private MyList leftList;
	private MyList rightList;

	public AddDeleteMethodsListener(MyList leftList, MyList rightList) {
		this.leftList = leftList;
		this.rightList = rightList;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Any command other than "Add" moves from right to left.
		boolean add = "Add".equals(e.getActionCommand());
		MyList from = add ? leftList : rightList;
		MyList to = add ? rightList : leftList;
		// With nothing selected, nothing moves.
		for (String method : from.getSelectedValuesList()) {
			from.removeItem(method);
			to.addItem(method);
		}
	}
}
