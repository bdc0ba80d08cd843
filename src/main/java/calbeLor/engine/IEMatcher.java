package calbeLor.engine;

/**
 * @description       : This class define the requirement of an Entity Matcher. An Entity Matcher can
 *  							conduct matching between two Ontology, two set of entites or even with single entities
 */
public interface IEMatcher extends IMatcher {

}
