package ixvevo.plots;

/**
 * Internal class for storing axis tick labels alongside their position
 * in pixels. An array of ticks is generated for a MScanAxis and each
 * paint/update reevaluates the position and current value
 */
final class MScanAxisTick
{
	private MScanTextLabel mLabel;
	private int mTickPosition;
	
	/**
	 * Creates a new empty axis tick label
	 */
	public MScanAxisTick()
	{
		this.mLabel = null;
	}
	
	/**
	 * Return the current MScanTextLabel object assigned
	 * to the axis tick
	 */
	public MScanTextLabel getLabel()
	{
		return this.mLabel;
	}
	
	/**
	 * Sets the MScanTextLabel for the current axis tick
	 */
	public void setLabel( MScanTextLabel label )
	{
		this.mLabel = label;
	}
	
	/**
	 * Returns the current axis tick coordinate (in pixels)
	 */
	public int getTickPosition()
	{
		return this.mTickPosition;
	}
	
	/**
	 * Sets the current axis tick coordinate (in pixels)
	 */
	public void setTickPosition( int tickPosition )
	{
		this.mTickPosition = tickPosition;
	}
}
