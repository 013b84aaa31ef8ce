/*
 * Exports a plot area or a bitmap as SVG through Batik's SVGGraphics2D. The constructor builds an
 * empty DOM document with an svg root and opens a UTF-8 writer over a file stream. Each save draws
 * onto a new SVGGraphics2D bound to that document and streams the result through the writer; the
 * base class then closes the byte stream.
 */
package ixvevo.plots.io;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import ixvevo.plots.MScanPlotArea;
import ixvevo.plots.MScanPlotException;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;

public class MScanPlotSVGFileWriter extends MScanPlotFileWriter {

	// ---------------------------------------------------------------
	// ATTRIBUTES
	// ---------------------------------------------------------------

	//-------------------
	// Instance variables
	//-------------------

	Document mSvgDocument = null;
	/**
	 * The raw stream is kept beside the writer because flushing and closing go through it.
	 */
	OutputStream mSvgStream = null;
	Writer mSvgWriter = null;

	// ---------------------------------------------------------------
	// CONSTRUCTORS
	// ---------------------------------------------------------------

	public MScanPlotSVGFileWriter(String filename) throws MScanPlotException {
		super(filename);
		try {
			openImageFile();
		} catch (Exception e) {
			// Only the cause's message survives in the wrapped exception.
			throw new MScanPlotException("Error while opening file " + mFilename + " (" + e.getMessage() + ")");
		}
	}

	// ---------------------------------------------------------------
	// METHODS
	// ---------------------------------------------------------------

	@Override
	protected void openImageFile() throws Exception {
		DOMImplementation domImpl = null;
		
		//-- Get a DOMImplementation.
		domImpl = GenericDOMImplementation.getDOMImplementation();

		//-- Create a Document with content "<svg>".
		mSvgDocument = domImpl.createDocument(null, "svg", null);

		//-- Create the output stream and writer
		mSvgStream = new FileOutputStream(mFilename);
		mSvgWriter = new OutputStreamWriter(mSvgStream, "UTF-8");
	}
	
	@Override
	protected void closeImageFile() throws Exception{
		if (isOpened()) {
			mSvgStream.close();
		}
	}

	@Override
	public boolean isOpened() {
		// All three fields are required; openImageFile sets them in order, so a failure partway
		// leaves this false.
		if ((mSvgDocument != null) && (mSvgStream != null) && (mSvgWriter != null)) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	protected void saveImageFile(BufferedImage image) throws Exception {
		SVGGraphics2D g2d = null;
		
		//-- Get the G2D context and plot the image
		g2d = getG2D(image.getWidth(), image.getHeight(), null);
		g2d.drawImage(image, null, 0, 0);
		// The true flag makes Batik emit styles as CSS style attributes instead of separate
		// presentation attributes.
		g2d.stream(mSvgWriter, true);
		mSvgStream.flush();
	}

	@Override
	protected void saveImageFile(MScanPlotArea plotArea) throws Exception {
		SVGGraphics2D g2d = null;
		
		//-- Get the G2D context and plot the image
		g2d = getG2D(plotArea.getWidth(), plotArea.getHeight(), plotArea.getAxisFont());
		plotArea.plotImage(g2d);
		g2d.stream(mSvgWriter, true);
		mSvgStream.flush();
	}
	
	private SVGGraphics2D getG2D(int width, int height, Font font) {
		SVGGraphics2D g2d = null;
		
		//-- Get the G2D context and paint a white background
		g2d = new SVGGraphics2D(mSvgDocument);
		g2d.setColor(Color.white);
		g2d.fillRect(0, 0, width, height);
		
		if (font != null) {
			g2d.setFont(font);
		}
		
		return g2d;
	}
}

// End of MScanPlotSVGFileWriter.java
