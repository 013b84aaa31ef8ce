/*
 * Exports a plot area or a bitmap as an EPS file through EpsGraphics2D. The constructor opens a
 * buffered writer on the file at once. An inherited saveImage call then draws onto a fresh EPS
 * context, writes that context's text to the file and closes it via closeImageFile, so one
 * instance serves a single save.
 */
package ixvevo.plots.io;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.BufferedWriter;
import java.io.FileWriter;

import ixvevo.plots.MScanPlotArea;
import ixvevo.plots.MScanPlotException;
import org.sourceforge.jlibeps.epsgraphics.EpsGraphics2D;

public class MScanPlotEPSFileWriter extends MScanPlotFileWriter {

	// ---------------------------------------------------------------
	// ATTRIBUTES
	// ---------------------------------------------------------------

	//-------------------
	// Instance variables
	//-------------------

	private BufferedWriter mEpsWriter = null;
	
	// ---------------------------------------------------------------
	// CONSTRUCTORS
	// ---------------------------------------------------------------
	
	public MScanPlotEPSFileWriter(String filename) throws MScanPlotException {
		super(filename);
		try {
			// FileWriter creates or truncates the file here, so the file exists even if no save
			// follows.
			openImageFile();
		} catch (Exception e) {
			// Only the cause's message is kept in the new exception.
			throw new MScanPlotException("Error while opening file " + mFilename + " (" + e.getMessage() + ")");
		}
	}

	// ---------------------------------------------------------------
	// METHODS
	// ---------------------------------------------------------------

	@Override
	protected void openImageFile() throws Exception {
		mEpsWriter = new BufferedWriter(new FileWriter(mFilename));
	}
	
	@Override
	protected void closeImageFile() throws Exception{
		if (isOpened()) {
			mEpsWriter.close();
		}
	}

	@Override
	public boolean isOpened() {
		if (mEpsWriter != null) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	protected void saveImageFile(BufferedImage image) throws Exception {
		EpsGraphics2D g2d = null;

		// Get the G2D context and plot the image
		g2d = getG2D(image.getWidth(), image.getHeight(), null);
		g2d.drawImage(image, null, 0, 0);

		// Output the image
		mEpsWriter.write(g2d.toString());
		// The context's toString holds the whole EPS text built by the drawing calls, so it is
		// written to the file before dispose.
		g2d.dispose();	
	}

	@Override
	protected void saveImageFile(MScanPlotArea plotArea) throws Exception {
		EpsGraphics2D g2d = null;

		// Get the G2D context and plot the image
		g2d = getG2D(plotArea.getWidth(), plotArea.getHeight(), plotArea.getAxisFont());
		plotArea.plotImage(g2d);
		
		// Output the image
		mEpsWriter.write(g2d.toString());
		g2d.dispose();	
	}
	
	/**
	 * Returns a new context filled with a white rectangle of the given size, so unpainted areas
	 * export as white; a null font keeps the context default.
	 */
	private EpsGraphics2D getG2D(int width, int height, Font font) {
		EpsGraphics2D g2d = null;

		// Get the G2D context and paint a white background
		g2d = new EpsGraphics2D();
		g2d.setColor(Color.white);
		g2d.fillRect(0, 0, width, height);
		
		if (font != null) {
			g2d.setFont(font);
		}
		
		return g2d;
	}
	
}

// End of MScanPlotEPSFileWriter.java
