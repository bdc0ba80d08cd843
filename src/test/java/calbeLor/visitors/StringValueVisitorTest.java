/*
 * Checks that StringValueVisitor stores the text of a literal with no language tag and keeps it
 * when it later visits a literal tagged "de".
 */
package calbeLor.visitors;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.semanticweb.owlapi.apibinding.OWLManager;
import org.semanticweb.owlapi.model.OWLDataFactory;

public class StringValueVisitorTest {
	@Test
	public void keepsLiteralsWithoutLanguageAndIgnoresOtherLanguages() {
		OWLDataFactory factory = OWLManager.getOWLDataFactory();
		StringValueVisitor visitor = new StringValueVisitor();
		factory.getOWLLiteral("Paper", "").accept(visitor);
		assertEquals("Paper", visitor.getValue());
		// The same visitor is reused, so the German literal must neither replace nor clear the
		// stored value.
		factory.getOWLLiteral("Artikel", "de").accept(visitor);
		assertEquals("Paper", visitor.getValue());
	}
}
