/*
 * Holds an ontology path together with the OntoLoader created for it.
 */
package zalsato.loaders;

public class OntoLoaderWrapper {
	public String ontoPath;
	public OntoLoader loader;

	private OntoLoaderWrapper(String ontoPath) {
		this.ontoPath = ontoPath;
		this.loader = new OntoLoader(ontoPath);
	}

	public static void main(String[] args) {
	}
}
