package calbeLor.datatypes.wn;

/**
 * The offsets of two synsets compared with each other.
 */
public class OffsetPair {
	private long offset1;
	private long offset2;

	/**
	 * offset1 belongs to the first synset, offset2 to the second.
	 */
	public OffsetPair(long offset1, long offset2) {
		this.offset1 = offset1;
		this.offset2 = offset2;
	}
}
