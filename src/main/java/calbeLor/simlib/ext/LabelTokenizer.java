package calbeLor.simlib.ext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import calbeLor.tools.Supports;

/**
 * Splits entity names into lowercase tokens: at separators (paper_title, "co author"), at case
 * changes (hasAuthor, PCMember) and between letters and digits. Acronyms (PC, ISWC) and numbers
 * are no dictionary words: they come out marked (Supports.MARK). In a name without lower-case
 * letters (PAPER_TITLE) the upper-case runs are words.
 */
public class LabelTokenizer {
	// an upper-case run not followed by a lower-case letter, a word, a number, other letters
	private static final Pattern TOKEN = Pattern.compile("\\p{Lu}+(?!\\p{Ll})|\\p{Lu}?\\p{Ll}+|\\p{N}+|\\p{L}+");

	public List<String> tokenize(String label) {
		List<String> tokens = new ArrayList<String>();
		// Also true for names made only of digits and separators. Without lower-case letters,
		// PAPER_TITLE gives words, not acronyms.
		boolean hasLower = !label.equals(label.toUpperCase());
		Matcher matcher = TOKEN.matcher(label);
		while (matcher.find()) {
			String token = matcher.group();
			// A single capital is a word. PCMember gives a marked pc and member.
			boolean acronym = hasLower && token.length() > 1 && token.equals(token.toUpperCase());
			// Digit tokens are marked even in all-capital names.
			if (acronym || Character.isDigit(token.charAt(0)))
				tokens.add(Supports.MARK + token.toLowerCase());
			else
				tokens.add(token.toLowerCase());
		}
		return tokens;
	}
}
