package zalsato.tools;

public class LabelUtils {
	/**
	 * The short name of an element as OWL API and alignment files print it: "<http://x/o#Person>"
	 * and "http://x/o/Person" give "Person", "owl:Thing" gives "Thing", and a quoted literal such
	 * as "\"5\"^^xsd:int" gives its text 5.
	 */
	public static String getLocalName(String name) {
		String s = name.trim();
		// Quoted literals are handled before any cutting, so a '/' inside the literal text is
		// kept.
		if (s.startsWith("\"") && s.indexOf('"', 1) > 0)
			return s.substring(1, s.indexOf('"', 1));
		if (s.startsWith("<") && s.endsWith(">"))
			s = s.substring(1, s.length() - 1);
		// Cuts at the last '#' or '/'. Only when neither exists does it cut at ':'. A name with
		// none of these comes back whole.
		int cut = Math.max(s.lastIndexOf('#'), s.lastIndexOf('/'));
		if (cut < 0)
			cut = s.lastIndexOf(':');
		return s.substring(cut + 1);
	}
}
