/*
 * Holds four public tables, one per element kind, that callers fill or replace. combineAll merges
 * them into a new table.
 */
package calbeLor.datatypes.mapping;

/**
 * Mappings found between two ontologies, one table per kind of element.
 */
public class OntoMappingTable {
	public GMappingTable<String> conceptTable = new GMappingTable<String>();
	public GMappingTable<String> objpropTable = new GMappingTable<String>();
	public GMappingTable<String> datapropTable = new GMappingTable<String>();
	public GMappingTable<String> mixpropTable = new GMappingTable<String>();

	/**
	 * A pair found in two tables keeps the later table's mapping, and null tables are skipped.
	 */
	public GMappingTable<String> combineAll() {
		GMappingTable<String> table = new GMappingTable<String>();
		table.addMappings(conceptTable);
		table.addMappings(objpropTable);
		table.addMappings(datapropTable);
		table.addMappings(mixpropTable);
		return table;
	}
}
