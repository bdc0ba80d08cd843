/*
 * Builds and displays a JUNG graph of the structural context around one pair of matched ontology
 * elements, one from a source ontology and one from a target ontology. loadInfo() creates a source
 * vertex and a target vertex, joins them with a "match" edge, and adds their class neighbours. The
 * doLoad* helpers query an OntoLoader for related elements, and addIncommings/addOutgoings turn
 * each returned element into a new vertex and labelled edge. The public property loaders do the
 * same for object and data properties with caller-supplied nodes. show() lays the graph out and
 * opens it in a Swing window, colouring vertices by side and styling edges by label.
 */
package zalsato.datastructure;

import edu.uci.ics.jung.algorithms.layout.KKLayout;
import edu.uci.ics.jung.algorithms.layout.Layout;
import edu.uci.ics.jung.graph.Graph;
import edu.uci.ics.jung.graph.SparseMultigraph;
import edu.uci.ics.jung.graph.util.EdgeType;
import edu.uci.ics.jung.visualization.VisualizationViewer;
import edu.uci.ics.jung.visualization.control.DefaultModalGraphMouse;
import edu.uci.ics.jung.visualization.control.ModalGraphMouse;
import edu.uci.ics.jung.visualization.decorators.ToStringLabeller;
import edu.uci.ics.jung.visualization.renderers.Renderer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Paint;
import java.awt.Stroke;
import java.util.Set;

import javax.swing.JFrame;

import org.apache.commons.collections15.Transformer;
import org.semanticweb.owlapi.model.OWLClass;
import org.semanticweb.owlapi.model.OWLDataProperty;
import org.semanticweb.owlapi.model.OWLNamedIndividual;
import org.semanticweb.owlapi.model.OWLObjectProperty;

import zalsato.constants.GuiConstants;
import zalsato.loaders.OntoLoader;
import zalsato.loaders.PropClass;
import zalsato.loaders.PropDatatype;
import zalsato.loaders.PropValueType;
import zalsato.tools.LabelUtils;

public class GraphInfo {
	/**
	 * Element names looked up in each loader; they stay empty unless one of the String
	 * constructors sets them, and every load method relies on them.
	 */
	private String sourceName = "";	
	private String targetName = "";		
	private OntoLoader sourceLoader;
	private OntoLoader targetLoader;		
	private Graph<MyNode, MyLink> g;
	/**
	 * Reads both ontologies from the paths in GuiConstants; the element names keep their empty
	 * defaults.
	 */
	public GraphInfo(){		
		sourceLoader =  new OntoLoader(GuiConstants.sourcePath);
		targetLoader = new OntoLoader(GuiConstants.targetPath);
		g = new SparseMultigraph<MyNode, MyLink>();
	}
	/**
	 * Shares ontologies the caller has already loaded, which avoids rereading the files.
	 */
	public GraphInfo(OntoLoader mySourceLoader,OntoLoader myTargetLoader){
		g = new SparseMultigraph<MyNode, MyLink>();
		this.sourceLoader = mySourceLoader;
		this.targetLoader = myTargetLoader;
	}
	public GraphInfo(String source, String target) {
		this();
		this.sourceName = source;
		this.targetName = target;		
	}
	public GraphInfo(String source, String target,OntoLoader mySourceLoader,OntoLoader myTargetLoader) {
		this(mySourceLoader,myTargetLoader);
		this.sourceName = source;
		this.targetName = target;		
	}
	/**
	 * Each call adds a fresh source/target pair plus neighbours. MyNode keeps identity equality,
	 * so a second call duplicates the whole structure rather than merging with it. Only class
	 * information is loaded here.
	 */
	public void loadInfo(){
		MyNode sourceNode, targetNode;
		sourceNode = new MyNode(this.sourceName, true);
		targetNode = new MyNode(this.targetName, false);
		
		g.addVertex(sourceNode);
		g.addVertex(targetNode);		
		// Every edge is undirected, SparseMultigraph's default; this one says so explicitly. Its
		// "match" id is what show() keys on to draw it blue and dashed.
		g.addEdge(new MyLink("match"), sourceNode, targetNode, EdgeType.UNDIRECTED);
		loadOWLClassInfo(sourceNode, targetNode);
	}
	//get the sub/super, inverse, domain and range information from loader as links
	public void loadOWLObjectPropertyInfo(MyNode sourceNode,MyNode targetNode){
		// Each side looks up the same kind of entity in its own loader, so the source name must
		// exist as an object property in the source ontology and the target name in the target
		// one.
		OWLObjectProperty sourceOP, targetOP;
		sourceOP = sourceLoader.getObjectProperty(sourceName);
		targetOP = targetLoader.getObjectProperty(this.targetName);
		
		this.doLoadObjectPropertyInfo(sourceOP, sourceNode, sourceLoader);
		this.doLoadObjectPropertyInfo(targetOP, targetNode, targetLoader);		
	}	
	
	/**
	 * Mirrors loadOWLObjectPropertyInfo for data properties, without inverses.
	 */
	public void loadOWLDataPropertyInfo(MyNode sourceNode, MyNode targetNode)
	{
		OWLDataProperty sourceDP, targetDP;
		sourceDP = sourceLoader.getDataProperty(sourceName);
		targetDP = targetLoader.getDataProperty(targetName);
		
		this.doLoadDataPropertyInfo(sourceDP, sourceNode, sourceLoader);
		this.doLoadDataPropertyInfo(targetDP, targetNode, targetLoader);
	}
	
	/**
	 * Both passed nodes get their neighbours from their own side's loader, and each neighbour
	 * inherits that node's source flag.
	 */
	public void loadOWLClassInfo(MyNode sourceNode, MyNode targetNode)
	{
		OWLClass sourceClass, targetClass;
		sourceClass = sourceLoader.getConcept(sourceName);
		targetClass = targetLoader.getConcept(targetName);
		
		this.doLoadClassInfo(sourceClass, sourceNode, sourceLoader);
		this.doLoadClassInfo(targetClass, targetNode, targetLoader);		
	}
	/**
	 * Subproperties become edges into the node. Superproperties, inverses, ranges and domains
	 * become edges out of it.
	 */
	private void doLoadObjectPropertyInfo(OWLObjectProperty op, MyNode node, OntoLoader loader)
	{
		this.addIncommings(loader.getNamedSubObjProperties(op,true,false).toArray(), "subObjectProperty", node);
		this.addOutgoings(loader.getNamedSupObjProperties(op,true,false).toArray(), "subObjectProperty", node);
		this.addOutgoings(loader.getInverseObjectProperties(op).toArray(), "has_inverse", node);
		this.addOutgoings(loader.getRanges4ObjectProperty(op).toArray(), "has_range", node);
		this.addOutgoings(loader.getDomains4ObjectProperty(op).toArray(), "has_domain", node);
	}
	/**
	 * Same pattern as the object-property version: subproperties come in, and superproperties,
	 * ranges and domains go out.
	 */
	private void doLoadDataPropertyInfo(OWLDataProperty dp, MyNode node, OntoLoader loader)
	{
		this.addIncommings(loader.getNamedSubDataProperties(dp,true,false).toArray(), "subDataProperty", node);
		this.addOutgoings(loader.getNamedSupDataProperties(dp,true,false).toArray(), "subDataProperty", node);
		this.addOutgoings(loader.getRanges4DataProperty(dp).toArray(), "has_range", node);
		this.addOutgoings(loader.getDomains4DataProperty(dp).toArray(), "has_domain", node);
	}
	/**
	 * Sub-concepts become incoming "subClass" edges. Super-concepts, disjoint concepts, part_of
	 * concepts, restrictions and named individuals become outgoing edges.
	 */
	private void doLoadClassInfo(OWLClass cls, MyNode node, OntoLoader loader){
		Set<OWLClass> setClasses = loader.getNamedSubConcepts(cls,true, false);
		this.addIncommings(setClasses.toArray(), "subClass", node);
		// toArray has already copied the elements into the array, so clearing the set does not
		// remove the edges just added.
		setClasses.clear();
		setClasses = loader.getNamedSupConcepts(cls,true, false);
		this.addOutgoings(setClasses.toArray(), "subClass", node);
		this.addOutgoings(loader.getNamedDisjointConcepts(cls).toArray(), "disjoint", node);
		setClasses.clear();
		setClasses = loader.getPartOfConcepts(cls);
		this.addOutgoings(setClasses.toArray(), "part_of", node);
			
		// getting restrictions of the concept
		Set<PropClass> setPropClass = loader.getDirectOPropClassRestriction(cls);
		// addOutgoings replaces the "class_retristion" label with each restriction's own property
		// name, so this label argument is not the one drawn.
		this.addOutgoings(setPropClass.toArray(), "class_retristion", node);	
		setPropClass.clear();
		Set<PropDatatype> setPropDatatype = loader.getDirectDPropDatatypeRestriction(cls);
		this.addOutgoings(setPropDatatype.toArray(), "has_datatype_retristion", node);	
		setPropDatatype.clear();
		Set<PropValueType>	setPropValueType= loader.getDirectPropValueTypeRestriction(cls);
		this.addOutgoings(setPropValueType.toArray(), "has_valuetype_retristion", node);	
					
		setPropValueType.clear();
		Set<OWLNamedIndividual>	setIndividuals= loader.getNamedIndividual4Class(cls,true);
		this.addOutgoings(setIndividuals.toArray(), "has_individual", node);			
		
	}
	/**
	 * The frame shows whatever vertices and edges are in g when it is called, so run loadInfo() or
	 * a property loader first.
	 */
	public void show(){
		Layout<MyNode, MyLink> layout = new KKLayout(g);
        layout.setSize(new Dimension(600,600));
        VisualizationViewer<MyNode,MyLink> vv = new VisualizationViewer<MyNode,MyLink>(layout);
        vv.setPreferredSize(new Dimension(650,650));
        vv.setBackground( Color.white );

        	// Vertices on the source side, including neighbours that inherited the flag, fill
        	// green; target-side ones fill red.
        	Transformer<MyNode,Paint> vertexPaint = new Transformer<MyNode,Paint>() {

        		@Override
        		public Paint transform(MyNode node) {
        			if (node.isSourceNode) {
        				return Color.GREEN;        				
        			}
        			return Color.RED;
        		}
        	};
        	Transformer<MyLink,Paint> edgePaint = new Transformer<MyLink,Paint>() {

        		@Override
        		public Paint transform(MyLink edge) {
        			// The comparison ignores case, so an edge labelled "Match" or "MATCH" is also
        			// drawn blue and dashed.
        			if (edge.id.equalsIgnoreCase("match")) {
        				return Color.BLUE;
        			}					
        			return Color.BLACK;				
        		}
        	};										

        	// A one-element dash array gives alternating 10-unit drawn and 10-unit blank segments,
        	// starting at phase 0.
        	float dash[] = {10.0f};
        	final Stroke edgeStroke = new BasicStroke(2.0f);
        	final Stroke dashEdgeStroke = new BasicStroke(2.0f, BasicStroke.CAP_BUTT,
        			BasicStroke.JOIN_MITER, 10.0f, dash, 0.0f);

        	Transformer<MyLink, Stroke> edgeStrokeTransformer
        	= new Transformer<MyLink, Stroke>() {
        		@Override
        		public Stroke transform(MyLink edge){
        			if (edge.id.equalsIgnoreCase("match")){
        				return dashEdgeStroke;
        			} else {
        				return edgeStroke;
        			}
        		}
        	};

        	vv.getRenderContext().setVertexFillPaintTransformer( vertexPaint );
        	vv.getRenderContext().setEdgeStrokeTransformer(edgeStrokeTransformer);
        	vv.getRenderContext().setEdgeDrawPaintTransformer( edgePaint );

        	// ToStringLabeller prints toString(), which is the id for both MyNode and MyLink.
        	vv.getRenderContext().setVertexLabelTransformer(new ToStringLabeller());
        	vv.getRenderContext().setEdgeLabelTransformer(new ToStringLabeller());

        	vv.getRenderer().getVertexLabelRenderer().setPosition(Renderer.VertexLabel.Position.CNTR);

        	DefaultModalGraphMouse gm = new DefaultModalGraphMouse();

        	// Picking mode lets the user select and drag vertices instead of panning the view.
        	gm.setMode(ModalGraphMouse.Mode.PICKING);
        	vv.setGraphMouse(gm);

        	JFrame frame = new JFrame("Structural Informations");
        	
        	// DISPOSE_ON_CLOSE closes only this window, not the whole application.
        	frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        	frame.getContentPane().add(vv);
        	frame.pack();
        	frame.setVisible(true);	
	}
	/**
	 * Each element becomes a new vertex with its local name as label, and the edge runs from it to
	 * centerNode.
	 */
	private void addIncommings(Object[] elements, String label, MyNode centerNode){
		for (Object obj: elements)
		{
			String objName = obj.toString();
			// The comparison is exact on the element's string form, so only those two exact
			// strings are skipped.
			if (objName.equals("owl:Thing")||objName.equals("owl:NoThing"))
				continue;
			
			String elementLabel = LabelUtils.getLocalName(objName);
			System.out.println("Label:"+elementLabel);
			// The neighbour takes centerNode's source flag, so it gets the same colour as its
			// side.
			MyNode node = new MyNode(elementLabel, centerNode.isSourceNode);
			g.addVertex(node);
			g.addEdge(new MyLink(label), node, centerNode);
		}
	}
	/**
	 * Plain elements are drawn with the given label. Restriction objects (PropClass,
	 * PropValueType, PropDatatype) are unpacked instead: the edge is labelled with the
	 * restriction's property name and points at its class, value type or datatype.
	 */
	private void addOutgoings(Object[] elements, String label, MyNode centerNode)
	{
		for (Object obj: elements)
		{
			String objName = obj.toString();
			// getClass().toString() gives, for example, "class zalsato.loaders.PropClass". The text
			// after the last dot, "PropClass", selects the branch below.
			String clsName = obj.getClass().toString();
			
			//check if objName is one of the restrictions
			if (clsName.substring(clsName.lastIndexOf(".")+1).equals("PropClass"))
			{
				// Assigning to label replaces the caller's label for this edge and for every later
				// element in the same call.
				PropClass pCls = (PropClass)obj;
				label = LabelUtils.getLocalName(pCls.prop.toString());
				objName = pCls.cls.toString();
			}
			if (clsName.substring(clsName.lastIndexOf(".")+1).equals("PropValueType"))
			{
				PropValueType pValueType = (PropValueType) obj;
				label = LabelUtils.getLocalName(pValueType.prop.toString());
				objName = pValueType.valuetype.toString();
			}
			if (clsName.substring(clsName.lastIndexOf(".")+1).equals("PropDatatype"))
			{
				PropDatatype pDatatype = (PropDatatype)obj;
				label = LabelUtils.getLocalName(pDatatype.prop.toString());
				objName = pDatatype.datatype.toString();
			}
			// This filter runs after unpacking, so a restriction whose filler is one of these two
			// strings is dropped as well.
			if (objName.equals("owl:Thing")||objName.equals("owl:NoThing"))
				continue;
			
			String elementLabel = LabelUtils.getLocalName(objName);			
			MyNode node = new MyNode(elementLabel, centerNode.isSourceNode);
			g.addVertex(node);
			g.addEdge(new MyLink(label), centerNode, node);
		}
	}
	/**
	 * Edge object whose id is both its drawn label and the key for match styling.
	 */
	class MyLink
	{
		public String id;
		public MyLink(String id)
		{
			this.id = id;
		}
		@Override
		public String toString()
		{
			return id;
		}
	} 
	
	/**
	 * Vertex object with no equals override, so two nodes with the same id are still separate
	 * vertices.
	 */
	class MyNode
	{
		public String id;
		public boolean isSourceNode;
		/**
		 * A node made with this constructor counts as a source node and is drawn green.
		 */
		public MyNode(String id)
		{
			this.id = id;
			isSourceNode = true;
		}
		public MyNode(String id, boolean isSourceNode)
		{
			this.id = id;
			this.isSourceNode = isSourceNode;
		}
		@Override
		public String toString()
		{
			return id;
		}
	}
}
