/*
 * Action that opens the statistics tool by constructing StatisticApp; the constructor sets its
 * label, tooltip, mnemonic S and icons.
 */
package genoa.gui.actions;

import genoa.app.StatisticApp;
import genoa.io.IconRepository;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class StatisticAction extends AbstractAction {
	private static final long serialVersionUID = 363098106777619073L;
	private static final String ToolTip = "Statistics - Description";
	private static final String name = "Statistics";

	public StatisticAction(){
		
		putValue(AbstractAction.NAME, name);
	    putValue(AbstractAction.SHORT_DESCRIPTION, ToolTip);	
	    putValue(AbstractAction.MNEMONIC_KEY, new Integer('S'));
		putValue(AbstractAction.SMALL_ICON, IconRepository.SMALL_STATISTIC_ICON);
		putValue(AbstractAction.LARGE_ICON_KEY, IconRepository.LARGE_STATISTIC_ICON);	
	}

	public void actionPerformed(ActionEvent evt) {		
		// The StatisticApp object is not kept, so each click builds a fresh one and this action
		// holds nothing between clicks.
		new StatisticApp();		
	}
}
