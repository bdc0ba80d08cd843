package calbeLor.tools;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermDocs;
import org.apache.lucene.store.Directory;

/**
 * Term statistics read from a Lucene index.
 */
public class LuceneHelper {
	private IndexReader reader;

	public LuceneHelper(Directory directory) throws IOException {
		// Opened read-only.
		reader = IndexReader.open(directory, true);
	}

	/**
	 * Global weight of log-entropy weighting: 1 + sum over documents of p log p / log N, where p is
	 * the term's frequency in a document over its frequency in all N documents. It is 1 for a term
	 * found in one document only and 0 for a term spread evenly over all of them.
	 */
	public float getEntropy(Term term) throws IOException {
		int numDocs = reader.numDocs();
		// With fewer than two documents, log N is zero or undefined, so the term counts as fully
		// specific.
		if (numDocs < 2)
			return 1;
		TermDocs td = reader.termDocs(term);
		double total = 0;
		while (td.next())
			total += td.freq();
		td.close();
		// A term in no document gets the top weight instead of dividing by zero.
		if (total == 0)
			return 1;
		double sum = 0;
		// TermDocs only moves forward, so a second enumeration is opened for the sum.
		td = reader.termDocs(term);
		while (td.next()) {
			double p = td.freq() / total;
			sum += p * Math.log(p);
		}
		td.close();
		return (float) (1 + sum / Math.log(numDocs));
	}

	public void close() throws IOException {
		reader.close();
	}
}
