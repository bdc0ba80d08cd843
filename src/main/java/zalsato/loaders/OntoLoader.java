package zalsato.loaders;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.io.File;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.io.IRIDocumentSource;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.MissingImportHandlingStrategy;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLDataHasValue;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDataPropertyExpression;
import org.semanticweb.owlapi.model.OWLDataRange;
import org.semanticweb.owlapi.model.OWLDatatype;
import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLObject;
import org.semanticweb.owlapi.model.OWLObjectHasValue;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLObjectPropertyExpression;
import org.semanticweb.owlapi.model.OWLObjectUnionOf;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyLoaderConfiguration;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLPropertyExpression;
import org.semanticweb.owlapi.model.OWLQuantifiedRestriction;
import org.semanticweb.owlapi.reasoner.OWLReasoner;
import org.semanticweb.owlapi.reasoner.structural.StructuralReasonerFactory;

import zalsato.tools.LabelUtils;

/**
 * One ontology (with its imports) loaded by the OWL API in a manager of its own, so the same
 * ontology can be loaded twice. Hierarchies come from the asserted axioms through the OWL API's
 * structural reasoner; domains, ranges, inverses, disjoints and restrictions are the asserted
 * ones. Every answer is a new set the caller may change; a null element gives an empty set.
 */
public class OntoLoader {
	public OWLOntologyManager manager;
	public OWLOntology ontology;
	private OWLReasoner reasoner;
	/**
	 * Built on the first name lookup and dropped by close.
	 */
	private Multimap<String, OWLEntity> entitiesByName;

	/**
	 * A path naming an existing file is loaded from that file, anything else as an IRI such as
	 * file:/... or http://... A failed load throws IllegalArgumentException.
	 */
	public OntoLoader(String path) {
		// An existing file becomes a file: IRI. Any other string is taken as an IRI exactly as
		// written.
		this(new File(path).isFile() ? IRI.create(new File(path)) : IRI.create(path));
	}

	public OntoLoader(URL url) {
		this(IRI.create(url.toString()));
	}

	private OntoLoader(IRI documentIRI) {
		manager = OWLManager.createOWLOntologyManager();
		try {
			// an import that cannot be fetched is left out
			ontology = manager.loadOntologyFromOntologyDocument(new IRIDocumentSource(documentIRI),
					new OWLOntologyLoaderConfiguration().setMissingImportHandlingStrategy(MissingImportHandlingStrategy.SILENT));
		} catch (Exception e) {
			// Every load failure, checked or not, comes out as this one exception type.
			throw new IllegalArgumentException("Cannot load ontology " + documentIRI, e);
		}
	}

	/**
	 * Named classes, object properties, data properties and named individuals, imports included
	 * and built-in entities such as owl:Thing left out.
	 */
	public int getTotalEntities() {
		// A set of entities, so an IRI punned as both a class and an individual counts once for
		// each kind.
		Set<OWLEntity> all = new HashSet<OWLEntity>();
		all.addAll(ontology.getClassesInSignature(true));
		all.addAll(ontology.getObjectPropertiesInSignature(true));
		all.addAll(ontology.getDataPropertiesInSignature(true));
		all.addAll(ontology.getIndividualsInSignature(true));
		int total = 0;
		for (OWLEntity e : all)
			if (!e.isBuiltIn())
				total++;
		return total;
	}

	/**
	 * Disposes the reasoner and removes every ontology, imports included, from this loader's
	 * manager. The reasoner and the name index are rebuilt lazily if the loader is used again.
	 */
	public void close() {
		if (reasoner != null)
			reasoner.dispose();
		// Iterates a copy so removing ontologies does not change the set being iterated.
		for (OWLOntology o : new HashSet<OWLOntology>(manager.getOntologies()))
			manager.removeOntology(o);
		reasoner = null;
		entitiesByName = null;
	}

	/**
	 * Created on first use and shared by all hierarchy and instance queries.
	 */
	private OWLReasoner reasoner() {
		if (reasoner == null)
			reasoner = new StructuralReasonerFactory().createReasoner(ontology);
		return reasoner;
	}

	/**
	 * Subclasses of cls (direct ones or all), without owl:Nothing; withEquivalents adds the named
	 * classes equivalent to cls. For owl:Thing the direct answer is the top named classes.
	 */
	public Set<OWLClass> getNamedSubConcepts(OWLClass cls, boolean direct, boolean withEquivalents) {
		if (cls == null)
			return new HashSet<OWLClass>();
		// getFlattened merges the equivalence nodes of the answer. named drops built-ins such as
		// owl:Nothing and owl:Thing.
		Set<OWLClass> result = named(reasoner().getSubClasses(cls, direct).getFlattened(), null);
		if (withEquivalents)
			result.addAll(named(reasoner().getEquivalentClasses(cls).getEntities(), cls));
		return result;
	}

	/**
	 * Mirrors getNamedSubConcepts. owl:Thing is dropped as a built-in, so a top class gives an
	 * empty set.
	 */
	public Set<OWLClass> getNamedSupConcepts(OWLClass cls, boolean direct, boolean withEquivalents) {
		if (cls == null)
			return new HashSet<OWLClass>();
		Set<OWLClass> result = named(reasoner().getSuperClasses(cls, direct).getFlattened(), null);
		if (withEquivalents)
			result.addAll(named(reasoner().getEquivalentClasses(cls).getEntities(), cls));
		return result;
	}

	public Set<OWLObjectProperty> getNamedSubObjProperties(OWLObjectProperty op, boolean direct,
			boolean withEquivalents) {
		if (op == null)
			return new HashSet<OWLObjectProperty>();
		// namedProps drops inverse expressions such as inverse(p) along with the built-in top and
		// bottom object properties.
		Set<OWLObjectProperty> result = namedProps(reasoner().getSubObjectProperties(op, direct).getFlattened(), null);
		if (withEquivalents)
			result.addAll(namedProps(reasoner().getEquivalentObjectProperties(op).getEntities(), op));
		return result;
	}

	public Set<OWLObjectProperty> getNamedSupObjProperties(OWLObjectProperty op, boolean direct,
			boolean withEquivalents) {
		if (op == null)
			return new HashSet<OWLObjectProperty>();
		Set<OWLObjectProperty> result = namedProps(reasoner().getSuperObjectProperties(op, direct).getFlattened(), null);
		if (withEquivalents)
			result.addAll(namedProps(reasoner().getEquivalentObjectProperties(op).getEntities(), op));
		return result;
	}

	public Set<OWLDataProperty> getNamedSubDataProperties(OWLDataProperty dp, boolean direct,
			boolean withEquivalents) {
		if (dp == null)
			return new HashSet<OWLDataProperty>();
		// named drops the built-in top and bottom data properties.
		Set<OWLDataProperty> result = named(reasoner().getSubDataProperties(dp, direct).getFlattened(), null);
		if (withEquivalents)
			result.addAll(named(reasoner().getEquivalentDataProperties(dp).getEntities(), dp));
		return result;
	}

	public Set<OWLDataProperty> getNamedSupDataProperties(OWLDataProperty dp, boolean direct,
			boolean withEquivalents) {
		if (dp == null)
			return new HashSet<OWLDataProperty>();
		Set<OWLDataProperty> result = named(reasoner().getSuperDataProperties(dp, direct).getFlattened(), null);
		if (withEquivalents)
			result.addAll(named(reasoner().getEquivalentDataProperties(dp).getEntities(), dp));
		return result;
	}

	/** Named properties declared inverse of op, in either direction. */
	public Set<OWLObjectProperty> getInverseObjectProperties(OWLObjectProperty op) {
		Set<OWLObjectProperty> result = new HashSet<OWLObjectProperty>();
		if (op != null)
			for (OWLObjectPropertyExpression inv : op.getInverses(ontology.getImportsClosure()))
				if (!inv.isAnonymous() && !inv.equals(op))
					result.add(inv.asOWLObjectProperty());
		return result;
	}

	/** Named range classes of op, the named members of a union range included. */
	public Set<OWLClass> getRanges4ObjectProperty(OWLObjectProperty op) {
		Set<OWLClass> result = new HashSet<OWLClass>();
		if (op != null)
			for (OWLClassExpression range : op.getRanges(ontology.getImportsClosure()))
				result.addAll(namedClasses(range));
		return result;
	}

	public Set<OWLClass> getDomains4ObjectProperty(OWLObjectProperty op) {
		Set<OWLClass> result = new HashSet<OWLClass>();
		if (op != null)
			for (OWLClassExpression domain : op.getDomains(ontology.getImportsClosure()))
				result.addAll(namedClasses(domain));
		return result;
	}

	/** The datatypes among the ranges of dp. */
	public Set<OWLDatatype> getRanges4DataProperty(OWLDataProperty dp) {
		Set<OWLDatatype> result = new HashSet<OWLDatatype>();
		if (dp != null)
			for (OWLDataRange range : dp.getRanges(ontology.getImportsClosure()))
				if (range.isDatatype())
					result.add(range.asOWLDatatype());
		return result;
	}

	public Set<OWLClass> getDomains4DataProperty(OWLDataProperty dp) {
		Set<OWLClass> result = new HashSet<OWLClass>();
		if (dp != null)
			for (OWLClassExpression domain : dp.getDomains(ontology.getImportsClosure()))
				result.addAll(namedClasses(domain));
		return result;
	}

	public Set<OWLClass> getNamedDisjointConcepts(OWLClass cls) {
		Set<OWLClass> result = new HashSet<OWLClass>();
		if (cls != null)
			for (OWLClassExpression dis : cls.getDisjointClasses(ontology.getImportsClosure()))
				if (!dis.isAnonymous() && !dis.equals(cls))
					result.add(dis.asOWLClass());
		return result;
	}

	/**
	 * Classes cls is part of: the fillers of its class restrictions on a property whose name,
	 * case and non-letters aside, contains "partof" (part_of, isPartOf, ...).
	 */
	public Set<OWLClass> getPartOfConcepts(OWLClass cls) {
		Set<OWLClass> result = new HashSet<OWLClass>();
		for (PropClass pc : getDirectOPropClassRestriction(cls)) {
			String prop = LabelUtils.getLocalName(pc.prop.toString());
			// Lower-casing and stripping non-letters turns "isPartOf" into "ispartof" and
			// "part_of" into "partof", so both match. "hasPart" does not.
			if (prop.toLowerCase().replaceAll("[^a-z]", "").contains("partof"))
				result.add(pc.cls);
		}
		return result;
	}

	/**
	 * Restrictions (some, only, cardinalities) on a named object property with a named class
	 * filler, or a union of named classes, asserted as superclasses of cls or as parts of its
	 * equivalent classes. An unqualified cardinality has owl:Thing as filler.
	 */
	public Set<PropClass> getDirectOPropClassRestriction(OWLClass cls) {
		Set<PropClass> result = new HashSet<PropClass>();
		for (OWLClassExpression ce : directConditions(cls))
			if (ce instanceof OWLQuantifiedRestriction && ((OWLQuantifiedRestriction<?, ?, ?>) ce).isObjectRestriction()) {
				OWLQuantifiedRestriction<?, ?, ?> r = (OWLQuantifiedRestriction<?, ?, ?>) ce;
				// This cast is valid because isObjectRestriction was checked.
				OWLObjectPropertyExpression prop = (OWLObjectPropertyExpression) r.getProperty();
				if (!prop.isAnonymous())
					for (OWLClass filler : namedClasses((OWLClassExpression) r.getFiller()))
						result.add(new PropClass(prop.asOWLObjectProperty(), filler));
			}
		return result;
	}

	/** The same for data properties with a datatype filler. */
	public Set<PropDatatype> getDirectDPropDatatypeRestriction(OWLClass cls) {
		Set<PropDatatype> result = new HashSet<PropDatatype>();
		for (OWLClassExpression ce : directConditions(cls))
			if (ce instanceof OWLQuantifiedRestriction && ((OWLQuantifiedRestriction<?, ?, ?>) ce).isDataRestriction()) {
				OWLQuantifiedRestriction<?, ?, ?> r = (OWLQuantifiedRestriction<?, ?, ?>) ce;
				OWLDataPropertyExpression prop = (OWLDataPropertyExpression) r.getProperty();
				OWLDataRange filler = (OWLDataRange) r.getFiller();
				// A facet restriction such as xsd:int[>= 0] is not a datatype and is skipped.
				if (!prop.isAnonymous() && filler.isDatatype())
					result.add(new PropDatatype(prop.asOWLDataProperty(), filler.asOWLDatatype()));
			}
		return result;
	}

	/** hasValue restrictions: an individual for an object property, a literal for a data one. */
	public Set<PropValueType> getDirectPropValueTypeRestriction(OWLClass cls) {
		Set<PropValueType> result = new HashSet<PropValueType>();
		for (OWLClassExpression ce : directConditions(cls)) {
			OWLPropertyExpression<?, ?> prop = null;
			OWLObject value = null;
			if (ce instanceof OWLObjectHasValue) {
				prop = ((OWLObjectHasValue) ce).getProperty();
				value = ((OWLObjectHasValue) ce).getValue();
			} else if (ce instanceof OWLDataHasValue) {
				prop = ((OWLDataHasValue) ce).getProperty();
				value = ((OWLDataHasValue) ce).getValue();
			}
			// Other expressions leave prop null and are skipped.
			if (prop != null && !prop.isAnonymous())
				result.add(new PropValueType(prop, value));
		}
		return result;
	}

	public Set<OWLNamedIndividual> getNamedIndividual4Class(OWLClass cls, boolean direct) {
		if (cls == null)
			return new HashSet<OWLNamedIndividual>();
		return new HashSet<OWLNamedIndividual>(reasoner().getInstances(cls, direct).getFlattened());
	}

	/**
	 * The class with this local name (as the trees show it) or full IRI, or null.
	 */
	public OWLClass getConcept(String name) {
		// If several entities share a local name, HashMultimap gives no fixed order, so which
		// class is returned is not fixed either.
		for (OWLEntity e : byName(name))
			if (e.isOWLClass())
				return e.asOWLClass();
		return null;
	}

	public OWLObjectProperty getObjectProperty(String name) {
		for (OWLEntity e : byName(name))
			if (e.isOWLObjectProperty())
				return e.asOWLObjectProperty();
		return null;
	}

	public OWLDataProperty getDataProperty(String name) {
		for (OWLEntity e : byName(name))
			if (e.isOWLDataProperty())
				return e.asOWLDataProperty();
		return null;
	}

	private Set<OWLEntity> byName(String name) {
		if (entitiesByName == null) {
			entitiesByName = HashMultimap.create();
			// Each entity is indexed under both its full IRI and its local name, so either form
			// finds it. The index is built once and kept until close.
			for (OWLEntity e : ontology.getSignature(true))
				if (!e.isBuiltIn()) {
					entitiesByName.put(e.getIRI().toString(), e);
					entitiesByName.put(LabelUtils.getLocalName(e.toString()), e);
				}
		}
		// Callers get a copy, not a view of the index.
		return new HashSet<OWLEntity>(entitiesByName.get(name));
	}

	/**
	 * Superclasses of cls and the conjuncts of its equivalent classes, as asserted.
	 */
	private Set<OWLClassExpression> directConditions(OWLClass cls) {
		Set<OWLClassExpression> result = new HashSet<OWLClassExpression>();
		if (cls == null)
			return result;
		result.addAll(cls.getSuperClasses(ontology.getImportsClosure()));
		for (OWLClassExpression eq : cls.getEquivalentClasses(ontology.getImportsClosure()))
			result.addAll(eq.asConjunctSet());
		return result;
	}

	private static Set<OWLClass> namedClasses(OWLClassExpression ce) {
		Set<OWLClass> result = new HashSet<OWLClass>();
		// A named class gives itself, a union gives its named operands, and any other expression
		// gives an empty set.
		if (!ce.isAnonymous())
			result.add(ce.asOWLClass());
		else if (ce instanceof OWLObjectUnionOf)
			for (OWLClassExpression operand : ((OWLObjectUnionOf) ce).getOperands())
				if (!operand.isAnonymous())
					result.add(operand.asOWLClass());
		return result;
	}

	/** The entities other than built-in ones and the excluded one (which may be null). */
	private static <T extends OWLEntity> Set<T> named(Iterable<T> entities, T excluded) {
		Set<T> result = new HashSet<T>();
		for (T e : entities)
			if (!e.isBuiltIn() && !e.equals(excluded))
				result.add(e);
		return result;
	}

	private static Set<OWLObjectProperty> namedProps(Iterable<OWLObjectPropertyExpression> props,
			OWLObjectProperty excluded) {
		Set<OWLObjectProperty> result = new HashSet<OWLObjectProperty>();
		for (OWLObjectPropertyExpression p : props)
			if (!p.isAnonymous() && !p.asOWLObjectProperty().isBuiltIn() && !p.equals(excluded))
				result.add(p.asOWLObjectProperty());
		return result;
	}
}
