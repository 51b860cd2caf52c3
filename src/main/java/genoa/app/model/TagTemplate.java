/*
 * Static tag lists; tags sets the column order and obligatory marks, by matching index, the tags
 * GenoaModel adds even when absent.
 */
package genoa.app.model;

public class TagTemplate {
	
	public static String[] tags = {
		
		"#",
		
		"type",
		
		"locus_tag",
		
		"gene", 	
		
		"location",
		
		"location_str",
		
		"frame",
		
		"product",
		
		"EC_number",		  
		
		"category",
		
		"term",
		
		"function",
		
		"note",
		
		"protein_id",
		
		"translation"
		
	};
	
	/**
	 * Must keep the same length as tags, since GenoaModel indexes it by tag position.
	 */
	public static boolean [] obligatory = {
		true, true, true,
		false, false, 
		true, true, true, true, true, 
		true, 
		false, false, 
		false, false
	};
	
	public static String[] deprecated = {
		"location", 
		"sequence",
		"codon_start",
		"pseudo",
		"transl_except",
		"translation"
	};
	
	/**
	 * Holds the same names as tags, in the same order, minus location.
	 */
	public static String[] essential = {
		"#", "type", "locus_tag", "gene", "location_str", "frame", "product", "EC_number",
		"category", "term", "function", "note", "protein_id", "translation"
	};

}
