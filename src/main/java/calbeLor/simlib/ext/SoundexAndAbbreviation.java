package calbeLor.simlib.ext;

import java.util.List;

import org.apache.commons.codec.language.Soundex;

import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.simlib.linguistic.bags.BagsMetricImp;
import calbeLor.tools.Supports;

/**
 * Names compared token by token (LabelTokenizer). Two tokens match when they are equal, when one
 * abbreviates the other (conf, dept / department) or when they sound alike (Soundex); an acronym
 * first takes the place of the run of tokens whose initials spell it (PC / program committee).
 * The score is the best one-to-one pairing of matching tokens (MaxScore).
 */
public class SoundexAndAbbreviation implements IStringMetric {
	private static final Soundex SOUNDEX = new Soundex();

	private LabelTokenizer tokenizer = new LabelTokenizer();
	private BagsMetricImp bags = new BagsMetricImp(new TokenMatch(), BagsMetricImp.MAXSCORE);

	@Override
	public float getSimScore(String str1, String str2) {
		List<String> tokens1 = tokenizer.tokenize(str1);
		List<String> tokens2 = tokenizer.tokenize(str2);
		// Spelling runs both ways, so an acronym on either side can then match itself exactly.
		spellAcronyms(tokens1, tokens2);
		spellAcronyms(tokens2, tokens1);
		return (float) bags.getBagScore(tokens1.toArray(new String[0]), tokens2.toArray(new String[0]));
	}

	/** Each acronym of acronyms replaces, in tokens, the first run of words it spells. */
	private static void spellAcronyms(List<String> acronyms, List<String> tokens) {
		for (String token : acronyms) {
			String acronym = Supports.unMarked(token);
			// Numbers are marked too; only marked tokens starting with a letter are spelled out.
			if (!Supports.isMarked(token) || !Character.isLetter(acronym.charAt(0)))
				continue;
			// The run must fit inside tokens. Only the first matching run is replaced.
			for (int i = 0; i + acronym.length() <= tokens.size(); i++) {
				int k = 0;
				// Each token's first character is matched against the acronym's letters in order.
				while (k < acronym.length() && tokens.get(i + k).charAt(0) == acronym.charAt(k))
					k++;
				if (k == acronym.length()) {
					tokens.subList(i, i + k).clear();
					// For example [pc] with [program, committee, member] leaves [pc, member], so
					// pc pairs with pc.
					tokens.add(i, token);
					break;
				}
			}
		}
	}

	/** abbr has 3 letters or more but at most half as many as word, starts as word does, and its letters come in order in word */
	private static boolean isAbbreviation(String abbr, String word) {
		// The length check comes first, so substring(0, 2) never runs on a shorter abbr. conf /
		// conference: 4 letters, no more than 10 / 2, starts with co, letters in order.
		if (abbr.length() < 3 || 2 * abbr.length() > word.length() || !word.startsWith(abbr.substring(0, 2)))
			return false;
		int k = 0;
		// Each letter of abbr is matched at its first free place in word, left to right.
		for (int i = 0; i < word.length() && k < abbr.length(); i++)
			if (word.charAt(i) == abbr.charAt(k))
				k++;
		return k == abbr.length();
	}

	private static boolean soundAlike(String word1, String word2) {
		try {
			String code = SOUNDEX.soundex(word1);
			// An empty code would make any two such words match.
			return !code.isEmpty() && code.equals(SOUNDEX.soundex(word2));
		} catch (IllegalArgumentException e) {
			// letters Soundex has no code for
			return false;
		}
	}

	private static class TokenMatch implements IStringMetric {
		@Override
		public float getSimScore(String token1, String token2) {
			String word1 = Supports.unMarked(token1);
			String word2 = Supports.unMarked(token2);
			// Sound-alike applies only to unmarked words longer than 2 letters. Acronyms and
			// numbers match only by equality or abbreviation.
			boolean words = !Supports.isMarked(token1) && !Supports.isMarked(token2);
			if (word1.equals(word2) || isAbbreviation(word1, word2) || isAbbreviation(word2, word1)
					|| (words && word1.length() > 2 && word2.length() > 2 && soundAlike(word1, word2)))
				return 1.0f;
			return 0.0f;
		}

		@Override
		public String getMetricName() {
			return this.getClass().getSimpleName();
		}
	}

	@Override
	public String getMetricName() {
		return this.getClass().getSimpleName();
	}
}
