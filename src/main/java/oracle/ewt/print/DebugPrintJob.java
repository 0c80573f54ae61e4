package oracle.ewt.print;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.util.Vector;

import oracle.ewt.imageCanvas.ImageCanvas;
import oracle.ewt.lwAWT.BufferedDialog;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.util.WindowUtils;

/**
 * A debugging version of a PrintJob that prints to the screen.
**/
public
class DebugPrintJob extends PrintJob
{
  /**
   * Constructs a new DebugPrintJob.
   * @param parent the parent frame to display this job relative to.
   * @param jobName name of this job; used as the title of the preview dialog.
  **/
  public 
  DebugPrintJob(Frame parent, String jobName)
  {
    _parentFrame = parent;
    _jobName = jobName;
  }

  /**
   * Returns a DebugPrintGraphics object for drawing one page of this Job.
   * The size of the page is obtained by calling getPageDimension().
  **/
  public Graphics
  getGraphics()
  {
    // Pages requested after end() would never reach the preview dialog, so they are refused.
    if (_isEnded)
      throw new IllegalStateException();

    Dimension size = getPageDimension();
    DebugPrintGraphics gfx =
      new DebugPrintGraphics(size.width, size.height, this);
    // Pages are kept in request order; end() numbers its tabs from this order.
    _pageVector.addElement(gfx);

    // Set clip rectangle to simulate hardware margins
    //
    int res = getPageResolution();
    // Both margins are truncated to whole pixels. At 96 dpi, 0.125 in gives 12, so an 816 x 1056
    // page is clipped to 792 x 1032 starting at (12, 12).
    int xmargin = (int) (res * _EDGE_HARDWARE_MARGIN_INCHES);
    int ymargin = (int) (res * _END_HARDWARE_MARGIN_INCHES);
    gfx.clipRect(xmargin, ymargin, 
      size.width - 2 * xmargin, size.height - 2 * ymargin);

    return gfx;
  }
  
  /**
   * Returns the page dimensions of this debug output device.
  **/
  public Dimension
  getPageDimension()
  {
    // This returns 8.5 x 11 inches complete with hardware margins.
    //
    return new Dimension(
      (int) (_PAGE_WIDTH_INCHES * getPageResolution()),
      (int) (_PAGE_HEIGHT_INCHES * getPageResolution()));
  }

  /**
   * Returns the resolution of this debug output device.
  **/
  public int
  getPageResolution()
  {
    // Using the screen resolution makes one page unit one screen pixel, so the preview shows the
    // page at actual size.
    return Toolkit.getDefaultToolkit().getScreenResolution();
  }

  /**
   * Returns false, since this print job does pages in an ascending order.
  **/
  public boolean
  lastPageFirst()
  {
    return false;
  }

  /**
   * This is called when a print job is ended. After calling end() with
   * a DebugPrintJob, a dialog showing the printed pages is displayed.
  **/
  public void
  end()
  {
    // Repeated calls do nothing, so at most one preview dialog opens per job.
    if (_isEnded)
      return;

    _isEnded = true;

    TabPanel tabbedPage = new TabPanel();
    Vector vec = _pageVector;
    int pageCount = vec.size();
    for (int i=0; i<pageCount; i++)
    {
      DebugPrintGraphics gfx = (DebugPrintGraphics) vec.elementAt(i);
      ImageCanvas canvas = new ImageCanvas(gfx.getGraphicsImage());
      // Tab labels start at 1. A job with no pages shows an empty tab panel.
      tabbedPage.addPage(String.valueOf(i+1), new ScrollBox(canvas));
    }

    BufferedDialog dialog = new BufferedDialog(_parentFrame, _jobName);
    dialog.add("Center", tabbedPage);
    dialog.pack();
    dialog.addWindowListener(WindowUtils.getWindowCloser());

    WindowUtils.centerWindow(dialog, _parentFrame);
    dialog.setVisible(true);
  }

  private static final double _PAGE_WIDTH_INCHES = 8.5;
  private static final double _PAGE_HEIGHT_INCHES = 11.0;
  private static final double _END_HARDWARE_MARGIN_INCHES = 0.125;
  private static final double _EDGE_HARDWARE_MARGIN_INCHES = 0.125;
  private Vector _pageVector = new Vector();
  private Frame _parentFrame;
  private String _jobName;
  private boolean _isEnded;
}
