package calbeLor.engine;

/**
 * @description : This class define the requirement of a Set Matcher. A Set Matcher can
 *  			  conduct matching between two sets of entites.
 */
public interface ISMatcher extends IMatcher{

}
