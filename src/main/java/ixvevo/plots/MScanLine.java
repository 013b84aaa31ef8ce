/*
 * Represents a straight segment between two points in graph coordinates and draws it on the plot
 * area after clipping it to the area's visible range. The constructor stores the endpoints ordered
 * by x, and both the extent getters and the clipping rely on that order. draw copies the endpoints
 * into arrays and lets checkVisible clip them in place or reject the segment. It then maps the
 * result to pixels through the plot area into one reused Line2D, which contains later tests
 * against.
 */
package ixvevo.plots;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

/**
 * Class for lines used in plots in MScanPlotArea.
 * 
 */
public class MScanLine extends MScanPlottable {
    
    private double                                   mStartX = -1;
    private double                                   mStartY = -1;
    private double                                   mEndX   = -1;
    private double                                   mEndY   = -1;

    private Line2D.Double                            mLine   = null;
    
    
    public MScanLine(MScanPlotArea plotArea, double startX, double startY, double endX, double endY) {       
        super(plotArea, MScanPlotAreaDefaults.LINE, true);
        
        // Order the endpoints so that start has the smaller x; for example, (5,1) to (2,3) is
        // stored as start (2,3) and end (5,1). checkVisible clamps x[0] only against the minimum
        // and x[1] only against the maximum.
        if (startX <= endX) {
            mStartX = startX;
            mStartY = startY;
            mEndX   = endX;
            mEndY   = endY;
        }
        else {
            mStartX = endX;
            mStartY = endY;
            mEndX   = startX;
            mEndY   = startY;
        }
            
        mFaceColor = mPlotArea.getPlotColor();
        mLine = new Line2D.Double();
    }
    
    
    public void draw(Graphics2D g2d) {        
        // These are copies, so clipping in checkVisible never changes the stored endpoints.
        double[] visibleRangeX = {mStartX, mEndX};
        double[] visibleRangeY = {mStartY, mEndY};
        if (!mIsVisible || !checkVisible(visibleRangeX, visibleRangeY))
            return;
        
        mLine.setLine(mPlotArea.getX(visibleRangeX[0]), mPlotArea.getY(visibleRangeY[0]), 
                      mPlotArea.getX(visibleRangeX[1]), mPlotArea.getY(visibleRangeY[1]));

        // The edge is stroked one unit wider first, so the face stroke drawn over it leaves a thin
        // outline on both sides.
        if (mEdgeColor != null) {
            g2d.setStroke(new BasicStroke(mLineWidth+1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
            g2d.setColor(mEdgeColor);
            g2d.draw(mLine);
        }
        
        g2d.setStroke(new BasicStroke(mLineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2d.setColor(mIsSelected ? mSelectedColor : mFaceColor);
        if (mAlpha != 1.0f)
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mAlpha));
        g2d.draw(mLine);
        // Reset to opaque source-over so that later drawing on the same Graphics2D is not left
        // translucent.
        if (mAlpha != 1.0f)
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
    }
    
    
    /**
     * Returns false when the segment lies wholly outside the plot area's range; otherwise it clips
     * the arrays in place to that range. It expects x[0] <= x[1].
     */
    public boolean checkVisible(double[] x, double[] y) {
        boolean result = true;
        
        double minX = mPlotArea.getMinX();
        double maxX = mPlotArea.getMaxX();
        double minY = mPlotArea.getMinY();
        double maxY = mPlotArea.getMaxY();

        double slope = -1;
        double intercept = -1;
        
        if (x[0] >= minX && x[1] <= maxX && Math.min(y[0], y[1]) >= minY && Math.max(y[0], y[1]) <= maxY) {
            // line completely inside
            result = true;
        }
        else if ((x[0] > maxX && x[1] > maxX) || (x[0] < minX && x[1] < minX) || 
                 (y[0] > maxY && y[1] > maxY) || (y[0] < minY && y[1] < minY)) {
            // line completely outside
            result = false;
        }
        else if (x[0] == x[1]) {
            // vertical line
            y[0] = Math.min(Math.max(y[0], minY), maxY);
            y[1] = Math.min(Math.max(y[1], minY), maxY);
        }
        else if (y[0] == y[1]) {
            // horizontal line
            x[0] = Math.max(x[0], minX);
            x[1] = Math.min(x[1], maxX);
        }
        else {
            // everything else
            
            // line eq. (linear)
            slope       = (y[1]-y[0])/(x[1]-x[0]);
            // For example, (0,0) to (10,20) with an x range of 2..8 and a y range of 0..10 gives
            // slope 2 and intercept 0. Clipping x gives y values of 4 and 16, clamping y gives 4
            // and 10, and x is then recomputed as 2 and 5.
            intercept   =  y[0]-slope*x[0];
            
             // first x
            x[0] = Math.max(x[0], minX);
            x[1] = Math.min(x[1], maxX);
            
            // second, y according to line eq.
            y[0] = slope*x[0]+intercept;
            y[1] = slope*x[1]+intercept;
            
            // check again if line completely outside
            if ((x[0] > maxX && x[1] > maxX) || (x[0] < minX && x[1] < minX) || 
                 (y[0] > maxY && y[1] > maxY) || (y[0] < minY && y[1] < minY)) {
                result = false;
            }
            else {
                // first y
                y[0] = Math.min(Math.max(y[0], minY), maxY);
                y[1] = Math.min(Math.max(y[1], minY), maxY);
                
                // second, x according to line eq.
                x[0] = (y[0]-intercept)/slope;
                x[1] = (y[1]-intercept)/slope;
            }
        }
        
        return result;
    }
    
    
    public boolean contains(double x, double y) {
        return mLine.contains(mPlotArea.getX(x), mPlotArea.getY(y));
    }

    
    
    /**
     * After the constructor's ordering, start holds the smaller x, so no min is needed; y is
     * unordered, hence the min and max below.
     */
    public double getMinX() {
        return mStartX;
    }

    
    public double getMaxX() {
        return mEndX;
    }

    
    public double getMinY() {
        return Math.min(mStartY, mEndY);
    }

    
    public double getMaxY() {
        return Math.max(mStartY, mEndY);
    }
    
    
}
