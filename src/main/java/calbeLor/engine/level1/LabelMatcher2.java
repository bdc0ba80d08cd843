package calbeLor.engine.level1;

import java.util.Iterator;
import java.util.Set;

import calbeLor.datatypes.interfaces.IElement;
import calbeLor.datatypes.mapping.GMapping;
import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.simlib.linguistic.IStringMetric;

/**
 * Names and labels scored with a metric; pairs scoring below the threshold are dropped.
 */
public class LabelMatcher2 extends AnnotationLabelsMatcher {
	/** Static: when set, every kept mapping is printed. */
	public static boolean DEBUG = false;

	public LabelMatcher2(IStringMetric metric, double threshold) {
		super(metric);
		// Stored in the inherited threshold field, narrowed to float.
		this.threshold = (float) threshold;
	}

	@Override
	public GMappingTable<String> predict(Set<IElement> set1, Set<IElement> set2) {
		GMappingTable<String> table = super.predict(set1, set2);
		// Printing only walks the table; the same table is returned whether or not DEBUG is set.
		if (DEBUG)
			for (Iterator<GMapping<String>> it = table.getIterator(); it.hasNext();)
				System.out.println(getMatcherName() + ": " + it.next());
		return table;
	}
}
