/*
 * Pairs a URI with a float score. Only the URI has a getter, while toString shows both.
 */
package calbeLor.datatypes.others;

public class URIScore {
	private String uri;
	private float score;

	public URIScore(String uri, float score) {
		this.uri = uri;
		this.score = score;
	}

	public String getUri() {
		return uri;
	}

	@Override
	public String toString() {
		return uri + " : " + score;
	}
}
