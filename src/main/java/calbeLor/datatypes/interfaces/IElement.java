package calbeLor.datatypes.interfaces;

/**
 * A named element of an ontology; toString gives its full IRI.
 */
public interface IElement extends ILabel {
	/**
	 * Split into words by AnnotationLabelsMatcher; mappings keep toString instead.
	 */
	public String getName();

	public String getComment();

	/** Name, labels, comment and the names of its neighbours. */
	public String getProfile();

	/** Name and labels. */
	public String getSimpleProfile();

	/** Labels and values of its individuals. */
	public String getInstanceProfile();
}
