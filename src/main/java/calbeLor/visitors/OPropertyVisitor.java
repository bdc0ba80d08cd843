/*
 * Records the named object property of the object restriction (some, all, has-value, has-self or
 * cardinality) that last accepted this visitor, for reading through getProperty. Each visit
 * replaces the previous result, so only one property is kept.
 */
package calbeLor.visitors;

import org.semanticweb.owlapi.model.OWLObjectAllValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectExactCardinality;
import org.semanticweb.owlapi.model.OWLObjectHasSelf;
import org.semanticweb.owlapi.model.OWLObjectHasValue;
import org.semanticweb.owlapi.model.OWLObjectMaxCardinality;
import org.semanticweb.owlapi.model.OWLObjectMinCardinality;
import org.semanticweb.owlapi.model.OWLObjectProperty;
import org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom;
import org.semanticweb.owlapi.util.OWLClassExpressionVisitorAdapter;

public class OPropertyVisitor extends OWLClassExpressionVisitorAdapter {
	/**
	 * Null until an object restriction is visited; afterwards it keeps that property even when
	 * later expressions are of other kinds.
	 */
	private OWLObjectProperty property;

	public OWLObjectProperty getProperty() {
		return property;
	}

	@Override
	public void visit(OWLObjectSomeValuesFrom desc) {
		// The restriction must be on a named property for asOWLObjectProperty to yield one; the
		// same conversion applies in every visit below.
		property = desc.getProperty().asOWLObjectProperty();
	}

	@Override
	public void visit(OWLObjectAllValuesFrom desc) {
		property = desc.getProperty().asOWLObjectProperty();
	}

	@Override
	public void visit(OWLObjectHasValue desc) {
		property = desc.getProperty().asOWLObjectProperty();
	}

	@Override
	public void visit(OWLObjectMinCardinality desc) {
		property = desc.getProperty().asOWLObjectProperty();
	}

	@Override
	public void visit(OWLObjectMaxCardinality desc) {
		property = desc.getProperty().asOWLObjectProperty();
	}

	@Override
	public void visit(OWLObjectExactCardinality desc) {
		property = desc.getProperty().asOWLObjectProperty();
	}

	@Override
	public void visit(OWLObjectHasSelf desc) {
		property = desc.getProperty().asOWLObjectProperty();
	}

}
