/*
 * Holds one row of a matching result as six strings: number, source element, target element,
 * confidence, relation and cardinality. get(int) exposes them by column index, so the row can be
 * read column by column, for example by a table model.
 */
package zalsato.datastructure;

public class MatchingRow {
	private String no;
	private String sourceElement;
	private String targetElement;
	private String confidence;
	private String relation;
	private String cardinity;
	/**
	 * This value is fixed at 6 by both constructors and matches the cases in get(int). setNumCol
	 * changes the reported count but not which columns get returns.
	 */
	private int numCol;
	
	/**
	 * Every field starts as an empty string, so get returns "" for every column of a blank row.
	 */
	public MatchingRow()
	{
		this.no = "";
		this.sourceElement = "";
		this.targetElement = "";
		this.confidence = "";
		this.relation = "";
		this.cardinity = "";
		this.numCol = 6;
	}
	public MatchingRow(String no, String sourceElement, String targetElement, String confidence, String rel, String car)
	{
		this.no = no;
		this.sourceElement = sourceElement;
		this.targetElement = targetElement;
		this.confidence = confidence;
		this.relation = rel;
		this.cardinity = car;
		this.numCol = 6;
	}
	public String getNo() {
		return no;
	}
	public void setNo(String no) {
		this.no = no;
	}
	public String getSourceElement() {
		return sourceElement;
	}
	public void setSourceElement(String sourceElement) {
		this.sourceElement = sourceElement;
	}
	public String getTargetElement() {
		return targetElement;
	}
	public void setTargetElement(String targetElement) {
		this.targetElement = targetElement;
	}
	public String getConfidence() {
		return confidence;
	}
	public void setConfidence(String confidence) {
		this.confidence = confidence;
	}
	public String getRelation() {
		return relation;
	}
	public void setRelation(String relation) {
		this.relation = relation;
	}
	public String getCardinity() {
		return cardinity;
	}
	public void setCardinity(String cardinity) {
		this.cardinity = cardinity;
	}
	public int getNumCol() {
		return numCol;
	}
	public void setNumCol(int numCol) {
		this.numCol = numCol;
	}	
	/**
	 * Column order runs from 0 for the number to 5 for the cardinality. For example, get(3)
	 * returns the confidence. Any other index, including negative ones, yields "" rather than an
	 * exception.
	 */
	public String get(int i){
		switch (i){
		case 0: return this.getNo();
		case 1: return this.getSourceElement();
		case 2: return this.getTargetElement();
		case 3: return this.getConfidence();
		case 4: return this.getRelation();
		case 5: return this.getCardinity();
		default: return "";
		}
	}
}
