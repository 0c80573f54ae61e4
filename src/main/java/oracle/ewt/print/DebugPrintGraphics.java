package oracle.ewt.print;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.PrintGraphics;
import java.awt.PrintJob;
import java.awt.image.BufferedImage;

import oracle.ewt.graphics.GraphicsProxy;

/**
 * One page of a DebugPrintJob: a PrintGraphics that draws on a white image of the page, which
 * the job shows when it ends.
 */
class DebugPrintGraphics extends GraphicsProxy
  implements PrintGraphics
{
  public DebugPrintGraphics(int width, int height, DebugPrintJob job)
  {
    this(_createPage(width, height), job);
  }

  private DebugPrintGraphics(BufferedImage page, DebugPrintJob job)
  {
    this(page, _createGraphics(page), job);
  }

  private DebugPrintGraphics(BufferedImage page, Graphics graphics, DebugPrintJob job)
  {
    super(graphics);

    _page = page;
    _job = job;
  }

  /**
   * The page drawn so far.
   */
  public Image getGraphicsImage()
  {
    return _page;
  }

  public PrintJob getPrintJob()
  {
    return _job;
  }

  public Graphics create()
  {
    return new DebugPrintGraphics(_page, getProxiedGraphics().create(), _job);
  }

  private static BufferedImage _createPage(int width, int height)
  {
    BufferedImage page = new BufferedImage(Math.max(width, 1), Math.max(height, 1),
                                           BufferedImage.TYPE_INT_RGB);
    Graphics g = page.getGraphics();

    g.setColor(Color.white);
    g.fillRect(0, 0, width, height);
    g.dispose();

    return page;
  }

  private static Graphics _createGraphics(BufferedImage page)
  {
    Graphics g = page.getGraphics();

    // Like a printer: black ink on white paper.
    g.setColor(Color.black);

    return g;
  }

  private BufferedImage _page;
  private DebugPrintJob _job;
}
