package calbeLor.simlib.linguistic.atoms;

import calbeLor.simlib.linguistic.IStringMetric;
import calbeLor.simlib.wn.IWNMetric;
import calbeLor.simlib.wn.Lin;

/**
 * Lin WordNet score, with Stoilos' I-Sub string metric as the fallback when WordNet yields nothing
 * above UN_KNOWN.
 */
public class LinStoilois implements IStringMetric {

	private IStringMetric metric;

	public LinStoilois(){
		IWNMetric wnMatcher = new Lin();
		IStringMetric stMatcher = new ISub();
		this.metric = new SingleTokenMetric(wnMatcher, stMatcher);
	}

	@Override
	public float getSimScore(String str1, String str2) {
		return metric.getSimScore(str1, str2);
	}

	@Override
	public String getMetricName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * I-Sub (Stoilos, Stamou and Kollias, ISWC 2005): the commonality of the common substrings
	 * (longest first, longer than 2), less the difference of the parts left unmatched, plus
	 * Winkler's common-prefix bonus; mapped from [-1, 1] to [0, 1].
	 */
	static class ISub implements IStringMetric {
		private static final double P = 0.6;

		@Override
		public float getSimScore(String str1, String str2) {
			// Case and the separators ., _ and space are removed: has_Author and hasauthor become
			// equal.
			String s1 = str1.toLowerCase().replaceAll("[._ ]", "");
			String s2 = str2.toLowerCase().replaceAll("[._ ]", "");
			int len1 = s1.length(), len2 = s2.length();
			// Two empty strings score 1; one empty string against a non-empty one scores 0.
			if (len1 == 0 || len2 == 0)
				return len1 == len2 ? 1.0f : 0.0f;
			int prefix = 0;
			// The prefix, of at most 4 characters, is taken before any substring is removed.
			while (prefix < Math.min(4, Math.min(len1, len2)) && s1.charAt(prefix) == s2.charAt(prefix))
				prefix++;
			int common = 0;
			while (true) {
				// longest common substring of what is left
				int best = 0, end1 = 0, end2 = 0;
				// The table is rebuilt on the shortened strings every round.
				int[][] run = new int[s1.length() + 1][s2.length() + 1];
				for (int i = 1; i <= s1.length(); i++)
					for (int j = 1; j <= s2.length(); j++)
						if (s1.charAt(i - 1) == s2.charAt(j - 1) && (run[i][j] = run[i - 1][j - 1] + 1) > best) {
							best = run[i][j];
							end1 = i;
							end2 = j;
						}
				// Common runs of 2 characters or fewer are not counted.
				if (best <= 2)
					break;
				common += best;
				// Joining what remains can make a new run across the cut, which later rounds may
				// find.
				s1 = s1.substring(0, end1 - best) + s1.substring(end1);
				s2 = s2.substring(0, end2 - best) + s2.substring(end2);
			}
			double commonality = 2.0 * common / (len1 + len2);
			double rest1 = (double) (len1 - common) / len1;
			double rest2 = (double) (len2 - common) / len2;
			// With P = 0.6 the denominator is at least 0.6.
			double denominator = P + (1 - P) * (rest1 + rest2 - rest1 * rest2);
			double difference = denominator > 0 ? rest1 * rest2 / denominator : 0;
			double winkler = prefix * 0.1 * (1 - commonality);
			// paper / papers: common 5 of 5 and 6, commonality 10/11, difference 0, prefix 4,
			// bonus about 0.036; score about 0.973.
			return (float) ((commonality - difference + winkler + 1) / 2);
		}

		@Override
		public String getMetricName() {
			return "ISub";
		}
	}
}
