/*
 * Tests for the plot area, driving it through TestPlotArea, which draws axes and plottables and,
 * as its own listener, counts the zoom, resize and click notices it gets. Most tests build three
 * points at (0,0), (5,5) and (10,10) through scatterArea. They then send mouse events at pixels
 * got from getX/getY, or read data values back with getValueX/getValueY, so the assertions hold at
 * any pixel scale. Zoom tests save the ranges first and compare them with the ranges after each
 * zoom step.
 */
package ixvevo.plots;

import static org.junit.Assert.*;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.Test;

public class MScanPlotAreaTest {

	private static final double EPS = 1e-9;

	/**
	 * Scans every pixel and masks off the alpha byte, so only red, green and blue are compared
	 * with rgb; it returns on the first match.
	 */
	private static boolean hasColor(MScanPlotArea area, int rgb) {
		for(int x = 0; x < area.getImage().getWidth(); x++)
			for(int y = 0; y < area.getImage().getHeight(); y++)
				if((area.getImage().getRGB(x, y) & 0xFFFFFF) == rgb)
					return true;
		return false;
	}

	/**
	 * The plot is added, then resetZoomLevel and updatePlot run, so the ranges fit the data and
	 * the image is drawn before a test reads pixels or clicks.
	 */
	private static TestPlotArea scatterArea(boolean selectable) {
		TestPlotArea area = new TestPlotArea();
		MScanScatterPlot plot = new MScanScatterPlot(area, new double[]{0, 5, 10}, new double[]{0, 5, 10});
		plot.setSelectable(selectable);
		area.addPlottable(plot, true);
		area.resetZoomLevel();
		area.updatePlot();
		return area;
	}

	@Test
	public void programPanelHoldsPointsAndFitAndDrawsThem() {
		ScatterPlotPanel panel = new ScatterPlotPanel(500, 500, true);
		MScanScatterPlot points = null;
		MScanLinePlot fit = null;

		// Picks the scatter and line plot out of the panel's plottables by type; a later plottable
		// of the same type would replace an earlier one.
		for(MScanPlottable p : panel.mPlottables) {
			if(p instanceof MScanScatterPlot) points = (MScanScatterPlot)p;
			if(p instanceof MScanLinePlot) fit = (MScanLinePlot)p;
		}
		// Segments join neighbouring points, so 100 points give 99 segments.
		assertEquals(100, points.getPlotElements().size());
		assertEquals(99, fit.getPlotElements().size());
		assertTrue(panel.getMinX() < 0 && panel.getMaxX() > 99e-5);
		assertTrue(panel.getMinY() < -9.8e-7 && panel.getMaxY() > 0);
		assertTrue(hasColor(panel, 0x0000FF));
	}

	@Test
	public void zoomInAndOutThroughLevels() {
		TestPlotArea area = scatterArea(false);
		double[] full = {area.getMinX(), area.getMaxX(), area.getMinY(), area.getMaxY()};

		// Only x is zoomable here, so the box narrows x to 2..4 and y keeps its full range.
		area.setZoomable(true, false);
		area.zoomIn(new double[][]{{2, 4}, {2, 4}});
		assertArrayEquals(new double[]{2, 4}, area.getRangeX(), EPS);
		assertArrayEquals(new double[]{full[2], full[3]}, area.getRangeY(), EPS);

		area.setZoomable(true, true);
		// With no box, zooming in halves the span around the centre of each zoomable axis: x 2..4,
		// centred on 3, becomes 2.5..3.5, and the full y span is halved.
		area.zoomIn(null);
		assertArrayEquals(new double[]{2.5, 3.5}, area.getRangeX(), EPS);
		assertEquals((full[3] - full[2]) / 2, area.getMaxY() - area.getMinY(), EPS);

		// zoomOut(false) steps back one level to 2..4; zoomOut(true), after another zoom-in,
		// returns straight to the full ranges of both axes.
		area.zoomOut(false);
		assertArrayEquals(new double[]{2, 4}, area.getRangeX(), EPS);
		area.zoomIn(null);
		area.zoomOut(true);
		assertArrayEquals(new double[]{full[0], full[1]}, area.getRangeX(), EPS);
		assertArrayEquals(new double[]{full[2], full[3]}, area.getRangeY(), EPS);
		// Each step notifies listeners once: box zoom 1, zoomIn 2, zoomOut 3, zoomIn 4, zoomOut to
		// full 5.
		assertEquals(5, area.mZoomed);
	}

	@Test
	public void dragZoomsToBoxAndShiftOrCtrlShiftClickZoomsOut() {
		TestPlotArea area = scatterArea(false);
		double[] full = area.getRangeX();
		// Pixel rows run downward, so the lower pixel row, 250, gives the minimum y and row 100
		// the maximum.
		double[] box = {area.getValueX(100), area.getValueX(200), area.getValueY(250), area.getValueY(100)};
		area.setZoomable(true, true);

		area.mouse(MouseEvent.MOUSE_PRESSED, 100, 100, 0);
		area.mouse(MouseEvent.MOUSE_RELEASED, 200, 250, 0);
		assertArrayEquals(box, new double[]{area.getMinX(), area.getMaxX(), area.getMinY(), area.getMaxY()}, EPS);
		assertEquals(1, area.mZoomed);
		double[] first = area.getRangeX();
		// A second drag zooms into the already zoomed view, so the x span shrinks again.
		area.mouse(MouseEvent.MOUSE_PRESSED, 100, 100, 0);
		area.mouse(MouseEvent.MOUSE_RELEASED, 300, 300, 0);
		assertTrue(area.getMaxX() - area.getMinX() < first[1] - first[0]);

		// These releases come without a press: Shift alone steps back one level to the first box,
		// and Ctrl plus Shift returns to the full range.
		area.mouse(MouseEvent.MOUSE_RELEASED, 300, 300, InputEvent.SHIFT_DOWN_MASK);
		assertArrayEquals(first, area.getRangeX(), EPS);
		area.mouse(MouseEvent.MOUSE_RELEASED, 300, 300, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
		assertArrayEquals(full, area.getRangeX(), EPS);
	}

	@Test
	public void clickSelectsPointAndTellsListeners() {
		TestPlotArea area = scatterArea(true);
		MScanPlot plot = (MScanPlot)area.mPlottables.get(0);
		// Element 1 is the point at (5,5), the one clicked below.
		MScanPlottable point = plot.getPlotElement(1);

		area.mouse(MouseEvent.MOUSE_CLICKED, area.getX(5), area.getY(5), 0);
		assertTrue(point.isSelected());
		assertSame(plot, area.mClickedPlot);
		assertSame(point, area.mClickedElement);

		area.mClickedElement = null;
		// A click between points hits no element, yet the earlier selection stays, so one point
		// remains selected.
		area.mouse(MouseEvent.MOUSE_CLICKED, area.getX(2.5), area.getY(7.5), 0);
		assertNull(area.mClickedElement);
		assertEquals(1, plot.getSelectedCount());

		// The pixel of (5,5) is taken before the view moves to 6..10, which leaves that point
		// outside, so a click there must find nothing.
		double px = area.getX(5);
		double py = area.getY(5);
		area.setRange(new double[][]{{6, 10}, {6, 10}});
		area.updatePlot();
		area.mouse(MouseEvent.MOUSE_CLICKED, px, py, 0);
		assertNull(area.mClickedElement);
		// A point that has not been drawn through the area is not hit, even at its own
		// coordinates.
		assertFalse(new MScanPoint(area, 1, 1, 0).contains(1, 1));
	}

	@Test
	public void settingTitleAgainReplacesIt() throws Exception {
		TestPlotArea area = new TestPlotArea();
		// Setting the title twice must leave only the second one as a text element in the SVG
		// output.
		area.setPlotTitle("first");
		area.setPlotTitle("second");
		String svg = area.svg();
		assertTrue(svg.contains(">second<"));
		assertFalse(svg.contains(">first<"));
	}

	@Test
	public void unselectablePointsIgnoreClicks() {
		TestPlotArea area = scatterArea(false);
		area.mouse(MouseEvent.MOUSE_CLICKED, area.getX(5), area.getY(5), 0);
		assertNull(area.mClickedElement);
	}

	@Test
	public void cursorTextGivesLabelAndRoundedValue() {
		TestPlotArea area = new TestPlotArea();
		// The value is rounded to the given number of decimals and put after the label; a null
		// label adds nothing, so 2.71828 at one decimal gives 2.7.
		assertEquals("X: 3.1416", area.getCursorText(3.14159265, "X: ", 4));
		assertEquals("2.7", area.getCursorText(2.71828, null, 1));
	}

	@Test
	public void listenersHearResizeOnlyWhenSizeChanges() {
		TestPlotArea area = new TestPlotArea();
		// A repaint at the starting size is not a resize; after setSize, the first repaint
		// notifies once and the next does not, because the size has not changed.
		area.repaint();
		assertEquals(0, area.mResized);
		area.setSize(600, 450);
		area.repaint();
		assertEquals(1, area.mResized);
		// Plot width is the panel width less the y axis offset and margin.
		assertEquals(600 - area.getYAxis().getAxisOffset() - area.getYAxis().getAxisMargin(), area.getPlotWidth());
		area.repaint();
		assertEquals(1, area.mResized);
	}
}
