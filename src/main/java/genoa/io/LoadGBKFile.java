/*
 * Loads a sequence file into the application. Constructing a LoadGBKFile puts a progress view in
 * the status panel and starts a GenomeRetriever in the background. When "completed" arrives, the
 * progress view is removed and the retriever's result is checked. On success, the retriever's
 * collections become the main model and the workbench is rebuilt over them.
 */
package genoa.io;

import com.general.utils.Log;

import genoa.app.GenoaApp;
import genoa.gui.view.ProgressView;
import genoa.gui.view.WorkbenchView;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

/**
 * 加载GBK序列数据文件。
 * 
 * <pre>
 * 主要功能有:
 * 1. 加载GBK文件，实现线程发布进度更新状态
 * 2. 加载完成后初始化EntryModel数据模型，填充EntryModel
 * 3. 将GBK文件解析内容填充所有的数据模型
 * </pre>
 */
public class LoadGBKFile implements PropertyChangeListener
{
	private File seqFile;
	
	private ProgressView progressView = null;
	
	private WorkbenchView workbenchView = null;
	
	private GenomeRetriever retriever = null;
	
	public LoadGBKFile(String seqFileName)
	{
		this(new File(seqFileName));
	}
	
	public LoadGBKFile(File file)
	{
		seqFile = file;
	
		progressView = new ProgressView();
		progressView.setViewManager(GenoaApp.mainFrame.getStatusPanelVM());
		// The loader listens to the progress view, and the progress view listens to the retriever.
		// propertyChange acts only on the "completed" name.
		progressView.addPropertyChangeListener(this);
		GenoaApp.mainFrame.getStatusPanelVM().addView(progressView);
		
		retriever = new GenomeRetriever(seqFile);
		retriever.addPropertyChangeListener(progressView);
		// The task starts only after both listeners are attached, so none of its events come too
		// early.
		retriever.execute();
	
	}
	
	@Override
	public String toString()
	{
		return "Genome Sequence File Loader";
	}
	
	@Override
    public void propertyChange(PropertyChangeEvent evt) 
    {
         if ("completed" == evt.getPropertyName())
        {
        	GenoaApp.mainFrame.getStatusPanelVM().removeView(progressView);
        	Log.out(String.format("Loader Completed %d%% of task.\n", 100));
            completed();
        }
	}
	
	private void completed() 
	{
		// A file that could not be read or parsed leaves the open genome as it is; the retriever
		// has already told the user why.
		try {
			retriever.get();
		} catch (Exception e) {
			return;
		}

		// create data model hub
		GenoaApp.mainModel.createGenoaModel(retriever.getRepository(), retriever.getTagSet(), retriever.getSeqProperty());
		
		if(workbenchView != null)
		{
			GenoaApp.mainFrame.getWorkBenchPanelVM().removeView(workbenchView);
		}
		
		// Every workbench view is cleared, then a new one is built over the entry and tag models
		// that createGenoaModel produced.
		GenoaApp.mainFrame.getWorkBenchPanelVM().removeAllViews();
		workbenchView = new WorkbenchView(GenoaApp.mainModel.getEntryModel(), GenoaApp.mainModel.getTagsModel());
		GenoaApp.mainFrame.getWorkBenchPanelVM().addView(workbenchView);
	}
	
}
