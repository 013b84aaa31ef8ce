/*
 * Draws one data point as a filled marker shape, optionally outlined, picked by mMarkerType. Each
 * draw call rebuilds mMarker in pixel coordinates from the data position mX, mY through mPlotArea.
 * contains hit-tests against the shape kept from the last draw, so it returns false until the
 * point has been drawn once. The bounds methods report the point's own coordinates as both minimum
 * and maximum.
 */
package ixvevo.plots;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * A point marker.
 */
public class MScanPoint extends MScanPlottable {
   
   private int mMarkerType = 0;
   /**
    * Pixel shape built by the last draw call. It is null until then, and contains reuses it.
    */
   private Shape mMarker = null;
	
	/**
	  Constructor.
	  @param plotArea The plotting area.
	 * @param x X coordinate of the reference point.
	 * @param y Y coordinate of the reference point.
	 * @param type Marker type.
	  */
	public MScanPoint(MScanPlotArea plotArea, double x, double y, int type) {
		super(plotArea, MScanPlotAreaDefaults.POINT, true);
		mX = x;
		mY = y;
		// Markers are square in extent: the height copies the width, and every shape below is
		// sized only from mW.
		mW = MScanPlotAreaDefaults.POINT_SIZE;
		mH = mW;
		mMarkerType = type;   
	}

	/**
	  Draw the point.
	  @param g2d Drawing context.
	  */
	public void draw(Graphics2D g2d) {
	   int[] x = null;
	   int[] y = null;
	   double xPos = -1;
	   double yPos = -1;

	   if(mIsVisible && mPlotArea.checkVisible(mX, mY)) {
         // Geometry is recomputed on every draw, so zoom or resize changes made since the last
         // call are picked up.
         xPos = mPlotArea.getX(mX);
         yPos = mPlotArea.getY(mY);
		 	switch(mMarkerType) {
		 	case MScanPlotAreaDefaults.POINT_TYPE_CIRCLE:
		 		// Circle
		 		mMarker = new Ellipse2D.Double();
		 		((Ellipse2D.Double )mMarker).setFrame(mPlotArea.getX(mX)-mW/2, mPlotArea.getY(mY)-mW/2, mW, mW);
		 		break;
		 	case MScanPlotAreaDefaults.POINT_TYPE_DIAMOND:
		 		// Diamond
		 		x = new int[]{(int )(xPos - mW/2), (int )xPos, 
	                		   (int )(xPos + mW/2), (int )xPos};
             y = new int[]{(int )yPos, (int )(yPos + mW/2), 
	                		   (int )yPos, (int )(yPos - mW/2)};
		 		mMarker = new Polygon(x, y, 4);
		 		break;
		 	case MScanPlotAreaDefaults.POINT_TYPE_SQUARE:
		 		// Square
		 		x = new int[]{(int )(xPos - mW/2), (int )(xPos + mW/2),
           	  	              (int )(xPos + mW/2), (int )(xPos - mW/2)};
             y = new int[]{(int )(yPos + mW/2), (int )(yPos + mW/2), 
		   		               (int )(yPos - mW/2), (int )(yPos - mW/2)};
		 		mMarker = new Polygon(x, y, 4);		 		
		 		break;
		 	case MScanPlotAreaDefaults.POINT_TYPE_TRIANGLE:
		 		// The base lies along yPos + mW/2 and the apex at yPos - mW/2. The reversed case
		 		// below swaps these two rows.
		 		x = new int[]{(int )(xPos - mW/2), (int )(xPos + mW/2), (int )xPos};
             y = new int[]{(int )(yPos + mW/2), (int )(yPos + mW/2), (int )(yPos - mW/2)};
		 		mMarker = new Polygon(x, y, 3);		 		
		 		break;
		 	case MScanPlotAreaDefaults.POINT_TYPE_TRIANGLE_REVERSED:
		 		x = new int[]{(int )(xPos - mW/2), (int )(xPos + mW/2), (int )xPos};
             y = new int[]{(int )(yPos - mW/2), (int )(yPos - mW/2), (int )(yPos + mW/2)};
		 		mMarker = new Polygon(x, y, 3);		 		
		 		break;
		 	}
		 	
          // Draw marker
          if(mAlpha != 1.0f) {
             // Set transparency
             g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mAlpha));
          }
          // Fill area
		 	g2d.setColor(mIsSelected ? mSelectedColor : mFaceColor);
		 	g2d.fill(mMarker);
		 	
          // Outline area
          if(mEdgeColor != null) {
       	   g2d.setStroke(new BasicStroke(mLineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND)); 
             g2d.setColor(mEdgeColor);	 	
             g2d.draw(mMarker);
		 	}

          // Puts back an opaque composite so later drawing on the same context is not faded.
          if(mAlpha != 1.0f) {
             // Reset transparency
             g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
          }
	   }
	}
	
	@Override
	public double getMinX() {
		return mX;
	}
	
	@Override
	public double getMaxX() {
		return mX;
	}
	
	@Override
	public double getMinY() {
		return mY;
	}
	
	@Override
	public double getMaxY() {
		return mY;
	}

   @Override
   public boolean contains(double x, double y) {
      // Converts the query from data to pixel coordinates and tests it against the shape from the
      // most recent draw.
      return mMarker != null && mPlotArea.checkVisible(mX, mY) && mMarker.contains(mPlotArea.getX(x), mPlotArea.getY(y));
   }
}
