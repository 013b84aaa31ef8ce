/*
 * Base for plot exporters, plus static helpers that map format codes to extensions, writer classes
 * and file-chooser filters. Subclasses implement openImageFile, saveImageFile and closeImageFile;
 * the EPS and SVG writers open their file from the constructor. Each public saveImage runs
 * saveImageFile and then closeImageFile in a finally block, and turns every failure into
 * MScanPlotException, so a writer is closed after one save. The static saveImage chooses the
 * subclass from a format code and performs that single save.
 */
package ixvevo.plots.io;

import java.awt.image.BufferedImage;

import ixvevo.plots.MScanPlotArea;
import ixvevo.plots.MScanPlotException;
import ixvevo.plots.ui.MScanPlotFileChooser;

public abstract class MScanPlotFileWriter {

	// ---------------------------------------------------------------
	// ATTRIBUTES
	// ---------------------------------------------------------------

	//-------------------
	// Class variables
	//-------------------
	
	public final static String FORMAT_STR[][] = {
		{ ".eps", "EPS images (*.eps)"},
		{ ".svg", "SVG images (*.svg)"},
		{ ".pdf", "PDF images (*.pdf)"},
		{ ".bmp", "BMP images (*.bmp)"},
		{ ".jpg", "JPEG images (*.jpg)"},
		{ ".png", "PNG images (*.png)"}
	};
	
	//-------------------
	// File formats
	//-------------------
	public final static int FORMAT_PNG = 0;
	/**
	 * Codes run from PNG=0 to EPS=5, the reverse of the row order of FORMAT_STR, so a code is not
	 * a row index into that table.
	 */
	public final static int FORMAT_JPEG = 1;
	public final static int FORMAT_BMP = 2;
	public final static int FORMAT_PDF = 3;
	public final static int FORMAT_SVG = 4;
	public final static int FORMAT_EPS = 5;
	
	//-------------------
	// Instance variables
	//-------------------

	protected String mFilename = null;
	
	// ---------------------------------------------------------------
	// CONSTRUCTORS
	// ---------------------------------------------------------------
	
	public MScanPlotFileWriter(String filename) throws MScanPlotException {
		// The name is only stored; opening is left to the subclass.
		mFilename = filename;
    }

	// ---------------------------------------------------------------
	// METHODS
	// ---------------------------------------------------------------

	public void saveImage(BufferedImage image) throws MScanPlotException {
		// The inner catch wraps write errors, and the finally always attempts the close. If
		// closing also throws, that exception replaces the write error, since a throw from finally
		// discards the pending one.
		try {
			try {
				saveImageFile(image);
			} catch (Exception e) {
				throw new MScanPlotException("Error while writing file " + mFilename + " (" + e.getMessage() + ")");
			}
		} finally {
			try {
				closeImageFile();
			} catch (Exception e) {
				throw new MScanPlotException("Error while closing file " + mFilename + " (" + e.getMessage() + ")");
			}
		}
	}
	
	public void saveImage(MScanPlotArea plotArea) throws MScanPlotException {
		try {
			try {
				saveImageFile(plotArea);
			} catch (Exception e) {
				throw new MScanPlotException("Error while writing file " + mFilename + " (" + e.getMessage() + ")");
			}
		} finally {
			try {
				closeImageFile();
			} catch (Exception e) {
				throw new MScanPlotException("Error while closing file " + mFilename + " (" + e.getMessage() + ")");
			}
		}
	}

	abstract protected void openImageFile() throws Exception;
	abstract protected void closeImageFile() throws Exception;
	
	abstract public boolean isOpened();
	
	abstract protected void saveImageFile(BufferedImage image) throws Exception;
	abstract protected void saveImageFile(MScanPlotArea plotArea) throws Exception;

	// ---------------------------------------------------------------
	// METHODS (CLASS)
	// ---------------------------------------------------------------

	static public void saveImage(String filename, int fileFormat, MScanPlotArea plotArea) throws MScanPlotException {
		// EPS, SVG and PDF get dedicated writers; every other code, including PNG, JPEG, BMP and
		// values outside 0 to 5, goes to the bitmap writer.
		MScanPlotFileWriter writer = null;

		//-- Pick the writer for the format
		if (fileFormat == MScanPlotFileWriter.FORMAT_EPS) {
			//-- Create a new EPS writer
			writer = new MScanPlotEPSFileWriter(filename);
			
        } else if (fileFormat == MScanPlotFileWriter.FORMAT_SVG) {
			//-- Create a new SVG writer
        	writer = new MScanPlotSVGFileWriter(filename);
        	
        } else if (fileFormat == MScanPlotFileWriter.FORMAT_PDF) {
			//-- Create a new PDF writer
        	writer = new MScanPlotPDFFileWriter(filename);
        	
        } else {
			//-- Create a new bitmap writer
        	writer = new MScanPlotBitmapFileWriter(filename);
        }
		
		//-- Save the image
		writer.saveImage(plotArea);
	}
	
	static public String getFormatExtension(int format) {
		
		// An unknown code falls back to "png". Results have no leading dot, unlike the FORMAT_STR
		// entries; for example, FORMAT_JPEG (1) yields "jpg".
		String extension = "png";
				
		//-- Get the right extension for the format
		switch (format) {
			case FORMAT_PNG:
				extension = "png";
				break;
			
			case FORMAT_JPEG:
				extension = "jpg";
				break;
			
			case FORMAT_BMP:
				extension = "bmp";
				break;
			
			case FORMAT_PDF:
				extension = "pdf";
				break;
			
			case FORMAT_SVG:
				extension = "svg";
				break;
			
			case FORMAT_EPS:
				extension = "eps";
				break;
		}
		
		return extension;
	}

	static public int getFormat(String extension) {
		
		// Matching ignores case but expects no dot and only the listed spellings, so "EPS" gives
		// FORMAT_EPS while ".eps" or "jpeg" fall back to FORMAT_PNG; a null extension throws
		// NullPointerException.
		int format = FORMAT_PNG;
				
		//-- Get the right format for the extension
		if (extension.toLowerCase().equals("eps")) {
			format = FORMAT_EPS;
		} else if (extension.toLowerCase().equals("svg")) {
			format = FORMAT_SVG;
		} else if (extension.toLowerCase().equals("pdf")) {
			format = FORMAT_PDF;
		} else if (extension.toLowerCase().equals("bmp")) {
			format = FORMAT_BMP;
		} else if (extension.toLowerCase().equals("jpg")) {
			format = FORMAT_JPEG;
		}

		return format;
	}
	
	/**
	 * Both factories install every FORMAT_STR row as a filter and then preselect fileFormat; the
	 * second also pre-fills the file name.
	 */
	static public MScanPlotFileChooser getFileChooser(String directory, int fileFormat) {
		
		MScanPlotFileChooser fileChooser = null;
		
		//-- Create the file chooser with its filters
		fileChooser = new MScanPlotFileChooser(directory);
		fileChooser.setFileFilters(MScanPlotFileWriter.FORMAT_STR);
		fileChooser.setFileFormat(fileFormat);
		
		return fileChooser;
	}

	static public MScanPlotFileChooser getFileChooser(String directory, String fileName, int fileFormat) {
		
		MScanPlotFileChooser fileChooser = null;
		
		//-- Create the file chooser with its filters
		fileChooser = new MScanPlotFileChooser(directory, fileName);
		fileChooser.setFileFilters(MScanPlotFileWriter.FORMAT_STR);
		fileChooser.setFileFormat(fileFormat);
		
		return fileChooser;
	}
}

// End of MScanPlotFileWriter.java
