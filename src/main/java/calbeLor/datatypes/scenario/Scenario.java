package calbeLor.datatypes.scenario;

import java.io.File;

/**
 * A matching task: two ontology files and, when there is one, a reference alignment file.
 */
public class Scenario {
	private String ontoFN1;
	private String ontoFN2;
	private String alignFN;

	public Scenario(String ontoFN1, String ontoFN2, String alignFN) {
		this.ontoFN1 = ontoFN1;
		this.ontoFN2 = ontoFN2;
		this.alignFN = alignFN;
	}

	public String getOntoFN1() {
		return ontoFN1;
	}

	public String getOntoFN2() {
		return ontoFN2;
	}

	public String getAlignFN() {
		return alignFN;
	}

	public boolean hasAlign() {
		// Checked on every call, so a file deleted later makes this false.
		return alignFN != null && new File(alignFN).exists();
	}
}
