/*
 * A subclass of MScanBarPlot that adds no behaviour of its own; its only constructor just passes
 * the plot area to the parent.
 */
package ixvevo.plots;

public class MScanHistogramPlot extends MScanBarPlot
{
	public MScanHistogramPlot( MScanPlotArea plotArea )
	{
		super( plotArea );
	}
}
