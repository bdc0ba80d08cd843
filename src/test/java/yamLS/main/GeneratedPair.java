package yamLS.main;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes a source and a target ontology of a chosen size into a temporary folder. Class n is named
 * from two made-up words (source BakoMefu, target bako_mefu; every fifth target name doubles a letter),
 * each class n > 0 is a subclass of class (n-1)/4, and property k (hasBakoMefu / has_bako_mefu) links
 * class k to class k+1. The target also holds extra classes named from unused word pairs. The true
 * mappings are source#name(n) = target#name(n) for every class and property.
 */
public class GeneratedPair {
	public static final String SRC = "http://gen.example.org/source#";
	public static final String TGT = "http://gen.example.org/target#";
	/**
	 * 14 consonants × 5 vowels × 14 × 5 give 4900 distinct four-letter words.
	 */
	private static final String C = "bdfgklmnprstvz", V = "aeiou";
	public final File source, target;
	public final int classes, properties;

	public GeneratedPair(int classes, int properties, int extraTargetClasses) throws IOException {
		this.classes = classes;
		this.properties = properties;
		File dir = Files.createTempDirectory("pair").toFile();
		// deleteOnExit runs in reverse order of registration, so the files registered later go
		// first and the directory is empty when deleted.
		dir.deleteOnExit();
		source = write(new File(dir, "source.owl"), SRC, false, 0);
		target = write(new File(dir, "target.owl"), TGT, true, extraTargetClasses);
	}

	/** A word of two syllables, different for each i below 4900. */
	static String word(int i) {
		// 4900 = 2²·5²·7² and 97 is prime, so i·97 mod 4900 is a permutation of 0..4899 and words
		// stay distinct.
		i = i * 97 % 4900;
		// These are mixed-radix digits 14, 5, 14, 5. word(0) = "baba"; word(1): 97 gives z, e, d,
		// a = "zeda".
		return "" + C.charAt(i % 14) + V.charAt(i / 14 % 5) + C.charAt(i / 70 % 14) + V.charAt(i / 980 % 5);
	}

	/** The two words of class n: distinct pairs for n below MAX, and never two pairs in reverse. */
	static String[] words(int n) {
		// The second word is offset by 1 + n/60, between 1 and 29 for n < MAX. That never equals 0
		// or the reverse offset 60 - d ≥ 31.
		return new String[] { word(n % 60), word((n % 60 + 1 + n / 60) % 60) };
	}

	/**
	 * 60 first words × 29 offsets give 1740 distinct pairs.
	 */
	static final int MAX = 60 * 29;

	public static String name(int n, boolean target) {
		String[] w = words(n);
		if (!target)
			return cap(w[0]) + cap(w[1]);
		// For n divisible by 5 (0 included), the third letter of the second word is doubled:
		// "zeda" becomes "zedda".
		if (n % 5 == 0)
			w[1] = w[1].substring(0, 3) + w[1].substring(2);
		return w[0] + "_" + w[1];
	}

	public static String property(int k, boolean target) {
		return target ? "has_" + name(k, true) : "has" + name(k, false);
	}

	/** The true mappings, each as "source-IRI target-IRI". */
	public Set<String> truth() {
		Set<String> truth = new HashSet<String>();
		for (int n = 0; n < classes; n++)
			truth.add(SRC + name(n, false) + " " + TGT + name(n, true));
		for (int k = 0; k < properties; k++)
			truth.add(SRC + property(k, false) + " " + TGT + property(k, true));
		return truth;
	}

	/** The cells of an RDF alignment, each as "entity1 entity2". */
	public static Set<String> cells(String alignment) {
		Set<String> cells = new HashSet<String>();
		// Attributes must be single-quoted, with only whitespace between entity1 and entity2.
		Matcher m = Pattern.compile("<entity1 rdf:resource='([^']*)'/>\\s*<entity2 rdf:resource='([^']*)'/>").matcher(alignment);
		while (m.find())
			cells.add(m.group(1) + " " + m.group(2));
		return cells;
	}

	private static String cap(String s) {
		// Needs a non-empty string. Words are always four letters.
		return Character.toUpperCase(s.charAt(0)) + s.substring(1);
	}

	/**
	 * Extras use n = MAX-extra..MAX-1, apart from the main classes only while classes + extra ≤
	 * MAX.
	 */
	private File write(File file, String ns, boolean target, int extra) throws IOException {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?>\n<rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\"")
				.append(" xmlns:rdfs=\"http://www.w3.org/2000/01/rdf-schema#\" xmlns:owl=\"http://www.w3.org/2002/07/owl#\">\n")
				.append("<owl:Ontology rdf:about=\"").append(ns, 0, ns.length() - 1).append("\"/>\n");
		for (int n = 0; n < classes; n++) {
			sb.append("<owl:Class rdf:about=\"").append(ns).append(name(n, target)).append("\">");
			// The parent (n-1)/4 gives a tree rooted at class 0: classes 1-4 under 0, 5-8 under 1.
			if (n > 0)
				sb.append("<rdfs:subClassOf rdf:resource=\"").append(ns).append(name((n - 1) / 4, target)).append("\"/>");
			sb.append("</owl:Class>\n");
		}
		// Extra target classes take word pairs that no source class uses.
		for (int n = MAX - extra; n < MAX; n++)
			sb.append("<owl:Class rdf:about=\"").append(ns).append(name(n, target)).append("\"/>\n");
		// Property k's range is class k+1, declared only when k+1 < classes.
		for (int k = 0; k < properties; k++)
			sb.append("<owl:ObjectProperty rdf:about=\"").append(ns).append(property(k, target)).append("\">")
					.append("<rdfs:domain rdf:resource=\"").append(ns).append(name(k, target)).append("\"/>")
					.append("<rdfs:range rdf:resource=\"").append(ns).append(name(k + 1, target)).append("\"/>")
					.append("</owl:ObjectProperty>\n");
		sb.append("</rdf:RDF>\n");
		file.deleteOnExit();
		try (FileWriter writer = new FileWriter(file)) {
			writer.write(sb.toString());
		}
		return file;
	}
}
