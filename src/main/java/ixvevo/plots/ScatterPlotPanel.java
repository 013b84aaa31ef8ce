package ixvevo.plots;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics2D;

import ixvevo.plots.math.MathFun;

/**
 * Plot panel containing a scatter plot.
 */
class ScatterPlotPanel extends MScanPlotArea {
   /**
    * Default color used for the points;
    */
   private final static Color POINT_COLOR   = Color.blue;
   /**
    * Default color used for the outlier points;
    */
   private final static Color OUTLIER_COLOR = Color.red;
   /**
    * Default color used for the selected points;
    */
   private final static Color SELECTED_COLOR = Color.green;

   private MScanScatterPlot scatterPlot = null;

   /**
    * Constructor. Create a new plotting panel which allows to plot various
    * data types and charts.
    * @param width Panel window width.
    * @param height Panel window height.
    * @param fixedSize If set to true, the coordinate axes have a fixed size. 
    * If false, the axes area resizes with the panel area.
    */
   public ScatterPlotPanel(int width, int height, boolean fixedSize) {
      super(width, height, fixedSize);
      MScanLinePlot fitPlot = null;
      MScanTextLabel label = null;
      String labelText = null;

      setZoomable(true, true, true);
      setCursor(new Cursor(Cursor.CROSSHAIR_CURSOR));
      setCursorCoordinatesVisible(true);
      setImageDir(".");
      resetPlottables();

      /* Build data points */
      int n = 1000;
      // Step used to build a subset of points for the plot
      double step = 10;
      double[] x = new double[(int )(n/step)];
      double[] y = new double[(int )(n/step)];
      double a = 2;
      double b = 4;
      double[] s = new double[(int )(n/step)];
      double value = 0;
      for(int i = 0; i < (int )(n/step); i++) {
         x[i] = value;
         y[i] = -value * value;
         s[i] = value * value;
         value += 1e-6 * step;
      }

      int[] outliers = null;

      setPlotTitle("Plot title");

      // Configure axes
      xAxis.setAxisMaxTickDigits(4);
      xAxis.setGrid(true);  
      xAxis.setLabel("x axis label");
      xAxis.setBoxAxes(true);
      yAxis.setBoxAxes(true);
      yAxis.setGrid(true);
      yAxis.setLabel("y axis label");
      yAxis.setLabel(" ");      

      // Create and add data points
      scatterPlot = new MScanScatterPlot(this, 4);
      scatterPlot.setId("Points");
      scatterPlot.setSelectable(true);
      scatterPlot.setFaceColor(POINT_COLOR);
      scatterPlot.setEdgeColor(Color.black);
      scatterPlot.setOutliersColor(OUTLIER_COLOR);
      scatterPlot.setSelectedColor(SELECTED_COLOR);
      scatterPlot.setPoints(x, y, outliers);
      addPlottable(scatterPlot, true);

      // Add a fit curve
      fitPlot = new MScanLinePlot(this);
      fitPlot.setLineWidth(2);
      fitPlot.setPoints(x, s);
      addPlottable(fitPlot, false);

      // Text label in the bottom right corner
      labelText = "a="+MathFun.toPrecision(a, 4)+", "+
                     "b="+MathFun.toPrecision(b, 4);
      label = new MScanTextLabel(this, labelText, 0, 0, false, MScanTextLabel.ANCHOR_BOTTOM_RIGHT);
      label.setFaceColor(new Color(0.8f, 0.8f, 1.0f));
      label.setEdgeColor(new Color(0.8f, 0.8f, 1.0f));
      label.setAlpha(0.2f);
      label.setRound(true);
      label.setPosX(15);
      label.setPosY(45);
      addPlottable(label, false);

      resetZoomLevel();
      updatePlot();
   }

   @Override
   public void plotImage(Graphics2D g2d) {
      plotAxes(g2d);
      redrawPlottables(g2d);  
   }
}
