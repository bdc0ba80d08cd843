/*
 * Builds GraphInfo graphs from two small test ontologies and checks their edges, read from the
 * private graph field by reflection and printed as sorted 'from -label-> to' strings. loadInfo
 * draws the matched pair joined by a match edge, with their superclasses and Paper's property
 * edges. The property loaders add domain, range, inverse and super-property edges for one property
 * on each side.
 */
package zalsato.datastructure;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import edu.uci.ics.jung.graph.Graph;
import zalsato.loaders.OntoLoader;

public class GraphInfoTest {

	@Test
	public void loadInfoBuildsTheGraphOfAMatchedPair() throws Exception {
		GraphInfo info = new GraphInfo("Paper", "Article",
				new OntoLoader("src/test/resources/zalsato/source.owl"),
				new OntoLoader("src/test/resources/zalsato/target.owl"));
		info.loadInfo();

		assertEquals("[Article -subClass-> Document, Paper -hasStatus-> accepted, Paper -hasTitle-> string, "
				+ "Paper -match-> Article, Paper -subClass-> Document, Paper -writtenBy-> Author]", edges(info));
		// each side has its own Document node
		assertEquals(7, graph(info).getVertexCount());
	}

	@Test
	public void propertyInfoLinksInversesAndSuperProperties() throws Exception {
		OntoLoader source = new OntoLoader("src/test/resources/zalsato/source.owl");
		OntoLoader target = new OntoLoader("src/test/resources/zalsato/target.owl");
		GraphInfo info = new GraphInfo("writes", "writes", source, target);
		// MyNode is an inner class, so it is created through info; true marks the source side and
		// false the target side.
		info.loadOWLObjectPropertyInfo(info.new MyNode("writes", true), info.new MyNode("writes", false));
		assertEquals("[coAuthorOf -subObjectProperty-> writes, writes -has_domain-> Author, "
				+ "writes -has_inverse-> writtenBy, writes -has_range-> Paper]", edges(info));

		info = new GraphInfo("hasName", "title", source, target);
		// The data-property loader adds domain and range for source hasName and the super-property
		// edge for target title.
		info.loadOWLDataPropertyInfo(info.new MyNode("hasName", true), info.new MyNode("title", false));
		assertEquals("[hasName -has_domain-> Person, hasName -has_range-> string, title -subDataProperty-> name]",
				edges(info));
	}

	/**
	 * Reads GraphInfo's private field g by reflection.
	 */
	static Graph<Object, Object> graph(GraphInfo info) throws Exception {
		Field field = GraphInfo.class.getDeclaredField("g");
		field.setAccessible(true);
		return (Graph<Object, Object>) field.get(info);
	}

	static String edges(GraphInfo info) throws Exception {
		Graph<Object, Object> g = graph(info);
		// The TreeSet sorts the edge strings, so the comparison does not depend on the graph's
		// iteration order.
		Set<String> edges = new TreeSet<String>();
		for (Object e : g.getEdges())
			edges.add(g.getEndpoints(e).getFirst() + " -" + e + "-> " + g.getEndpoints(e).getSecond());
		return edges.toString();
	}
}
