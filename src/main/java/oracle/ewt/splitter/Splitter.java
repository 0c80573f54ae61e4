/*
 * A lightweight container that holds at most two children and places them on either side of a
 * draggable divider. It stacks them top to bottom when horizontal and side by side otherwise.
 * doLayout reads the divider position and computes it from the preferred ratio when it is
 * SPLITTER_NOT_VISIBLE; setSplitterPosition passes each new position through
 * _checkSplitterPosition, which clamps it against cached minimum sizes, and then recomputes the
 * ratio. A press on the divider records a grab offset that marks a drag as active, drags move the
 * divider live or draw a darkened feedback image, and the release commits the position. Outside a
 * drag, relayout is batched through a scheduled Validater task.
 */
package oracle.ewt.splitter;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.awt.image.RGBImageFilter;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.SplitPaneUI;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

public class Splitter extends LWComponent {

  // OBJECT CONSTANTS
  
  public static final int SPLITTER_NOT_VISIBLE = -1;

  /**
   * Value of _feedback when no drag image is drawn, as outside a drag or in continuous layout
   * mode.
   */
  private static final int _NO_FEEDBACK = -1;


  /**
   * Value of _resizingOffset when no drag is in progress; __isResizing tests for exactly this
   * value.
   */
  private static final int _POINT_OUTSIDE_SPLITTER = -1;

  /**
   * One listener instance shared by all splitters; _getMouseCheck replaces it whenever it is bound
   * to a different splitter.
   */
  private static MouseCheck _sMouseCheck;
  private PropertyChangeSupport _propertySupport;
  /**
   * Divider offset from the inner origin along the split axis, meaning height when horizontal and
   * width otherwise, or SPLITTER_NOT_VISIBLE when no divider is laid out.
   */
  private int                   _splitterPosition;
  private boolean               _horizontal;
  /**
   * Position divided by the space left after the divider; it is used to place the divider again
   * after a resize or whenever the position has been reset to SPLITTER_NOT_VISIBLE.
   */
  private double                _preferredRatio;
  private boolean               _isContinuousLayout;
  private transient Validater   _validater;
  private transient Visible     _visible;
  /**
   * Distance from the divider's leading edge to the point where the drag began, or
   * _POINT_OUTSIDE_SPLITTER when no drag is active.
   */
  private transient int         _resizingOffset;
  /**
   * Inner coordinate where the feedback image is drawn during a non-continuous drag.
   */
  private transient int         _feedback = _NO_FEEDBACK;
  /**
   * Minimum sizes of the first and second component; doLayout refreshes them on every pass, and
   * _getMinimumSizes fills them only while they are null.
   */
  private transient Dimension   _c1MinSize;
  private transient Dimension   _c2MinSize;
  /**
   * Cached darkened divider image; it is cleared when the UI, the orientation or the size changes,
   * because each of these alters its shape or look.
   */
  private transient Image       _dragImage;



  public Splitter(boolean horizontal)
  {
    // Creates an empty splitter; components are added later through add.
    this(null, null, horizontal);
  }

  public Splitter()
  {
    this(true);
  }

  /**
   * The components are added through addImpl, so each one gets the visibility listener and the
   * two-child limit applies.
   */
  public Splitter(Component first, 
                  Component second, 
                  boolean horizontal)
  {
    // These are set before the add calls below, because addImpl triggers a position reset that
    // depends on this state.
    _horizontal         = horizontal;
    _isContinuousLayout = true;
    _preferredRatio     = 0.5;

    // Splitter lays out its children itself, so it has no layout manager
    super.setLayout(null);
    
    // add the first and second components
    if (first != null)
      add(first);
    if (second != null)
      add(second);

    _splitterPosition = SPLITTER_NOT_VISIBLE;
    // The int field starts at 0, which would make __isResizing report an active drag, so it has to
    // be set explicitly to the outside value.
    _setResizingOffset(_POINT_OUTSIDE_SPLITTER);


    // Enabling these masks makes processComponentEvent, processMouseEvent and
    // processMouseMotionEvent receive events even when no listeners are registered.
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK   |
                 AWTEvent.MOUSE_EVENT_MASK       | 
                 AWTEvent.MOUSE_MOTION_EVENT_MASK);
    // SPLITTER_CLASS is resolved lazily on first use, so every splitter compares against the same
    // Class object in updateUI.
    updateUI(SPLITTER_CLASS != null ? 
             SPLITTER_CLASS : (SPLITTER_CLASS = 
               classForName("oracle.ewt.splitter.Splitter")));
  }

  /**
   * When false, a drag only moves a feedback image, and the layout changes only on mouse release.
   */
  public void setContinuousLayout(boolean value)
  {
    _isContinuousLayout = value;
  }

  public boolean isContinuousLayout()
  {
    return _isContinuousLayout;
  }

  /**
   * Sets the preferred ratio of the splitter position to the available
   * size. If the splitter is visible, its position is updated at once.
   * By default the ratio is equal to 0.5.
   */
  public void setSizeRatio(double ratio)
  {
    _preferredRatio = ratio;
    // Example: an inner height of 205 with a 5-pixel divider leaves 200, so a ratio of 0.25 gives
    // position 50; setSplitterPosition then clamps the position and recomputes the ratio from it.
    if(getSplitterPosition() != -1)
    {
      Dimension size  = getInnerSize();
      int x = (isHorizontal() ? size.height  : size.width) - getDividerSize();
      setSplitterPosition((int)(x * ratio));
    }
  }

  public double getSizeRatio()
  {
    return _preferredRatio; 
  }
  
  /**
   * The thickness is the painter's preferred size across the divider: its height when the children
   * are stacked vertically, its width otherwise.
   */
  public int getDividerSize()
  {
    Dimension d = _getPainter().getPreferredSize(getPaintContext());
    return isHorizontal() ? d.height : d.width;
  }

  /**
   * The divider painter comes from the UI, so the cached drag image has to be repainted with the
   * new painter.
   */
  protected void setUI(ComponentUI UI)
  {
    super.setUI(UI);
    _dragImage = null;
  }

  /**
   * Only reacts when asked for the Splitter class itself; other classes passed in are ignored.
   */
  protected void updateUI(Class defaultClass)
  {
    if (defaultClass == (SPLITTER_CLASS != null ? 
                              SPLITTER_CLASS : (SPLITTER_CLASS = 
                                classForName("oracle.ewt.splitter.Splitter"))))
    updateUI();
  }
  
  public Object getUIClassID()
  {
    return "SplitPaneUI";
  }

  public boolean isHorizontal()
  {
    return _horizontal;
  }

  /**
   * Only an actual change fires the events and resets the layout; setting the same value does
   * nothing.
   */
  public void setHorizontal(boolean horizontal)
  {
    if (horizontal != isHorizontal())
    {
      _horizontal = horizontal;

      // Both values are derived from the new flag, so listeners always see the opposite value as
      // the old one.
      _firePropertyChanged("horizontal", 
                           (horizontal ? Boolean.FALSE : Boolean.TRUE),
                           (horizontal ? Boolean.TRUE : Boolean.FALSE));

      AccessibleContext access = accessAccessibleContext();
      if (access != null)
      {
        access.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                                  (horizontal 
                                   ? AccessibleState.VERTICAL 
                                   : AccessibleState.HORIZONTAL),
                                  (horizontal 
                                   ? AccessibleState.HORIZONTAL 
                                   : AccessibleState.VERTICAL));
      }

      // Resetting the position to SPLITTER_NOT_VISIBLE makes the next doLayout place the divider
      // from the preferred ratio along the new axis.
      _dragImage = null;
      setSplitterPosition(SPLITTER_NOT_VISIBLE);
      _invalidateAndRepaint();
    }
  }

  public int getSplitterPosition()
  {
    return _splitterPosition;
  }

  /**
   * Events fire only when the checked position differs from the current one, so repeated calls
   * with values that clamp to the same result are silent.
   */
  public void setSplitterPosition(int sPosition)
  {
    int old          = getSplitterPosition();
    int newPosition  = _checkSplitterPosition(sPosition);
    if (old != newPosition)
    {
      _splitterPosition = newPosition;

      // fire off the propertychanged event
      _firePropertyChanged("splitterPosition", new Integer(old),
                           new Integer(newPosition));

      AccessibleContext access = accessAccessibleContext();
      if (access != null)
      {
        access.firePropertyChange(AccessibleContext.ACCESSIBLE_VALUE_PROPERTY,
                                  new Integer(old), new Integer(newPosition));
      }

      // obtain the new ratio value
      if (newPosition != SPLITTER_NOT_VISIBLE)
      {
        Dimension size  = getInnerSize();
        // Example: with 200 pixels of free space, position 50 stores a ratio of 0.25. When the
        // free space is negative, the ratio is left unchanged.
        int x = ((isHorizontal() ? size.height  : size.width) - getDividerSize());
        if (x > 0)
        {
          _preferredRatio = (((double)newPosition)/x);
        }
        // no room left besides the divider
        else if (x == 0)
        {
          _preferredRatio = 0;
        }
      }
      // while the user drags the splitter, lay out and paint at once
      if (__isResizing())
      {
        // During a drag, the layout runs synchronously under the tree lock and the paint happens
        // at once, so the divider follows the mouse without waiting for the scheduled Validater.
        synchronized (getTreeLock())
        {
          _doRecursiveLayout(this);
        }
        // paint immediately
        paintImmediate();
      }
      else
      {
        // validate/repaint
        _invalidateAndRepaint();
      }
    }
  }

  /**
   * The support object is created on the first registration, and _firePropertyChanged skips firing
   * while it is still null.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    if (_propertySupport == null)
      _propertySupport = new PropertyChangeSupport(this);

    _propertySupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    if (_propertySupport != null)
      _propertySupport.removePropertyChangeListener(listener);
  }

  /**
   * Combines the two children's preferred sizes through _computeSize; a missing child contributes
   * nothing.
   */
  public Dimension getPreferredSize()
  {
    Component first  = _getFirstComponent();
    Component second = _getSecondComponent();
    Dimension p_f = first != null  ? first.getPreferredSize() : null;
    Dimension p_s = second != null ? second.getPreferredSize() : null;

    return _computeSize(p_f, p_s);
  }
  
  public Dimension getMinimumSize()
  {
    Component first  = _getFirstComponent();
    Component second = _getSecondComponent();
    Dimension p_f = first != null  ? first.getMinimumSize() : null;
    Dimension p_s = second != null ? second.getMinimumSize() : null;

    return _computeSize(p_f, p_s);
  }

  public Dimension getMaximumSize()
  {
    Component first  = _getFirstComponent();
    Component second = _getSecondComponent();
    Dimension p_f = first != null  ? first.getMaximumSize() : null;
    Dimension p_s = second != null ? second.getMaximumSize() : null;

    return _computeSize(p_f, p_s);
  }

  // ---- REIMPLEMENTED LAYOUT METHODS --------------------------------------

  public void setLayout(LayoutManager layoutManager)
  {
  }

  // the splitter position needs to be readjusted when a component
  // is removed

  public void remove(int index)
  {
    Component c = getComponent(index);
    c.removeComponentListener(_visible);
    super.remove(index);
    setSplitterPosition(-1);
  }

  public void removeAll()
  {
    // Every child loses the shared visibility listener before the container empties itself.
    Component[] c = getComponents();
    if (c != null)
    {
      for (int i = 0 ; i < c.length; i++)
        c[i].removeComponentListener(_visible);
    }

    super.removeAll();
    setSplitterPosition(-1);
  } 

  // pass the enabled state on to the children

  public void setEnabled(boolean value)
  {
    super.setEnabled(value);
    // Every child gets the same enabled state, and the divider is repainted.
    Component [] childs = getComponents();
    for (int i = 0 ; i < childs.length; i++)
      childs[i].setEnabled(value);
    repaint();
  }

  /**
   * Places the two components on either side of the divider, or gives
   * the whole inner area to the only visible one.
   */  
  public void doLayout()
  {
    
    // Before the first and second component are read, they are mapped through the
    // reading-direction rule in _getFirstComponent.
    Component first  = _getFirstComponent();
    Component second = _getSecondComponent();
    Dimension size   = getInnerSize();
    Point origin     = getInnerOrigin();
    if (first != null && second != null && 
        first.isVisible() && second.isVisible())
    {
      // obtain the divider size
      int dividerSize = getDividerSize();

      // retrieve the minimum size for the components
      _c1MinSize = first.getMinimumSize();
      _c2MinSize = second.getMinimumSize();

      // check the position
      int pos = getSplitterPosition();
      // obtain the correct position corresponding to the minimum size
      // and the ratio
      if (pos == SPLITTER_NOT_VISIBLE)
      {
        // Example: height 205, divider 5 and ratio 0.5 give (205 - 5) * 0.5 = 100 before clamping;
        // pos is read back because setSplitterPosition may clamp it.
        setSplitterPosition((int)(((isHorizontal() ? size.height : size.width)
                                   - dividerSize) * _preferredRatio));
        pos = getSplitterPosition();
      }
      // set the correct size for the two components
      int y = pos + dividerSize;
      if (isHorizontal())
      {
        first.setBounds(origin.x, origin.y, size.width, pos);
        second.setBounds(origin.x, origin.y + y, size.width, size.height - y);
      }
      else
      {
        first.setBounds(origin.x, origin.y, pos, size.height);
        second.setBounds(origin.x + y, origin.y, size.width - y, size.height);
      }
    }
    else  // just one panel, workout which one.
    {
      // reset the splitter position
      setSplitterPosition(SPLITTER_NOT_VISIBLE);
      // first if any
      if (first != null && first.isVisible())
        first.setBounds(origin.x, origin.y, size.width, size.height);
      else if (second != null && second.isVisible())
        second.setBounds(origin.x, origin.y, size.width, size.height);
    }
  }

  public void paintInterior(Graphics g)
  {
    // The divider is painted only when a position exists; the rest of the strip is covered by the
    // children.
    int pos = getSplitterPosition();
    if (pos != SPLITTER_NOT_VISIBLE)
    {
      Dimension size = getInnerSize();
      int divider    = getDividerSize();
      int x = 0;
      int y = 0;
      if (isHorizontal())
      {
        // The strip spans the full inner width and is one divider thick; it is placed at pos along
        // the split axis.
        size.height = divider;
        y = pos;
      }
      else
      {
        size.width = divider;
        x = pos;
      }
      _getPainter().paint(getPaintContext(), g, x, y,
                          size.width, size.height);

      // In non-continuous mode the feedback image is drawn over the freshly painted divider.
      _paintFeedback();
    }
  }

  protected int getPaintState()
  {
    // The same flag value 2 is passed by _setResizingOffset when a drag starts or ends, so the
    // painter can show a different look during a drag.
    int state = super.getPaintState();
    if (__isResizing())
      state |= 2;

    return state;
  }
  
  protected int getRepaintFlags()
  {
    // The painter's own repaint and invalidate flags are merged with those of the component.
    return super.getRepaintFlags() | 
      _getPainter().getRepaintFlags(getPaintContext());
  }
  
  protected int getInvalidateFlags()
  {
    return super.getInvalidateFlags() | 0x4000 |
      _getPainter().getInvalidateFlags(getPaintContext());
  }
  // ---- AWT COMPONENT EVENTS ----------------------------------------------

  protected void addImpl(Component c, Object constraint, int index)
  {

    // The count is checked before super.addImpl, so the third add throws and the container keeps
    // its two children.
    if (getComponentCount() == 2)
      throw new IllegalStateException("Only two components can be added to the splitter");
    // One Visible listener, created lazily, is shared by both children.
    if (_visible == null)
      _visible = new Visible(this);

    // add this component listener to the component
    c.addComponentListener(_visible);
    
    super.addImpl(c, constraint, index);
    // A new child changes the layout, so the divider is placed again from the ratio on the next
    // doLayout.
    setSplitterPosition(SPLITTER_NOT_VISIBLE);
    _invalidateAndRepaint(); // validate the component
  }
  


  // handle mouse events
  protected void processMouseEvent(MouseEvent event)
  {
    // Super runs first, so registered listeners see the untranslated coordinates; a listener that
    // consumes the event stops the divider handling.
    super.processMouseEvent(event);
    boolean consume = false;
    if (event.isConsumed() || !isEnabled())
      return;
    
    Point point = getInnerOrigin();
    // Always process events as though the point where in the upper
    // left hand corner.
    event.translatePoint(-point.x, -point.y);
    switch (event.getID())
    {
      // mouse pressed just consume if the point is inside the 
      // splitter
    case MouseEvent.MOUSE_PRESSED :
      consume = _processMousePressed(event);
      break;
    case MouseEvent.MOUSE_RELEASED :
      consume = _processMouseReleased(event);
      break;
    case MouseEvent.MOUSE_EXITED :
      // Leaving the splitter restores the default cursor, which a move over the divider may have
      // changed to a resize cursor.
      setCursor(Cursor.getDefaultCursor());
      consume = true;
      break;
    }
    if (consume)
      event.consume();
  }
  protected void processMouseMotionEvent(MouseEvent event)
  {
    super.processMouseMotionEvent(event);
    boolean consume = false;
    if (event.isConsumed() || !isEnabled()) return;
    
    Point point = getInnerOrigin();
    // Always process events as though the point where in the upper
    // left hand corner.
    event.translatePoint(-point.x, -point.y);
    switch (event.getID())
    {
    case MouseEvent.MOUSE_DRAGGED :
      // Drags are handled only when a press on the divider started a resize; otherwise the event
      // is not consumed.
      consume = _processMouseDragged(event);
      break;
    case MouseEvent.MOUSE_MOVED :
      consume = _processMouseMoved(event);
      break;
    }
    if (consume)
      event.consume();
  }
  
  protected void processComponentEvent(ComponentEvent event)
  {
    super.processComponentEvent(event);

    // Only resizes are handled; moves, shows and hides of the splitter itself do not change the
    // divider.
    if (event.getID() == ComponentEvent.COMPONENT_RESIZED)
    {
      // computes the new splitter position
      _dragImage = null;
      Dimension size    = getInnerSize();
      // Example: a new height of 405 with a 5-pixel divider and ratio 0.25 gives position 100.
      // When the space is negative, the old position stays.
      int divider = (isHorizontal() ? size.height : size.width) - getDividerSize();
      // too small to hold the divider: keep the current position
      if (divider >= 0)
      {
        setSplitterPosition((int)(divider * _preferredRatio));
        // the layout needs to be recomputed
        _invalidateAndRepaint();
      }
    }
  }

  protected AccessibleContext createAccessibleContext()
  {
    return (AccessibleContext) new Access(this);
  } 
  
// ---- PRIVATE METHODS AND CLASSES ---------------------------------------

  final boolean __isResizing()
  {
    if (_resizingOffset == _POINT_OUTSIDE_SPLITTER)
      return false;
    return true;
  }

  /**
   * Nothing is scheduled while the splitter is not showing. Otherwise one shared Validater task is
   * queued with no delay, and it validates and repaints in a single pass.
   */
  final void _invalidateAndRepaint()
  {
    if (isShowing())
    {
      invalidate();
      if (_validater == null)
        _validater = new Validater();
      TaskScheduler.getDefaultTaskScheduler().schedule(_validater, 0);
    }
  }

  /**
   * Only an actual change requests the repaint, so the paint state flag from getPaintState is
   * refreshed just when a drag starts or ends.
   */
  private void _setResizingOffset(int _resizingOffset)
  {
    if (this._resizingOffset != _resizingOffset)
    {
      this._resizingOffset = _resizingOffset;
      invalidateAndRepaintIfNecessary(2);
    }
  }

  /**
   * Horizontal stacking sums the heights and takes the wider width, and the divider thickness is
   * added to the summed axis. Example: 100x50 and 80x60 with a 5-pixel divider give 100x115 before
   * the conversion to an outer size.
   */
  private Dimension _computeSize(Dimension p_f,
                                 Dimension p_s)
  {
    int w = 0;
    int h = 0;
    if (p_f != null) 
    {
      h = p_f.height;
      w = p_f.width;
    }
    
    if (p_s != null)
    {
      if (isHorizontal())
      {
        h += p_s.height;
        if (p_s.width > w)
          w = p_s.width;
      }
      else
      {
        w += p_s.width;
        if (p_s.height > h)
          h = p_s.height;
      }
    }
    int divider = getDividerSize();
    if (isHorizontal())
      h += divider;
    else
      w += divider;

    return convertInnerToOuterSize(w, h);
  }

  /**
   * Any button-1 press is consumed, even one outside the divider, while other buttons reset the
   * cursor and pass through.
   */
  private boolean _processMousePressed(MouseEvent event)
  {
    int grabOffset  = _POINT_OUTSIDE_SPLITTER;
    if ((event.getModifiers()  & MouseEvent.BUTTON1_MASK) == 0)
    {
      setCursor(Cursor.getDefaultCursor());
      return false;
    }
    // check if we are inside the splitter
    grabOffset = _pointInSplitter(event.getX(), event.getY());
    if (grabOffset != _POINT_OUTSIDE_SPLITTER)
    {
      // Setting the grab offset starts the drag; the MouseCheck listeners are attached to the
      // children so that drags and releases over them still reach this splitter.
      _setResizingOffset(grabOffset);
      Cursor c;
      if (isHorizontal())
        c = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
      else 
        c = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
      setCursor(c);
      _bugWorkAround(true);
    }
    return true;
  }

  private boolean _processMouseReleased(MouseEvent event)
  {
    if (__isResizing())
    {
      // Repaints are frozen so that the feedback removal, the cursor reset and the new layout
      // reach the screen together; the finally block unfreezes them even if a step throws.
      freezeRepaints();
      try
      {
        int grabOffset = _resizingOffset;

        // before changing the layout, we need to remove the feedback
        _updateFeedback(_NO_FEEDBACK);

        // The drag is ended before setSplitterPosition runs, so that call takes the deferred
        // invalidate path instead of an immediate layout.
        _setResizingOffset(_POINT_OUTSIDE_SPLITTER);


        // reset the mouse point
        setCursor(Cursor.getDefaultCursor());

        // determine the point
        setSplitterPosition(_checkMousePosition(event) - grabOffset);

        // invalidate the component and repaint the entire component
        _invalidateAndRepaint();
      }
      finally
      {
        unfreezeRepaints();
      }
      _bugWorkAround(false);

      return true;
    }

    return false;
  }

  private boolean _processMouseMoved(MouseEvent event)
  {
    Cursor c;
    // Shows a resize cursor only over a divider that can actually move.
    int grabOffset = _pointInSplitter(event.getX(), event.getY());
    if (grabOffset != _POINT_OUTSIDE_SPLITTER)
    {
      if (isHorizontal())
        c = Cursor.getPredefinedCursor(Cursor.S_RESIZE_CURSOR);
      else
        c = Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR);
    }
    else
      c = Cursor.getDefaultCursor();
    setCursor(c);

    return true;
  }

  private boolean _processMouseDragged(MouseEvent event)
  {
    if (__isResizing())
    {
      int newPosition = _checkMousePosition(event);
      // In continuous mode the divider and children move on each drag event; otherwise only the
      // feedback image moves, at the raw clamped mouse coordinate.
      if (_isContinuousLayout)
        setSplitterPosition(newPosition - _resizingOffset);
      else
        _updateFeedback(newPosition);
      return true;
    }
    return false;
  }

  private int _checkMousePosition(MouseEvent event)
  {
    // Clamps the mouse coordinate along the split axis to the range between the first child's
    // minimum and the extent minus the divider and the second child's minimum. Example: height
    // 205, minimums 30 and 40, divider 5 gives the range 30 to 160.
    int newPosition = isHorizontal()?event.getY() : event.getX();
    
    Dimension size = getInnerSize();
    int divider  = getDividerSize();
    // Fills the minimum-size cache if no layout has run yet.
    _getMinimumSizes();
    
    if (isHorizontal())
    {
      if (newPosition < _c1MinSize.height)
        newPosition = _c1MinSize.height;
      else if (newPosition > size.height - _c2MinSize.height - divider)
        newPosition = size.height - _c2MinSize.height - divider;
    }
    else
    {
      if (newPosition < _c1MinSize.width)
        newPosition = _c1MinSize.width;
      else if (newPosition > size.width - _c2MinSize.width - divider)
        newPosition = size.width - _c2MinSize.width - divider;
    } 
    return newPosition;
  }

  /**
   * Returns the offset of the point within the divider, or
   * _POINT_OUTSIDE_SPLITTER if the point is not on a resizable divider.
   */
  private int _pointInSplitter(int x, int y)
  {
    // Example: position 100, divider 5 and y=103 return offset 3, while y=105 lies past the
    // divider and returns outside.
    int point = isHorizontal() ? y : x;
    if (_canResize(point))
    {
      int divider  = getSplitterPosition();
      int sizeDiv  = getDividerSize();
      int diff     = point - divider;
      if (diff >= 0 && diff < sizeDiv)
        return diff;
    }
    return _POINT_OUTSIDE_SPLITTER;
  }

  /**
   * The divider cannot move without both children, or when the extent is not larger than both
   * minimum sizes plus the divider.
   */
  private boolean _canResize(int pos)
  {
    Component first = _getFirstComponent();
    Component second = _getSecondComponent();
    
    if (first == null || second == null)
      return false;
    
    Dimension size = getInnerSize();
    int divider  = getDividerSize();
    _getMinimumSizes();

    if (isHorizontal())
    {
      if (size.height <= _c1MinSize.height + _c2MinSize.height + divider)
        return false;
      else
        return true;
    }
    else
    {
      if (size.width <= _c1MinSize.width + _c2MinSize.width + divider)
        return false;
      else
        return true;
    }
  }

  /**
   * These give the accessible minimum and maximum; before the cache is filled, the range is the
   * whole extent.
   */
  int __getMinimumPosition()
  {
    if (_c1MinSize == null)
      return 0;
    else
    {
      return (isHorizontal() ? _c1MinSize.height : _c1MinSize.width);
    }
  }

  int __getMaximumPosition()
  {
    Dimension size = getInnerSize();
    int max        = isHorizontal() ? size.height : size.width;
    if (_c2MinSize == null)
    {
      return max;
    }
    else
    {
      return max - getDividerSize() - (isHorizontal() ? _c2MinSize.height : 
                                                        _c2MinSize.width);
    }
  }

  /**
   * SPLITTER_NOT_VISIBLE passes through unchanged, a missing child forces 0, and positions are not
   * clamped until both minimum sizes are cached.
   */
  private int _checkSplitterPosition(int position)
  {
    if (position == SPLITTER_NOT_VISIBLE)
      return position;
    Component first  = _getFirstComponent();
    Component second = _getSecondComponent();

    if (first == null || second == null)
      return 0;
    else if (_c1MinSize == null || _c2MinSize == null)
    {
      return position; // don't really care.
    }
    
    Dimension size = getInnerSize();
    int c1 = 0;
    int c2 = 0;
    int max = 0;
    
    if (isHorizontal())
    {
      c1  = _c1MinSize.height;
      c2  = _c2MinSize.height;
      max = size.height;
    }
    else
    {
      c1  = _c1MinSize.width;
      c2  = _c2MinSize.width;
      max = size.width;
    }
    
    int divider = getDividerSize();
    
    // not enough room for both minimum sizes: split proportionally
    if (max < c1 + c2 + divider)
      position = (c1 + c2 > 0) ? (max * c1)/(c1 + c2) : 0;
    else
    {
      if (position < c1)
        position = c1;
      else if (position > (max - divider - c2))
        position = max - divider - c2;
    }
  
    return position;
  }

  /**
   * The image is built lazily: the painter draws the divider into an offscreen image the size of
   * the inner strip, and DragFilter darkens the result.
   */
  private Image _getDragImage()
  {
    if (_dragImage == null)
    {
      Dimension d = getInnerSize();
      int s = getDividerSize();
      if (isHorizontal())
        d.height = s;
      else
        d.width = s;
      Image i = createImage(d.width, d.height);
      Graphics g = i.getGraphics();
      _getPainter().paint(getPaintContext(), g, 0, 0, 
                          d.width, d.height);
      g.dispose();
      _dragImage = ImageUtils.createFilteredImage(i, new DragFilter());
    }
    return _dragImage;
  }



  /**
   * Calls doLayout directly on every descendant, without validate, so the whole subtree follows
   * the divider within the current drag event.
   */
  private static void _doRecursiveLayout(Component c)
  {
    c.doLayout();
    
    if (c instanceof Container)
    {
      Component[] children = ((Container)c).getComponents();
      for (int i = 0 ; i < children.length; i++)
        _doRecursiveLayout(children[i]);
    }
  }

  // draw the drag image at the current feedback position
  private void _paintFeedback()
  {
    if (_feedback == _NO_FEEDBACK)
      return;

    // _feedback is relative to the inner origin, so the origin along the split axis is added
    // before drawing in component coordinates.
    Point point = getInnerOrigin();
    int x       = isHorizontal() ? point.y :point.x;
    int feed    = _feedback + x;

    Graphics g           = getGraphics();
    Rectangle clip       = g.getClipBounds();
    // ensure not clipped by a parent

    clipToParents(clip);
    g.setClip(clip.x, clip.y, clip.width, clip.height);

    if (isHorizontal())
    {
      g.drawImage(_getDragImage(), getInnerOrigin().x, feed, this);
    }
    else
    {
      g.drawImage(_getDragImage(), feed, getInnerOrigin().y, this);
    }
    g.dispose();
  }

  private void _updateFeedback(int feedback)
  {
    // Repeated calls with the same position do nothing, so a drag that does not move the mouse
    // along the axis causes no repaint.
    if (_feedback == feedback)
      return;

    int old   = _feedback; 
    _feedback = feedback;

    if (old != _NO_FEEDBACK)
    {

      Dimension size    = getInnerSize();
      int divider = getDividerSize();
      int x = 0;
      int y = 0;
      boolean horizontal = isHorizontal();
      // When the feedback is removed, the whole strip under the old image is repainted.
      if (feedback == _NO_FEEDBACK)
      {
        if (horizontal)
        {
          y             = old;
          size.height = divider;
        }
        else
        {
          x            = old;
          size.width = divider;
        }
      }
      else
      {
        // Only the part the old image uncovered is repainted. Example: a move from 100 to 98 with
        // divider 5 repaints 103 to 105, and a move from 100 to 110 repaints 100 to 110.
        int point = feedback - old;
        if (horizontal)
        {
          size.height = divider;
          if (point < 0)
          {
            y = feedback + divider;
            size.height = -point;
          }
          else
          {
            y = old;
            size.height = point;
          }
        }
        else
        {
          size.width = divider;
          if (point < 0)
          {
            x = feedback + divider;
            size.width = -point;
          }
          else
          {
            x = old;
            size.width = point;
          }
        }
      }

      // The offsets computed above are inner coordinates; the inner origin is added on the
      // coordinate across the split axis before the immediate repaint.
      Point p = getInnerOrigin();
      if (horizontal)
        x += p.x;
      else
        y += p.y;
      
      paintImmediate(x, y, size.width, size.height);
    }
    _paintFeedback();
  } 

  private void _firePropertyChanged(String s,
                                    Object oldValue,
                                    Object newValue)
  {
    if (_propertySupport != null)
    {
      _propertySupport.firePropertyChange(s, oldValue, newValue);
    }
  }

  /**
   * At most indexes 0 and 1 exist because addImpl allows only two children; when the order is
   * swapped, the second child added is laid out first.
   */
  private Component _getFirstComponent()
  {
    // reading direction 1 or a horizontal splitter keeps the adding order
    boolean inOrder = getActualReadingDirection() == 1 || isHorizontal();
    int index       = inOrder ? 0 : 1;
    
    return getComponentCount() > index ? getComponent(index) : null;
  }

  private Component _getSecondComponent()
  {
    // reading direction 1 or a horizontal splitter keeps the adding order
    boolean inOrder = getActualReadingDirection() == 1 || isHorizontal();
    int index       = inOrder ? 1 : 0;
    
    return getComponentCount() > index ? getComponent(index) : null;
  }


  private Painter _getPainter()
  {
    // The cast requires the UI installed by updateUI to be a SplitPaneUI.
    SplitPaneUI ui = (SplitPaneUI)getUI();
    
    return ui.getSplitterPainter(this);
  }

  /**
   * Fills each cached minimum size only while it is null, so the values from the last layout are
   * reused between layouts.
   */
  private void _getMinimumSizes()
  {
    if (_c1MinSize == null)
    {
      Component c = _getFirstComponent();
      if (c != null)
        _c1MinSize = c.getMinimumSize();
    }
    if (_c2MinSize == null)
    {
      Component c = _getSecondComponent();
      if (c != null)
        _c2MinSize = c.getMinimumSize();
    }
  }
  
  private MouseCheck _getMouseCheck()
  {
    // A new instance is made when the shared one belongs to another splitter, so listeners
    // attached earlier must be removed through the same instance while this splitter still owns
    // it.
    if (_sMouseCheck == null || _sMouseCheck.splitter != this)
      _sMouseCheck = new MouseCheck(this);
    return _sMouseCheck;
  }
  
  /**
   * Attaches or detaches the shared MouseCheck on each child that is an LWComponent, so drags and
   * releases over the children come back through bugWorkAround for as long as a resize lasts.
   */
  private void _bugWorkAround(boolean on)
  {
    Component c = _getFirstComponent();
    if (c instanceof LWComponent)
    {
      if (on)
      {
        c.addMouseListener(_getMouseCheck());
        c.addMouseMotionListener(_getMouseCheck());
      }
      else
      {
        c.removeMouseListener(_getMouseCheck());
        c.removeMouseMotionListener(_getMouseCheck());
      }
    }
    c = _getSecondComponent();
    if (c instanceof LWComponent)
    {
      if (on)
      {
        c.addMouseListener(_getMouseCheck());
        c.addMouseMotionListener(_getMouseCheck());
      }
      else
      {
        c.removeMouseListener(_getMouseCheck());
        c.removeMouseMotionListener(_getMouseCheck());
      }
    }
  }

  void bugWorkAround(MouseEvent event)
  {
    // Child events arrive in the child's coordinates. The first child starts at the inner origin,
    // so its coordinates already match; the second is shifted by position plus divider. Example:
    // position 100, divider 5 and child y=20 give 125.
    Object source = event.getSource();
    if (source == _getSecondComponent())
    {
      int offset = getSplitterPosition() + getDividerSize();
      if (isHorizontal())
        event.translatePoint(0, offset);
      else
        event.translatePoint(offset, 0);
    }
    
    boolean consumed = false;
    switch (event.getID())
    {
    case MouseEvent.MOUSE_DRAGGED :
      consumed = _processMouseDragged(event);
      break;
    case MouseEvent.MOUSE_RELEASED :
      consumed = _processMouseReleased(event);
      break;
    }
    
    if (consumed)
      event.consume();
  }

// ---- STATIC VARIABLES AND METHODS --------------------------------------

  static Class SPLITTER_CLASS;
  /**
   * Turns the checked lookup failure into an unchecked error, so callers in constructors and
   * updateUI need no handler.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private static class Visible extends ComponentAdapter 
  {
    
    /**
     * Showing or hiding a child changes whether a divider is laid out at all, so the splitter is
     * relaid out.
     */
    public void componentShown(ComponentEvent e)
    {
      splitter._invalidateAndRepaint();
    }

    public void componentHidden(ComponentEvent e)
    {
      splitter._invalidateAndRepaint();
    }

    //--- PRIVATE OBJECTS ------------------------------------------------  

    private Splitter splitter;

    //--- CONSTRUCTORS ---------------------------------------------------  

    Visible(Splitter splitter)
    {
      this.splitter = splitter;
    }

  }

  private class Validater implements Task
  {
    public void runTask(TaskEvent task)
    {
      // Repaints are frozen so that validate and repaint produce a single paint.
      freezeRepaints();
      try
      {
        validate();
        repaint();
      }
      finally
      {
        unfreezeRepaints();
      }
    }
  }

  private static class MouseCheck extends MouseAdapter
    implements MouseMotionListener
  {
    /**
     * Only drags and releases are forwarded; moves over the children are ignored.
     */
    public void mouseDragged(MouseEvent event)
    {
      splitter.bugWorkAround(event);
    }
    
    public void mouseMoved(MouseEvent event)
    {
    }
    
    public void mouseReleased(MouseEvent event)
    {
      splitter.bugWorkAround(event);
    }

    
    //--- PRIVATE OBJECTS ------------------------------------------------    

    private Splitter splitter;

    //--- CONSTRUCTOR ----------------------------------------------------  
    
    MouseCheck(Splitter splitter)
    {
      this.splitter = splitter;
    }
  }

  /**
   * Filter for the drag image..
   */
  public static class DragFilter extends RGBImageFilter
  {
    public DragFilter()
    {
      // The filter depends only on the color, so index color models can be filtered by their
      // palette.
      canFilterIndexColorModel = true;
    }

    /**
     * Each color channel loses a quarter of its value while alpha is kept. Example: a red value of
     * 200 becomes 200 - 50 = 150.
     */
    public int filterRGB(int x, int y, int rgb)
    {
      int A = rgb & 0xff000000;
      int R = (rgb >> 16) & 0xff;
      int G = (rgb >> 8) & 0xff;
      int B = (rgb) & 0xff;

      //  compute the new color value
      R -= (R >> 2);
      G -= (G >> 2);
      B -= (B >> 2);

      return (A |(R << 16) | (G << 8) | B);
    }
  }

  private static class Access extends AccessibleLWComponent
                              implements AccessibleValue
  {
    public Access(Splitter splitter)
    {
      super(splitter);
      this.splitter = splitter;
    }

    /**
     * BUSY is reported while a drag is active, along with the orientation.
     */
    public AccessibleStateSet getAccessibleStateSet()
    {
      AccessibleStateSet set = super.getAccessibleStateSet();
      if (splitter.__isResizing())
        set.add(AccessibleState.BUSY);
      if (splitter.isHorizontal())
        set.add(AccessibleState.HORIZONTAL);
      else
        set.add(AccessibleState.VERTICAL);
      return set;
    }

    public AccessibleValue getAccessibleValue()
    {
      return this;
    }

    public Number getCurrentAccessibleValue()
    {
      return new Integer(splitter.getSplitterPosition());
    }

    /**
     * Always reports success; the value still goes through the clamping in setSplitterPosition, so
     * the stored position can differ from the one requested.
     */
    public boolean setCurrentAccessibleValue(Number value)
    {
      splitter.setSplitterPosition(value.intValue());
      return true;
    }

    /**
     * The limits come from the cached minimum sizes, so before the first layout they span the
     * whole extent.
     */
    public Number getMinimumAccessibleValue()
    {
      return new Integer(splitter.__getMinimumPosition());
    }

    public Number getMaximumAccessibleValue()
    {
      return new Integer(splitter.__getMaximumPosition());
    }
    
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.SPLIT_PANE;
    }

    //--- PRIVATE DATA -------------------------------------------------

    private Splitter splitter;
  }

}
