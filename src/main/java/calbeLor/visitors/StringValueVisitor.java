/*
 * Keeps the text of visited literals that are untagged or tagged English.
 */
package calbeLor.visitors;

import org.semanticweb.owlapi.model.OWLLiteral;
import org.semanticweb.owlapi.util.OWLObjectVisitorAdapter;

public class StringValueVisitor extends OWLObjectVisitorAdapter {
	private String value;
	
	public StringValueVisitor() {
		value = "";
	}
	
	public String getValue() {
		return value;
	}
	
    public void visit(OWLLiteral node) {
    	// A later matching literal overwrites the earlier one.
    	if (!node.hasLang())
    		value = node.getLiteral();
    	else if (node.getLang().equalsIgnoreCase("en"))
    		value = node.getLiteral();
    }
}
