/*
 * Holds a vertex's name, type, index and owning graph, plus its incoming and outgoing edges
 * grouped by relation label in insertion order. AGraph.addVertex sets the index and graph, and
 * AGraph.addEdge fills both edge maps. The neighbour queries only read those maps.
 */
package calbeLor.SF.graphs.core.agraph;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import calbeLor.SF.configs.SFConfigs;
import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.igraph.IGraph;
import calbeLor.SF.graphs.core.igraph.IVertex;

/**
 * A named vertex; its edges are filled in by AGraph.addEdge.
 */
public abstract class AVertex implements IVertex {

	private String name;
	private int type = SFConfigs.UNKNOWN;
	/**
	 * Stays -1 until AGraph.addVertex assigns the number of vertices held before this one, so the
	 * first vertex added gets 0.
	 */
	private int index = -1;
	private IGraph graph = null;
	/**
	 * Keyed by relation label. AGraph.put makes each set on demand and adds an edge only when no
	 * equal edge is held.
	 */
	private Map<String, Set<IEdge>> incomings = new LinkedHashMap<String, Set<IEdge>>();
	private Map<String, Set<IEdge>> outgoings = new LinkedHashMap<String, Set<IEdge>>();

	public AVertex(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public String getVertexName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Map<String, Set<IEdge>> getIncomings() {
		return incomings;
	}

	public Map<String, Set<IEdge>> getOutgoings() {
		return outgoings;
	}

	public IGraph getGraph() {
		return graph;
	}

	public void setGraph(IGraph graph) {
		this.graph = graph;
	}

	/**
	 * A vertex linked by several labels or edges appears once, in first-seen order, and a
	 * self-loop yields this vertex.
	 */
	public Set<IVertex> getAllSrcNeighbours() {
		Set<IVertex> result = new LinkedHashSet<IVertex>();
		for (Set<IEdge> set : incomings.values())
			for (IEdge edge : set)
				result.add(edge.getSource());
		return result;
	}

	public Set<IVertex> getAllDstNeighbours() {
		Set<IVertex> result = new LinkedHashSet<IVertex>();
		for (Set<IEdge> set : outgoings.values())
			for (IEdge edge : set)
				result.add(edge.getDestination());
		return result;
	}

	public Set<IVertex> getAllNeighbours() {
		// The set from getAllSrcNeighbours is new for this call, so extending it needs no copy.
		// Edges x->this and this->x give just {x}.
		Set<IVertex> result = getAllSrcNeighbours();
		result.addAll(getAllDstNeighbours());
		return result;
	}
}
