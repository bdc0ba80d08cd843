/*
 * Checks the mapping selectors on small tables built from "el1 el2 score" strings. The selectors
 * are an inclusive threshold, a priority merge of two tables, and a maximum-weight assignment
 * whose per-element count comes from the static NUMBER_ASSIGNMENT. That count is saved when each
 * test instance is created and restored after each test.
 */
package calbeLor.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;

public class SelectorsTest {
	private final int assignments = MaxWeightAssignment.NUMBER_ASSIGNMENT;

	@After
	public void giveBack() {
		MaxWeightAssignment.NUMBER_ASSIGNMENT = assignments;
	}

	/** Pairs written "a b 0.9". */
	static GMappingTable<String> table(String... mappings) {
		GMappingTable<String> table = new GMappingTable<String>();
		for (String m : mappings) {
			// Split on single spaces: first element, second element, then the score parsed as a
			// float.
			String[] p = m.split(" ");
			table.addMapping(new GMappingScore<String>(p[0], p[1], Float.parseFloat(p[2])));
		}
		return table;
	}

	static boolean has(GMappingTable<String> table, String el1, String el2) {
		return table.contains(new GMapping<String>(el1, el2));
	}

	@Test
	public void thresholdKeepsScoresReachingIt() {
		// The threshold is inclusive: 0.5 is kept, 0.49 is dropped, and 1 is kept.
		GMappingTable<String> found = new SelectThreshold(0.5).select(table("a b 0.5", "a c 0.49", "d e 1"));
		assertEquals(2, found.getSize());
		assertTrue(has(found, "a", "b") && has(found, "d", "e"));
	}

	@Test
	public void priorityAddsOnlyMappingsOfUnmappedElements() {
		// The first table wins. a=b keeps its 0.6, and a=c and d=b are refused because a and b are
		// already mapped. Only d=e, whose elements are both unmapped, is added.
		GMappingTable<String> found = SelectWithPriority.select(table("a b 0.6"),
				table("a b 0.9", "a c 0.9", "d b 0.9", "d e 0.1"));
		assertEquals(2, found.getSize());
		assertEquals(0.6f, ((GMappingScore<String>) found.getElement("a", "b")).getSimScore(), 0);
		assertTrue(has(found, "d", "e"));
	}

	@Test
	public void assignmentKeepsGreatestWeightsPerElement() {
		// With one assignment per element, a=c plus d=b weighs 0.8 + 0.95 = 1.75, more than a=b
		// plus d=c at 0.9 + 0.7 = 1.6.
		MaxWeightAssignment.NUMBER_ASSIGNMENT = 1;
		GMappingTable<String> found = new MaxWeightAssignment().select(table("a b 0.9", "a c 0.8", "d c 0.7", "d b 0.95"));
		assertEquals(2, found.getSize());
		assertTrue(has(found, "d", "b") && has(found, "a", "c"));
	}

	@Test
	public void assignmentKeepsTheNumberItWasBuiltWith() {
		// The count is read when the filter is built. Changing the static afterwards does not
		// affect it, so two per element keeps all four mappings.
		MaxWeightAssignment.NUMBER_ASSIGNMENT = 2;
		IFilter filter = new MaxWeightAssignment();
		MaxWeightAssignment.NUMBER_ASSIGNMENT = 1;
		assertEquals(4, filter.select(table("a b 0.9", "a c 0.8", "d c 0.7", "d b 0.95")).getSize());
	}

	@Test
	public void emptyTables() {
		MaxWeightAssignment.NUMBER_ASSIGNMENT = 2;
		assertEquals(0, new SelectThreshold(0).select(table()).getSize());
		assertEquals(0, new MaxWeightAssignment().select(table()).getSize());
		// With an empty priority table, every mapping of the second table is added.
		assertEquals(1, SelectWithPriority.select(table(), table("a b 0.1")).getSize());
	}
}
