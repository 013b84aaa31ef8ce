package ixvevo.plots;

import javax.swing.JFrame;

class PlotFrame extends JFrame {
	private ScatterPlotPanel scatterPlotPanel;
	
	public PlotFrame() {
		super("Plot Test");
		// Builds the contents only; the frame is not made visible here, so the caller must show
		// it.
		doGUI();
	}

	private void doGUI() {
		scatterPlotPanel = new ScatterPlotPanel(500, 500, true);
		add(scatterPlotPanel);

		// Runs after the add so the frame is sized to fit the panel.
		pack();		
	}
}
