package yamLS.main;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.lucene.queryParser.QueryParser;

import calbeLor.SF.configs.SFConfigs;
import calbeLor.SF.graphs.core.igraph.IEdge;
import calbeLor.SF.graphs.core.igraph.IVertex;
import calbeLor.SF.graphs.core.pcgraph.PCEdge;
import calbeLor.SF.graphs.core.pcgraph.PCGraph;
import calbeLor.SF.graphs.core.pcgraph.PCVertex;
import calbeLor.SF.graphs.core.sgraph.SGraph;
import calbeLor.SF.graphs.core.sgraph.SVertex;
import calbeLor.SF.graphs.ext.fixpoints.Formula7;
import calbeLor.SF.tools.BuildOntoGraph;
import calbeLor.datatypes.interfaces.IElement;
import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.datatypes.others.URIScore;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.selector.MaxWeightAssignment;
import calbeLor.simlib.ext.ASimFunction;
import calbeLor.simlib.linguistic.atoms.LinLevenstein;
import calbeLor.system.Configs;
import calbeLor.system.IRModel;
import calbeLor.tools.AlignmentHelper;
import calbeLor.tools.Supports;

import yamLS.SF.alg.SimilarityFlooding;
import yamLS.SF.graphs.ext.weights.InverseTotalAverage;

/**
 * Matcher for medium ontologies. The target elements of each kind (class, object or data
 *   property) are indexed in the Lucene IR model by their profiles; each source element takes the
 *   HITS best answers to its own profile. These candidate pairs, scored with a label metric, seed
 *   a similarity flooding over the pairwise connectivity graph of the candidates only, and the
 *   flooded scores are extracted 1:1.
 */
public class ScalabilityTrack
{
	/** Answers of the IR model taken for one source element */
	public static int HITS = 5;
	/** Lowest label score a candidate may have */
	public static float THRESHOLD = 0.6f;
	/** Words of a profile sent as a query at most (Lucene allows 1024 clauses) */
	public static int QUERY_WORDS = 256;

	/**
	 * Aligns two ontologies given by their URLs and returns the alignment in the RDF format.
	 * 
	 * @param source URL
	 * @param target URL
	 * @return String
	 */
	public static String align(URL source, URL target)
	{
		OntoBuffer onto1 = new OntoBuffer(source.toString());
		OntoBuffer onto2 = new OntoBuffer(target.toString());

		GMappingTable<String> candidates = new GMappingTable<String>();
		// Candidates are sought only between elements of the same kind.
		for (int type : new int[] {Configs.E_CLASS, Configs.E_OBJPROP, Configs.E_DATAPROP})
			candidates.addMappings(getCandidates(onto1.getNamedElements(type), onto2.getNamedElements(type)));

		GMappingTable<String> flooded = propagate(BuildOntoGraph.build(onto1), BuildOntoGraph.build(onto2), candidates);

		// Each side of a mapping is taken once
		MaxWeightAssignment.NUMBER_ASSIGNMENT = 1;
		// NUMBER_ASSIGNMENT is static, so the value set above also holds for every later
		// selection.
		GMappingTable<String> founds = new MaxWeightAssignment().select(flooded);

		return AlignmentHelper.convertGMappingTable2RDFAlignmentString(onto1.getOntologyIRI(), onto2.getOntologyIRI(), founds);
	}

	/**
	 * The pairs of a source element and one of its best IR answers whose label score reaches
	 *   THRESHOLD, with that score.
	 */
	private static GMappingTable<String> getCandidates(Set<IElement> set1, Set<IElement> set2)
	{
		ASimFunction metric = new ASimFunction(new LinLevenstein());
		GMappingTable<String> table = new GMappingTable<String>();

		// The model is shared: resetting before filling keeps documents of a previous kind out of
		// this search.
		IRModel model = IRModel.getInstance(true);
		model.reset();
		Map<String, IElement> targets = new HashMap<String, IElement>();
		for (IElement element : set2)
			if (!Supports.isStandard(element.toString()))
			{
				// Targets are keyed by the same string as their document ids, so hit URIs map back
				// to elements.
				targets.put(element.toString(), element);
				model.addDocument(element.toString(), element.getProfile());
			}
		model.optimize();

		for (IElement element : set1)
		{
			// With no target indexed, the search is skipped.
			if (targets.isEmpty() || Supports.isStandard(element.toString()))
				continue;
			// Only the first QUERY_WORDS words are kept, well under the clause limit. Each word is
			// escaped so that query syntax in a profile cannot break parsing.
			String[] words = element.getProfile().toLowerCase().split("\\s+");
			StringBuilder query = new StringBuilder();
			for (int i = 0; i < words.length && i < QUERY_WORDS; i++)
				query.append(QueryParser.escape(words[i])).append(' ');
			URIScore[] hits = model.searchByProfile(query.toString(), HITS);
			// null means the model gave no answer for this profile.
			if (hits == null)
				continue;

			List<List<String>> labels = VeryLargeScaleTrack.labels(element, false);
			for (URIScore hit : hits)
			{
				if (hit == null)
					continue;
				float score = VeryLargeScaleTrack.labelScore(metric, labels,
						VeryLargeScaleTrack.labels(targets.get(hit.getUri()), false));
				// Candidates below THRESHOLD never enter the table, so they never seed the
				// flooding.
				if (score >= THRESHOLD)
					table.addMapping(new GMappingScore<String>(element.toString(), hit.getUri(), score));
			}
		}
		// Leave the shared model empty and open for its next user
		model.reset();
		return table;
	}

	/**
	 * Floods the candidate scores over the edges the two schema graphs have in common, and
	 *   returns the candidates with their flooded scores. Equal datatypes pair up too, with score
	 *   1, but are not returned.
	 */
	private static GMappingTable<String> propagate(SGraph graphL, SGraph graphR, GMappingTable<String> candidates)
	{
		// A graph of no vertex, filled with the candidate pairs only
		PCGraph graph = new PCGraph(new SGraph(), new SGraph());
		GMappingTable<String> seeds = new GMappingTable<String>();
		Map<String, Map<String, PCVertex>> pairs = new HashMap<String, Map<String, PCVertex>>();

		Iterator<GMapping<String>> it = candidates.getIterator();
		while (it.hasNext())
		{
			GMapping<String> mapping = it.next();
			// A candidate whose element is not a vertex of its schema graph is dropped. The seeds
			// keep only the pairs that became vertices.
			if (addPair(graph, pairs, graphL.getSVertices().get(mapping.getEl1()), graphR.getSVertices().get(mapping.getEl2())))
				seeds.addMapping(mapping);
		}
		// ETYPE04 vertices with the same name on both sides are paired with score 1.
		for (IVertex vertex : graphL.getSVertices().values())
		{
			IVertex same = graphR.getSVertices().get(vertex.getVertexName());
			if (vertex.getType() == SFConfigs.ETYPE04 && same != null && addPair(graph, pairs, vertex, same))
				seeds.addMapping(new GMappingScore<String>(vertex.getVertexName(), same.getVertexName(), 1.0f));
		}

		// The edge (a, c) -l-> (b, d) for edges a -l-> b and c -l-> d when both pairs are in the graph
		for (String label : graphL.getEdges().keySet())
			for (IEdge edgeL : graphL.getEdges().get(label))
			{
				// pairs is keyed first by the left vertex name, then by the right vertex name.
				Map<String, PCVertex> fromPairs = pairs.get(edgeL.getSource().getVertexName());
				Map<String, PCVertex> toPairs = pairs.get(edgeL.getDestination().getVertexName());
				if (fromPairs == null || toPairs == null)
					continue;
				for (PCVertex from : fromPairs.values())
				{
					// Only edges with the same label that leave the right side of the source pair
					// are followed.
					Set<IEdge> edgesR = from.getNodeR().getOutgoings().get(label);
					if (edgesR == null)
						continue;
					for (IEdge edgeR : edgesR)
					{
						PCVertex to = toPairs.get(edgeR.getDestination().getVertexName());
						if (to == null)
							continue;
						PCEdge edge = new PCEdge(label, from, to);
						// The new edge takes the mean of the two edges' coefficients.
						edge.setCoefficient((edgeL.getCoefficient() + edgeR.getCoefficient()) / 2.0);
						graph.addEdge(edge);
					}
				}
			}

		graph.initSigma0(seeds);
		SimilarityFlooding.performSF(graph, new InverseTotalAverage(), new Formula7(), 30, 0.000001);

		GMappingTable<String> flooded = new GMappingTable<String>();
		// Only candidates are returned. The equal-name pairs shape the flooding but stay out of
		// the result.
		it = candidates.getIterator();
		while (it.hasNext())
		{
			GMapping<String> mapping = it.next();
			Map<String, PCVertex> row = pairs.get(mapping.getEl1());
			// A candidate that never became a vertex has no row or no entry and is left out.
			PCVertex vertex = row == null ? null : row.get(mapping.getEl2());
			if (vertex != null)
				flooded.addMapping(new GMappingScore<String>(mapping.getEl1(), mapping.getEl2(), (float) vertex.getSigmaN()));
		}
		return flooded;
	}

	private static boolean addPair(PCGraph graph, Map<String, Map<String, PCVertex>> pairs, IVertex nodeL, IVertex nodeR)
	{
		// An element with no graph vertex makes no pair, and false is returned.
		if (nodeL == null || nodeR == null)
			return false;
		// Both vertices must be SVertex; other vertex kinds fail the cast.
		PCVertex vertex = (PCVertex) graph.addVertex(new PCVertex((SVertex) nodeL, (SVertex) nodeR));
		Map<String, PCVertex> row = pairs.get(nodeL.getVertexName());
		if (row == null)
			pairs.put(nodeL.getVertexName(), row = new HashMap<String, PCVertex>());
		// A later pair with the same two names replaces the earlier entry.
		row.put(nodeR.getVertexName(), vertex);
		return true;
	}
}
