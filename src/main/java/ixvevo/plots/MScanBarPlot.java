package ixvevo.plots;

import java.util.ArrayList;

public class MScanBarPlot extends MScanPlot 
{
	public MScanBarPlot(MScanPlotArea plotArea, double x[], double y[] ) 
	{
		super( plotArea, MScanPlotAreaDefaults.BAR_PLOT );
		setPoints( x, y );
	}

	public MScanBarPlot(MScanPlotArea plotArea )
	{
		this( plotArea, null, null );
	}

	/**
	 * Sets one bar a value: bar i starts at x[i], is as wide as the step to
	 * x[i+1] (the last one as the one before it, a lone one 1) and spans from 0 to y[i].
	 */
	public void setPoints( double x[], double y[] )
	{
		double w = 1;

		// Null, empty or unequal-length arrays clear the plot.
		if ( x == null || y == null || x.length <= 0 || x.length != y.length )
			resetPlotElements();
		else
		{
			mPlotElements = new ArrayList<MScanPlottable>( x.length );
			for ( int i = 0; i < x.length; i++ )
			{
				if ( i < x.length - 1 )
					w = x[i+1] - x[i];
				// For example, x = {0, 2, 5} gives widths 2, 3 and 3. A negative y hangs below 0,
				// so y = -4 spans -4 to 0.
				addPlotElement( new MScanBar( mPlotArea, x[i], Math.min( 0, y[i] ), w, Math.abs( y[i] ) ), true );
			}
		}
	}
}
