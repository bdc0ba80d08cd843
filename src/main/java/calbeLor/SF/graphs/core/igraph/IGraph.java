/*
 * Graph contract: vertices kept by integer index and by name, and edges kept as sets under string
 * keys.
 */
package calbeLor.SF.graphs.core.igraph;

import java.util.Map;
import java.util.Set;

public interface IGraph {

	IVertex addVertex(IVertex v);
	void addEdge(IEdge e);
	Map<Integer, IVertex> getIVertices();
	Map<String, IVertex> getSVertices();
	Map<String, Set<IEdge>> getEdges();
}
