/*
 * Popup menu whose items run either a caller-given listener or an AddMappingToTableEvent built
 * from the stored source and target. Call the setters before addMenu(String), because each item
 * keeps the values that are current at that call.
 */
package zalsato.gui;

import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import zalsato.controller.AddMappingToTableEvent;

public class MyPopUp extends JPopupMenu {
	private Object sourceTrigger;
	private Object targetAffected;
	
	public MyPopUp(Object sourceTrigger){
		this.sourceTrigger = sourceTrigger;
	}
	
	public void setSourceTrigger(Object source){
		this.sourceTrigger = source;
	}
	
	public void setTargetAffected(Object target){
		this.targetAffected = target;
	}
	

	public void addMenu(String menu){
		JMenuItem menuItem = new JMenuItem(menu);
		add(menuItem);
		menuItem.addActionListener(new AddMappingToTableEvent(sourceTrigger, targetAffected));
	}
	
	public void addMenu(String menu, ActionListener listener){
		JMenuItem menuItem = new JMenuItem(menu);
		add(menuItem);
		menuItem.addActionListener(listener);
	}
}
