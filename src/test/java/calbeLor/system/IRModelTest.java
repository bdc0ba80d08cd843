/*
 * Exercises the IRModel singleton, which indexes texts under URIs with Lucene, builds TF-IDF or
 * entropy weight vectors over the sorted term list, and searches by a text profile. Each test
 * fills the model through index(), which adds all documents and then optimizes, and tearDown
 * resets the model so the next test starts empty. One test swaps the singleton for a folder-backed
 * model by reflection and restores the shared one afterwards.
 */
package calbeLor.system;

import static org.junit.Assert.*;

import java.lang.reflect.Field;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.store.FSDirectory;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import calbeLor.datatypes.others.URIScore;

public class IRModelTest {
	/**
	 * getInstance hands back the shared instance, so state carries over between tests unless it is
	 * reset.
	 */
	private IRModel model = IRModel.getInstance(false);
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Arguments alternate URI and text; an odd count reads past the end of the array. optimize
	 * runs once, after all adds.
	 */
	private void index(String... uriTexts) {
		for (int i = 0; i < uriTexts.length; i += 2)
			model.addDocument(uriTexts[i], uriTexts[i + 1]);
		model.optimize();
	}

	@After
	public void tearDown() {
		model.reset();
	}

	@Test
	public void tfidfWeighsTermFrequencyByLog10InverseDocumentFrequency() throws Exception {
		index("u:0", "ontology matching system", "u:1", "the ontology alignment", "u:2", "matching matching names");
		model.buildMatrix(Configs.WeightTypes.TFIDF);
		// terms: alignment, matching, names, ontology, system ("the" is a stop word)
		float[] v = model.getTermVector("u:2");
		// For u:2, matching occurs twice and appears in 2 of 3 documents, giving 2 * log10(3/2).
		// names occurs once and appears in 1 document, giving log10(3/1). Terms absent from u:2
		// weigh 0.
		assertArrayEquals(new float[] { 0, (float) (2 * Math.log10(1.5)), (float) Math.log10(3), 0, 0 }, v, 1e-6f);
		// ontology is index 3 and appears in u:0 and u:1, so its weight in u:1 is 1 * log10(3/2).
		assertEquals((float) Math.log10(1.5), model.getTermVector("u:1")[3], 1e-6f);
	}

	@Test
	public void termVectorBuildsATfidfMatrixWhenNoneIsBuilt() {
		index("u:0", "ontology matching", "u:1", "ontology");
		// Terms are matching and ontology. matching is only in u:0, giving log10(2/1), while
		// ontology is in both documents, giving log10(2/2) = 0.
		assertArrayEquals(new float[] { (float) Math.log10(2), 0 }, model.getTermVector("u:0"), 1e-6f);
	}

	@Test
	public void entropyWeightIsOneForATermInOneDocumentAndLowerWhenSpread() throws Exception {
		index("u:0", "ontology matching", "u:1", "ontology", "u:2", "matching matching names");
		model.buildMatrix(Configs.WeightTypes.ENTROPY);
		float[] v = model.getTermVector("u:2"); // matching, names, ontology
		double p1 = 1 / 3.0, p2 = 2 / 3.0;
		// matching occurs once in u:0 and twice in u:2, so p = 1/3 and 2/3 over N = 3 documents.
		// Its global weight g = 1 + sum(p ln p)/ln 3 falls below 1.
		double g = 1 + (p1 * Math.log(p1) + p2 * Math.log(p2)) / Math.log(3);
		// The local weight is log10(1 + tf): tf 2 gives log10 3 for matching. names, found only in
		// u:2, has g = 1 and tf 1, hence log10 2.
		assertEquals((float) (g * Math.log10(3)), v[0], 1e-6f);
		assertEquals((float) Math.log10(2), v[1], 1e-6f);
	}

	@Test
	public void resetLetsASecondRunIndexAfresh() throws Exception {
		index("u:a", "first corpus words", "u:b", "more words");
		model.buildMatrix(Configs.WeightTypes.TFIDF);
		model.reset();
		index("u:c", "cats", "u:d", "dogs");
		model.buildMatrix(Configs.WeightTypes.TFIDF);
		// After reset the first run's URIs are gone and IDs restart at 0. In the new corpus dogs
		// appears in one of two documents, so it weighs log10(2).
		assertNull(model.getTermVector("u:a"));
		assertEquals(Integer.valueOf(0), model.getMapURIID().get("u:c"));
		assertArrayEquals(new float[] { 0, (float) Math.log10(2) }, model.getTermVector("u:d"), 1e-6f);
	}

	@Test
	public void resetOfAModelOnDiskIndexesIntoItsFolderAgain() throws Exception {
		// Clearing the singleton field lets getInstance with a folder build a new model instead of
		// returning the shared one. The finally block closes it and puts the shared model back for
		// the remaining tests.
		Field single = IRModel.class.getDeclaredField("instance");
		single.setAccessible(true);
		single.set(null, null);
		IRModel disk = IRModel.getInstance(tmp.getRoot().getPath(), false);
		try {
			// reset is called before any add, and the later document must still land in the
			// folder, as the reader opened on it shows.
			disk.reset();
			disk.addDocument("u:a", "words");
			disk.optimize();
			IndexReader reader = IndexReader.open(FSDirectory.open(tmp.getRoot()));
			assertEquals(1, reader.numDocs());
			reader.close();
		} finally {
			disk.close();
			single.set(null, model);
		}
	}

	@Test
	public void searchByProfileRanksHitsAndCapsThemAtNumHits() {
		index("u:0", "paper review", "u:1", "paper paper author", "u:2", "conference");
		// u:1, with paper twice, ranks first, and numHits 1 cuts the list to it. A term found in
		// no document gives null rather than an empty array.
		URIScore[] hits = model.searchByProfile("paper", 1);
		assertEquals(1, hits.length);
		assertEquals("u:1", hits[0].getUri());
		assertNull(model.searchByProfile("workshop", 10));
	}
}
