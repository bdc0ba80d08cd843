package calbeLor.tools.wordnet;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.didion.jwnl.JWNL;
import net.didion.jwnl.JWNLException;
import net.didion.jwnl.data.IndexWord;
import net.didion.jwnl.data.POS;
import net.didion.jwnl.data.PointerUtils;
import net.didion.jwnl.data.Synset;
import net.didion.jwnl.data.Word;
import net.didion.jwnl.data.list.PointerTargetNode;
import net.didion.jwnl.data.list.PointerTargetNodeList;
import net.didion.jwnl.data.list.PointerTargetTree;
import net.didion.jwnl.dictionary.Dictionary;
import net.didion.jwnl.dictionary.MorphologicalProcessor;

import calbeLor.datatypes.wn.LCS;
import calbeLor.datatypes.wn.OffsetPair;
import calbeLor.datatypes.wn.WNOffset;
import calbeLor.simlib.ext.LabelTokenizer;
import calbeLor.system.Configs;
import calbeLor.tools.Supports;

/**
 * Singleton holding the JWNL dictionary, a stemmer and the information-content frequencies.
 * initializeWN must run before any lookup and before initializeIC.
 */
public class WordNetHelper {
	private static WordNetHelper instance = null;
	
	private Dictionary 			dictionary;
	public WordNetStemmer		wnstemmer;
	
	public boolean alreadySetDict = false;
	public boolean alreadySetIC = false;
	// frequency by synset key, root frequency by POS key
	private Map<String, Double> freq = new HashMap<String, Double>();
	// tag counts by "lemma offset", read from Configs.WNSENSEINDEX on first use
	private Map<String, Integer> usageCounts = null;
	
	// singleton class
	private WordNetHelper() {
	}
	
	public static WordNetHelper getInstance() {
		if (instance==null) {
			instance = new WordNetHelper();
		}
		
		return instance;
	}
	
	public Dictionary getDictionary() {
		return dictionary;
	}
	/**
	 * Create WordNet dictionary
	 * @param propsFile : file's path
	 */
	public void initializeWN(String propsFile) {
		// if initialize before then dont initialize
		if (alreadySetDict) return;
		// create dictionary
		// Errors here are printed, not thrown, and leave the flag unset, so a later call can try
		// again.
		try (FileInputStream in = new FileInputStream(propsFile)) {
			JWNL.initialize(in);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} catch (JWNLException e) {
			e.printStackTrace();
			return;
		}			
		
		dictionary = Dictionary.getInstance();
		wnstemmer = new WordNetStemmer(dictionary);
		
		alreadySetDict = true;
	}
	/**
	 * Create WordNet dictionary
	 * @param wordnetdir: path to WordNET dictionary
	 * @param wordnetversion: WordNET version
	 */
	public void initializeWN(String wordnetdir, String wordnetversion) throws Exception {
		// if initialize before then dont initialize again
		if (alreadySetDict) return;
		// create dictionary
		String props = Supports.createWNPropertyString(wordnetdir, wordnetversion);
		// The generated property string is fed to JWNL as UTF-8 bytes. Unlike the file variant,
		// failures propagate to the caller.
		JWNL.initialize(new ByteArrayInputStream(props.getBytes("UTF-8")));
		
		dictionary = Dictionary.getInstance();
		wnstemmer = new WordNetStemmer(dictionary);
		
		alreadySetDict = true;
	}
	/**
	 * uninstall wordnet
	 */
	public void uninstall() {
		// uninstall wordnet
		Dictionary.uninstall();
		JWNL.shutdown();
		// clear InfoContent
		freq.clear();
			
		alreadySetDict = false;
		alreadySetIC = false;
	}
	/**
	 * Get the WordNet stemmer
	 */
	public WordNetStemmer getWnstemmer() {
		return wnstemmer;
	}
	/**
	 * Tag count of the sense of lemma in the synset at offset, 0 if WordNet's index.sense has none
	 */
	public int getUsageCount(long offset, String lemma) {
		if (usageCounts==null) {
			usageCounts = new HashMap<String, Integer>();
			try (BufferedReader in = new BufferedReader(new FileReader(Configs.WNSENSEINDEX))) {
				// each line: sense_key (lemma%...) synset_offset sense_number tag_cnt
				for (String line = in.readLine(); line!=null; line = in.readLine()) {
					String[] data = line.split(" ");
					usageCounts.put(data[0].substring(0, data[0].indexOf('%')) + " " + Long.parseLong(data[1]), Integer.valueOf(data[3]));
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Integer count = usageCounts.get(lemma.toLowerCase().replace(' ', '_') + " " + offset);
		return count==null ? 0 : count;
	}
	/**
	 * Get POS and offset , return Synset
	 */
	public Synset getSynset(POS pos, long offset) {
		try {
			return dictionary.getSynsetAt(pos, offset);
		} catch (JWNLException e) {
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Get words from SynSet 
	 * @param synset : Synset object
	 * @return : words mean synset
	 */	
	public String getLemas(Synset synset) {
		StringBuffer buf = new StringBuffer();
		for (Word word : synset.getWords()) {
			buf.append(word.getLemma());
			buf.append(" ");
		}

		// Lemmas are joined by single spaces, with no trailing space.
		return buf.toString().trim();		
	}
	/**
	 * Flat list of node to get only Synsets
	 * @param nodelist : list of nodes
	 * @return Synsets 
	 */
	public List<Synset> flatSynsets(PointerTargetNodeList nodelist) {
		List<Synset> synsets = new ArrayList<Synset>();	
		for (Iterator<PointerTargetNode> it=nodelist.iterator();it.hasNext();) {
			PointerTargetNode pointerTargetNode = it.next();
			synsets.add(pointerTargetNode.getSynset());
		}		
		return synsets;		
	}	
	/**
	 * Insert tree of node to list to get Synsets according to levels
	 */
	public List<List<Synset>> hierarchySynsets(PointerTargetTree tree) {
		// One inner list per hypernym path, in the order the tree yields them.
		List<List<Synset>> lists = new ArrayList<List<Synset>>();		
		List<PointerTargetNodeList> nodelists = tree.toList();
		for (PointerTargetNodeList nodelist: nodelists) {
			List<Synset> synsets = new ArrayList<Synset>();	
			for (int i=0; i<nodelist.size();++i) {
				synsets.add(((PointerTargetNode)nodelist.get(i)).getSynset());
			}
			lists.add(synsets);
		}		
		return lists;
	}	
	/**
	 * Insert tree of node to list
	 */
	public List<Synset> flatSynsets(PointerTargetTree tree) {
		// All paths are concatenated without removing duplicates, so ancestors shared by several
		// paths appear several times.
		List<Synset> lists = new ArrayList<Synset>();		
		List<PointerTargetNodeList> nodelists = tree.toList();
		for (PointerTargetNodeList nodelist: nodelists) {
			List<Synset> synsets = new ArrayList<Synset>();	
			for (int i=0; i<nodelist.size();++i) {
				synsets.add(((PointerTargetNode)nodelist.get(i)).getSynset());
			}
			lists.addAll(synsets);
		}		
		return lists;				
	}
	/**
	 * Get IndexWord from dictionary, without morphological processing
	 * @param pos
	 * @param s
	 * @return
	 * @throws JWNLException
	 */
	public IndexWord getSimpleIndexWord(POS pos, String s) throws JWNLException {
		return dictionary.getIndexWord(pos, s);
	}
	/**
	 * Get IndexWord from dictionary, with morphological processing
	 */
	public IndexWord getFullIndexWord(POS pos, String s) throws JWNLException {
		MorphologicalProcessor morphing = dictionary.getMorphologicalProcessor();
		// Without a morphological processor, this falls back to an exact, non-morphed lookup
		// instead of failing.
		if (morphing==null) {
			System.out.println("error in getting morphological processor");
			return dictionary.getIndexWord(pos, s);			
		}
		return morphing.lookupBaseForm(pos, s);
	}	
	/**
	 * Get all synsets of a lema for a POS, with morphological processing
	 */
	public List<Synset> getAllSynsets(POS pos, String lema) throws JWNLException {
		List<Synset> list = new ArrayList<Synset>();		
		MorphologicalProcessor morphing = dictionary.getMorphologicalProcessor();
		if (morphing==null) {
			System.out.println("error in getting morphological processor");
			return list;			
		}
		IndexWord indexword = morphing.lookupBaseForm(pos, lema);				
		if (indexword!=null) {
			for(Synset synset:indexword.getSenses()) {
				list.add(synset);
			}
			return list;			
		}			
		return list;
	}
	/**
	 * Morphing from all POS
	 * @param lema
	 * @return
	 * @throws JWNLException
	 */
	public List<Synset> getAllSynsets(String lema) throws JWNLException {
		List<Synset> list = new ArrayList<Synset>();		
		MorphologicalProcessor morphing = dictionary.getMorphologicalProcessor();
		if (morphing==null) {
			System.out.println("error in getting morphological processor");
			return list;			
		}
		// for all POS
		for (Object item:POS.getAllPOS()) {
			POS pos = (POS) item;
			IndexWord indexword = morphing.lookupBaseForm(pos, lema);				
			if (indexword!=null) {
				for(Synset synset:indexword.getSenses()) {
					list.add(synset);
				}
			}
		}		
		return list;
	}	
	/**
	 * Non Morphing from all POS
	 * @param lema
	 * @return
	 * @throws JWNLException
	 */
	public List<Synset> getAllSynsetsWithoutMorphing(String lema) throws JWNLException {
		List<Synset> list = new ArrayList<Synset>();		

		// for all POS
		for (Object item:POS.getAllPOS()) {
			POS pos = (POS) item;
			IndexWord indexword = dictionary.lookupIndexWord(pos, lema);				
			if (indexword!=null) {
				for(Synset synset:indexword.getSenses()) {
					list.add(synset);
				}
			}
		}		
		return list;
	}
	/**
	 * Limit synset for specific a POS
	 * @param pos
	 * @param lema
	 * @param depth
	 * @return
	 * @throws JWNLException
	 */
	public List<Synset> getLimitSynsetsByPOS(POS pos, String lema, int depth) throws JWNLException {
		List<Synset> list = new ArrayList<Synset>();		
		MorphologicalProcessor morphing = dictionary.getMorphologicalProcessor();
		if (morphing==null) {
			System.out.println("error in getting morphological processor");
			return list;			
		}
		// Every base form is looked up separately, so a word with several base forms contributes
		// senses from each.
		List<String> founds = morphing.lookupAllBaseForms(pos, lema);
		for (String base:founds) {
			IndexWord indexword = dictionary.lookupIndexWord(pos, base);				
			if (indexword!=null) {
				Synset[] synsets = indexword.getSenses();
				// Only the first depth senses of each base form, in dictionary order, are taken.
				// The count is capped at this base form's sense count so the array is not overrun.
				int count = Math.min(depth, synsets.length);
				for (int i=0;i<count;i++) {
					Synset synset = synsets[i];
					if (Configs.DEBUG) {
						// print			
						System.out.println("synset : " + synset.getOffset() + " sense's index : " + (i+1));								
						int usageCount = getUsageCount(synset.getOffset(),  base);
						System.out.println("Usage count = " + usageCount);
					}		
					list.add(synset);
				}
			}
		}
		return list;			
	}
	/**
	 * Limit synset for specific a POS, using only the first base form found
	 */
	public List<Synset> getLimitSynsetsByPOSWithoutMorphing(POS pos, String lema, int depth) throws JWNLException {
		List<Synset> list = new ArrayList<Synset>();		
		MorphologicalProcessor morphing = dictionary.getMorphologicalProcessor();
		if (morphing==null) {
			System.out.println("error in getting morphological processor");
			return list;			
		}
		// lookupBaseForm returns only the first base form the processor finds.
		IndexWord indexword = morphing.lookupBaseForm(pos, lema);				
		if (indexword!=null) {
			Synset[] synsets = indexword.getSenses();
			if (depth>synsets.length) depth = synsets.length;
			for (int i=0;i<depth;i++) {
				Synset synset = synsets[i];
				if (Configs.DEBUG) {
					// print			
					System.out.println("synset : " + synset.getOffset() + " sense's index : " + (i+1));								
					int usageCount = getUsageCount(synset.getOffset(),  lema);
					System.out.println("Usage count = " + usageCount);
				}		
				list.add(synset);
			}
		}			
		return list;			
	}	
	/**
	 * Get all BaseForm of a word with a POS
	 */
	public List<String> getAllBaseForm(String word, POS pos) throws JWNLException {
		List<String> bases = new ArrayList<String>();		
		MorphologicalProcessor morphing = dictionary.getMorphologicalProcessor();
		if (morphing==null) {
			System.out.println("error in getting morphological processor");
			return bases;			
		}
		List<String> founds = morphing.lookupAllBaseForms(pos, word);				
		for (String item:founds) {
			bases.add(item);
		}
		return bases;
	}
	/**
	 * Get only baseForm with maximum length
	 */
	public List<String> getMaxBaseForm(String word, POS pos) throws JWNLException {
		List<String> bases = new ArrayList<String>();		
		MorphologicalProcessor morphing = dictionary.getMorphologicalProcessor();
		if (morphing==null) {
			System.out.println("error in getting morphological processor");
			return bases;			
		}
		List<String> founds = morphing.lookupAllBaseForms(pos, word);		
		// get maximum length
		int maxlen = 0;
		// All base forms tied at the longest length are kept, not just one.
		for (String item:founds) {
			if (item.length()>maxlen) maxlen = item.length();
		}
		// get all terms with maximum length
		for (String item:founds) {
			if (item.length()==maxlen) {
				// Each entry carries a " : <POS>" suffix, so minLength checks in callers count
				// that suffix too.
				bases.add(item + " : " + pos.toString());
			}
		}
		return bases;
	}
	/**
	 * Get all BaseForm of a word
	 */
	public Set<String> getAllBaseForm(String word, int minLength) throws JWNLException {
		// A set, so a base form found under several POS appears once.
		Set<String> bases = new HashSet<String>();		
		// for all POS
		for (Object posItem:POS.getAllPOS()) {
			POS pos = (POS) posItem;
			List<String> items = getAllBaseForm(word,pos);
			for (String item:items)	{
				if (item.length()>=minLength) bases.add(item);
			}
		}
		return bases;
	}
	/**
	 * Get all BaseForm of a word and a POS with minimum length
	 */
	public Set<String> getAllBaseForm(String word, POS pos, int minLength) throws JWNLException {
		Set<String> bases = new HashSet<String>();		
		List<String> items = getAllBaseForm(word,pos);
		for (String item:items)	{
			if (item.length()>=minLength) bases.add(item);
		}		
		return bases;
	}
	/**
	 * Get only baseform with maximum length of a word
	 */
	public Set<String> getMaxBaseForm(String word, int minLength) throws JWNLException {
		Set<String> bases = new HashSet<String>();		
		// for all POS
		for (Object posItem:POS.getAllPOS()) {
			POS pos = (POS) posItem;
			List<String> items = getMaxBaseForm(word,pos);
			for (String item:items)	{
				if (item.length()>=minLength) bases.add(item);
			}
		}
		return bases;
	}	
	/**
	 * Limit synset for specific a POS and return total usage count
	 */
	public int getAllSynsetsWithTotalUsageCount(POS pos, String lema, int depth, List<Synset> list) throws JWNLException {
		int total = 0;
		MorphologicalProcessor morphing = dictionary.getMorphologicalProcessor();
		if (morphing==null) {
			System.out.println("error in getting morphological processor");
			return 0;			
		}
		List<String> founds = morphing.lookupAllBaseForms(pos, lema);
		for (String base:founds) {
			IndexWord indexword = dictionary.lookupIndexWord(pos, base);				
			if (indexword!=null) {
				Synset[] synsets = indexword.getSenses();
				// total usage of first depth synset
				int count = Math.min(depth, synsets.length);
				for (int i=0;i<count;i++) {
					Synset synset = synsets[i];
					int usagecount = getUsageCount(synset.getOffset(),  base);
					// Sums the usage counts of the synsets appended to the caller's list, which is
					// extended in place. Returns 0 when there is no morphological processor.
					total += usagecount;
					if (Configs.DEBUG) {
						// print			
						System.out.println("synset : " + synset.getOffset() + " sense's index : " + (i+1));								
						System.out.println("Usage count = " + usagecount);
					}		
					list.add(synset);
				}
			}
		}
		return total;
	}
	/**
	 * Get all synsets of all POS which is baseform of lema
	 * Limit number of synsets to search 	
	 */
	public List<Synset> getAllSynsets(String lema, int depth) throws JWNLException {
		List<Synset> list = new ArrayList<Synset>();
		for (Object item:POS.getAllPOS()) {
			POS pos = (POS) item;
			list.addAll(getLimitSynsetsByPOS(pos, lema, depth));
		}
		return list;			
	}	
	/**
	 * Get synsets derived from the adjective senses of a word
	 * @param word
	 * @return
	 * @throws JWNLException
	 */
	public Set<Synset> getRelatedNounSynset(String word) throws JWNLException {
		// Derived pointers from all adjective senses of the word are collected. The set removes
		// synsets reached from more than one sense.
		Set<Synset> senses = new HashSet<Synset>();
		List<Synset> list = getAllSynsets(POS.ADJECTIVE, word);
		for (Synset synset:list) {
			PointerTargetNodeList derived = PointerUtils.getInstance().getDerived(synset);
			for(int i=0; i<derived.size(); i++) {
				PointerTargetNode node = (PointerTargetNode)derived.get(i);
				senses.add(node.getSynset());
			}			
		}		
		return senses;
	}
	/**
	 * Return WNOffset includes most common Synset and length of common part of both lists
	 * null if nothing
	 */
	public WNOffset getCommonSynset(PointerTargetNodeList list1, PointerTargetNodeList list2) {
		Synset syn1, syn2;
		// maximum length of common list
		int cc = 0;
		int i=1; // index
		// Paths are compared from their ends, which are taken as the top of the hierarchy, and cc
		// counts how many trailing synsets match. For example, [A, B, R] and [C, B, R] match R and
		// B, then stop at A/C, giving B's offset with depth 2. If the last nodes already differ,
		// the result is null.
		for (;i<=Math.min(list1.size(),list2.size());i++ ) { // for available listnode
			syn1 = ((PointerTargetNode)list1.get(list1.size()-i)).getSynset(); // check the last node of tree
			syn2 = ((PointerTargetNode)list2.get(list2.size()-i)).getSynset(); // check the last node of tree
			if (syn1.getOffset()!=syn2.getOffset()) { // find first difference node
				break;
			}
			cc++;
		}
		if (cc>0) {
			// On a break, i is the first differing position from the end, so stepping back one
			// gives the deepest shared synset. Without a break, i is min+1 and stepping back gives
			// the last shared one. Either way cc equals that step count.
			i--; // i is at the first difference node but previous node is most common Synset
			syn1 = ((PointerTargetNode)list1.get(list1.size()-i)).getSynset(); // get node
			return new WNOffset(syn1.getOffset(), cc);
		}
		return null;
	}
	/**
	 * get Least common subsumer of two synsets
	 * @param synset1
	 * @return
	 * @throws JWNLException 
	 */
	public LCS getLCS(Synset synset1, Synset synset2) throws JWNLException {
		// The == test catches only the same object. Equal synsets held in different objects go
		// through the full path comparison.
		if (synset1==synset2) { // if two synset is the same object then maximum similarity
			long offset = synset1.getOffset();
			return new LCS(offset,100,offset,100,offset,100);
		}
		OffsetPair offsetPair = new OffsetPair(synset1.getOffset(),synset2.getOffset());		
		
		List<PointerTargetNodeList> list1 = PointerUtils.getInstance().getHypernymTree(synset1).toList();
		List<PointerTargetNodeList> list2 = PointerUtils.getInstance().getHypernymTree(synset2).toList();
		// common synset
		WNOffset lcs = null;
		// depth of commons Synset
		int depth = 0;
		int synset1depth=0, synset2depth=0;
		// comapare two list and get common synset and depth
		for (PointerTargetNodeList node1: list1) {
			for (PointerTargetNodeList node2: list2) {
				// get common synset
				WNOffset commonsynset = getCommonSynset(node1,node2);
				// compare common synset with before value to get most concrete
				if (commonsynset!=null && commonsynset.getDepth()>depth) {
					lcs = commonsynset;	
					// get depth of each synset1 and synset2
					depth = commonsynset.getDepth();
					synset1depth = node1.size();
					synset2depth = node2.size();
				}
			}
		}
		if (lcs!=null) {
			return new LCS(lcs.getOffset(),lcs.getDepth(), 
					synset1.getOffset(), synset1depth, synset2.getOffset(), synset2depth);
		}
		
		return null;
	}
	/**
	 * get Least common subsumer of two synsets list
	 * @param list1
	 * @return
	 * @throws JWNLException 
	 */
	public LCS getLCS(List<Synset> list1, List<Synset> list2) throws JWNLException {
		// most common subsumer
		LCS lcs = null;
		// depth of commons Synset
		int depth = 0;
		// if two list is empty then return null
		if (list1.size()==0||list2.size()==0) return lcs;
		// find common subsumer of Synsets in two lists
		for (Synset syn1:list1) {
			for (Synset syn2:list2) {
				LCS common = getLCS(syn1,syn2);
				// Strict > keeps the first pair that reaches the maximum depth. Results of depth 0
				// are never kept.
				if (common!=null && common.getDepth()>depth) {
					depth = common.getDepth();
					lcs = common;
				}
			}
		}
		return lcs;
	}	
	/**
	 * get Least common subsumer of the senses of two index words
	 * @throws JWNLException 
	 */
	public LCS getLCS(IndexWord index1, IndexWord index2) throws JWNLException {
		// most common subsumer
		LCS lcs = null;
		// depth of commons Synset
		int depth = 0;
		// if either index word is missing then return null
		if (index1==null||index2==null) return lcs;
		// find common subsumer of Synsets in two lists
		for (Synset syn1:index1.getSenses()) {
			for (Synset syn2:index2.getSenses()) {
				LCS common = getLCS(syn1,syn2);
				if (common!=null && common.getDepth()>depth) {
					depth = common.getDepth();
					lcs = common;
				}
			}
		}
		return lcs;
	}
	/**
	 * get Least common subsumer of two words for a POS
	 * @param pos
	 * @param word1
	 * @param word2
	 * @return
	 * @throws JWNLException
	 */
	public LCS getLCS(POS pos, String word1, String word2) throws JWNLException {
		IndexWord indexword1 = getFullIndexWord(pos, word1);
		IndexWord indexword2 = getFullIndexWord(pos, word2);
		// find common subsumer of Synsets in two lists of getLCS
		return getLCS(indexword1,indexword2);		
	}
	/**
	 * return LCS with depth of Synsets in case of long list 
	 */
	public LCS getLCS(POS pos, String word1, String word2, int depth) throws JWNLException {
		List<Synset> list1 = getLimitSynsetsByPOS(pos, word1, depth);
		List<Synset> list2 = getLimitSynsetsByPOS(pos, word2, depth);
		return getLCS(list1,list2);
	}
	/**
	 * Synonym scores of two index word
	 * @param index1
	 * @param index2
	 * @return
	 */
	public float getSynonymScore(IndexWord index1, IndexWord index2) {
		double value = 0;
		if (index1!=null && index2!=null) {
			try {
				// compare synsets @@ should use IC ?
				Synset[] senses1 = index1.getSenses();
				Synset[] senses2 = index2.getSenses();
				for (int i = 0; i<index1.getSenseCount(); i++) {
					Synset synset1 = senses1[i];
					for (int k = 0; k<index2.getSenseCount(); k++) {
						Synset synset2 = senses2[k];
						// An identical sense returns 1 at once. A synonym-pointer hit only sets
						// value, so scanning continues, and the result is always 0 or 1.
						if (synset1.equals(synset2)) {
							return 1;
						}
						PointerTargetNodeList synList = PointerUtils.getInstance().getSynonyms(synset1);
						Iterator listIt = synList.iterator();
						while(listIt.hasNext()) {
							PointerTargetNode ptn = (PointerTargetNode) listIt.next();
							if (ptn.getSynset().equals(synset2)) { 
								value = 1;
							}
						}
					} 
				}
				return (float) value;									
			} catch (JWNLException je) {
				je.printStackTrace();
			}		
		}
		// UN_KNOWN is returned when either index word is null or the synonym lookup throws.
		return Configs.UN_KNOWN;
	}
	/**
	 * Synonym scores of two synset list 
	 * @param list1
	 * @param list2
	 * @return
	 */
	public float getSynonymScore(List<Synset> list1, List<Synset> list2) {
		double value = 0;
		// Either list being empty gives UN_KNOWN, not 0.
		if (list1.size() == 0 || list2.size() == 0) return Configs.UN_KNOWN;
		try {
			// compare synsets @@ should use IC ?
			for (Iterator<Synset> synit1 = list1.iterator();synit1.hasNext();) {
				Synset synset1 = synit1.next();
				for (Iterator<Synset> synit2 = list2.iterator();synit2.hasNext();) {
					Synset synset2 = synit2.next();
					// same synset then maximum similarity
					if (synset1.equals(synset2)) {
						return 1;
					}
					// find possible synonym 
					PointerTargetNodeList synList = PointerUtils.getInstance().getSynonyms(synset1);
					Iterator listIt = synList.iterator();
					while(listIt.hasNext()) {
						PointerTargetNode ptn = (PointerTargetNode) listIt.next();
						if (ptn.getSynset().equals(synset2)) { 
							value = 1;
						}
					}
				} // for synit2
			} // for synit1
			return (float) value;							
		} catch (JWNLException je) {
			je.printStackTrace();
		}		
		return Configs.UN_KNOWN;		
	}
	/**
	 * get distance between 2 synset, if synset1 is hypernymy of synset2 then score > 0 else score < 0
	 * @param synset1
	 * @param synset2
	 * @return
	 * @throws JWNLException 
	 */
	public int getSubSuperScore(Synset synset1, Synset synset2) throws JWNLException {
		List<PointerTargetNodeList> list1 = PointerUtils.getInstance().getHypernymTree(synset1).toList();
		List<PointerTargetNodeList> list2 = PointerUtils.getInstance().getHypernymTree(synset2).toList();
		// the first pair of hypernym paths with a common synset decides the score
		for (PointerTargetNodeList node1: list1) {
			for (PointerTargetNodeList node2: list2) {
				// get common synset between 2 list, should opposite find to consume less time
				WNOffset commonsynset = getCommonSynset(node1,node2);
				if (commonsynset!=null) {
					int depth = commonsynset.getDepth();
					int depth1 = node1.size();
					int depth2 = node2.size();
					// check is-a relation between 2 synset
					if (depth==depth1||depth==depth2) {
						// get score, if score > 0 then synset1 is hypernymy of synset2 exp : Human -> Dog with score = 2
						// else synset1 is hyponymy exp : Dog < Animal with score = -1
						return depth2 - depth1; 
					} else {
						return Configs.NOT_IS_A;
					}
				}
			} // for each node pos2
		} // for each node pos1
		// if two synsets don't have is-a relation
		return Configs.NOT_IS_A;
	}
	/**
	 * get smallest sub/super distance between the noun senses of two words
	 * @param word1
	 * @param word2
	 * @return
	 * @throws JWNLException
	 */
	public int getSubSuperScore(String word1, String word2) throws JWNLException {
		// stem of each word to get indexword
		String word1stem = wnstemmer.Stem(word1);
		String word2stem = wnstemmer.Stem(word2);
		
		IndexWord indexword1 = dictionary.lookupIndexWord(POS.NOUN, word1stem);
		IndexWord indexword2 = dictionary.lookupIndexWord(POS.NOUN, word2stem);
		
		// The smallest score over all noun sense pairs is kept, seeded with NOT_IS_A. The seed is
		// returned when either stem has no noun entry or no pair scores lower.
		int mindistance = Configs.NOT_IS_A;
		// get smallest score for all of words senses
		if (indexword1!=null && indexword2!=null) {
			for (Synset synset1: indexword1.getSenses()) {
				for (Synset synset2: indexword2.getSenses()) {
					int distance = getSubSuperScore(synset1, synset2);
					if (distance<mindistance) 
						mindistance = distance;
				}
			}
			return mindistance;
		}
		return mindistance;
	}
	/**
	 * get IC score if synset1 and synset2 have is-a relation otherwise NOT_IS_A
	 * @param synset1
	 * @param synset2
	 * @return
	 * @throws JWNLException 
	 */
	public double getSubSuperICScore(Synset synset1, Synset synset2) throws JWNLException {
		List<PointerTargetNodeList> list1 = PointerUtils.getInstance().getHypernymTree(synset1).toList();
		List<PointerTargetNodeList> list2 = PointerUtils.getInstance().getHypernymTree(synset2).toList();
		// find the first pair of candidates with is-a relation
		for (PointerTargetNodeList node1: list1) {
			for (PointerTargetNodeList node2: list2) {
				// get common synset between 2 list, should opposite find to consume less time
				WNOffset commonsynset = getCommonSynset(node1,node2);
				if (commonsynset!=null) {
					int depth = commonsynset.getDepth();
					int depth1 = node1.size();
					int depth2 = node2.size();
					// get Information content of two synset
					double synset1IC = getIC(synset1);
					double synset2IC = getIC(synset2);
					// check is-a relation: two synsets must be one on common subsumer
					if (depth==depth1) {
						// synset1 cover synset2 then it will receive bigger IC which mean IS GRANTER than synset 2
						return 2*synset1IC/(synset1IC+synset2IC);
					} else if (depth==depth2) {
						// synset2 cover synset1 then it will receive bigger IC which mean IS GRANTER than synset 1
						return 2*synset2IC/(synset1IC+synset2IC);
					} 
				}
			} // for each node pos2
		} // for each node pos1
		// if two synsets don't have is-a relation
		return Configs.NOT_IS_A;
	}	
	/**
	 * get smallest IC based sub/super score between the noun senses of two words
	 * @param word1
	 */
	public double getSubSuperICScore(String word1, String word2) throws JWNLException {
		// stem of each word to get indexword
		String word1stem = wnstemmer.Stem(word1);
		String word2stem = wnstemmer.Stem(word2);
		
		IndexWord indexword1 = dictionary.lookupIndexWord(POS.NOUN, word1stem);
		IndexWord indexword2 = dictionary.lookupIndexWord(POS.NOUN, word2stem);
		
		// As in the integer version, the seed NOT_IS_A is returned when either stem has no noun
		// entry or no sense pair scores lower.
		double mindistance = Configs.NOT_IS_A;
		// get smallest score for all of words senses
		if (indexword1!=null && indexword2!=null) {
			for (Synset synset1: indexword1.getSenses()) {
				for (Synset synset2: indexword2.getSenses()) {
					double distance = getSubSuperICScore(synset1, synset2);
					if (distance<mindistance) 
						mindistance = distance;
				}
			}
			return mindistance;
		}
		return mindistance;
	}	
	/**
	 * return true if tokenize word1 has is-a relation with tokenize word2
	 * @param label1
	 * @param label2
	 * @return
	 */
	public boolean isSubSuperConcepts(String label1, String label2) throws JWNLException {
		LabelTokenizer tokenizer = new LabelTokenizer();
		List<String> items1 = tokenizer.tokenize(label1);
		List<String> items2 = tokenizer.tokenize(label2);
		if (items1.size() != items2.size()) return false;
		// default is unknown
		int len = items1.size();
		int relation = 0;
		// Tokens are walked from last to first, and both labels must have the same token count.
		// Identical tokens are skipped only until a relation is found. After that, each token's
		// score must have the same sign as the first one; a zero or opposite sign rejects the
		// pair.
		for (int i=len-1; i>=0; --i) {
			String s1 = items1.get(i).toLowerCase();
			String s2 = items2.get(i).toLowerCase();
			// skip identical terms while no relation is found yet
			if (relation==0 && s1.equalsIgnoreCase(s2)) continue;
			int curRelation = getSubSuperScore(s1,s2); 
			// if have one word without is-a relation then Not relation
			if (curRelation==Configs.NOT_IS_A) return false;
			if (relation==0 ) { // first loop, get relation from first word
				relation = curRelation; 
			} else { // second loop, check inclusion 
				if (relation*curRelation<=0) { // sub super weird, any term is subsumer, any term is subsume
					return false;
				}
			}
			
		}
		// two labels have sub/super relationship 
		if (relation!=0) return true;
		return false;
	}	
	/**
	 * return true if both concepts are IS-A relation
	 * */
	public boolean isSubConcepts(List<String> labels1,List<String> labels2){
		return false;
	}
	/**
	 * Load information content frequencies from file
	 * @param ic_file
	 * @throws Exception
	 */
	public void initializeIC(String ic_file) throws Exception {
		// if intialze before, dont initialize again
		if (alreadySetIC) return;
		
		BufferedReader in = null;		
		try {
			// read InfoContent file...				
			in = new BufferedReader(new FileReader(ic_file));				
			// read IC file to ...
			String line = in.readLine();				
			// verify IC file
			if (line == null || !line.startsWith("wnver::")) {
				throw new IOException("Malformed InfoContent file");
			}
			// confirm wordnet version is equal to infocontent version
			if (!line.endsWith("::" + JWNL.getVersion().getNumber())) {
				throw new Exception("InfoContent file version doesn't match WordNet version");
			}	
			// read data line by line			
			freq.put("n", 0.0);
			freq.put("v", 0.0);
			line = in.readLine();
			// Each data line is "<key> <frequency> [ROOT]", where the key is the synset offset
			// followed by the POS key. Reading stops at end of file or at the first empty line.
			while(line!=null&&!line.equals("")) {
				String[] data = line.split("\\s+");								
				freq.put(data[0], new Double(data[1]));
				// root frequence of specific POS
				if (data.length == 3 && data[2].equals("ROOT")) {
					// The last character of the key is the POS key. Every ROOT entry of that POS
					// adds to the per-POS total that getIC divides by.
					String pos = data[0].substring(data[0].length()-1);
					freq.put(pos, Double.parseDouble(data[1]) + freq.get(pos));					
				}	
				line = in.readLine();
			}
			// The flag is set only after the whole file is read. If an exception is thrown,
			// entries already put stay in freq and a later call reads the file again.
			alreadySetIC = true;			
		} finally {
			if (in!=null) {
				in.close();
			}
		}
	}	
	/**
	 * Key of a synset in the frequency map: offset followed by POS key
	 * @param synset
	 * @return
	 */
	protected String getFreqKey(Synset synset) {
		// The offset is concatenated with the POS key string, e.g. offset 1740 with key "n" gives
		// "1740n", matching the keys in the IC file.
		return synset.getOffset() + synset.getPOS().getKey();
	}
	/**
     * Returns the information content for a synset.  If no information 
     * content is known for this synset then zero (0) is returned.
     * 
     * -log( freq(wn) / freq(root) )
     * <br>
     * root is the the root node of either the noun or verb hierarchies, 
     * depending on the POS of the synset.
     * 
     * @param synset the synset to look up.
     * @return the information content for this synset.
     */
	public float getIC(Synset synset) {
 
		POS pos = synset.getPOS();
		// Only noun and verb synsets have frequencies, so every other POS gets 0.
		if (! (pos.equals(POS.NOUN) || pos.equals(POS.VERB))) return 0.0f;
 
		Double synFreq = freq.get(getFreqKey(synset));
 
		if (synFreq == null || synFreq == 0.0) return 0.0f;
 
		Double rootFreq = freq.get(synset.getPOS().getKey());

		// For example, synFreq 10 and rootFreq 1000 give prob 0.01, and -ln(0.01) is about 4.6. A
		// rarer synset gets a higher IC.
		double prob = synFreq / rootFreq;
 
		if (prob > 0.0) {
			return (float) -Math.log(prob);
		} else {
			return 0.0f;
		}
	}
	/**
	 * Root frequency of a POS
	 * @param pos
	 * @return
	 */
	protected double getFrequency(POS pos) {
        // Only "n" and "v" are seeded by initializeIC, and unboxing a missing entry throws, so
        // call this only after initializeIC and only for those two POS.
        return freq.get(pos.getKey());
    }
	/**
	 * Frequency of a synset, zero if unknown
	 * @param synset
	 * @return
	 */
	protected double getFrequency(Synset synset) {
		Double f = freq.get(getFreqKey(synset));

        if (f == null || f == 0) return 0.0;
        
        return f;	
	}
	/**
	 * @param args
	 */
	public static void main(String[] args)  throws Exception{
		try {
			// init wordnet
			WordNetHelper.getInstance().initializeWN(Configs.WNDIR,Configs.WNVER);
			WordNetHelper.getInstance().initializeIC(Configs.WNIC);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		printBaseForms();
			
		getInstance().uninstall();
	}
	/**
	 * Print all noun BaseForms with minimum length of sample words
	 * @throws Exception 
	 */
	public static void printBaseForms() throws Exception {
		// sample on ConferenceDM
		String[] words = new String[] {"Subject","card credit", "hast running away", "subject_area", "children abcx","subject 123 area", "phd and ms student",
				"Intestinal_Epithelium","Right_Fallopian_Tube","oviduct uterine_tube","phd","co author"};
		for (String word:words) {
			System.out.println("Looking for : " + word);
			System.out.println("----------------------------------");
			// The word is lowercased and noun base forms shorter than 3 characters are dropped.
			Set<String> bases = WordNetHelper.getInstance().getAllBaseForm(word.toLowerCase(), POS.NOUN, 3);
			for (String base: bases) {
				System.out.println("\t" + base);				
			}
		}
	}
	/**
	 * Print sub/super relations of sample word pairs
	 * @throws Exception
	 */
	public static void printSubSuperScores() throws Exception {
		// sample on ConferenceDM
		String[] list1 = {"paper","Conference","location","participant","member","sponsor","event"};
		String[] list2 = {"card","session","place","attendee","attendee","presenter","activity"};
		for (int i=0;i<list1.length;i++) {
			String word1 = list1[i];
			String word2 = list2[i];			
			int distance = WordNetHelper.getInstance().getSubSuperScore(word1, word2);
			
			if (distance == Configs.NOT_IS_A) {
				System.out.println(word1 + ", " + word2 + " : dont have IS-A relation");
			} else if (distance == 0) {
				System.out.println(word1 + ", " + word2 + " : are synonym");
			} else if (distance > 0) {
				System.out.println(word1 + " is a hypernym of " + word2 + " with distance " + distance);
			} else if (distance < 0) {
				System.out.println(word1 + " is a hyponym of " + word2 + " with distance " + distance);				
			}
		}
	}
	/**
	 * Print IC based sub/super scores of sample word pairs
	 * @throws Exception
	 */
	public static void printSubSuperICScores() throws Exception {
		// sample on ConferenceDM
		String[] list1 = {"paper","Conference","location","participant","member","sponsor","event"};
		String[] list2 = {"card","session","place","attendee","attendee","presenter","activity"};
		for (int i=0;i<list1.length;i++) {
			String word1 = list1[i];
			String word2 = list2[i];			
			double distance = WordNetHelper.getInstance().getSubSuperICScore(word1, word2);
			
			if (distance == Configs.NOT_IS_A) {
				System.out.println(word1 + ", " + word2 + " : dont have IS-A relation");
			} else if (distance == 1) {
				System.out.println(word1 + ", " + word2 + " : are synonym");
			} else {
				System.out.println(word1 + ", " + word2 + " have IS_A relation with score " + distance);
			}	
		}
	}
	/**
	 * Print is-a relations of sample label pairs
	 * @throws Exception
	 */
	public static void printIsARelations() throws Exception {
		// sample on ConferenceDM
		String[] list1 = {"Paper","Conference","location","participant","member","sponsor","ConferenceChair","chairman", "paper"};
		String[] list2 = {"card","session","place","attendee","attendee","presenter","Session_Chair","chair", "contribution"};
		for (int i=0;i<list1.length;i++) {
			String word1 = list1[i];
			String word2 = list2[i];			
			boolean isaRel = WordNetHelper.getInstance().isSubSuperConcepts(word1, word2);
			
			if (isaRel) {
				System.out.println(word1 + ", " + word2 + " have IS_A relation");
			} else {
				System.out.println(word1 + ", " + word2 + " DOES NOT have IS_A relation");
			}	
		}
	}	
}
