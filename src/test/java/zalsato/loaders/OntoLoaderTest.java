/*
 * Opens the source ontology with OntoLoader and checks its answers by local name: class hierarchy,
 * disjointness, inverse properties, ranges, individuals, and restrictions read off a class. Each
 * test builds its own loader. The last test checks that a missing file is refused at construction.
 */
package zalsato.loaders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.semanticweb.owlapi.model.OWLClass;

import zalsato.tools.LabelUtils;

public class OntoLoaderTest {
	static final String SOURCE = "src/test/resources/zalsato/source.owl";

	/**
	 * Reduces each element to its local name and sorts the names, so results compare as fixed
	 * strings whatever the set's order; equal names collapse into one.
	 */
	static String names(Set<?> set) {
		Set<String> names = new TreeSet<String>();
		for (Object o : set)
			names.add(LabelUtils.getLocalName(o.toString()));
		return names.toString();
	}

	@Test
	public void hierarchyAnswers() {
		OntoLoader loader = new OntoLoader(SOURCE);
		// owl:Thing comes from the loader's data factory, so subclass queries start from the top
		// of the hierarchy.
		OWLClass thing = loader.manager.getOWLDataFactory().getOWLThing();
		assertEquals(14, loader.getTotalEntities());
		// With true as the second argument only the direct subclasses come back; the next
		// assertion with false also brings back the deeper ones, such as Author under Person.
		assertEquals("[Document, Person]", names(loader.getNamedSubConcepts(thing, true, false)));
		assertEquals("[Abstract, Author, Document, Paper, Person, Reviewer]",
				names(loader.getNamedSubConcepts(thing, false, false)));
		assertEquals("[Document]", names(loader.getNamedSupConcepts(loader.getConcept("Abstract"), true, false)));
		assertEquals("[Document]", names(loader.getNamedDisjointConcepts(loader.getConcept("Person"))));
		// Inverses are checked from both sides, so the relation must be found whichever property
		// is asked about.
		assertEquals("[writtenBy]", names(loader.getInverseObjectProperties(loader.getObjectProperty("writes"))));
		assertEquals("[writes]", names(loader.getInverseObjectProperties(loader.getObjectProperty("writtenBy"))));
		assertEquals("[Paper]", names(loader.getRanges4ObjectProperty(loader.getObjectProperty("writes"))));
		// alice is an Author: an indirect, not a direct, instance of Person
		assertEquals("[]", names(loader.getNamedIndividual4Class(loader.getConcept("Person"), true)));
		assertEquals("[alice]", names(loader.getNamedIndividual4Class(loader.getConcept("Person"), false)));
		// an unknown name has no element and no answers
		assertNull(loader.getConcept("Nobody"));
		// A null concept yields an empty set rather than an exception.
		assertTrue(loader.getNamedSubConcepts(loader.getConcept("Nobody"), true, false).isEmpty());
		loader.close();
	}

	@Test
	public void restrictionAnswers() {
		OntoLoader loader = new OntoLoader(SOURCE);
		OWLClass paper = loader.getConcept("Paper");
		// Only the first restriction is read, so the set must not be empty; a second restriction
		// of the same kind would make the result depend on set order.
		PropClass pc = loader.getDirectOPropClassRestriction(paper).iterator().next();
		assertEquals("writtenBy Author", LabelUtils.getLocalName(pc.prop.toString()) + " " + LabelUtils.getLocalName(pc.cls.toString()));
		PropDatatype pd = loader.getDirectDPropDatatypeRestriction(paper).iterator().next();
		assertEquals("hasTitle string", LabelUtils.getLocalName(pd.prop.toString()) + " " + LabelUtils.getLocalName(pd.datatype.toString()));
		PropValueType pv = loader.getDirectPropValueTypeRestriction(paper).iterator().next();
		assertEquals("hasStatus accepted", LabelUtils.getLocalName(pv.prop.toString()) + " " + LabelUtils.getLocalName(pv.valuetype.toString()));
		// partOf restrictions give the part-of classes, other properties do not
		assertEquals("[Paper]", names(loader.getPartOfConcepts(loader.getConcept("Abstract"))));
		// Paper has restrictions of its own, yet none of them use partOf, so it has no part-of
		// classes.
		assertTrue(loader.getPartOfConcepts(paper).isEmpty());
	}

	@Test(expected = IllegalArgumentException.class)
	public void missingFileIsRefused() {
		new OntoLoader("src/test/resources/zalsato/none.owl");
	}
}
