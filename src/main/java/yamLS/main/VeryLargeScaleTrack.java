package yamLS.main;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.tartarus.snowball.ext.EnglishStemmer;

import uk.ac.shef.wit.simmetrics.similaritymetrics.Levenshtein;

import calbeLor.datatypes.interfaces.IElement;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.selector.MaxWeightAssignment;
import calbeLor.simlib.ext.ASimFunction;
import calbeLor.simlib.ext.LabelTokenizer;
import calbeLor.simlib.ext.StopWords;
import calbeLor.simlib.linguistic.SimMetricWrapper;
import calbeLor.system.Configs;
import calbeLor.tools.AlignmentHelper;
import calbeLor.tools.Supports;

/**
 * Matcher for very large ontologies. Only elements of one kind (class, object or data property)
 *   sharing a normalised token (or its prefix) of their names or labels are compared: the target
 *   elements are indexed by token, and each source element takes the CANDIDATES targets sharing
 *   its rarest tokens. Those pairs are scored with a label metric and extracted 1:1.
 */
public class VeryLargeScaleTrack
{
	/** Targets compared with one source element at most */
	public static int CANDIDATES = 5;
	/** Lowest label score a mapping may have */
	public static float THRESHOLD = 0.75f;
	/** Letters of a token's prefix key */
	public static int PREFIX = 3;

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

		// Each side of a mapping is taken once
		MaxWeightAssignment.NUMBER_ASSIGNMENT = 1;
		MaxWeightAssignment filter = new MaxWeightAssignment();

		GMappingTable<String> founds = new GMappingTable<String>();
		// Each kind is matched and filtered on its own, so a class is never paired with a
		// property, and each side is used at most once per kind.
		for (int type : new int[] {Configs.E_CLASS, Configs.E_OBJPROP, Configs.E_DATAPROP})
			founds.addMappings(filter.select(match(onto1.getNamedElements(type), onto2.getNamedElements(type))));

		return AlignmentHelper.convertGMappingTable2RDFAlignmentString(onto1.getOntologyIRI(), onto2.getOntologyIRI(), founds);
	}

	/**
	 * Scored candidate pairs of two sets of elements of one kind.
	 */
	private static GMappingTable<String> match(Set<IElement> set1, Set<IElement> set2)
	{
		ASimFunction metric = new ASimFunction(new SimMetricWrapper(new Levenshtein()));
		GMappingTable<String> table = new GMappingTable<String>();

		// Index the target elements by their tokens
		List<IElement> targets = new ArrayList<IElement>();
		// Parallel to targets: a posting holds a position in both lists.
		List<List<List<String>>> targetLabels = new ArrayList<List<List<String>>>();
		Map<String, List<Integer>> index = new HashMap<String, List<Integer>>();
		for (IElement element : set2)
		{
			if (Supports.isStandard(element.toString()))
				continue;
			List<List<String>> labels = labels(element, true);
			for (String token : tokens(labels))
			{
				List<Integer> postings = index.get(token);
				if (postings == null)
					index.put(token, postings = new ArrayList<Integer>());
				// Added before targets.add, so targets.size() is the position this element is
				// about to take.
				postings.add(targets.size());
			}
			targets.add(element);
			targetLabels.add(labels);
		}
		// Tokens found in more targets than this are only used when a source element has no other
		int common = Math.max(100, targets.size() / 10);

		for (IElement element : set1)
		{
			if (Supports.isStandard(element.toString()))
				continue;
			List<List<String>> labels = labels(element, true);
			Set<String> tokens = tokens(labels);
			// True when some shared token lies in at most common targets.
			boolean hasRare = false;
			for (String token : tokens)
				if (index.containsKey(token) && index.get(token).size() <= common)
					hasRare = true;

			// Targets weighted by the inverse document frequency of the tokens they share
			final Map<Integer, Double> weights = new HashMap<Integer, Double>();
			for (String token : tokens)
			{
				List<Integer> postings = index.get(token);
				// With a rare token at hand, common tokens add neither weight nor candidates.
				// Without one, every indexed token counts.
				if (postings == null || (hasRare && postings.size() > common))
					continue;
				// The posting list is never empty here, so the weight is positive. With 1000
				// targets, a token in 10 gives ln(101) ≈ 4.62 and one in 500 gives ln(3) ≈ 1.10.
				double idf = Math.log(1.0 + (double) targets.size() / postings.size());
				// tokens() is a set, so a target occurs once per posting list and sums one weight
				// per shared key.
				for (Integer id : postings)
					weights.put(id, weights.containsKey(id) ? weights.get(id) + idf : idf);
			}
			List<Integer> ranked = new ArrayList<Integer>(weights.keySet());
			Collections.sort(ranked, new Comparator<Integer>()
			{
				public int compare(Integer id1, Integer id2)
				{
					// Heaviest first. Ties keep the HashMap's order, which is unspecified.
					return Double.compare(weights.get(id2), weights.get(id1));
				}
			});

			// Empty when the element shares no indexed key with any target.
			for (Integer id : ranked.subList(0, Math.min(CANDIDATES, ranked.size())))
			{
				float score = labelScore(metric, labels, targetLabels.get(id));
				// The threshold itself is accepted.
				if (score >= THRESHOLD)
					table.addMapping(new GMappingScore<String>(element.toString(), targets.get(id).toString(), score));
			}
		}
		return table;
	}

	/**
	 * The best score of the metric over the names and labels of two elements.
	 */
	static float labelScore(ASimFunction metric, List<List<String>> labels1, List<List<String>> labels2)
	{
		// Stays 0 when either element has no label left after stop words are dropped.
		float score = 0;
		for (List<String> label1 : labels1)
			for (List<String> label2 : labels2)
				score = Math.max(score, (float) metric.getScore(label1, label2));
		return score;
	}

	/**
	 * The name and labels of an element, each as its tokens (LabelTokenizer), stop words left out.
	 *   Stemmed tokens are also unmarked.
	 */
	static List<List<String>> labels(IElement element, boolean stem)
	{
		LabelTokenizer tokenizer = new LabelTokenizer();
		EnglishStemmer stemmer = new EnglishStemmer();
		Set<String> stopwords = StopWords.getSmallSet().getStopwords();
		List<String> texts = new ArrayList<String>();
		texts.add(element.getName());
		for (String label : element.getLabels())
			texts.add(label);

		List<List<String>> labels = new ArrayList<List<String>>();
		for (String text : texts)
		{
			List<String> tokens = new ArrayList<String>();
			for (String token : tokenizer.tokenize(text))
			{
				// Stop words are checked on the unmarked form, so a marked stop word is dropped
				// too.
				if (stopwords.contains(Supports.unMarked(token)))
					continue;
				if (stem)
				{
					stemmer.setCurrent(Supports.unMarked(token));
					stemmer.stem();
					token = stemmer.getCurrent();
				}
				tokens.add(token);
			}
			// A text made only of stop words adds no label. An element with none gets no keys and
			// is never matched.
			if (!tokens.isEmpty())
				labels.add(tokens);
		}
		return labels;
	}

	/**
	 * The keys an element is indexed by: its tokens, and the first PREFIX letters of each (marked
	 *   by ~), so that a misspelt token still meets its right form.
	 */
	private static Set<String> tokens(List<List<String>> labels)
	{
		Set<String> tokens = new LinkedHashSet<String>();
		for (List<String> label : labels)
			for (String token : label)
			{
				tokens.add(token);
				// Tokens of PREFIX letters or fewer add only themselves. For example, "ontology"
				// adds "~ont".
				if (token.length() > PREFIX)
					tokens.add("~" + token.substring(0, PREFIX));
			}
		return tokens;
	}
}
