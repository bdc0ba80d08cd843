/*
 * Overrides the folder and WordNet path settings in Configs with values from a properties file in
 * the working directory.
 */
package calbeLor.tools;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import calbeLor.system.Configs;

/**
 * Reads configs.properties in the working directory into Configs; a missing key keeps its default.
 */
public class PropertiesHelper {
	public static final String PROPERTIES_FN = "configs.properties";

	/**
	 * Only code that reads those Configs fields after this call sees the new values.
	 */
	public static void readProperties() {
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(PROPERTIES_FN)) {
			props.load(in);
		} catch (IOException e) {
			System.err.println("PropertiesHelper: cannot read " + PROPERTIES_FN + ", defaults kept");
			return;
		}
		// Each key falls back to its current value, so a file that lists only WNDIR changes WNDIR
		// alone; values are taken exactly as written.
		Configs.SCENARIO_DIR = props.getProperty("SCENARIO_DIR", Configs.SCENARIO_DIR);
		Configs.ALIGN_DIR = props.getProperty("ALIGN_DIR", Configs.ALIGN_DIR);
		Configs.TMP_DIR = props.getProperty("TMP_DIR", Configs.TMP_DIR);
		Configs.INDEX_DIR = props.getProperty("INDEX_DIR", Configs.INDEX_DIR);
		Configs.ARFF_STORAGE = props.getProperty("ARFF_STORAGE", Configs.ARFF_STORAGE);
		Configs.STOPWORDFULL = props.getProperty("STOPWORDFULL", Configs.STOPWORDFULL);
		Configs.WNDIR = props.getProperty("WNDIR", Configs.WNDIR);
		Configs.WNVER = props.getProperty("WNVER", Configs.WNVER);
		Configs.WNIC = props.getProperty("WNIC", Configs.WNIC);
		Configs.WNSENSEINDEX = props.getProperty("WNSENSEINDEX", Configs.WNSENSEINDEX);
	}
}
