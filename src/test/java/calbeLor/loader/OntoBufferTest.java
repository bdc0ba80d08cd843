/*
 * Loads small OWL files through OntoBuffer and checks what it reads. The checks cover the ontology
 * IRI, the named classes and properties by type, each element's labels, comment and text profiles,
 * and the exception raised for a missing file.
 */
package calbeLor.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import calbeLor.datatypes.interfaces.IElement;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.system.Configs;

public class OntoBufferTest {

	/**
	 * Indexes the named elements of one type by local name. An element with a repeated name
	 * replaces the earlier one in the map.
	 */
	private static Map<String, IElement> byName(OntoBuffer onto, int type) {
		Map<String, IElement> map = new HashMap<String, IElement>();
		for (IElement element : onto.getNamedElements(type))
			map.put(element.getName(), element);
		return map;
	}

	@Test
	public void readsElementsLabelsCommentsAndProfiles() {
		OntoBuffer onto = new OntoBuffer("src/test/resources/foundation/source.owl");
		// The IRI is returned without a trailing '#', while an element's toString is the full IRI
		// with its local name.
		assertEquals("http://example.org/source", onto.getOntologyIRI());

		Map<String, IElement> classes = byName(onto, Configs.E_CLASS);
		assertEquals(2, classes.size());
		IElement paper = classes.get("Paper");
		assertEquals("http://example.org/source#Paper", paper.toString());
		assertArrayEquals(new String[] { "article" }, paper.getLabels());
		assertEquals("A written scientific work", paper.getComment());
		// An element without labels gives an empty array, not null, so the length can be read
		// directly.
		assertEquals(0, classes.get("Author").getLabels().length);
		// neighbours: the properties whose domain is Paper, split into words
		assertTrue(paper.getProfile().contains("has Author"));
		// The instance profile holds text from the class's individuals, here a paper's title.
		assertTrue(paper.getInstanceProfile().contains("Matching ontologies"));

		assertEquals(1, byName(onto, Configs.E_OBJPROP).size());
		IElement title = byName(onto, Configs.E_DATAPROP).get("paper_title");
		// The simple profile is the name split into lower-case words, with the underscore dropped.
		assertEquals("paper title", title.getSimpleProfile());
		assertTrue(title.getProfile().contains("Paper"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void missingFileFails() {
		new OntoBuffer("src/test/resources/foundation/none.owl");
	}
}
