package genoa.app;

import com.general.utils.Log;

import genoa.app.exceptions.SequenceFileNotFoundException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.NoSuchElementException;

import javax.swing.JFileChooser;

import org.biojava.bio.BioException;
import org.biojava.bio.seq.DNATools;
import org.biojava.bio.symbol.IllegalAlphabetException;
import org.biojava.bio.symbol.SymbolList;
import org.biojava.ontology.InvalidTermException;
import org.biojava.utils.ChangeVetoException;
import org.biojavax.Namespace;
import org.biojavax.RichObjectFactory;
import org.biojavax.SimpleRichAnnotation;
import org.biojavax.bio.seq.RichFeature;
import org.biojavax.bio.seq.RichLocation;
import org.biojavax.bio.seq.RichSequence;
import org.biojavax.bio.seq.RichSequenceIterator;
import org.biojavax.bio.seq.SimplePosition;
import org.biojavax.bio.seq.SimpleRichFeature;
import org.biojavax.bio.seq.SimpleRichLocation;

/**
 * 
 * This application reads/parse the feature file (Gff format) and sequence file
 * and convert them into one Genbank file.
 * 
 *
 */
public class ConvertGFF2GBK {
	File gffF, nucF;
	/** saving file */
	private File savF;

	/**
	 * constructor
	 */
	public ConvertGFF2GBK() {
		// Each step runs only if the one before it succeeded, so cancelling any dialog ends the
		// conversion without writing anything.
		if(_init() && _loadGFF() && _loadNuc()) {
			_convert2GBK();
		}
	}

	/**
	 * load feature file
	 * @return is there any file selected
	 */
	public boolean _loadGFF() {
		JFileChooser jfc = new JFileChooser(GenoaApp.currentPath);
		jfc.setApproveButtonText("Load GFF");
		jfc.setDialogTitle("load feature file in GFF format");
		int result = jfc.showOpenDialog(GenoaApp.mainFrame);

		if(result == JFileChooser.APPROVE_OPTION) {
			gffF = jfc.getSelectedFile();
			// The next dialog opens where this file was chosen.
			GenoaApp.currentPath = gffF.getPath();
		} else { return false; }
		return true;
	}

	/**
	 * load saving file
	 * @return is there any file selected
	 */
	public boolean _saveGBK() {
		JFileChooser jfc = new JFileChooser(GenoaApp.currentPath);
		jfc.setApproveButtonText("Save Genbank");
		jfc.setDialogTitle("save feature file in a genbank format");
		int result = jfc.showSaveDialog(GenoaApp.mainFrame);

		if(result == JFileChooser.APPROVE_OPTION) {
			savF = jfc.getSelectedFile();
			GenoaApp.currentPath = savF.getPath();
		} else { return false; }
		return true;
	}

	/**
	 * load genome sequence, which is essential for GenBank format
	 * @return is there any file selected
	 */	
	public boolean _loadNuc() {
		JFileChooser jfc = new JFileChooser(GenoaApp.currentPath);
		jfc.setApproveButtonText("Load genome sequence");
		jfc.setDialogTitle("load genome nucleotide sequence in fasta format");
		int result = jfc.showOpenDialog(GenoaApp.mainFrame);

		if(result == JFileChooser.APPROVE_OPTION) {
			nucF = jfc.getSelectedFile();
			GenoaApp.currentPath = nucF.getPath();
		} else {
			return false;
		}
		return true;
	}

	/**
	 * convert GFF to GenBank, the main method
	 * @return whether the GFF is succesfully converted into GenBank
	 */
	public boolean _convert2GBK() {

		Namespace ns = RichObjectFactory.getDefaultNamespace();

		// biojava interface
		RichSequenceIterator seqI = null;

		// read in the sequence
		try {
			// Constructing SequenceFileNotFoundException shows its own dialog, so the failure is
			// reported even though it is not thrown.
			seqI = RichSequence.IOTools.readFile(nucF, ns);
		} catch (IOException ex) { new SequenceFileNotFoundException("Failed in opening "+nucF.getName()); return false; }

		// Only the first sequence in the file is used; an empty file ends the conversion.
		if(!seqI.hasNext()) return false;

		// everything ok. So far only the first one sequence will be processed.
		RichSequence seq = null;
		try {
			seq = seqI.nextRichSequence();
		} catch (NoSuchElementException ex) { ex.printStackTrace(); return false;
		} catch (BioException ex) { ex.printStackTrace(); return false;  }

		// read gff file
		BufferedReader br = null;
		try {
			FileReader fr = new FileReader(gffF); br = new BufferedReader(fr);
		} catch (FileNotFoundException e1) { e1.printStackTrace(); return false; }

		String record;
		try {
			// A bad number, an alphabet error or an out-of-range location stops reading but still
			// saves the features added so far. A read error aborts the conversion.
			while((record = br.readLine()) != null) {
				// ignore comment sentences
				if(record.startsWith("#")) {continue;}
				// split current feature information
				String r[] = record.split("\t");
				// The strand is column index 6, so lines with fewer than 7 tab-separated columns
				// are skipped.
				if(r.length < 7) { continue; }
				// create one feature
				RichFeature.Template temp = new RichFeature.Template(); 
				RichLocation.Strand strand = RichLocation.Strand.POSITIVE_STRAND;
				if(r[6].equals("-")) {
					strand = RichLocation.Strand.NEGATIVE_STRAND;
				}
				// GFF columns: 1 is source, 2 is type, 3 and 4 are start and end, 6 is strand. Any
				// strand other than "-" is treated as positive.
				temp.location = new SimpleRichLocation(new SimplePosition(Integer.parseInt(r[3])),new SimplePosition(Integer.parseInt(r[4])), 0, strand);
				temp.type = r[2];
				temp.source = r[1];

				// hashset is a tag set
				HashSet rankedCR = new HashSet();
				// Each feature gets its own empty cross-reference set.
				temp.rankedCrossRefs = rankedCR;

				// define an annotation
				SimpleRichAnnotation anno = new SimpleRichAnnotation();
				// Attributes are read only when all 9 columns are present. A pair is kept only if
				// it splits into exactly two parts on "=".
				if(r.length == 9) {
					String[] k =  r[8].split(";");
					boolean translated = false;
					for(String s: k) {
						String[] kv = s.split("=");
						if(kv.length == 2) {
							// The key is matched ignoring case, so an existing Translate or
							// translate value stops a translation from being computed.
							if(kv[0].equalsIgnoreCase("translate")) {
								translated = true;
							}
							// Quotes are stripped, so product="abc" is stored as abc.
							anno.setProperty(kv[0], kv[1].replaceAll("\"", ""));
						}
					}
					// CDS should have protein sequence
					if(r[2].equalsIgnoreCase("CDS") && !translated) {	
						SymbolList prot = null;
						// compute protein sequence for CDS if not already there
						if(r[6].equals("-")) {								
							// BioJava subList is 1-based and inclusive like GFF coordinates.
							// Minus-strand CDS are reverse-complemented before translation.
							prot = DNATools.toProtein(DNATools.reverseComplement(seq.subList(Integer.parseInt(r[3]), Integer.parseInt(r[4]))));
						} else {
							prot = DNATools.toProtein(seq.subList(Integer.parseInt(r[3]), Integer.parseInt(r[4])));
						}
						anno.setProperty("Translate", prot.seqString());
					}	
				}
				temp.annotation = anno;

				SimpleRichFeature sf = null;
				try {
					sf = new SimpleRichFeature(seq, temp);
					seq.getFeatureSet().add(sf);
				} catch (ChangeVetoException e) {
					e.printStackTrace();
					return false;
				} catch (InvalidTermException e) {
					e.printStackTrace();
					return false;
				}
			}

		} catch (IOException e) { e.printStackTrace(); return false;
		} catch (NumberFormatException e) { e.printStackTrace();
		} catch (IllegalAlphabetException e) { e.printStackTrace();
		} catch (IndexOutOfBoundsException e) { e.printStackTrace();
		} finally { try { br.close(); } catch (IOException e) { e.printStackTrace(); } }

		// The output file is chosen only after parsing, so cancelling here discards the parsed
		// features.
		if(!_saveGBK()) return false;

		PrintStream ps = null;
		try {
			// FileOutputStream overwrites an existing file.
			ps = new PrintStream(new FileOutputStream(savF));
		} catch (IOException e) { Log.out("error when writting the file!"); return false; } 
		try {
			RichSequence.IOTools.writeGenbank(ps, seq, ns);
			Log.out("welldone");
		} catch (IOException e) { Log.out("Failed in writing into file"); return false;
		} finally { ps.close(); }
		return true;
	}

	/**
	 * initialization
	 * @return whether initialized properly
	 */
	public boolean _init() {
		try {
			// These format classes are loaded first so that a missing biojavax library is reported
			// before any file dialog opens.
			Class.forName("org.biojavax.bio.seq.io.FastaFormat");
			Class.forName("org.biojavax.bio.seq.io.GenbankFormat");
		} catch(ClassNotFoundException cnfe) {
			new SequenceFileNotFoundException("Failed in loading the sequence file parser, biojavax libraray is incomplete");
			return false;
		}
		return true;
	}

	/**
	 * main method
	 * @param args arguments
	 */
	public static void main(String[] args) {
		new ConvertGFF2GBK();
	}
}
