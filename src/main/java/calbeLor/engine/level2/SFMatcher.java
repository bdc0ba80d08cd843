package calbeLor.engine.level2;

import calbeLor.SF.alg.SimilarityFlooding;
import calbeLor.SF.configs.SFConfigs;
import calbeLor.SF.graphs.core.igraph.IVertex;
import calbeLor.SF.graphs.core.pcgraph.PCGraph;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;
import calbeLor.SF.graphs.ext.fixpoints.IFixpoint;
import calbeLor.SF.graphs.ext.weights.IWeighted;
import calbeLor.SF.tools.BuildOntoGraph;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.datatypes.mapping.OntoMappingTable;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.selector.IFilter;

/**
 * Similarity flooding over the pairwise connectivity graph of the two ontologies' schema graphs
 * (BuildOntoGraph). Each pair of classes, object properties or data properties in that graph
 * gets its propagated score; each table is then passed through the filter.
 */
public class SFMatcher {

	private IWeighted approach;
	private IFixpoint formula;
	private IFilter filter;
	private int maxIteration;
	private double epsilon;
	/**
	 * Null until setInitSimTable is called, so the default run is unseeded.
	 */
	private GMappingTable<String> initSimTable = null;

	public SFMatcher(IWeighted approach, IFixpoint formula, IFilter filter, int maxIteration, double epsilon) {
		this.approach = approach;
		this.formula = formula;
		this.filter = filter;
		this.maxIteration = maxIteration;
		this.epsilon = epsilon;
	}

	/**
	 * Pairs start with their score in this table (0 when absent); a null table runs unseeded,
	 * every pair starting at 1.
	 */
	public void setInitSimTable(GMappingTable<String> initSimTable) {
		this.initSimTable = initSimTable;
	}

	public OntoMappingTable getOntoMappings(OntoBuffer onto1, OntoBuffer onto2) {
		// A fresh graph is built on each call, so no score carries over from an earlier pair of
		// ontologies.
		PCGraph graph = new PCGraph(BuildOntoGraph.build(onto1), BuildOntoGraph.build(onto2));
		// Must come before performSF, since the seeds are the starting scores that the flooding
		// propagates.
		graph.initSigma0(initSimTable);
		// The scores read below are the sigma values each vertex holds after this call.
		SimilarityFlooding.performSF(graph, approach, formula, maxIteration, epsilon);

		OntoMappingTable ontoTable = new OntoMappingTable();
		for (IVertex v : graph.getIVertices().values()) {
			PCVertex vertex = (PCVertex) v;
			GMappingScore<String> mapping = new GMappingScore<String>(vertex.getNodeL().getVertexName(),
					vertex.getNodeR().getVertexName(), (float) vertex.getSigmaN());
			// Vertices of any other type go into no table and are dropped.
			if (vertex.getType() == SFConfigs.ETYPE01)
				ontoTable.conceptTable.addMapping(mapping);
			else if (vertex.getType() == SFConfigs.ETYPE02)
				ontoTable.objpropTable.addMapping(mapping);
			else if (vertex.getType() == SFConfigs.ETYPE03)
				ontoTable.datapropTable.addMapping(mapping);
		}
		// Each kind is filtered on its own, and the filter's result replaces that table.
		ontoTable.conceptTable = filter.select(ontoTable.conceptTable);
		ontoTable.objpropTable = filter.select(ontoTable.objpropTable);
		ontoTable.datapropTable = filter.select(ontoTable.datapropTable);
		return ontoTable;
	}
}
