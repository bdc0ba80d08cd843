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
		// Example: SCENARIO_DIR data/scenarios/, year Y, name cmt-edas gives
		// data/scenarios/Y/cmt-edas/. SCENARIO_DIR must end with a separator.
		String dir = new StringBuilder(Configs.SCENARIO_DIR).append(year).append(File.separatorChar).append(scenarioName)
				.append(File.separatorChar).toString();
		// The reference path is built whether or not that file exists.
		return new Scenario(dir + "source.owl", dir + "target.owl", dir + "refalign.rdf");
	}

	private static int localNameStart(String uri) {
		// The split falls after the last '#' or '/', whichever comes later. With neither, both
		// indexes are -1, so the start is 0: the whole string is the local name and the prefix is
		// empty.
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
		// True only when neither '#' nor '/' occurs anywhere in the string.
		return localNameStart(uri) == 0;
	}

	/**
	 * A marked token (an acronym or a number, marked by LabelTokenizer) starts with MARK: it is no
	 * dictionary word, so WordNet is skipped for it.
	 */
	public static final String MARK = "#";

	public static boolean isMarked(String str) {
		return str.startsWith(MARK);
	}

	public static String unMarked(String str) {
		// Strips a single leading MARK only, so a doubled mark keeps one.
		return isMarked(str) ? str.substring(MARK.length()) : str;
	}

	/** JWNL 1.4 configuration of a file dictionary: WordNet files data.noun, index.noun... in wordnetdir. */
	public static String createWNPropertyString(String wordnetdir, String wordnetversion) {
		// Each |suffix=replacement| entry is one rule for DetachSuffixesOperation; an empty
		// replacement just removes the suffix.
		String suffixes = "<param name=\"noun\" value=\"|s=|ses=s|xes=x|zes=z|ches=ch|shes=sh|men=man|ies=y|\"/>"
				+ "<param name=\"verb\" value=\"|s=|ies=y|es=e|es=|ed=e|ed=|ing=e|ing=|\"/>"
				+ "<param name=\"adjective\" value=\"|er=|est=|er=e|est=e|\"/>"
				+ "<param name=\"operations\"><param value=\"net.didion.jwnl.dictionary.morph.LookupIndexWordOperation\"/>"
				+ "<param value=\"net.didion.jwnl.dictionary.morph.LookupExceptionsOperation\"/></param>";
		String morph = "net.didion.jwnl.dictionary.morph.";
		// The order of operations matters: exceptions are looked up first, then suffixes are
		// stripped, then compounds are split on spaces and hyphens and each token gets the same
		// lookups.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><jwnl_properties language=\"en\">"
				+ "<version publisher=\"Princeton\" number=\"" + wordnetversion + "\" language=\"en\"/>"
				+ "<dictionary class=\"net.didion.jwnl.dictionary.FileBackedDictionary\">"
				+ "<param name=\"morphological_processor\" value=\"" + morph + "DefaultMorphologicalProcessor\">"
				+ "<param name=\"operations\"><param value=\"" + morph + "LookupExceptionsOperation\"/>"
				+ "<param value=\"" + morph + "DetachSuffixesOperation\">" + suffixes + "</param>"
				+ "<param value=\"" + morph + "TokenizerOperation\"><param name=\"delimiters\"><param value=\" \"/>"
				+ "<param value=\"-\"/></param><param name=\"token_operations\"><param value=\"" + morph
				+ "LookupIndexWordOperation\"/><param value=\"" + morph + "LookupExceptionsOperation\"/>"
				+ "<param value=\"" + morph + "DetachSuffixesOperation\">" + suffixes + "</param></param></param>"
				+ "</param></param>"
				+ "<param name=\"dictionary_element_factory\" value=\"net.didion.jwnl.princeton.data.PrincetonWN17FileDictionaryElementFactory\"/>"
				+ "<param name=\"file_manager\" value=\"net.didion.jwnl.dictionary.file_manager.FileManagerImpl\">"
				+ "<param name=\"file_type\" value=\"net.didion.jwnl.princeton.file.PrincetonRandomAccessDictionaryFile\"/>"
				+ "<param name=\"dictionary_path\" value=\"" + wordnetdir + "\"/></param>"
				+ "</dictionary><resource class=\"PrincetonResource\"/></jwnl_properties>";
	}

	/** True for a namespace, or a URI in it, of a standard vocabulary (rdf, rdfs, owl, xsd, foaf, dc...). */
	public static boolean isStandard(String uri) {
		// This is a prefix test, so every URI inside these namespaces counts as standard.
		for (String ns : STANDARD_NS)
			if (uri.startsWith(ns))
				return true;
		return false;
	}
}
