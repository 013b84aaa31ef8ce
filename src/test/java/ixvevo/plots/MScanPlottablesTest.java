/*
 * Tests for the plottable types and the axes: line plots built from points or from coefficients,
 * clipping of a line to the view, scatter markers, bar plots, axis tick labels and text label
 * anchors. Tests that need fixed ranges use rangedArea, which sets both axes to 0..10 and adds no
 * data. Drawn strings are found by searching the SVG from TestPlotArea.svg for >text<.
 */
package ixvevo.plots;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import org.junit.Test;

public class MScanPlottablesTest {

	private static final double EPS = 1e-9;

	private static TestPlotArea rangedArea() {
		TestPlotArea area = new TestPlotArea();
		area.setRange(new double[][]{{0, 10}, {0, 10}});
		return area;
	}

	@Test
	public void linePlotSortsPointsIntoSegments() {
		TestPlotArea area = new TestPlotArea();
		// The points come out of order; the plot sorts them by x, giving the segments
		// (1,10)-(2,20) and (2,20)-(3,30).
		MScanLinePlot plot = new MScanLinePlot(area, new double[]{3, 1, 2}, new double[]{30, 10, 20});
		ArrayList<MScanPlottable> lines = plot.getPlotElements();

		assertEquals(2, lines.size());
		assertArrayEquals(new double[]{1, 10, 2, 20}, new double[]{lines.get(0).getMinX(), lines.get(0).getMinY(), lines.get(0).getMaxX(), lines.get(0).getMaxY()}, EPS);
		assertArrayEquals(new double[]{2, 20, 3, 30}, new double[]{lines.get(1).getMinX(), lines.get(1).getMinY(), lines.get(1).getMaxX(), lines.get(1).getMaxY()}, EPS);

		// When the x and y lengths differ, the elements are cleared and no exception is raised.
		plot.setPoints(new double[]{1, 2}, new double[]{1});
		assertTrue(plot.getPlotElements().isEmpty());

		// With y falling as x rises, the y bounds are still the minimum and maximum values, 10 and
		// 30, not the first and last.
		plot.setPoints(new double[]{1, 2, 3}, new double[]{30, 20, 10});
		assertArrayEquals(new double[]{10, 30}, new double[]{plot.getMinY(), plot.getMaxY()}, EPS);
	}

	@Test
	public void setCoeffsLaysLineAcrossRanges() {
		TestPlotArea area = rangedArea();
		MScanLinePlot plot = new MScanLinePlot(area);

		// The coefficients read as slope then intercept: y = x across the 0..10 ranges runs from
		// (0,0) to (10,10).
		plot.setCoeffs(1, 0);
		MScanPlottable line = plot.getPlotElement(0);
		assertArrayEquals(new double[]{0, 0, 10, 10}, new double[]{line.getMinX(), line.getMinY(), line.getMaxX(), line.getMaxY()}, EPS);

		// y = 2x - 2 meets y = 0 at x = 1 and y = 10 at x = 6, so the line ends where it leaves
		// the y range rather than at the ends of the x range.
		plot.setCoeffs(new double[]{2, -2});
		line = plot.getPlotElement(0);
		assertArrayEquals(new double[]{1, 0, 6, 10}, new double[]{line.getMinX(), line.getMinY(), line.getMaxX(), line.getMaxY()}, EPS);
	}

	@Test
	public void lineCheckVisibleClipsToRanges() {
		TestPlotArea area = rangedArea();
		// checkVisible clips the end points passed in, in place, to the 0..10 ranges and returns
		// whether any part of the line is visible.
		MScanLine line = new MScanLine(area, 0, 0, 1, 1);
		double[] x = {-5, 5};
		double[] y = {-5, 5};

		// (-5,-5)-(5,5) is cut at the lower corner to (0,0)-(5,5).
		assertTrue(line.checkVisible(x, y));
		assertArrayEquals(new double[]{0, 5}, x, EPS);
		assertArrayEquals(new double[]{0, 5}, y, EPS);

		// A level line at y 4 from x -2 to 12 is trimmed to x 0..10.
		x = new double[]{-2, 12};
		y = new double[]{4, 4};
		assertTrue(line.checkVisible(x, y));
		assertArrayEquals(new double[]{0, 10}, x, EPS);

		// A line lying wholly beyond x = 10 is not visible.
		assertFalse(line.checkVisible(new double[]{11, 12}, new double[]{1, 2}));

		// y = 15 - 2x equals 10 at x = 2.5 and 0 at x = 7.5, so both ends move inward and keep
		// their order.
		x = new double[]{0, 10};
		y = new double[]{15, -5};
		assertTrue(line.checkVisible(x, y));
		assertArrayEquals(new double[]{2.5, 7.5}, x, EPS);
		assertArrayEquals(new double[]{10, 0}, y, EPS);

		// A vertical line is clipped in y only, from 15..-5 to 10..0.
		x = new double[]{5, 5};
		y = new double[]{15, -5};
		assertTrue(line.checkVisible(x, y));
		assertArrayEquals(new double[]{10, 0}, y, EPS);
	}

	@Test
	public void scatterPlotDrawsMarkerTypeGivenToConstructor() {
		TestPlotArea area = new TestPlotArea();
		double[] v = {0, 5, 10};
		MScanScatterPlot square = new MScanScatterPlot(area, v, v, MScanPlotAreaDefaults.POINT_TYPE_SQUARE);
		MScanScatterPlot circle = new MScanScatterPlot(area, v, v);
		area.addPlottable(square, true);
		area.addPlottable(circle, true);
		area.updatePlot();

		// The data point 2.5 pixels off from the middle point's pixel in each axis lies inside the
		// square marker and outside the marker the default constructor gives.
		double cornerX = area.getValueX(area.getX(5) - 2.5);
		double cornerY = area.getValueY(area.getY(5) - 2.5);
		assertTrue(square.getPlotElement(1).contains(cornerX, cornerY));
		assertFalse(circle.getPlotElement(1).contains(cornerX, cornerY));
	}

	@Test
	public void barPlotHoldsOneBarPerValueAndDrawsIt() {
		TestPlotArea area = new TestPlotArea();
		// Three bars at x 0, 1 and 3 with values 2, 5 and 4.
		MScanBarPlot plot = new MScanBarPlot(area, new double[]{0, 1, 3}, new double[]{2, 5, 4});
		plot.setSelectable(true);
		area.addPlottable(plot, true);
		area.updatePlot();

		assertEquals(3, plot.getPlotElements().size());
		MScanPlottable bar = plot.getPlotElement(1);
		// Bar 1 starts at x 1 and y 0, is 2 wide, matching the step to the next x value 3, and is
		// as high as its value, 5.
		assertArrayEquals(new double[]{1, 0, 2, 5}, new double[]{bar.getPosX(), bar.getPosY(), bar.getWidth(), bar.getHeight()}, EPS);
		assertEquals(5, plot.getMaxX(), EPS);
		assertTrue(area.getMinY() <= 0 && area.getMaxY() >= 5);

		// (2, 2.5) is the middle of bar 1, which spans x 1..3 and y 0..5; that pixel must show the
		// bar's blue fill, and a click there selects the bar.
		double px = area.getX(2);
		double py = area.getY(2.5);
		assertEquals(0x0000FF, area.getImage().getRGB((int)px, (int)py) & 0xFFFFFF);
		area.mouse(MouseEvent.MOUSE_CLICKED, px, py, 0);
		assertTrue(bar.isSelected());
		assertSame(bar, area.mClickedElement);

		area.mClickedElement = null;
		// After the view moves to x 3.5..5 and y 4.5..6, the same pixel maps to data outside bar
		// 1, so no element is hit.
		area.setRange(new double[][]{{3.5, 5}, {4.5, 6}});
		area.updatePlot();
		area.mouse(MouseEvent.MOUSE_CLICKED, px, py, 0);
		assertNull(area.mClickedElement);
	}

	@Test
	public void barPlotNegativeAndLoneValuesAndMismatch() {
		TestPlotArea area = new TestPlotArea();
		// A lone bar of value -3 starts at y -3 and is 3 high, and it is 1 wide when there is only
		// one value.
		MScanBarPlot plot = new MScanBarPlot(area, new double[]{2}, new double[]{-3});
		MScanPlottable bar = plot.getPlotElement(0);

		assertArrayEquals(new double[]{2, -3, 1, 3}, new double[]{bar.getPosX(), bar.getPosY(), bar.getWidth(), bar.getHeight()}, EPS);
		// When the x and y lengths differ, the bars are cleared.
		plot.setPoints(new double[]{1, 2}, new double[]{1});
		assertTrue(plot.getPlotElements().isEmpty());
	}

	@Test
	public void axisTickLabelsForRangeOrCustomLabels() throws Exception {
		TestPlotArea area = new TestPlotArea();
		// Ticks on 0..10 include 0, 5 and 10, and ticks on 100..200 include 150, but neither 11
		// nor 155 appears.
		area.setRange(new double[][]{{0, 10}, {100, 200}});
		String svg = area.svg();
		assertTrue(svg.contains(">0<") && svg.contains(">5<") && svg.contains(">10<") && svg.contains(">150<"));
		assertFalse(svg.contains(">11<") || svg.contains(">155<"));

		// A custom label on the x axis replaces its numeric ticks: three appears and 5 no longer
		// does, while the y axis still shows 150.
		area.getXAxis().addLabelValue(3, "three");
		svg = area.svg();
		assertTrue(svg.contains(">three<") && svg.contains(">150<"));
		assertFalse(svg.contains(">5<"));
	}

	@Test
	public void axisUsesENotationPastMaxDigits() throws Exception {
		TestPlotArea area = new TestPlotArea();
		// With the digit check off, 10000 is written in full; turning the check on switches it to
		// the E form 1.0E4.
		area.setRange(new double[][]{{0, 20000}, {0, 10}});
		assertTrue(area.svg().contains(">10000<"));
		area.getXAxis().setAxisMaxTickDigitsCheck(true);
		assertTrue(area.svg().contains(">1.0E4<"));
	}

	@Test
	public void axisOffsetFitsWidestTickLabel() throws Exception {
		TestPlotArea area = new TestPlotArea();
		area.setRange(new double[][]{{0, 10}, {0, 10000}});
		// Each offset is read after two drawings; the minus sign on -10000 widens the widest y
		// label, so the offset must be larger.
		area.svg();
		area.svg();
		int offset = area.getYAxis().getAxisOffset();

		area = new TestPlotArea();
		area.setRange(new double[][]{{0, 10}, {-10000, 0}});
		area.svg();
		area.svg();
		assertTrue(area.getYAxis().getAxisOffset() > offset);
	}

	@Test
	public void textLabelAnchorsPlaceLabel() {
		TestPlotArea area = new TestPlotArea();
		MScanTextLabel none = new MScanTextLabel(area, "text", 15, 45, false);
		MScanTextLabel topRight = new MScanTextLabel(area, "text", 15, 45, false, MScanTextLabel.ANCHOR_TOP_RIGHT);
		MScanTextLabel bottomRight = new MScanTextLabel(area, "text", 15, 45, false, MScanTextLabel.ANCHOR_BOTTOM_RIGHT);
		MScanTextLabel top = new MScanTextLabel(area, "text", 15, 45, false, MScanTextLabel.ANCHOR_TOP);
		// The drawn text width and height are used to predict the anchored positions in the 500 by
		// 400 area.
		double w = none.getRealWidth();
		double h = none.getRealHeight();

		// With no anchor, the given 15 and 45 are used as they are.
		assertEquals(15, none.getXPosition(), EPS);
		assertEquals(45, none.getYPosition(), EPS);
		// Top right: x is 500 less the text width less 15, and y is 45 plus the text height.
		assertEquals(500 - w - 15, topRight.getXPosition(), EPS);
		assertEquals(h + 45, topRight.getYPosition(), EPS);
		// Bottom right: y is the area height 400 less 45.
		assertEquals(500 - w - 15, bottomRight.getXPosition(), EPS);
		assertEquals(400 - 45, bottomRight.getYPosition(), EPS);
		// Top: x centres the text across 500, and y stays 45.
		assertEquals((500 - w) / 2, top.getXPosition(), EPS);
		assertEquals(45, top.getYPosition(), EPS);
	}
}
