package oracle.ewt;

import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.ewt.border.Border;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.scrolling.Scrollable;

/**
 * A light-weight component with a replaceable border and a canvas: an area,
 * possibly larger than the component, that the component scrolls through
 * its interior.  The canvas is shown in the viewport, the interior less the
 * scroll insets; a canvas origin of (-x, -y) shows the canvas point (x, y)
 * at the top left of the viewport.  Subclasses lay the canvas out in
 * <code>layoutCanvas</code> and paint it in <code>paintCanvasInterior</code>.
 * Scroll bars attached as adjustables follow the canvas, and scroll it.
 */
public class EwtComponent extends LWComponent implements Scrollable
{
  public EwtComponent()
  {
  }

  ///////////////////////////////////////////////////////////////
  //
  // Border
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Sets the border painter; null for none, <code>DEFAULT_BORDERPAINTER</code>
   * for the UI's.
   */
  public void setBorderPainter(BorderPainter painter)
  {
    if (painter != _borderPainter)
    {
      _borderPainter = painter;
      invalidate();
      repaint();
    }
  }

  public BorderPainter getBorderPainter()
  {
    BorderPainter painter = _borderPainter;

    if (painter == DEFAULT_BORDERPAINTER)
      painter = super.getBorderPainter();

    return painter;
  }

  /**
   * Paints the border; null for the UI's border painter.
   */
  public void setBorder(Border border)
  {
    if (border == null)
    {
      if (_borderAdaptor != null)
        _borderAdaptor.setBorder(null);

      setBorderPainter(DEFAULT_BORDERPAINTER);
    }
    else
    {
      if (_borderAdaptor == null)
        _borderAdaptor = new BorderAdaptor(this);

      _borderAdaptor.setBorder(border);
      setBorderPainter(_borderAdaptor);
    }
  }

  public Border getBorder()
  {
    return (_borderAdaptor != null) ? _borderAdaptor.getBorder() : null;
  }

  ///////////////////////////////////////////////////////////////
  //
  // Interior
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Returns the interior (inside the border) in this component's
   * coordinates.
   */
  public Rectangle getInnerBounds()
  {
    Point origin = getInnerOrigin();
    Dimension size = getInnerSize();

    return new Rectangle(origin.x, origin.y, size.width, size.height);
  }

  public int getInnerWidth()
  {
    return getInnerSize().width;
  }

  public int getInnerHeight()
  {
    return getInnerSize().height;
  }

  public void repaintInterior()
  {
    Rectangle bounds = getInnerBounds();

    repaint(bounds.x, bounds.y, bounds.width, bounds.height);
  }

  /**
   * Paints the canvas, clipped to the viewport, with the origin of the
   * graphics at the canvas origin.
   */
  public void paintInterior(Graphics g)
  {
    Dimension size = _getViewportSize();
    Graphics canvas = g.create(_hScrollStart, _vScrollStart,
                               size.width, size.height);
    try
    {
      canvas.translate(_canvasX, _canvasY);
      paintCanvasInterior(canvas);
    }
    finally
    {
      canvas.dispose();
    }
  }

  /**
   * Paints the canvas, in canvas coordinates.  Nothing at this level.
   */
  protected void paintCanvasInterior(Graphics g)
  {
  }

  ///////////////////////////////////////////////////////////////
  //
  // Canvas
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Returns the size the canvas is to have; called when the component is
   * laid out after <code>invalidateCanvas</code>.  At this level the canvas
   * fills the viewport.
   */
  protected Dimension layoutCanvas()
  {
    return _getViewportSize();
  }

  /**
   * The canvas is shown inside the scroll insets as well as the border, so a size that is to show
   * all of an inner size holds both.
   */
  public Dimension convertInnerToOuterSize(int width, int height)
  {
    return super.convertInnerToOuterSize(width + _hScrollStart + _hScrollEnd,
                                         height + _vScrollStart + _vScrollEnd);
  }

  /**
   * Has the canvas laid out again with the component, and repainted.
   */
  public void invalidateCanvas()
  {
    _isCanvasValid = false;
    invalidate();
    repaint();
  }

  public void doLayout()
  {
    super.doLayout();

    if (!_isCanvasValid)
    {
      _isCanvasValid = true;

      Dimension size = layoutCanvas();

      if (size != null)
        setCanvasSize(size.width, size.height);
    }
  }

  /**
   * A new size keeps the canvas origin in range.
   */
  public void reshape(int x, int y, int width, int height)
  {
    boolean resized = (width != getWidth()) || (height != getHeight());

    super.reshape(x, y, width, height);

    if (resized)
      _setCanvasOrigin(_canvasX, _canvasY);
  }

  public Point getCanvasOrigin()
  {
    return new Point(_canvasX, _canvasY);
  }

  public int getCanvasOriginX()
  {
    return _canvasX;
  }

  public int getCanvasOriginY()
  {
    return _canvasY;
  }

  /**
   * Scrolls the canvas to the origin, kept so that no space is shown past
   * the canvas end (horizontally only when reading left to right, as right
   * to left canvases are placed by their subclasses).
   */
  public void setCanvasOrigin(int x, int y)
  {
    _setCanvasOrigin(x, y);
  }

  public Dimension getCanvasSize()
  {
    return new Dimension(_canvasWidth, _canvasHeight);
  }

  public int getCanvasWidth()
  {
    return _canvasWidth;
  }

  public int getCanvasHeight()
  {
    return _canvasHeight;
  }

  /**
   * Sets the size of the canvas; the origin is kept in range and the
   * adjustables follow.
   */
  protected void setCanvasSize(int width, int height)
  {
    if ((width != _canvasWidth) || (height != _canvasHeight))
    {
      _canvasWidth = width;
      _canvasHeight = height;
      repaintCanvas();
    }

    _setCanvasOrigin(_canvasX, _canvasY);
  }

  /**
   * Sets the space at the start and end of the interior, horizontally, that
   * the canvas is not shown in.
   */
  public void setHScrollInsets(int start, int end)
  {
    _hScrollStart = start;
    _hScrollEnd = end;
    _setCanvasOrigin(_canvasX, _canvasY);
    repaint();
  }

  /**
   * Sets the space at the top and bottom of the interior that the canvas is
   * not shown in.
   */
  public void setVScrollInsets(int start, int end)
  {
    _vScrollStart = start;
    _vScrollEnd = end;
    _setCanvasOrigin(_canvasX, _canvasY);
    repaint();
  }

  /**
   * Converts a point of this component to the canvas.
   */
  public Point convertOuterToCanvas(int x, int y)
  {
    Point origin = _getViewportOrigin();

    return new Point(x - origin.x - _canvasX, y - origin.y - _canvasY);
  }

  /**
   * Converts a point of the canvas to this component.
   */
  public Point convertCanvasToOuter(int x, int y)
  {
    Point origin = _getViewportOrigin();

    return new Point(x + origin.x + _canvasX, y + origin.y + _canvasY);
  }

  /**
   * Repaints the visible canvas.
   */
  public void repaintCanvas()
  {
    Point origin = _getViewportOrigin();
    Dimension size = _getViewportSize();

    repaint(origin.x, origin.y, size.width, size.height);
  }

  /**
   * Repaints the visible part of the area of the canvas.
   */
  public void repaintCanvas(int x, int y, int width, int height)
  {
    Rectangle r = _getVisibleCanvasArea(x, y, width, height);

    if (!r.isEmpty())
      repaint(r.x, r.y, r.width, r.height);
  }

  /**
   * Paints the visible part of the area of the canvas at once.
   */
  public void paintImmediateCanvas(int x, int y, int width, int height)
  {
    Rectangle r = _getVisibleCanvasArea(x, y, width, height);

    if (!r.isEmpty())
      paintImmediate(r.x, r.y, r.width, r.height);
  }

  ///////////////////////////////////////////////////////////////
  //
  // Scrollable
  //
  ///////////////////////////////////////////////////////////////

  public boolean isHScrollable()
  {
    return true;
  }

  public boolean isVScrollable()
  {
    return true;
  }

  public void attachHAdjustable(Adjustable adjustable)
  {
    _hAdjustable = adjustable;
    _updateAdjustables();
  }

  public void attachVAdjustable(Adjustable adjustable)
  {
    _vAdjustable = adjustable;
    _updateAdjustables();
  }

  public void detachAdjustable(Adjustable adjustable)
  {
    if (adjustable == _hAdjustable)
      _hAdjustable = null;
    else if (adjustable == _vAdjustable)
      _vAdjustable = null;
  }

  public Adjustable getHAdjustable()
  {
    return _hAdjustable;
  }

  public Adjustable getVAdjustable()
  {
    return _vAdjustable;
  }

  /**
   * Scrolls to the horizontal adjustable's value.
   */
  public void handleHScroll(int value, int type)
  {
    setCanvasOrigin(getHOffsetOfValue(value), _canvasY);
  }

  /**
   * Scrolls to the vertical adjustable's value.
   */
  public void handleVScroll(int value, int type)
  {
    setCanvasOrigin(_canvasX, getVOffsetOfValue(value));
  }

  /**
   * Returns the maximum of the horizontal adjustable: the canvas width in
   * pixels at this level.
   */
  protected int getHMaximum()
  {
    return _canvasWidth;
  }

  protected int getVMaximum()
  {
    return _canvasHeight;
  }

  /**
   * Returns the horizontal canvas origin for an adjustable value.
   */
  protected int getHOffsetOfValue(int value)
  {
    return -value;
  }

  /**
   * Returns the adjustable value for a horizontal canvas origin.
   */
  protected int getHValueOfOffset(int offset)
  {
    return -offset;
  }

  protected int getVOffsetOfValue(int value)
  {
    return -value;
  }

  protected int getVValueOfOffset(int offset)
  {
    return -offset;
  }

  private void _setCanvasOrigin(int x, int y)
  {
    Dimension viewport = _getViewportSize();

    if (getActualReadingDirection() != 2)
      x = Math.min(0, Math.max(x, viewport.width - _canvasWidth));

    y = Math.min(0, Math.max(y, viewport.height - _canvasHeight));

    if ((x != _canvasX) || (y != _canvasY))
    {
      _canvasX = x;
      _canvasY = y;
      repaintCanvas();
    }

    _updateAdjustables();
  }

  /**
   * The adjustables run from 0 to the maximum; the visible amount is what
   * lies past the value of the farthest origin.
   */
  private void _updateAdjustables()
  {
    Dimension viewport = _getViewportSize();
    Adjustable adjustable = getHAdjustable();

    if (adjustable != null)
    {
      int maximum = getHMaximum();
      int last = getHValueOfOffset(Math.min(0, viewport.width - _canvasWidth));

      _setAdjustable(adjustable, getHValueOfOffset(_canvasX), maximum,
                     Math.max(0, maximum - last));
    }

    adjustable = getVAdjustable();

    if (adjustable != null)
    {
      int maximum = getVMaximum();
      int last = getVValueOfOffset(Math.min(0, viewport.height - _canvasHeight));

      _setAdjustable(adjustable, getVValueOfOffset(_canvasY), maximum,
                     Math.max(0, maximum - last));
    }
  }

  private static void _setAdjustable(Adjustable adjustable, int value,
                                     int maximum, int visible)
  {
    adjustable.setMinimum(0);
    adjustable.setMaximum(maximum);
    adjustable.setVisibleAmount(visible);
    adjustable.setBlockIncrement(Math.max(1, visible));
    adjustable.setValue(value);
  }

  private Point _getViewportOrigin()
  {
    Point origin = getInnerOrigin();

    origin.x += _hScrollStart;
    origin.y += _vScrollStart;

    return origin;
  }

  private Dimension _getViewportSize()
  {
    Dimension size = getInnerSize();

    size.width = Math.max(0, size.width - _hScrollStart - _hScrollEnd);
    size.height = Math.max(0, size.height - _vScrollStart - _vScrollEnd);

    return size;
  }

  /**
   * Returns the area of the canvas, in this component's coordinates, cut to
   * the viewport.
   */
  private Rectangle _getVisibleCanvasArea(int x, int y, int width, int height)
  {
    Point origin = _getViewportOrigin();
    Dimension size = _getViewportSize();
    Rectangle area = new Rectangle(x + origin.x + _canvasX,
                                   y + origin.y + _canvasY, width, height);

    return area.intersection(new Rectangle(origin.x, origin.y,
                                           size.width, size.height));
  }

  private BorderPainter _borderPainter = DEFAULT_BORDERPAINTER;
  private BorderAdaptor _borderAdaptor;

  private boolean _isCanvasValid;
  private int _canvasX;
  private int _canvasY;
  private int _canvasWidth;
  private int _canvasHeight;
  private int _hScrollStart;
  private int _hScrollEnd;
  private int _vScrollStart;
  private int _vScrollEnd;

  private transient Adjustable _hAdjustable;
  private transient Adjustable _vAdjustable;
}
