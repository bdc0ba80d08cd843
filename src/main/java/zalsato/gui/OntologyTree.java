/*
 * Swing tree that shows an ontology under a fixed root, Thing, with three branches: Concepts,
 * ObjectProperty and DataProperty. load walks the loader's class, data property and object
 * property hierarchies breadth-first from the top entity of each and adds one node for every
 * parent-child link it finds. Nodes are looked up by label through mapTreeNodes; createNode fills
 * this map, and every later child insertion depends on it. searchAndSetSelectedPath finds a node
 * by its label and selects it, which notifies the listeners added through addNodeSelectionEvent.
 */
package zalsato.gui;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLObjectProperty;

import zalsato.controller.TreeNodeSelectionEvent;
import zalsato.loaders.AnnotationLoader;
import zalsato.loaders.OntoLoader;
import zalsato.tools.LabelUtils;

public class OntologyTree extends JTree {
	private DefaultMutableTreeNode dataPropertyRoot;
	private DefaultMutableTreeNode objPropertyRoot;
	private DefaultMutableTreeNode conceptRoot;
	private DefaultMutableTreeNode thingNode;
	private DefaultTreeModel treeModel;
	/**
	 * Maps a node label to the most recently created node with that label. A parent must be in
	 * this map before any of its children are added.
	 */
	private Map<String, DefaultMutableTreeNode> mapTreeNodes;

	public OntoLoader ontoloader;
	public AnnotationLoader annoLoader;

	public OntologyTree() {
		super();
		init();
		
	}

	/**
	 * Builds a fresh model, so any loaded ontology nodes are discarded. The four fixed nodes are
	 * registered before createNode links the branches under Thing, and icons are cleared so only
	 * labels show.
	 */
	public void init() {
		mapTreeNodes = Maps.newHashMap();

		thingNode = new DefaultMutableTreeNode("Thing", true);
		treeModel = new DefaultTreeModel(thingNode);
		setModel(treeModel);

		dataPropertyRoot = new DefaultMutableTreeNode("DataProperty");
		objPropertyRoot = new DefaultMutableTreeNode("ObjectProperty");
		conceptRoot = new DefaultMutableTreeNode("Concepts");

		mapTreeNodes.put("Thing", thingNode);
		mapTreeNodes.put("Concepts", conceptRoot);
		mapTreeNodes.put("ObjectProperty", objPropertyRoot);
		mapTreeNodes.put("DataProperty", dataPropertyRoot);

		createNode("Concepts", "Thing");
		createNode("ObjectProperty", "Thing");
		createNode("DataProperty", "Thing");

		DefaultTreeCellRenderer render = new DefaultTreeCellRenderer();
		render.setLeafIcon(null);
		render.setClosedIcon(null);
		render.setOpenIcon(null);
		this.setCellRenderer(render);

	}

	public void reInit() {
		mapTreeNodes.clear();
		this.init();
	}

	public void addComponent(JComponent component) {
		this.add(component);
	}

	public void addPopupMenu(JPopupMenu popup) {
		this.setComponentPopupMenu(popup);
	}

	/**
	 * The parent label must already be in the map; otherwise the lookup returns null and adding
	 * the child fails. A label seen again gets a new node under its new parent and replaces the
	 * map entry, so later children of that label attach to the newest node.
	 */
	public void createNode(String child, String parent) {
		DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(child,
				true);

		mapTreeNodes.get(parent).add(childNode);

		mapTreeNodes.put(child, childNode);
	}

	/**
	 * Annotations are gathered before the branches are built, and each branch starts from the top
	 * entity of the loader's data factory.
	 */
	public void load(OntoLoader loader) {
		ontoloader = loader;
		annoLoader = new AnnotationLoader(loader);
		annoLoader.getAllAnnotations();
		loadConceptBranch(loader);
		loadDataPropertyBranch(loader);
		loadObjectPropetyBranch(loader);
	}

	/**
	 * A class with several parents gets a node under each of them. checkNodeMap lets each label
	 * into the queue only once, so a class's own subclasses are expanded a single time. They
	 * attach to whichever node carries that label when it is dequeued.
	 */
	private void loadConceptBranch(OntoLoader loader) {
		Map<String, Boolean> checkNodeMap = Maps.newHashMap();

		OWLClass thing = loader.manager.getOWLDataFactory().getOWLThing();
		Queue<OWLClass> queue = Lists.newLinkedList();
		Set<OWLClass> set = loader.getNamedSubConcepts(thing, true, false);

		for (OWLClass subCls : set) {
			String childName = LabelUtils
					.getLocalName(subCls.toString());
			createNode(childName, "Concepts");

			if (!checkNodeMap.containsKey(childName)) {
				queue.add(subCls);
				checkNodeMap.put(childName, true);
			}
		}

		while (!queue.isEmpty()) {
			OWLClass curNode = queue.remove();
			Set<OWLClass> setOfChilds = loader.getNamedSubConcepts(curNode,
					true, false);

			for (OWLClass subCls : setOfChilds) {
				String childName = LabelUtils.getLocalName(subCls
						.toString());
				createNode(childName, LabelUtils.getLocalName(curNode
						.toString()));

				if (!checkNodeMap.containsKey(childName)) {
					queue.add(subCls);
					checkNodeMap.put(childName, true);
				}
			}
		}
	}

	/**
	 * Same breadth-first walk as the concept branch, starting from the top data property and
	 * placing first-level properties under DataProperty.
	 */
	private void loadDataPropertyBranch(OntoLoader loader) {
		Map<String, Boolean> checkNodeMap = Maps.newHashMap();

		OWLDataProperty topProp = loader.manager.getOWLDataFactory()
				.getOWLTopDataProperty();
		Queue<OWLDataProperty> queue = Lists.newLinkedList();
		Set<OWLDataProperty> set = loader.getNamedSubDataProperties(topProp,
				true, false);

		for (OWLDataProperty subProp : set) {
			String childName = LabelUtils.getLocalName(subProp
					.toString());
			createNode(childName, "DataProperty");

			if (!checkNodeMap.containsKey(childName)) {
				queue.add(subProp);
				checkNodeMap.put(childName, true);
			}
		}

		while (!queue.isEmpty()) {
			OWLDataProperty curNode = queue.remove();
			Set<OWLDataProperty> setOfChilds = loader.getNamedSubDataProperties(
					curNode, true, false);

			for (OWLDataProperty subProp : setOfChilds) {
				String childName = LabelUtils.getLocalName(subProp
						.toString());
				createNode(childName, LabelUtils.getLocalName(curNode
						.toString()));

				if (!checkNodeMap.containsKey(childName)) {
					queue.add(subProp);
					checkNodeMap.put(childName, true);
				}
			}
		}
	}

	/**
	 * Same walk again for object properties, with first-level properties placed under
	 * ObjectProperty.
	 */
	private void loadObjectPropetyBranch(OntoLoader loader) {
		Map<String, Boolean> checkNodeMap = Maps.newHashMap();

		OWLObjectProperty topProp = loader.manager.getOWLDataFactory()
				.getOWLTopObjectProperty();

		Queue<OWLObjectProperty> queue = Lists.newLinkedList();

		Set<OWLObjectProperty> set = loader.getNamedSubObjProperties(topProp,
				true, false);

		for (OWLObjectProperty subProp : set) {
			String childName = LabelUtils.getLocalName(subProp
					.toString());
			createNode(childName, "ObjectProperty");

			if (!checkNodeMap.containsKey(childName)) {
				queue.add(subProp);
				checkNodeMap.put(childName, true);
			}
		}

		while (!queue.isEmpty()) {
			OWLObjectProperty curNode = queue.remove();
			Set<OWLObjectProperty> setOfChilds = loader
					.getNamedSubObjProperties(curNode, true, false);

			for (OWLObjectProperty subProp : setOfChilds) {
				String childName = LabelUtils.getLocalName(subProp
						.toString());
				createNode(childName, LabelUtils.getLocalName(curNode
						.toString()));

				if (!checkNodeMap.containsKey(childName)) {
					queue.add(subProp);
					checkNodeMap.put(childName, true);
				}
			}
		}
	}

	public void addNodeSelectionEvent(OntologyTree sourceTrigger,
			Component[] targetsAffected, boolean isSource) {
		addTreeSelectionListener(new TreeNodeSelectionEvent(sourceTrigger,
				targetsAffected, isSource));
	}

	/**
	 * Does nothing when no node matches. Otherwise it scrolls the path into view and selects it,
	 * which fires the tree's selection listeners.
	 */
	public void searchAndSetSelectedPath(String element) {
		DefaultMutableTreeNode node = searchNode(element);
		if (node != null) {
			TreePath path = new TreePath(treeModel.getPathToRoot(node));
			scrollPathToVisible(path);
			setSelectionPath(path);

		}
	}

	/**
	 * Searches breadth-first from Thing, so the shallowest node whose label equals nodeStr wins.
	 * Branch labels such as Concepts also match.
	 */
	private DefaultMutableTreeNode searchNode(String nodeStr) {
		DefaultMutableTreeNode node = null;
		Enumeration e = thingNode.breadthFirstEnumeration();
		while (e.hasMoreElements()) {
			node = (DefaultMutableTreeNode) e.nextElement();
			if (nodeStr.equals(node.getUserObject().toString())) {
				return node;
			}
		}
		return null;
	}

	/**
	 * Stand-alone demo: an empty tree with a one-item popup whose target stays null, because
	 * setTargetAffected is never called.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame("test");

		OntologyTree sourceTree = new OntologyTree();

		MyPopUp popup = new MyPopUp(sourceTree);
		popup.addMenu("Select Source");
		sourceTree.addPopupMenu(popup);

		frame.add(sourceTree);
		frame.setSize(300, 400);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
	}

}
