/*
 * Runs every matcher once over the two ontologies, then crosses the named elements of each kind
 * pair by pair, turning the matchers' tables into one record per pair that holds one score per
 * matcher, keyed by matcher name. buildFullTable does all predictions first, so addRecords only
 * looks scores up by position, and tables must line up index by index with matchers. Elements
 * without a namespace, or from a standard vocabulary, are skipped on either side.
 */
package calbeLor.learner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import calbeLor.datatypes.interfaces.IElement;
import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingRecord;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.engine.IMatcher;
import calbeLor.loader.ontology.OntoBuffer;
import calbeLor.system.Configs;
import calbeLor.tools.Supports;

/**
 * Builds the raw data of the learners: one record per pair of elements of the same kind (and, with
 * Configs.MIX_PROP_MATCHING, per object/datatype property pair) holding one score per matcher.
 */
public class PrepareRawData {

	/**
	 * A matcher that leaves a pair out (or scores it UN_KNOWN) gives it UN_MATCHED.
	 */
	public static GMappingTable<String> buildFullTable(List<IMatcher> matchers, OntoBuffer onto1, OntoBuffer onto2) {
		// tables.get(i) must be the output of matchers.get(i); addRecords pairs them by index.
		List<GMappingTable<String>> tables = new ArrayList<GMappingTable<String>>();
		for (IMatcher matcher : matchers)
			tables.add(matcher.predict(onto1, onto2));

		GMappingTable<String> records = new GMappingTable<String>();
		addRecords(records, matchers, tables, onto1.getNamedElements(Configs.E_CLASS), onto2.getNamedElements(Configs.E_CLASS));
		addRecords(records, matchers, tables, onto1.getNamedElements(Configs.E_OBJPROP), onto2.getNamedElements(Configs.E_OBJPROP));
		addRecords(records, matchers, tables, onto1.getNamedElements(Configs.E_DATAPROP), onto2.getNamedElements(Configs.E_DATAPROP));
		// Mixed property pairs are added in both directions: object properties of onto1 with
		// datatype properties of onto2, and the reverse.
		if (Configs.MIX_PROP_MATCHING) {
			addRecords(records, matchers, tables, onto1.getNamedElements(Configs.E_OBJPROP), onto2.getNamedElements(Configs.E_DATAPROP));
			addRecords(records, matchers, tables, onto1.getNamedElements(Configs.E_DATAPROP), onto2.getNamedElements(Configs.E_OBJPROP));
		}
		return records;
	}

	private static void addRecords(GMappingTable<String> records, List<IMatcher> matchers, List<GMappingTable<String>> tables,
			Set<IElement> set1, Set<IElement> set2) {
		for (IElement el1 : set1) {
			String uri1 = el1.toString();
			// The outer element is checked before the inner loop starts, so a skipped el1 never
			// reaches the inner loop.
			if (Supports.isNoNS(uri1) || Supports.isStandard(uri1))
				continue;
			for (IElement el2 : set2) {
				String uri2 = el2.toString();
				if (Supports.isNoNS(uri2) || Supports.isStandard(uri2))
					continue;
				GMappingRecord<String> record = new GMappingRecord<String>(uri1, uri2);
				for (int i = 0; i < matchers.size(); i++) {
					GMapping<String> mapping = tables.get(i).getElement(uri1, uri2);
					// A mapping that is not a GMappingScore counts as UN_MATCHED; this includes
					// null, since instanceof is false on null. Math.max then raises any score
					// lower than UN_MATCHED to UN_MATCHED.
					float score = mapping instanceof GMappingScore ? ((GMappingScore<String>) mapping).getSimScore() : Configs.UN_MATCHED;
					record.addEntry(matchers.get(i).getMatcherName(), Math.max(score, Configs.UN_MATCHED));
				}
				records.addMapping(record);
			}
		}
	}
}
