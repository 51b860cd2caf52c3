/*
 * Keeps one shared set of sequence entries, an ordered tag list and sequence properties, and turns
 * the entries into table rows whose columns follow that tag order. createGenoaModel stores all
 * three and then rebuilds the rows. The setters only replace a field, so getEntryModel keeps the
 * rows from the last createGenoaModel call.
 */
package genoa.app.model;

import com.general.utils.Log;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public class GenoaModel {
	
	public static GenoaModel _INSTANCE = null;
	public static GenoaModel getInstance(){
		if(_INSTANCE == null)
			_INSTANCE = new GenoaModel();
		return _INSTANCE;
	} 
	
	private Vector<SeqEntry> entryHxVector = null;
	private Vector<String> tagsModel = null;
	private Properties seqPropertyModel = null;
	private Vector<Vector<Object>> entryModel = null;
	
	public void createGenoaModel(Vector<SeqEntry> entryRepo, Vector<String> tags, Properties seqProperty){
		this.entryHxVector = entryRepo;
		this.tagsModel = this.sortTagVector(tags);
		this.seqPropertyModel = seqProperty;
		this.createEntryTableElementsBySortedTags();
	}
	
	/**
	 * Builds one row per entry and one cell per tag, with null where the entry lacks that key. For
	 * example, tags [#, type, note] and entry {#=1, type=CDS} give [1, CDS, null]. Both
	 * entryHxVector and tagsModel must already be set.
	 */
	private void createEntryTableElementsBySortedTags(){
		this.entryModel = new Vector<Vector<Object>>();
		for(int i = 0;i<this.entryHxVector.size();i++){
			SeqEntry t = this.entryHxVector.get(i);
			Vector<Object> unit = new Vector<Object>();
			for(int j = 0;j<this.tagsModel.size();j++){
				if(t.containsKey(this.tagsModel.get(j))){
					unit.add(t.get(this.tagsModel.get(j)));
				}else{
					unit.add(null);
				}
			}
			this.entryModel.add(unit);
		}
	}
	
	public void createGenoaModel(Vector<SeqEntry> entryRepo, Set<String> tagSet, Properties seqProperty){
		this.createGenoaModel(entryRepo, this.set2Vector(tagSet), seqProperty);
	}

	
	public void setEntryHxVector(Vector<SeqEntry> entryRepo) {
		this.entryHxVector = entryRepo;
	}

	
	/**
	 * Only the tag order changes here; entryModel keeps its old columns until createGenoaModel
	 * runs again.
	 */
	public void setTags(Vector<String> tags) {
		this.tagsModel = this.sortTagVector(tags);
	}
	
	public void setTags(Set<String> tagSet) {
		this.setTags(this.set2Vector(tagSet));
	}
	
	public void setSeqPropertyModel(Properties prop){
		this.seqPropertyModel = prop;
	}

	
	public Vector<Vector<Object>> getEntryModel() {
		return entryModel;
	}

	
	public Vector<SeqEntry> getEntryHxVector() {
		return entryHxVector;
	}

	
	public Vector<String> getTagsModel() {
		return tagsModel;
	}

	
	public Properties getSeqPropertyModel() {
		return seqPropertyModel;
	}
	
	private Vector<String> set2Vector(Set<String> tagSet){
		Vector<String> t = new Vector<String>();
		Log.out(tagSet);
		for(String tag: tagSet)
			t.add(tag);
		return this.sortTagVector(t);
	}
	
	/**
	 * Template tags come first in template order, matched ignoring case but kept in the caller's
	 * spelling. An obligatory template tag the caller lacks is added in template spelling, and n
	 * keeps obligatory aligned with TagTemplate.tags. For input [NOTE, foo] the result is #, type,
	 * locus_tag, location_str, frame, product, EC_number, category, term, NOTE, foo.
	 */
	private Vector<String> sortTagVector(Vector<String> tags){
		Vector<String> t = new Vector<String>();
		HashSet<String> recorded = new HashSet<String>();
		int n = 0;
		for(String  e: TagTemplate.tags){
			boolean found = false;
			Iterator<String> iterator = tags.iterator();
			while(iterator.hasNext()){
				String f = iterator.next();
				if(e.equalsIgnoreCase(f)){
					t.add(f);
					// recorded the lower case
					recorded.add(f.toLowerCase());
					found = true;
				}
			}
			if(!found){
				if(TagTemplate.obligatory[n]){
					t.add(e);
					recorded.add(e.toLowerCase());
				}
			}
			n++;
		}
		// Non-template tags follow in input order; a repeated one stays repeated because recorded
		// is not updated in this loop.
		for(String f : tags){
			if(!recorded.contains(f.toLowerCase()))
				t.add(f);
		}
		return t;
	}

}
