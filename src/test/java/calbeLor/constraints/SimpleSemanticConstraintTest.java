/*
 * Runs SimpleSemanticConstraint.select on hand-built mapping tables between two small school
 * ontologies. It checks that a class-to-property mapping is dropped, and that a weaker mapping
 * whose pair crosses the hierarchy order of a stronger one is dropped. An empty table gives an
 * empty result.
 */
package calbeLor.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.loader.ontology.OntoBuffer;

public class SimpleSemanticConstraintTest {
	/**
	 * Namespaces prefixed to the local names that the helpers take.
	 */
	static final String S1 = "http://example.org/school1#", S2 = "http://example.org/school2#";
	final OntoBuffer onto1 = new OntoBuffer("src/test/resources/sf/school1.owl");
	final OntoBuffer onto2 = new OntoBuffer("src/test/resources/sf/school2.owl");

	/**
	 * Adds a scored mapping between school1 and school2 elements given by their local names.
	 */
	static void add(GMappingTable<String> table, String el1, String el2, float score) {
		table.addMapping(new GMappingScore<String>(S1 + el1, S2 + el2, score));
	}

	/**
	 * Looks the pair up through a scoreless GMapping, so only the two element IRIs are given.
	 */
	static boolean has(GMappingTable<String> table, String el1, String el2) {
		return table.contains(new GMapping<String>(S1 + el1, S2 + el2));
	}

	@Test
	public void dropsClassToPropertyAndWeakerCrossingMappings() {
		GMappingTable<String> table = new GMappingTable<String>();
		add(table, "Person", "follows", 0.95f);
		add(table, "Student", "Human", 0.9f);
		add(table, "attends", "follows", 0.8f);
		add(table, "Student", "Pupil", 0.7f);
		add(table, "Course", "Lecture", 0.6f);
		// Person is above Student while Pupil is below Human
		add(table, "Person", "Pupil", 0.5f);
		GMappingTable<String> found = SimpleSemanticConstraint.select(table, onto1, onto2);
		// Of the six mappings, Person=follows (class to property) and Person=Pupil (crossing the
		// stronger Student=Human) are removed. That leaves four.
		assertEquals(4, found.getSize());
		assertFalse(has(found, "Person", "follows"));
		assertFalse(has(found, "Person", "Pupil"));
		assertTrue(has(found, "Student", "Human") && has(found, "Student", "Pupil"));
	}

	@Test
	public void emptyTable() {
		assertEquals(0, SimpleSemanticConstraint.select(new GMappingTable<String>(), onto1, onto2).getSize());
	}
}
