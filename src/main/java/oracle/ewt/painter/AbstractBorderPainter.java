package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.util.ImmInsets;

/**
 * Base class of border painters.  A border painter paints a border of its
 * own insets around the painter it wraps (its content), which may itself be
 * a border painter.  Subclasses give their own insets, say whether their
 * border leaves pixels unpainted, and paint the border.
 * <p>
 * A border may be kept only around content: then, when the content has
 * nothing to paint, the border takes no space and is not painted.
 */
public abstract class AbstractBorderPainter extends AbstractWrappingPainter
  implements BorderPainter
{
  public AbstractBorderPainter()
  {
    this(null);
  }

  public AbstractBorderPainter(Painter wrappedPainter)
  {
    this(wrappedPainter, true);
  }

  /**
   * @param wrappedPainter the content painted inside the border
   * @param paintIfEmpty   false if the border is to vanish when the content
   *                       has nothing to paint
   */
  public AbstractBorderPainter(Painter wrappedPainter, boolean paintIfEmpty)
  {
    super(wrappedPainter);
    _paintIfEmpty = paintIfEmpty;
  }

  /**
   * Returns the insets of this border and of the borders it wraps.
   */
  public ImmInsets getInsets(PaintContext context)
  {
    ImmInsets insets = _getInsets(context);
    Painter wrapped = getWrappedPainter(context);

    if (wrapped instanceof BorderPainter)
      insets = _add(insets, ((BorderPainter)wrapped).getInsets(context));

    return insets;
  }

  /**
   * Returns the insets inside which the background is filled.  Where this
   * border paints all of its own area, the wrapped border's fill insets
   * are added.
   */
  public ImmInsets getFillInsets(PaintContext context)
  {
    if (_isHidden(context))
      return ImmInsets.getEmptyInsets();

    ImmInsets fillInsets = getOwnFillInsets(context);
    Painter wrapped = getWrappedPainter(context);

    if ((wrapped instanceof BorderPainter) &&
        fillInsets.equals(getOwnInsets(context)))
      fillInsets = _add(fillInsets,
                        ((BorderPainter)wrapped).getFillInsets(context));

    return fillInsets;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return _grow(context, super.getPreferredSize(context));
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _grow(context, super.getMinimumSize(context));
  }

  public Dimension getMaximumSize(PaintContext context)
  {
    return _grow(context, super.getMaximumSize(context));
  }

  public Dimension getSize(PaintContext context, int width, int height)
  {
    ImmInsets insets = _getInsets(context);
    int insetWidth = insets.left + insets.right;
    int insetHeight = insets.top + insets.bottom;

    Dimension size = super.getSize(context, width - insetWidth,
                                   height - insetHeight);
    size.width += insetWidth;
    size.height += insetHeight;

    return size;
  }

  /**
   * Paints the border, then the content inside the insets on top (a border
   * such as a tab's may fill the area it surrounds).
   */
  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    if (_isHidden(context))
    {
      super.paint(context, g, x, y, width, height);
      return;
    }

    ImmInsets insets = getOwnInsets(context);

    paintBorder(context, g, x, y, width, height);

    super.paint(context, g,
                x + insets.left,
                y + insets.top,
                width - (insets.left + insets.right),
                height - (insets.top + insets.bottom));
  }

  public boolean isTransparent(PaintContext context)
  {
    return (!_isHidden(context) && isBorderTransparent(context)) ||
           super.isTransparent(context);
  }

  public boolean contains(PaintContext context, int width, int height,
                          int x, int y)
  {
    return getPainterAt(context, width, height, x, y, null) != null;
  }

  /**
   * Returns the painter hit in the content, else the one hit in the border.
   */
  public Painter getPainterAt(PaintContext context, int width, int height,
                              int x, int y, Painter stopPainter)
  {
    if ((x < 0) || (y < 0) || (x >= width) || (y >= height))
      return null;

    Painter painter = getContentPainterAt(context, width, height, x, y,
                                          stopPainter);

    if (painter == null)
      painter = getBorderPainterAt(context, width, height, x, y,
                                   stopPainter);
    else if (stopPainter == this)
      painter = this;

    return painter;
  }

  /**
   * Returns the painter hit by <code>x, y</code> inside the insets, or
   * null.
   */
  public Painter getContentPainterAt(PaintContext context,
                                     int width, int height,
                                     int x, int y,
                                     Painter stopPainter)
  {
    Painter wrapped = getWrappedPainter(context);

    if (wrapped == null)
      return null;

    ImmInsets insets = _getInsets(context);

    return wrapped.getPainterAt(context,
                                width - (insets.left + insets.right),
                                height - (insets.top + insets.bottom),
                                x - insets.left,
                                y - insets.top,
                                stopPainter);
  }

  /**
   * Returns this painter when <code>x, y</code> lies on the painted border,
   * else null.
   */
  protected Painter getBorderPainterAt(PaintContext context,
                                       int width, int height,
                                       int x, int y,
                                       Painter stopPainter)
  {
    if (_isHidden(context) || isBorderTransparent(context))
      return null;

    ImmInsets insets = getOwnInsets(context);

    if ((x < insets.left) || (y < insets.top) ||
        (x >= width - insets.right) || (y >= height - insets.bottom))
      return this;

    return null;
  }

  /**
   * Returns the insets of this border alone.
   */
  protected abstract ImmInsets getOwnInsets(PaintContext context);

  /**
   * Returns the insets of this border alone inside which the background is
   * filled: by default the border paints all of its own area.
   */
  protected ImmInsets getOwnFillInsets(PaintContext context)
  {
    return getOwnInsets(context);
  }

  /**
   * Returns true if the border leaves pixels of its area unpainted.
   */
  protected abstract boolean isBorderTransparent(PaintContext context);

  /**
   * Paints the border in the area <code>x, y, width, height</code>, the
   * content already painted inside it.  The border of this class is empty
   * space; subclasses draw theirs.
   */
  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
  }

  private boolean _isHidden(PaintContext context)
  {
    if (_paintIfEmpty)
      return false;

    Painter wrapped = getWrappedPainter(context);

    if (wrapped == null)
      return true;

    Dimension size = wrapped.getPreferredSize(context);

    return (size.width <= 0) && (size.height <= 0);
  }

  private ImmInsets _getInsets(PaintContext context)
  {
    return _isHidden(context) ? ImmInsets.getEmptyInsets()
                              : getOwnInsets(context);
  }

  private Dimension _grow(PaintContext context, Dimension size)
  {
    ImmInsets insets = _getInsets(context);

    size = new Dimension(size);
    size.width = _sum(size.width, insets.left + insets.right);
    size.height = _sum(size.height, insets.top + insets.bottom);

    return size;
  }

  // adds without passing Integer.MAX_VALUE
  private static int _sum(int a, int b)
  {
    long sum = (long)a + b;

    return (sum > Integer.MAX_VALUE) ? Integer.MAX_VALUE : (int)sum;
  }

  private static ImmInsets _add(ImmInsets a, ImmInsets b)
  {
    return new ImmInsets(a.top + b.top, a.left + b.left,
                         a.bottom + b.bottom, a.right + b.right);
  }

  private boolean _paintIfEmpty;
}
