/*
 * Starts the demo by building a PlotFrame on the Swing event dispatch thread and showing it;
 * closing the window exits the program.
 */
package ixvevo.plots;

import java.awt.EventQueue;

import javax.swing.JFrame;

public class MScanPlotTest {

  /**
   * Launch the application.
   */
  public static void main(String[] args) {
    EventQueue.invokeLater(new Runnable() {
      public void run() {
        PlotFrame frame = new PlotFrame();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setVisible(true);
      }
    });
  }

}
