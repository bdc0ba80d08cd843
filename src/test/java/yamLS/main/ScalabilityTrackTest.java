/*
 * Runs ScalabilityTrack.align on a generated 240-class pair and on a small hand-written pair whose
 * classes only a superclass tells apart, then compares the alignment's cells with the expected
 * mappings.
 */
package yamLS.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Set;

import org.junit.Test;

public class ScalabilityTrackTest {

	@Test
	public void alignsAMediumPairOneToOne() throws Exception {
		// 240 classes, 30 properties and 20 target classes with no source partner. The result must
		// equal the truth, so no extra class may be matched.
		GeneratedPair pair = new GeneratedPair(240, 30, 20);
		String alignment = ScalabilityTrack.align(pair.source.toURI().toURL(), pair.target.toURI().toURL());
		assertEquals(pair.truth(), GeneratedPair.cells(alignment));
	}

	/**
	 * xml:base is set to ns, so the '#name' references that sub writes resolve to ns#name.
	 */
	private static URL owl(String ns, String classes) throws Exception {
		File file = File.createTempFile("tie", ".owl");
		file.deleteOnExit();
		Files.write(file.toPath(), ("<?xml version=\"1.0\"?>\n<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\""
				+ " xmlns:rdfs=\"http://www.w3.org/2000/01/rdf-schema#\" xmlns:owl=\"http://www.w3.org/2002/07/owl#\""
				+ " xml:base=\"" + ns + "\">\n<owl:Ontology rdf:about=\"" + ns + "\"/>\n" + classes + "</rdf:RDF>\n").getBytes("UTF-8"));
		return file.toURI().toURL();
	}

	/**
	 * A null parent gives a class with no superclass.
	 */
	private static String sub(String name, String parent) {
		return "<owl:Class rdf:about=\"#" + name + "\">" + (parent == null ? "" : "<rdfs:subClassOf rdf:resource=\"#" + parent + "\"/>") + "</owl:Class>\n";
	}

	/**
	 * review_paper and paper_review have the same tokens, and the IR model ranks the shorter
	 * paper_review first; only the superclass (postr, misspelt, so not an IR term) tells them apart.
	 */
	@Test
	public void floodingBreaksALabelTieByTheSuperclass() throws Exception {
		String s = "http://tie.example.org/s", t = "http://tie.example.org/t";
		URL source = owl(s, sub("Poster", null) + sub("Talk", null) + sub("ReviewPaper", "Poster"));
		// paper_review and review_paper differ only in whether they sit under postr, mirroring
		// ReviewPaper under Poster on the source side.
		URL target = owl(t, sub("postr", null) + sub("talk", null) + sub("paper_review", null) + sub("review_paper", "postr"));
		Set<String> cells = GeneratedPair.cells(ScalabilityTrack.align(source, target));
		assertTrue(cells.toString(), cells.contains(s + "#ReviewPaper " + t + "#review_paper"));
		assertTrue(cells.toString(), cells.contains(s + "#Poster " + t + "#postr"));
		// The source has three classes, so three cells allow exactly one beyond the two checked.
		assertEquals(3, cells.size());
	}
}
