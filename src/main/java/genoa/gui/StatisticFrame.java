/*
 * Shows base statistics for a 1-based, inclusive range start..end of the sequence held in the
 * app's sequence property model, in a frame with two chart tabs. The first tab is a 3D pie of A,
 * T/U, C, G and other-base counts; the second is a line chart of GC percent over a sliding window.
 * Both datasets are built once, when initialize first asks for the content pane. Each one reads
 * the sequence string again, so the range must lie within that string.
 */
package genoa.gui;

import genoa.app.GenoaApp;
import genoa.io.IconRepository;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.PiePlot3D;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;
import org.jfree.data.xy.XYDataset;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

public class StatisticFrame extends JFrame{

	private JPanel mainContentPane = null;
	/**
	 * 1-based first base and inclusive last base of the range; both are fixed at construction.
	 */
	private int start = 0;
	private int end = 0;
	
	public StatisticFrame(int start, int end){		
		super();
		this.start = start;
		this.end = end;
		initialize();
	}

	private void initialize() {
		this.setSize(600, 400);
		this.setContentPane(getMainContentPane());
		this.setTitle("Statistic");
		this.setIconImage(IconRepository.LARGE_STATISTIC_ICON.getImage());
	}

	private JPanel getMainContentPane() {
		if(mainContentPane == null){
			mainContentPane = new JPanel();
			mainContentPane.setLayout(new BorderLayout());
			
			JTabbedPane tabbedPane = new JTabbedPane();
			mainContentPane.add(tabbedPane, BorderLayout.CENTER);
			
			//statistic chart
			JFreeChart jfreechart = createChart(getStatisticPieDataSet());
			tabbedPane.addTab("Base Pie", new ChartPanel(jfreechart));
						
			// createGCPercentData returns an XYDataset, so overload resolution picks the static XY
			// createChart here, not the pie one.
			JFreeChart jfreechartGC = createChart(createGCPercentData());
			tabbedPane.addTab("GC Percent", new ChartPanel(jfreechartGC));

		}
		return mainContentPane;
	}

	private DefaultPieDataset getStatisticPieDataSet(){
		String seq = GenoaApp.mainModel.getSeqPropertyModel().get("sequence").toString();
		
		// Converts the 1-based inclusive range to a 0-based half-open one: start 3, end 5 reads
		// indexes 2, 3 and 4, i.e. three bases.
		int startPos = start - 1;
		int endPos = end;
		
		int Achar = 0;
		int Tchar = 0;
		int Cchar = 0;
		int Gchar = 0;
		int Nchar = 0;
		String oneChar = "";
		
		for(int i = startPos; i < endPos; i++){
			// Bases are lower-cased, so case does not matter; U is counted with T, and anything
			// else, such as N, goes to Other.
			oneChar = seq.substring(i, i+1).toLowerCase();
			if(oneChar.equals("c")) {
				Cchar++;
			}else if(oneChar.equals("g")){
				Gchar++;
			}else if(oneChar.equals("a")){
				Achar++;
			}else if(oneChar.equals("t") || oneChar.equals("u")){
				Tchar++;
			}else {
				Nchar++;
			}
		}
		
		// Only bases that occur get a slice, so a range of only A, C and G shows three slices; a
		// range with end below start yields an empty dataset, and the chart shows its no-data
		// message.
		DefaultPieDataset dataSet = new DefaultPieDataset();
		if(Achar > 0){
			dataSet.setValue("A", Achar);
		}
		if(Tchar > 0){
			dataSet.setValue("T", Tchar);
		}
		if(Cchar > 0){
			dataSet.setValue("C", Cchar);
		}
		if(Gchar > 0){
			dataSet.setValue("G", Gchar);
		}
		if(Nchar > 0){
			dataSet.setValue("Other", Nchar);
		}
		return dataSet;
	}
	
	/**
	 * Starts a Rotator on the plot, then formats labels as name=count(percent) with two decimals,
	 * e.g. A=30(25.00%) when 30 of 120 bases are A.
	 */
	public JFreeChart createChart(PieDataset piedataset){
		JFreeChart jfreechart = ChartFactory.createPieChart3D("Bases Percent", piedataset, true, true, true);
		Rotator rotator = new Rotator((PiePlot3D)jfreechart.getPlot());
		rotator.start();
		PiePlot3D pieplot3d = (PiePlot3D)jfreechart.getPlot();
		pieplot3d.setStartAngle(275D);
		pieplot3d.setForegroundAlpha(0.85F);
		pieplot3d.setOutlineVisible(true);
		pieplot3d.setLabelGenerator(new StandardPieSectionLabelGenerator("{0}: ({1}, {2})"));
		pieplot3d.setLabelGenerator(new StandardPieSectionLabelGenerator("{0}={1}({2})", NumberFormat.getNumberInstance(), new DecimalFormat("0.00%")));
		pieplot3d.setLegendLabelGenerator(new StandardPieSectionLabelGenerator("{0}={1}({2})"));
		pieplot3d.setLabelFont(new Font("SansSerif", Font.BOLD, 12));
		pieplot3d.setNoDataMessage("No data available");
		pieplot3d.setCircular(true);
		pieplot3d.setLabelGap(0.01D);
		return jfreechart;
	}
	
	private XYDataset createGCPercentData(){
		XYSeries gcPercentSeries = new XYSeries("GC Percent");
		
		String seq = GenoaApp.mainModel.getSeqPropertyModel().get("sequence").toString();
		
		// The window width comes from the absolute end position, not from the range length, so a
		// short range near the end of a long sequence still uses a wide window.
		int charLength = this.end;//end base
		int gcchar = 0;
		
		// sliding window width and sampling step for plotted points
		int slideEdge = charLength/100;
		if(slideEdge < 1) slideEdge = 1;
		// The window is end/100 bases wide, at least one, and a point is drawn every tenth of that
		// but no less than every second base: end 5000 gives a 50-base window sampled every 5 bases.
		int drawPointCount = slideEdge/10;
		if(drawPointCount < 2) drawPointCount = 2;
		
		String nowChar = "";
		// Each G or C is added as it enters, and once the window holds slideEdge bases from the
		// range's start the base slideEdge positions back is subtracted again.
		for(int i = this.start - 1; i < charLength; i++){
			nowChar = seq.substring(i, i+1).toLowerCase();
			if(nowChar.equals("g") || nowChar.equals("c")){
				gcchar++;
			}
			// No point is plotted until the window is full; with start 1 and slideEdge 50 the
			// first candidate is i = 50.
			if(i - slideEdge >= this.start - 1){
				if(seq.substring(i-slideEdge, i-slideEdge+1).equalsIgnoreCase("c") || 
						seq.substring(i-slideEdge, i-slideEdge+1).equalsIgnoreCase("g")){
					gcchar--;
				}
				// Sampling tests the 0-based absolute index, so points sit on multiples of
				// drawPointCount whatever the start is.
				if(i%drawPointCount == 0){
					// Integer division truncates: 17 G or C bases in a 60-base window plot as 28.
					gcPercentSeries.add(i, ((gcchar*100)/slideEdge));
				}
			}
		}
		XYSeriesCollection xyDataset= new XYSeriesCollection(gcPercentSeries);
		
		return xyDataset;
	}
	
	/**
	 * Zero domain margins make the curve run from edge to edge of the axis, and the legend line is
	 * drawn as an 8 by 6 rectangle centred on its point.
	 */
	private static JFreeChart createChart(XYDataset xyDataset) {
			JFreeChart jfreechart = ChartFactory.createXYLineChart("GCPercent", "Base","GC%", xyDataset, PlotOrientation.VERTICAL, true, true, false);
			XYPlot xyplot = (XYPlot)jfreechart.getPlot();
			xyplot.getDomainAxis().setLowerMargin(0D);
			xyplot.getDomainAxis().setUpperMargin(0D);
			XYLineAndShapeRenderer xylineandshaperenderer = (XYLineAndShapeRenderer)xyplot.getRenderer();
			xylineandshaperenderer.setLegendLine(new Rectangle2D.Double(-4D, -3D, 8D, 6D));
			return jfreechart;
	 }
}
