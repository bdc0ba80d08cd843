package calbeLor.loader.alignment;

import calbeLor.datatypes.mapping.GMappingTable;

/**
 * Reads the correspondences of an alignment file.
 */
public interface IAlignmentParser {
	/**
	 * The correspondences read from the file, as scored mappings.
	 */
	public GMappingTable<String> getMappings();
}
