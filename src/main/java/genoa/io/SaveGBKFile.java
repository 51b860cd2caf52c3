/*
 * Saves the current genome to a file. The constructor shows a progress view and starts a
 * GenomeComposer at once. When "completed" comes through that view, the view is removed. The
 * composer's own done reports any failure, so completed here has nothing to do.
 */
package genoa.io;

import com.general.utils.Log;

import genoa.app.GenoaApp;
import genoa.gui.view.ProgressView;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

/**
 * 实现保存EntryHxVector数据到新的GenBank/EMBL table文件。
 * 
 * <pre>
 * 主要功能有:
 * 1. 实现线程发布进度更新状态
 * 2. 生成新的GenBank/EMBL文件
 * 3. 完成新旧table data的映射
 * </pre>
 */
public class SaveGBKFile implements PropertyChangeListener
{
	private File seqFile;
	
	private ProgressView progressView = null;
	
	private GenomeComposer composer = null;
	
	public SaveGBKFile(String seqFileName)
	{
		this(new File(seqFileName));
	}
	
	public SaveGBKFile(File file)
	{
		seqFile = file;
		
		progressView = new ProgressView();
		progressView.setViewManager(GenoaApp.mainFrame.getStatusPanelVM());
		progressView.addPropertyChangeListener(this);
		GenoaApp.mainFrame.getStatusPanelVM().addView(progressView);
		
		composer = new GenomeComposer(seqFile);
		// The composer's events reach this object only by way of the progress view it listens to.
		composer.addPropertyChangeListener(progressView);
		composer.execute();
	}
	
	@Override
	public String toString()
	{
		return "Genome Sequence File Saver/Composer";
	}

	@Override
    public void propertyChange(PropertyChangeEvent evt) 
    {
         if ("completed" == evt.getPropertyName())
        {
        	GenoaApp.mainFrame.getStatusPanelVM().removeView(progressView);
        	Log.out(String.format("Composer Completed %d%% of task.\n", 100));
            completed();
        }
	}
	
	private void completed() 
	{}
}
