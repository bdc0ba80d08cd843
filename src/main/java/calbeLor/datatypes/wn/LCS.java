package calbeLor.datatypes.wn;

/**
 * Least common subsumer of two synsets: its offset and depth, and the offset and depth of each
 * synset on the hypernym path that reaches it. Depths count nodes from the root.
 */
public class LCS extends WNOffset {
	private long offset1;
	private int depth1;
	private long offset2;
	private int depth2;

	/**
	 * Depths share one root count: a subsumer at depth 4 and depth1 of 7 put the first synset 3
	 * links below it.
	 */
	public LCS(long offset, int depth, long offset1, int depth1, long offset2, int depth2) {
		super(offset, depth);
		this.offset1 = offset1;
		this.depth1 = depth1;
		this.offset2 = offset2;
		this.depth2 = depth2;
	}

	public int getDepth1() {
		return depth1;
	}

	public int getDepth2() {
		return depth2;
	}
}
