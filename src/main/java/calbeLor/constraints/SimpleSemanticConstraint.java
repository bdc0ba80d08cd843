package calbeLor.constraints;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLOntology;

import calbeLor.SF.tools.BuildOntoGraph;
import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingScore;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.loader.ontology.OntoBuffer;

/**
 * Drops the mappings that contradict the structure of the two ontologies.
 */
public class SimpleSemanticConstraint {

	/**
	 * A mapping joining a class to a property is dropped. The others are taken from the greatest
	 * score down (unscored ones count 0), each dropped when it crosses one kept already: (a, b)
	 * and (c, d) cross when c is a strict superclass of a while d is a strict subclass of b, or
	 * the other way round. Superclasses are the named ones reached through subclass and
	 * equivalent-class axioms.
	 */
	public static GMappingTable<String> select(GMappingTable<String> table, OntoBuffer onto1, OntoBuffer onto2) {
		OWLOntology o1 = onto1.getOntology();
		OWLOntology o2 = onto2.getOntology();
		List<GMapping<String>> mappings = new ArrayList<GMapping<String>>();
		Iterator<GMapping<String>> it = table.getIterator();
		while (it.hasNext()) {
			GMapping<String> mapping = it.next();
			int kind1 = kind(o1, mapping.getEl1());
			int kind2 = kind(o2, mapping.getEl2());
			// Pairs where either side is neither a class nor a property are kept; only
			// class–property pairs are dropped.
			if (kind1 == 0 || kind2 == 0 || kind1 == kind2)
				mappings.add(mapping);
		}
		// The sort is stable and descending, so equal scores keep the table's order.
		Collections.sort(mappings, new Comparator<GMapping<String>>() {
			public int compare(GMapping<String> m1, GMapping<String> m2) {
				return Float.compare(score(m2), score(m1));
			}
		});

		Map<String, Set<String>> ancestors1 = ancestors(o1);
		Map<String, Set<String>> ancestors2 = ancestors(o2);
		GMappingTable<String> result = new GMappingTable<String>();
		List<GMapping<String>> kept = new ArrayList<GMapping<String>>();
		// Greedy: a dropped mapping never blocks a later one. Each mapping is checked against all
		// kept ones, which is quadratic.
		for (GMapping<String> mapping : mappings) {
			boolean crossing = false;
			for (GMapping<String> other : kept) {
				// With (Person, Human) kept, (Student, Agent) crosses it when Student is below
				// Person and Human is below Agent.
				if ((below(ancestors1, mapping.getEl1(), other.getEl1()) && below(ancestors2, other.getEl2(), mapping.getEl2()))
						|| (below(ancestors1, other.getEl1(), mapping.getEl1()) && below(ancestors2, mapping.getEl2(), other.getEl2()))) {
					crossing = true;
					break;
				}
			}
			if (!crossing) {
				kept.add(mapping);
				result.addMapping(mapping);
			}
		}
		return result;
	}

	/** 1 for a class, 2 for a property, 0 for neither. */
	private static int kind(OWLOntology onto, String uri) {
		IRI iri = IRI.create(uri);
		if (onto.containsClassInSignature(iri))
			return 1;
		if (onto.containsObjectPropertyInSignature(iri) || onto.containsDataPropertyInSignature(iri))
			return 2;
		return 0;
	}

	private static float score(GMapping<String> mapping) {
		return mapping instanceof GMappingScore ? ((GMappingScore<String>) mapping).getSimScore() : 0f;
	}

	private static Map<String, Set<String>> ancestors(OWLOntology onto) {
		Map<String, Set<String>> result = new HashMap<String, Set<String>>();
		// Keys are IRI strings; a class missing from the map makes below false.
		for (Map.Entry<OWLClass, Set<OWLClass>> entry : BuildOntoGraph.getAncestors(onto).entrySet()) {
			Set<String> names = new HashSet<String>();
			for (OWLClass cls : entry.getValue())
				names.add(cls.getIRI().toString());
			result.put(entry.getKey().getIRI().toString(), names);
		}
		return result;
	}

	/** True when sub is a strict subclass of sup. */
	private static boolean below(Map<String, Set<String>> ancestors, String sub, String sup) {
		Set<String> subAncestors = ancestors.get(sub);
		Set<String> supAncestors = ancestors.get(sup);
		// Equivalent classes list each other as ancestors, so neither is strictly below the other.
		return subAncestors != null && subAncestors.contains(sup) && (supAncestors == null || !supAncestors.contains(sub));
	}
}
