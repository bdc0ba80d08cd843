package calbeLor.SF.tools;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.model.OWLObject;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLPropertyExpression;
import org.semanticweb.owlapi.model.OWLPropertyRange;
import org.semanticweb.owlapi.model.OWLQuantifiedRestriction;
import org.semanticweb.owlapi.model.OWLRestriction;

import calbeLor.SF.configs.SFConfigs;
import calbeLor.SF.graphs.core.sgraph.SEdge;
import calbeLor.SF.graphs.core.sgraph.SGraph;
import calbeLor.SF.graphs.core.sgraph.SVertex;
import calbeLor.loader.ontology.OntoBuffer;

/**
 * Builds the schema graph of an ontology. Vertices: named classes (SFConfigs.ETYPE01), object
 * properties (ETYPE02), data properties (ETYPE03) and the datatypes the graph reaches (ETYPE04).
 * Edges, with the factor they get unless DEFAULT_WEIGHT: class -subClassOf-> named superclass or
 * equivalent-class conjunct (RFACTOR01), property -domain-> class (RFACTOR02), property -range->
 * class or datatype (RFACTOR03), class -onProperty-> property of a restriction among its
 * superclasses (RFACTOR04), class -onValue-> named filler of that restriction (RFACTOR05),
 * property -subPropertyOf-> property (RFACTOR06). Unions in domains and ranges give one edge per
 * named member.
 */
public class BuildOntoGraph {
	/** Every edge keeps coefficient 1.0 instead of its relation factor. */
	public static boolean DEFAULT_WEIGHT = true;
	/** Domain edges also go to every subclass of the domain class. */
	public static boolean DIRECT_INHERIT = false;
	/** A class also gets the onProperty and onValue edges of its superclasses' restrictions. */
	public static boolean ONPROPERTY_INHERIT = false;
	/** Restrictions with a named filler give onValue edges. */
	public static boolean ALLOW_ONVALUE = true;

	/**
	 * Vertices come first because addEdge skips ends that are not yet vertices, except datatypes.
	 */
	public static SGraph build(OntoBuffer onto) {
		OWLOntology ontology = onto.getOntology();
		SGraph graph = new SGraph();
		Set<OWLPropertyExpression<?, ?>> properties = new LinkedHashSet<OWLPropertyExpression<?, ?>>();
		for (OWLClass cls : ontology.getClassesInSignature())
			addVertex(graph, cls, SFConfigs.ETYPE01);
		// Only properties that became vertices get their domain, range and superproperty edges;
		// the top and bottom properties are left out.
		for (OWLEntity prop : ontology.getObjectPropertiesInSignature())
			if (addVertex(graph, prop, SFConfigs.ETYPE02))
				properties.add((OWLPropertyExpression<?, ?>) prop);
		for (OWLEntity prop : ontology.getDataPropertiesInSignature())
			if (addVertex(graph, prop, SFConfigs.ETYPE03))
				properties.add((OWLPropertyExpression<?, ?>) prop);

		// Only the classes from getAncestors are visited, so owl:Thing and owl:Nothing get no
		// edges of their own.
		Map<OWLClass, Set<OWLClass>> ancestors = getAncestors(ontology);
		for (OWLClass cls : ancestors.keySet()) {
			Set<OWLClass> owners = new LinkedHashSet<OWLClass>();
			owners.add(cls);
			if (ONPROPERTY_INHERIT)
				owners.addAll(ancestors.get(cls));
			for (OWLClass owner : owners) {
				for (OWLClassExpression conjunct : toldConjuncts(owner, ontology)) {
					// subClassOf edges come only from the class's own axioms, never from inherited
					// ones, and anonymous conjuncts give none.
					if (owner.equals(cls) && !conjunct.isAnonymous())
						addEdge(graph, "subClassOf", SFConfigs.RFACTOR01, cls, conjunct);
					if (conjunct instanceof OWLRestriction) {
						// The edge starts at cls even when the restriction belongs to an ancestor.
						// An inverse property is not an entity, so addEdge drops it.
						addEdge(graph, "onProperty", SFConfigs.RFACTOR04, cls, ((OWLRestriction<?, ?, ?>) conjunct).getProperty());
						// A class filler is split into its union members. A data range stays
						// whole, and only a named datatype survives addEdge.
						if (ALLOW_ONVALUE && conjunct instanceof OWLQuantifiedRestriction)
							for (OWLObject filler : members(((OWLQuantifiedRestriction<?, ?, ?>) conjunct).getFiller()))
								addEdge(graph, "onValue", SFConfigs.RFACTOR05, cls, filler);
					}
				}
			}
		}

		for (OWLPropertyExpression<?, ?> prop : properties) {
			for (OWLClassExpression domain : prop.getDomains(ontology))
				for (OWLObject member : members(domain)) {
					addEdge(graph, "domain", SFConfigs.RFACTOR02, prop, member);
					// Every class is scanned for each domain member, so this costs time
					// proportional to the number of classes.
					if (DIRECT_INHERIT)
						for (OWLClass cls : ancestors.keySet())
							if (ancestors.get(cls).contains(member))
								addEdge(graph, "domain", SFConfigs.RFACTOR02, prop, cls);
				}
			for (OWLPropertyRange range : prop.getRanges(ontology))
				for (OWLObject member : members(range))
					addEdge(graph, "range", SFConfigs.RFACTOR03, prop, member);
			// Anonymous superproperties give no edge.
			for (OWLObject sup : prop.getSuperProperties(ontology))
				addEdge(graph, "subPropertyOf", SFConfigs.RFACTOR06, prop, sup);
		}
		return graph;
	}

	/**
	 * The named classes of the ontology (but owl:Thing and owl:Nothing), each with all its named
	 * superclasses reached through subclass and equivalent-class axioms, itself excluded unless
	 * on a cycle.
	 */
	public static Map<OWLClass, Set<OWLClass>> getAncestors(OWLOntology ontology) {
		Map<OWLClass, Set<OWLClass>> parents = new LinkedHashMap<OWLClass, Set<OWLClass>>();
		for (OWLClass cls : ontology.getClassesInSignature()) {
			if (cls.isTopEntity() || cls.isBottomEntity())
				continue;
			Set<OWLClass> named = new LinkedHashSet<OWLClass>();
			// The anonymous test must come before asOWLClass, which fails on anonymous
			// expressions.
			for (OWLClassExpression conjunct : toldConjuncts(cls, ontology))
				if (!conjunct.isAnonymous() && !conjunct.isOWLThing())
					named.add(conjunct.asOWLClass());
			parents.put(cls, named);
		}
		Map<OWLClass, Set<OWLClass>> ancestors = new LinkedHashMap<OWLClass, Set<OWLClass>>();
		for (OWLClass cls : parents.keySet()) {
			Set<OWLClass> reached = new LinkedHashSet<OWLClass>();
			// The reached set stops the walk on cycles. A class on a cycle reaches, and so lists,
			// itself.
			Deque<OWLClass> todo = new ArrayDeque<OWLClass>(parents.get(cls));
			while (!todo.isEmpty()) {
				OWLClass next = todo.pop();
				// Classes outside the map are listed but not expanded.
				if (reached.add(next) && parents.containsKey(next))
					todo.addAll(parents.get(next));
			}
			ancestors.put(cls, reached);
		}
		return ancestors;
	}

	/**
	 * Told superclasses and equivalent classes, split at intersections: A equivalent to (B and p
	 * some C) gives B and the restriction.
	 */
	private static Set<OWLClassExpression> toldConjuncts(OWLClass cls, OWLOntology ontology) {
		Set<OWLClassExpression> conjuncts = new LinkedHashSet<OWLClassExpression>();
		for (OWLClassExpression sup : cls.getSuperClasses(ontology))
			conjuncts.addAll(sup.asConjunctSet());
		for (OWLClassExpression eq : cls.getEquivalentClasses(ontology))
			conjuncts.addAll(eq.asConjunctSet());
		return conjuncts;
	}

	/** The members of a union, or the object itself. */
	private static Set<? extends OWLObject> members(OWLObject object) {
		// asDisjunctSet of an expression that is not a union gives the expression alone.
		return object instanceof OWLClassExpression ? ((OWLClassExpression) object).asDisjunctSet() : Collections.singleton(object);
	}

	private static boolean addVertex(SGraph graph, OWLEntity entity, int type) {
		if (entity.isTopEntity() || entity.isBottomEntity())
			return false;
		// An IRI held already keeps its first vertex, so an IRI that is both a class and a
		// property stays a class.
		graph.addVertex(new SVertex(entity.getIRI().toString(), type));
		return true;
	}

	/**
	 * Adds source -label-> destination when both are vertices of the graph; a datatype
	 * destination is added as a vertex first.
	 */
	private static void addEdge(SGraph graph, String label, double factor, OWLObject source, OWLObject destination) {
		// Anonymous expressions and literals give no edge.
		if (!(source instanceof OWLEntity) || !(destination instanceof OWLEntity))
			return;
		// A datatype becomes a vertex only once an edge reaches it.
		if (destination instanceof OWLDatatype)
			graph.addVertex(new SVertex(((OWLEntity) destination).getIRI().toString(), SFConfigs.ETYPE04));
		SVertex src = (SVertex) graph.getSVertices().get(((OWLEntity) source).getIRI().toString());
		SVertex dst = (SVertex) graph.getSVertices().get(((OWLEntity) destination).getIRI().toString());
		// Ends that were never added, such as owl:Thing, give no edge.
		if (src == null || dst == null)
			return;
		SEdge edge = new SEdge(label, src, dst);
		// With DEFAULT_WEIGHT set, the edge keeps its default coefficient.
		if (!DEFAULT_WEIGHT)
			edge.setCoefficient(factor);
		graph.addEdge(edge);
	}
}
