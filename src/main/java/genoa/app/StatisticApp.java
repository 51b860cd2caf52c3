package genoa.app;

import com.general.utils.GUIutils;

import genoa.gui.StatisticFrame;

import javax.swing.JOptionPane;

/**
 * 
 * For the main sequence loaded currently, display some statistic values of this feature.
 * 
 *
 */
public class StatisticApp
{
	/**
	 * default constructor
	 */
	public StatisticApp() {

		// null model
		if(GenoaApp.mainModel == null) return;
		
		// no sequence file
		if(GenoaApp.mainModel.getSeqPropertyModel() == null) return;
		if(!GenoaApp.mainModel.getSeqPropertyModel().containsKey("sequence")) return;
		if(GenoaApp.mainModel.getSeqPropertyModel().get("sequence").toString().length()==0) return;
		
		// The default range is the whole sequence, for example 1..5000 for a sequence of length
		// 5000.
		int start=1, end = GenoaApp.mainModel.getSeqPropertyModel().get("sequence").toString().length();
		
		String range = JOptionPane.showInputDialog("please input the sequence range of interests, e.g., 1..30000," +
				" the default value is for the whole genome range", start+".."+end);
		if(range == null || range.trim().length() == 0) return;
		// Spaces are removed so that "1 .. 30000" splits like "1..30000".
		range = range.trim().replaceAll(" ", "");
		String u[] = range.split("\\.\\.");
		// ignore input that is not of the form start..end
		if(u.length < 2) return;
		int startpos, endpos;
		try {
			startpos = Integer.parseInt(u[0]);
			endpos = Integer.parseInt(u[1]);
		} catch (NumberFormatException e) { return; }
		// The range must span at least 100 positions: 1..100 is rejected and 1..101 is accepted.
		if(startpos > endpos -100) return;
		
		if(startpos < 1) start = 1; else start = startpos;
		// An end beyond the sequence length keeps the full length.
		if(endpos < end && endpos >= startpos + 100) end = endpos;
		// A start beyond the sequence end is ignored like any other bad range.
		if(start > end) return;
		
		StatisticFrame statFrm = new StatisticFrame(start, end);
		statFrm.setLocation(GUIutils.getPointForCentering(statFrm, true));
		statFrm.setVisible(true);
	}
}
