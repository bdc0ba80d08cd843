/*
 * Scores pairs of ontology elements by turning their names into a record of similarity values, one
 * per configured metric, and feeding it to a Weka classifier whose output is the match score. The
 * constructor fixes the attribute header from the metric names and the classifier type, and each
 * instance is attached to that header before classification. Unlike the vector-based matchers, no
 * index is built and there is no call order to keep between methods.
 */
package calbeLor.engine.level1;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import weka.classifiers.Classifier;
import weka.core.Instance;
import weka.core.Instances;

import calbeLor.datatypes.interfaces.IElement;
import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingRecord;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.datatypes.mapping.OntoMappingTable;
import calbeLor.engine.IEMatcher;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.simlib.general.IMetric;
import calbeLor.system.Configs;
import calbeLor.tools.Supports;
import calbeLor.tools.Transformer;
import calbeLor.tools.WekaHelper;

/**
 * @description       : Matching elements based on their names. The final score is the output of the classifier
 *                      applied to the name similarity metrics
 */
public class NameMatcher implements IEMatcher{
	
	private Classifier classifier;
	private List<IMetric> metrics;
	private Instances header;
	private float threshold = Configs.NAME_THRESHOLD;

	public NameMatcher(final Classifier classifier, final List<IMetric> metrics) {
		this.classifier = classifier;
		this.metrics = metrics;
		// Attribute names come from the metrics in list order; makeRecord later receives the same
		// list.
		final List<String> fields = new ArrayList<>();
		for (final IMetric metric : metrics) {
			fields.add(metric.getMetricName());
		}
		// We need to create Instances
		header = Transformer.makeHeader(fields, WekaHelper.getClassifierType(classifier));
	}

	public void setThreshold(final float threshold) {
		this.threshold = threshold;
	}

	public <T extends Comparable<T>> float predict(final GMappingRecord<T> record) {
		// The type decides both how the instance is built and how the classifier output is read.
		final int type = WekaHelper.getClassifierType(classifier);
		final Instance instance = Transformer.makeInstance(record, type);
		float predictScore = 0.0f;
		try {
			instance.setDataset(header);
			// Weka returns the predicted class index for a nominal class and the predicted value
			// itself for a numeric one.
			predictScore = (float) classifier.classifyInstance(instance);
			// Nominal output is snapped to 0 or 1: class index 1.0 becomes 1, 0.0 becomes 0.
			if (type == Configs.NOMINAL) {
				if (predictScore > 0.5) {
					predictScore = 1;
				} else {
					predictScore = 0;
				}
			}
		} catch (final Exception e) {
			// Any classification error is printed and scored 0, the same as a non-match.
			e.printStackTrace();
			return 0.0f;
		}
		return predictScore;
	}

	public float predict(String name1, String name2, final boolean isURI) {
		// With isURI true both inputs are cut to their local names first; the set-level predict
		// passes plain names with false.
		if (isURI) {
			name1 = Supports.getLocalName(name1);
			name2 = Supports.getLocalName(name2);
		}
		return predict(Transformer.makeRecord(name1, name2, metrics));
	}

	@Override
	public GMappingTable<String> predict(final Set<IElement> set1, final Set<IElement> set2) {
		final GMappingTable<String> table = new GMappingTable<>();
		for (final IElement el1 : set1) {
			// ignore standard and non NameSpace elements
			if (Supports.isStandard(Supports.getPrefix(el1.toString()))
					|| Supports.isNoNS(el1.toString())) {
				continue;
			}
			for (final IElement el2 : set2) {
				// ignore standard and non NameSpace elements
				if (Supports.isStandard(Supports.getPrefix(el2.toString())) || Supports.isNoNS(el2.toString())) {
					continue;
				}
				// Scoring uses getName(), while the mapping is keyed by the full element string.
				float score = predict(el1.getName(), el2.getName(), false);
				// Scores above 1, such as a regression output of 1.2, are cut to 1.
				if (score > 1){
					score = 1;
				}
				final GMapping<String> mapping = new GMappingScore<>(el1.toString(), el2.toString(), score);
				table.addMapping(mapping);
			}
		}
		return table;
	}

	@Override
	public GMappingTable<String> predict(final OntoBuffer onto1, final OntoBuffer onto2, final int entityType1,
			final int entityType2) {
		final GMappingTable<String> table = new GMappingTable<>();
		final Set<IElement> set1 = onto1.getNamedElements(entityType1);
		final Set<IElement> set2 = onto2.getNamedElements(entityType2);
		// No indexing is needed, so this only scores the two requested element sets.
		table.addMappings(predict(set1,set2));
		return table;
	}

	@Override
	public GMappingTable<String> predict(final OntoBuffer onto1, final OntoBuffer onto2) {
		if (Configs.INFO){
			System.out.println("STARTING NAME MATCHER.....");
		}
		final GMappingTable<String> table = new GMappingTable<>();
		table.addMappings(predict(onto1.getNamedElements(Configs.E_CLASS), onto2.getNamedElements(Configs.E_CLASS)));
		table.addMappings(predict(onto1.getNamedElements(Configs.E_OBJPROP), onto2.getNamedElements(Configs.E_OBJPROP)));
		table.addMappings(predict(onto1.getNamedElements(Configs.E_DATAPROP), onto2.getNamedElements(Configs.E_DATAPROP)));
		// Mixed object/data property passes run in both directions only when MIX_PROP_MATCHING is
		// set.
		if (Configs.MIX_PROP_MATCHING){
			table.addMappings(predict(onto1.getNamedElements(Configs.E_OBJPROP),onto2.getNamedElements(Configs.E_DATAPROP)));
			table.addMappings(predict(onto1.getNamedElements(Configs.E_DATAPROP),onto2.getNamedElements(Configs.E_OBJPROP)));
		}
		
		if (Configs.INFO){
			System.out.println("FINISH NAME MATCHER.");
		}
		return table;
	}
	
	@Override
	public OntoMappingTable getOntoMappings(final OntoBuffer onto1, final OntoBuffer onto2){
		if (Configs.INFO){
			System.out.println("STARTING NAME MATCHER.....");
		}
		OntoMappingTable ontoTable = new OntoMappingTable();
		// Each kind keeps its own table; mixpropTable merges both mixed directions and stays
		// unassigned when mixing is off.
		ontoTable.conceptTable = predict(onto1.getNamedElements(Configs.E_CLASS),onto2.getNamedElements(Configs.E_CLASS));
		ontoTable.objpropTable = predict(onto1.getNamedElements(Configs.E_OBJPROP),onto2.getNamedElements(Configs.E_OBJPROP));
		ontoTable.datapropTable = predict(onto1.getNamedElements(Configs.E_DATAPROP),onto2.getNamedElements(Configs.E_DATAPROP));
		if (Configs.MIX_PROP_MATCHING){
			GMappingTable<String> mixtable = predict(onto1.getNamedElements(Configs.E_OBJPROP),onto2.getNamedElements(Configs.E_DATAPROP));
			mixtable.addMappings(predict(onto1.getNamedElements(Configs.E_DATAPROP),onto2.getNamedElements(Configs.E_OBJPROP)));
			ontoTable.mixpropTable = mixtable;
		}
		
		if (Configs.INFO){
			System.out.println("FINISH NAME MATCHER.");
		}
		return ontoTable;
	}
	
	@Override
	public String getMatcherName(){
		return getClass().getSimpleName();
	}
}
