/*
 * Draws a boxed block of text lines, optionally turned vertical or diagonal. The position is
 * either a data coordinate mapped through mPlotArea or a pixel offset resolved from an anchor. The
 * box size comes from measuring each line with mTextFont through mPlotArea, plus margins. draw
 * fills and outlines mLabelRectangle, then writes the lines bottom-up inside it. The label reports
 * a zero extent and contains never reports a hit. setRound keeps the rectangle's concrete type in
 * step with mRound, which the cast in draw needs.
 */
package ixvevo.plots;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Text label.
 */
public final class MScanTextLabel extends MScanPlottable {
   
   /**
    * Anchors are read by getXPosition and getYPosition, which draw consults only when
    * mRelativeCoords is false.
    */
   public  static final int ANCHOR_NONE            = 0;
   public  static final int ANCHOR_TOP_RIGHT       = 1;
   public  static final int ANCHOR_BOTTOM_RIGHT    = 2;
   public  static final int ANCHOR_TOP             = 3;
      
   /**
    * draw rotates the label for VERTICAL and DIAGONAL. getRealWidth and getRealHeight adjust the
    * reported size to match.
    */
   public  static final int ORIENTATION_HORIZONTAL = 0;
   public  static final int ORIENTATION_VERTICAL   = 1;
   public  static final int ORIENTATION_DIAGONAL   = 2;

   /**
    * Lines run top to bottom. The list is created lazily by addTextLine, and the constructor's
    * setText fills it, so later methods read it without a null check.
    */
   private ArrayList<String> mText = null; 
   private Color mTextColor = null;
   private Font mTextFont = null;
   private int mOrientation = ORIENTATION_HORIZONTAL;
   private int mAnchor = ANCHOR_NONE;
   private int mLineSpacing = MScanPlotAreaDefaults.LABEL_LINE_SPACING;
   private int mMarginX = MScanPlotAreaDefaults.LABEL_MARGIN_X;
   private int mMarginY = MScanPlotAreaDefaults.LABEL_MARGIN_Y;
   private boolean mRound = false;
   /**
    * The concrete type must follow mRound, because draw casts it to RoundRectangle2D.Double or
    * Rectangle2D.Double.
    */
   private RectangularShape mLabelRectangle = null;

   public MScanTextLabel(MScanPlotArea plotArea, String labelText, double x, double y, boolean relative) {
      super(plotArea, MScanPlotAreaDefaults.LABEL);
      mX = x;
      mY = y;
      // When true, mX and mY are data coordinates mapped by mPlotArea. When false, they are pixel
      // offsets interpreted according to mAnchor.
      mRelativeCoords = relative;

      mLabelRectangle = new Rectangle2D.Double();
      mTextFont = mPlotArea.getTextFont(); 
      mTextColor = mPlotArea.getForegroundColor();
      // The box fill defaults to the plot background and the text to the foreground.
      mFaceColor = mPlotArea.getBackgroundColor();

      setText(labelText);
   }

   public MScanTextLabel(MScanPlotArea plotArea, String labelText, double x, double y, boolean relative, int anchor) {
      this(plotArea, labelText, x, y, relative);
      mAnchor = anchor;      
   }

   /**
    * Draw the text label.
    * @param g2d Drawing context.
    */
   public void draw(Graphics2D g2d) {
      double x = -1;
      double y = -1;
      double w = -1;
      double h = -1;
      AffineTransform g2dTransform = null;

      if(mIsVisible) {
         // Size and upper left corner of the label in plot coordinates
         w = mRelativeCoords ? mPlotArea.scaleX(getWidth()) : getWidth();
         h = mRelativeCoords ? mPlotArea.scaleY(getHeight()) : getHeight();
         x = mRelativeCoords ? mPlotArea.getX(mX) : getXPosition();
         // The position marks the label's bottom edge. Subtracting h gives the upper-left corner
         // that setRect and setRoundRect expect.
         y = (mRelativeCoords ? mPlotArea.getY(mY) : getYPosition()) - h;

         if(mOrientation == ORIENTATION_VERTICAL) {
            // The current transform is saved and restored after the text is drawn, so the rotation
            // affects only this label.
            g2dTransform = g2d.getTransform();
            g2d.transform(getVerticalTransform(x, y, w, h));
         }
         else if(mOrientation == ORIENTATION_DIAGONAL) {
            g2dTransform = g2d.getTransform();
            g2d.transform(getDiagonalTransform(x, y, w, h));
         }

         // Fill area
         g2d.setColor(mFaceColor);
         // Transparency covers the fill only. It is reset before the outline and text, which are
         // drawn opaque.
         if(mAlpha != 1.0f) {
            // Set transparency
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, mAlpha));
         }
         // Corner arcs are 3 by 3 units.
         if(mRound) {
            ((RoundRectangle2D.Double )mLabelRectangle).setRoundRect(x, y, w, h, 3, 3);            
         }
         else {
            ((Rectangle2D.Double )mLabelRectangle).setRect(x, y, w, h);            
         }
         g2d.fill(mLabelRectangle);
         if(mAlpha != 1.0f) {
            // Reset transparency
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
         }
         // Outline area
         if(mEdgeColor != null) {
            g2d.setStroke(new BasicStroke(mLineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND)); 
            g2d.setColor(mEdgeColor);        
            g2d.draw(mLabelRectangle);
         }
         // Draw text
         g2d.setColor(mTextColor);
         g2d.setFont(mTextFont);
         // Draw lines bottom-up, starting from the last one
         x = mLabelRectangle.getMinX() + mMarginX;
         // The baseline starts at the bottom margin, and the last line is drawn first. Each step
         // rises by that line's measured height plus mLineSpacing, so 12-pixel lines with spacing
         // 2 sit 14 apart.
         y = mLabelRectangle.getMaxY() - mMarginY;
         for(int i = mText.size()-1; i >= 0; i--) {
            g2d.drawString(mText.get(i), (float )x, (float )y);
            y -= mPlotArea.getTextHeight(mText.get(i), mTextFont) + mLineSpacing;
         }
         if(mOrientation != ORIENTATION_HORIZONTAL) {
            g2d.setTransform(g2dTransform);
         }
      }
   }

   @Override
   public boolean contains(double x, double y) {
      // Text is not clickable
      return false;
   }

   /**
    * Reports a zero extent at the origin, whatever mX and mY are.
    */
   @Override
   public double getMinX() {
      return 0;
   }

   @Override
   public double getMaxX() {
      return 0;
   }

   @Override
   public double getMinY() {
      return 0;
   }

   @Override
   public double getMaxY() {
      return 0;
   }
      
   /**
    * Replaces all existing lines with a single line.
    */
   public void setText(String text) {
      clearText();
      addTextLine(text);
   }
   
   public void setText(List<String> text) {
      clearText();
      for(int i=0; i<text.size(); i++) {
         addTextLine(text.get(i));
      }
   }

   /**
    * Appends a line after the existing ones. getWidth and getHeight measure mText on each call, so
    * there is no cached size to update.
    */
   public void addTextLine(String line) {
      if(mText == null) {
         mText = new ArrayList<String>();
      }
      mText.add(line);
   }
   
   /**
    * Empties the list but keeps the object, so mText stays non-null once created.
    */
   public void clearText() {
      if(mText != null) {
         mText.clear();
      }
   }
   
   public void setTextFont(Font font) {
      mTextFont = font;
   }
   
   public void setTextColor(Color color) {
      mTextColor = color;
   }
   
   /**
    * Swaps in a fresh shape of the matching type for draw's cast. The old geometry is lost, but
    * draw sets it anew on every call.
    */
   public void setRound(boolean round) {
      mRound = round;
      if(round) {
         mLabelRectangle = new RoundRectangle2D.Double();
      }
      else {
         mLabelRectangle = new Rectangle2D.Double();
      }
   }

   public void setOrientation(int orientation) {
      mOrientation = orientation;
   }

   public Color getTextColor() {
      return mTextColor;
   }

   public boolean isRound() {
      return mRound;
   }
   
   public int getOrientation() {
      return mOrientation;
   }

   @Override
   public double getWidth() {
      double w = -1;
      
      // The widest line plus a margin on each side: a widest line of 80 with mMarginX 4 gives 88.
      // With no lines, getTextWidth yields -1, so the result is 2*mMarginX - 1.
      w = getTextWidth() + 2*mMarginX;
      if(mRelativeCoords) {
         w = mPlotArea.scaleValueX(w);
      }
      return w;
   }
         
   @Override
   public double getHeight() {
      double h = -1;
      
      // A margin is added above and below the block of lines.
      h = getTextHeight() + 2*mMarginY;
      if(mRelativeCoords) {
         h = mPlotArea.scaleValueY(h);
      }
      return h;
   }
         
   private double getTextWidth() {
      double maxWidth = -1;
      double width = -1;
      
      for(int i=0; i<mText.size(); i++) {
         if((width = mPlotArea.getTextWidth(mText.get(i), mTextFont)) > maxWidth) {
            maxWidth = width;
         }
      }
      return maxWidth;
   }
   
   private double getTextHeight() {
      int lineCount = 0;
      double height = 0;
      
      if((lineCount = mText.size()) > 0) {
         // Every line is taken to be as tall as the first: 3 lines of height 12 with spacing 2
         // give 36 + 4 = 40. No lines give 0.
         height = lineCount * mPlotArea.getTextHeight(mText.get(0), mTextFont) + (lineCount-1) * mLineSpacing; 
      }
      return height;
   }
   
   private AffineTransform getVerticalTransform(double x, double y, double w, double h) {
      AffineTransform transform = null;
      double pWidth = 0.5 * mPlotArea.getPanelWidth();
      double pHeight = 0.5 * mPlotArea.getPanelHeight();
      
      // The -90 degree rotation about the panel centre applies first, then this translation, and
      // the centre terms cancel. Tracing the corners, (x, y) lands at (x, y + h) and (x + w, y) at
      // (x, y + h - w). The box therefore keeps its bottom-left corner, runs w upward and h to the
      // right, and the text reads bottom to top.
      transform = AffineTransform.getTranslateInstance(x-y+pHeight-pWidth, x+y-pWidth-pHeight+h);
      transform.rotate(-Math.PI/2, pWidth,
                       pHeight);
      return transform;
   }

   private AffineTransform getDiagonalTransform(double x, double y, double w, double h) {
      AffineTransform transform = null;
      // Rotating by -45 degrees about (x + a, y) keeps that point fixed, and the leading
      // translation then moves it to (x, y). For example, h = 20 gives a of about 14.14.
      double a = h / Math.sqrt(2.0);
      transform = AffineTransform.getTranslateInstance(-a, 0);
      transform.rotate(-Math.PI/4, x + a, y);
      return transform;
   }

   /**
    * Returns the real width of the text label after any text orientation has
    * been applied. The returned width should be interpreted as the text label
    * real horizontal dimension.
    * @return Real width.
    */
   public double getRealWidth() {
      // Vertical swaps the sides. Diagonal scales the width by about cos 45 degrees, so 100 gives
      // 70.71, and the height is not used.
      if(mOrientation == ORIENTATION_HORIZONTAL) {
         return getWidth();
      }
      else if(mOrientation == ORIENTATION_VERTICAL) {
         return getHeight();
      }
      else if(mOrientation == ORIENTATION_DIAGONAL) {
         // Assumes Math.cos(Math.PI/4) = Math.sin(Math.PI/4)
         return getWidth() * 0.7071;
      }
      else {
         return getWidth();
      }
   }

   /**
    * Returns the real height of the text label after any text orientation has
    * been applied. The returned height should be interpreted as the text label
    * real vertical dimension.
    * @return Real height.
    */
   public double getRealHeight() {
      if(mOrientation == ORIENTATION_HORIZONTAL) {
         return getHeight();
      }
      else if(mOrientation == ORIENTATION_VERTICAL) {
         return getWidth();
      }
      else if(mOrientation == ORIENTATION_DIAGONAL) {
         // Assumes Math.cos(Math.PI/4) = Math.sin(Math.PI/4)
         return getWidth() * 0.7071;
      }
      else {
         return getHeight();
      }
   }

   /**
    * Return the X coordinate where a label should be positioned, according 
    * to the label anchor type.
    * @return X coordinate in plot (pixels) coordinates.
    */
   protected double getXPosition() {
      
      // Right anchors treat mX as the gap from the plot area's right edge: width 400, real width
      // 88 and mX 15 give 297.
      if(mAnchor == ANCHOR_TOP_RIGHT) {
         return mPlotArea.getWidth() - getRealWidth() - mX;
      }
      else if(mAnchor == ANCHOR_BOTTOM_RIGHT) {
         return mPlotArea.getWidth() - getRealWidth() - mX;
      }
      else if(mAnchor == ANCHOR_TOP) {
         // Centres the label horizontally and ignores mX.
         return (mPlotArea.getWidth() - getRealWidth()) / 2.0;
      }
      else {
         return mX;
      }
   }

   /**
    * Return the Y coordinate where a label should be positioned, according 
    * to the label anchor type.
    * @return Y coordinate in plot (pixels) coordinates.
    */
   protected double getYPosition() {
      
      // Returned values are bottom edges, since draw subtracts the height. For a horizontal label,
      // TOP_RIGHT puts the top mY below the top edge, BOTTOM_RIGHT puts the bottom mY above the
      // bottom edge, and TOP uses mY as the bottom edge directly.
      if(mAnchor == ANCHOR_TOP_RIGHT) {
         return getRealHeight() + mY;
      }
      else if(mAnchor == ANCHOR_BOTTOM_RIGHT) {
         return mPlotArea.getHeight() - mY;
      }
      else if(mAnchor == ANCHOR_TOP) {
         return mY;
      }
      else {
         return mY;
      }
   }
}
