/*
 * Turns x/y data into a polyline on an MScanPlotArea, with one MScanLine segment for each pair of
 * neighbouring points. Every way of giving points (parallel arrays, Point2D arrays or line
 * coefficients) ends in setSortedPoints, which rebuilds the inherited element list from scratch.
 * Invalid input empties that list instead. Sorting by x is on by default. setCoeffs clips the line
 * y = ax + b to the plot area's bounds at the moment of the call, so later bound changes are not
 * reflected until it is called again.
 */
package ixvevo.plots;

import java.awt.geom.Point2D;
import java.util.ArrayList;

import ixvevo.plots.math.IndexedHSort;
import ixvevo.plots.math.MathFun;

/**
 * Subclass of MScanPlot for constructing line plots.
 *
 */
public class MScanLinePlot extends MScanPlot {
    
    /**
     * 
     * @param plotArea
     * @param x
     * @param y
     */
    public MScanLinePlot(MScanPlotArea plotArea, double[] x, double[] y) {
        super(plotArea, MScanPlotAreaDefaults.LINE_PLOT);
        
        // Set after the superclass constructor has run, so it overrides whatever that constructor
        // assigned, and before setPoints builds the segments.
        mEdgeColor = null;
        setPoints(x, y, true);
    }
    
    
    /**
     * 
     * @param plotArea
     */
    public MScanLinePlot(MScanPlotArea plotArea) { 
        // Null arrays fail validation in setPoints, so this starts with an empty element list.
        this(plotArea, null, null);
    }
    
    
    /**
     * 
     * @param x
     * @param y
     * @param sort
     */
    public void setPoints(double[] x, double[] y, boolean sort) {
        double[] xSorted = null;
        double[] ySorted = null;
        int[]    index   = null;
        
        // Null, empty or unequal-length arrays clear the plot rather than throw.
        if (x == null || y == null || x.length <= 0 || x.length != y.length)
            resetPlotElements();
        else {
            
            if (sort) {
                // sort
                xSorted = new double[x.length];
                // Sorting works on a copy, so the caller's x array keeps its order. The same index
                // array handed to the sort is then passed to reorder, so the y values follow their
                // x values.
                System.arraycopy(x, 0, xSorted, 0, x.length);
                
                IndexedHSort.sort(xSorted, index = MathFun.setRange(0, x.length));
                ySorted = MathFun.reorder(y, index, false);
            }
            else {
                // Unsorted input is used in the order given; setSortedPoints only reads these
                // arrays and copies their values into new segments.
                xSorted = x;
                ySorted = y;
            }
            setSortedPoints(xSorted, ySorted);
        }
    }
    
    
    /**
     * 
     * @param x
     * @param y
     */
    public void setPoints(double[] x, double[] y) {
        setPoints(x, y, true);
    }

    
    /**
     * 
     * @param points
     * @param sort
     */
    public void setPoints(Point2D.Double[] points, boolean sort) {
        double[] xSorted = null;
        double[] ySorted = null;
        int[]    index   = null;
        
        if (points == null || points.length <= 0)
            resetPlotElements();
        else {
            
            // Coordinates are copied into fresh arrays, so sorting never touches the caller's
            // points; a null entry in points throws NullPointerException here.
            xSorted = new double[points.length];
            ySorted = new double[points.length];
            for (int i = 0; i < points.length; i++) {
                xSorted[i] = points[i].x;
                ySorted[i] = points[i].y;
            }
            
            if (sort) {
                IndexedHSort.sort(xSorted, index = MathFun.setRange(0, xSorted.length));
                ySorted = MathFun.reorder(ySorted, index, false);
            }
            setSortedPoints(xSorted, ySorted);
        }    
    }
    
    
    
    /**
     * 
     * @param points
     */
    public void setPoints(Point2D.Double[] points) {
        setPoints(points, true);
    }
    
    
    
    /**
     * 
     * @param xSorted
     * @param ySorted
     */
    public void setSortedPoints(double[] xSorted, double[] ySorted) {
        if (xSorted == null || ySorted == null || xSorted.length <= 0 || xSorted.length != ySorted.length) {
            resetPlotElements();
        }
        else {
            // A fresh list replaces the old one, so addPlotElement numbers the segments from 0. n
            // points give n - 1 segments (3 points give 2), and a single point leaves the plot
            // with no elements.
            mPlotElements = new ArrayList<MScanPlottable>(xSorted.length);
            for (int i = 1; i < xSorted.length; i++) {
                addPlotElement(new MScanLine(mPlotArea, xSorted[i-1], ySorted[i-1], xSorted[i], ySorted[i]), true);
            }
        }
    }
    
    
    /**
     * 
     * @param a
     * @param b
     */
    public void setCoeffs(double a, double b) {
        // a is the slope and b the intercept; the two clipped end points go through setPoints with
        // sorting on.
        setPoints(getLinePoints(new double[] {a, b}));
    }
    
    
    /**
     * Sets line according to line equation
     * y = ax + b
     * @param coeffs  line equation coefficients: coeffs[0] = a and coeffs[1] = b
     */
    public void setCoeffs(double[] coeffs) {
        setPoints(getLinePoints(coeffs));
    }
    
    
    /**
     * 
     * @param coeffs
     * @return
     */
    private Point2D.Double[] getLinePoints(double[] coeffs) {
        Point2D.Double[] linePoints = null;
        
        // Clips y = coeffs[0]*x + coeffs[1] to the plot area. Each end starts at an x limit and,
        // if its y falls outside the y range, slides along the line to where it crosses that y
        // limit. With x in 0..10, y in 0..5, a = 1 and b = -2: at x = 0, y = -2 is below 0, so the
        // start becomes (2, 0); at x = 10, y = 8 is above 5, so the end becomes (7, 5).
        linePoints = new Point2D.Double[2];
        
        // first, set x as minimum, then compute y
        linePoints[0] = new Point2D.Double(mPlotArea.getMinX(), (coeffs[0]*mPlotArea.getMinX()+coeffs[1]));
        if (linePoints[0].y < mPlotArea.getMinY()) {
            linePoints[0].y = mPlotArea.getMinY();
            // The (float) casts round these x values, and the second end's starting y, to single
            // precision before they are stored as doubles. If a is 0 and b lies outside the y
            // range, the division gives an infinite x.
            linePoints[0].x = (float)((mPlotArea.getMinY()-coeffs[1])/coeffs[0]);
        }
        else if (linePoints[0].y > mPlotArea.getMaxY()) {
            linePoints[0].y = mPlotArea.getMaxY();
            linePoints[0].x = (float)((mPlotArea.getMaxY()-coeffs[1])/coeffs[0]);
        }
        
        // second, set x as maximum, then compute y
        linePoints[1] = new Point2D.Double(mPlotArea.getMaxX(), (float)(coeffs[0]*mPlotArea.getMaxX()+coeffs[1]));
        // The right end tests the upper limit first. The two ends can be clipped to different y
        // limits, as in the example above.
        if (linePoints[1].y > mPlotArea.getMaxY()) {
            linePoints[1].y = mPlotArea.getMaxY();
            linePoints[1].x = (float)((mPlotArea.getMaxY()-coeffs[1])/coeffs[0]);
        }
        else if (linePoints[1].y < mPlotArea.getMinY()) {
            linePoints[1].y = mPlotArea.getMinY();
            linePoints[1].x = (float)((mPlotArea.getMinY()-coeffs[1])/coeffs[0]);
        }
        
        return linePoints;
    }

    
    

}
