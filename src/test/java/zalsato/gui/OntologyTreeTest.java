/*
 * Loads the target ontology into an OntologyTree and checks its whole model as one string, so that
 * any change in the class or property hierarchy fails the test.
 */
package zalsato.gui;

import static org.junit.Assert.assertEquals;

import javax.swing.tree.DefaultMutableTreeNode;

import org.junit.Test;

import zalsato.loaders.OntoLoader;

public class OntologyTreeTest {

	/** "name[children]" for a node, children sorted by name. */
	static String shape(DefaultMutableTreeNode node) {
		// A sorted set makes the string independent of the order children were added. A leaf adds
		// nothing after its name, so a leaf shows as "Author", not "Author[]".
		java.util.TreeSet<String> kids = new java.util.TreeSet<String>();
		for (int i = 0; i < node.getChildCount(); i++)
			kids.add(shape((DefaultMutableTreeNode) node.getChildAt(i)));
		return node + (kids.isEmpty() ? "" : kids.toString());
	}

	@Test
	public void loadGivesClassAndPropertyHierarchies() {
		OntologyTree tree = new OntologyTree();
		tree.load(new OntoLoader("src/test/resources/zalsato/target.owl"));
		assertEquals("Thing[Concepts[Document[Article], Human[Author, Referee]], DataProperty[name[title]], "
				+ "ObjectProperty[hasAuthor, writes[coAuthorOf]]]",
				shape((DefaultMutableTreeNode) tree.getModel().getRoot()));
	}
}
