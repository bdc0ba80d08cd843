package yamLS.main;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VeryLargeScaleTrackTest {

	/** 1060 source elements; every fifth target name misspelt; 40 target classes without a partner. */
	@Test
	public void alignsALargePairOneToOneMisspeltNamesIncluded() throws Exception {
		GeneratedPair pair = new GeneratedPair(1000, 60, 40);
		String alignment = VeryLargeScaleTrack.align(pair.source.toURI().toURL(), pair.target.toURI().toURL());
		// Misspelt names must still match, and no extra target class may be aligned.
		assertEquals(pair.truth(), GeneratedPair.cells(alignment));
	}
}
