package zalsato.loaders;

import java.util.Objects;

import org.semanticweb.owlapi.model.OWLObject;
import org.semanticweb.owlapi.model.OWLPropertyExpression;

/**
 * A value restriction: prop has the value valuetype, an individual for an object property or a
 * literal for a data property.
 */
public class PropValueType {
	/**
	 * A property expression, object or data. OntoLoader only stores named ones.
	 */
	public final OWLPropertyExpression<?, ?> prop;
	/**
	 * An individual for an object property or a literal for a data property. Its equals decides
	 * whether two restrictions are the same.
	 */
	public final OWLObject valuetype;

	public PropValueType(OWLPropertyExpression<?, ?> prop, OWLObject valuetype) {
		this.prop = prop;
		this.valuetype = valuetype;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof PropValueType && prop.equals(((PropValueType) o).prop)
				&& valuetype.equals(((PropValueType) o).valuetype);
	}

	@Override
	public int hashCode() {
		return Objects.hash(prop, valuetype);
	}

	@Override
	public String toString() {
		return prop + " " + valuetype;
	}
}
