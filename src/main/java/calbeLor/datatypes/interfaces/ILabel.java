/*
 * Exposes an element's labels as an array of strings.
 */
package calbeLor.datatypes.interfaces;

public interface ILabel {
	public String[] getLabels();
}
