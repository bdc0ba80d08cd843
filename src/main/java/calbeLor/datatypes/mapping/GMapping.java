package calbeLor.datatypes.mapping;

import calbeLor.system.Configs;

/**
 * A correspondence between two elements. Two mappings are equal when they join the same pair of
 * elements, whatever their scores or types.
 */
public class GMapping<T extends Comparable<T>> implements Comparable<GMapping<T>> {
	protected T el1;
	protected T el2;
	/**
	 * The type plays no part in equals, hashCode or compareTo.
	 */
	protected int type = Configs.UN_MARKED;

	public GMapping(T el1, T el2) {
		this.el1 = el1;
		this.el2 = el2;
	}

	public T getEl1() {
		return el1;
	}

	public T getEl2() {
		return el2;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int compareTo(GMapping<T> o) {
		// Orders by el1, then el2, consistent with equals. Neither element may be null.
		int res = el1.compareTo(o.el1);
		return res != 0 ? res : el2.compareTo(o.el2);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof GMapping))
			return false;
		GMapping<?> o = (GMapping<?>) obj;
		return el1.equals(o.el1) && el2.equals(o.el2);
	}

	@Override
	public int hashCode() {
		// Combines the same fields as equals.
		return 31 * el1.hashCode() + el2.hashCode();
	}

	@Override
	public String toString() {
		return el1 + " = " + el2;
	}
}
