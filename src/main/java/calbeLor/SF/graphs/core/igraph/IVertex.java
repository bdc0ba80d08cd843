/*
 * Vertex contract with a name, type code, index, owning graph, string-keyed incoming and outgoing
 * edge sets, and neighbour sets; the fixpoint formulas walk the edge maps.
 */
package calbeLor.SF.graphs.core.igraph;

import java.util.Map;
import java.util.Set;

/**
 * Interface for a vertex
 */

public interface IVertex {
	
	String getVertexName();
	String toDisplay();
	int getType();
	void setType(int type);
	int getIndex();
	void setIndex(int index);
	Map<String, Set<IEdge>> getIncomings();
	Map<String, Set<IEdge>> getOutgoings();
	
	IGraph getGraph();
	void setGraph(IGraph graph);
	Set<IVertex> getAllSrcNeighbours();
	Set<IVertex> getAllDstNeighbours();
	Set<IVertex> getAllNeighbours();

}
