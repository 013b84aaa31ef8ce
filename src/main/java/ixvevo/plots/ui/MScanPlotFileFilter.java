/*
 * Accepts files whose names end with, start with or contain one of the given strings, ignoring
 * case, and decides separately whether directories are shown. The chooser in the same package
 * reads the first string as the extension it adds when saving.
 */
package ixvevo.plots.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class MScanPlotFileFilter extends FileFilter {
	
	public static final int TYPE_END = 0;
	public static final int TYPE_START = 1;
	public static final int TYPE_CONTAINS = 2;
	
	protected String[] mExtensions = null;
	protected String mDescription = null;
	protected boolean mShowDirectories = true;
	protected int mType = TYPE_END;
	
   //Creates a file filter for file names ending with the given extension. 
    public MScanPlotFileFilter(String extension, String description, boolean showDirectories){
    	
    	// With a null extension the constructor returns early, leaving the description null and
    	// directories shown.
    	if(extension != null){
        	mExtensions = new String[1];
        	mExtensions[0] = extension;  		
    	} else {
    		return;
    	}
        mDescription = description;
        mShowDirectories = showDirectories;
        mType = TYPE_END;
    }
    
    public MScanPlotFileFilter(String extension, String description, boolean showDirectories, int type){
    	
    	if(extension != null){
        	mExtensions = new String[1];
        	mExtensions[0] = extension;
    	} else {
    		return;
    	}
        mDescription = description;
        mShowDirectories = showDirectories;
        mType = type;
    }

    public MScanPlotFileFilter(String[] extensions, String description, boolean showDirectories){
    	
    	// The array is copied element by element; this constructor leaves the match type at
    	// TYPE_END.
    	if(extensions != null && extensions.length != 0){
    		mExtensions = new String[extensions.length];
	    	for(int i = 0; i < extensions.length; i++){
	    		mExtensions[i] = extensions[i];
	    	}
    	} else {
    		return;
    	}
        mDescription = description;
        mShowDirectories = showDirectories;
    }

    @Override
    public boolean accept(File file){
    	
    	if(file != null){
        	// Directories are decided by mShowDirectories alone, before any name test.
        	if(file.isDirectory()){
        		if(mShowDirectories){
        			return true;
        		} else {
        			return false;
        		}
        	}
        	// A file passes as soon as any string matches under the chosen type; a type other than
        	// the three constants matches nothing, so the file is rejected.
        	for(int i = 0; i < mExtensions.length; i++){
        		switch (mType){
        		case TYPE_END:	if(file.getName().toUpperCase().endsWith(mExtensions[i].toUpperCase())){
	        				return true;
	        			}
        				break;
        		case TYPE_START:	if(file.getName().toUpperCase().startsWith(mExtensions[i].toUpperCase())){
        					return true;
        				}
        				break;
        		case TYPE_CONTAINS:	if(file.getName().toUpperCase().indexOf(mExtensions[i].toUpperCase()) != -1){
        					return true;
        				}
        				break;
        		}
        	}
        	return false;
    	} else {
    		return false;
    	}
    }

    @Override
    public String getDescription(){
    	
        // Returns a new string with the same text rather than the stored field.
        return new String(mDescription);
    }
}
