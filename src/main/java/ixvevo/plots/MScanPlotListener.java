package ixvevo.plots;

import java.awt.event.ActionEvent;

/**
 * Interface for dealing with plot area events, exceptions, etc.
 * 
 */
public interface MScanPlotListener {
    /**
     * Call on zoom event.
     * 
     * @param plotArea
     */
    public void plotZoomed(MScanPlotArea plotArea);
    
    
    /**
     * Call on resize event.
     * 
     * @param plotArea
     */
    public void plotResized(MScanPlotArea plotArea);
    
    
    /**
     * Call on clicked event.
     * 
     * @param plotArea
     * @param plot
     * @param element
     */
    public void plotClicked(MScanPlotArea plotArea, MScanPlot plot, MScanPlottable element);
    
    
    /**
     * Call on popup action(s).
     * 
     * @param plotArea
     * @param actionEvent
     */
    public void plotPopupAction(MScanPlotArea plotArea, ActionEvent actionEvent);
    
    
    /**
     * Deal with plot area exceptions.
     * 
     * @param plotArea
     * @param plotException
     */
    public void plotError(MScanPlotArea plotArea, MScanPlotException plotException);
}
