package calbeLor.SF.graphs.core.sgraph;

import calbeLor.SF.graphs.core.agraph.AVertex;
import calbeLor.tools.Supports;

/**
 * A vertex of a schema graph, named by the full IRI of its entity; its type is one of
 * SFConfigs.ETYPE01.. (see BuildOntoGraph).
 */
public class SVertex extends AVertex {

	public SVertex(String name, int type) {
		super(name, type);
	}

	/**
	 * Only the local name is shown; the full IRI stays the name used for lookups.
	 */
	public String toDisplay() {
		return Supports.getLocalName(getVertexName());
	}
}
