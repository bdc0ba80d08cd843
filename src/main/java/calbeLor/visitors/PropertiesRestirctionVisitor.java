package calbeLor.visitors;

import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataAllValuesFrom;
import org.semanticweb.owlapi.model.OWLDataCardinalityRestriction;
import org.semanticweb.owlapi.model.OWLDataExactCardinality;
import org.semanticweb.owlapi.model.OWLDataHasValue;
import org.semanticweb.owlapi.model.OWLDataMaxCardinality;
import org.semanticweb.owlapi.model.OWLDataMinCardinality;
import org.semanticweb.owlapi.model.OWLDataPropertyExpression;
import org.semanticweb.owlapi.model.OWLDataSomeValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectAllValuesFrom;
import org.semanticweb.owlapi.model.OWLObjectCardinalityRestriction;
import org.semanticweb.owlapi.model.OWLObjectExactCardinality;
import org.semanticweb.owlapi.model.OWLObjectHasValue;
import org.semanticweb.owlapi.model.OWLObjectMaxCardinality;
import org.semanticweb.owlapi.model.OWLObjectMinCardinality;
import org.semanticweb.owlapi.model.OWLObjectPropertyExpression;
import org.semanticweb.owlapi.model.OWLObjectSomeValuesFrom;
import org.semanticweb.owlapi.model.OWLOntology;
import org.semanticweb.owlapi.model.OWLSubClassOfAxiom;
import org.semanticweb.owlapi.util.OWLClassExpressionVisitorAdapter;

/**
 * Gathers the properties used in restrictions reached from the visited expressions. Named classes
 * are followed up through their subclass axioms.
 */
public class PropertiesRestirctionVisitor extends OWLClassExpressionVisitorAdapter {
	/**
	 * When false, visiting a named class does nothing, and only restrictions visited directly are
	 * recorded.
	 */
	private boolean processInherited = true;
	/**
	 * Each class is expanded at most once, so cyclic subclass axioms such as A subClassOf B and B
	 * subClassOf A still terminate.
	 */
	private Set<OWLClass> processedClasses;
	/**
	 * Stores the property expression as given, which may be an inverse rather than a named
	 * property.
	 */
	private Set<OWLObjectPropertyExpression> restrictedObjProperties = new HashSet<OWLObjectPropertyExpression>();
	private Set<OWLDataPropertyExpression> restrictedDataProperties = new HashSet<OWLDataPropertyExpression>();
	/**
	 * Held by reference. Superclass axioms are looked up in every ontology of this set.
	 */
	private Set<OWLOntology> onts;

	public PropertiesRestirctionVisitor(Set<OWLOntology> onts) {
		processedClasses = new HashSet<OWLClass>();
		this.onts = onts;
	}

	public void setProcessInherited(boolean processInherited) {
		this.processInherited = processInherited;
	}

	public Set<OWLObjectPropertyExpression> getRestrictedObjProperties() {
		return restrictedObjProperties;
	}

	public Set<OWLDataPropertyExpression> getRestrictedDataProperties() {
		return restrictedDataProperties;
	}

	@Override
	public void visit(OWLClass desc) {
		// Once we have seen a class, we might want to process any additional
		// axioms that mention the class.
		if (processInherited && !processedClasses.contains(desc)) {
			// We are about to process this class
			processedClasses.add(desc);
			// Visit the superclasses of the class in every ontology
			for (OWLOntology ont : onts) {
				// Only axioms with desc as the subclass are followed. A restriction superclass
				// records its property, and a named superclass recurses. Types not overridden
				// here, such as intersections, add nothing.
				for (OWLSubClassOfAxiom ax : ont.getSubClassAxiomsForSubClass(desc)) {
					ax.getSuperClass().accept(this);
				}
			}

		}
	}

	/**
	 * Also clears processedClasses so that classes can be expanded again. Without a reset, results
	 * from earlier visits accumulate.
	 */
	public void reset() {
		processedClasses.clear();
		restrictedObjProperties.clear();
		restrictedDataProperties.clear();
	}

	// Object property values
	@Override
	public void visit(OWLObjectSomeValuesFrom desc) {
		// This method gets called when a class expression is an existential
		// (someValuesFrom) restriction and it asks us to visit it
		restrictedObjProperties.add(desc.getProperty());
	}

	// Data property values
	@Override
	public void visit(OWLDataSomeValuesFrom desc) {
		restrictedDataProperties.add(desc.getProperty());
	}

	// Universal restrictions OP
	@Override
	public void visit(OWLObjectAllValuesFrom desc) {
		restrictedObjProperties.add(desc.getProperty());
	}

	// Universal restrictions DP
	@Override
	public void visit(OWLDataAllValuesFrom desc) {
		restrictedDataProperties.add(desc.getProperty());
	}

	// Cardinality OP
	public void visit(OWLObjectCardinalityRestriction desc) {
		// This is not an override: accept() dispatches to the min, max and exact overloads, so
		// this method runs only when called directly.
		restrictedObjProperties.add(desc.getProperty());
	}

	// Cardinality DP
	public void visit(OWLDataCardinalityRestriction desc) {
		restrictedDataProperties.add(desc.getProperty());
	}

	// Exact OP
	@Override
	public void visit(OWLObjectExactCardinality desc) {
		// This method gets called when a class expression is an exact
		// (cardinality)
		// restriction and it asks us to visit it
		restrictedObjProperties.add(desc.getProperty());
	}

	// Exact DP
	@Override
	public void visit(OWLDataExactCardinality desc) {
		// This method gets called when a class expression is an exact
		// (cardinality)
		// restriction and it asks us to visit it
		restrictedDataProperties.add(desc.getProperty());
	}

	// HasValue OP
	@Override
	public void visit(OWLObjectHasValue desc) {
		// This method gets called when a class expression is a hasValue
		// restriction and it asks us to visit it
		restrictedObjProperties.add(desc.getProperty());
	}

	// HasValue DP
	@Override
	public void visit(OWLDataHasValue desc) {
		// This method gets called when a class expression is a hasValue
		// restriction and it asks us to visit it
		restrictedDataProperties.add(desc.getProperty());
	}

	// Max cardinality OP
	@Override
	public void visit(OWLObjectMaxCardinality desc) {
		restrictedObjProperties.add(desc.getProperty());
	}

	// Max cardinality DP
	@Override
	public void visit(OWLDataMaxCardinality desc) {
		restrictedDataProperties.add(desc.getProperty());
	}

	// Min cardinality OP
	@Override
	public void visit(OWLObjectMinCardinality desc) {
		restrictedObjProperties.add(desc.getProperty());
	}

	// Min cardinality DP
	@Override
	public void visit(OWLDataMinCardinality desc) {
		restrictedDataProperties.add(desc.getProperty());
	}

}
