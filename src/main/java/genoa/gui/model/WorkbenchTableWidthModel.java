/*
 * Holds pixel width limits for workbench table columns, keyed by column name, in three static
 * maps. Each construction fills the maps, so the limits exist only after the first instance is
 * made.
 */
package genoa.gui.model;

import java.util.HashMap;

public class WorkbenchTableWidthModel {
	
    /**
     * These maps are shared by all instances; each new instance puts the same values again,
     * overwriting rather than adding entries.
     */
    public static HashMap<String, Integer> cPreferredWidth = new HashMap<String, Integer>();
    public static HashMap<String, Integer> cMaxWidth = new HashMap<String, Integer>();
    public static HashMap<String, Integer> cMinWidth = new HashMap<String, Integer>();
    
    public WorkbenchTableWidthModel() {
        cMaxWidth.put("#", 48);
        // The minimum is also 42, so this column's width is fixed.
        cMaxWidth.put("type", 42);
        cMaxWidth.put("locus_tag", 120);
        cMaxWidth.put("gene", 96);
        cMaxWidth.put("location", 200);
        cMaxWidth.put("frame", 24);
        cMaxWidth.put("category", 64);
        cMaxWidth.put("tag", 72);
        cMaxWidth.put("product", 290);
        cMaxWidth.put("protein_id", 96);
        cMaxWidth.put("EC_number", 72);

        cMinWidth.put("#", 24);
        cMinWidth.put("type", 42);
        cMinWidth.put("locus_tag", 64);
        cMinWidth.put("gene", 48);
        cMinWidth.put("location", 90);
        cMinWidth.put("frame", 20);
        cMinWidth.put("category", 24);
        cMinWidth.put("product", 160);
        cMinWidth.put("protein_id", 48);
        cMinWidth.put("EC_number", 32);
        cMinWidth.put("tag", 12);

        // Only six columns get a preferred width; for any other name this map returns null.
        cPreferredWidth.put("#", 36);
        cPreferredWidth.put("tag", 12);
        cPreferredWidth.put("locus_tag", 110);
        cPreferredWidth.put("category", 64);
        cPreferredWidth.put("EC_number", 56);
        cPreferredWidth.put("product", 200);

    }
	
}
