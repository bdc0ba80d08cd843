package fr.inrialpes.exmo.align.parser;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.semanticweb.owl.align.Alignment;
import org.semanticweb.owl.align.AlignmentException;
import org.semanticweb.owl.align.Cell;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Stand-in for the Alignment API's AlignmentParser: reads the RDF/XML alignment format (an
 * Alignment element with onto1, onto2 and map/Cell elements) with the JDK's DOM parser. Elements
 * are matched by local name, so both spellings of the alignment namespace are accepted.
 */
public class AlignmentParser {

	private static final String RDF = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";

	/** The debug level is accepted for the callers' sake and not used. */
	public AlignmentParser(int debug) {
	}

	/**
	 * Parses the alignment at the given URI (file:, http:, ...) or, when it has no scheme, at the
	 * given file path. A cell without measure has strength 1.
	 */
	public Alignment parse(String uri) throws AlignmentException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			root = builder.parse(toSystemId(uri)).getDocumentElement();
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new AlignmentException("Cannot read alignment " + uri, e);
		}
		Element align = "Alignment".equals(root.getLocalName()) ? root : null;
		NodeList found = root.getElementsByTagNameNS("*", "Alignment");
		if (align == null && found.getLength() > 0)
			align = (Element) found.item(0);
		if (align == null)
			throw new AlignmentException("No Alignment element in " + uri);

		List<Cell> cells = new ArrayList<Cell>();
		NodeList cellNodes = align.getElementsByTagNameNS("*", "Cell");
		for (int i = 0; i < cellNodes.getLength(); i++) {
			Element cell = (Element) cellNodes.item(i);
			URI e1 = toURI(entity(child(cell, "entity1")));
			URI e2 = toURI(entity(child(cell, "entity2")));
			if (e1 == null || e2 == null)
				throw new AlignmentException("Cell " + (i + 1) + " lacks an entity in " + uri);
			Element measure = child(cell, "measure");
			double strength;
			try {
				strength = measure == null ? 1.0 : Double.parseDouble(measure.getTextContent().trim());
			} catch (NumberFormatException e) {
				throw new AlignmentException("Bad measure in cell " + (i + 1) + " of " + uri, e);
			}
			cells.add(new Cell(e1, e2, strength));
		}
		return new Alignment(toURI(ontology(child(align, "onto1"))),
				toURI(ontology(child(align, "onto2"))), cells);
	}

	private static String toSystemId(String uri) {
		try {
			String scheme = new URI(uri).getScheme();
			// A one-letter scheme is a Windows drive, so a path.
			if (scheme != null && scheme.length() > 1)
				return uri;
		} catch (URISyntaxException e) {
			// not a URI: a path
		}
		return new File(uri).toURI().toString();
	}

	private static URI toURI(String text) throws AlignmentException {
		if (text == null || text.isEmpty())
			return null;
		try {
			return new URI(text);
		} catch (URISyntaxException e) {
			throw new AlignmentException("Bad URI " + text, e);
		}
	}

	/** First child element with the given local name, or null. */
	private static Element child(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && localName.equals(n.getLocalName()))
				return (Element) n;
		return null;
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				return (Element) n;
		return null;
	}

	private static String attribute(Element e, String rdfName) {
		String value = e.getAttributeNS(RDF, rdfName);
		return value.isEmpty() ? e.getAttribute(rdfName) : value;
	}

	/** entity1/entity2: its rdf:resource, or the rdf:about of the element it holds. */
	private static String entity(Element e) {
		if (e == null)
			return null;
		String res = attribute(e, "resource");
		if (res.isEmpty()) {
			Element inner = firstElement(e);
			res = inner == null ? "" : attribute(inner, "about");
		}
		return res.trim();
	}

	/**
	 * onto1/onto2: the location of the Ontology element it holds, else that element's rdf:about;
	 * its rdf:resource; or, in the older form, its text.
	 */
	private static String ontology(Element e) {
		if (e == null)
			return null;
		Element onto = firstElement(e);
		if (onto != null) {
			Element location = child(onto, "location");
			if (location != null && !location.getTextContent().trim().isEmpty())
				return location.getTextContent().trim();
			return attribute(onto, "about").trim();
		}
		String res = attribute(e, "resource");
		return res.isEmpty() ? e.getTextContent().trim() : res.trim();
	}
}
