/*
 * Records the named data property of the data restriction (some, all, has-value or cardinality)
 * that last accepted this visitor, for reading through getProperty. Each visit overwrites the
 * previous result rather than collecting.
 */
package calbeLor.visitors;

import org.semanticweb.owlapi.model.OWLDataAllValuesFrom;
import org.semanticweb.owlapi.model.OWLDataExactCardinality;
import org.semanticweb.owlapi.model.OWLDataHasValue;
import org.semanticweb.owlapi.model.OWLDataMaxCardinality;
import org.semanticweb.owlapi.model.OWLDataMinCardinality;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLDataSomeValuesFrom;
import org.semanticweb.owlapi.util.OWLClassExpressionVisitorAdapter;

public class DPropertyVisitor extends OWLClassExpressionVisitorAdapter {
	/**
	 * Null until a data restriction is visited; afterwards it keeps the last one's property even
	 * when later expressions are of other kinds.
	 */
	private OWLDataProperty property;

	public OWLDataProperty getProperty() {
		return property;
	}

	@Override
	public void visit(OWLDataSomeValuesFrom desc) {
		// The restriction's property expression is converted to the named data property it
		// denotes.
		property = desc.getProperty().asOWLDataProperty();
	}

	@Override
	public void visit(OWLDataAllValuesFrom desc) {
		property = desc.getProperty().asOWLDataProperty();
	}

	@Override
	public void visit(OWLDataHasValue desc) {
		property = desc.getProperty().asOWLDataProperty();
	}

	@Override
	public void visit(OWLDataMinCardinality desc) {
		property = desc.getProperty().asOWLDataProperty();
	}

	@Override
	public void visit(OWLDataExactCardinality desc) {
		property = desc.getProperty().asOWLDataProperty();
	}

	@Override
	public void visit(OWLDataMaxCardinality desc) {
		property = desc.getProperty().asOWLDataProperty();
	}

}
