/*
 * Matches elements of two ontologies kind by kind. getOntoMappings runs predict for classes,
 * object properties and data properties, and, with Configs.MIX_PROP_MATCHING, across the two
 * property kinds in both directions. Elements flagged by Supports.isStandard on their prefix or by
 * Supports.isNoNS are left out on both sides.
 */
package calbeLor.engine.level1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import calbeLor.datatypes.interfaces.IElement;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.datatypes.mapping.OntoMappingTable;
import calbeLor.engine.IEMatcher;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.system.Configs;
import calbeLor.tools.Supports;

/**
 * Scores two elements by the best metric score between their texts: the name split into words and
 * each rdfs:label. Only pairs scoring above 0 and at least the threshold are kept.
 */
public class AnnotationLabelsMatcher implements IEMatcher {

	protected IStringMetric metric;
	/**
	 * At 0, only the score > 0 test filters pairs. Because the field is protected, a subclass can
	 * raise it.
	 */
	protected float threshold = 0;

	public AnnotationLabelsMatcher(IStringMetric metric) {
		this.metric = metric;
	}

	/** The name split into words (hasAuthor, paper_title: "has Author", "paper title"), then the labels. */
	protected List<String> getTexts(IElement element) {
		List<String> texts = new ArrayList<String>();
		// Consecutive capitals are not split: "ISBN10Code" becomes "ISBN10 Code", since only a
		// lowercase letter or digit followed by a capital gets a space.
		texts.add(element.getName().replaceAll("([a-z0-9])([A-Z])", "$1 $2").replaceAll("[_\\-.]+", " ").trim());
		for (String label : element.getLabels())
			texts.add(label.trim());
		return texts;
	}

	protected float getScore(List<String> texts1, List<String> texts2) {
		// With no pair of non-empty texts, the score keeps Configs.UN_MATCHED, and predict keeps
		// the pair only if that exceeds 0. The min caps any metric score above 1 at 1.
		float score = Configs.UN_MATCHED;
		for (String text1 : texts1)
			for (String text2 : texts2)
				if (text1.length() > 0 && text2.length() > 0)
					score = Math.max(score, metric.getSimScore(text1, text2));
		return Math.min(score, 1.0f);
	}

	private static boolean skipped(IElement element) {
		String uri = element.toString();
		return Supports.isStandard(Supports.getPrefix(uri)) || Supports.isNoNS(uri);
	}

	@Override
	public GMappingTable<String> predict(Set<IElement> set1, Set<IElement> set2) {
		GMappingTable<String> table = new GMappingTable<String>();
		// Texts of the second set are built once rather than once per element of the first set.
		// The map's keys also mark which elements of that set are not skipped.
		Map<IElement, List<String>> texts2 = new HashMap<IElement, List<String>>();
		for (IElement el2 : set2)
			if (!skipped(el2))
				texts2.put(el2, getTexts(el2));
		for (IElement el1 : set1) {
			if (skipped(el1))
				continue;
			List<String> texts1 = getTexts(el1);
			for (IElement el2 : set2) {
				if (!texts2.containsKey(el2))
					continue;
				float score = getScore(texts1, texts2.get(el2));
				// The table keys mappings by URI pair, so two elements with the same toString
				// replace each other's mapping.
				if (score > 0 && score >= threshold)
					table.addMapping(new GMappingScore<String>(el1.toString(), el2.toString(), score));
			}
		}
		return table;
	}

	@Override
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2, int entityType1, int entityType2) {
		return predict(onto1.getNamedElements(entityType1), onto2.getNamedElements(entityType2));
	}

	@Override
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2) {
		return getOntoMappings(onto1, onto2).combineAll();
	}

	@Override
	public OntoMappingTable getOntoMappings(OntoBuffer onto1, OntoBuffer onto2) {
		OntoMappingTable ontoTable = new OntoMappingTable();
		ontoTable.conceptTable = predict(onto1, onto2, Configs.E_CLASS, Configs.E_CLASS);
		ontoTable.objpropTable = predict(onto1, onto2, Configs.E_OBJPROP, Configs.E_OBJPROP);
		ontoTable.datapropTable = predict(onto1, onto2, Configs.E_DATAPROP, Configs.E_DATAPROP);
		if (Configs.MIX_PROP_MATCHING) {
			ontoTable.mixpropTable = predict(onto1, onto2, Configs.E_OBJPROP, Configs.E_DATAPROP);
			// Both directions go into one table: object properties of onto1 against data
			// properties of onto2, then data properties of onto1 against object properties of
			// onto2.
			ontoTable.mixpropTable.addMappings(predict(onto1, onto2, Configs.E_DATAPROP, Configs.E_OBJPROP));
		}
		return ontoTable;
	}

	/** The class and the metric, so that matchers differing by metric have different names. */
	@Override
	public String getMatcherName() {
		return getClass().getSimpleName() + "-" + metric.getMetricName();
	}
}
