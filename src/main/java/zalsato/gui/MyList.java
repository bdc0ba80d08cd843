package zalsato.gui;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/**
 * A list of method names for SettingsFrame. Its text is the comma-separated names, the form the
 * settings file keeps.
 */
public class MyList extends JList<String> {
	/**
	 * The list always shows this model, and addItem and removeItem change it in place.
	 */
	private DefaultListModel<String> model = new DefaultListModel<String>();

	public MyList() {
		super();
		setModel(model);
	}

	/**
	 * Surrounding spaces are dropped and a name already listed is not added twice.
	 */
	public void addItem(String item) {
		item = item.trim();
		if (!item.isEmpty() && !model.contains(item))
			model.addElement(item);
	}

	public void removeItem(String item) {
		model.removeElement(item);
	}

	/**
	 * Names are joined in list order with a bare comma, so the entries run and stop give
	 * "run,stop".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < model.getSize(); i++) {
			if (i > 0)
				sb.append(",");
			sb.append(model.getElementAt(i));
		}
		return sb.toString();
	}
}
