/*
 * Pairs a named data property with a datatype filler, as OntoLoader's
 * getDirectDPropDatatypeRestriction builds them.
 */
package zalsato.loaders;

import java.util.Objects;

import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDatatype;

/**
 * A datatype restriction: the data property prop restricted to datatype.
 */
public class PropDatatype {
	public final OWLDataProperty prop;
	public final OWLDatatype datatype;

	public PropDatatype(OWLDataProperty prop, OWLDatatype datatype) {
		this.prop = prop;
		this.datatype = datatype;
	}

	@Override
	public boolean equals(Object o) {
		// Both fields take part, matching hashCode, so the same property and datatype reached
		// through a superclass and an equivalent-class conjunct collapse into one element of the
		// result set.
		return o instanceof PropDatatype && prop.equals(((PropDatatype) o).prop)
				&& datatype.equals(((PropDatatype) o).datatype);
	}

	@Override
	public int hashCode() {
		return Objects.hash(prop, datatype);
	}

	@Override
	public String toString() {
		return prop + " " + datatype;
	}
}
