package ixvevo.plots.io;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;

import ixvevo.plots.MScanPlotArea;
import ixvevo.plots.MScanPlotException;

public class MScanPlotPDFFileWriter extends MScanPlotFileWriter {

	// ---------------------------------------------------------------
	// ATTRIBUTES
	// ---------------------------------------------------------------

	//-------------------
	// Instance variables
	//-------------------

	private Document mPdfDocument = null;
	private PdfWriter mPdfWriter = null;

	// ---------------------------------------------------------------
	// CONSTRUCTORS
	// ---------------------------------------------------------------
	
	public MScanPlotPDFFileWriter(String filename) throws MScanPlotException {
		super(filename);
		try {
			openImageFile();
		} catch (Exception e) {
			throw new MScanPlotException("Error while opening file " + mFilename + " (" + e.getMessage() + ")");
		}
	}

	// ---------------------------------------------------------------
	// METHODS
	// ---------------------------------------------------------------

	@Override
	protected void openImageFile() throws Exception {
		//-- Create a new empty document
		mPdfDocument = new Document();
		  
		//-- Associate the writer with the created document
	    mPdfWriter = PdfWriter.getInstance(mPdfDocument, new FileOutputStream(mFilename));

	    mPdfDocument.open();
	}
	
	@Override
	protected void closeImageFile() throws Exception{
		if (isOpened()) {
			mPdfDocument.close();
		}
	}

	@Override
	public boolean isOpened() {
		if ((mPdfDocument != null) && (mPdfWriter != null)) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	protected void saveImageFile(BufferedImage image) throws Exception {
		Image pdfImage = null;
		    	
		//-- Convert image
		pdfImage = Image.getInstance(mPdfWriter, image, 1.0f);
		    	
		//-- Add image to PDF
		mPdfDocument.add(pdfImage);
	}

	@Override
	protected void saveImageFile(MScanPlotArea plotArea) throws Exception {
		Graphics2D g2d = null;
		PdfContentByte pdfContentByte = null;
		float pageHeight, pageWidth, plotHeight, plotWidth, scale;
		
		//-- Get the page size
		pageHeight = mPdfWriter.getPageSize().getHeight();
		pageWidth = mPdfWriter.getPageSize().getWidth();
		plotHeight = plotArea.getHeight();
		plotWidth = plotArea.getWidth();

		//-- Otain a new direct context for PDF
		pdfContentByte = mPdfWriter.getDirectContent();

		//-- Create new graphics filling the PDF page
		g2d = pdfContentByte.createGraphics(pageWidth, pageHeight);

		//-- If landscape-oritented plot
		if (plotHeight < plotWidth) {

			//-- Set scaling
			scale = 1.0f;
			
			//-- If zooming out required (rotated plot larger than the page)
			if ((plotWidth > pageHeight) || (plotHeight > pageWidth)) {

				//-- Scale to fill page - preserve aspect ratio
				float scaleX = pageWidth / plotHeight;
				float scaleY = pageHeight / plotWidth;

				scale = Math.min(scaleX, scaleY);
				g2d.scale(scale, scale);
			}

			//-- Rotate
			g2d.rotate(-Math.PI / 2);

			//-- Center plot
			g2d.translate(- plotWidth - ((pageHeight - plotWidth * scale)/ (2 * scale)), 
						  ((pageWidth - plotHeight * scale)/ (2 * scale)));
					
		//-- If portrait-oritented plot
		} else {

			//-- Set scaling
			scale = 1.0f;
			
			//-- If zooming out required (plot larger than the page)
			if ((plotHeight > pageHeight) || (plotWidth > pageWidth)) {
				//-- Scale to fill page - preserve aspect ratio
				float scaleX = pageWidth / plotWidth;
				float scaleY = pageHeight / plotHeight;

				scale = Math.min(scaleX, scaleY);
				g2d.scale(scale, scale);
			}

			//-- Center plot
			g2d.translate((pageWidth - plotWidth * scale)/ (2 * scale), 
						  (pageHeight - plotHeight * scale)/ (2 * scale));
		}
					
		plotArea.plotImage(g2d);
		
		//-- Release g2D
		g2d.dispose();
	}
}

// End of MScanPlotPDFFileWriter.java
