package ixvevo.plots;

/**
 * Class for plot area exceptions.
 *
 */
public class MScanPlotException extends Exception {

    public MScanPlotException() {}
    
    public MScanPlotException(String msg) {
        super(msg);
    }
    
}
