package calbeLor.engine;

import calbeLor.datatypes.mapping.GMappingTable;
import calbeLor.datatypes.mapping.OntoMappingTable;
import calbeLor.loader.ontology.OntoBuffer;

/**
 * @description        : This class define the requirement of a Matcher. A Matcher can
 *  					 conduct matching between two Ontology or two set of entites
 */
public interface IMatcher extends ISetMatcher{

	/**
	 * Match the elements of the given entity types between two ontologies
	 * @param onto1
	 * @param onto2
	 * @param entityType1
	 * @param entityType2
	 */
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2, int entityType1, int entityType2);
	/**
	 * Matches two whole ontologies and returns the mappings of every entity kind in one table.
	 */
	public GMappingTable<String> predict(OntoBuffer onto1, OntoBuffer onto2); 
	/**
	 * Does the same matching, but keeps a separate table for each entity kind.
	 */
	public OntoMappingTable getOntoMappings(OntoBuffer onto1, OntoBuffer onto2);
	public String getMatcherName();
}
