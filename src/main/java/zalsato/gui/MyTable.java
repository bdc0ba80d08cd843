/*
 * Swing table of mapping rows (number, source, target, confidence, relation, match type) that also
 * indexes row numbers by source and target local names, so rows that touch a chosen element can be
 * highlighted. Rows come in through appendNewRow or loadDataFromSimTable and go back out as a
 * SimTable through flushDataToSimTable. changeColorOfRowHasString fills two number-to-color-code
 * maps, and CustomCellRenderer reads them on each paint. isCleared records whether the initial
 * placeholder rows have been dropped, and both appending and numbering depend on it.
 */
package zalsato.gui;

import com.google.common.collect.Maps;
import com.google.common.collect.Table;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import zalsato.constants.GuiConstants;
import zalsato.controller.TableRowSelectionEvent;
import zalsato.datastructure.OntologyInfoRow;
import zalsato.datastructure.OntologyInfoTableData;
import zalsato.mappings.SimTable;
import zalsato.tools.LabelUtils;

public class MyTable extends JTable {
	private DefaultTableModel model;
	/**
	 * False while the model still holds the placeholder rows given at load time, whose first cell
	 * is null. The first appendNewRow then drops them, and until that happens getNextNumber keeps
	 * returning 1.
	 */
	private boolean isCleared = false;
	private Color color = GuiConstants.DEFAULT_COLOR;
	/**
	 * Maps the local name of a source element to the row numbers (column 0 values, not view
	 * indexes) of the rows that use it. The target map works the same way for column 2.
	 */
	private Map<String, Vector<Integer>> mapSourceElementIndex;
	private Map<String, Vector<Integer>> mapTargetElementIndex;
	/**
	 * Maps a row number to a color code: 1 for a source match, 2 for both sides, 3 for a target
	 * match. A missing entry means the default color.
	 */
	private Map<Integer, Integer> mapSourceColor = Maps.newHashMap();
	private Map<Integer, Integer> mapTargetColor = Maps.newHashMap();
	private int numColumns;
	public MyFrame myframe;

	public MyTable(){
		super();
		mapSourceElementIndex = Maps.newHashMap();
		mapTargetElementIndex = Maps.newHashMap();
		this.getTableHeader().setDefaultRenderer(new HeaderRenderer(this));
	}
	
	/**
	 * Needs at least one data row, because both the column count and the placeholder check read
	 * objData[0]. Unlike the model built in load, this one leaves cells editable.
	 */
	public MyTable(Object[] headers, Object[][] objData){
		this();
		model = new DefaultTableModel(objData, headers) {
        };
        setModel(model);
        numColumns = objData[0].length;
        if (objData[0][0] != null)
            isCleared = true;
        
	}
	
	public void setCenterAlign4Column(int colInd){
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment( JLabel.CENTER );
		this.getColumnModel().getColumn(colInd).setCellRenderer( centerRenderer );
	}
	
	/**
	 * Creates a read-only model on the first call and afterwards swaps new data and headers into
	 * the same model. A null headers array also removes the header from the table.
	 */
	public void load(Object[] headers, Object[][] objData){
		if (objData[0][0] != null)
			isCleared = true;
		if (this.model == null) {
	        model = new DefaultTableModel(objData, headers) {
	            @Override
	            public boolean isCellEditable(int row, int column) {
	               return false;
	            }
	        };
	        this.setModel(model);
		}
		else 
			model.setDataVector(objData, headers);
		if(headers == null){
			this.setTableHeader(null);
		}
	}
	
	public void loadOntoInfoTable(OntologyInfoTableData tableData){
		for (OntologyInfoRow row : tableData.getDataRows()) {
			Object[] rowData = new Object[GuiConstants.NUM_COL_ONTO_INFO];
			rowData[0] = row.getFieldName();
			rowData[1] = row.getFieldValue();
			this.model.addRow(rowData);
		}
	}
	
	/**
	 * noNum must be a decimal integer string, because it keys the element index and getNextNumber
	 * and the renderer parse it back.
	 */
	public void appendNewRow(String noNum, String source, String target, String confidence, String rel, String matchType){
		if (!isCleared) {
			model.getDataVector().removeAllElements();
			isCleared = true;
		}
		Object[] rowData = new Object[6];
		rowData[0] = noNum;
		rowData[1] = source;
		rowData[2] = target;
		rowData[3] = confidence;
		rowData[4] = rel;
		rowData[5] = matchType;
		model.addRow(rowData);
		this.putToElementIndexMap(LabelUtils.getLocalName(source), LabelUtils.getLocalName(target), Integer.parseInt(noNum));
	}
	
	/**
	 * Puts the row and column keys in the first two columns and leaves the index maps untouched,
	 * so these rows are never found by changeColorOfRowHasString.
	 */
	public void appendNewCell(Table.Cell<String, String, SimTable.Value> cell){
		Object[] rowData = new Object[this.numColumns];
		rowData[0] = cell.getRowKey();
		rowData[1] = cell.getColumnKey();
		rowData[2] = (cell.getValue()).value;
		rowData[3] = (cell.getValue()).relation;
		rowData[4] = (cell.getValue()).cardinality;
		this.model.addRow(rowData);
	}
	
	public void removeRowAt(int index) {
		if (index >= 0) {
			System.out.println(index);
			model.removeRow(index);
		}
	}
	
	/**
	 * The next number is the last row's column 0 value plus one, e.g. a last row of "7" gives 8.
	 * It returns 1 while placeholders remain or the table is empty.
	 */
	public int getNextNumber(){
		if (isCleared && model.getRowCount() > 0 ){
			return Integer.valueOf((String)model.getValueAt(model.getRowCount() - 1, 0)) + 1;
		}
		return 1;
	}
	
	public void setColor(Color cl){
		this.color = cl;
	}
	
	public void setColorAtRow(int rowIndex, Color color){
		
	}
	
	/**
	 * Resets the rows together with both index maps and both color maps, so old numbers cannot
	 * highlight new rows.
	 */
	public void clearDataTable(){
		model.getDataVector().removeAllElements();
		mapSourceColor.clear();
		mapTargetColor.clear();
		mapSourceElementIndex.clear();
		mapTargetElementIndex.clear();
	}
	
	/**
	 * Confidence is formatted to at most three decimals, e.g. 0.83333 becomes "0.833", so a later
	 * flushDataToSimTable reads back the rounded value. Numbering continues from the current last
	 * row.
	 */
	public void loadDataFromSimTable(SimTable simTable){
		String rowKey, columnKey;
		DecimalFormat df = new DecimalFormat("#.###");
		Iterator<Table.Cell<String, String, SimTable.Value>> iter = simTable.getIterator();
		while (iter.hasNext()){
			Table.Cell<String, String, SimTable.Value> cell = iter.next();
			rowKey = cell.getRowKey();
			columnKey = cell.getColumnKey();
			  
			String value = df.format(cell.getValue().value);
			String relation = cell.getValue().relation;
			String status = cell.getValue().getMatchType();
			int noNum = this.getNextNumber();
			this.appendNewRow(String.valueOf(noNum), rowKey, columnKey, value, relation, status);
			this.putToElementIndexMap(LabelUtils.getLocalName(rowKey), LabelUtils.getLocalName(columnKey), noNum);
		}
	}
	
	/**
	 * Appends noNum to the vector for each key, creating the vector on first use. Calling it again
	 * with the same number stores that number a second time.
	 */
	private void putToElementIndexMap(String rowKey, String columnKey, int noNum){
		if (!mapSourceElementIndex.containsKey(rowKey)) {
			Vector<Integer> lstIndex = new Vector<Integer>();
			lstIndex.add(noNum);
			mapSourceElementIndex.put(rowKey, lstIndex);
		}
		else {
			Vector<Integer> lstIndex = mapSourceElementIndex.get(rowKey);
			lstIndex.add(noNum);
			mapSourceElementIndex.put(rowKey, lstIndex);
		}
		if (!mapTargetElementIndex.containsKey(columnKey)) {
			Vector<Integer> lstIndex = new Vector<Integer>();
			lstIndex.add(noNum);
			mapTargetElementIndex.put(columnKey, lstIndex);
		}
		else {
			Vector<Integer> lstIndex = mapTargetElementIndex.get(columnKey);
			lstIndex.add(noNum);
			mapTargetElementIndex.put(columnKey, lstIndex);
		}		
	}
	
	/**
	 * Column 3 must hold text that parses as a double.
	 */
	public SimTable flushDataToSimTable(){
		// Only source, target and confidence are carried over; the relation and match type columns
		// are not.
		SimTable simTable = new SimTable();
		for (int i = 0; i < model.getRowCount(); i++){
			simTable.addMapping((String)model.getValueAt(i, 1) , (String)model.getValueAt(i, 2), Double.valueOf((String)model.getValueAt(i, 3)));
		}
		return simTable;
	}

	/**
	 * Both arguments are local names, matching the index keys. An empty string leaves that side's
	 * previous highlighting in place, and a non-empty one replaces it. Example: row 4 pairs source
	 * A with target B. Calling with (A, B) first marks 4 as 1 in the source map. While handling B
	 * the method finds 4 there, so it marks 4 as 2 in the target map, and the renderer shows the
	 * row as mutual.
	 */
	public void changeColorOfRowHasString(String sourceElement, String targetElement){
		if (model.getRowCount() <= 0)
			return;
		if (!sourceElement.equals(""))
			mapSourceColor.clear();
		if (!targetElement.equals(""))
			mapTargetColor.clear();
		
		if (!sourceElement.equals("") && mapSourceElementIndex.containsKey(sourceElement)) {
			Vector<Integer> lstNoNums = mapSourceElementIndex.get(sourceElement);
			for(int noNum : lstNoNums){
				if (mapTargetColor.containsKey(noNum)) 
					mapSourceColor.put(noNum, 2);
				else mapSourceColor.put(noNum, 1);
			}
		}
		
		if (!targetElement.equals("") && mapTargetElementIndex.containsKey(targetElement)) {
			Vector<Integer> lstNoNums = mapTargetElementIndex.get(targetElement);
			for(int noNum : lstNoNums){
				if (mapSourceColor.containsKey(noNum)) 
					mapTargetColor.put(noNum, 2);
				else mapTargetColor.put(noNum, 3);
			}
		}
		changeColor();
	}
	
	/**
	 * Installs one shared renderer on the first six columns, so the table must have at least six.
	 * The repaint makes the new color maps visible at once.
	 */
	private void changeColor() {
		TableColumnModel cm = this.getColumnModel();
		CustomCellRenderer customCellRenderer = new CustomCellRenderer();
		cm.getColumn(0).setCellRenderer( customCellRenderer );
		cm.getColumn(1).setCellRenderer( customCellRenderer );
		cm.getColumn(2).setCellRenderer( customCellRenderer );
		cm.getColumn(3).setCellRenderer( customCellRenderer );
		cm.getColumn(4).setCellRenderer( customCellRenderer );
		cm.getColumn(5).setCellRenderer( customCellRenderer );
		this.repaint();
	}
	
	/**
	 * Recomputes the background for every cell it paints, because a single component is reused
	 * across cells. The row number comes from column 0 of the model at the painted row.
	 */
	private class CustomCellRenderer extends DefaultTableCellRenderer{
		Color backColor = null;
		int rowIndex = -1;
		
		public CustomCellRenderer(){
			super();
		}
		
		public CustomCellRenderer(int rowIndex, Color backColor) {
			this.rowIndex = rowIndex;
			this.backColor = backColor;
		}
		
		@Override
	    public Component getTableCellRendererComponent(JTable table,
	            Object value, boolean isSelected, boolean hasFocus, int row,
	            int column) {
	        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	        
	        // Rows without a number, such as placeholders, keep the plain default rendering.
	        if (model.getValueAt(row, 0) == null)
	        	return this;
	        int noNum = Integer.parseInt((String)model.getValueAt(row, 0));
	        int colorCode = 0; //default color
	        if (mapSourceColor.containsKey(noNum))
	        	colorCode = mapSourceColor.get(noNum);
	        // The target code is read last, so it wins when a number appears in both maps.
	        if (mapTargetColor.containsKey(noNum))
	        	colorCode = mapTargetColor.get(noNum);
	        
	        switch(colorCode) {
			case 1: 
				this.setBackground(GuiConstants.SOURCE_SELECT_COLOR);
				break;
			case 2: 
				this.setBackground(GuiConstants.MUTUAL_COLOR_SELECT);
				break;
		    case 3:
		    	this.setBackground(GuiConstants.TARGET_SELECT_COLOR);
		    	break;
		    default:
		    	this.setBackground(GuiConstants.DEFAULT_COLOR);
		    	break;
		    }
	        
	        //if the cell selected
	        if (isSelected)
	        	this.setBackground(GuiConstants.SELECTED_ROW_COLOR);
	       
	       
	        this.setForeground(Color.BLACK);
	     
	        return this;
	    }
	}
	
	public void addRowChangedListener(Component sourceTrigger, Component[] targetAffected){
		this.getSelectionModel().addListSelectionListener(new TableRowSelectionEvent(sourceTrigger, targetAffected));
	}
	
	/**
	 * Replaces all rows with one key/value row per map entry, in the map's iteration order. A null
	 * value is shown as an empty string.
	 */
	public void addInfo2Table(Map<String, String> data){
		model.getDataVector().removeAllElements();
		for (String key : data.keySet()){
			Object[] rowData = new Object[GuiConstants.NUM_COL_ONTO_INFO];
			rowData[0] = key;
			rowData[1] = data.get(key);
			if (rowData[1] == null)
				rowData[1] = new String("");
			model.addRow(rowData);
		}
	}
	
	 /**
	  * Wraps the header's existing default renderer, sets it to center alignment and hands all
	  * painting to it.
	  */
	 private static class HeaderRenderer implements TableCellRenderer {

	        DefaultTableCellRenderer renderer;

	        public HeaderRenderer(JTable table) {
	            renderer = (DefaultTableCellRenderer)
	                table.getTableHeader().getDefaultRenderer();
	            renderer.setHorizontalAlignment(JLabel.CENTER);
	        }

	        public Component getTableCellRendererComponent(
	                JTable table, Object value, boolean isSelected,
	                boolean hasFocus, int row, int col) {
	            return renderer.getTableCellRendererComponent(
	                table, value, isSelected, hasFocus, row, col);
	        }
	    }
}
