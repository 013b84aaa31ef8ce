package ixvevo.plots;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * 2D scatter plot.
 */
public class MScanScatterPlot extends MScanPlot {

   /** Color of outlier points */
   protected Color mOutliersColor = null;
   /** Array flagging outlier points */
   protected int[] mOutliers = null;
   /** Point marker type */
   protected int mType = 0;

   /**
    * Constructor.
    * @param plotArea Plotting area.
    * @param x X coordinates.
    * @param y Y coordinates.
    * @param outliers Array of outlier points indices.
    * @param type Marker type.
    */
   public MScanScatterPlot(MScanPlotArea plotArea, double[] x, double[] y, int[] outliers, int type) {
      super(plotArea, MScanPlotAreaDefaults.SCATTER_PLOT);
      // Set before setPoints() because each point takes its marker type when it is created.
      mType = type;
      // Outliers start in the normal face color, so they look like inliers until
      // setOutliersColor() is called.
      mOutliersColor = mFaceColor;
      setPoints(x, y, outliers);
   }

   /**
    * Constructor.
    * @param plotArea Plotting area.
    * @param x X coordinates.
    * @param y Y coordinates.
    * @param type Marker type.
    */
   public MScanScatterPlot(MScanPlotArea plotArea, double[] x, double[] y, int type) {
      this(plotArea, x, y, null, type);
   }

   /**
    * Constructor.
    * @param plotArea Plotting area.
    * @param x X coordinates.
    * @param y Y coordinates.
    * @param outliers Array of outlier points indices.
    */
   public MScanScatterPlot(MScanPlotArea plotArea, double[] x, double[] y, int[] outliers) {
      this(plotArea, x, y, outliers, MScanPlotAreaDefaults.POINT_TYPE_CIRCLE);
   }

   /**
    * Constructor.
    * @param plotArea Plotting area.
    * @param x X coordinates.
    * @param y Y coordinates.
    */
   public MScanScatterPlot(MScanPlotArea plotArea, double[] x, double[] y) {
      this(plotArea, x, y, null);
   }

   /**
    * Constructor.
    * @param plotArea Plotting area.
    * @param type Marker type.
    */
   public MScanScatterPlot(MScanPlotArea plotArea, int type) {
      this(plotArea, null, null, null, type);
   }

   /**
    * Constructor.
    * @param plotArea Plotting area.
    */
   public MScanScatterPlot(MScanPlotArea plotArea) {
      this(plotArea, null, null, null);
   }

   /**
    * Get outliers indices array.
    * @return Return the array of outliers indices. A 0 indicates an inlier
    * sample; a 1 indicates an outlier sample.
    */
   public int[] getOutliers() {
      return mOutliers;
   }

   /**
    * Get color of outlier points.
    * @return Color of outliers
    */
   public Color getOutliersColor() {
      return mOutliersColor;
   }

   /**
    * Set trace points.
    * @param x X coordinates of the points.
    * @param y Y coordinates of the points.
    * @param outliers Array of outlier points indices. A 0 value indicates an 
    * inlier sample, while a 1 indicates an outlier sample. A null value implies
    * no outliers. 
    */
   public void setPoints(double[] x,  double[] y, int[] outliers) {
      MScanPoint point = null;

      // Reset existing points, if any
      if(x == null || y == null || x.length <= 0 || x.length != y.length) {
         // Null, empty or length-mismatched input clears all points. mOutliers keeps its old value
         // in this case.
         resetPlotElements();	 
      }
      else {
         // Replaces the element list. When given, outliers is indexed like x and must be at least
         // as long; any non-zero entry marks an outlier.
         mPlotElements = new ArrayList<MScanPlottable>(x.length);
         mOutliers = outliers;

         for(int i = 0; i < x.length; i++) {
            point = new MScanPoint(mPlotArea, x[i], y[i], mType);
            addPlotElement(point, true);
            // Only outliers are recolored here. Inliers keep the face color a new MScanPoint
            // starts with.
            if(mOutliers != null && mOutliers[i] != 0) {
               point.setFaceColor(mOutliersColor);
            }
         }
      }
   }

   /**
    * Set trace points.
    * @param points Points to plot.
    * @param outliers Array of outlier points indices. A 0 value indicates an 
    * inlier sample, while a 1 indicates an outlier sample. A null value implies
    * no outliers. 
    */
   public void setPoints(Point2D.Double[] points, int[] outliers) {
      MScanPoint point = null;

      // Reset existing points, if any
      if(points == null || points.length <= 0) {
         resetPlotElements();	 
      }
      else {
         // Same rules as the array version. Every element of points must be non-null.
         mPlotElements = new ArrayList<MScanPlottable>(points.length);
         mOutliers = outliers;

         for(int i = 0; i < points.length; i++) {
            point = new MScanPoint(mPlotArea, points[i].x, points[i].y, mType);
            addPlotElement(point, true);
            if(mOutliers != null && mOutliers[i] != 0) {
               point.setFaceColor(mOutliersColor);
            }
         }
      }
   }

   /**
    * Set trace points.
    * @param x X coordinates of the points.
    * @param y Y coordinates of the points. 
    */
   public void setPoints(double[] x, double[] y) {
      setPoints(x, y, null);
   }

   /** Set points as outliers.
    * @param outliers Array of outlier points indices. A 0 value indicates an 
    * inlier sample, while a 1 indicates an outlier sample. A null value implies
    * no outliers.
    */
   public void setOutliers(int[] outliers) {
      // Recoloring is delegated to setOutliersColor(), which applies the new flags to the existing
      // points. Passing null leaves the point colors as they are.
      mOutliers = outliers;
      setOutliersColor(mOutliersColor);
   }

   /**
    * Set the color of the outlier points.
    * @param color Color of outliers
    */
   public void setOutliersColor(Color color) {
      mOutliersColor = color;
      if(mOutliers != null) {
         // Walks the current points, so outliers needs at least as many entries. Inliers are reset
         // to mFaceColor, which overwrites any per-point face color.
         for(int i = 0; i < mPlotElements.size(); i++) {
            mPlotElements.get(i).setFaceColor(mOutliers[i] == 0 ? mFaceColor : mOutliersColor);
         }
      }
   }
}
