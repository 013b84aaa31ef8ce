/*
 * Wraps the Swing file chooser so that saving adds the current filter's extension, asks before
 * overwriting an existing file or, when enabled, offers to append, and remembers the dialog size
 * across instances. Filters are built from pairs of extension and description and kept in
 * mFileFilters, whose order defines a numeric file format counted from the end of the array, so
 * setFileFormat and getFileFormat are inverses. After approval, callers read
 * getSelectedFileWithExt and getAppend for the outcome.
 */
package ixvevo.plots.ui;

import java.awt.Dimension;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public final class MScanPlotFileChooser extends JFileChooser {
	
	/**
	 * Shared by all instances: written from the current size whenever a dialog is cancelled or
	 * approved, and applied as the preferred size by new choosers once both differ from -1.
	 */
	private static int mSizeX = -1;
	private static int mSizeY = -1;
	
	private File mSelectedFile = null;
	private boolean mAppendOption = false;
	private boolean mAppend = false;
	
	/**
	 * Format number n maps to index length - n - 1, so the last element is format 0.
	 */
	private MScanPlotFileFilter[] mFileFilters = null;

	public MScanPlotFileChooser(String currentDir){
		
		this(currentDir, false);
	}
	
	public MScanPlotFileChooser(String currentDir, String fileName){
	
		this(currentDir, false);
		setSelectedFile(new File(fileName));
	}
	
	public MScanPlotFileChooser(String currentDir, boolean appendOption){
		
		super(currentDir);
		
		mAppendOption = appendOption;
		if(mSizeX != -1 && mSizeY != -1){
			setPreferredSize(new Dimension(mSizeX, mSizeY));
		}
	}
	
	public void setAppendOption(boolean appendOption){
		
		mAppendOption = appendOption;
	}
	
	public boolean getAppend(){
		
		return mAppend;
	}
	
	public File getSelectedFileWithExt(){
		
		return mSelectedFile;
	}
	
	public void setFileFilters(String[][] fileFormats){
	
		mFileFilters = new MScanPlotFileFilter[fileFormats.length];
		
		for(int i = 0; i < mFileFilters.length; i++){
    		mFileFilters[i] = new MScanPlotFileFilter(fileFormats[i][0], fileFormats[i][1], true);
    		// Each new filter becomes current, so the last pair ends selected.
    		setFileFilter(mFileFilters[i]);
		}
	}
	
	public void setFileFilter(String[] fileFormat){
		
		MScanPlotFileFilter[] fileFilters = null;
		
		if(mFileFilters != null){
			fileFilters = new MScanPlotFileFilter[mFileFilters.length + 1];
			for(int i = 0; i < mFileFilters.length; i++){
	    		fileFilters[i] = mFileFilters[i];
			}
		} else {
			fileFilters = new MScanPlotFileFilter[1];
		}
		
		// Appended at the end, the new filter becomes format 0 and the current filter.
		fileFilters[fileFilters.length-1] = new MScanPlotFileFilter(fileFormat[0], fileFormat[1], true);
		setFileFilter(fileFilters[fileFilters.length-1]);
		
		mFileFilters = fileFilters;
	}
	
	public void addFileFilter(String[] fileFormat){
		
		MScanPlotFileFilter[] fileFilters = null;
		
		if(mFileFilters != null){
			for(int i = 0; i < mFileFilters.length; i++){
				// Existing filters are taken off the choosable list and set again after the new
				// one, which goes first; the previous last filter thus ends current and keeps
				// format 0, while the new filter gets the highest number.
				removeChoosableFileFilter(mFileFilters[i]);
			}
			
			fileFilters = new MScanPlotFileFilter[mFileFilters.length + 1];
			for(int i = 0; i < mFileFilters.length; i++){
				fileFilters[i+1] = mFileFilters[i];
			}
		} else {
			fileFilters = new MScanPlotFileFilter[1];
		}
		fileFilters[0] = new MScanPlotFileFilter(fileFormat[0], fileFormat[1], true);
		
		for(int i = 0; i < fileFilters.length; i++){
    		setFileFilter(fileFilters[i]);
		}
		mFileFilters = fileFilters;
	}
	
	public void setFileFormat(int fileFormat){
		
		if(fileFormat < mFileFilters.length){
			// With three filters, format 0 picks index 2 and format 2 picks index 0; a value not
			// below the length is ignored.
			setFileFilter(mFileFilters[mFileFilters.length-fileFormat-1]);
		}
	}
	
	public int getFileFormat(){
		
		int fileFormat = -1;
		
		// Returns -1 with no filters, when the current filter's description is all files in any
		// case, or when no stored filter matches; the filter class does not override equals, so
		// the match is by identity.
		if(mFileFilters != null && !getFileFilter().getDescription().toLowerCase().equals("all files")){
			for(int i = 0; i < mFileFilters.length; i++){
				if(((MScanPlotFileFilter)getFileFilter()).equals(mFileFilters[i])){
					fileFormat = mFileFilters.length - i - 1;
					break;
				}
			}
		}
		return fileFormat;
	}

	@Override
    public void cancelSelection(){
		
		mSizeX = getSize().width;
		mSizeY = getSize().height;

		super.cancelSelection();
	}
	
	@Override
	public void approveSelection() {
		
		File file = null;
		MScanPlotFileFilter fileFilter = null;
		int selectedOption = 0;
		
		// Only save dialogs adjust the name or check for an existing file; otherwise mSelectedFile
		// is left unchanged.
		if(getDialogType() == JFileChooser.SAVE_DIALOG){
			file = super.getSelectedFile();
			if(getFileFilter() instanceof MScanPlotFileFilter){
				fileFilter = (MScanPlotFileFilter)getFileFilter();
				// With extension .csv, data becomes data.csv, while DATA.CSV is kept because the
				// check ignores case.
				if(!file.getPath().toUpperCase().endsWith(fileFilter.mExtensions[0].toUpperCase())){
					file = new File(file.getPath() + fileFilter.mExtensions[0]);
				}
			}
			if(getFileSelectionMode() != DIRECTORIES_ONLY){
				if(file.exists()){
					if(!mAppendOption){
						if(JOptionPane.showConfirmDialog(this, 
								"The file " + file.getName()+" already exists!\n" +
								"Do you want to replace it?", getDialogTitle(), 
								JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE ) != 
							JOptionPane.YES_OPTION ){
							// Returning without calling super keeps the dialog open for another
							// choice.
							return;
						}
					} else {

						// The buttons map to YES, NO and CANCEL by position, so Append arrives as
						// NO_OPTION; closing the window is handled like Cancel.
						if((selectedOption = JOptionPane.showOptionDialog(this, 
								"The file " + file.getName()+" already exists!", 
								getDialogTitle(), JOptionPane.YES_NO_CANCEL_OPTION, 
								JOptionPane.WARNING_MESSAGE, null, 
								new String[]{"Overwrite", "Append", "Cancel"}, "Cancel")) == 
									JOptionPane.CANCEL_OPTION || selectedOption == JOptionPane.CLOSED_OPTION){
							return;
						} else if(selectedOption == JOptionPane.NO_OPTION){
							mAppend = true;
						}
					}
				}
			}
			mSelectedFile = file;
		}
		mSizeX = getSize().width;
		mSizeY = getSize().height;
		super.approveSelection();
	}
}
