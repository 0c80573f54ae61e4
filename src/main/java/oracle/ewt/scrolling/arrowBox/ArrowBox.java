/*
 * An arrow-button scroller that holds one content component between two arrows and acts as that
 * content's Adjustable in one direction. The constructor attaches it to a Scrollable content.
 * doLayout sizes the content to the inner area less the two arrows, and paintInterior paints the
 * arrows through the SpinButtonUI painters. A mouse press on an arrow takes one step at once and
 * schedules a repeater, and a release or exit stops it. Each step clamps the value, tells a
 * Scrollable content, then notifies the adjustment listeners.
 */
package oracle.ewt.scrolling.arrowBox;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.SpinButtonUI;
import oracle.ewt.scrolling.Scrollable;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * Scrolls its content with two arrows, one at each end (left and right for orientation 0, top
 * and bottom for 1), painted by its SpinButtonUI. It is the Adjustable of a Scrollable content
 * in its direction: the content sets its range and visible amount, and pressing an arrow scrolls
 * the content by the unit increment, repeating while the button is held.
 */
public class ArrowBox extends LWComponent implements Adjustable
{
  public ArrowBox(LWComponent content, int orientation, int value)
  {
    _content = content;
    _orientation = orientation;
    // The initial value is stored as given, without the clamping that setValue applies.
    _value = value;

    setLayout(null);
    add(content);

    // A content that is not Scrollable is still laid out and shown, but each step then only
    // notifies the listeners.
    if (content instanceof Scrollable)
    {
      if (orientation == HORIZONTAL)
        ((Scrollable)content).attachHAdjustable(this);
      else
        ((Scrollable)content).attachVAdjustable(this);
    }

    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public Object getUIClassID()
  {
    return "ArrowBoxUI";
  }

  public int getOrientation()
  {
    return _orientation;
  }

  public int getValue()
  {
    return _value;
  }

  /**
   * Sets the value, kept between the minimum and the maximum less the visible amount.
   */
  public void setValue(int value)
  {
    // Math.max is applied last, so when the maximum less the visible amount is below the minimum,
    // the value becomes the minimum. For example, minimum 0, maximum 100 and visible 30 allow 0 to
    // 70, and 85 becomes 70.
    value = Math.max(_minimum, Math.min(value, _maximum - _visible));

    // An unchanged value does not repaint, and through _step it reaches neither the content nor
    // the listeners.
    if (value != _value)
    {
      _value = value;
      repaint();
    }
  }

  public int getMinimum()
  {
    return _minimum;
  }

  public void setMinimum(int minimum)
  {
    _minimum = minimum;
  }

  public int getMaximum()
  {
    return _maximum;
  }

  public void setMaximum(int maximum)
  {
    _maximum = maximum;
  }

  public int getVisibleAmount()
  {
    return _visible;
  }

  public void setVisibleAmount(int visible)
  {
    _visible = visible;
  }

  public int getUnitIncrement()
  {
    return _unitIncrement;
  }

  public void setUnitIncrement(int increment)
  {
    _unitIncrement = increment;
  }

  /**
   * The block increment is tied to the visible amount, so setBlockIncrement has no effect.
   */
  public int getBlockIncrement()
  {
    return _visible;
  }

  /**
   * A block is always the visible amount.
   */
  public void setBlockIncrement(int increment)
  {
  }

  public synchronized void addAdjustmentListener(AdjustmentListener listener)
  {
    _listener = AWTEventMulticaster.add(_listener, listener);
  }

  public synchronized void removeAdjustmentListener(AdjustmentListener listener)
  {
    _listener = AWTEventMulticaster.remove(_listener, listener);
  }

  public Dimension getPreferredSize()
  {
    Dimension content = _content.getPreferredSize();
    Dimension arrow = _getArrowSize();
    // Arrows go at both ends along the orientation. A 100 by 20 content with 12 by 16 arrows gives
    // 124 by 20 horizontally.
    Dimension size = (_orientation == HORIZONTAL)
      ? new Dimension(content.width + 2 * arrow.width, Math.max(content.height, arrow.height))
      : new Dimension(Math.max(content.width, arrow.width), content.height + 2 * arrow.height);

    return convertInnerToOuterSize(size);
  }

  public void doLayout()
  {
    Point origin = getInnerOrigin();
    Dimension size = getInnerSize();
    Dimension arrow = _getArrowSize();

    // The content starts one arrow in from the inner origin, and its length is clamped at zero
    // when the box is shorter than two arrows.
    if (_orientation == HORIZONTAL)
      _content.setBounds(origin.x + arrow.width, origin.y,
                         Math.max(0, size.width - 2 * arrow.width), size.height);
    else
      _content.setBounds(origin.x, origin.y + arrow.height,
                         size.width, Math.max(0, size.height - 2 * arrow.height));
  }

  public void paintInterior(Graphics g)
  {
    SpinButtonUI ui = (SpinButtonUI)getUI();
    PaintContext context = getPaintContext();
    Dimension size = getInnerSize();

    // The decrement arrow is at the start and the increment arrow at the end, matching the hit
    // testing in processEventImpl.
    _paint(ui.getDecrementPainter(this), context, g, _getArrow(false, size));
    _paint(ui.getIncrementPainter(this), context, g, _getArrow(true, size));
  }

  protected void processEventImpl(AWTEvent e)
  {
    super.processEventImpl(e);

    if (!(e instanceof MouseEvent) || !isEnabled())
      return;

    MouseEvent me = (MouseEvent)e;
    Dimension size = getInnerSize();
    Point origin = getInnerOrigin();
    // The rectangles from _getArrow are relative to the inner origin, so the event point is moved
    // into that frame.
    int x = me.getX() - origin.x;
    int y = me.getY() - origin.y;

    if (me.getID() == MouseEvent.MOUSE_PRESSED)
    {
      // The decrement arrow is tested first. A press outside both arrows leaves the direction as
      // it was and the event unconsumed.
      if (_getArrow(false, size).contains(x, y))
        _direction = -1;
      else if (_getArrow(true, size).contains(x, y))
        _direction = 1;
      else
        return;

      _step();
      // The first repeat waits 300 ms, and after that _Repeater steps every 50 ms.
      TaskScheduler.getDefaultTaskScheduler().schedule(_repeater, _FIRST_DELAY);
      me.consume();
    }
    else if ((me.getID() == MouseEvent.MOUSE_RELEASED) ||
             (me.getID() == MouseEvent.MOUSE_EXITED))
    {
      // Clearing the direction also stops a repeater run already scheduled, because the repeater
      // checks the direction before stepping.
      _direction = 0;
      TaskScheduler.getDefaultTaskScheduler().cancel(_repeater);
    }
  }

  /**
   * Scrolls the content one unit in the direction of the arrow held.
   */
  private void _step()
  {
    int old = _value;

    setValue(_value + _direction * _unitIncrement);

    // At either clamp limit the step ends here, so holding an arrow at the end sends no further
    // scrolls or events.
    if (_value == old)
      return;

    int type = (_direction > 0) ? AdjustmentEvent.UNIT_INCREMENT
                                : AdjustmentEvent.UNIT_DECREMENT;

    if (_content instanceof Scrollable)
    {
      // The scroll actions of a Scrollable: 0 a unit forward, 1 a unit back.
      int action = (_direction > 0) ? 0 : 1;

      if (_orientation == HORIZONTAL)
        ((Scrollable)_content).handleHScroll(_value, action);
      else
        ((Scrollable)_content).handleVScroll(_value, action);
    }

    // The listener is read into a local because add and remove replace the field under the lock,
    // while this method reads it without the lock.
    AdjustmentListener listener = _listener;

    if (listener != null)
      listener.adjustmentValueChanged(
        new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, type, _value));
  }

  private Dimension _getArrowSize()
  {
    // Both arrows take the increment painter's preferred size.
    Painter painter = ((SpinButtonUI)getUI()).getIncrementPainter(this);

    return painter.getPreferredSize(getPaintContext());
  }

  private Rectangle _getArrow(boolean increment, Dimension size)
  {
    Dimension arrow = _getArrowSize();

    // Horizontal arrows span the full inner height, with the decrement arrow at x 0 and the
    // increment arrow ending at the right edge.
    if (_orientation == HORIZONTAL)
      return new Rectangle(increment ? size.width - arrow.width : 0, 0,
                           arrow.width, size.height);

    return new Rectangle(0, increment ? size.height - arrow.height : 0,
                         size.width, arrow.height);
  }

  private static void _paint(Painter painter, PaintContext context, Graphics g, Rectangle r)
  {
    // A missing painter or an empty area draws nothing.
    if ((painter != null) && (r.width > 0) && (r.height > 0))
      painter.paint(context, g, r.x, r.y, r.width, r.height);
  }

  private final class _Repeater implements Task
  {
    public void runTask(TaskEvent event)
    {
      if (_direction == 0)
        return;

      _step();
      // The repeater reschedules itself until the direction is cleared. At a clamp limit it keeps
      // running, but each step changes nothing.
      TaskScheduler.getDefaultTaskScheduler().schedule(this, _REPEAT_DELAY);
    }
  }

  private static final int _FIRST_DELAY = 300;
  private static final int _REPEAT_DELAY = 50;

  private final Task _repeater = new _Repeater();

  private LWComponent _content;
  private int _orientation;
  private int _value;
  /**
   * The range fields start at 0, so until they are set, setValue clamps every value to 0.
   */
  private int _minimum;
  private int _maximum;
  private int _visible;
  /**
   * The default is 1, so a step moves the value by one unless setUnitIncrement changes it.
   */
  private int _unitIncrement = 1;
  /**
   * The direction is -1 while the decrement arrow is held, 1 for the increment arrow, and 0
   * otherwise.
   */
  private int _direction;
  private AdjustmentListener _listener;
}
