/*
 * Static factory for the GUI actions. Every method builds a new action on each call, so two menus
 * asking for the same action get separate objects with their own state. The one exception is
 * DrawGenomeAction, which keeps its view in a static field that all its instances share.
 */
package genoa.gui.actions;

public class ActionFactory {
	/**
	 * Private and empty, so no instance can be made from outside the class.
	 */
	private ActionFactory(){
		
	}
	public static ConvertGFF2GBKAction createConvertGFF2GBKAction(){
		return new ConvertGFF2GBKAction();
	}
	
	public static NewGenomeAction createNewGenomeAction(){
		return new NewGenomeAction();
	}	

	public static FileOpenAction createFileOpenAction(){
		return new FileOpenAction();
	}
	
	public static FileSaveAction createFileSaveAction(){
		return new FileSaveAction();
	}	
	
	public static SavePictureAction createSavePictureAction(){
		return new SavePictureAction();
	}

	public static DrawGenomeAction createDrawGenomeAction(){
		return new DrawGenomeAction();
	}	
	
	public static ExitAction createExitAction(){
		return new ExitAction();
	}
	
	public static AboutAction createAboutAction(){
		return new AboutAction();
	}
	
	public static StatisticAction createStatisticAction(){
		return new StatisticAction();
	}		
	
	public static SeqFormatConversionAction createSeqFormatConversionAction(){
		return new SeqFormatConversionAction();
	}	
	
	public static FeatureExtractionAction createFeatureExtractionAction(){
		return new FeatureExtractionAction();
	}	
	
	public static ProteomeExtractionAction createProteomeExtractionAction(){
		return new ProteomeExtractionAction();
	}		
	
	public String toString(){         	
		return "a GUI operation factory containing static methods"; 	
	}    	  
}
