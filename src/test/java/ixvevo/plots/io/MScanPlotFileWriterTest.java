/*
 * Tests for saving plot images and for format lookup. saveImage writes each of six formats into a
 * temporary folder, and each file is checked for its format's signature near its start. Saving
 * into a folder that does not exist must raise MScanPlotException naming that folder. Format
 * numbers must round-trip through extensions and file choosers, and the file filter must match
 * names by their end, start or content.
 */
package ixvevo.plots.io;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import ixvevo.plots.MScanPlotException;
import ixvevo.plots.MScanScatterPlot;
import ixvevo.plots.TestPlotArea;
import ixvevo.plots.ui.MScanPlotFileFilter;

public class MScanPlotFileWriterTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	@Test
	public void savesEachFormatWithItsSignature() throws Exception {
		TestPlotArea area = new TestPlotArea();
		// Signatures are listed in format order 0..5; files are read as ISO-8859-1, which maps
		// each byte to one char, so the chars counted here are bytes.
		String[] signatures = {"\u0089PNG", "\u00FF\u00D8\u00FF", "BM", "%PDF", "<svg", "%!PS-Adobe"};
		area.addPlottable(new MScanScatterPlot(area, new double[]{1, 2}, new double[]{1, 2}), true);
		area.updatePlot();

		for(int format = 0; format < signatures.length; format++) {
			File file = new File(mFolder.getRoot(), "plot." + MScanPlotFileWriter.getFormatExtension(format));
			MScanPlotFileWriter.saveImage(file.getPath(), format, area);
			String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
			// The signature must occur within the first 512 bytes; the file name is the failure
			// message.
			assertTrue(file.getName(), content.contains(signatures[format]) && content.indexOf(signatures[format]) < 512);
		}
	}

	@Test
	public void savingIntoMissingFolderRaisesPlotException() {
		TestPlotArea area = new TestPlotArea();
		int[] formats = {MScanPlotFileWriter.FORMAT_PNG, MScanPlotFileWriter.FORMAT_PDF};

		for(int format : formats) {
			try {
				MScanPlotFileWriter.saveImage(new File(mFolder.getRoot(), "missing/plot." + MScanPlotFileWriter.getFormatExtension(format)).getPath(), format, area);
				fail("no exception for format " + format);
			} catch(MScanPlotException e) {
				// The message must carry the name of the missing folder.
				assertTrue(e.getMessage().contains("missing"));
			}
		}
	}

	@Test
	public void fileChooserAndExtensionsAgreeOnEachFormat() {
		for(int format = MScanPlotFileWriter.FORMAT_PNG; format <= MScanPlotFileWriter.FORMAT_EPS; format++) {
			assertEquals(format, MScanPlotFileWriter.getFileChooser(".", format).getFileFormat());
			// Upper-case extensions must map back to their format, and an unknown extension such
			// as gif falls back to PNG.
			assertEquals(format, MScanPlotFileWriter.getFormat(MScanPlotFileWriter.getFormatExtension(format).toUpperCase()));
		}
		assertEquals(MScanPlotFileWriter.FORMAT_PNG, MScanPlotFileWriter.getFormat("gif"));
	}

	@Test
	public void fileFilterAcceptsByEndStartOrContains() throws Exception {
		File dir = mFolder.newFolder("plots");
		// Plot.PNG is never created, so the result rests on the name alone; matching ignores case,
		// since .png accepts PNG.
		File file = new File("Plot.PNG");

		assertTrue(new MScanPlotFileFilter(".png", "PNG", false).accept(file));
		assertFalse(new MScanPlotFileFilter(".jpg", "JPEG", false).accept(file));
		assertTrue(new MScanPlotFileFilter("plot", "Plots", false, MScanPlotFileFilter.TYPE_START).accept(file));
		// png sits at the end of the name, not the start, so TYPE_START rejects it; TYPE_CONTAINS
		// finds t.p across the dot.
		assertFalse(new MScanPlotFileFilter("png", "Plots", false, MScanPlotFileFilter.TYPE_START).accept(file));
		assertTrue(new MScanPlotFileFilter("t.p", "Plots", false, MScanPlotFileFilter.TYPE_CONTAINS).accept(file));
		// A folder passes only when the third argument is true.
		assertTrue(new MScanPlotFileFilter(".png", "PNG", true).accept(dir));
		assertFalse(new MScanPlotFileFilter(".png", "PNG", false).accept(dir));
	}
}
