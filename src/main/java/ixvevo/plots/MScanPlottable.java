package ixvevo.plots;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Class for all plottable objects.
 * 
 */
public abstract class MScanPlottable {
    
    protected MScanPlotArea        mPlotArea         = null;
    protected MScanPlot            mPlot             = null;
    
    protected int                  mType             = -1;
    protected String               mId               = null;
    protected int                  mIndex            = -1;
    protected boolean              mIsIndexable      = true;
    
    protected float                mLineWidth        = 1;
    protected Color                mFaceColor        = null;
    protected Color                mEdgeColor        = null;
    protected Color                mSelectedColor    = null;
    protected float                mAlpha            = 1;
    
    protected double               mX                = -1;
    protected double               mY                = -1;
    protected double               mW                = -1;
    protected double               mH                = -1;

    protected boolean              mRelativeCoords   = true;

    protected boolean              mIsVisible        = true;

    protected boolean              mIsSelected       = false;
    protected boolean              mIsSelectable     = false;

    protected Object               mUserData         = null;


    /**
     * All plottable objects must be able to draw themselves on Graphics2D canvas provided.
     * 
     * @param g2d
     */
    abstract public void draw(Graphics2D g2d);

    
    /**
     * Get left horizontal extent.
     * 
     * @return
     */
    abstract public double getMinX();
    
    
    /**
     * Get right horizontal extent.
     * 
     * @return
     */
    abstract public double getMaxX();

    
    /**
     * Get bottom vertical extent.
     * 
     * @return
     */
    abstract public double getMinY();

    
    /**
     * Get top vertical extent.
     * 
     * @return
     */
    abstract public double getMaxY();
    
    
    /**
     * Check if this plottable contains click-point (x,y) in graph coordinates.
     * 
     * @param x
     * @param y
     * @return
     */
    abstract public boolean contains(double x, double y);
    
    
    /**
     * MScanPlottable constructor with plot area (parent), type of plottable and coordinate mode as parameters.
     * 
     * @param plotArea
     * @param type
     * @param relative
     */
    public MScanPlottable(MScanPlotArea plotArea, int type, boolean relative) {
        mPlotArea = plotArea;
        mType = type;
        
        mFaceColor = mPlotArea.getPlotColor();
        mSelectedColor = mPlotArea.getSelectedColor();
        
        mRelativeCoords = relative;
    }
    
    
    
    /**
     * Constructor.
     * 
     * @param plotArea
     * @param type
     */
    public MScanPlottable(MScanPlotArea plotArea, int type) {
        this(plotArea, type, true);
    }
    
    
    
    public void setPlotArea(MScanPlotArea plotArea) {
        mPlotArea = plotArea;
    }
    
    
    
    public void setPlot(MScanPlot plot) {
        mPlot = plot;
    }

    
    /**
     * Specify type of plottable for fast selection among plot elements.
     * 
     * @param type
     */
    public void setType(int type) {
        mType = type;
    }
    
    
    /**
     * Set unique identifier of plottable if required for fast selection among plot elements.
     * 
     * @param id
     */
    public void setId(String id) {
        mId = id;
    }
    
    
    /**
     * Set unique index of plottable if required for fast selection among plot elements. 
     * Index is relative to containing plot.
     * 
     * @param index
     */
    public void setIndex(int index) {
        mIndex = index;
    }
    
    
    /**
     * Show hide plottable.
     * 
     * @param visible
     */
    public void setVisible(boolean visible) {
        mIsVisible = visible;
    }
    
    
    /**
     * Specify if plottable is selected.
     * 
     * @param selected
     */
    public void setSelected(boolean selected) {
        mIsSelected = mIsSelectable ? selected : false;
    }
    
    
    /**
     * Specify if plottable can be selected.
     * 
     * @param selectable
     */
    public void setSelectable(boolean selectable) {
        mIsSelectable = selectable;
        if (!mIsSelectable)
            mIsSelected = false;
    }

    
    
    public void setLineWidth(float width) {
        mLineWidth = width;
    }
    
    
    public void setFaceColor(Color faceColor) {
        mFaceColor = faceColor;
    }
    
    
    public void setEdgeColor(Color edgeColor) {
        mEdgeColor = edgeColor;
    }
    

    public void setSelectedColor(Color selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }
    
    
    
    public void setPosX(double x) {
        mX = x;
    }
    

    public void setPosY(double y) {
        mY = y;
    }

    
    public void setWidth(double w) {
        mW = w;
    }
    
    
    public void setHeight(double h) {
        mH = h;
    }

    
    public void setUserData(Object userData) {
        mUserData = userData;
    }
    
    
    public void setProperties(MScanPlot plot) {
        setFaceColor(plot.mFaceColor);
        setEdgeColor(plot.mEdgeColor);
        setSelectedColor(plot.mSelectedColor);
        setAlpha(plot.mAlpha);
        setLineWidth(plot.mLineWidth);
        setSelectable(plot.mIsSelectable);
    }
    
    
    public MScanPlotArea getPlotArea() {
        return mPlotArea;
    }

    
    public MScanPlot getPlot() {
        return mPlot;
    }
    
    
    public int getType() {
        return mType;
    }
    
    
    public String getId() {
        return mId;
    }
    
    
    public int getIndex() {
        return mIndex;
    }
    
    
    public boolean isVisible() {
        return mIsVisible;
    }
    
    
    public boolean isSelected() {
        return (mIsSelectable && mIsSelected);
    }
    
    
    public boolean isSelectable() {
        return mIsSelectable;
    }
    
    
    public Color getFaceColor() {
        return mFaceColor;
    }
    
    
    public Color getEdgeColor() {
        return mEdgeColor;
    }
    
    
    public Color getSelectedColor() {
        return mSelectedColor;
    }

    
    public float getLineWidth() {
        return mLineWidth;
    }
    
    
    public float getAlpha() {
        return mAlpha;
    }

    
    
    public double getPosX() {
        return mX;
    }

    
    public double getPosY() {
        return mY;
    }

    
    public double getWidth() {
        return mW;
    }

    
    public double getHeight() {
        return mH;
    }

    
    public Object getUserData() {
        return mUserData;
    }


    
    
    /** 
     * Check if point (x,y) in graph coordinates, provided as parameters, is inside the plottable. 
     * If so, return a reference to this plottable clicked upon, otherwise null.
     * 
     * Override this method to test more than one object inside plottable.
     * 
     * @param x
     * @param y
     */
    public MScanPlottable getClickedObject(double x, double y) {
        return (isVisible() && isSelectable() && contains(x, y)) ? this : null;
    }



}
