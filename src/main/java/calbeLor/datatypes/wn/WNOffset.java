package calbeLor.datatypes.wn;

/**
 * A synset offset with the depth (node count from the root) it has on a hypernym path.
 */
public class WNOffset {
	private long offset;
	private int depth;

	public WNOffset(long offset, int depth) {
		this.offset = offset;
		this.depth = depth;
	}

	public long getOffset() {
		return offset;
	}

	/**
	 * A count of nodes, so one more than the hypernym links above.
	 */
	public int getDepth() {
		return depth;
	}
}
