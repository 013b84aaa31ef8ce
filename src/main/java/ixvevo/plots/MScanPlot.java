/*
 * Groups child plottables into one plottable. Drawing, hit tests and bounds are answered by
 * walking the element list, and each style setter stores the value on this plot and then pushes it
 * to every current child. The list is shared state that setPlotElements, addPlotElement and
 * resetPlotElements replace or grow. addPlotElement gives each child a back reference to this plot
 * and its list position as index. Setter calls reach only the children present at the time of the
 * call.
 */
package ixvevo.plots;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * Class for plot within the plot area.
 * 
 */
public class MScanPlot extends MScanPlottable {
    
    /**
     * Child elements in drawing and hit-test order. resetPlotElements and setPlotElements replace
     * this list rather than clear it, so a list obtained earlier from getPlotElements keeps the
     * old children.
     */
    protected ArrayList<MScanPlottable> mPlotElements = null;
    
    
    public MScanPlot(MScanPlotArea plotArea, int plotType) {
        super(plotArea, plotType);
        mPlotElements = new ArrayList<MScanPlottable>();
    }
    
    
    public void draw(Graphics2D g2d) {
        // Drawing is delegated to the plot area, which receives the whole element list.
        mPlotArea.redrawPlottables(mPlotElements, g2d);
    }
    
    
    public boolean contains(double x, double y) {
        boolean result = false;
        
        for (int i = 0; i < mPlotElements.size(); i++) {
            // Stops at the first child that contains the point.
            if (mPlotElements.get(i).contains(x, y)) {
                result = true;
                break;
            }
        }
        
        return result;
    }
    
    
    public MScanPlottable getClickedObject(double x, double y) {
        MScanPlottable clicked = null;
        
        for (int i = 0; i < mPlotElements.size(); i++) {
            // The first child in list order that reports a hit wins, so where elements overlap the
            // earlier one is returned; null means none was hit.
            if ((clicked = mPlotElements.get(i).getClickedObject(x, y)) != null) {
                break;
            }
        }
        
        return clicked;
    }
    
    
    
    public double getMinX() {
        double x = -1;
        // With no elements the loop never runs and positive infinity is returned. getMaxX, getMinY
        // and getMaxY likewise return the opposite infinity, so an empty plot never narrows a min
        // or max taken over several plots.
        double result = Double.POSITIVE_INFINITY;
        
        for (int i = 0; i < mPlotElements.size(); i++) {
            if ((x = mPlotElements.get(i).getMinX()) < result)
                result = x;
        }
        
        return result;
    }

    
    public double getMaxX() {
        double x = -1;
        double result = Double.NEGATIVE_INFINITY;
        
        for (int i = 0; i < mPlotElements.size(); i++) {
            if ((x = mPlotElements.get(i).getMaxX()) > result)
                result = x;
        }
        
        return result;
    }

    
    public double getMinY() {
        double y = -1;
        double result = Double.POSITIVE_INFINITY;

        for (int i = 0; i < mPlotElements.size(); i++) {
            if ((y = mPlotElements.get(i).getMinY()) < result)
                result = y;
        }
        
        return result;
    }

    
    public double getMaxY() {
        double y = -1;
        double result = Double.NEGATIVE_INFINITY;

        for (int i = 0; i < mPlotElements.size(); i++) {
            if ((y = mPlotElements.get(i).getMaxY()) > result)
                result = y;
        }
        
        return result;
    }
    
    
        
    public void setPlotElements(ArrayList<MScanPlottable> elements, boolean setProperties) {
        if (elements == null || elements.size() == 0)
            resetPlotElements();
        else {
        
            // The new list is filled through addPlotElement, so each element gets this plot as
            // parent and its new position as index.
            mPlotElements = new ArrayList<MScanPlottable>(elements.size());
            for (int i = 0; i < elements.size(); i++) {
                addPlotElement(elements.get(i), setProperties);
            }
        }
    }
    
    
    public void addPlotElement(MScanPlottable element, boolean setProperties) {

        element.setPlot(this);
        // The index is taken before add, so it equals the element's position in the list: the
        // first element gets 0.
        element.setIndex(mPlotElements.size());
        // When setProperties is false the element keeps its own styling; when it is true, the
        // element's setProperties is called with this plot.
        if (setProperties)
            element.setProperties(this);
        mPlotElements.add(element);
    }
    
    
    public void resetPlotElements() {
        mPlotElements = new ArrayList<MScanPlottable>();
    }
    
    
    public void setLineWidth(float width) {
        mLineWidth = width;
        
        // Only the elements in the list now are updated; each setter below follows the same
        // pattern.
        for (int i = 0; i < mPlotElements.size(); i++) {
            mPlotElements.get(i).setLineWidth(width);
        }
        
    }
    
    
    public void setFaceColor(Color color) {
        mFaceColor = color;
        
        for (int i = 0; i < mPlotElements.size(); i++) {
            mPlotElements.get(i).setFaceColor(color);
        }
    }
    
    
    public void setEdgeColor(Color color) {
        mEdgeColor = color;
        
        for (int i = 0; i < mPlotElements.size(); i++) {
            mPlotElements.get(i).setEdgeColor(color);
        }
    }
    
    
    public void setSelectedColor(Color color) {
        mSelectedColor = color;
        
        for (int i = 0; i < mPlotElements.size(); i++) {
            mPlotElements.get(i).setSelectedColor(color);
        }
    }
    

    public void setVisible(boolean visible) {
        mIsVisible = visible;
        
        for (int i = 0; i < mPlotElements.size(); i++) {
            mPlotElements.get(i).setVisible(visible);
        }        
    }
    
    
    public void setSelectable(boolean selectable) {
        mIsSelectable = selectable;

        for (int i = 0; i < mPlotElements.size(); i++) {
            mPlotElements.get(i).setSelectable(selectable);
        }
    }
    
    
    public void setSelected(boolean selected) {
        mIsSelected = selected;
        
        for (int i = 0; i < mPlotElements.size(); i++) {
            mPlotElements.get(i).setSelected(selected);
        }
    }
    
    
    public void setSelected(MScanPlottable element, boolean selected) {        
        // contains compares with equals, so an element belonging to another plot is ignored rather
        // than selected.
        if (mPlotElements.contains(element))
            element.setSelected(selected);
    }
    
    
    public void setSelected(int[] selectedIndex) {
        // All elements are deselected first, so the array lists the complete selection. An index
        // outside the list throws IndexOutOfBoundsException, after the earlier indices have
        // already been selected.
        setSelected(false);
        
        if (selectedIndex != null) {
            for (int i = 0; i < selectedIndex.length; i++) {
                mPlotElements.get(selectedIndex[i]).setSelected(true);
            }
        }        
    }
    
    
    public ArrayList<MScanPlottable> getPlotElements() {
        return mPlotElements;
    }
    
    
    public MScanPlottable getPlotElement(int index) {
        MScanPlottable element = null;
        
        // An out-of-range index gives null instead of throwing.
        if (index >= 0 && index < mPlotElements.size())
            element = mPlotElements.get(index);
        
        return element;
    }
    
    
    public int getSelectedCount() {
        int selectedCount = 0;
        
        for (int i = 0; i < mPlotElements.size(); i++) {
            if (mPlotElements.get(i).isSelected())
                selectedCount++;
        }
        
        return selectedCount;
    }
    
    
    public ArrayList<MScanPlottable> getSelected() {
        
        ArrayList<MScanPlottable> selectedList = null;
        int selectedCount = 0;
        MScanPlottable element = null;
        
        // Returns null, not an empty list, when nothing is selected; otherwise the count sizes the
        // list exactly.
        if ((selectedCount = getSelectedCount()) > 0) {
            selectedList = new ArrayList<MScanPlottable>(selectedCount);
            
            for (int i = 0; i < mPlotElements.size(); i++) {
                element = mPlotElements.get(i);
                if (element.isSelected())
                        selectedList.add(element);
            }
        }
        
        return selectedList;
    }
    
    
}
