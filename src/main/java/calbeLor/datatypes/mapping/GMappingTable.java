package calbeLor.datatypes.mapping;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A set of mappings keyed by their pair of elements: adding a mapping for a pair already held
 * replaces the old one.
 */
public class GMappingTable<T extends Comparable<T>> {
	private Map<GMapping<T>, GMapping<T>> mappings = new LinkedHashMap<GMapping<T>, GMapping<T>>();

	public void addMapping(GMapping<T> mapping) {
		// Removing first makes the new mapping both key and value and moves it to the end; a plain
		// put would keep the old key object in its old place.
		mappings.remove(mapping);
		mappings.put(mapping, mapping);
	}

	public void addMappings(GMappingTable<T> table) {
		if (table != null)
			for (GMapping<T> mapping : table.mappings.values())
				addMapping(mapping);
	}

	public GMapping<T> getElement(T el1, T el2) {
		// A plain GMapping finds any held mapping, since equality ignores class and score.
		return mappings.get(new GMapping<T>(el1, el2));
	}

	public boolean contains(GMapping<T> mapping) {
		return mappings.containsKey(mapping);
	}

	/**
	 * The iterator's remove takes the mapping out of this table.
	 */
	public Iterator<GMapping<T>> getIterator() {
		return mappings.values().iterator();
	}

	public int getSize() {
		return mappings.size();
	}

	/**
	 * Writes one mapping a line; the stream is closed afterwards when close is set.
	 */
	public void printOut(OutputStream out, boolean close) {
		// Closing the PrintStream also closes out.
		PrintStream ps = new PrintStream(out);
		for (GMapping<T> mapping : mappings.values())
			ps.println(mapping);
		ps.flush();
		if (close)
			ps.close();
	}}
