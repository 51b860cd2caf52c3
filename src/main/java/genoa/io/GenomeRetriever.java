/*
 * Reads a GenBank or EMBL file on a SwingWorker background thread into three collections.
 * LoadGBKFile takes these through the getters once the task ends: a Properties of sequence-level
 * values, a vector of SeqEntry rows with one per feature, and the set of every column tag seen.
 * Each row carries fixed columns (type, a running "#" number, frame, location and its string form)
 * plus the feature's annotation entries with their "biojavax:" prefix removed. Failing to load the
 * parsers, open the file or parse a record ends the task with SequenceFileNotFoundException. done
 * only fires "completed".
 */
package genoa.io;

import com.general.utils.Log;
import com.general.utils.POSutils;

import genoa.app.exceptions.SequenceFileNotFoundException;
import genoa.app.model.SeqEntry;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

import javax.swing.SwingWorker;

import org.biojava.bio.BioException;
import org.biojavax.Namespace;
import org.biojavax.RichObjectFactory;
import org.biojavax.bio.seq.RichFeature;
import org.biojavax.bio.seq.RichSequence;
import org.biojavax.bio.seq.RichSequenceIterator;

public class GenomeRetriever extends SwingWorker<Object, Void>{

	private File seqFile = null;
	
	/**
	 * Running row number across every record in the file, starting at 1. It becomes the "#" column
	 * and the progress numerator.
	 */
	private int entryNo = 0;
	
	/**
	 * Reset to 0 before reading, then set to the feature count of the record being read. With
	 * several records it is the current record's count, not the file's total.
	 */
	private int entryTotal = 1000;
	
	/**
	 * With several records, each later record overwrites the keys it sets, while keys set only by
	 * an earlier record remain.
	 */
	private Properties seqProp = new Properties();
	
	/**
	 * Rows from every record in the file are appended here in reading order.
	 */
	private Vector<SeqEntry> repo = new Vector<SeqEntry>();
	
	/**
	 * Every column name seen in any row. As a set, it holds each tag once however many rows carry
	 * it.
	 */
	private HashSet<String> tagSet = new HashSet<String>();
	
	public GenomeRetriever(File file)
	{
		seqFile = file;
	}
	
	/**
	 * The getters return the live collections filled on the background thread. Read them after the
	 * task has finished, as LoadGBKFile does after get.
	 */
	public Properties getSeqProperty()
	{
		return seqProp;
	}
	
	public Vector<SeqEntry> getRepository()
	{
		return repo;
	}
	
	public HashSet<String> getTagSet()
	{
		return tagSet;
	}
	
	/*
	 * Executed in event dispatching thread
	 */
	@Override
	public void done() 
	{
		this.firePropertyChange("completed", false, true);
	}
	
	/**
	 * Main task. Executed in background thread.
	 */
	@Override
	protected Object doInBackground() throws SequenceFileNotFoundException {
	    
	    try{
		    // Class.forName loads and initializes both format classes before readFile runs. If
		    // either is absent, the task stops here.
		    Class.forName("org.biojavax.bio.seq.io.EMBLFormat");
		    Class.forName("org.biojavax.bio.seq.io.GenbankFormat");
	    }
	    catch(ClassNotFoundException e)
	    {
	    	// Without a parser nothing can be read, so the task fails and LoadGBKFile keeps the open
	    	// genome.
	    	throw new SequenceFileNotFoundException("Failed in loading the sequence file parser, biojavax libraray is incomplete");
	    }
	    
	    			
		Namespace ns = RichObjectFactory.getDefaultNamespace();
		
		// open the sequence file
		RichSequenceIterator seqI;
		try {
			
			// readFile yields an iterator over the records in the file, using the default
			// namespace as GenomeComposer does.
			seqI = RichSequence.IOTools.readFile(seqFile, ns);
			
		} 
		catch (IOException e1) 
		{
			e1.printStackTrace();
			throw new SequenceFileNotFoundException("Failed in opening " + seqFile.getName());
		}

		this.entryTotal = 0;
		while (seqI.hasNext()) 
		{
			try {
				
				RichSequence seq = seqI.nextRichSequence();
				
				// sequence property
				if (seq.getName() != null) 
					seqProp.setProperty("name", seq.getName());
				
				// put autoboxes version, seqVersion, length and circular into Integer, Double,
				// Integer and Boolean objects rather than strings. The other values are
				// null-checked first because Properties, being a Hashtable, rejects null values.
				seqProp.put("version", seq.getVersion());
				seqProp.put("seqVersion", seq.getSeqVersion());
				
				if (seq.getDescription() != null) 
					seqProp.put("description", seq.getDescription());

				seqProp.put("length", seq.length());
				
				if (seq.getIdentifier() != null) 
					seqProp.put("identifier", seq.getIdentifier());

				if (seq.seqString() != null) 
					seqProp.setProperty("sequence", seq.seqString());

				if (seq.getDivision() != null) 
					seqProp.put("division", seq.getDivision());

				seqProp.put("circular", seq.getCircular());

				if (seq.getNamespace() != null) {
					seqProp.put("namespace", seq.getNamespace());
				}

				if (seq.getAccession() != null) {
					seqProp.put("accession", seq.getAccession());
				}

				if (seq.getTaxon() != null) {
					seqProp.put("taxon", seq.getTaxon());
				}
				if (seq.getRankedDocRefs() != null) {
					seqProp.put("rankedDocRefs", seq.getRankedDocRefs());
				}

				// A record with no features skips the inner loop, so a zero divisor is never used.
				entryTotal = seq.countFeatures();
				  
				Iterator i = seq.features();
				//Extract the annotation from the features
				while (i.hasNext()) 
				{
					RichFeature f = (RichFeature)(i.next());
					
					// entry unit
					SeqEntry entryUnit = new SeqEntry();
					
					// construct the entry table
					entryUnit.put("type", f.getType());
					this.tagSet.add("type");
					
					this.entryNo += 1;	
					entryUnit.put("#", this.entryNo);		
					this.tagSet.add("#");
					
					entryUnit.put("frame", POSutils.calc_Frame(f.getLocation(), f.getStrand().toString(), seq.length()));
					this.tagSet.add("frame");			
					
					entryUnit.put("location", f.getLocation());
					this.tagSet.add("location");
					
					entryUnit.put("location_str", f.getLocation().toString());
					this.tagSet.add("location_str");
					
					
					// construct the annotation table
					Iterator ai = f.getAnnotation().asMap().entrySet().iterator();
            		while(ai.hasNext())
            		{
            			Map.Entry me = (Map.Entry)ai.next();
            			
            			// tag
            			String tag = me.getKey().toString().replaceFirst("biojavax:", "");
            			entryUnit.add(tag , me.getValue());
            			if(!tagSet.contains(tag))
            				tagSet.add(tag);
            		}
            		
	            		
            		repo.add(entryUnit);
            		
            		// report progress both through setProgress and an explicit "progress" event
            		if(100*entryNo/entryTotal < 100)
	            	{
            			this.setProgress(100*entryNo/entryTotal);
            			this.firePropertyChange("progress", 100*entryNo/entryTotal, 100*entryNo/entryTotal);
	            	}
	            	else
	            		this.setProgress(100);
				} 
			} 
			catch (NoSuchElementException e) 
			{
				// The error is logged and the loop asks hasNext again. Rows already read are kept.
				Log.out("No such element in specified sequence file!");		
			} 
			catch (BioException e) 
        	{
				Log.out("BioException when parsing a Genbank/Embl sequence file!");
				// A malformed record fails the whole load, so no partial genome replaces the open one.
				throw new SequenceFileNotFoundException("Failed in parsing " + seqFile.getName() + ": " + e.getMessage());
			}

		}

		// The result is unused; callers read the collections through the getters.
		return null ;
	}
	
}
