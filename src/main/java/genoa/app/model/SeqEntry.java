/*
 * A map from tag name to value for one sequence feature, with getters that return 0 or null when
 * the key is absent instead of failing.
 */
package genoa.app.model;

import com.general.utils.POSutils;

import java.util.HashMap;

import org.biojava.bio.symbol.Location;

public class SeqEntry extends HashMap<String,Object> {
	
	private static final long serialVersionUID = -7049953569978585595L;

	/**
	 * A repeated key joins the old and new text with a space, so add(note, a) then add(note, b)
	 * stores the String "a b", whatever the first value's type was.
	 */
	public void add(String k, Object v){
		if(this.containsKey(k))
			this.put(k, this.get(k).toString() +  " " + v.toString());
		else
			this.put(k, v);
	}
	
	public Object get(String k){
		if(this.containsKey(k))
			return super.get(k);
		else
			return null;
	}
	
	/**
	 * Integer.parseInt throws NumberFormatException when the stored text is not a whole number.
	 */
	public int getEntryID(){
		if(this.containsKey("#"))
			return Integer.parseInt(this.get("#").toString());
		else
			return 0;
	}
	
	public int getFrame(){
		if(this.containsKey("frame"))
			return Integer.parseInt(this.get("frame").toString());
		else
			return 0;
	}
	
	public String getType(){
		if(this.containsKey("type"))
			return this.get("type").toString();
		else
			return null;
	}
	
	public String getLocus_tag(){
		if(this.containsKey("locus_tag"))
			return this.get("locus_tag").toString();
		else
			return null;
	}
	
	public Location getLocation(){
		if(this.containsKey("location"))
			return (Location)this.get("location");
		else
			return null;
	}
	
	public String getLocation_str(){
		if(this.containsKey("location_str"))
			return this.get("location_str").toString();
		else
			return null;
	}
	
	/**
	 * Each call parses the location value's text anew through POSutils; getMin and getMax work the
	 * same way.
	 */
	public int getLength(){
		if(this.containsKey("location"))
			return new POSutils(this.get("location").toString()).getLen();
		else
			return 0;
	}
	
	public int getMin(){
		if(this.containsKey("location"))
			return new POSutils(this.get("location").toString()).getMin();
		else
			return 0;
	}
	
	public int getMax(){
		if(this.containsKey("location"))
			return new POSutils(this.get("location").toString()).getMax();
		else
			return 0;
	}
	
	

}
