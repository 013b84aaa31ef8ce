package ixvevo.plots;

public class MScanBarPlot extends MScanPlot 
{
	public MScanBarPlot(MScanPlotArea plotArea, double x[], double y[] ) 
	{
		super( plotArea, 1002 );
	}

	public MScanBarPlot(MScanPlotArea plotArea )
	{
		this( plotArea, null, null );
	}
}
