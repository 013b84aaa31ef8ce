package ixvevo.plots;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.UIManager;

import ixvevo.plots.math.MathFun;

/**
 * Draws one axis of the plot area with its ticks, tick labels, optional title label and optional
 * grid. A horizontal axis runs along the bottom, plus the top when boxed. A vertical axis runs
 * along the left, plus the right when boxed. The offset is the pixel room the ticks and labels
 * need beside the plot.
 */
public class MScanAxis extends MScanPlottable
{
	public final static int ORIENTATION_HORIZONTAL = 0;
	public final static int ORIENTATION_VERTICAL = 1;
	
	private int mAxisOrientation;
	private int mAxisOffset;
	private int mAxisMargin;
	private Font mAxisFont = null;
	private int mAxisFontSize;
	private int mAxisTickSize;	
	private boolean mBoxAxes;
	private boolean mAutoUpdate;
	private Color mAxisColor;
	private ArrayList<MScanAxisTick> mTickLabels;
	private HashMap<Integer, String> mTickLabelValues;
	private MScanTextLabel mAxisLabel;
	private double mAxisLabelSize;
	private boolean mAxisMaxTickDigitsCheck;
	private int mAxisMaxTickDigits;
	private boolean mGrid;
	private Color mGridColor;
	
	private Line2D.Double mAxesLine;
	
	public MScanAxis(MScanPlotArea plotArea, int axisOrientation)
	{
		super( plotArea, MScanPlotAreaDefaults.AXIS, false );
		
		this.mAxisMargin = MScanPlotAreaDefaults.AXIS_MARGIN;
		this.mAxisFontSize = MScanPlotAreaDefaults.AXIS_FONT_SIZE;
		this.mAxisTickSize = MScanPlotAreaDefaults.AXIS_TICK_SIZE;
		this.mBoxAxes = false;
		this.mAutoUpdate = true;
		this.mAxisColor =  MScanPlotAreaDefaults.AXES_COLOR;
		this.mTickLabels = null;
		this.mAxisLabelSize = 0.0;
		this.mAxisLabel = null;
		this.mAxisMaxTickDigitsCheck = false;
		this.mAxisMaxTickDigits = 3;
		this.mGrid = false;
		this.mGridColor = MScanPlotAreaDefaults.GRID_COLOR;
		
		this.mAxisOrientation = axisOrientation;
		// Any value other than ORIENTATION_HORIZONTAL is treated as vertical here and in draw.
		// plotAxisTicks, getNewAxisOffset and plotGrid only act on the two constants.
		if ( mAxisOrientation == ORIENTATION_HORIZONTAL )
			this.mAxisOffset = MScanPlotAreaDefaults.AXIS_HEIGHT; // axis offset in pixels
		else
			this.mAxisOffset = MScanPlotAreaDefaults.AXIS_WIDTH;
		
		
		this.mAxesLine = new Line2D.Double();
		
		// creating the axis font
		mAxisFont = new Font( UIManager.getFont("Panel.font").getName(), Font.PLAIN, this.mAxisFontSize );
		
		this.mTickLabelValues = new HashMap<Integer, String>();
		
		this.mTickLabels = new ArrayList<MScanAxisTick>();
	}
	
	/**
	 * Paints the axis
	 */
	public void draw( Graphics2D g2d )
	{
		// Ticks are rebuilt from the current range on every paint. plotAxisTicks, plotGrid and
		// getNewAxisOffset all use the list from the latest draw.
		generateAxisTicks();
		
		g2d.setColor( mAxisColor );
		// plotGrid derives its dotted stroke from this one, so a BasicStroke must be set before
		// the grid is painted.
		g2d.setStroke( new BasicStroke( 1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND ) );
		
		if ( mAxisOrientation == ORIENTATION_HORIZONTAL ) // drawing X axis
		{
			mAxesLine.setLine( mPlotArea.getX(mPlotArea.getMinX()), mPlotArea.getY(mPlotArea.getMinY()),
							   mPlotArea.getX(mPlotArea.getMaxX()), mPlotArea.getY(mPlotArea.getMinY()) );
			g2d.draw( mAxesLine );
			
			// drawing top axis
			if ( mBoxAxes )
			{
				mAxesLine.setLine( mPlotArea.getX(mPlotArea.getMinX()), mPlotArea.getY(mPlotArea.getMaxY()),
								   mPlotArea.getX(mPlotArea.getMaxX()), mPlotArea.getY(mPlotArea.getMaxY()) );
				g2d.draw( mAxesLine );
			}
		}
		else // drawing Y axis
		{
			mAxesLine.setLine( mPlotArea.getX(mPlotArea.getMinX()), mPlotArea.getY(mPlotArea.getMinY()),
							   mPlotArea.getX(mPlotArea.getMinX()), mPlotArea.getY(mPlotArea.getMaxY()) );
			g2d.draw( mAxesLine );
			
			// drawing right axis
			if ( mBoxAxes )
			{
				mAxesLine.setLine( mPlotArea.getX(mPlotArea.getMaxX()), mPlotArea.getY(mPlotArea.getMinY()),
								   mPlotArea.getX(mPlotArea.getMaxX()), mPlotArea.getY(mPlotArea.getMaxY()) );
				g2d.draw( mAxesLine );
			}
		}
		
		// The title is repositioned on every paint because its place depends on the plot size and
		// the axis offset.
		if ( mAxisLabel != null ) // Drawing axis label
		{
			updateLabel();
			mAxisLabel.draw( g2d );
		}
		
		plotAxisTicks( g2d );
		
		// The grid goes last. It leaves the dotted stroke and the grid color set on g2d.
		if ( mGrid )
			plotGrid( g2d );
	}
	
	/**
	 * The axis has no data extent, so all four bounds report 0.
	 */
	public double getMinX()
	{
		return 0;
	}
	
	public double getMaxX()
	{
		return 0;
	}
	
	public double getMinY()
	{
		return 0;
	}
	
	public double getMaxY()
	{
		return 0;
	}
	
	/**
	 * Dummy method; Always false.
	 * Axis area does not contain plotted points.
	 */
	public boolean contains( double X, double Y )
	{
		return false;
	}
	
	/**
	 * Returns axis offset in pixels
	 */
	public int getAxisOffset()
	{
		return this.mAxisOffset;
	}
	
	/**
	 * Returns the value of axis extra margin length
	 */
	public int getAxisMargin()
	{
		return this.mAxisMargin;
	}
	
	/**
	 * Returns the core AWT Font used to print the axis
	 */
	public Font getAxisFont()
	{
		return this.mAxisFont;
	}
	
	/**
	 * Returns the font size used to print the axis
	 */
	public int getAxisFontSize()
	{
		return this.mAxisFontSize;
	}
	
	/**
	 * Returns whether the max. number of tick digits is fixed
	 */
	public boolean isAxisMaxTickDigitsCheck()
	{
		return this.mAxisMaxTickDigitsCheck;
	}
	
	/**
	 * Returns the axis tick size
	 */
	public int getAxisTickSize()
	{
		return this.mAxisTickSize;
	}
	
	/**
	 * Returns whether the axes are boxed or not
	 */
	public boolean isBoxAxes()
	{
		return this.mBoxAxes;
	}
	
	/**
	 * Returns whether the axes have been set to autoupdate or not (auto offset)
	 */
	public boolean isAutoUpdate()
	{
		return this.mAutoUpdate;
	}
	
	/**
	 * Returns the current color used to paint axis lines
	 */
	public Color getAxisColor()
	{
		return this.mAxisColor;
	}
	
	/**
	 * Returns the label vector for generated labels
	 */
	public ArrayList<MScanAxisTick> getTickLabels()
	{
		return this.mTickLabels;
	}
	
	/**
	 * Returns the HashMap of user-customized tick label values and 
	 * respective position assigned
	 */
	public HashMap<Integer, String> getTickLabelValues()
	{
		return this.mTickLabelValues;
	}
	
	/**
	 * Returns the axis MScanTextLabel (if set)
	 */
	public MScanTextLabel getAxisLabel()
	{
		return this.mAxisLabel;
	}
	
	/**
	 * Returns the axis MScanTextLabel size (0 if unset)
	 */
	public double getAxisLabelSize()
	{
		return this.mAxisLabelSize;
	}
	
	public int getAxisMaxTickDigits()
	{
		return this.mAxisMaxTickDigits;
	}
	
	/**
	 * Returns the orientation of the axis, 0 for an horizontal axis (X), 1 for
	 * a vertical axis (Y)
	 */
	public int getAxisOrientation()
	{
		return this.mAxisOrientation;
	}
	
	/**
	 * Adds label customization on a given axis position (value)
	 */
	public void addLabelValue( int pos, String strLabel )
	{
		// Once any entry exists, generateAxisTicks drops the automatic labels and shows only
		// these, keyed by integer axis value. A repeated position replaces the earlier text.
		mTickLabelValues.put( pos, strLabel );
	}
	
	/**
	 * Sets axis offset
	 */
	public void setOffset( int offset )
	{
		// Under auto-update, updateAxisOffset may later raise this value but never lowers it.
		this.mAxisOffset = offset;
	}
	
	/**
	 * Sets axis margin
	 */
	public void setMargin( int margin )
	{
		this.mAxisMargin = margin;
	}
	
	/**
	 * Sets axis and label default drawing color
	 */
	public void setColor( Color color )
	{
		this.mAxisColor = color;
	}
	
	/**
	 * Sets the grid color
	 */
	public void setGridColor( Color color )
	{
		this.mGridColor = color;
	}
	
	/**
	 * Sets if grid painting is enabled or disabled
	 */
	public void setGrid( boolean enable )
	{
		this.mGrid = enable;
	}
	
	/**
	 * Sets the max. number of tick digits to display (def. 3).
	 * Only applies if 'mAxisMaxTickDigitsCheck' is true.
	 */
	public void setAxisMaxTickDigits( int ticks )
	{
		this.mAxisMaxTickDigits = ticks;
	}
	
	/**
	 * Sets if the max. number of tick digits display is fixed. If set to true 
	 * an additional check is made on all generated tick labels to not to exceed
	 * 'mAxisMaxTickDigits'.
	 */
	public void setAxisMaxTickDigitsCheck( boolean enable )
	{
		this.mAxisMaxTickDigitsCheck = enable;
	}
	
	/**
	 * Method to associate a new label to the axis or changes
	 * current label. Given a null pointer or length 0, erases
	 * existing label (if any).
	 */
	public void setLabel( String strLabel )
	{
		if ( strLabel != null && 
			 strLabel.length() > 0 ) // modifying/creating label
		{
			if ( mAxisOrientation == ORIENTATION_HORIZONTAL ) // X axis
			{
				this.mAxisLabel = new MScanTextLabel( mPlotArea, strLabel, 0, 0, false );
				updateLabel();
				mAxisLabelSize = mAxisLabel.getRealHeight();
			}
			else // Y axis
			{
				this.mAxisLabel = new MScanTextLabel( mPlotArea, strLabel, 0, 0, false );
				// The label is turned vertical before it is positioned and measured, so its real
				// width is taken across the rotated text.
				mAxisLabel.setOrientation( MScanTextLabel.ORIENTATION_VERTICAL );
				updateLabel();
				mAxisLabelSize = mAxisLabel.getRealWidth();
			}
			
			// The offset is raised to 2.5 times the title's thickness when smaller, and a larger
			// offset is kept. For example, a title 12 pixels thick needs at least 30.
			if ( this.mAxisOffset < 2.5*this.mAxisLabelSize )
				this.mAxisOffset = (int)(2.5*this.mAxisLabelSize);
			
			this.mPlotArea.updatePlotSize();
		}
		else // erasing current label
		{
			// Erasing resets the offset to the default. Any growth that came from tick labels or
			// the title is discarded.
			this.mAxisLabelSize = 0.0;
			this.mAxisLabel = null;
			
			if ( mAxisOrientation == ORIENTATION_HORIZONTAL )
				this.mAxisOffset = MScanPlotAreaDefaults.AXIS_HEIGHT;
			else
				this.mAxisOffset = MScanPlotAreaDefaults.AXIS_WIDTH;
			
			this.mPlotArea.updatePlotSize();
		}
	}
	
	/**
	 * Updates axis tick labels to see if it's necessary to change offset value
	 * to accomodate all labels inside plot area.
	 */
	public void updateAxisOffset()
	{
		int newOffset = getNewAxisOffset();
		
		if ( this.mAutoUpdate )
		{
			// Only growth is applied. A smaller requirement leaves the offset unchanged, and with
			// auto-update off the computed value is ignored.
			if ( newOffset > this.mAxisOffset )
			{
				this.mAxisOffset = newOffset;
				
				// updating position of real pixel values and
				// recalculating range steps
				mPlotArea.updatePlotSize();
				// Reapplying the current ranges recomputes the range steps for the new pixel size
				// of the plot.
				mPlotArea.setRangeX( mPlotArea.getRangeX() );
				mPlotArea.setRangeY( mPlotArea.getRangeY() );
			}
		}
	}

	/**
	 * Updates the label position according to given dimensions
	 */
	protected void updateLabel()
	{
		// Requires mAxisLabel to be set; both callers check this first.
		if ( mAxisOrientation == ORIENTATION_HORIZONTAL )
		{
			mAxisLabel.setPosY( mPlotArea.getHeight()-5 );
			// The X title sits 5 pixels above the bottom edge, centered between the offset and the
			// right edge. For example, width 500, offset 60 and label width 40 give x = 260.
			mAxisLabel.setPosX( (mPlotArea.getWidth() - mAxisOffset - mAxisLabel.getRealWidth())/2.0
								+ mAxisOffset );
		}
		else
		{
			// The Y title sits at the left edge, centered over the height less the offset. For
			// example, height 400, offset 50 and label height 80 give y = 215.
			mAxisLabel.setPosY( (mPlotArea.getHeight() - mAxisOffset + mAxisLabel.getRealHeight())/2.0 );
			mAxisLabel.setPosX( 0.0 );
		}
	}
	
	/**
	 * Enables/Disables axis-box paint.
	 */
	public void setBoxAxes( boolean enabled )
	{
		this.mBoxAxes = enabled;
	}
	
	/**
	 * Enables/Disables autoupdate (auto offset) on axes.
	 */
	public void setAutoUpdate( boolean enabled )
	{
		this.mAutoUpdate = enabled;
	}
	
	/*
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
	 * 												 						   *
	 * 		Following are internal methods used by this class to paint the     *
	 * 		axis and gather information for auto-offset definition.            *
	 * 																		   *
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
	 */

	/**
	 * Internal method for plotting the axes ticks
	 */
	protected void plotAxisTicks( Graphics2D g2d )
	{
		MScanTextLabel txtLabel;
		int tPos;
		
		g2d.setFont( this.mAxisFont );
		
		// X ticks hang tickSize pixels below the bottom axis line. Y ticks reach tickSize pixels
		// left and stop one pixel short of the axis line.
		if ( mAxisOrientation == ORIENTATION_HORIZONTAL ) // Drawing ticks on X axis
		{
			for ( int i = 0; i < mTickLabels.size(); i++ )
			{
				txtLabel = mTickLabels.get(i).getLabel();
				tPos = mTickLabels.get(i).getTickPosition();
				
				// painting tick label
				txtLabel.draw( g2d );
				
				// painting the axis tick
				mAxesLine.setLine( tPos, mPlotArea.getY(mPlotArea.getMinY()),
								   tPos,  mPlotArea.getY(mPlotArea.getMinY()) + this.mAxisTickSize );
				g2d.draw( mAxesLine );
			}
		}
		else if ( mAxisOrientation == ORIENTATION_VERTICAL ) // Drawing ticks on Y axis
		{
			for ( int i = 0; i < mTickLabels.size(); i++ )
			{
				txtLabel = mTickLabels.get(i).getLabel();
				tPos = mTickLabels.get(i).getTickPosition();
				
				// painting tick label
				txtLabel.draw( g2d );
				
				// painting the axis tick
				mAxesLine.setLine( mPlotArea.getX(mPlotArea.getMinX()) - this.mAxisTickSize - 1,
								   tPos,
								   mPlotArea.getX(mPlotArea.getMinX()) - 1,
								   tPos );
				g2d.draw( mAxesLine );
			}
		}
	}
	
	/**
	 * Internal method for obtaining a new, optimized, axis offset value.
	 * To be used by auto adjust code.
	 */
	protected int getNewAxisOffset()
	{
		// With no ticks this returns 0, which updateAxisOffset never applies. Otherwise the result
		// is never below the current offset.
		int newOffset = 0;
		
		MScanTextLabel txtLabel;
		
		if ( mAxisOrientation == ORIENTATION_HORIZONTAL ) // For X axis
		{			
			for ( int i = 0; i < mTickLabels.size(); i++ )
			{
				txtLabel = mTickLabels.get(i).getLabel();
				// Needed room is label thickness, plus tick size, plus 10 pixels of padding, plus
				// title size. For example, 12 + 5 + 10 + 14 gives 41.
				newOffset = (int)Math.max( txtLabel.getRealHeight() + this.mAxisTickSize + 10 + this.mAxisLabelSize,
										   Math.max( newOffset, this.mAxisOffset ) );
			}
			
			return newOffset;
		}
		else if ( mAxisOrientation == ORIENTATION_VERTICAL ) // For Y axis
		{
			for ( int i = 0; i < mTickLabels.size(); i++ )
			{
				txtLabel = mTickLabels.get(i).getLabel();
				newOffset = (int)Math.max( txtLabel.getRealWidth() + this.mAxisTickSize + 10 + this.mAxisLabelSize,
										   Math.max( newOffset, this.mAxisOffset ) );
			}
			
			return newOffset;
		}
		
		// method should not have reach this point
		return newOffset;
	}
	
	/**
	 * Internal method for plotting the grid corresponding to the axis ticks
	 */
	protected void plotGrid( Graphics2D g2d )
	{
		int tPos;
		
		// deriving a dotted stroke from the current one
		BasicStroke s = (BasicStroke)g2d.getStroke();
		// The dash pattern is 1 pixel on and 5 off, keeping the width, caps and joins of the
		// current stroke. The cast requires that stroke to be a BasicStroke, which draw sets.
		BasicStroke ns = new BasicStroke( s.getLineWidth(), s.getEndCap(), s.getLineJoin(), s.getMiterLimit(),
										  new float[]{ 1.0f, 5.0f }, 0.0f );
		g2d.setStroke( ns );
		g2d.setColor( mGridColor );
		
		if ( mAxisOrientation == ORIENTATION_HORIZONTAL ) // drawing grid corresponding to X ticks
		{
			for ( int i = 0; i < mTickLabels.size(); i++ )
			{
				tPos = mTickLabels.get(i).getTickPosition();				
				
				mAxesLine.setLine( tPos, mPlotArea.getY(mPlotArea.getMinY()),
						   		   tPos,  mPlotArea.getY(mPlotArea.getMaxY()) );
				g2d.draw( mAxesLine );
			}
		}
		else if ( mAxisOrientation == ORIENTATION_VERTICAL ) // Drawing grid corresponding to Y ticks
		{
			for ( int i = 0; i < mTickLabels.size(); i++ )
			{
				tPos = mTickLabels.get(i).getTickPosition();
				
				// Shifted one pixel left to line up with the Y ticks.
				mAxesLine.setLine( mPlotArea.getX(mPlotArea.getMinX()) - 1.0,
								   tPos,
								   mPlotArea.getX(mPlotArea.getMaxX()) - 1.0,
								   tPos );
				g2d.draw( mAxesLine );
			}
		}
	}
	
	/**
	 * Internal method for generating tick labels for paint
	 */
	protected void generateAxisTicks()
	{
		// initialization
		double exponentValue = -1;
		double maxValue = -1;
		double tickValue = -1;
		double tickPosition = -1;
		int exponent = -1;
		String labelText = null;
		
		MScanTextLabel label = null;
		
		// clearing old labels
		mTickLabels.clear();
		
		if ( this.mAxisOrientation == ORIENTATION_HORIZONTAL )
		{
			// calculating the necessary exponent value to position
			// the axis ticks
			exponent = (int)Math.floor( Math.log((mPlotArea.getMaxX() - mPlotArea.getMinX())/2.0)/Math.log(10.0) );
			// The step is the power of ten at or below half the range. Range 0..50 gives half 25,
			// exponent 1 and step 10. Range 0..1 gives exponent -1 and step 0.1.
			exponentValue = Math.pow( 10, exponent );
			// First and last ticks are the step multiples inside the range. For example, min 3 and
			// max 47 with step 10 give ticks 10 through 40.
			tickValue = Math.ceil( mPlotArea.getMinX()/exponentValue )*exponentValue;
			maxValue = Math.floor( mPlotArea.getMaxX()/exponentValue )*exponentValue;
			
			// generating axis ticks
			while ( tickValue <= maxValue )
			{
				tickPosition = mPlotArea.getX( tickValue );
				int posX = (int)tickPosition;
				int posY = (int)mPlotArea.getY( mPlotArea.getMinY() ) + this.mAxisTickSize;
				// Any entry in mTickLabelValues sends every tick on this axis to the custom
				// branch.
				MScanAxisTick tick = new MScanAxisTick();
				
				// creating the tick label
				if ( this.mTickLabelValues.size() == 0 ) // automatically generating label content
				{					
					if ( mAxisMaxTickDigitsCheck )
					{
						// checking if the number of digits for the label tick falls in the
						// axis max. number of digits for ticks
						int digits = 1;
						// digits counts the integer digits, and is 1 below magnitude 1. For
						// example, 12000 has 5 digits, so with a limit of 3 the label becomes a
						// mantissa followed by "E4". With a negative exponent the text is rounded
						// to that many decimals.
						if ( Math.abs(tickValue) >= 1 )
							digits = (int)Math.abs(Math.log10(Math.abs(MathFun.toPrecision(tickValue, 1)))) + 1;
						if ( digits > this.mAxisMaxTickDigits )
						{
							double man = MathFun.toPrecision(tickValue/Math.pow(10, digits-1), 1);
							labelText = man + "E" + (digits-1);
						}
						else
							labelText = ((exponent >= 0)?String.valueOf((int)tickValue):String.valueOf(MathFun.toPrecision(tickValue, -1*exponent)));
					}
					else
						labelText = ((exponent >= 0)?String.valueOf((int)tickValue):String.valueOf(MathFun.toPrecision(tickValue, -1*exponent)));
					label = new MScanTextLabel( mPlotArea, labelText, posX, posY, false );
					label.setTextFont( this.mAxisFont );
					
					// Centers the label under its tick and drops it by the font size plus 5
					// pixels.
					posX -= label.getWidth()/2.0;
					posY += this.mAxisFontSize + 5;
					label.setPosX( posX );
					label.setPosY( posY );
					label.setAlpha( 0.2f );
					
					//updating tick
					tick.setLabel( label );
					tick.setTickPosition( (int)tickPosition );
					
					//adding tick to tick list
					mTickLabels.add( tick );
					
					tickValue += exponentValue;
				}
				else // customized label
				{
					// extending the range up to the plot maximum
					maxValue = mPlotArea.getMaxX();
					
					// go to next int value
					tickValue = Math.rint( tickValue );
					// updating position
					tickPosition = mPlotArea.getX( tickValue );
					
					// Custom ticks run up to the plot maximum rather than the last step multiple.
					// Values are rounded to the nearest integer before lookup, and a value with no
					// entry advances by 1 without adding a tick.
					labelText = this.mTickLabelValues.get( (int)tickValue );
					
					if ( labelText == null )
					{
						tickValue += 1.0;
						continue;
					}
					
					label = new MScanTextLabel( mPlotArea, labelText, posX, posY, false );
					label.setOrientation( MScanTextLabel.ORIENTATION_DIAGONAL );
					label.setTextFont( this.mAxisFont );
					
					// 0.7071 is cos 45°, the horizontal and vertical extent of diagonal text per
					// unit width. The label ends at the tick; a width of 100 starts it 71 pixels
					// left and drops it 76 pixels.
					posX = (int)( tickPosition - 0.7071*label.getWidth() );
					posY += 0.7071*label.getWidth() + 5;
					label.setPosX( posX );
					label.setPosY( posY );
					label.setAlpha( 0.2f );
					
					//updating tick
					tick.setLabel( label );
					tick.setTickPosition( (int)tickPosition );
					
					//adding tick to tick list
					mTickLabels.add( tick );
					
					// With a step below 1 (range under 2), only the first custom label is placed.
					// Otherwise the next value moves at least 1 ahead and past the right end of
					// this label, so diagonal labels do not overlap. Every pass advances, so the
					// loop ends.
					if ( exponentValue < 1 )
						break;
					
					// keeping an empty space of 1.0 value between labels
					tickValue = Math.max( tickValue + 1.0, mPlotArea.getValueX(tickPosition + 0.7071*label.getWidth()) );
				}
			}
		}
		else
		{
			// calculating the necessary exponent value for drawing the ticks
			exponent = (int)Math.floor( Math.log((mPlotArea.getMaxY() - mPlotArea.getMinY())/2.0)/Math.log(10.0) );
			exponentValue = Math.pow( 10, exponent );
			tickValue = Math.ceil( mPlotArea.getMinY()/exponentValue )*exponentValue;
			maxValue = Math.floor( mPlotArea.getMaxY()/exponentValue )*exponentValue;
			
			// generating ticks, value by value in the axis range
			while ( tickValue <= maxValue )
			{
				tickPosition = mPlotArea.getY( tickValue );
				int posX = (int)mPlotArea.getX( mPlotArea.getMinX() ) - this.mAxisTickSize;
				int posY = (int)tickPosition;
				MScanAxisTick tick = new MScanAxisTick();
				
				// creating the tick label
				if ( this.mTickLabelValues.size() == 0 ) // general label position
				{					
					if ( mAxisMaxTickDigitsCheck )
					{
						// checking if the number of digits for the label tick falls in the
						// axis max. number of digits for ticks
						int digits = 1;
						if ( Math.abs(tickValue) >= 1 )
							digits = (int)Math.abs(Math.log10(Math.abs(MathFun.toPrecision(tickValue, 1)))) + 1;
						if ( digits > this.mAxisMaxTickDigits )
						{
							double man = MathFun.toPrecision(tickValue/Math.pow(10, digits-1), 1);
							labelText = man + "E" + (digits-1);
						}
						else
							labelText = ((exponent >= 0)?String.valueOf((int)tickValue):String.valueOf(MathFun.toPrecision(tickValue, -1*exponent)));
					}
					else
						labelText = ((exponent >= 0)?String.valueOf((int)tickValue):String.valueOf(MathFun.toPrecision(tickValue, -1*exponent)));
					label = new MScanTextLabel( mPlotArea, labelText, posX, posY, false );
					label.setTextFont( this.mAxisFont );
					
					// Right-aligns the label so it ends where the tick starts. The half-height
					// drop centers the text on the tick.
					posX -= label.getWidth();
					posY += label.getHeight()/2.0;
					label.setPosX( posX );
					label.setPosY( posY );
					
					//updating tick
					tick.setLabel( label );
					tick.setTickPosition( (int)tickPosition );
					
					//adding tick to tick list
					mTickLabels.add( tick );
					
					tickValue += exponentValue;
				}
				else // customized label
				{
					// extending the range up to the plot maximum
					maxValue = mPlotArea.getMaxY();
					
					// go to next int value
					tickValue = Math.rint( tickValue );
					// updating position
					tickPosition = mPlotArea.getY( tickValue );
					
					// Same integer lookup as on X, but custom Y labels stay horizontal.
					labelText = this.mTickLabelValues.get( (int)tickValue );
					
					if ( labelText == null )
					{
						tickValue += 1.0;
						continue;
					}
					
					label = new MScanTextLabel( mPlotArea, labelText, posX, posY, false );
					label.setTextFont( this.mAxisFont );
					
					posX -= label.getWidth();
					posY += label.getHeight()/2.0;
					label.setPosX( posX );
					label.setPosY( posY );
					
					//updating tick
					tick.setLabel( label );
					tick.setTickPosition( (int)tickPosition );
					
					//adding tick to tick list
					mTickLabels.add( tick );
					
					// The next value lies at least 1 ahead and above this label's on-screen
					// height, since screen y decreases upward.
					if ( exponentValue < 1 )
						break;
					
					// keeping an empty space of 1.0 value between labels
					tickValue = Math.max( tickValue + 1.0, mPlotArea.getValueY(tickPosition - 0.7071*label.getHeight()) );
				}
			}
		}
	}
}
