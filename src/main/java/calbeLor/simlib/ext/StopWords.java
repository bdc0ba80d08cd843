/*
 * Holds two stop-word sets, each built on the first call to its getter, then cached in a static
 * field and returned to every later caller.
 */
package calbeLor.simlib.ext;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import org.apache.lucene.analysis.StopAnalyzer;

import calbeLor.system.Configs;

/**
 * English stop words: the small set is Lucene's (33 words), the full set the words of the file
 * Configs.STOPWORDFULL, one a line.
 */
public class StopWords {
	private static StopWords smallSet = null;
	private static StopWords fullSet = null;

	private Set<String> stopwords = new HashSet<String>();

	public static StopWords getSmallSet() {
		if (smallSet == null) {
			smallSet = new StopWords();
			for (Object word : StopAnalyzer.ENGLISH_STOP_WORDS_SET)
				smallSet.stopwords.add(word.toString());
		}
		return smallSet;
	}

	public static StopWords getFullSet() {
		if (fullSet == null) {
			fullSet = new StopWords();
			// Lines are trimmed and lowercased, and blank lines skipped; fullSet is assigned
			// before reading, so after an IOException the words read so far stay cached and the
			// file is never read again.
			try (BufferedReader in = new BufferedReader(new FileReader(Configs.STOPWORDFULL))) {
				for (String line = in.readLine(); line != null; line = in.readLine())
					if (!line.trim().isEmpty())
						fullSet.stopwords.add(line.trim().toLowerCase());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return fullSet;
	}

	public Set<String> getStopwords() {
		return stopwords;
	}
}
