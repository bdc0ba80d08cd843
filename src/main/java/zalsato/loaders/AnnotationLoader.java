package zalsato.loaders;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.semanticweb.owlapi.model.OWLAnnotation;
import org.semanticweb.owlapi.model.OWLEntity;
import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.model.OWLOntology;

import com.google.common.collect.Maps;

import zalsato.tools.LabelUtils;

/**
 * The annotations of the classes and properties of a loaded ontology, by the local name the
 * trees show.
 */
public class AnnotationLoader {
	private OntoLoader loader;
	private Map<String, Map<String, String>> mapAnnotations = Maps.newHashMap();

	public AnnotationLoader(OntoLoader loader) {
		this.loader = loader;
	}

	/**
	 * Reads the annotations of every class, object property and data property, imports
	 * included.
	 */
	public void getAllAnnotations() {
		// Clearing first makes a repeated call rebuild the maps instead of joining every value
		// onto itself with "; ".
		mapAnnotations.clear();
		Set<OWLOntology> closure = loader.ontology.getImportsClosure();
		for (OWLEntity e : loader.ontology.getSignature(true)) {
			// Only classes, object properties and data properties get rows. Individuals,
			// datatypes, annotation properties and built-ins such as owl:Thing are skipped.
			if (e.isBuiltIn() || !(e.isOWLClass() || e.isOWLObjectProperty() || e.isOWLDataProperty()))
				continue;
			String name = LabelUtils.getLocalName(e.toString());
			Map<String, String> annotations = mapAnnotations.get(name);
			if (annotations == null) {
				annotations = new LinkedHashMap<String, String>();
				mapAnnotations.put(name, annotations);
			}
			// "URI" is put before any annotation, so the LinkedHashMap yields it first. When two
			// entities share a local name, the later entity's IRI replaces the earlier one.
			annotations.put("URI", e.getIRI().toString());
			for (OWLOntology o : closure)
				for (OWLAnnotation a : e.getAnnotations(o)) {
					String prop = LabelUtils.getLocalName(a.getProperty().toString());
					// A literal gives its bare text without language tag or datatype. An IRI or
					// anonymous individual gives its toString.
					String value = a.getValue() instanceof OWLLiteral ? ((OWLLiteral) a.getValue()).getLiteral()
							: a.getValue().toString();
					// several values of one property are joined with "; "
					String old = annotations.get(prop);
					annotations.put(prop, old == null ? value : old + "; " + value);
				}
		}
	}

	/**
	 * Field/value rows for the info table: "URI" first, then one row per annotation property.
	 * Entities sharing a local name share one map. An unknown name gives an empty map.
	 */
	public Map<String, String> getAnnotations(String name) {
		Map<String, String> annotations = mapAnnotations.get(name);
		return annotations == null ? new LinkedHashMap<String, String>() : annotations;
	}
}
