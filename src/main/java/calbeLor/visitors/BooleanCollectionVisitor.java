/*
 * Collects the direct operands of every object intersection or union that accepts this visitor
 * into one set; other expression kinds add nothing.
 */
package calbeLor.visitors;

import java.util.HashSet;
import java.util.Set;

import org.semanticweb.owlapi.model.OWLClassExpression;
import org.semanticweb.owlapi.model.OWLObjectIntersectionOf;
import org.semanticweb.owlapi.model.OWLObjectUnionOf;
import org.semanticweb.owlapi.util.OWLClassExpressionVisitorAdapter;

public class BooleanCollectionVisitor extends OWLClassExpressionVisitorAdapter {
	/**
	 * Never cleared, so reusing one instance merges operands from several expressions, and
	 * repeated operands collapse into a single entry.
	 */
	private Set<OWLClassExpression> clsExpressions = new HashSet<OWLClassExpression>();

	public Set<OWLClassExpression> getClsExpressions() {
		return clsExpressions;
	}

	@Override
	public void visit(OWLObjectIntersectionOf desc) {
		clsExpressions.addAll(desc.getOperands());
	}

	@Override
	public void visit(OWLObjectUnionOf desc) {
		clsExpressions.addAll(desc.getOperands());
	}

}
