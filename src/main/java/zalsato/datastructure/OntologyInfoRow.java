package zalsato.datastructure;

/**
 * One field/value row of an ontology information table.
 */
public class OntologyInfoRow {
	private String fieldName;
	private String fieldValue;

	/**
	 * Both values are kept as given, and there are no setters.
	 */
	public OntologyInfoRow(String fieldName, String fieldValue) {
		this.fieldName = fieldName;
		this.fieldValue = fieldValue;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getFieldValue() {
		return fieldValue;
	}
}
