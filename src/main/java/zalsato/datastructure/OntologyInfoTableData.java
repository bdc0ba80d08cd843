/*
 * Stores an ordered list of field-name/value rows describing an ontology, backed by a Vector that
 * callers can fill, read by index, remove from or replace wholesale.
 */
package zalsato.datastructure;

import java.util.Vector;

public class OntologyInfoTableData {

	private Vector<OntologyInfoRow> dataRows;
	private int current=0;
	
	public OntologyInfoTableData()
	{
		dataRows = new Vector<OntologyInfoRow>();		
	}
	
	public void insertRow(String fieldname, String value)
	{
		this.dataRows.add(new OntologyInfoRow(fieldname, value));		
	}
	public void clear(){
		this.dataRows.clear();
	}
	/**
	 * Any index at or past the size throws NullPointerException. A negative index passes the
	 * check, and Vector then throws ArrayIndexOutOfBoundsException.
	 */
	public OntologyInfoRow getRowAt(int index){
		if (index>=this.dataRows.size()){
			throw new NullPointerException("out of range exception");
		}
		return dataRows.get(index);
	}
	/**
	 * This returns the internal Vector itself, so changes a caller makes to it change this table.
	 */
	public Vector<OntologyInfoRow> getDataRows() {
		return dataRows;
	}
	public void setDataRows(Vector<OntologyInfoRow> dataRows) {
		this.dataRows = dataRows;
	}
	/**
	 * Later rows shift down one index, and the removed row is returned.
	 */
	public OntologyInfoRow removeRowAt(int index)
	{
		if (index>=this.dataRows.size()){
			throw new NullPointerException("out of range exception");
		}
		return this.dataRows.remove(index);
	}
	

}
