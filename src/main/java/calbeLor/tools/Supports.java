package calbeLor.tools;

import java.io.File;

import calbeLor.datatypes.scenario.Scenario;
import calbeLor.system.Configs;

/**
 * Helpers on names, namespaces and scenario folders.
 */
public class Supports {
	/** Namespaces of standard vocabularies, whose entities are never matched. */
	public static final String[] STANDARD_NS = { "http://www.w3.org/1999/02/22-rdf-syntax-ns#",
			"http://www.w3.org/2000/01/rdf-schema#", "http://www.w3.org/2002/07/owl#",
			"http://www.w3.org/2001/XMLSchema#", "http://xmlns.com/foaf/0.1/", "http://purl.org/dc/elements/1.1/",
			"http://purl.org/dc/terms/", "http://www.w3.org/2004/02/skos/core#", "http://www.w3.org/2003/01/geo/wgs84_pos#" };

	/**
	 * A scenario is the folder scenario root/year/name holding source.owl, target.owl and, when
	 * there is one, refalign.rdf.
	 */
	public static Scenario getScenario(String scenarioName, String year) {
		String dir = new StringBuilder(Configs.SCENARIO_DIR).append(year).append(File.separatorChar).append(scenarioName)
				.append(File.separatorChar).toString();
		return new Scenario(dir + "source.owl", dir + "target.owl", dir + "refalign.rdf");
	}

	private static int localNameStart(String uri) {
		return Math.max(uri.lastIndexOf('#'), uri.lastIndexOf('/')) + 1;
	}

	public static String getLocalName(String uri) {
		return uri.substring(localNameStart(uri));
	}

	/** The namespace of a URI, up to and including its last '#' or '/'. */
	public static String getPrefix(String uri) {
		return uri.substring(0, localNameStart(uri));
	}

	/** True for a name with no namespace. */
	public static boolean isNoNS(String uri) {
		return localNameStart(uri) == 0;
	}

	/** True for a namespace, or a URI in it, of a standard vocabulary (rdf, rdfs, owl, xsd, foaf, dc...). */
	public static boolean isStandard(String uri) {
		for (String ns : STANDARD_NS)
			if (uri.startsWith(ns))
				return true;
		return false;
	}
}
