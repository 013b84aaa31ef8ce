package ixvevo.plots.io;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import ixvevo.plots.MScanPlotArea;
import ixvevo.plots.MScanPlotException;

/**
 * Writes the whole image in one ImageIO call, so no file stays open between calls.
 */
public class MScanPlotBitmapFileWriter extends MScanPlotFileWriter {

	// ---------------------------------------------------------------
	// CONSTRUCTORS
	// ---------------------------------------------------------------
	
	public MScanPlotBitmapFileWriter(String filename) throws MScanPlotException {
		super(filename);
	}

	// ---------------------------------------------------------------
	// METHODS
	// ---------------------------------------------------------------

	@Override
	protected void openImageFile() throws Exception{
		//-- Nothing to do for bitmap
	}
	
	@Override
	protected void closeImageFile() throws Exception{
		//-- Nothing to do for bitmap
	}

	@Override
	public boolean isOpened() {
		//-- Always open for bitmap
		return true;
	}
	
	@Override
	protected void saveImageFile(BufferedImage image) throws Exception {
		String ext = null;
		int index = -1;
		
		//-- The file extension gives the image format
		if ((index = mFilename.lastIndexOf(".")) != -1) {
			// The format is the text after the last dot in mFilename; without a dot, ext stays
			// null and ImageIO.write throws IllegalArgumentException.
			ext = mFilename.substring(index + 1);
		}		
		
		// Save the image
		if (!ImageIO.write(image, ext, new File(mFilename))) {
			// ImageIO.write returns false when no installed writer handles the format.
			throw new Exception("no image writer for format " + ext);
		}
	}

	@Override
	protected void saveImageFile(MScanPlotArea plotArea) throws Exception {
		saveImage(plotArea.getImage());
	}
	
}

// End of MScanPlotBitmapFileWriter.java
