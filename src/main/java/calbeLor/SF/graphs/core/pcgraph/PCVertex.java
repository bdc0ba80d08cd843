package calbeLor.SF.graphs.core.pcgraph;

import calbeLor.SF.graphs.core.agraph.AVertex;
import calbeLor.SF.graphs.core.sgraph.SVertex;
import calbeLor.tools.Supports;

/**
 * A pair of vertices, one of each schema graph, with its similarity: sigma0 the initial value,
 * sigmaN the current one and sigmaN1 the next one a fixpoint formula computes. All three start at
 * 1.0. The pair has the type of its left vertex.
 */
public class PCVertex extends AVertex {

	/**
	 * These stay at 1.0 unless initSigma0 is called.
	 */
	private double sigma0 = 1.0;
	private double sigmaN = 1.0;
	private double sigmaN1 = 1.0;
	private SVertex nodeL;
	private SVertex nodeR;

	public PCVertex(SVertex nodeL, SVertex nodeR) {
		// The name "(left, right)" is what AGraph.addVertex looks up, so the graph holds one
		// vertex per pair of names.
		super("(" + nodeL.getVertexName() + ", " + nodeR.getVertexName() + ")", nodeL.getType());
		this.nodeL = nodeL;
		this.nodeR = nodeR;
	}

	public SVertex getNodeL() {
		return nodeL;
	}

	public SVertex getNodeR() {
		return nodeR;
	}

	public double getSigma0() {
		return sigma0;
	}

	public void setSigma0(double sigma0) {
		this.sigma0 = sigma0;
	}

	public double getSigmaN() {
		return sigmaN;
	}

	public void setSigmaN(double sigmaN) {
		this.sigmaN = sigmaN;
	}

	public double getSigmaN1() {
		return sigmaN1;
	}

	public void setSigmaN1(double sigmaN1) {
		this.sigmaN1 = sigmaN1;
	}

	/**
	 * Two lines: the local names, then the current sigmaN with two decimals.
	 */
	public String toDisplay() {
		return Supports.getLocalName(nodeL.getVertexName()) + ", " + Supports.getLocalName(nodeR.getVertexName())
				+ "\n" + String.format("%1.2f", sigmaN);
	}
}
