package zalsato.controller;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JTextField;

import zalsato.constants.GuiConstants;

/**
 * Opens a file chooser at the field's file (else the last folder used, else the working folder) and puts the chosen path in
 * the field. A new file name may be typed, as for an output file.
 */
public class ChooseFileListerner implements ActionListener {
	private Component parent;
	private JTextField textField;

	public ChooseFileListerner(Component parent, JTextField textField) {
		this.parent = parent;
		this.textField = textField;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Starts in the last folder chosen, else the working folder.
		JFileChooser chooser = new JFileChooser(GuiConstants.currentDirectory.isEmpty()
				? System.getProperty("user.dir") : GuiConstants.currentDirectory);
		File current = new File(textField.getText().trim());
		// An empty field preselects no file. A relative path is taken from the working folder.
		if (!textField.getText().trim().isEmpty())
			chooser.setSelectedFile(current.getAbsoluteFile());
		// A custom approve text gives neither an open nor a save dialog, so a file that does not
		// exist yet may be named.
		if (chooser.showDialog(parent, "Choose") == JFileChooser.APPROVE_OPTION) {
			File chosen = chooser.getSelectedFile();
			textField.setText(chosen.getPath());
			// Remembered for the next chooser.
			GuiConstants.currentDirectory = chosen.getParent();
		}
	}
}
