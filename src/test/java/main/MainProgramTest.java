/*
 * Drives MainProgram on generated ontology pairs. preprocessing sorts a pair into size class 0, 1
 * or 2, match writes an RDF alignment and prints its path, and testAlign returns null when an
 * ontology file cannot be loaded.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

import yamLS.main.GeneratedPair;

public class MainProgramTest {

	/**
	 * A pair with no properties: the source holds classes entities and the target holds classes
	 * plus extraTarget.
	 */
	private static int type(int classes, int extraTarget) throws Exception {
		GeneratedPair pair = new GeneratedPair(classes, 0, extraTarget);
		return MainProgram.preprocessing(pair.source.toURI().toURL(), pair.target.toURI().toURL());
	}

	/** Source and target entities: 200/200 small, 200/201 and 998/999 medium, 999/1000 large. */
	@Test
	public void preprocessingClassifiesBySizeAtThe200And1000Limits() throws Exception {
		assertEquals(0, type(200, 0));
		// A single extra target class is enough to leave class 0.
		assertEquals(1, type(200, 1));
		assertEquals(1, type(998, 1));
		// One more class on each side moves 998/999 into class 2.
		assertEquals(2, type(999, 1));
	}

	@Test
	public void matchWritesTheTrueMappingsOfASmallPairAndPrintsTheirPath() throws Exception {
		GeneratedPair pair = new GeneratedPair(12, 3, 2);
		File output = File.createTempFile("alignment", ".rdf");
		output.deleteOnExit();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured to read the printed path, and the finally block restores it
		// even if match throws.
		System.setOut(new PrintStream(printed, true));
		try {
			MainProgram.match(pair.source.getPath(), pair.target.getPath(), output.getPath());
		} finally {
			System.setOut(out);
		}
		assertTrue(printed.toString().contains("FINISH. PATH TO OUTPUT : " + output.getPath()));
		// The written cells must equal the generated truth exactly: every class mapped and no
		// extra target class matched.
		assertEquals(pair.truth(), GeneratedPair.cells(new String(Files.readAllBytes(output.toPath()), "UTF-8")));
	}

	@Test
	public void testAlignGivesNullWhenAnOntologyCannotBeLoaded() throws Exception {
		GeneratedPair pair = new GeneratedPair(3, 0, 0);
		// The target URL names a file in the same temporary folder that was never written.
		assertNull(MainProgram.testAlign(pair.source.toURI().toURL(), new File(pair.source.getParentFile(), "missing.owl").toURI().toURL()));
	}
}
