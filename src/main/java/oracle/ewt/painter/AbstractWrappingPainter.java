/*
 * Forwards every painter call to one wrapped painter, chosen through getWrappedPainter, which
 * subclasses may override per context. When no painter is wrapped, each method falls back to a
 * fixed answer: an empty preferred and minimum size, the unbounded maximum of AbstractPainter,
 * transparency, and a hit anywhere inside the area.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Base class of painters that wrap another painter.  Everything is passed
 * on to the wrapped painter; subclasses change what they need, such as the
 * color the wrapped painter paints with.
 */
public abstract class AbstractWrappingPainter extends AbstractPainter
{
  public AbstractWrappingPainter()
  {
  }

  public AbstractWrappingPainter(Painter wrappedPainter)
  {
    _wrappedPainter = wrappedPainter;
  }

  /**
   * Returns the painter wrapped by this one, which may be null.
   */
  public Painter getWrappedPainter(PaintContext context)
  {
    return _wrappedPainter;
  }

  /**
   * With nothing wrapped the size is 0 by 0, not AbstractPainter's minimum size.
   */
  public Dimension getPreferredSize(PaintContext context)
  {
    Painter wrapped = getWrappedPainter(context);

    return (wrapped != null) ? wrapped.getPreferredSize(context)
                             : new Dimension(0, 0);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Painter wrapped = getWrappedPainter(context);

    return (wrapped != null) ? wrapped.getMinimumSize(context)
                             : new Dimension(0, 0);
  }

  public Dimension getMaximumSize(PaintContext context)
  {
    Painter wrapped = getWrappedPainter(context);

    return (wrapped != null) ? wrapped.getMaximumSize(context)
                             : super.getMaximumSize(context);
  }

  /**
   * With nothing wrapped, AbstractPainter.getSize cuts this class's 0 by 0 preferred size, so an
   * offer of 100 by 50 gives 0 by 0.
   */
  public Dimension getSize(PaintContext context, int width, int height)
  {
    Painter wrapped = getWrappedPainter(context);

    return (wrapped != null) ? wrapped.getSize(context, width, height)
                             : super.getSize(context, width, height);
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    Painter wrapped = getWrappedPainter(context);

    if (wrapped != null)
      wrapped.paint(context, g, x, y, width, height);
  }

  public boolean isTransparent(PaintContext context)
  {
    Painter wrapped = getWrappedPainter(context);

    // Nothing wrapped means nothing is painted, so the area counts as transparent.
    return (wrapped == null) || wrapped.isTransparent(context);
  }

  public boolean contains(PaintContext context, int width, int height,
                          int x, int y)
  {
    Painter wrapped = getWrappedPainter(context);

    // Without a wrapped painter, every point inside width by height is a hit.
    return (wrapped != null) ? wrapped.contains(context, width, height, x, y)
                             : super.contains(context, width, height, x, y);
  }

  /**
   * Returns the painter the wrapped painter finds, or this painter when the
   * search is to stop here.
   */
  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter stopPainter)
  {
    Painter wrapped = getWrappedPainter(context);

    // AbstractPainter.getPainterAt calls contains, which lands in this class's override; with
    // nothing wrapped that returns this painter for any point inside the area.
    if (wrapped == null)
      return super.getPainterAt(context, width, height, x, y, stopPainter);

    Painter painter = wrapped.getPainterAt(context, width, height, x, y,
                                           stopPainter);

    // A hit anywhere in the wrapped painter is reported as this wrapper when the search is told to
    // stop here; a miss stays null.
    if ((stopPainter == this) && (painter != null))
      painter = this;

    return painter;
  }

  public int getRepaintFlags(PaintContext context)
  {
    Painter wrapped = getWrappedPainter(context);

    // Without a wrapped painter, nothing asks for a repaint.
    return (wrapped != null) ? wrapped.getRepaintFlags(context) : 0;
  }

  public int getInvalidateFlags(PaintContext context)
  {
    Painter wrapped = getWrappedPainter(context);

    // Without a wrapped painter, nothing asks for a relayout either.
    return (wrapped != null) ? wrapped.getInvalidateFlags(context) : 0;
  }

  private Painter _wrappedPainter;
}
