package ixvevo.plots;

import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.StringWriter;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;

/**
 * Plot area drawing its axes and plottables, with a listener that records
 * what it hears, for the tests.
 */
public class TestPlotArea extends MScanPlotArea implements MScanPlotListener {

	public int mZoomed = 0;
	public int mResized = 0;
	public MScanPlot mClickedPlot = null;
	public MScanPlottable mClickedElement = null;

	public TestPlotArea() {
		// The anchor tests count on this 500 x 400 size.
		super(500, 400, true);
		// The area listens to itself, so the public counters record its own events.
		addPlotListener(this);
	}

	@Override
	public void plotImage(Graphics2D g2D) {
		// Axes come first so that plottables are drawn over them.
		plotAxes(g2D);
		redrawPlottables(g2D);
	}

	/** Sends a mouse event of the left button at panel coordinates (x, y). */
	public void mouse(int id, double x, double y, int modifiers) {
		// Coordinates are rounded to the nearest pixel. The click count is 1 and the button is the
		// left one. Any id other than press or release is handled as a click.
		MouseEvent e = new MouseEvent(this, id, 0, modifiers, (int)Math.round(x), (int)Math.round(y), 1, false, MouseEvent.BUTTON1);
		if(id == MouseEvent.MOUSE_PRESSED)
			mousePressed(e);
		else if(id == MouseEvent.MOUSE_RELEASED)
			mouseReleased(e);
		else
			mouseClicked(e);
	}

	/** Returns the plot as SVG text, where each drawn string stands as text. */
	public String svg() throws Exception {
		// Batik writes drawn strings as SVG text elements, which lets tests search for ">label<".
		SVGGraphics2D g2D = new SVGGraphics2D(GenericDOMImplementation.getDOMImplementation().createDocument(null, "svg", null));
		StringWriter writer = new StringWriter();
		plotImage(g2D);
		g2D.stream(writer, true);
		return writer.toString();
	}

	public void plotZoomed(MScanPlotArea plotArea) { mZoomed++; }
	public void plotResized(MScanPlotArea plotArea) { mResized++; }
	public void plotClicked(MScanPlotArea plotArea, MScanPlot plot, MScanPlottable element) {
		mClickedPlot = plot;
		mClickedElement = element;
	}
	public void plotPopupAction(MScanPlotArea plotArea, ActionEvent actionEvent) {}
	public void plotError(MScanPlotArea plotArea, MScanPlotException plotException) {}
}
