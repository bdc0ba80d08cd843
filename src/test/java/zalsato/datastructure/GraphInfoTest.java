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

		Field field = GraphInfo.class.getDeclaredField("g");
		field.setAccessible(true);
		Graph<Object, Object> g = (Graph<Object, Object>) field.get(info);
		Set<String> edges = new TreeSet<String>();
		for (Object e : g.getEdges())
			edges.add(g.getEndpoints(e).getFirst() + " -" + e + "-> " + g.getEndpoints(e).getSecond());
		assertEquals("[Article -subClass-> Document, Paper -hasStatus-> accepted, Paper -hasTitle-> string, "
				+ "Paper -match-> Article, Paper -subClass-> Document, Paper -writtenBy-> Author]", edges.toString());
		// each side has its own Document node
		assertEquals(7, g.getVertexCount());
	}
}
