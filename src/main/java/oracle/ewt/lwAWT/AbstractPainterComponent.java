/*
 * Lightweight component whose sizes, hit testing, transparency, repaint and invalidate flags and
 * interior painting all come from the Painter that a subclass returns from getPainter, each
 * evaluated against the component's paint context. Sizes from the painter are inner sizes and are
 * converted to outer sizes, so the component's border is added on top.
 */
package oracle.ewt.lwAWT;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.Painter;

abstract public class AbstractPainterComponent extends LWComponent
{
  protected AbstractPainterComponent()
  {
     super();
  }
  protected String getDefaultName()
  {
    return getBaseClassName() + (_sInstanceCounter++);
  }

  protected int getInvalidateFlags()
  {
    int flags = super.getInvalidateFlags();
    return flags | getPainter().getInvalidateFlags(getPaintContext());
  }

  public Dimension getMaximumSize()
  {
     return convertInnerToOuterSize(getPainter().getMaximumSize(getPaintContext()));
  }

  public Dimension getMinimumSize()
  {
     return convertInnerToOuterSize(getPainter().getMinimumSize(getPaintContext()));
  }
  abstract protected Painter getPainter();

  public Dimension getPreferredSize()
  {
     return convertInnerToOuterSize(getPainter().getPreferredSize(getPaintContext()));
  }
  protected int getRepaintFlags()
  {
    int flags = super.getRepaintFlags();
    return flags | getPainter().getRepaintFlags(getPaintContext());
  }
  protected boolean interiorContains(int x, int y, int width, int height)
  {
    return getPainter().contains(getPaintContext(), width, height, x, y);
  }
  public boolean isInteriorTransparent()
  {
    return super.isInteriorTransparent() &&
           getPainter().isTransparent(getPaintContext());
  }
  public void paintInterior(Graphics g)
  {
    Dimension d = getInnerSize();
    // The painter fills the whole inner area, starting at 0,0.
    getPainter().paint(getPaintContext(), g, 0, 0,
                       d.width, d.height);
  }
  /**
   * Counter for this class's default names, which come out as the base class name followed by 0,
   * 1, 2 and so on.
   */
  private static int _sInstanceCounter = 0;
}
