package calbeLor.SF.graphs.core.pcgraph;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Set;

import calbeLor.SF.graphs.core.agraph.AGraph;
import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.igraph.IVertex;
import calbeLor.SF.graphs.core.sgraph.SGraph;
import calbeLor.SF.graphs.core.sgraph.SVertex;
import calbeLor.SF.graphs.ext.fixpoints.IFixpoint;
import calbeLor.SF.graphs.ext.weights.IWeighted;
import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;

/**
 * The pairwise connectivity graph of two schema graphs: for every edge a -l-> b of the left graph
 * and c -l-> d of the right one, with a and c of one type and b and d too, the edge
 * (a, c) -l-> (b, d), whose coefficient is the mean of the two edges' coefficients.
 */
public class PCGraph extends AGraph {

	private double distance = 0.0;

	/**
	 * Only labels present in both graphs give edges, and every combination of their edges is
	 * tried, so the work is the product of the two edge counts per label.
	 */
	public PCGraph(SGraph graphL, SGraph graphR) {
		for (String label : graphL.getEdges().keySet()) {
			Set<IEdge> setR = graphR.getEdges().get(label);
			if (setR == null)
				continue;
			for (IEdge edgeL : graphL.getEdges().get(label)) {
				for (IEdge edgeR : setR) {
					// Both ends must agree in type; a class can never pair with a property.
					if (edgeL.getSource().getType() != edgeR.getSource().getType()
							|| edgeL.getDestination().getType() != edgeR.getDestination().getType())
						continue;
					PCEdge edge = new PCEdge(label, pair(edgeL.getSource(), edgeR.getSource()),
							pair(edgeL.getDestination(), edgeR.getDestination()));
					// Coefficients of 0.6 and 1.0 give 0.8.
					edge.setCoefficient((edgeL.getCoefficient() + edgeR.getCoefficient()) / 2.0);
					addEdge(edge);
				}
			}
		}
	}

	/**
	 * When the pair's name is held already, the held vertex is returned and the new one dropped,
	 * so edges sharing an end share one pair vertex.
	 */
	private PCVertex pair(IVertex nodeL, IVertex nodeR) {
		return (PCVertex) addVertex(new PCVertex((SVertex) nodeL, (SVertex) nodeR));
	}

	/**
	 * Every pair starts with the score its two names have in the table, 0 when the table holds
	 * no scored mapping for them; with a null table every pair starts at 1.
	 */
	public void initSigma0(GMappingTable<String> initSimTable) {
		for (IVertex v : getIVertices().values()) {
			PCVertex vertex = (PCVertex) v;
			double sigma = 1.0;
			if (initSimTable != null) {
				GMapping<String> mapping = initSimTable.getElement(vertex.getNodeL().getVertexName(), vertex.getNodeR().getVertexName());
				// An absent pair or a mapping without a score starts at 0.
				sigma = mapping instanceof GMappingScore ? ((GMappingScore<String>) mapping).getSimScore() : 0.0;
			}
			// All three are set so that the first round and its distance start from the initial
			// value.
			vertex.setSigma0(sigma);
			vertex.setSigmaN(sigma);
			vertex.setSigmaN1(sigma);
		}
	}

	/**
	 * Sets the forward and backward weights of every edge, vertex by vertex.
	 */
	public void convertToIPG(IWeighted approach) {
		for (IVertex vertex : getIVertices().values())
			approach.setWeightToEdgesOfVertex(vertex);
	}

	/**
	 * Vertices are visited in index order, each once per call.
	 */
	public void performFixpoint(IFixpoint formula) {
		for (IVertex vertex : getIVertices().values())
			formula.propagateTo((PCVertex) vertex);
	}

	/**
	 * Divides every sigmaN1 by the greatest one, unless that is 0, and returns it.
	 */
	public double normalizeSigmaN1() {
		// Starting at 0, the maximum is never negative; when it is 0 nothing is divided. Values
		// 2.0, 1.0 and 0.5 become 1.0, 0.5 and 0.25, and 2.0 is returned.
		double max = 0.0;
		for (IVertex vertex : getIVertices().values())
			max = Math.max(max, ((PCVertex) vertex).getSigmaN1());
		if (max > 0)
			for (IVertex v : getIVertices().values()) {
				PCVertex vertex = (PCVertex) v;
				vertex.setSigmaN1(vertex.getSigmaN1() / max);
			}
		return max;
	}

	/**
	 * Moves sigmaN1 into sigmaN for the next round, and keeps the Euclidean distance between the
	 * old and the new values for getEuclideanDistance.
	 */
	public void initPredefined() {
		double sum = 0.0;
		for (IVertex v : getIVertices().values()) {
			PCVertex vertex = (PCVertex) v;
			// The difference has to be taken before sigmaN is overwritten. Moving 0.5 and 0.2 to
			// 0.8 and 0.6 gives a distance of sqrt(0.09 + 0.16) = 0.5.
			double delta = vertex.getSigmaN1() - vertex.getSigmaN();
			sum += delta * delta;
			vertex.setSigmaN(vertex.getSigmaN1());
		}
		distance = Math.sqrt(sum);
	}

	/**
	 * The distance between the similarity vectors before and after the last initPredefined.
	 */
	public double getEuclideanDistance() {
		return distance;
	}

	/**
	 * Writes the graph as yEd GraphML, creating the file's folder. Edges are labelled by
	 * toDisplay; with ipg set each edge is written as the two edges of the induced propagation
	 * graph instead, labelled with the forward and the backward weight.
	 */
	public void generateYGraphML(String filename, boolean ipg) {
		File file = new File(filename);
		// The absolute file is used so that a bare file name still has a parent folder.
		if (file.getAbsoluteFile().getParentFile() != null)
			file.getAbsoluteFile().getParentFile().mkdirs();
		// The writer is closed in every case; an I/O error is only printed, and the caller is not
		// told the file may be missing.
		try (PrintWriter out = new PrintWriter(file, "UTF-8")) {
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			out.println("<graphml xmlns=\"http://graphml.graphdrawing.org/xmlns\" xmlns:y=\"http://www.yworks.com/xml/graphml\">");
			out.println("<key id=\"d0\" for=\"node\" yfiles.type=\"nodegraphics\"/>");
			out.println("<key id=\"d1\" for=\"edge\" yfiles.type=\"edgegraphics\"/>");
			out.println("<graph id=\"G\" edgedefault=\"directed\">");
			// Node ids are "n" plus the index, which the edges refer to.
			for (IVertex v : getIVertices().values())
				out.println("<node id=\"n" + v.getIndex() + "\"><data key=\"d0\"><y:ShapeNode><y:NodeLabel>"
						+ escape(v.toDisplay()) + "</y:NodeLabel></y:ShapeNode></data></node>");
			// Edge ids count across all labels; in ipg mode each edge takes two ids.
			int id = 0;
			for (Set<IEdge> set : getEdges().values()) {
				for (IEdge e : set) {
					PCEdge edge = (PCEdge) e;
					if (ipg) {
						// String.format uses the default locale, so the decimal separator may be a
						// comma.
						writeEdge(out, id++, edge.getSource(), edge.getDestination(), String.format("%1.2f", edge.getForwardWeight()));
						writeEdge(out, id++, edge.getDestination(), edge.getSource(), String.format("%1.2f", edge.getBackwardWeight()));
					}
					else
						writeEdge(out, id++, edge.getSource(), edge.getDestination(), edge.toDisplay());
				}
			}
			out.println("</graph>");
			out.println("</graphml>");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void writeEdge(PrintWriter out, int id, IVertex source, IVertex destination, String label) {
		out.println("<edge id=\"e" + id + "\" source=\"n" + source.getIndex() + "\" target=\"n" + destination.getIndex()
				+ "\"><data key=\"d1\"><y:PolyLineEdge><y:EdgeLabel>" + escape(label) + "</y:EdgeLabel></y:PolyLineEdge></data></edge>");
	}

	private static String escape(String text) {
		// The ampersand goes first so that the entities added by the later replacements are not
		// escaped again.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
