/*
 * Builds a BioJava rich sequence from the application's sequence properties and its vector of
 * SeqEntry rows, then writes it as GenBank text on a SwingWorker background thread. The
 * constructor takes the property model and the entry vector from GenoaApp.mainModel and sets the
 * progress total to the number of entries. doInBackground turns each entry into a feature,
 * reporting progress as it goes, and only then opens and writes the file. done runs afterwards on
 * the event thread: it fires "completed" and shows a warning dialog if the background work threw.
 */
package genoa.io;

import com.general.utils.Log;

import genoa.app.GenoaApp;
import genoa.app.model.SeqEntry;

import java.awt.Toolkit;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.biojava.bio.seq.DNATools;
import org.biojava.bio.seq.Feature;
import org.biojava.bio.symbol.IllegalSymbolException;
import org.biojava.bio.symbol.SymbolList;
import org.biojava.ontology.InvalidTermException;
import org.biojava.utils.ChangeVetoException;
import org.biojavax.Namespace;
import org.biojavax.RankedDocRef;
import org.biojavax.RichObjectFactory;
import org.biojavax.SimpleComment;
import org.biojavax.SimpleRichAnnotation;
import org.biojavax.bio.seq.RichFeature;
import org.biojavax.bio.seq.RichSequence;
import org.biojavax.bio.seq.SimpleRichFeature;
import org.biojavax.bio.seq.SimpleRichSequence;
import org.biojavax.bio.taxa.NCBITaxon;

/**
 * 用于在保存Genoa项目时完成EntryModel中的数据到新的GenBank/EMBL genome表的映射.
 *
 */
public class GenomeComposer extends SwingWorker<Object, Void>{

	/**
	 * Output target; opened in doInBackground once the sequence is built, which truncates any
	 * existing file of that name.
	 */
	private File seqFile = null;
	
	/**
	 * Counts features built so far. An entry whose feature cannot be created is not counted, so
	 * progress then stays below 100.
	 */
	private int entryNo = 0;
	
	/**
	 * Progress divisor, replaced in the constructor by the entry count. When the vector is empty
	 * the feature loop never runs, so a zero total is never divided by.
	 */
	private int entryTotal = 1000;
	
	private Properties seqProp = null;
	
	private Vector<SeqEntry> repo = null;
	
	private PrintStream ps = null;
	
	public GenomeComposer(File file)
	{
		seqFile = file;
		
		seqProp = GenoaApp.mainModel.getSeqPropertyModel();
		
		repo = GenoaApp.mainModel.getEntryHxVector();
		entryTotal = repo.size();
	}
	
	/**
	 * Main task. Executed in background thread.
	 */
	@Override
	protected Object doInBackground() throws Exception {
	    
		// Initialize progress property.
	    setProgress(0);
	    
		SymbolList dna = null;
        try {
			// The sequence text becomes a DNA symbol list. Any character outside the DNA alphabet
			// raises IllegalSymbolException.
			dna = DNATools.createDNA(seqProp.get("sequence").toString());
		} 
        catch (IllegalSymbolException e) 
        {
			e.printStackTrace();
			// the save stops here, before the file is opened, and done() tells why
			throw e;
		}
        
        Namespace ns = RichObjectFactory.getDefaultNamespace();

        // The keys sequence, name, accession, version and seqVersion, and rankedDocRefs below, are
        // read with no presence check, so the model must hold all of them. version and seqVersion
        // are parsed from their string form, so a stored Integer 2 and the string "2" give the
        // same result.
        RichSequence seq = new SimpleRichSequence(ns, 
        		seqProp.get("name").toString(), 
        		seqProp.get("accession").toString(), 
        		Integer.parseInt(seqProp.get("version").toString()), 
        		dna, 
        		Double.parseDouble(seqProp.get("seqVersion").toString()));
        
        if(seqProp.containsKey("identifier"))
        	seq.setIdentifier(seqProp.get("identifier").toString());
        
        if(seqProp.containsKey("division"))
        	seq.setDivision(seqProp.getProperty("division"));
        
        // The cast needs a Boolean object, such as an autoboxed boolean. A string "true" would
        // fail with ClassCastException.
        if(seqProp.containsKey("circular"))
        	seq.setCircular((Boolean) seqProp.get("circular"));
        
        if(seqProp.containsKey("description"))
        	seq.setDescription(seqProp.get("description").toString());
        
        if(seqProp.containsKey("taxon"))
        	seq.setTaxon((NCBITaxon)seqProp.get("taxon"));
        
        for(Object t : (Set)seqProp.get("rankedDocRefs"))
        	seq.addRankedDocRef((RankedDocRef)t);
        
		// comments
        SimpleComment commt1 = new SimpleComment("commentA", 1);
        SimpleComment commt2 = new SimpleComment("commentB", 1);
        SimpleComment commt3 = new SimpleComment("commentC", 1);

        seq.addComment(commt1);
        seq.addComment(commt2);
        seq.addComment(commt3);
        
        // Cross ref. Do the mapping.
        TreeSet<Feature> featureSet = new TreeSet<Feature>();
        
        for(SeqEntry s : repo)
        {
        	// Each entry becomes a feature template. Location and type come from the entry's
        	// getters, and the source is fixed to GENBANK for every feature.
        	RichFeature.Template temp = new RichFeature.Template();
            temp.location = s.getLocation();
            temp.type = s.getType();
            temp.source = "GENBANK";
            
            // Cross references start empty; none are carried over from the entry.
            HashSet rc = new HashSet();
            temp.rankedCrossRefs = rc;
            
            // Annotation mapping
            SimpleRichAnnotation simRAnno = new SimpleRichAnnotation();
            for(String key : s.keySet())
            {
            	// A key whose value is null adds no annotation property.
            	if(s.get(key) == null)
            			continue;
            	// These are bookkeeping columns rather than qualifiers. Type and location already
            	// sit on the template, and GenomeRetriever derives frame, location_str and the "#"
            	// row number on load, so they are kept out of the annotation. Matching ignores
            	// case except for "#".
            	if(key.equalsIgnoreCase("type") || 
            	   key.equalsIgnoreCase("location") || 
            	   key.equalsIgnoreCase("location_str") || 
            	   key.equalsIgnoreCase("frame") || 
            	   key.equals("#"))
            		continue;
            	
            	simRAnno.setProperty(key, s.get(key));
            }
            
            temp.annotation = simRAnno;
            
            SimpleRichFeature simRF = null;
			try {
				simRF = new SimpleRichFeature(seq, temp);
				this.entryNo += 1;
		        // Multiplying before dividing keeps the integer result meaningful. With 250
		        // entries, the 50th gives 100*50/250 = 20, whereas 50/250*100 would give 0.
		        setProgress(100*entryNo/entryTotal);
				// TreeSet orders features by compareTo, so two features that compare equal keep
				// only the first.
				featureSet.add(simRF);
			} catch (ChangeVetoException e1) {
				// A feature that cannot be built is only logged. The entry is dropped from the
				// output and the loop goes on.
				e1.printStackTrace();
			} catch (InvalidTermException e1) {
				e1.printStackTrace();
			}
        }
        
        // The whole feature set is handed to the sequence in one step, once every feature exists.
        seq.setFeatureSet(featureSet);
        
		// The file is opened, and so truncated, only once the sequence is built.
		try {
			this.ps = new PrintStream(new FileOutputStream(seqFile));
		} 
		catch (IOException e) 
		{
			Log.out("error when writting the file!");			
			throw e;
		}
		
        try {
	            		
			// The writer gets the same default namespace the sequence was created in.
			RichSequence.IOTools.writeGenbank(ps, seq, ns);
			Log.out("complete--------");
			
			// flush the Printstream
			ps.flush();
		} 
        catch (IOException e) 
        {
			Log.out("Failed in writing into file");
			throw e;
		}
        finally
        {
			// closed whether the write succeeded or not
			ps.close();
		}

		return null ;
	}

	/*
	 * Executed in event dispatching thread
	 */
	@Override
	public void done() 
	{
	    // The beep and the "completed" event happen on success and on failure alike, so listeners
	    // such as SaveGBKFile remove the progress view either way.
	    Toolkit.getDefaultToolkit().beep();
		this.firePropertyChange("completed", false, true);
		// A save that failed is told, not passed off as done.
		try {
			get();
		} catch (Exception e) {
			// get does not block here because done runs only after doInBackground has ended. An
			// exception thrown there arrives wrapped, and getCause gives the original one for the
			// dialog.
			JOptionPane.showMessageDialog(GenoaApp.mainFrame, "Failed in saving " + seqFile.getName() + "\n" + e.getCause(),
					"Save failed", JOptionPane.WARNING_MESSAGE);
		}
	}
	
}
