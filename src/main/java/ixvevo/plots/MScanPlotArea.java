package ixvevo.plots;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Line2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;

import ixvevo.plots.io.ImageTools;
import ixvevo.plots.io.MScanPlotFileWriter;
import ixvevo.plots.math.MathFun;
import ixvevo.plots.ui.MScanPlotFileChooser;

/**
* <p>
* Interactive and configurable 2D plot base class.
* </p>
*
* <p>
* <i>MScanPlotArea</i> is the abstract base class for all the 2D plots in the library. The	base class
* provides support for user interaction. A plot area:</br>
*</br>
* - handles a given number of plot elements.</br>
* - allows scaling of axes and panel size. </br>
* - manages mouse event for various tasks for plot navigation and interaction.</br>
* - handles plot specific error and notifies an even handler.</br>
*</br>
*
* Plot specific functionalities whose particularities depend on the specific plot makes use of
* abstract methods and, therefore, are implemented in the derived classes.
* </p>
* @see MScanPlottable
*
*/
public abstract class MScanPlotArea extends JPanel implements MouseMotionListener, MouseListener, ActionListener {

	/** Plot image */
	protected BufferedImage mImage = null;
	
	/** 2D graphics environment */
	protected Graphics2D mImageG2D = null;
	
	/** Plot panel width */
	protected int mPanelWidth = -1;
	
	/** Plot panel height */
	protected int mPanelHeight = -1;
	
	/** Plot width */
	protected int mPlotWidth = -1;
	
	/** Plot height */
	protected int mPlotHeight = -1;
	
	/** Left range */
	protected double mMinX = -1;
	
	/** Right range */
	protected double mMaxX = -1;
	
	/** X range step */
	protected double mStepX = -1;
	
	/** Bottom range */
	protected double mMinY = -1;
	
	/** Top range */
	protected double mMaxY = 1;	
	
	/** Y range step */
	protected double mStepY = -1;
	
	/** Horizontal range margin */
	protected double mRangeMarginX = .05;
	
	/** Vertical range margin */
	protected double mRangeMarginY = .05;
	
	/** x-axis */
	protected MScanAxis xAxis = null;

	/** y-axis */
	protected MScanAxis yAxis = null;
	
	/** Plot color pool */
	protected Color[] mPlotColors = MScanPlotAreaDefaults.PLOT_COLORS;
	
	/** Plot color index */
	protected int mPlotColorIndex = 0;

	/** Plot foreground color */
	protected Color mForegroundColor = MScanPlotAreaDefaults.FOREGROUND_COLOR;

	/** Plot background color */
	protected Color mBackgroundColor = MScanPlotAreaDefaults.BACKGROUND_COLOR;

	/** Selected element color */
	protected Color mSelectedColor = MScanPlotAreaDefaults.SELECTED_COLOR;
		
	/** Point plot type */
	protected int[] mScatterPlotTypes = MScanPlotAreaDefaults.POINT_TYPES;
	
	/** Point plot type index */
	protected int mScatterPlotTypeIndex = 0;
	
	/** Line used for plotting lines */
	protected Line2D.Double mLine = null;
	
	/** Dragging flag. Used for zooming. */
	protected boolean mDragging = false;

	/** Moving flag. Used for cursor coordinates. */
	protected boolean mMoving = true;
	
	/** X position where dragging starts */
	protected float mDraggingXStart = -1;

	/** X position where dragging is stopped */
	protected float mDraggingXStop = -1;
	
	/** Y position where dragging starts */
	protected float mDraggingYStart = -1;

	/** Y position where dragging is stopped */
	protected float mDraggingYStop = -1;

	/** Mouse x position during continuous movement */
	protected float mMovingX = -1;

	/** Mouse y position during continuous movement */
	protected float mMovingY = -1;

	/** Mouse x position when pressed */
	protected float mPressedX = -1;

	/** Mouse y position when pressed */
	protected float mPressedY = -1;

	/** Horizontal zoom flag */
	protected boolean mZoomableX = false;

	/** Vertical zoom flag */
	protected boolean mZoomableY = false;
	
	/** Flag for auto-replot after zoom */
	protected boolean mSelfZoomable = true;
	
	/** Zoom level vector. Represents the zoom states of pan zoom navigation. */
	protected Vector<double[][]> mZoomLevel = null;

	/** Rounded rectangle that describes the dragged zoom zone */
	protected RoundRectangle2D.Double mZoomRectangle = null;
	
	/** Color used to fill the zoom rectangle */
	protected Color mZoomColor = MScanPlotAreaDefaults.ZOOM_COLOR;

	/** Transparency used for the zoom rectangle */
	protected float mZoomAlpha = MScanPlotAreaDefaults.ZOOM_ALPHA;
	
	/** Flag for cursor coordinate visualisation */
	protected boolean mCursorCoordinatesVisible = false;

	/** Label that holds cursor coordinate information */
	protected MScanTextLabel mCursorCoordinatesLabel = null;
	
	/** Rounded rectangle that describes the cursor coordinate zone */
	protected RoundRectangle2D.Double mCursorCoordinatesRectangle = null;

	/** Color used to fill the cursor coordinate rectangle */
	protected Color mCursorCoordinatesColor = MScanPlotAreaDefaults.CURSOR_COORDINATES_COLOR;
	
	/** Transparency used for the cursor coordinate rectangle */
	protected float mCursorCoordinatesAlpha = MScanPlotAreaDefaults.CURSOR_COORDINATES_ALPHA;
	
	/** Font used for cursor coordinate information */
	protected Font mCursorCoordinatesFont = null;
	
	/** Font size for cursor coordinate information */
	protected int mCursorCoordinatesFontSize = MScanPlotAreaDefaults.CURSOR_COORDINATES_FONT_SIZE;
	
	/** Font used to display plot text */
	protected Font mTextFont = null;

	/** Font size used to display plot text */
	protected int mTextFontSize = MScanPlotAreaDefaults.TEXT_FONT_SIZE;

	/** Plot popup menu */
	protected JPopupMenu mPopupMenu = null;
	
	/** Flag for default popup menu behaviour */
	protected boolean mIsDefaultPopupMenu = true;
	
	/** Flag for popup menu notifications */
	protected boolean mNotifyPopupMenuActions = false;
	
	/** Default image  directory */
	protected String mImageDir = ".";

	/** Default image filename */
	protected String mImageFile = null;

	/** Vector of listeners registered to the plot area */
	protected Vector<MScanPlotListener> mListeners = null;
	
	/** Plottable objects (plot elements) handled by the plot area */
	protected ArrayList<MScanPlottable> mPlottables = null;
	
	/** Plot title */
	protected MScanTextLabel mPlotTitle = null;
	
	/** Title font size */
	protected int mTitleFontSize = MScanPlotAreaDefaults.TEXT_BIG_FONT_SIZE;
	
	/**
	 * Abstract method to be implemented in the derived classes. Should contain code
	 * of the plotting algorithm and might include guards for erroneous input data or
	 * might call RuntimeExceptions (use plotError for error notification instead).
	 * plotImage should setup the plot graphical elements ( images, text box and text
	 * labels). It should not call repaint method of the panel but only generate the
	 * image (getGraphics2D method should be called only from here).
	 * @param g2D the 2D graphics used to create the plot image.
	 */
	public abstract void plotImage(Graphics2D g2D);

	/**
	* <p>
	* Default class constructor.
	* </p>
	* @param width the panel width.
	* @param height the panel height.
	* @param fixed flag that regulates the resizability for the plot panel.
	*
	*/
	public MScanPlotArea(int width, int height, boolean fixed){
			
		// The axes are created before setPanelSize because the plot size is derived from their
		// offsets and margins.
		xAxis = new MScanAxis(this, MScanAxis.ORIENTATION_HORIZONTAL);
		yAxis = new MScanAxis(this, MScanAxis.ORIENTATION_VERTICAL);
		// setPanelSize also builds the first image, filled with the background color.
		setPanelSize(width, height, fixed);
		mPlottables = new ArrayList<MScanPlottable>();
		mLine = new Line2D.Double();
		// The cursor font takes its family from the look-and-feel panel font. The plot text font
		// reuses that family in bold.
		mCursorCoordinatesFont = new Font(UIManager.getFont("Panel.font").getName(), 
											Font.PLAIN, mCursorCoordinatesFontSize);
		mTextFont = new Font(mCursorCoordinatesFont.getName(), 
											Font.BOLD, mTextFontSize);
		mCursorCoordinatesRectangle = new RoundRectangle2D.Double();
		mZoomRectangle = new RoundRectangle2D.Double();				
		// A single label is reused and rewritten on every cursor redraw.
		mCursorCoordinatesLabel = new MScanTextLabel(this, "No text", 0, 0, false);
		mCursorCoordinatesLabel.setTextFont(mCursorCoordinatesFont);
		mCursorCoordinatesLabel.setFaceColor(mCursorCoordinatesColor);
		mCursorCoordinatesLabel.setEdgeColor(mCursorCoordinatesColor);
		mCursorCoordinatesLabel.setAlpha(mCursorCoordinatesAlpha);
		mCursorCoordinatesLabel.setRound(true);		
		mListeners = new Vector<MScanPlotListener>();				
		// The default popup menu is installed, so popup actions are handled internally and not
		// sent to listeners.
		setPopupMenu();		
		addMouseListener(this);
		addMouseMotionListener(this);		
	}

	/**
	* <p>
	* Overrides repaint method of Component.
	* </p>
	*
	*/
	public void repaint() {
		super.repaint();
		// Rebuild only when the component size differs from the cached panel size. Order matters:
		// the plot size feeds mStepX/mStepY in updateRanges, and the new ranges feed the image.
		// The nested repaint from updatePlot finds equal sizes, so it does not recurse again.
		if(mPanelWidth!=getWidth() || mPanelHeight!=getHeight()){
			mPanelWidth = getWidth();
			mPanelHeight = getHeight();
			updatePlotSize();		
			updateRanges();			
			updatePlot();
			notifyResized();
		}
	}

	/**
	* <p>
	* Manages popup actions and notifies listeners about them.	
	* </p>
	* @param e the generated ActionEvent.	
	*
	*/	
	public void actionPerformed(ActionEvent e) {

		// default popup handler
		if(mIsDefaultPopupMenu){
			// These commands must match the action commands set in getDefaultPopupMenu.
			if(e.getActionCommand().equals("plot_save")){
				saveImage();
			}				
			else if(e.getActionCommand().equals("plot_zoom_in")){
				zoomIn(null);
			}
			else if(e.getActionCommand().equals("plot_zoom_out")){
				zoomOut(false);
			}
			else if(e.getActionCommand().equals("plot_zoom_reset")){
				zoomOut(true);
			}			
		}

		// user defined popup handler
		if(mNotifyPopupMenuActions){
			notifyPopupAction(e);
		}
	}

	/**
	* <p>
	* Manages mouse dragging. Used in zoom interaction.	
	* </p>
	* @param e the mouse event.	
	*
	*/		
	public void mouseDragged(MouseEvent e) {
		setMouseDragging(true, mPressedX, mPressedY, e.getX(), e.getY());
	}

	/**
	* <p>
	* Manages mouse movement across the plot panel.
	* Used in the cursor coordinates rectangle.
	* </p>
	* @param e the mouse event.	
	*
	*/		
	public void mouseMoved(MouseEvent e) {
		setMouseMoving(true, e.getX(), e.getY());
	}

	/**
	* <p>
	* Manages single and double click in the entire panel space.
	* </p>
	* @param e the mouse event.	
	*
	*/		
	public void mouseClicked(MouseEvent e) {
		MScanPlottable clicked = null;
		double valueX = -1;
		double valueY = -1;

		// Only the left button selects. The first plottable in list order that reports a hit wins.
		// The previous selection is cleared only when something is hit.
		if(e.getButton() == MouseEvent.BUTTON1){
			// Stopping the moving state hides the cursor coordinates label until the next mouse
			// move.
			setMouseMoving(false, e.getX(), e.getY());
			valueX = getValueX(e.getX());
			valueY = getValueY(e.getY());
			if(checkVisible(valueX, valueY)){				
				for(int i=0 ; i< mPlottables.size() ; i++){				
					if((clicked = mPlottables.get(i).getClickedObject(valueX, valueY))!=null){
						resetSelected();		
						clicked.setSelected(true);
						updatePlot();
						notifyClicked(clicked);
						break;
					}
				}
			}
		}

		// The popup trigger arrives on press on some platforms and on release on others. Press,
		// release and click all check it.
		maybeShowPopup(e);
	}

	/**
	* <p>
	* Manages mouse button press. Used in zooming.
	* </p>
	* @param e the mouse event.	
	*
	*/			
	public void mousePressed(MouseEvent e) {

		if(e.getButton() == MouseEvent.BUTTON1){
			mPressedX = e.getX();
			mPressedY = e.getY();
		}

		maybeShowPopup(e);
	}

	/**
	* <p>
	* Manages mouse button release. Used in zooming.
	* </p>
	* @param e the mouse event.	
	*
	*/			
	public void mouseReleased(MouseEvent e) {
		float releasedX = e.getX();
		float releasedY = e.getY();
		double[][] plotRange = null;

		setMouseMoving(false, releasedX, releasedY);

		if(e.getButton() == MouseEvent.BUTTON1 && isZoomable()){

			setMouseDragging(false, mPressedX, mPressedY, releasedX, releasedY);

			// Zoom in only on a plain left drag. mPressedX is -1 unless a left press was recorded,
			// and a release at the same x counts as a click. This applies even when only y is
			// zoomable.
			if(e.getButton() == MouseEvent.BUTTON1 && e.getModifiersEx() != InputEvent.SHIFT_DOWN_MASK && mPressedX != -1 && mPressedX != releasedX){
				plotRange = new double[][]{{mMinX, mMaxX}, {mMinY, mMaxY}};

				if(mZoomableX){				
					// Drag pixels are converted to values and clamped to the current range, so a
					// drag ending outside the plot cannot widen the view.
					plotRange[0][0] = Math.max(getValueX(Math.min(mPressedX,releasedX)), mMinX);
					plotRange[0][1] = Math.min(getValueX(Math.max(mPressedX,releasedX)), mMaxX);
				}

				if(mZoomableY){				
					// The larger pixel y is lower on screen and so gives the smaller value. That
					// is why max/min are swapped compared with the x case.
					plotRange[1][0] = Math.max(getValueY(Math.max(mPressedY,releasedY)), mMinY);
					plotRange[1][1] = Math.min(getValueY(Math.min(mPressedY,releasedY)), mMaxY);
				}

				zoomIn(plotRange); 
			}

			// Modifier masks are compared for equality. Shift alone steps back one zoom level;
			// Ctrl+Shift returns to the first level. Any extra modifier matches neither.
			if(e.getButton() == MouseEvent.BUTTON1 && e.getModifiersEx() == InputEvent.SHIFT_DOWN_MASK){
				zoomOut(false);
			}

			if(e.getButton() == MouseEvent.BUTTON1 && e.getModifiersEx() == (InputEvent.CTRL_DOWN_MASK|InputEvent.SHIFT_DOWN_MASK)){
				zoomOut(true);
			}
		}

		maybeShowPopup(e);

		// -1 marks that no left press is pending. setMouseDragging then refuses to start a zoom
		// rectangle for drags that began with another button.
		mPressedX = -1;
		mPressedY = -1;
	}

	/**
	* <p>
	* Inherited method from MouseListener interface. Left to be implemented
	* in the derived class.
	* </p>
	* @param e the mouse event.	
	*
	*/			
	public void mouseEntered(MouseEvent e) {}

	/**
	* <p>
	* Manages mouse exit from the panel. Ensures the the motion flag is
	* correctly set and the cursor coordinate text label is not displayed.
	* </p>
	* @param e the mouse event.	
	*
	*/			
	public void mouseExited(MouseEvent e){
		// Clearing the moving flag and repainting removes the coordinates label once the cursor
		// leaves the panel.
		mMoving = false;
		repaint();
	}

	/**
	* <p>
	* Returns mMinX.
	* </p>
	* @return left range.
	* @see #setMinX(double)
	*
	*/
	public double getMinX() {
		return mMinX;
	}

	/**
	* <p>
	* Returns mMaxX.
	* </p>
	* @return right range.
	* @see #setMaxX(double)
	*
	*/
	public double getMaxX() {
		return mMaxX;
	}

	/**
	* <p>
	* Returns mMinY.
	* </p>
	* @return bottom range.
	* @see #setMinY(double)
	*
	*/
	public double getMinY() {
		return mMinY;
	}

	/**
	* <p>
	* Returns mMaxY.
	* </p>
	* @return top range.
	* @see #setMaxY(double)
	*
	*/
	public double getMaxY() {
		return mMaxY;
	}

	/**
	* <p>
	* Returns the horizontal range margin.
	* </p>
	* @return the horizontal range margin.
	* @see #setRangeMarginX
	*
	*/
	public double getRangeMarginX(){
		return mRangeMarginX;
	}
	
	/**
	* <p>
	* Returns the vertical range margin.
	* </p>
	* @return the vertical range margin.
	* @see #setRangeMarginY
	*
	*/
	public double getRangeMarginY(){
		return mRangeMarginY;
	}
	
	/**
	* <p>
	* Returns an array containing [mMinX, mMaxX].
	* </p>
	* @return array containing [mMinX, mMaxX]
	* @see #getRangeY
	* @see #setRangeX
	*
	*/
	public double[] getRangeX() {
		return new double[]{mMinX, mMaxX};
	}

	/**
	* <p>
	* Returns an array containing [mMinY, mMaxY].
	* </p>
	* @return array containing [mMinY, mMaxY]
	* @see #getRangeX
	* @see #setRangeY
	*
	*/
	public double[] getRangeY() {
		return new double[]{mMinY, mMaxY};
	}

	/**
	* <p>
	* Sets mMinX.
	* </p>
	* @param minX left range.
	* @see #getMinX()
	*
	*/
	public void setMinX(double minX) {
		setRangeX(minX, mMaxX);
	}

	/**
	* <p>
	* Sets mMaxX.
	* </p>
	* @param maxX Right range.
	* @see #getMaxX()
	*
	*/
	public void setMaxX(double maxX) {
		setRangeX(mMinX, maxX);
	}

	/**
	* <p>
	* Sets mMinY.
	* </p>
	* @param minY bottom range.
	* @see #getMinY()
	*
	*/
	public void setMinY(double minY) {
		setRangeY(minY, mMaxY);
	}

	/**
	* <p>
	* Sets mMaxY.
	* </p>
	* @param maxY top range.
	* @see #getMaxY()
	*
	*/
	public void setMaxY(double maxY) {
		setRangeY(mMinY, maxY);
	}

	/**
	* <p>
	* Sets interval [mMinX, mMaxX] and range pixel coefficient mStepX.
	* </p>
	* @param minX left range.
	* @param maxX right range.
	* @see #setRangeY
	*
	*/
	public void setRangeX(double minX, double maxX) {
		mMinX = minX;
		mMaxX = maxX;
		// mStepX is pixels per x unit and is recomputed from the current mPlotWidth. The plot size
		// must therefore be set before the range. updateRanges never passes equal bounds here,
		// because it widens them by 1.
		mStepX = mPlotWidth/(mMaxX-mMinX);
	}

	/**
	* <p>
	* Sets interval [mMinY, mMaxY] and range pixel coefficient mStepY.
	* </p>
	* @param minY bottom range.
	* @param maxY top range.
	* @see #setRangeX
	*
	*/
	public void setRangeY(double minY, double maxY) {
		mMinY = minY;
		mMaxY = maxY;
		mStepY = mPlotHeight/(mMaxY-mMinY);
	}

	/**
	* <p>
	* Sets interval [mMinX, mMaxX] and range pixel coefficient mStepX.
	* </p>
	* @param rangeX array containing [mMinX, mMaxX].
	* @see #setRangeX(double, double)
	*
	*/
	public void setRangeX(double[] rangeX) {
		setRangeX(rangeX[0], rangeX[1]);
	}

	/**
	* <p>
	* Sets interval [mMinY, mMaxY] and range pixel coefficient mStepY.
	* </p>
	* @param rangeY array containing [mMinY, mMaxY].	
	* @see #setRangeY
	*
	*/
	public void setRangeY(double[] rangeY) {
		setRangeY(rangeY[0], rangeY[1]);
	}

	/**
	* <p>
	* Sets intervals [mMinX, mMaxX] and [mMinY, mMaxY] along with range pixel
	* coefficients mStepX and mStepY.
	* </p>
	* @param rangeX array containing [mMinX, mMaxX].
	* @param rangeY array containing [mMinY, mMaxY].
	* @see #setRangeX
	* @see #setRangeY
	*
	*/
	public void setRange(double[] rangeX, double[] rangeY) {
		setRangeX(rangeX[0], rangeX[1]);
		setRangeY(rangeY[0], rangeY[1]);
	}

	/**
	* <p>
	* Sets intervals [mMinX, mMaxX] and [mMinY, mMaxY] along with range pixel coefficients
	* mStepX and mStepY. The ranges are extracted from the double array.
	* </p>
	* @param range the double array containing the ranges in the form
	* {{minX, maxX},{minY, maxY}}.
	* @see #setRangeX
	* @see #setRangeY
	*
	*/
	public void setRange(double[][] range) {
		setRange(range[0], range[1]);
	}

	/**
	* <p>
	* Sets the horizontal range margin.
	* </p>
	* @param margin the horizontal range margin.
	* @see #getRangeMarginX
	*
	*/
	public void setRangeMarginX(double margin){
		mRangeMarginX = margin;
	}

	/**
	* <p>
	* Sets the vertical range margin.
	* </p>
	* @param margin the vertical range margin.
	* @see #getRangeMarginY
	*
	*/
	public void setRangeMarginY(double margin){
		mRangeMarginY = margin;
	}
	
	/**
	* <p>
	* Updates the plot ranges to accommodate all the visible plottable objects
	* according to the range margin.
	* </p>
	* @see #setRangeMarginX
	* @see #setRangeMarginY
	*
	*/
	public void updateRanges(){
		MScanPlottable plottable = null;
		// Infinities act as "nothing seen yet". Any visible plottable replaces them on all four
		// bounds.
		double minX = Double.POSITIVE_INFINITY;
		double maxX = Double.NEGATIVE_INFINITY;
		double minY = Double.POSITIVE_INFINITY;
		double maxY = Double.NEGATIVE_INFINITY;
		double w = -1;
		double h = -1;

		for(int i=0 ; i<mPlottables.size() ; i++){
			plottable = mPlottables.get(i);
			if(plottable.isVisible()){
				if(plottable.getMinX() < minX)
					minX = plottable.getMinX();
				if(plottable.getMaxX() > maxX)
					maxX = plottable.getMaxX();
				if(plottable.getMinY() < minY)
					minY = plottable.getMinY();
				if(plottable.getMaxY() > maxY)
					maxY = plottable.getMaxY();
			}
		}

		// if there are no visible components, make artificial ranges
		if(Double.isInfinite(minX) || Double.isInfinite(maxX) || Double.isInfinite(minY) || Double.isInfinite(maxY)){
			// With no visible plottable, a fixed 0..100 square keeps mStepX/mStepY finite.
			setRangeX(0, 100);
			setRangeY(0, 100);			
		}
		else{
			if(maxX==minX){
				// A zero-width span is widened by one unit and gets no margin. A margin of zero
				// width would leave the step infinite.
				maxX=minX+1;
			}
			else{
				// add margins
				w = maxX-minX;
				// The margin is a fraction of the span on each side. Data 10..30 with margin 0.05
				// gives w=20 and a range of 9..31.
				maxX += mRangeMarginX*w;
				minX -= mRangeMarginX*w;
			}
			// set x ranges
			setRangeX(minX, maxX);

			if(maxY==minY){
				maxY=minY+1;
			}
			else{
				// add margins
				h = maxY-minY;
				maxY += mRangeMarginY*h;
				minY -= mRangeMarginY*h;
			}
			// set y ranges
			setRangeY(minY, maxY);
		}
	}

	/**
	* <p>
	* Returns the plot panel width in pixels (latest repaint call from Java).	
	* </p>
	* @return the plot panel width in pixels.
	*
	*/
	public int getPanelWidth(){
		return mPanelWidth;
	}

	/**
	* <p>
	* Returns the plot panel height in pixels (latest repaint call from Java).	
	* </p>
	* @return the plot panel height in pixels.
	*
	*/
	public int getPanelHeight(){
		return mPanelHeight;
	}

	/**
	* <p>
	* Returns the plot width (offsets excluded) in pixels.
	* </p>
	* @return the plot width in pixels.
	* @see #getPlotHeight
	* @see #setPlotSize
	*
	*/
	public int getPlotWidth(){
		return mPlotWidth;
	}

	/**
	* <p>
	* Returns the plot height (offsets excluded) in pixels.
	* </p>
	* @return the plot height in pixels.
	* @see #getPlotWidth
	* @see #setPlotSize
	*
	*/
	public int getPlotHeight(){
		return mPlotHeight;
	}

	/**
	* <p>
	* Sets the plot panel size.
	* </p>
	* @param width the plot panel width in pixels.
	* @param height the plot panel height in pixels.
	* @param fixed whether the panel size is fixed.
	* @see #getPanelWidth
	* @see #getPanelHeight
	*
	*/
	public void setPanelSize(int width, int height, boolean fixed) {
		mPanelWidth = width;
		mPanelHeight = height;
		// The plot area is the panel minus the y-axis offset and margin horizontally, and minus
		// the x-axis offset and margin vertically. Both axes must exist before this runs.
		mPlotWidth = mPanelWidth-yAxis.getAxisOffset()-yAxis.getAxisMargin();
		mPlotHeight = mPanelHeight-xAxis.getAxisOffset()-xAxis.getAxisMargin();
		setPreferredSize(new Dimension(mPanelWidth, mPanelHeight));

		if(fixed){
			setMaximumSize(getPreferredSize());
			setMinimumSize(getPreferredSize());
		}

		setSize(getPreferredSize());

		initImage();
	}

	/**
	* <p>
	* Updates the plot size in pixels (after mPanelWidth or mPanelHeight
	* have been modified).
	* </p>
	* @see #setPlotSize
	* @see #getPlotHeight
	* @see #getPlotWidth
	*
	*/
	public void updatePlotSize(){
		mPlotWidth = mPanelWidth-yAxis.getAxisOffset()-yAxis.getAxisMargin();
		mPlotHeight = mPanelHeight-xAxis.getAxisOffset()-xAxis.getAxisMargin();
	}

	/**
	* <p>
	* Sets the plot size in pixels (panel width and height can't be changed).
	* </p>
	* @param width the plot width in pixels.
	* @param height plot height in pixels.
	* @see #updatePlotSize()
	* @see #getPlotWidth()
	* @see #getPlotHeight()
	*
	*/
	public void setPlotSize(int width, int height){
		// This overrides the size derived from the panel. The current ranges must already be set,
		// since the steps are recomputed from them.
		mPlotWidth = width;
		mPlotHeight = height;
		mStepX = mPlotWidth/(mMaxX-mMinX);
		mStepY = mPlotHeight/(mMaxY-mMinY);
	}

	/**
	* <p>
	* Sets the plot offset with respect to the panel border in pixels. Offsets
	* are incorporated in the axes width and height.
	* </p>
	* @param width the horizontal offset in pixels.
	* @param height the vertical offset in pixels.
	* @see #setScaleMargin
	*
	*/
	public void setScaleSize(int width, int height){
		// The horizontal offset belongs to the y-axis and the vertical offset to the x-axis,
		// matching how updatePlotSize subtracts them.
		xAxis.setOffset(height);
		yAxis.setOffset(width);
	}

	/**
	* <p>
	* Sets plot margins in pixels.
	* </p>
	* @param margin the plot margin in pixels.
	* @see #setScaleSize
	*
	*/
	public void setScaleMargin(int margin){
		xAxis.setMargin(margin);
		yAxis.setMargin(margin);
	}

	/**
	* <p>
	* Returns the requested plot axis.
	* </p>
	* @param axis the axis ID.
	* @see MScanAxis
	*
	*/
	public MScanAxis getAxis(int axis){
		// Any id other than the horizontal one returns the y-axis.
		return axis==MScanAxis.ORIENTATION_HORIZONTAL ? xAxis : yAxis; 
	}

	/**
	* <p>
	* Returns the x-axis.
	* </p>
	* @see MScanAxis
	*
	*/
	public MScanAxis getXAxis(){
		return xAxis; 
	}

	/**
	* <p>
	* Returns the y-axis.
	* </p>
	* @see MScanAxis
	*
	*/
	public MScanAxis getYAxis(){
		return yAxis; 
	}

	/**
	* <p>
	* Enables grid-lines.
	* </p>
	* @param grid the grid-lines flag.
	* @see #setGridColor
	*
	*/
	public void setGrid(boolean grid){
		xAxis.setGrid(grid);
		yAxis.setGrid(grid);		
	}
	
	/**
	* <p>
	* Sets grid-lines color.
	* </p>
	* @param color
	* @see #setGrid
	*
	*/	
	public void setGridColor(Color color){
		xAxis.setGridColor(color);
		yAxis.setGridColor(color);
	}
	
	/**
	* <p>
	* Sets a box around the plot area.
	* </p>
	* @param box the box flag.
	*
	*/	
	public void setBox(boolean box){
		xAxis.setBoxAxes(box);
		yAxis.setBoxAxes(box);
	}
	
	/**
	* <p>
	* Sets the x-axis label.
	* </p>
	* @param label the x-axis label.
	* @see #setLabelY
	*
	*/	
	public void setLabelX(String label){
		xAxis.setLabel(label);
	}
	
	/**
	* <p>
	* Sets the y-axis label.
	* </p>
	* @param label the y-axis label.
	* @see #setLabelX
	*
	*/
	public void setLabelY(String label){
		yAxis.setLabel(label);
	}

	/**
	* <p>
	* Adds a plottable object (scatter plot, surface plot, ...) to the plottables vector.
	* </p>
	* @param plottable the plottable object.
	* @param updateRanges the updateRanges flag.
	*
	*/
	public void addPlottable(MScanPlottable plottable, boolean updateRanges){
		mPlottables.add(plottable);

		// change plot color according to color pool
		if(plottable.getFaceColor().equals(mPlotColors[mPlotColorIndex]) && MScanPlot.class.isInstance(plottable)){
			nextPlotColor();
		}

		if(updateRanges)
			updateRanges();
	}

	/**
	* <p>
	* Clears all plottable elements and  resets the plot colors and scatter plot types.
	* </p>
	*
	*/
	public void resetPlottables(){
		// A new list is created rather than clearing the old one. Lists already handed out keep
		// their elements.
		mPlottables = new ArrayList<MScanPlottable>();
		updateRanges();
		resetPlotColor();
		resetScatterPlotType();
	}

	/**
	* <p>
	* Clears all plot elements and resets the plot.
	* </p>
	* @see #resetPlottables
	*
	*/
	public void resetPlot(){
		resetPlottables();
		updatePlot();
	}

	/**
	* <p>
	* Redraws all plottable elements for a given image.
	* </p>
	* @param plottables the list containing the plottable objects.
	* @param g2D the graphic environment.
	* @see #redrawPlottables(Graphics2D)
	*
	*/
	public void redrawPlottables(ArrayList<MScanPlottable> plottables, Graphics2D g2D){
		if(plottables != null){
			for(int i=0; i<plottables.size(); i++){
				plottables.get(i).draw(g2D);
			}
		}
	}

	/**
	* <p>
	* Redraws all plottable elements for the plot image.
	* </p>
	* @param g2D the graphic environment.
	* @see #redrawPlottables(ArrayList, Graphics2D)
	*
	*/
	public void redrawPlottables(Graphics2D g2D){
		redrawPlottables(mPlottables, g2D);
	}

	/**
	* <p>
	* Sets to false all the selected flags in the plottable elements. 
	* </p>
	*
	*/
	public void resetSelected(){
		for(int i=0 ; i< mPlottables.size() ; i++){
			mPlottables.get(i).setSelected(false);
		}
	}

	/**
	* <p>
	* Transforms an x value into a panel x coordinate.
	* </p>
	* @param valueX the x value.
	* @return the x coordinate.
	* @see #getValueX(double)
	*
	*/		
	public double getX(double valueX){
		// Value to pixel: the plot starts after the y-axis offset. With mMinX=0, mMaxX=100,
		// mPlotWidth=400 (so mStepX=4) and an offset of 50, the value 25 maps to 25*4+50 = 150.
		// getValueX is the exact inverse.
		return (valueX-mMinX)*mStepX+yAxis.getAxisOffset();
	}

	/**
	* <p>
	* Transforms a y value into a panel y coordinate.
	* </p>
	* @param valueY the y value.
	* @return the y coordinate.
	* @see #getValueY(double)
	*
	*/		
	public double getY(double valueY){
		// The y pixel grows downward, so mMaxY maps to the top edge, which sits at the x-axis
		// margin. With mMinY=0, mMaxY=10, mPlotHeight=200 (mStepY=20) and a margin of 10, the
		// value 10 maps to 10 and the value 0 maps to 210.
		return (mMaxY-valueY)*mStepY+xAxis.getAxisMargin();
	}

	/**
	* <p>
	* Transforms a panel x coordinate into an x value.
	* </p>
	* @param x the x coordinate.
	* @return the x value.
	* @see #getX(double)
	*
	*/			
	public double getValueX(double x){
		// Inverse of getX. With the numbers above, pixel 150 gives (150-50)/4+0 = 25. Panel pixels
		// outside the plot give values outside [mMinX, mMaxX].
		return ((x-yAxis.getAxisOffset())/mStepX)+mMinX;
	}

	/**
	* <p>
	* Transforms a panel y coordinate into a y value.
	* </p>
	* @param y the y coordinate.
	* @return the y value.
	* @see #getY(double)
	*
	*/			
	public double getValueY(double y){
		// Inverse of getY. Pixel 210 gives 10-(210-10)/20 = 0.
		return mMaxY-(y-xAxis.getAxisMargin())/mStepY;
	}

	/**
	* <p>
	* Performs x-value scaling.
	* </p>
	* @param value the x value.
	* @return the scaled value.
	*
	*/	
	public double scaleX(double value){
		// Converts a value span to pixels. With mStepX=4, a span of 2.5 is 10 pixels.
		return value*mStepX;
	}

	/**
	* <p>
	* Performs y-value scaling.
	* </p>
	* @param value the y value.
	* @return the scaled value.
	*
	*/
	public double scaleY(double value){
		return value*mStepY;
	}

	/**
	* <p>
	* Gets the width corresponding to a given horizontal range.
	* </p>
	* @param width the range in x values.
	* @return the width in pixels.
	* @see #scaleX
	*
	*/			
	public double getWidth(double width){
		return scaleX(width);
	}

	/**
	* <p>
	* Gets the height corresponding to a given vertical range.
	* </p>
	* @param height the range in y values.
	* @return the height in pixels.
	*
	*/		
	public double getHeight(double height){
		return scaleY(height);
	}

	/**
	* <p>
	* Converts a number of x pixels into an x value range.
	* </p>
	* @param value the number of x pixels.
	* @return the corresponding x value range.
	*
	*/
	public double scaleValueX(double value){
		// Converts a pixel span to values. With mStepX=4, 10 pixels is 2.5.
		return value/mStepX;
	}

	/**
	* <p>
	* Converts a number of y pixels into a y value range.
	* </p>
	* @param value the number of y pixels.
	* @return the corresponding y value range.
	*
	*/	
	public double scaleValueY(double value){
		return value/mStepY;
	}

	/**
	* <p>
	* Checks whether an x-y point is inside the plot ranges.
	* </p>
	* @param x the x value.
	* @param y the y value.
	* @return true if the point is inside, false otherwise.
	*
	*/
	public boolean checkVisible(double x, double y){
		// Bounds are inclusive, so points exactly on the plot edge count as visible.
		if(x>=mMinX && x<=mMaxX && y>=mMinY && y<=mMaxY)
			return true;
		else
			return false;
	}

	/**
	* <p>
	* Checks whether an x value is inside the plot range.
	* </p>
	* @param x the x value.
	* @return true if the x value is inside, false otherwise.
	*
	*/	
	public boolean checkVisibleX(double x){
		if(x>=mMinX && x<=mMaxX)
			return true;
		else
			return false;
	}

	/**
	* <p>
	* Checks whether an x range is inside the plot range and, eventually, adjusts the startpoint.
	* </p>
	* @param x the x range.
	* @return true if the range is inside, false otherwise.
	*
	*/			
	public boolean checkVisibleRangeX(double[] x){
		boolean result = true;

		// The range is clipped in place to the plot range. With a range of 0..10, {-5, 5} becomes
		// {0, 5} and returns true, while {12, 15} returns false unchanged. x[0] <= x[1] is
		// assumed.
		if(x[1]<mMinX || x[0]>mMaxX){
			result = false;
		}
		else if(x[0]<mMinX && x[1]>mMinX){
			x[0] = mMinX;
		}
		if(x[0]<mMaxX && x[1]>mMaxX){
			x[1] = mMaxX;
		}

		return result;
	}

	/**
	* <p>
	* Checks whether a y value is inside the plot range.
	* </p>
	* @param y the y value.
	* @return true if the y value is inside, false otherwise.
	*
	*/
	public boolean checkVisibleY(double y){
		if(y>=mMinY && y<=mMaxY)
			return true;
		else
			return false;
	}

	/**
	* <p>
	* Checks whether an y range is inside the plot range and, eventually, adjusts the startpoint.
	* </p>
	* @param y the y range.
	* @return true if the range is inside, false otherwise.
	*
	*/	
	public boolean checkVisibleRangeY(double[] y){
		boolean result = true;

		// Same clipping as checkVisibleRangeX, applied to the y range.
		if(y[1]<mMinY || y[0]>mMaxY){
			result = false;
		}
		else if(y[0]<mMinY && y[1]>mMinY){
			y[0] = mMinY;
		}
		if(y[0]<mMaxY && y[1]>mMaxY){
			y[1] = mMaxY;
		}

		return result;
	}

	/**
	* <p>
	* Checks whether an x-y range is inside the plot range and, eventually, adjusts the startpoint.
	* </p>
	* @param x the x range.
	* @param y the y range.
	* @return true if the range is inside, false otherwise.
	*
	*/		
	public boolean checkVisibleRange(double[] x, double[] y){

		// If x is out of range, y is neither checked nor clipped.
		if(!checkVisibleRangeX(x) || !checkVisibleRangeY(y))
			return false;
		else
			return true;
	}

	/**
	* <p>
	* Returns the font used for the axes annotation.
	* </p>
	* @return the font of the axis annotation text.
	* @see #getAxisFontSize
	* @see #getTextFont
	* @see #getTextFontSize
	*
	*/
	public Font getAxisFont(){
		return xAxis.getAxisFont();
	}

	/**
	* <p>
	* Returns font size used for the axes annotation.
	* </p>
	* @return the size of the axis annotation text.
	* @see #getAxisFont
	* @see #getTextFont
	* @see #getTextFontSize
	*
	*/
	public int getAxisFontSize(){
		return xAxis.getAxisFontSize();
	}

	/**
	* <p>
	* Gets the font used for the plot text.
	* </p>
	* @return the font of text in the plot.
	* @see #getTextFontSize
	* @see #getAxisFont
	* @see #getAxisFontSize
	*
	*/
	public Font getTextFont(){
		return mTextFont;
	}

	/**
	* <p>
	* Gets the size of the font used for the plot text.
	* </p>
	* @return the size of text in the plot.
	* @see #getTextFont
	* @see #getAxisFont
	* @see #getAxisFontSize	
	*
	*/
	public int getTextFontSize(){
		return mTextFontSize;
	}

	/**
	* <p>
	* Returns a rectangle that describes the boundaries of a text string in the plot area.
	* This method (as well as getTextWidth and getTextHeight) is useful to enable a
	* correct positioning of the text box.
	* </p>
	* @param str the text string for which the boundaries are computed.
	* @param fontRenderContext the render context.
	* @param font the text font.
	* @return the rectangle.
	* @see #getTextWidth(String, Font)
	* @see #getTextHeight(String, Font)	
	*
	*/	
	public Rectangle getTextBounds(String str, FontRenderContext fontRenderContext, Font font){

		TextLayout textLayout = null;
		Shape textOutline = null;
		Rectangle textBounds = null;

		textLayout = new TextLayout(str, font, fontRenderContext);
		// The bounds are those of the drawn glyph outline. Their origin is on the baseline, so y
		// is negative above it.
		textOutline = textLayout.getOutline(null);
		textBounds = textOutline.getBounds();

		return textBounds;
	}

	/**
	* <p>
	* Returns a rectangle that describes the boundaries of a text string in the plot area.
	* This method (as well as getTextWidth and getTextHeight) is useful to enable a
	* correct positioning of the text box.
	* </p>
	* @param str the text string for which the boundaries are computed.
	* @param font the text font.
	* @return the rectangle.
	* @see #getTextWidth(String, Font)
	* @see #getTextHeight(String, Font)
	*
	*/	
	public Rectangle getTextBounds(String str, Font font){
		// This uses the render context of the current plot image, which has antialiasing on.
		// initImage must have run first.
		return getTextBounds(str, mImageG2D.getFontRenderContext(), font);
	}

	/**
	* <p>
	* Returns the pixel width that a given string would occupy on the plot area
	* using specific font parameters.
	* This method (as well as getTextBounds and getTextHeight) is useful to enable a
	* correct positioning of the text box.
	* </p>
	* @param str the text string for which the boundaries are computed.
	* @param fontRenderContext the render context.
	* @param font the text font.
	* @return the text width in pixel.
	* @see #getTextWidth(String, Font)
	* @see #getTextHeight(String, Font)
	*
	*/		
	public double getTextWidth(String str, FontRenderContext fontRenderContext, Font font){

		return getTextBounds(str, fontRenderContext, font).getWidth();
	}

	/**
	* <p>
	* Returns the pixel width that a given string would occupy on the plot area
	* using specific font parameters.
	* This method (as well as getTextBounds and getTextHeight) is useful to enable a
	* correct positioning of the text box.
	* </p>
	* @param str the text string for which the boundaries are computed.
	* @param font the text font.
	* @return the text width in pixel.
	* @see #getTextBounds(String, Font)
	* @see #getTextHeight(String, Font)
	*
	*/		
	public double getTextWidth(String str, Font font){
		return getTextWidth(str, mImageG2D.getFontRenderContext(), font);
	}

	/**
	* <p>
	* Returns the pixel height that a given string would occupy on the plot area
	* using specific font parameters.
	* This method (as well as getTextBounds and getTextWidth) is useful to enable a
	* correct positioning of the text box. 
	* </p>
	* @param str the text string for which the boundaries are computed.
	* @param fontRenderContext the render context.
	* @param font the text font.
	* @return the text height in pixel.
	* @see #getTextBounds(String, Font)
	* @see #getTextHeight(String, Font)
	*
	*/		
	public double getTextHeight(String str, FontRenderContext fontRenderContext, Font font){

		return getTextBounds(str, fontRenderContext, font).getHeight();
	}

	/**
	* <p>
	* Returns the pixel height that a given string would occupy on the plot area
	* using specific font parameters.
	* This method (as well as getTextBounds and getTextWidth) is useful to enable a
	* correct positioning of the text box. 
	* </p>
	* @param str the text string for which the boundaries are computed.
	* @param font the text font.
	* @return the text height in pixel.
	* @see #getTextBounds(String, Font)
	* @see #getTextWidth(String, Font)
	*
	*/		
	public double getTextHeight(String str, Font font){
		return getTextHeight(str, mImageG2D.getFontRenderContext(), font);
	}

	/**
	* <p>
	* Returns the color used for foreground.
	* </p>
	* @return the foreground color.
	* @see #getBackgroundColor
	* @see #getSelectedColor
	*
	*/	
	public Color getForegroundColor(){
		return mForegroundColor;
	}

	/**
	* <p>
	* Returns the color used for background.
	* </p>
	* @return the background color.
	* @see #getForegroundColor
	* @see #getSelectedColor
	*
	*/		
	public Color getBackgroundColor(){
		return mBackgroundColor;
	}

	/**
	* <p>
	* Returns the color used for selected plottable elements.
	* </p>
	* @return the selected color.
	* @see #getForegroundColor
	* @see #getBackgroundColor
	*
	*/	
	public Color getSelectedColor(){
		return mSelectedColor;
	}

	/**
	* <p>
	* Resets color pool index.
	* </p>
	* @see #nextPlotColor
	*
	*/
	public void resetPlotColor(){
		mPlotColorIndex = 0;
	}

	/**
	* <p>
	* Resets point type pool index.
	* </p>
	* @see #nextScatterPlotType
	*
	*/
	public void resetScatterPlotType(){
		mScatterPlotTypeIndex = 0;
	}
	/**
	* <p>
	* Returns the current plot color.
	* </p>
	* @return the current plot color.
	* @see #nextPlotColor
	* @see #resetPlotColor
	*
	*/
	public Color getPlotColor(){
		return mPlotColors[mPlotColorIndex];
	}

	/**
	* <p>
	* Switches to the next color in the pool.
	* </p>
	* @see #resetPlotColor
	* @see #getPlotColor
	*
	*/
	public void nextPlotColor(){
		// The index wraps around the pool. With 5 colors, index 4 advances to 0.
		mPlotColorIndex = ++mPlotColorIndex%mPlotColors.length;
	}

	/**
	* <p>
	* Returns the array of colors.
	* </p>
	* @return the plot colors.
	*
	*/
	public Color[] getPlotColors(){
		return mPlotColors;
	}

	/**
	* <p>
	* Switches to the next point type in the pool.
	* </p>
	* @see #resetScatterPlotType
	* @see #getScatterPlotType
	*
	*/
	public void nextScatterPlotType(){
		mScatterPlotTypeIndex = ++mScatterPlotTypeIndex%mScatterPlotTypes.length;
	}

	/**
	* <p>
	* Returns the current point type and switches to the next point type in the pool.
	* </p>
	* @return the current point type.
	* @see #resetScatterPlotType
	* @see #nextScatterPlotType
	*
	*/
	public int getScatterPlotType(){
		// Each call hands out the current type and advances. Two calls never return the same type
		// unless the pool wraps or is reset.
		int index = mScatterPlotTypeIndex;
		nextScatterPlotType();

		return index;
	}

	/**
	* <p>
	* Gets the image in the panel (mImage).
	* </p>
	* @return the current image
	*
	*/
	public BufferedImage getImage(){
		return mImage;
	}

	/**
	* <p>
	* Initializes the 2D graphics environment.
	* </p>
	* @see #createImage
	* @see #getGraphics2D
	*
	*/
	protected void initImage(){
		// A new opaque RGB image and graphics context are made on each call. Contexts obtained
		// earlier from getGraphics2D keep pointing at the old image.
		mImage = new BufferedImage(mPanelWidth, mPanelHeight, BufferedImage.TYPE_INT_RGB);
		mImageG2D = mImage.createGraphics();
		mImageG2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

		clearPlot(mImageG2D);
	}

	/**
	* <p>
	* Gets the 2D graphics rendering context for the image. Retrieves the context
	* for the latest initialized image.
	* </p>
	* @see #createImage	
	* @see #initImage
	* @see #getImage
	*
	*/
	public Graphics2D getGraphics2D(){
		return mImageG2D;
	}

	/**
	* <p>
	* Creates the image.
	* </p>
	* @see #initImage
	* @see #getImage
	*
	*/
	protected void createImage(){
		initImage();
		plotImage(mImageG2D);
	}

	/**
	* <p>
	* Updates the plot.
	* </p>
	*
	*/
	public void updatePlot(){
		// The zoom history is kept; only updatePlot(true) rebuilds it from the current range.
		updatePlot(false);
	}

	/**
	* <p>
	* Updates the plot.
	* </p>
	* @param resetZoomLevel resets the current zoom level.
	*
	*/
	public void updatePlot(boolean resetZoomLevel){
		if(resetZoomLevel)
			resetZoomLevel();

		createImage();
		repaint();
	}

	/**
	* <p>
	* Draws the plot background.
	* </p>
	* @param g2D the 2D graphics rendering context.
	* @see #initImage
	*
	*/
	public void clearPlot(Graphics2D g2D){
		g2D.setColor(mBackgroundColor);
		g2D.fillRect(0, 0, mImage.getWidth(), mImage.getHeight());
	}

	/**
	* <p>
	* Draws the axes.
	* </p>
	* @param g2D the 2D graphics environment.
	*
	*/
	protected void plotAxes(Graphics2D g2D){
		// Both offsets are updated before either axis draws, so each axis sees the other's current
		// offset.
		xAxis.updateAxisOffset();
		yAxis.updateAxisOffset();

		xAxis.draw(g2D);
		yAxis.draw(g2D);
	}

	/**
	* <p>
	* Paints the component.
	* </p>
	* @param g the component graphics.
	* @see #initImage
	*
	*/
	public void paintComponent(Graphics g) {

		Graphics2D g2D = null;	
		double valueX = -1;
		double valueY = -1;
		g2D = (Graphics2D)g;

		super.paintComponent(g2D);
		if(mImage!=null){
			// The zoom rectangle and the coordinates label are painted only on screen, on top of
			// the cached image. They never end up in mImage or in saved images.
			g2D.drawImage(mImage, null, 0,0);			
			// dragging graphics
			if(isZoomable() && mDragging)
				plotZoomRectangle(g2D);			
			// coordinates rectangle graphics
			if(cursorCoordinatesVisible() && mMoving){
				valueX = getValueX(mMovingX);
				// The label is shown only while the cursor maps inside both ranges.
				if(valueX>=mMinX && valueX<=mMaxX){
					valueY = getValueY(mMovingY);					
					if(valueY>=mMinY && valueY<=mMaxY){
						plotCoordinatesRectangle(g2D, valueX, valueY);						
					}
				}
			}	
		}							
	}

	/**
	* <p>
	* Draws the semi-transparent zoom rectangle that is updated according to mouse dragging.
	* </p>
	* @param g2D the 2D graphics environment.
	*
	*/
	private void plotZoomRectangle(Graphics2D g2D){
		g2D.setColor(mZoomColor);
		g2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , mZoomAlpha));
		// The rectangle is normalised so that a drag in any direction gives a positive width and
		// height. Its corner arcs are 10 pixels.
		mZoomRectangle.setRoundRect(Math.min(mDraggingXStart,mDraggingXStop), Math.min(mDraggingYStart,mDraggingYStop), Math.abs(mDraggingXStart-mDraggingXStop), Math.abs(mDraggingYStart-mDraggingYStop), 10, 10);
		g2D.fill(mZoomRectangle);
		g2D.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER , 1.0F));
	}

	/**
	* <p>
	* Returns the zoom flag.
	* </p>
	* @return the zoom flag.
	*
	*/		
	public boolean isZoomable(){
		if(mZoomableX || mZoomableY)
			return true;
		else
			return false;
	}

	/**
	* <p>
	* Returns the horizontal zoom flag.
	* </p>
	* @return the horizontal flag.
	*
	*/		
	public boolean isZoomableX(){
		return mZoomableX;
	}

	/**
	* <p>
	* Returns the vertical zoom flag.
	* </p>
	* @return the vertical zoom flag.
	*
	*/			
	public boolean isZoomableY(){
		return mZoomableY;
	}

	/**
	* <p>
	* get method for the selfZoomable flag.
	* </p>
	* @return the selfZoomable flag.
	* @see #setSelfZoomable
	* @see #setZoomable
	*
	*/			
	public boolean isSelfZoomable(){
		return mSelfZoomable;
	}

	/**
	 * Sets both zoom directions and the auto-replot flag in one call.
	 */
	public void setZoomable(boolean zoomableX, boolean zoomableY, boolean selfZoomable){
		setZoomable(zoomableX, zoomableY);
		setSelfZoomable(selfZoomable);
	}

	/**
	* <p>
	* set method for the zoom flag.
	* </p>
	* @param zoomableX the horizontal zoom flag.
	* @param zoomableY the vertical zoom flag.
	*
	*/
	public void setZoomable(boolean zoomableX, boolean zoomableY){
		mZoomableX = zoomableX;
		mZoomableY = zoomableY;
	}

	/**
	* <p>
	* set method for the selfZoomable flag.
	* </p>
	* @param selfZoomable the selfZoomable flag.
	* @see #isSelfZoomable
	*
	*/			
	public void setSelfZoomable(boolean selfZoomable){
		mSelfZoomable = selfZoomable;
	}

	/**
	* <p>
	* Resets the zoom level.
	* </p>
	* @see #isZoomable
	* @see #nextZoomLevel
	* @see #prevZoomLevel
	*
	*/	
	public void resetZoomLevel(){
		mZoomLevel = new Vector<double[][]>();
		// The base level is the range current at reset time. Zoom out and reset always return to
		// it.
		mZoomLevel.add(new double[][]{{mMinX, mMaxX}, {mMinY, mMaxY}});
	}

	/**
	* <p>
	* Resets the previous zoom level.
	* </p>
	* @param  fullRange resets to the maximum zoom level.
	* @see #resetZoomLevel
	* @see #nextZoomLevel
	* @see #isZoomable
	*
	*/	
	public void prevZoomLevel(boolean fullRange){
		// The first zoom level is never removed. With fullRange, every level above it is dropped.
		// mZoomLevel must already have been created by resetZoomLevel, for example through
		// updatePlot(true).
		if(mZoomLevel.size( )> 1)
			mZoomLevel.remove(mZoomLevel.size()-1);

		if(fullRange){
			for(int i=mZoomLevel.size()-1; i>0; i--){
				mZoomLevel.remove(mZoomLevel.size()-1);
			}
		}

		setRange(mZoomLevel.get(mZoomLevel.size()-1));
	}

	/**
	* <p>
	* Goes to next zoom level.
	* </p>
	* @param plotRange the range for the next zoom level.
	* @see #resetZoomLevel
	* @see #prevZoomLevel
	* @see #isZoomable
	*
	*/	
	public void nextZoomLevel(double[][] plotRange){
		double w = mMaxX-mMinX;
		double h = mMaxY-mMinY;		

		// simple 50% auto zoom
		if(plotRange==null){
			// The automatic zoom keeps the middle half of each axis. The range 0..100 becomes
			// 25..75.
			plotRange = new double[][]{{mMinX+0.25*w, mMinX+0.75*w}, {mMinY+0.25*h, mMinY+0.75*h}};
		}
		//accomodate non-zoomable directions
		if(!mZoomableX){
			// Non-zoomable axes keep their current range. The caller's array is changed in place
			// and then stored as the new level, so callers must not reuse it.
			plotRange[0] = new double[]{mMinX, mMaxX};
		}
		if(!mZoomableY){
			plotRange[1] = new double[]{mMinY, mMaxY};
		}

		setRange(plotRange);
		// The array itself is pushed, not a copy. prevZoomLevel later restores exactly these
		// bounds.
		mZoomLevel.add(plotRange);
	}

	/**
	* <p>
	* Zooms out to next zoom level and notifies listeners about it..
	* </p>
	* @param fullRange resets to the maximum zoom level
	* @see #zoomIn
	* @see #nextZoomLevel
	* @see #prevZoomLevel
	*
	*/		
	public void zoomOut(boolean fullRange){
		prevZoomLevel(fullRange);
		notifyZoomed();
		// Listeners are told before the replot. If self zoom is off, the caller must call
		// updatePlot to show the new range.
		if(mSelfZoomable) updatePlot();
	}

	/**
	* <p>
	* Zooms in to next zoom level and notifies listeners about it..
	* </p>
	* @param plotRange the range for the next zoom level (if null 50% automatic zoom is applied).
	* @see #zoomOut
	* @see #nextZoomLevel
	* @see #prevZoomLevel
	*
	*/		
	public void zoomIn(double[][] plotRange){
		nextZoomLevel(plotRange);
		notifyZoomed();
		// Same order as zoomOut: range set, listeners notified, then an optional replot.
		if(mSelfZoomable) updatePlot();
	}

	/**
	* <p>
	* Returns the cursor coordinate rectangle visualisation flag.
	* </p>
	* @return the cursor coordinate rectangle visualisation flag.
	* @see #setCursorCoordinatesVisible
	*
	*/    
	public boolean cursorCoordinatesVisible(){
		return mCursorCoordinatesVisible;
	}

	/**
	* <p>
	* Sets the cursor coordinate rectangle visualisation flag.
	* </p>
	* @param visible the rectangle visualisation flag.
	* @see #cursorCoordinatesVisible
	*
	*/    
	public void setCursorCoordinatesVisible(boolean visible){
		mCursorCoordinatesVisible = visible;
	}

	/**
	* <p>
	* Draws the cursor coordinates rectangle.
	* </p>
	* @param g2D the 2D graphics context.
	* @param valueX the cursor horizontal position.
	* @param valueY the cursor vertical position.
	*
	*/
	public void plotCoordinatesRectangle(Graphics2D g2D, double valueX, double valueY){

		// set label position at the right of the cursor
		mCursorCoordinatesLabel.setText(getCursorText(valueX, "X: ", 4));
		mCursorCoordinatesLabel.addTextLine(getCursorText(valueY, "Y: ", 4));
		// The label sits 4 pixels right of the cursor. Its y is pushed down by the label height
		// plus 4 pixels.
		mCursorCoordinatesLabel.setPosX(mMovingX+4);
		mCursorCoordinatesLabel.setPosY(mMovingY+mCursorCoordinatesLabel.getHeight()+4);
		mCursorCoordinatesLabel.draw(g2D);		
	}

	/**
	* <p>
	* Gets the cursor coordinate string (X: Y:) for a given x or y value.
	* </p>
	* @param value the x or y coordinate.
	* @param label the x or y label.
	* @param precision the precision for number formatting.
	* @return the formatted coordinates string.
	*
	*/		
	public String getCursorText(double value, String label, int precision){

		StringBuffer str = null;

		// A null label yields just the formatted number.
		str = label != null ? new StringBuffer(label) : new StringBuffer("");
		str.append(MathFun.toPrecision(value, precision));

		return str.toString();
	}

	/**
	* <p>
	* Enables mouse movement tracking.
	* </p>
	* @param moving the movement flag.
	* @see #setMouseMoving(boolean,float,float)
	* @see #setMouseDragging(boolean,float,float,float,float)
	*
	*/    
	public void setMouseMoving(boolean moving){
		mMoving = moving;
	}

	/**
	* <p>
	* Enables mouse movement tracking for a given x-y position.
	* </p>
	* @param moving the movement flag.
	* @param x the mouse horizontal position.
	* @param y the mouse vertical position.
	* @see #setMouseMoving(boolean)
	* @see #setMouseDragging(boolean,float,float,float,float)
	*
	*/          
	public void setMouseMoving(boolean moving, float x, float y){
		mMoving = moving;
		mMovingX = x;
		mMovingY = y;
		// needed for cursor coordinates panel
		repaint();
	}

	/**
	* <p>
	* Enables mouse dragging tracking.
	* </p>
	* @param dragging the mouse dragging flag.
	* @param xStart the horizontal position where dragging starts.
	* @param yStart the vertical position where dragging starts.
	* @param xStop the horizontal position where dragging stops.
	* @param yStop the vertical position where dragging stops.
	* @see #setMouseMoving(boolean,float,float)
	*
	*/                  
	public void setMouseDragging(boolean dragging, float xStart, float yStart, float xStop, float yStop){
		// A negative start means no recorded left press. In that case dragging is switched off and
		// the stored drag corners are kept unchanged.
		if(xStart>=0 && yStart>=0){
			mDragging = dragging;
			mDraggingXStart = xStart;
			mDraggingXStop = xStop;
			mDraggingYStart = yStart;
			mDraggingYStop = yStop;
		}
		else{
			mDragging = false;
		}
		// needed for zoom rectangle
		repaint();
	}

	/**
	* <p>
	* Returns the current popup menu.
	* </p>
	* @return the current popup menu.
	*
	*/		
	public JPopupMenu getPopupMenu(){
		return mPopupMenu;
	}

	/**
	* <p>
	* Sets the popup menu specified by the user.
	* </p>	
	* @param popupMenu the user-defined popup menu.
	*
	*/		
	public void setPopupMenu(JPopupMenu popupMenu){
		// A user menu switches off the built-in command handling. It also routes every popup
		// action to the listeners.
		mPopupMenu = popupMenu;
		mIsDefaultPopupMenu = false;
		mNotifyPopupMenuActions = true;
	}

	/**
	* <p>
	* Restores the default popup menu.
	* </p>	
	*
	*/		
	public void setPopupMenu(){
		// The default menu handles its own commands and does not notify listeners.
		// setNotifyPopupActions can turn notification back on.
		mPopupMenu = getDefaultPopupMenu();
		mIsDefaultPopupMenu = true;
		mNotifyPopupMenuActions = false;
	}

	/**
	* <p>
	* Creates the default popup menu.
	* </p>	
	* @return the popup menu.
	*
	*/		
	private JPopupMenu getDefaultPopupMenu(){
		JPopupMenu popupMenu = null;
		JMenuItem menuItem = null;
		JMenu menu = null;

		popupMenu = new JPopupMenu();
		menu = new JMenu("Zoom...");
		popupMenu.add(menu);
		menuItem = new JMenuItem("Zoom in", ImageTools.getImageIcon("zoomin"));
		menuItem.setActionCommand("plot_zoom_in");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menuItem = new JMenuItem("Zoom out", ImageTools.getImageIcon("zoomout"));
		menuItem.setActionCommand("plot_zoom_out");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		menu.addSeparator();
		menuItem = new JMenuItem("Reset zoom", ImageTools.getImageIcon("zoomout_full"));
		menuItem.setActionCommand("plot_zoom_reset");
		menuItem.addActionListener(this);
		menu.add(menuItem);
		popupMenu.addSeparator();
		menuItem = new JMenuItem("Save plot", ImageTools.getImageIcon("save"));
		menuItem.setActionCommand("plot_save");
		menuItem.addActionListener(this);
		popupMenu.add(menuItem);

		return popupMenu;
	}

	/**
	* <p>
	* Sets the flag for popup menu notifications. It must be set to true if user-defined
	* popup menus are used.
	* </p>	
	* @param notify the notification flag.
	*
	*/		
	public void setNotifyPopupActions(boolean notify){
		mNotifyPopupMenuActions = notify;
	}

	/**
	* <p>
	* Get method for the notify flag for popup menu actions.
	* </p>	
	* @return the notification flag.
	*
	*/		
	public boolean getNotifyPopupActions(){
		return mNotifyPopupMenuActions;
	}

	/**
	* <p>
	* Shows popup menu if the right conditions are met.
	* </p>	
	* @param e the mouse event.
	* @see #preparePopup()
	* @see #setPopupMenu(JPopupMenu)
	*
	*/	
	protected void maybeShowPopup(MouseEvent e) {
		if (mPopupMenu != null && e.isPopupTrigger()) {			
			preparePopup();
			// The popup is placed at the event point in the coordinates of the source component.
			mPopupMenu.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/**
	* <p>
	* Prepares popup menu before showing it. It verifies if the Zoom menu is available
	* and sets its status. If the menu is user-defined and is not found, the default 
	* behavior is not activated.
	* </p>	
	* @see #maybeShowPopup
	*
	*/		
	protected void preparePopup(){

		JMenu zoomMenu = null;

		if (mPopupMenu != null) {
			if(!mIsDefaultPopupMenu){				
				for(int i=0 ; i<mPopupMenu.getComponentCount(); i++){
					// A user-defined menu gets zoom-state handling only if it has a JMenu whose
					// text is exactly "Zoom...".
					if(mPopupMenu.getComponent(i) instanceof JMenu && ((JMenu)mPopupMenu.getComponent(i)).getText().equals("Zoom...")){
						zoomMenu  = (JMenu)mPopupMenu.getComponent(i);
						break;
					}
				}				
			}
			else{
				// The default menu is built with the "Zoom..." submenu as component 0. Reordering
				// getDefaultPopupMenu would break this cast.
				zoomMenu = (JMenu)mPopupMenu.getComponent(0);
			}

			if(zoomMenu != null){
				zoomMenu.setEnabled(isZoomable());
				// The default submenu holds Zoom in, Zoom out, a separator and Reset zoom, four
				// components in all. Zoom out (index 1) and Reset (index 3) are enabled only above
				// the base level.
				if(isZoomable() && mZoomLevel != null && zoomMenu.getItemCount() ==  4){
					zoomMenu.getMenuComponent(1).setEnabled(mZoomLevel.size()>1);
					zoomMenu.getMenuComponent(3).setEnabled(mZoomLevel.size()>1);
				}
			}					
		}
	}

	/**
	* <p>
	* Gets the vector of plot listeners.
	* </p>	
	* @return the vector of listeners.
	* @see #addPlotListener(MScanPlotListener)
	* @see #addPlotListeners(Vector)
	* @see #removePlotListener(MScanPlotListener)
	*
	*/			
	public Vector<MScanPlotListener> getPlotListeners(){
		return mListeners;
	}

	/**
	* <p>
	* Adds a vector of plot listeners.
	* </p>	
	* @param listeners the vector of listeners.
	* @see #getPlotListeners
	* @see #addPlotListener(MScanPlotListener)
	* @see #removePlotListener(MScanPlotListener)
	*
	*/		
	public void addPlotListeners(Vector<MScanPlotListener> listeners){
		if(listeners != null){
			for(int i=0; i<listeners.size(); i++){
				mListeners.add(listeners.get(i));
			}
		}
	}

	/**
	* <p>
	* Adds a plot listener.
	* </p>	
	* @param listener the listener.
	* @see #getPlotListeners
	* @see #addPlotListeners(Vector)
	* @see #removePlotListener(MScanPlotListener)
	*
	*/			
	public void addPlotListener(MScanPlotListener listener){
		// Null listeners are ignored. Adding the same listener twice makes it notified twice.
		if(listener != null)
			mListeners.add(listener);
	}

	/**
	* <p>
	* Removes a plot listener.
	* </p>	
	* @param listener the listener.
	* @see #getPlotListeners
	* @see #addPlotListeners(Vector)
	* @see #addPlotListener(MScanPlotListener)
	*
	*/		
	public void removePlotListener(MScanPlotListener listener){
		// Removing a listener that was never added does nothing.
		if(mListeners.indexOf(listener) != -1)
			mListeners.remove(listener);
	}

	/**
	* <p>
	* Notifies the listeners that a plottable object has been clicked.
	* </p>	
	* @param plottable the plottable object that has been clicked.
	* @see #notifyZoomed
	* @see #notifyResized
	* @see #notifyError
	* @see #notifyPopupAction
	*
	*/	
	protected void notifyClicked(MScanPlottable plottable){
		// Listeners run in registration order, on the thread that handled the click.
		for(int i=0 ; i<mListeners.size() ; i++)
			mListeners.get(i).plotClicked(this, plottable.getPlot(), plottable);
	}

	/**
	* <p>
	* Notifies listeners about the plot zoom level(s) that have been set.
	* </p>	
	* @see #notifyClicked
	* @see #notifyResized
	* @see #notifyError
	* @see #notifyPopupAction
	*
	*/	
	protected void notifyZoomed(){
		for(int i=0 ; i<mListeners.size() ; i++)
			mListeners.get(i).plotZoomed(this);
	}

	/**
	* <p>
	* Notifies listeners that the plot has been resized.
	* </p>	
	* @see #notifyClicked
	* @see #notifyZoomed
	* @see #notifyError
	* @see #notifyPopupAction
	*
	*/   		
	protected void notifyResized(){
		for(int i=0 ; i<mListeners.size() ; i++)
			mListeners.get(i).plotResized(this);
	}
	
	/**
	* <p>
	* Notifies listeners about the error Exception.
	* </p>	
	* @param mpe the plot exception.
	* @see #notifyClicked
	* @see #notifyZoomed
	* @see #notifyResized
	* @see #notifyPopupAction
	*
	*/     
	protected void notifyError(MScanPlotException mpe){
        for(int i=0 ; i<mListeners.size() ; i++)
                mListeners.get(i).plotError(this, mpe);
	}
	
	/**
	* <p>
	* Notifies listeners about the generated popup action.
	* </p>	
	* @param e the ActionEvent.
	* @see #notifyClicked
	* @see #notifyZoomed
	* @see #notifyResized
	* @see #notifyError
	*
	*/	
	protected void notifyPopupAction(ActionEvent e){
		for(int i=0 ; i<mListeners.size() ; i++)
			mListeners.get(i).plotPopupAction(this, e);
	}

	/**
	* <p>
	* Gets the current image save directory.
	* </p>
	* @return the current image save directory. 
	* @see #setImageDir
	*
	*/    
	public String getImageDir(){
		return mImageDir;
	}

	/**
	* <p>
	* Sets the image directory.
	* </p>
	* <p>
	* It shall be called only if the user wants the FileChooser to point to a custom
	* directory different from the working directory, which is the default behaviour.
	* The image directory is automatically set after an image save operation.
	* </p>
	* @param imageDir the image directory. 
	* @see #getImageDir
	*
	*/  	
	public void setImageDir(String imageDir){
		mImageDir = imageDir;
	}
	/**
	* <p>
	* Gets the current image save file.
	* </p>
	* @return the current image save file. 
	* @see #setImageFile
	*
	*/
	public String getImageFile(){
		return mImageFile;
	}

	/**
	* <p>
	* Sets the image file.
	* </p>
	* <p>
	* It shall be called only if the user wants the FileChooser to point to a custom
	* image file at startup.
	* </p>
	* @param imageFile the image file. 
	* @see #getImageFile
	*
	*/	  
	public void setImageFile(String imageFile){
		mImageFile = imageFile;
	}

	/**
	* <p>
	* Saves the plot image.
	* </p>
	* @see MScanPlotFileChooser
	* @see #getImageDir
	* @see #setImageDir
	* @see #getImageFile
	* @see #setImageFile
	*
	*/ 
	public void saveImage(){

		MScanPlotFileChooser fileChooser = null;

		// Without a preset file name the chooser opens on the directory alone. PNG is offered as
		// the initial format in both cases.
		if(mImageFile == null){
			fileChooser = MScanPlotFileWriter.getFileChooser(mImageDir, MScanPlotFileWriter.FORMAT_PNG);
		}
		else{
			fileChooser = MScanPlotFileWriter.getFileChooser(mImageDir, mImageFile, MScanPlotFileWriter.FORMAT_PNG);
		}

		if(fileChooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION){
			try{
				MScanPlotFileWriter.saveImage(fileChooser.getSelectedFileWithExt().getPath(), 
						fileChooser.getFileFormat(),
						this);				
				// The directory is remembered only after a successful save, so the next dialog
				// opens where the last file went.
				mImageDir = fileChooser.getSelectedFileWithExt().getParent();
			}
			catch(MScanPlotException mse){
				// Save failures are reported to the listeners instead of being thrown.
				notifyError(mse);
			}
		}	
	}
	
	/**
	* <p>
	* Sets the plot title.
	* </p>
	* @param title the plot title. If null, no title is added.
	*
	*/
	public void setPlotTitle(String title){
		// A null title leaves any existing title unchanged.
		if(title==null)
			return;
		
		// The previous title is removed before the new one is added. On the first call mPlotTitle
		// is still null and nothing matches.
		mPlottables.remove(mPlotTitle);
		mPlotTitle = new MScanTextLabel(this, title, 0, 0, false, MScanTextLabel.ANCHOR_TOP);
		mPlotTitle.setTextFont(new Font(UIManager.getFont("Panel.font").getName(), 
				Font.PLAIN, mTitleFontSize));
		mPlotTitle.setPosY(mPlotTitle.getRealHeight()+5);
		// Adding with updateRanges true recomputes the ranges with the title among the plottables.
		addPlottable(mPlotTitle, true);
		
		// The top margin grows by the title height only when it is currently smaller than that
		// height.
		if(xAxis.getAxisMargin()<mPlotTitle.getRealHeight())
			xAxis.setMargin(xAxis.getAxisMargin()+(int)mPlotTitle.getRealHeight());
	}

}
