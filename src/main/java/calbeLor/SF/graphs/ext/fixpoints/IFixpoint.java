/*
 * Per-vertex propagation step; each implementation here writes its result through setSigmaN1.
 */
package calbeLor.SF.graphs.ext.fixpoints;

import calbeLor.SF.graphs.core.pcgraph.PCVertex;

public interface IFixpoint {
	void propagateTo(PCVertex vertex);
}
