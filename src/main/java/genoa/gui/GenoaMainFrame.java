/*
 * Builds the program's main window: a menu bar, an icon toolbar, a status panel at the bottom and
 * a central tabbed pane with WorkBench, Marker and Draw tabs. Each of those panels is created
 * lazily together with a view manager that wraps it, and the public getters hand the managers out
 * so other code can place views in them. The constructor runs initialize, which reaches every
 * panel getter through getMainContentPane, so all four view managers exist once construction
 * returns; the Marker manager starts with a MarkerTableView. Every menu and toolbar entry is an
 * action obtained from ActionFactory.
 */
package genoa.gui;

import com.general.ProgramInfo;

import genoa.gui.actions.ActionFactory;
import genoa.gui.view.MarkerTableView;
import genoa.gui.viewmanager.JPanelViewManager;
import genoa.gui.viewmanager.JTabbedPanelViewManager;
import genoa.io.IconRepository;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;

public class GenoaMainFrame extends JFrame {

    private static final long serialVersionUID = 1L;
    private JPanel mainContentPane = null;
    private JMenuBar mainMenuBar = null;
    private JMenu fileMenu = null;
    private JMenu editMenu = null;
    private JMenu helpMenu = null;
    private JMenuItem cutMenuItem = null;
    private JMenuItem copyMenuItem = null;
    private JMenuItem pasteMenuItem = null;
    private JToolBar mainIconToolBar = null;
    private JPanel statusPanel = null;
    private JPanelViewManager statusPanelVM = null;
    private JTabbedPane mainTabbedPane = null;
    
    private JPanel workBenchPanel = null;
    private JTabbedPanelViewManager workBenchPanelVM = null;
    
    //Main Menu items
    private JMenu analysisMenu = null;
    /**
     * Panel for drawing circular/linear genomes
     */
    private JPanel drawPanel = null;
    private JTabbedPanelViewManager drawPanelVM = null;
    public static DrawGenomeCanvas genomeCanvas = null;

    public static MarkerTableView markerTableView=null;

    /**
     * Null until getStatusPanel has run; the constructor runs it through getMainContentPane.
     */
    public final JPanelViewManager getStatusPanelVM() {
        return statusPanelVM;
    }

    /**
     * Created together with the WorkBench panel in getWorkBenchPanel.
     */
    public final JTabbedPanelViewManager getWorkBenchPanelVM() {
        return workBenchPanelVM;
    }

    /**
     * Created together with the Draw panel on the first call to getDrawPanel.
     */
    public final JTabbedPanelViewManager getDrawPanelVM() {
        return drawPanelVM;
    }
    /**
    * Returns the marker view manager
    *
    * @return JTabbedPanelViewManager
    */
    public final JTabbedPanelViewManager getMarkerPanelViewManager(){
        // Created in getMarkerPanel together with the panel, and already holding one
        // MarkerTableView.
        return markerPanelVM;
    }
    /**
     * Returns this frame
     * 
     * @return javax.swing.JFrame
     */
    public final JFrame getMainFrame() {
        // Returns the same object as this, typed as JFrame.
        return this;
    }

    public GenoaMainFrame() {
        super();
        initialize();
    }

    /**
     * Public and not assigned anywhere in this class, so it stays null unless other code sets it.
     */
    public WbCategorySetFrame categorySetFrame = null;

    /**
     * This method initializes this
     * 
     * @return void
     */
    private void initialize() {
        // Closing this window ends the whole application, not just the frame.
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        this.setJMenuBar(getMainMenuBar());
        // setSize gives a 400 by 300 frame until it is packed; pack would then use the preferred
        // size taken from ProgramInfo.
        this.setSize(400, 300);
        this.setPreferredSize(new Dimension(ProgramInfo.mainFrmWidth, ProgramInfo.mainFrmHeight));
        // Building the content pane here also creates the status, WorkBench, Marker and Draw view
        // managers.
        this.setContentPane(getMainContentPane());
        this.setTitle(ProgramInfo.PROGRAM_LONG_NAME + " Ver. " + ProgramInfo.PROGRAM_VERSION);
        this.setIconImage(IconRepository.PROGRAM_ICON.getImage());
    }

    /**
     * This method initializes mainContentPane
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getMainContentPane() {
        if (mainContentPane == null) {
            mainContentPane = new JPanel();
            mainContentPane.setLayout(new BorderLayout());
            // Toolbar on top, status panel at the bottom and the tabbed pane filling the centre.
            mainContentPane.add(getMainIconToolBar(), BorderLayout.NORTH);
            mainContentPane.add(getStatusPanel(), BorderLayout.SOUTH);
            mainContentPane.add(getMainTabbedPane(), BorderLayout.CENTER);
        }
        return mainContentPane;
    }

    /**
     * This method initializes mainTabbedPane
     * 
     * @return javax.swing.JTabbedPane
     */
    public JTabbedPane getMainTabbedPane() {
        if (mainTabbedPane == null) {
            mainTabbedPane = new JTabbedPane();
        }
        // The tabs are added in WorkBench, Marker, Draw order, which gives them indices 0, 1 and
        // 2.
        mainTabbedPane.addTab("WorkBench", getWorkBenchPanel());
        mainTabbedPane.addTab("Marker", getMarkerPanel());
        mainTabbedPane.addTab("Draw", getDrawPanel());
        return mainTabbedPane;
    }

    private JPanel markerPanel;
    private JTabbedPanelViewManager markerPanelVM;

    private JPanel getMarkerPanel() {
        if (markerPanel == null) {
            markerPanel = new JPanel();
            // The manager is created only here, so markerPanelVM stays null until this getter
            // first runs.
            markerPanelVM = new JTabbedPanelViewManager(markerPanel);
            markerPanelVM.addView(new MarkerTableView());
        }
        return markerPanel;
    }

    /**
     * This method initializes workBenchPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getWorkBenchPanel() {
        if (workBenchPanel == null) {
            workBenchPanel = new JPanel();
            workBenchPanelVM = new JTabbedPanelViewManager(workBenchPanel);
        }
        return workBenchPanel;
    }

    /**
     * This method initializes drawPanel
     * 
     * @return javax.swing.JPanel
     */
    public JPanel getDrawPanel() {
        if (drawPanel == null) {
            drawPanel = new JPanel();
            drawPanelVM = new JTabbedPanelViewManager(drawPanel);
        }
        return drawPanel;
    }

    /**
     * This method initializes statusPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getStatusPanel() {
        if (statusPanel == null) {
            statusPanel = new JPanel();
            statusPanelVM = new JPanelViewManager(statusPanel);
        }
        return statusPanel;
    }

    /**
     * This method initializes mainIconToolBar
     * 
     * @return javax.swing.JToolBar
     */
    private JToolBar getMainIconToolBar() {
        if (mainIconToolBar == null) {
            mainIconToolBar = new JToolBar();
            // File open and save, picture saving, genome drawing, statistics, about and exit are
            // offered here as well as in the menus; each add makes its own ActionFactory call.
            mainIconToolBar.add(ActionFactory.createFileOpenAction());
            mainIconToolBar.add(ActionFactory.createFileSaveAction());
            mainIconToolBar.add(ActionFactory.createSavePictureAction());
            mainIconToolBar.add(ActionFactory.createDrawGenomeAction());
            mainIconToolBar.add(ActionFactory.createStatisticAction());
            mainIconToolBar.add(ActionFactory.createAboutAction());
            mainIconToolBar.add(ActionFactory.createExitAction());
        }
        return mainIconToolBar;
    }

    /**
     * This method initializes mainMenuBar
     * 
     * @return javax.swing.JMenuBar
     */
    private JMenuBar getMainMenuBar() {
        if (mainMenuBar == null) {
            mainMenuBar = new JMenuBar();
            // Menus appear left to right as File, Analysis, Tool and Help.
            mainMenuBar.add(getFileMenu());
            mainMenuBar.add(getAnalysisMenu());
            mainMenuBar.add(getToolMenu());
            mainMenuBar.add(getHelpMenu());
        }
        return mainMenuBar;
    }
    private JMenu toolMenu;

    private JMenu getToolMenu() {
        if (toolMenu == null) {
            toolMenu = new JMenu();
            toolMenu.setText("Tool");
            // Tool holds the format conversion and extraction actions, including proteome
            // extraction.
            toolMenu.add(ActionFactory.createSeqFormatConversionAction());
            toolMenu.add(ActionFactory.createFeatureExtractionAction());
            toolMenu.add(ActionFactory.createProteomeExtractionAction());
            toolMenu.add(ActionFactory.createConvertGFF2GBKAction());
        }
        return toolMenu;
    }

    private JMenu getFileMenu() {
        if (fileMenu == null) {
            fileMenu = new JMenu();
            fileMenu.setText("File");
            fileMenu.add(ActionFactory.createFileOpenAction());
            fileMenu.add(ActionFactory.createFileSaveAction());
            fileMenu.add(ActionFactory.createSavePictureAction());
            // File also offers creating a new genome, which the toolbar does not.
            fileMenu.add(ActionFactory.createNewGenomeAction());
            fileMenu.add(ActionFactory.createExitAction());
        }
        return fileMenu;
    }

    private JMenu getAnalysisMenu() {
        if (analysisMenu == null) {
            analysisMenu = new JMenu();
            analysisMenu.setText("Analysis");
            // Analysis repeats the genome drawing and statistics entries from the toolbar.
            analysisMenu.add(ActionFactory.createDrawGenomeAction());
            analysisMenu.add(ActionFactory.createStatisticAction());
        }
        return analysisMenu;
    }

    private JMenu getHelpMenu() {
        if (helpMenu == null) {
            helpMenu = new JMenu();
            helpMenu.setText("Help");
            helpMenu.add(ActionFactory.createAboutAction());
        }
        return helpMenu;
    }
}
