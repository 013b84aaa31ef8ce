/*
 * Loads PNG icons from the classpath: the one-argument getImageIcon prefixes the shared resource
 * and image folders and delegates to the two-argument form, which appends ".png" and returns null
 * when the resource is not found.
 */
package ixvevo.plots.io;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Image tools.
 */
public final class ImageTools {

	// ---------------------------------------------------------------
	// ATTRIBUTS
	// ---------------------------------------------------------------

	//-------------------
	// Class variables
	//-------------------
	
    static public String RESOURCES_HOME = "/ixvevo/gui/resources/";
    static public String IMAGES_HOME = "images/";

	// ---------------------------------------------------------------
	// METHODES
	// ---------------------------------------------------------------

	//-------------------
	// Class methods
	//-------------------

    static public ImageIcon getImageIcon(String dirname, String filename) {
        
        URL urlImage = null;
        ImageIcon imageIcon = null;
        
        // dirname is concatenated as is, so it must end with a slash; with the defaults, filename
        // "open" looks up /ixvevo/gui/resources/images/open.png from the classpath root.
        if ((urlImage = ImageTools.class.getResource(dirname + filename + ".png")) != null) {
        	//-- Load the image as icon
            imageIcon = new ImageIcon(urlImage);        	
        }
        
        return imageIcon;
        
    }

    static public ImageIcon getImageIcon(String filename) {

    	return ImageTools.getImageIcon(ImageTools.RESOURCES_HOME + ImageTools.IMAGES_HOME, filename);
    	
    }

}

// End of ImageTools.java
