/*
 * Builds a fixed-size settings window for an ontology alignment run: three path fields with their
 * own buttons, a choice between machine learning and IR method, a pair of method lists with Add
 * and Delete buttons, and three option checkboxes. On construction each control is sized, filled
 * from IniConfig wherever a key exists, placed on stacked panels and wired to listeners, in that
 * order. The right-hand list holds the chosen methods, while the left one gets every entry of
 * SettingConstants.LST_METHODS. Pressing Save reads every control, hands the values to
 * IniConfig.saveConfiguration and closes the window.
 */
package zalsato.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import zalsato.configuration.IniConfig;
import zalsato.constants.SettingConstants;
import zalsato.controller.AddDeleteMethodsListener;
import zalsato.controller.ChooseFileListerner;

public class SettingsFrame extends JFrame {

	private JButton btnAdd;
	private JButton btnAlignment;
	private JButton btnDelete;

	private JButton btnSave;
	private JButton btnSourceOnto;
	private JButton btnTargetOnto;
	private ButtonGroup buttonGroup;

	private JCheckBox cbInstanceBased;
	private JCheckBox cbSemanticVerification;
	private JCheckBox cbSimilarityPropagation;
	private JSeparator separator;

	/**
	 * The left list offers every known method; the right list's text is what gets saved as
	 * list_methods.
	 */
	private MyList listLeftMethods;
	private MyList listRightMethods;
	private JRadioButton rdIsIrMethod;
	private JRadioButton rdIsMachineLearning;
	private JScrollPane scpLeftList;
	private JScrollPane scpRightList;

	private JTextField txtAlignmentOutput;

	private JTextField txtSourceOnto;
	private JTextField txtTargetOnto;
	private JPanel pnlInputPath;
	private JPanel pnlRadio;
	private JPanel pnlLists;
	private JPanel pnlLeftList;
	private JPanel pnlBtnList;
	private JPanel pnlRightList;
	private JPanel pnlCheckbox;
	private JPanel pnlSave;
	private IniConfig conf;

	/**
	 * The frame is shown only at the end, after initComponents has built, filled and wired every
	 * control.
	 */
	public SettingsFrame() {
		initComponents();

		setSize(new Dimension(600, 550));
		setTitle("Settings");
		// Closing without pressing Save drops all edits and closes only this window.
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setResizable(false);
		// Every panel is 600 wide and the gaps are zero, so FlowLayout can never fit two panels on
		// one row and stacks them top to bottom in the order addComponents adds them.
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setVisible(true);
	}

	private void initComponents() {
		buttonGroup = new ButtonGroup();
		btnSourceOnto = new JButton();
		btnTargetOnto = new JButton();
		btnAlignment = new JButton();
		txtSourceOnto = new JTextField();
		txtTargetOnto = new JTextField();
		txtAlignmentOutput = new JTextField();
		separator = new JSeparator();
		rdIsMachineLearning = new JRadioButton();
		rdIsIrMethod = new JRadioButton();
		btnAdd = new JButton();
		btnDelete = new JButton();
		cbInstanceBased = new JCheckBox();
		cbSimilarityPropagation = new JCheckBox();
		cbSemanticVerification = new JCheckBox();
		btnSave = new JButton();
		scpLeftList = new JScrollPane(
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		listLeftMethods = new MyList();
		scpRightList = new JScrollPane(
				JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		listRightMethods = new MyList();
		pnlInputPath = new JPanel();
		pnlRadio = new JPanel();
		pnlLists = new JPanel();
		pnlLeftList = new JPanel();
		pnlRightList = new JPanel();
		pnlBtnList = new JPanel();
		pnlCheckbox = new JPanel();
		pnlSave = new JPanel();

		// Each list goes inside its scroll pane here, and addComponents later adds only the scroll
		// panes.
		scpLeftList.setViewportView(listLeftMethods);
		scpRightList.setViewportView(listRightMethods);

		// Listeners are attached last, once every control already holds its loaded value and sits
		// on its panel.
		initSize4Components();
		setDefaultValue();
		addComponents();
		setListener();
	}

	private void addComponents() {
		add(pnlInputPath);
		pnlInputPath.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		pnlInputPath.add(btnSourceOnto);
		pnlInputPath.add(txtSourceOnto);
		pnlInputPath.add(btnTargetOnto);
		pnlInputPath.add(txtTargetOnto);
		pnlInputPath.add(btnAlignment);
		pnlInputPath.add(txtAlignmentOutput);

		// Index 1 puts the separator directly after pnlInputPath, which sits at index 0.
		add(new JSeparator(JSeparator.HORIZONTAL), 1);

		add(pnlRadio);
		pnlRadio.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
		pnlRadio.add(rdIsMachineLearning);
		pnlRadio.add(rdIsIrMethod);

		add(pnlLists);
		// 10 + 230 + 10 + 100 + 10 + 230 + 10 = 600, so the left list, the button column and the
		// right list fit on one row.
		pnlLists.setLayout(new FlowLayout(FlowLayout.LEFT, 10, 10));
		pnlLists.add(pnlLeftList);
		pnlLists.add(pnlBtnList);
		pnlLists.add(pnlRightList);
		pnlLeftList.add(scpLeftList);
		pnlRightList.add(scpRightList);
		pnlBtnList.add(btnAdd);
		pnlBtnList.add(btnDelete);

		add(pnlCheckbox);
		pnlCheckbox.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// All three checkboxes sit in column 1, rows 0 to 2, with equal horizontal weight.
		addComponentToGridBag(1, 0, 0.5, cbInstanceBased, c, pnlCheckbox);
		addComponentToGridBag(1, 1, 0.5, cbSimilarityPropagation, c,
				pnlCheckbox);
		addComponentToGridBag(1, 2, 0.5, cbSemanticVerification, c, pnlCheckbox);
		add(pnlSave);
		pnlSave.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		pnlSave.add(btnSave);
	}

	/**
	 * Add and Delete each get their own AddDeleteMethodsListener over the same two lists, and each
	 * path button gets a ChooseFileListerner bound to the text field placed beside it.
	 */
	private void setListener() {
		btnAdd.addActionListener(new AddDeleteMethodsListener(listLeftMethods,
				listRightMethods));
		btnDelete.addActionListener(new AddDeleteMethodsListener(
				listLeftMethods, listRightMethods));
		btnSave.addActionListener(new SaveSettingsListener());
		btnSourceOnto.addActionListener(new ChooseFileListerner(null,
				txtSourceOnto));
		btnTargetOnto.addActionListener(new ChooseFileListerner(null,
				txtTargetOnto));
		btnAlignment.addActionListener(new ChooseFileListerner(null,
				txtAlignmentOutput));
	}

	/**
	 * One GridBagConstraints object is reused across calls. This works because GridBagLayout keeps
	 * its own copy when a component is added, and each call sets fill, weightx, gridx, gridy,
	 * gridwidth, ipady and insets again, so no value carries over from one checkbox to the next.
	 */
	private void addComponentToGridBag(int gridx, int gridy, double weightx,
			Component component, GridBagConstraints c, Container container) {
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = weightx;
		c.gridx = gridx;
		c.gridy = gridy;
		c.gridwidth = 1;
		if (component.getClass().getSimpleName().equals("JSeparator")) {
			c.gridwidth = 4;
			c.ipady = 100;
		}
		c.ipady = 0;
		c.insets = new Insets(5, 5, 5, 5);
		container.add(component, c);
	}

	private void setDefaultValue() {
		btnSourceOnto.setText("Source Ontology");
		btnTargetOnto.setText("Target Ontology");
		btnAlignment.setText("Alignment Output");
		rdIsMachineLearning.setText("Machine Learning");
		rdIsIrMethod.setText("IR Method");
		btnAdd.setText("Add");
		btnDelete.setText("Delete");
		buttonGroup.add(rdIsMachineLearning);
		buttonGroup.add(rdIsIrMethod);
		cbInstanceBased.setText("Instance-based Matching");
		cbSimilarityPropagation.setText("Similarity Propagation");
		cbSemanticVerification.setText("Semantic Verification");
		btnSave.setText("Save Settings");

		// A control keeps its empty or unselected state when its key is absent from IniConfig.
		if (IniConfig.contains("source_ontology")) {
			txtSourceOnto.setText(IniConfig.get("source_ontology").toString());
		}

		if (IniConfig.contains("target_ontology")) {
			txtTargetOnto.setText(IniConfig.get("target_ontology").toString());
		}

		if (IniConfig.contains("alignment_output")) {
			txtAlignmentOutput.setText(IniConfig.get("alignment_output")
					.toString());
		}

		// Boolean.valueOf is true only for the text true in any letter case, so any other stored
		// value reads as false. Both radios share buttonGroup, so if both keys read true the later
		// ir_method selection wins; setting false does not clear a selected group member.
		if (IniConfig.contains("machine_learning")) {
			rdIsMachineLearning.setSelected(Boolean.valueOf(IniConfig.get(
					"machine_learning").toString()));
		}

		if (IniConfig.contains("ir_method")) {
			rdIsIrMethod.setSelected(Boolean.valueOf(IniConfig.get("ir_method")
					.toString()));
		}

		// Stored methods are comma-separated, and StringTokenizer skips empty tokens, so a value
		// such as a,,b yields two entries, a and b.
		if (IniConfig.contains("list_methods")) {
			String methods = IniConfig.get("list_methods").toString();
			StringTokenizer token = new StringTokenizer(methods, ",");
			while (token.hasMoreTokens())
				listRightMethods.addItem(token.nextToken());
		}
		// The left list is filled with the full constant list whatever the right list already
		// holds.
		for (String method : SettingConstants.LST_METHODS)
			listLeftMethods.addItem(method);
		if (IniConfig.contains("instance_based_matching"))
			cbInstanceBased.setSelected(Boolean.valueOf(
					IniConfig.get("instance_based_matching").toString())
					.booleanValue());
		if (IniConfig.contains("similarity_propagation"))
			cbSimilarityPropagation.setSelected(Boolean.valueOf(
					IniConfig.get("similarity_propagation").toString())
					.booleanValue());
		if (IniConfig.contains("sematic_verification"))
			cbSemanticVerification.setSelected(Boolean.valueOf(
					IniConfig.get("sematic_verification").toString())
					.booleanValue());
	}

	private void initSize4Components() {
		// 10 + 170 + 10 + 400 + 10 = 600, so each button shares one row with its text field,
		// giving three rows in this panel.
		pnlInputPath.setPreferredSize(new Dimension(600, 120));
		btnSourceOnto.setPreferredSize(new Dimension(170, 30));
		txtSourceOnto.setPreferredSize(new Dimension(400, 30));
		btnTargetOnto.setPreferredSize(new Dimension(170, 30));
		txtTargetOnto.setPreferredSize(new Dimension(400, 30));
		btnAlignment.setPreferredSize(new Dimension(170, 30));
		txtAlignmentOutput.setPreferredSize(new Dimension(400, 30));
		btnSave.setPreferredSize(new Dimension(170, 30));
		pnlRadio.setPreferredSize(new Dimension(600, 30));
		pnlLists.setPreferredSize(new Dimension(600, 200));
		pnlLeftList.setPreferredSize(new Dimension(230, 200));
		pnlRightList.setPreferredSize(new Dimension(230, 200));
		// A 100-wide panel cannot hold two 100-wide buttons plus its layout gaps, so Delete wraps
		// below Add.
		pnlBtnList.setPreferredSize(new Dimension(100, 200));
		scpRightList.setPreferredSize(new Dimension(230, 200));
		scpLeftList.setPreferredSize(new Dimension(230, 200));
		btnAdd.setPreferredSize(new Dimension(100, 30));
		btnDelete.setPreferredSize(new Dimension(100, 30));
		pnlCheckbox.setPreferredSize(new Dimension(600, 120));
		pnlSave.setPreferredSize(new Dimension(600, 30));
	}

	/**
	 * Opens the window on its own, with values loaded from IniConfig.
	 */
	public static void main(String[] args) {
		new SettingsFrame();
	}

	/**
	 * Gathers the current state of every control and writes it all in one call.
	 */
	private class SaveSettingsListener implements ActionListener {
		public SaveSettingsListener() {
		}

		@Override
		public void actionPerformed(ActionEvent e) {

			String sourceOnto = txtSourceOnto.getText();
			String targetOnto = txtTargetOnto.getText();
			String alignmentOutput = txtAlignmentOutput.getText();
			boolean is_machine_learning = rdIsMachineLearning.isSelected();
			boolean is_ir_method = rdIsIrMethod.isSelected();
			// This text is passed as list_methods; setDefaultValue later splits that value on
			// commas, so only a comma-separated form reads back as separate entries.
			String list_methods = listRightMethods.toString();
			boolean is_instance_based_matching = cbInstanceBased.isSelected();
			boolean is_similarity_propagation = cbSimilarityPropagation
					.isSelected();
			boolean is_sematic_verification = cbSemanticVerification
					.isSelected();
			IniConfig.saveConfiguration(sourceOnto, targetOnto, alignmentOutput,
					is_machine_learning, is_ir_method, list_methods,
					is_instance_based_matching, is_similarity_propagation,
					is_sematic_verification);

			// The window closes only after saveConfiguration returns; if it throws, the window
			// stays open.
			dispose();
		}

	}
}
