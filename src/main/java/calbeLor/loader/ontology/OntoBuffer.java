/*
 * Loads one ontology when built and wraps its named classes, object properties and datatype
 * properties as IElements. Their text views (name words, labels, comment, neighbour names,
 * instance values) are read from that ontology on each call, not stored. Each Element is an inner
 * object that reads through the buffer that created it. words turns identifier names into
 * space-separated words, both for an element's own name and for each neighbour named in its
 * profile.
 */
package calbeLor.loader.ontology;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.IRI;
import org.semanticweb.owlapi.model.OWLAnnotation;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataPropertyExpression;
import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.model.OWLIndividual;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLObjectPropertyExpression;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLOntologyManager;
import org.semanticweb.owlapi.model.OWLPropertyExpression;

import calbeLor.datatypes.interfaces.IElement;
import calbeLor.system.Configs;
import calbeLor.tools.Supports;

/**
 * An ontology loaded with the OWL API, giving its named classes and properties as IElements.
 */
public class OntoBuffer {
	private OWLOntologyManager manager;
	private OWLOntology ontology;

	/**
	 * @param ontoFN a file path, or a URI such as file:/... or http://...
	 */
	public OntoBuffer(String ontoFN) {
		manager = OWLManager.createOWLOntologyManager();
		try {
			File file = new File(ontoFN);
			// An existing file is loaded from disk; any other string is tried as an IRI.
			if (file.exists())
				ontology = manager.loadOntologyFromOntologyDocument(file);
			else
				ontology = manager.loadOntologyFromOntologyDocument(IRI.create(ontoFN));
		} catch (Exception e) {
			// Any load failure, checked or unchecked, becomes an IllegalArgumentException that
			// names the input.
			throw new IllegalArgumentException("Cannot load ontology " + ontoFN, e);
		}
	}

	public OWLOntology getOntology() {
		return ontology;
	}

	public String getOntologyIRI() {
		// An anonymous ontology has no ontology IRI, so the string form of its ID is returned
		// instead.
		if (ontology.getOntologyID().getOntologyIRI() == null)
			return ontology.getOntologyID().toString();
		return ontology.getOntologyID().getOntologyIRI().toString();
	}

	/**
	 * @param type Configs.E_CLASS, E_OBJPROP or E_DATAPROP
	 */
	public Set<IElement> getNamedElements(int type) {
		Set<IElement> elements = new LinkedHashSet<IElement>();
		// Any type other than E_CLASS or E_OBJPROP falls through to datatype properties.
		Set<? extends OWLEntity> entities = type == Configs.E_CLASS ? ontology.getClassesInSignature()
				: type == Configs.E_OBJPROP ? ontology.getObjectPropertiesInSignature()
						: ontology.getDataPropertiesInSignature();
		// Top and bottom entities, such as owl:Thing and owl:Nothing, are left out. The
		// LinkedHashSet keeps the signature's order and merges Elements that wrap the same entity.
		for (OWLEntity entity : entities)
			if (!entity.isTopEntity() && !entity.isBottomEntity())
				elements.add(new Element(entity));
		return elements;
	}

	/** Splits a name such as hasAuthor or paper_title into words. */
	private static String words(String name) {
		// Case is kept: "hasAuthor" becomes "has Author" and "paper_title" becomes "paper title".
		// "URLLink" stays one word, because a split needs a lower-case letter or digit before the
		// capital.
		return name.replaceAll("([a-z0-9])([A-Z])", "$1 $2").replace('_', ' ').replace('-', ' ');
	}

	private String annotations(OWLEntity entity, IRI property) {
		StringBuilder sb = new StringBuilder();
		for (OWLAnnotation annotation : entity.getAnnotations(ontology))
			if (annotation.getProperty().getIRI().equals(property) && annotation.getValue() instanceof OWLLiteral)
				sb.append(((OWLLiteral) annotation.getValue()).getLiteral()).append(' ');
		return sb.toString().trim();
	}

	private static String nameOf(Object expression) {
		// Anonymous expressions, such as class expressions or anonymous individuals, give "",
		// which still leaves a separator space where the caller appends it.
		return expression instanceof OWLEntity ? words(Supports.getLocalName(((OWLEntity) expression).getIRI().toString())) : "";
	}

	private class Element implements IElement {
		private OWLEntity entity;

		Element(OWLEntity entity) {
			this.entity = entity;
		}

		@Override
		public String toString() {
			return entity.getIRI().toString();
		}

		@Override
		public boolean equals(Object obj) {
			// Equality and hash follow the wrapped entity, so two Elements of the same entity are
			// one set member.
			return obj instanceof Element && ((Element) obj).entity.equals(entity);
		}

		@Override
		public int hashCode() {
			return entity.hashCode();
		}

		public String getName() {
			// The name is the IRI's local part, not split into words.
			return Supports.getLocalName(toString());
		}

		public String[] getLabels() {
			Set<String> result = new LinkedHashSet<String>();
			for (OWLAnnotation annotation : entity.getAnnotations(ontology))
				if (annotation.getProperty().isLabel() && annotation.getValue() instanceof OWLLiteral)
					result.add(((OWLLiteral) annotation.getValue()).getLiteral());
			return result.toArray(new String[result.size()]);
		}

		public String getComment() {
			return annotations(entity, IRI.create("http://www.w3.org/2000/01/rdf-schema#comment"));
		}

		public String getSimpleProfile() {
			StringBuilder sb = new StringBuilder(words(getName()));
			for (String label : getLabels())
				sb.append(' ').append(label);
			return sb.toString();
		}

		public String getProfile() {
			// The comment is appended even when it is empty, which is one reason the result is
			// trimmed.
			StringBuilder sb = new StringBuilder(getSimpleProfile()).append(' ').append(getComment());
			Set<Object> neighbours = new LinkedHashSet<Object>();
			if (entity.isOWLClass()) {
				OWLClass cls = entity.asOWLClass();
				neighbours.addAll(cls.getSuperClasses(ontology));
				neighbours.addAll(cls.getSubClasses(ontology));
				// A property counts only when its declared domains contain this named class
				// itself; a domain given as a union or another class expression does not match.
				for (OWLObjectPropertyExpression prop : ontology.getObjectPropertiesInSignature())
					if (prop.getDomains(ontology).contains(cls))
						neighbours.add(prop);
				for (OWLDataPropertyExpression prop : ontology.getDataPropertiesInSignature())
					if (prop.getDomains(ontology).contains(cls))
						neighbours.add(prop);
			} else {
				// Any entity that is not a class is a property here, since getNamedElements wraps
				// only classes, object properties and datatype properties.
				OWLPropertyExpression<?, ?> prop = (OWLPropertyExpression<?, ?>) entity;
				neighbours.addAll(prop.getDomains(ontology));
				// Datatype ranges are entities too, so nameOf gives their local name, such as
				// "string".
				neighbours.addAll(prop.getRanges(ontology));
				neighbours.addAll(prop.getSuperProperties(ontology));
			}
			for (Object neighbour : neighbours)
				sb.append(' ').append(nameOf(neighbour));
			return sb.toString().trim();
		}

		public String getInstanceProfile() {
			StringBuilder sb = new StringBuilder();
			if (entity.isOWLClass()) {
				// Only named individuals asserted of the class contribute: their name words, their
				// rdfs:label text and every data property value they have.
				for (OWLIndividual ind : entity.asOWLClass().getIndividuals(ontology))
					if (ind.isNamed()) {
						OWLNamedIndividual named = ind.asOWLNamedIndividual();
						sb.append(words(Supports.getLocalName(named.getIRI().toString()))).append(' ');
						sb.append(annotations(named, IRI.create("http://www.w3.org/2000/01/rdf-schema#label"))).append(' ');
						for (Set<OWLLiteral> values : ind.getDataPropertyValues(ontology).values())
							for (OWLLiteral value : values)
								sb.append(value.getLiteral()).append(' ');
					}
			} else {
				// For a property, the profile gathers that property's values across all named
				// individuals in the signature: literals as text for a datatype property, and
				// individuals by name words for an object property.
				for (OWLNamedIndividual ind : ontology.getIndividualsInSignature())
					if (entity.isOWLDataProperty()) {
						for (OWLLiteral value : ind.getDataPropertyValues(entity.asOWLDataProperty(), ontology))
							sb.append(value.getLiteral()).append(' ');
					} else {
						for (OWLIndividual value : ind.getObjectPropertyValues(entity.asOWLObjectProperty(), ontology))
							sb.append(nameOf(value)).append(' ');
					}
			}
			return sb.toString().trim();
		}
	}
}
