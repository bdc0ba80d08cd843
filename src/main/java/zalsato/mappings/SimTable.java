package zalsato.mappings;

import com.google.common.collect.Table;
import com.google.common.collect.TreeBasedTable;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;

import org.semanticweb.owlapi.model.OWLEntity;

import zalsato.loaders.OntoLoader;
import zalsato.tools.DefinedVars;

/**
 * Mappings between source and target elements (rows and columns, sorted by name), each with its
 * value, relation, cardinality and match type. Adding a pair again replaces its value.
 */
public class SimTable {
	public String firstURI;
	public String secondURI;
	private String matchType;
	/**
	 * TreeBasedTable sorts rows and columns by name and holds one value per pair, so a repeated
	 * pair replaces the old value.
	 */
	private Table<String, String, Value> table = TreeBasedTable.create();

	public static class Value {
		public double value;
		public String relation;
		public String cardinality;
		private String matchType;

		public Value(double value, String relation, String cardinality, String matchType) {
			this.value = value;
			this.relation = relation;
			this.cardinality = cardinality;
			this.matchType = matchType;
		}

		public String getMatchType() {
			return matchType;
		}
	}

	public SimTable() {
		// Mappings added without a type count as unknown.
		this(DefinedVars.unknown);
	}

	/**
	 * matchType is given to the mappings added without one.
	 */
	public SimTable(String matchType) {
		this.matchType = matchType;
	}

	/**
	 * An equivalence ("=") whose cardinality is not known ("?").
	 */
	public void addMapping(String source, String target, double value) {
		addMapping(source, target, value, matchType);
	}

	public void addMapping(String source, String target, double value, String matchType) {
		// Relation is always "=" and cardinality "?" for mappings added here, whatever their type.
		table.put(source, target, new Value(value, "=", "?", matchType));
	}

	public Iterator<Table.Cell<String, String, Value>> getIterator() {
		// Cells come row by row, then column by column, in sorted name order.
		return table.cellSet().iterator();
	}

	public int getSize() {
		return table.size();
	}

	/**
	 * Writes the mappings in the RDF alignment format. Names are turned into full URIs through the
	 * loaders (a name the loader does not know, or a null loader, gives the ontology URI + "#" +
	 * name); the loaders' ontologies are onto1 and onto2, else firstURI and secondURI.
	 */
	public void writeRDF(String path, OntoLoader sourceLoader, OntoLoader targetLoader) throws IOException {
		String onto1 = ontologyURI(sourceLoader, firstURI);
		String onto2 = ontologyURI(targetLoader, secondURI);
		// PrintWriter does not throw on write errors, so checkError at the end turns them into an
		// IOException.
		try (PrintWriter out = new PrintWriter(path, StandardCharsets.UTF_8)) {
			out.println("<?xml version='1.0' encoding='utf-8' standalone='no'?>");
			out.println("<rdf:RDF xmlns='http://knowledgeweb.semanticweb.org/heterogeneity/alignment#'");
			out.println("         xmlns:rdf='http://www.w3.org/1999/02/22-rdf-syntax-ns#'");
			out.println("         xmlns:xsd='http://www.w3.org/2001/XMLSchema#'>");
			out.println("<Alignment>");
			out.println("  <xml>yes</xml>");
			out.println("  <level>0</level>");
			// Pairs (a,x), (a,y) and (b,z) give "*?": row a has two mappings, while every column
			// has one.
			out.println("  <type>" + cardinality() + "</type>");
			writeOntology(out, "onto1", onto1, sourceLoader);
			writeOntology(out, "onto2", onto2, targetLoader);
			for (Table.Cell<String, String, Value> cell : table.cellSet()) {
				out.println("  <map>");
				out.println("    <Cell>");
				out.println("      <entity1 rdf:resource='" + xml(entityURI(cell.getRowKey(), sourceLoader, onto1)) + "'/>");
				out.println("      <entity2 rdf:resource='" + xml(entityURI(cell.getColumnKey(), targetLoader, onto2)) + "'/>");
				out.println("      <relation>" + xml(cell.getValue().relation) + "</relation>");
				// The double is written as Java prints it, e.g. 0.75 or 1.0E-4.
				out.println("      <measure rdf:datatype='http://www.w3.org/2001/XMLSchema#float'>"
						+ cell.getValue().value + "</measure>");
				out.println("    </Cell>");
				out.println("  </map>");
			}
			out.println("</Alignment>");
			out.println("</rdf:RDF>");
			if (out.checkError())
				throw new IOException("Cannot write " + path);
		}
	}

	/**
	 * The alignment's type: per side '?' when no element has more than one mapping, else '*'.
	 */
	private String cardinality() {
		return side(table.rowMap()) + side(table.columnMap());
	}

	private static String side(Map<String, ? extends Map<String, Value>> map) {
		for (Map<String, Value> m : map.values())
			if (m.size() > 1)
				return "*";
		return "?";
	}

	private static String ontologyURI(OntoLoader loader, String uri) {
		// An anonymous ontology has no IRI, so the given URI is used instead.
		if (loader != null && loader.ontology.getOntologyID().getOntologyIRI() != null)
			return loader.ontology.getOntologyID().getOntologyIRI().toString();
		return uri;
	}

	private static void writeOntology(PrintWriter out, String tag, String uri, OntoLoader loader) {
		// With neither an ontology IRI nor a URI, the whole onto block is left out.
		if (uri == null)
			return;
		out.println("  <" + tag + ">");
		out.println("    <Ontology rdf:about='" + xml(uri) + "'>");
		if (loader != null)
			out.println("      <location>" + xml(loader.manager.getOntologyDocumentIRI(loader.ontology).toString())
					+ "</location>");
		out.println("    </Ontology>");
		out.println("  </" + tag + ">");
	}

	private static String entityURI(String name, OntoLoader loader, String ontoURI) {
		if (loader != null) {
			// Classes are tried first, then object properties, then data properties, so a name
			// shared by a class and a property resolves to the class.
			OWLEntity e = loader.getConcept(name);
			if (e == null)
				e = loader.getObjectProperty(name);
			if (e == null)
				e = loader.getDataProperty(name);
			if (e != null)
				return e.getIRI().toString();
		}
		if (name.contains(":") || ontoURI == null)
			return name;
		return ontoURI + (ontoURI.endsWith("#") || ontoURI.endsWith("/") ? "" : "#") + name;
	}

	private static String xml(String s) {
		// "&" is replaced first so the entities added by the later replacements are not escaped
		// again.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;").replace("\"", "&quot;");
	}
}
