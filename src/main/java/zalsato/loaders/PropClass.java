/*
 * Pairs a named object property with a named class filler, as OntoLoader's
 * getDirectOPropClassRestriction builds them; equals and hashCode use both fields, so one
 * restriction found twice is kept once in a HashSet.
 */
package zalsato.loaders;

import java.util.Objects;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLObjectProperty;

/**
 * A class restriction: prop restricted to the class cls.
 */
public class PropClass {
	public final OWLObjectProperty prop;
	public final OWLClass cls;

	public PropClass(OWLObjectProperty prop, OWLClass cls) {
		this.prop = prop;
		this.cls = cls;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PropClass && prop.equals(((PropClass) o).prop) && cls.equals(((PropClass) o).cls);
	}

	@Override
	public int hashCode() {
		return Objects.hash(prop, cls);
	}

	@Override
	public String toString() {
		return prop + " " + cls;
	}
}
