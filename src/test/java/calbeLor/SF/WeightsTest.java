/*
 * Checks each edge-weighting scheme on one small pair graph built from two labelled graphs. Each
 * scheme gets a freshly built pair graph, is applied through convertToIPG, and then the forward
 * and backward weights of the pair edge (a, x) -l-> (b, y) are compared with the expected values.
 * The expected values come from the edge counts given in the test's comment.
 */
package calbeLor.SF;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCGraph;
import calbeLor.SF.graphs.core.sgraph.SEdge;
import calbeLor.SF.graphs.core.sgraph.SGraph;
import calbeLor.SF.graphs.core.sgraph.SVertex;
import calbeLor.SF.graphs.ext.weights.CombineInverseAverage;
import calbeLor.SF.graphs.ext.weights.Constant;
import calbeLor.SF.graphs.ext.weights.IWeighted;
import calbeLor.SF.graphs.ext.weights.InverseAverage;
import calbeLor.SF.graphs.ext.weights.InverseProduct;
import calbeLor.SF.graphs.ext.weights.InverseTotalAverage;
import calbeLor.SF.graphs.ext.weights.InverseTotalProduct;

public class WeightsTest {

	/**
	 * Builds a graph from strings of the form "source label destination". The vertex returned by
	 * addVertex is the one used as the edge's endpoint.
	 */
	static SGraph graph(String... edges) {
		SGraph g = new SGraph();
		for (String edge : edges) {
			String[] p = edge.split(" ");
			SVertex src = (SVertex) g.addVertex(new SVertex(p[0], 1));
			SVertex dst = (SVertex) g.addVertex(new SVertex(p[2], 1));
			g.addEdge(new SEdge(p[1], src, dst));
		}
		return g;
	}

	/**
	 * Left: a -l-> b, a -l-> c, e -l-> f, d -m-> b; right: x -l-> y, z -l-> w. The pair edge
	 * (a, x) -l-> (b, y): a has 2 l-edges out, x 1; b and y 1 in; l counts 3 left, 2 right.
	 */
	@Test
	public void eachSchemeGivesItsDocumentedWeights() {
		// Each row holds a scheme, its expected forward weight and its expected backward weight.
		// InverseAverage's 2/3 is the inverse of the average of 2 and 1. InverseTotalAverage's 2/5
		// is the inverse of the average of 3 and 2. CombineInverseAverage's values equal the
		// products 2/3 × 2/5 and 1 × 2/5.
		Object[][] cases = {
				{ new Constant(), 1.0, 1.0 },
				{ new InverseAverage(), 2.0 / 3, 1.0 },
				{ new InverseProduct(), 1.0 / 2, 1.0 },
				{ new InverseTotalAverage(), 2.0 / 5, 2.0 / 5 },
				{ new InverseTotalProduct(), 1.0 / 6, 1.0 / 6 },
				{ new CombineInverseAverage(), 4.0 / 15, 4.0 / 10 },
				{ new yamLS.SF.graphs.ext.weights.InverseTotalAverage(), 2.0 / 5, 2.0 / 5 },
				{ new yamLS.SF.graphs.ext.weights.InverseTotalProduct(), 1.0 / 6, 1.0 / 6 },
				{ new yamLS.SF.graphs.ext.weights.CombineInverseAverage(), 4.0 / 15, 4.0 / 10 } };
		for (Object[] c : cases) {
			// The pair graph is rebuilt on every pass, so each scheme's weights are measured on a
			// graph no other scheme has weighted.
			PCGraph pcg = new PCGraph(graph("a l b", "a l c", "e l f", "d m b"), graph("x l y", "z l w"));
			// Three l-edges on the left times two on the right gives six l-edges in the pair
			// graph.
			assertEquals(6, pcg.getEdges().get("l").size());
			pcg.convertToIPG((IWeighted) c[0]);
			PCEdge edge = (PCEdge) pcg.getSVertices().get("(a, x)").getOutgoings().get("l").iterator().next();
			assertEquals("(b, y)", edge.getDestination().getVertexName());
			String name = c[0].getClass().getName();
			// The scheme's class name is the assertion message, so a failure names the scheme that
			// gave the wrong weight.
			assertEquals(name, (Double) c[1], edge.getForwardWeight(), 1e-9);
			assertEquals(name, (Double) c[2], edge.getBackwardWeight(), 1e-9);
		}
	}
}
