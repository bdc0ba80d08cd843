package calbeLor.engine;

import java.util.Set;

import calbeLor.datatypes.interfaces.IElement;
import calbeLor.datatypes.mapping.GMappingTable;

/**
 * @description       : This class define the requirement of a Set Matcher. A Set Matcher can
 *  							conduct matching between two sets of entites
 */
public interface ISetMatcher {

	/**
	 * This function can be used for both of the adapters (between two set of
	 * concept or between two set of properties
	 * 
	 * @param set1
	 * @param set2 
	 */
	public GMappingTable<String> predict(Set<IElement> set1, Set<IElement> set2);

}
