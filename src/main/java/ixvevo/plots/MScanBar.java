/*
 * Draws one bar spanning x to x+w and y to y+h in data units, filled in the selected or face color
 * and outlined when an edge color is set. draw converts the span to pixels only when the plot area
 * reports it visible, and contains tests points against that stored rectangle, so it answers false
 * before the first draw.
 */
package ixvevo.plots;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class MScanBar extends MScanPlottable
{
	Rectangle2D.Double mRectangle = null;

	public MScanBar(MScanPlotArea plotArea, double x, double y, double w, double h)
	{
		super( plotArea, MScanPlotAreaDefaults.BAR, true );
		
		this.mX = x;
		this.mY = y;
		this.mW = w;
		this.mH = h;
		
		mRectangle = new Rectangle2D.Double();
	}
	@Override
	public void draw( Graphics2D g2d ) 
	{
		// Data-unit spans, e.g. x=2 and w=0.5 give 2 to 2.5, used both for the visibility check
		// and for the pixel rectangle.
		double[] visibleRangeX = { this.mX, this.mX + this.mW };
		double[] visibleRangeY = { this.mY, this.mY + this.mH };
		
		// checking if the plottable is visible
		if ( this.mIsVisible &&
			 this.checkVisible(visibleRangeX, visibleRangeY) )
		{
			// setting alpha if other than default
			if ( this.mAlpha != 1.0f )
				g2d.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, this.mAlpha ) );

			// getting bar color
			g2d.setColor( (mIsSelected)?mSelectedColor:mFaceColor );
			
			//plot bar, anchored at its top edge in screen coordinates
			mRectangle.setRect( mPlotArea.getX(visibleRangeX[0]),
								mPlotArea.getY(visibleRangeY[0] + (visibleRangeY[1] - visibleRangeY[0])),
								mPlotArea.getWidth(visibleRangeX[1] - visibleRangeX[0]),
								mPlotArea.getHeight(visibleRangeY[1] - visibleRangeY[0]) );
			g2d.fill( mRectangle );
			
			//if edge color defined, draw border
			if ( mEdgeColor != null )
			{
				g2d.setStroke( new BasicStroke( mLineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND ) );
				g2d.setColor( mEdgeColor );
				g2d.draw( mRectangle );
			}
			
			// Returns to an opaque composite so shapes drawn after a translucent bar are not left
			// translucent.
			if ( this.mAlpha != 1.0f )
				g2d.setComposite( AlphaComposite.getInstance( AlphaComposite.SRC_OVER, 1.0f ) );
		}
	}
	
	public boolean checkVisible( double[] visibleRangeX, double[] visibleRangeY )
	{
		return mPlotArea.checkVisibleRange( visibleRangeX, visibleRangeY );
	}

	@Override
	public double getMinX() 
	{
		return this.mX;
	}
	
	@Override
	public double getMaxX() 
	{
		return this.mX + this.mW;
	}

	@Override
	public double getMinY() 
	{
		return this.mY;
	}
	
	@Override
	public double getMaxY() 
	{
		return this.mY + this.mH;
	}
	
	@Override
	public boolean contains(double X, double Y) 
	{
		// Visibility is checked first because draw skips updating the rectangle while the bar is
		// out of view, leaving its old pixel position.
		return checkVisible( new double[]{ mX, mX + mW }, new double[]{ mY, mY + mH } ) &&
			   mRectangle.contains( mPlotArea.getX(X), mPlotArea.getY(Y) );
	}
}
