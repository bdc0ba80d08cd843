package zalsato.configuration;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The settings of SettingsFrame, kept as "key=value" lines under a [settings] section in an ini
 * file of the working directory. The file is read again on every call, so a saved value is seen
 * at once and on the next start.
 */
public class IniConfig {
	/** The settings file; relative paths are taken from the working directory. */
	public static String FILE_NAME = "settings.ini";

	/**
	 * Written as the first line. load skips it, so it is never checked.
	 */
	private static final String SECTION = "[settings]";

	public static boolean contains(String key) {
		// Reads the whole file on every call.
		return load().containsKey(key);
	}

	/**
	 * The saved text of the key, or null when it was never saved.
	 */
	public static Object get(String key) {
		// The text as saved; a boolean comes back as "true" or "false".
		return load().get(key);
	}

	/**
	 * Writes all nine settings, replacing the file. An unwritable file throws
	 * UncheckedIOException, so the settings window stays open.
	 */
	public static void saveConfiguration(String sourceOnto, String targetOnto, String alignmentOutput,
			boolean isMachineLearning, boolean isIrMethod, String listMethods,
			boolean isInstanceBasedMatching, boolean isSimilarityPropagation,
			boolean isSematicVerification) {
		// Insertion order fixes the order of the written lines.
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		values.put("source_ontology", sourceOnto);
		values.put("target_ontology", targetOnto);
		values.put("alignment_output", alignmentOutput);
		values.put("machine_learning", isMachineLearning);
		values.put("ir_method", isIrMethod);
		values.put("list_methods", listMethods);
		values.put("instance_based_matching", isInstanceBasedMatching);
		values.put("similarity_propagation", isSimilarityPropagation);
		values.put("sematic_verification", isSematicVerification);

		// Replaces the file, in the same charset that load reads.
		try (PrintWriter out = new PrintWriter(new FileWriter(FILE_NAME, StandardCharsets.UTF_8))) {
			out.println(SECTION);
			for (Map.Entry<String, Object> e : values.entrySet())
				// line breaks would end the value early on reading
				out.println(e.getKey() + "=" + String.valueOf(e.getValue()).replaceAll("[\r\n]", " ").trim());
			// PrintWriter keeps write errors to itself, so checkError is the only sign of a failed
			// write.
			if (out.checkError())
				throw new IOException("Cannot write " + FILE_NAME);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Blank lines, sections and lines starting with ';' or '#' are skipped; a value runs from the
	 * first '=' to the end of the line. A missing file gives no settings.
	 */
	private static Map<String, String> load() {
		Map<String, String> values = new LinkedHashMap<String, String>();
		File file = new File(FILE_NAME);
		if (!file.isFile())
			return values;
		try (BufferedReader in = new BufferedReader(new FileReader(file, StandardCharsets.UTF_8))) {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				int eq = line.indexOf('=');
				// eq <= 0 skips lines without '=' and lines with an empty key. A later '=' stays
				// in the value.
				if (line.startsWith(";") || line.startsWith("#") || line.startsWith("[") || eq <= 0)
					continue;
				values.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		} catch (IOException e) {
			// A read error keeps the settings read up to that point.
			e.printStackTrace();
		}
		return values;
	}
}
