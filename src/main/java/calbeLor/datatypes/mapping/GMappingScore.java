/*
 * Equality and hashing stay those of GMapping, by element pair only, so two mappings that differ
 * only in score are equal.
 */
package calbeLor.datatypes.mapping;

/**
 * A mapping with one similarity score.
 */
public class GMappingScore<T extends Comparable<T>> extends GMapping<T> {
	private float simScore;

	public GMappingScore(T el1, T el2, float simScore) {
		super(el1, el2);
		this.simScore = simScore;
	}

	public float getSimScore() {
		return simScore;
	}

	@Override
	public String toString() {
		// Prints as "el1 = el2 : score".
		return super.toString() + " : " + simScore;
	}
}
