package calbeLor.SF.graphs.core.agraph;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.igraph.IGraph;
import calbeLor.SF.graphs.core.igraph.IVertex;

/**
 * Vertices are kept by index and by name, edges under their label, all in insertion order.
 */
public abstract class AGraph implements IGraph {

	private Map<Integer, IVertex> iVertices = new LinkedHashMap<Integer, IVertex>();
	private Map<String, IVertex> sVertices = new LinkedHashMap<String, IVertex>();
	private Map<String, Set<IEdge>> edges = new LinkedHashMap<String, Set<IEdge>>();

	/**
	 * A vertex whose name the graph holds already is not added: the one held is returned.
	 * Otherwise the vertex gets the next index and this graph.
	 */
	public IVertex addVertex(IVertex v) {
		// A name already held returns the held vertex and leaves v unindexed, so callers must use
		// the returned vertex rather than v.
		IVertex held = sVertices.get(v.getVertexName());
		if (held != null)
			return held;
		// The index is the count of vertices before this one, so indices run 0..n-1 in insertion
		// order as long as no vertex is removed.
		v.setIndex(iVertices.size());
		v.setGraph(this);
		iVertices.put(v.getIndex(), v);
		sVertices.put(v.getVertexName(), v);
		return v;
	}

	/**
	 * The edge goes under its label, to its source's outgoings and to its destination's
	 * incomings; an edge equal to one held is ignored. Both ends must be vertices of this graph.
	 */
	public void addEdge(IEdge e) {
		// The ends are updated only for a new edge, so an equal edge never enters a vertex's sets
		// twice.
		if (put(edges, e)) {
			put(e.getSource().getOutgoings(), e);
			put(e.getDestination().getIncomings(), e);
		}
	}

	/**
	 * Creates the label's set on first use; returns false when an equal edge is already under that
	 * label.
	 */
	static boolean put(Map<String, Set<IEdge>> map, IEdge e) {
		Set<IEdge> set = map.get(e.getRelationName());
		if (set == null) {
			set = new LinkedHashSet<IEdge>();
			map.put(e.getRelationName(), set);
		}
		return set.add(e);
	}

	public Map<Integer, IVertex> getIVertices() {
		return iVertices;
	}

	public Map<String, IVertex> getSVertices() {
		return sVertices;
	}

	public Map<String, Set<IEdge>> getEdges() {
		return edges;
	}
}
