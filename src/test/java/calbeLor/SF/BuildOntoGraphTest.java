/*
 * Builds the graph of the school1 test ontology with BuildOntoGraph and checks which edges and
 * coefficients its four static flags produce. The flags are static and shared by every build, so
 * reset after each test puts back the values defaultFlags relies on, whatever the previous test
 * changed.
 */
package calbeLor.SF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.util.Set;

import org.junit.After;
import org.junit.Test;

import calbeLor.SF.configs.SFConfigs;
import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.sgraph.SGraph;
import calbeLor.SF.tools.BuildOntoGraph;
import calbeLor.loader.ontology.OntoBuffer;

public class BuildOntoGraphTest {
	static final String S1 = "http://example.org/school1#";

	@After
	public void reset() {
		BuildOntoGraph.DEFAULT_WEIGHT = true;
		BuildOntoGraph.DIRECT_INHERIT = false;
		BuildOntoGraph.ONPROPERTY_INHERIT = false;
		BuildOntoGraph.ALLOW_ONVALUE = true;
	}

	/**
	 * Looks through the edges filed under label for one whose source and destination vertex names
	 * match; gives null when the label has no edges or none joins the two, so calling
	 * getCoefficient on a missing edge fails with NullPointerException.
	 */
	static IEdge edge(SGraph graph, String label, String src, String dst) {
		Set<IEdge> set = graph.getEdges().get(label);
		if (set != null)
			for (IEdge e : set)
				if (e.getSource().getVertexName().equals(src) && e.getDestination().getVertexName().equals(dst))
					return e;
		return null;
	}

	static SGraph school1() {
		return BuildOntoGraph.build(new OntoBuffer("src/test/resources/sf/school1.owl"));
	}

	@Test
	public void defaultFlags() {
		SGraph g = school1();
		// With DEFAULT_WEIGHT on, a subclass edge keeps coefficient 1.0.
		assertEquals(1.0, edge(g, "subClassOf", S1 + "Student", S1 + "Person").getCoefficient(), 0);
		assertNotNull(edge(g, "onProperty", S1 + "Person", S1 + "livesIn"));
		assertNotNull(edge(g, "onValue", S1 + "Person", S1 + "City"));
		assertNotNull(edge(g, "range", S1 + "attends", S1 + "Course"));
		assertEquals(SFConfigs.ETYPE04, g.getSVertices().get("http://www.w3.org/2001/XMLSchema#string").getType());
		// With both inherit flags off, Student gets neither Person's onProperty edge to livesIn
		// nor a domain edge from name.
		assertNull(edge(g, "onProperty", S1 + "Student", S1 + "livesIn"));
		assertNull(edge(g, "domain", S1 + "name", S1 + "Student"));
	}

	@Test
	public void flippedFlags() {
		BuildOntoGraph.DEFAULT_WEIGHT = false;
		BuildOntoGraph.DIRECT_INHERIT = true;
		BuildOntoGraph.ONPROPERTY_INHERIT = true;
		BuildOntoGraph.ALLOW_ONVALUE = false;
		SGraph g = school1();
		// With DEFAULT_WEIGHT off the coefficients come from SFConfigs factors: RFACTOR02 for
		// domain edges, RFACTOR04 for the onProperty edge Student now inherits; name's domain
		// reaches Student too, and with ALLOW_ONVALUE off no onValue label exists at all.
		assertEquals(SFConfigs.RFACTOR02, edge(g, "domain", S1 + "name", S1 + "Person").getCoefficient(), 0);
		assertEquals(SFConfigs.RFACTOR04, edge(g, "onProperty", S1 + "Student", S1 + "livesIn").getCoefficient(), 0);
		assertEquals(SFConfigs.RFACTOR02, edge(g, "domain", S1 + "name", S1 + "Student").getCoefficient(), 0);
		assertNull(g.getEdges().get("onValue"));
	}
}
