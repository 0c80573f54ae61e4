/*
 * Keeps the four Adjustable values consistent through setValues and derives the arrow, track and
 * thumb rectangles from the inner size and those values whenever they are needed. A mouse press
 * reaches _processMouse through processEventImpl, which records the pressed part and takes one
 * step at once. Except on the thumb, it also schedules a _Repeater that keeps stepping until the
 * release cancels it and clears the part. Steps and drags go through _adjust, which dispatches an
 * AdjustmentEvent only when the value really changed. The pressed part also picks the painters
 * used by paintInterior.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ScrollBarUI;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * A light-weight scroll bar, painted by its ScrollBarUI: a decrement arrow, a track with the
 * thumb, and an increment arrow. Pressing an arrow scrolls by the unit increment, pressing the
 * track scrolls by the block increment towards the mouse, both repeating while the button is
 * held; dragging the thumb tracks. Each change is sent to the adjustment listeners.
 */
public class LWScrollbar extends LWComponent implements Adjustable
{
  public LWScrollbar(int orientation)
  {
    _orientation = orientation;
    // Mouse and motion events are enabled so that presses, drags and releases reach
    // processEventImpl even when no mouse listener is registered.
    enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public Object getUIClassID()
  {
    return "ScrollBarUI";
  }

  public int getOrientation()
  {
    return _orientation;
  }

  public int getValue()
  {
    return _value;
  }

  public void setValue(int value)
  {
    // Goes through setValues so the value is clamped: with the defaults 0..100 and a visible
    // amount of 10, setValue(95) stores 90.
    setValues(value, _visible, _minimum, _maximum);
  }

  public int getMinimum()
  {
    return _minimum;
  }

  public void setMinimum(int minimum)
  {
    setValues(_value, _visible, minimum, _maximum);
  }

  public int getMaximum()
  {
    return _maximum;
  }

  public void setMaximum(int maximum)
  {
    setValues(_value, _visible, _minimum, maximum);
  }

  public int getVisibleAmount()
  {
    return _visible;
  }

  public void setVisibleAmount(int visible)
  {
    setValues(_value, visible, _minimum, _maximum);
  }

  public int getUnitIncrement()
  {
    return _unitIncrement;
  }

  public void setUnitIncrement(int increment)
  {
    _unitIncrement = increment;
  }

  public int getBlockIncrement()
  {
    return _blockIncrement;
  }

  public void setBlockIncrement(int increment)
  {
    _blockIncrement = increment;
  }

  /**
   * Sets all four values at once, kept consistent: the maximum is at least the minimum, the
   * visible amount fits between them and the value lies between the minimum and the maximum
   * less the visible amount. No event is sent.
   */
  public void setValues(int value, int visible, int minimum, int maximum)
  {
    if (maximum < minimum)
      maximum = minimum;

    // The visible amount is clamped to 0..range. For example, with a minimum of 0, a maximum of
    // 100 and a visible amount of 150, visible becomes 100, and the next line then forces the
    // value to 0.
    visible = Math.max(0, Math.min(visible, maximum - minimum));
    value = Math.max(minimum, Math.min(value, maximum - visible));

    // Repaints only when one of the four values actually changed.
    if ((value != _value) || (visible != _visible) ||
        (minimum != _minimum) || (maximum != _maximum))
    {
      _value = value;
      _visible = visible;
      _minimum = minimum;
      _maximum = maximum;
      repaint();
    }
  }

  public synchronized void addAdjustmentListener(AdjustmentListener listener)
  {
    _listener = AWTEventMulticaster.add(_listener, listener);
    enableEvents(AWTEvent.ADJUSTMENT_EVENT_MASK);
  }

  public synchronized void removeAdjustmentListener(AdjustmentListener listener)
  {
    _listener = AWTEventMulticaster.remove(_listener, listener);
  }

  /**
   * Hands the event to the adjustment listeners.
   */
  public void processAdjustmentEvent(AdjustmentEvent event)
  {
    // The field is read once into a local, so a remove on another thread between the null check
    // and the call cannot leave a null.
    AdjustmentListener listener = _listener;

    if (listener != null)
      listener.adjustmentValueChanged(event);
  }

  public Dimension getPreferredSize()
  {
    // The preferred length is four thicknesses and the minimum is two, room for both arrows. With
    // a thickness of 16, a horizontal bar prefers 64 by 16.
    int thickness = _getThickness();

    return _isHorizontal() ? new Dimension(thickness * 4, thickness)
                           : new Dimension(thickness, thickness * 4);
  }

  public Dimension getMinimumSize()
  {
    int thickness = _getThickness();

    return _isHorizontal() ? new Dimension(thickness * 2, thickness)
                           : new Dimension(thickness, thickness * 2);
  }

  public void paintInterior(Graphics g)
  {
    ScrollBarUI ui = (ScrollBarUI)getUI();
    PaintContext context = getPaintContext();
    Dimension size = getInnerSize();

    // The arrows and track are painted first, so the block highlight and the thumb are drawn over
    // the track.
    _paint(ui.getDecrementPainter(this), context, g, _getArrow(false, size));
    _paint(ui.getIncrementPainter(this), context, g, _getArrow(true, size));
    _paint(ui.getTrackPainter(this), context, g, _getTrack(size));

    // While the track is held, the stretch of track between the thumb and that end is painted with
    // the block track painter.
    if (_pressed == _PART_BLOCK_DECREMENT || _pressed == _PART_BLOCK_INCREMENT)
    {
      Rectangle track = _getTrack(size);
      Rectangle thumb = _getThumb(size);
      Rectangle block = new Rectangle(track);

      if (_isHorizontal())
      {
        // Example: a track at x 16 with width 68 and a thumb at x 30 with width 20. The decrement
        // block spans 16 to 30 (width 14), and the increment block starts at 50 with width 34.
        if (_pressed == _PART_BLOCK_DECREMENT)
          block.width = thumb.x - track.x;
        else
          block.setBounds(thumb.x + thumb.width, track.y,
                          track.x + track.width - thumb.x - thumb.width, track.height);
      }
      else
      {
        if (_pressed == _PART_BLOCK_DECREMENT)
          block.height = thumb.y - track.y;
        else
          block.setBounds(track.x, thumb.y + thumb.height,
                          track.width, track.y + track.height - thumb.y - thumb.height);
      }

      _paint(ui.getBlockTrackPainter(this), context, g, block);
    }

    // When everything fits (visible amount equal to the range), no thumb is painted.
    if (_visible < _maximum - _minimum)
    {
      Painter thumb = (_pressed == _PART_THUMB) ? ui.getThumbDragPainter(this)
                                                : ui.getThumbPainter(this);

      _paint(thumb, context, g, _getThumb(size));
    }
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof AdjustmentEvent)
      processAdjustmentEvent((AdjustmentEvent)e);
    else
      super.processEventImpl(e);

    // Mouse handling runs after the superclass has processed the event, and is skipped entirely
    // while the bar is disabled.
    if ((e instanceof MouseEvent) && isEnabled())
      _processMouse((MouseEvent)e);
  }

  private void _processMouse(MouseEvent e)
  {
    Dimension size = getInnerSize();
    // Converts to inner coordinates, the same frame as _getArrow, _getTrack and _getThumb.
    int x = e.getX() - getInnerOrigin().x;
    int y = e.getY() - getInnerOrigin().y;

    switch (e.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        _pressed = _getPartAt(x, y, size);
        // The distance from the thumb's leading edge to the press point. _track subtracts it so
        // the grabbed point stays under the mouse while dragging.
        _dragOffset = _isHorizontal() ? x - _getThumb(size).x : y - _getThumb(size).y;
        _mouse = _isHorizontal() ? x : y;
        // The first step is taken immediately. The repeater steps again after _FIRST_DELAY and
        // then every _REPEAT_DELAY.
        _step();
        if (_pressed != _PART_THUMB)
          TaskScheduler.getDefaultTaskScheduler().schedule(_repeater, _FIRST_DELAY);
        repaint();
        break;

      case MouseEvent.MOUSE_DRAGGED:
        _mouse = _isHorizontal() ? x : y;
        // For block parts only _mouse is updated, so the repeated steps stop wherever the mouse
        // now is.
        if (_pressed == _PART_THUMB)
          _track(size);
        break;

      case MouseEvent.MOUSE_RELEASED:
        // Cancels the pending repeat. Clearing _pressed also stops a repeater run that is already
        // under way.
        TaskScheduler.getDefaultTaskScheduler().cancel(_repeater);
        _pressed = _PART_NONE;
        repaint();
        break;

      default:
        break;
    }
  }

  /**
   * One scroll step of the part pressed; a block step stops when the thumb reaches the mouse.
   */
  private void _step()
  {
    Rectangle thumb = _getThumb(getInnerSize());
    int thumbStart = _isHorizontal() ? thumb.x : thumb.y;
    int thumbEnd = thumbStart + (_isHorizontal() ? thumb.width : thumb.height);

    switch (_pressed)
    {
      case _PART_DECREMENT:
        _adjust(_value - _unitIncrement, AdjustmentEvent.UNIT_DECREMENT);
        break;

      case _PART_INCREMENT:
        _adjust(_value + _unitIncrement, AdjustmentEvent.UNIT_INCREMENT);
        break;

      case _PART_BLOCK_DECREMENT:
        // A block step happens only while the mouse is still beyond the thumb's edge, so repeating
        // stops once the thumb passes under the mouse.
        if (_mouse < thumbStart)
          _adjust(_value - _blockIncrement, AdjustmentEvent.BLOCK_DECREMENT);
        break;

      case _PART_BLOCK_INCREMENT:
        if (_mouse >= thumbEnd)
          _adjust(_value + _blockIncrement, AdjustmentEvent.BLOCK_INCREMENT);
        break;

      default:
        break;
    }
  }

  private void _track(Dimension size)
  {
    Rectangle track = _getTrack(size);
    Rectangle thumb = _getThumb(size);
    int room = _isHorizontal() ? track.width - thumb.width : track.height - thumb.height;
    int start = _mouse - _dragOffset - (_isHorizontal() ? track.x : track.y);

    // The room is zero when the thumb fills the track; returning here avoids dividing by zero.
    if (room <= 0)
      return;

    int range = _maximum - _minimum - _visible;

    // Example: room 80 and range 100 - 0 - 10 = 90; start 40 gives 0 + 40 * 90 / 80 = 45. The long
    // cast keeps start * range from overflowing, and setValue clamps a start that lies outside the
    // room.
    _adjust(_minimum + (int)((long)start * range / room), AdjustmentEvent.TRACK);
  }

  private void _adjust(int value, int type)
  {
    int old = _value;

    // setValue clamps, so the event carries the clamped value, and at a limit no event is sent.
    setValue(value);

    if (_value != old)
      dispatchEvent(new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
                                        type, _value));
  }

  private int _getPartAt(int x, int y, Dimension size)
  {
    if (_getArrow(false, size).contains(x, y))
      return _PART_DECREMENT;

    if (_getArrow(true, size).contains(x, y))
      return _PART_INCREMENT;

    Rectangle thumb = _getThumb(size);

    if (thumb.contains(x, y))
      return _PART_THUMB;

    // Any other point is assigned to a side of the thumb, including points outside the track.
    boolean before = _isHorizontal() ? (x < thumb.x) : (y < thumb.y);

    return before ? _PART_BLOCK_DECREMENT : _PART_BLOCK_INCREMENT;
  }

  private Rectangle _getArrow(boolean increment, Dimension size)
  {
    if (_isHorizontal())
    {
      // Each arrow is as long as the bar is thick, but no longer than half the bar. For width 20
      // and height 16, w = min(16, 10) = 10.
      int w = Math.min(size.height, size.width / 2);

      return new Rectangle(increment ? size.width - w : 0, 0, w, size.height);
    }

    int h = Math.min(size.width, size.height / 2);

    return new Rectangle(0, increment ? size.height - h : 0, size.width, h);
  }

  private Rectangle _getTrack(Dimension size)
  {
    Rectangle arrow = _getArrow(false, size);

    if (_isHorizontal())
      return new Rectangle(arrow.width, 0, size.width - 2 * arrow.width, size.height);

    return new Rectangle(0, arrow.height, size.width, size.height - 2 * arrow.height);
  }

  /**
   * The thumb: as long, in the track, as the visible amount is in the range, and at least as
   * long as the bar is thick.
   */
  private Rectangle _getThumb(Dimension size)
  {
    Rectangle track = _getTrack(size);
    boolean horizontal = _isHorizontal();
    int length = horizontal ? track.width : track.height;
    int range = _maximum - _minimum;
    // The thumb length is proportional to the visible share: track 100, visible 10 and range 100
    // give 10, which the next line raises to the bar's thickness. With a range of 0 the thumb
    // fills the track.
    int thumb = (range > 0) ? (int)((long)length * _visible / range) : length;

    thumb = Math.min(length, Math.max(thumb, horizontal ? size.height : size.width));

    int room = length - thumb;
    int scrollRange = range - _visible;
    // The offset is proportional to the value's place in the scroll range: room 84, value 45 and
    // scroll range 90 give an offset of 42.
    int offset = (scrollRange > 0) ? (int)((long)room * (_value - _minimum) / scrollRange) : 0;

    if (horizontal)
      return new Rectangle(track.x + offset, 0, thumb, size.height);

    return new Rectangle(0, track.y + offset, size.width, thumb);
  }

  private int _getThickness()
  {
    ScrollBarUI ui = (ScrollBarUI)getUI();
    // The thickness comes from the increment arrow painter's preferred size, but is never below
    // _MINIMUM_THICKNESS.
    Dimension arrow = ui.getIncrementPainter(this).getPreferredSize(getPaintContext());

    return Math.max(_MINIMUM_THICKNESS, _isHorizontal() ? arrow.height : arrow.width);
  }

  private boolean _isHorizontal()
  {
    return _orientation == HORIZONTAL;
  }

  private static void _paint(Painter painter, PaintContext context, Graphics g, Rectangle r)
  {
    // Null painters and empty rectangles are skipped, such as a block when the thumb touches the
    // end of the track.
    if ((painter != null) && (r.width > 0) && (r.height > 0))
      painter.paint(context, g, r.x, r.y, r.width, r.height);
  }

  private final class _Repeater implements Task
  {
    public void runTask(TaskEvent event)
    {
      // Ends the repeat chain once a release has cleared the part; otherwise the task reschedules
      // itself after each step.
      if (_pressed == _PART_NONE)
        return;

      _step();
      TaskScheduler.getDefaultTaskScheduler().schedule(this, _REPEAT_DELAY);
    }
  }

  /**
   * The values stored in _pressed. _PART_NONE is 0, the default value of that field.
   */
  private static final int _PART_NONE            = 0;
  private static final int _PART_DECREMENT       = 1;
  private static final int _PART_INCREMENT       = 2;
  private static final int _PART_BLOCK_DECREMENT = 3;
  private static final int _PART_BLOCK_INCREMENT = 4;
  private static final int _PART_THUMB           = 5;

  private static final int _FIRST_DELAY = 300;
  private static final int _REPEAT_DELAY = 50;
  private static final int _MINIMUM_THICKNESS = 16;

  private final Task _repeater = new _Repeater();

  private int _orientation;
  private int _value;
  private int _visible = 10;
  private int _minimum;
  private int _maximum = 100;
  private int _unitIncrement = 1;
  private int _blockIncrement = 10;
  /**
   * The part pressed, from the press until the release; it is read by painting, _step and the
   * repeater.
   */
  private int _pressed;
  /**
   * The latest mouse coordinate along the bar, in inner coordinates.
   */
  private int _mouse;
  private int _dragOffset;
  private AdjustmentListener _listener;
}
