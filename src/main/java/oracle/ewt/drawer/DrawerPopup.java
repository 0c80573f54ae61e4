package oracle.ewt.drawer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.EwtComponent;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.plaf.DrawerUI;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarEvent;

/**
 * Lightweight holder for the drawer item and a close button. While opening it paints a snapshot
 * image that slides into place, then lays out the real content.
 */
class DrawerPopup extends LWComponent
{
  // Public API

  public DrawerPopup(Drawer parent, Component drawerItem)
  {
    setLayout(null);

    _parent = parent;

    // A friendly container of our very own which we can paint into
    _content = new EwtComponent();
    _content.setBackground(drawerItem.getBackground());
    _content.setLayout(new BorderLayout());
    _content.add(drawerItem, BorderLayout.CENTER);

    // If it's a ToolBar, shut down when items are clicked
    if (drawerItem instanceof ToolBar)
      ((ToolBar)drawerItem).addToolBarActionListener(new ToolBarActionListener()
      {
        public void toolBarItemActionPerformed(ToolBarEvent e)
        {
          // The close is deferred rather than done inside the toolbar's action dispatch.
          closeLater();
        }
      });

    // The item's own border is dropped; _content draws the drawer border from the UI instead.
    if (drawerItem instanceof EwtComponent)
      ((EwtComponent)drawerItem).setBorderPainter(null);

    add(_content);

    // Initialize the button that will be in the drawer, put it there, and
    // listen to when it's clicked (so we can shut down)
    _button = new PushButton()
      {
        public BorderPainter getBorderPainter()
        {
          return NullPainter.getPainter();
        }

      };

    _button.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          close();
        }
      });
    _button.setFocusable(false);

    // Start in a closed state
    _state = _STATE_CLOSED;
  }

  public void open()
  {
    // close() takes the same locks in the same order, tree lock then this.
    synchronized (getTreeLock())
    {
      synchronized (this)
      {
        if (_state == _STATE_CLOSED)
        {
          // Get the artist ready
          _setUI();
          // Snap the original shot
          _fillBuffer();
          // Give a whole lot o' shake and... ANIMATE!
          if (_offscreen == null)
          {
            // If we have no offscreen capabilities, we can't animate
            // We have to be careful about synchronization since this
            // is the AWT Deadlock Special
            _state = _STATE_OPEN;
          }
          else
          {
            // Flip open the drawer
            _state = _STATE_OPENING;

            // Starting offsets: RIGHT begins at button width minus content width, for example 12 -
            // 100 = -88, so only a button-wide strip shows. LEFT and TOP begin at the full popup
            // extent and move toward 0.
            Dimension size = _content.getSize();
            Dimension buttonSize = _button.getSize();
            Dimension popupSize = getSize();

            // Setup the animation environment
            int  orientation = _parent.getOrientation();
            switch (orientation)
            {
            case Drawer.ORIENTATION_LEFT:
              _horizontal = true;
              _slidingPos = popupSize.width;
              break;

            case Drawer.ORIENTATION_TOP:
              _horizontal = false;
              _slidingPos = popupSize.height;
              break;

            case Drawer.ORIENTATION_BOTTOM:
              _horizontal = false;
              _slidingPos = buttonSize.height - size.height;
              break;

            case Drawer.ORIENTATION_RIGHT:
            default:
              _horizontal = true;
              _slidingPos = buttonSize.width - size.width;
              break;
            }

            // If we're going east or south we need to get bigger,
            // otherwise we're trying to get smaller
            if (   (orientation != Drawer.ORIENTATION_LEFT)
                && (orientation != Drawer.ORIENTATION_TOP))
              _multiplier = 1;            // Going east/south
            else                          // Going west/north
              _multiplier = -1;

            // This will make the TaskScheduler happy, will be used to
            // animate this popover in
            if (_slide == null)
              _slide = new Slide();

            _slide.start();
          }
        }
      }
    }

    // The animated path lays out in slideOnceMore when it finishes, so only the non-animated path
    // lays out here.
    if (_state == _STATE_OPEN)
      doLayout();     // We're using null layout, need to get this going
  }

  public void closeLater()
  {
    // Each call schedules a new task 200 later. Extra closes do nothing, because close() ignores
    // an already closed popup.
    _sTaskScheduler.schedule(new Task(){
        public void runTask(TaskEvent event)
        {
          close();
        }
      }, 200);
  }

  public void close()
  {
    synchronized (getTreeLock())
    {
      synchronized (this)
      {
        if (_state != _STATE_CLOSED)
        {
          // Cancel the animation if it's bouncing around
          if (_state == _STATE_OPENING)
            _slide.cancel();

          // Closed!
          _state = _STATE_CLOSED;

          // Take yourself out of the rotation
          _parent.popupClosed();
          // Flush befitting the animation
          if (_offscreen != null)
          {
            _offscreen.flush();
            _offscreen = null;
          }
        }
      }

      // With the state closed, layout parks the content off-screen.
      doLayout();
    }
    repaint();
  }

  // While opening, paint from the offscreen image
  public void paintInterior(Graphics g)
  {
    // Only the snapshot is painted while opening. isPaintPropagationRequired keeps the children
    // from painting over it.
    if (_state == _STATE_OPENING)
    {
      Image offscreen = _offscreen;
      if (offscreen != null)
      {
        // Compose the image
        if (_horizontal)
          g.drawImage(offscreen, _slidingPos, 0, this);
        else
          g.drawImage(offscreen, 0, _slidingPos, this);
      }
    }
  }

  // Lay it out

  public void doLayout()
  {
    int            state      = _state;
    Dimension      layoutSize = getSize();
    Dimension      prefSize   = getPreferredSize();
    int            width;
    int            height;
    int            orientation;

    // Calculate our actual width and height
    orientation = _parent.getOrientation();
    width       = layoutSize.width;
    height      = layoutSize.height;

    switch (_parent.getOrientation())
    {
    case Drawer.ORIENTATION_RIGHT:
    case Drawer.ORIENTATION_LEFT:
      // Only the sliding axis grows to the preferred size; the cross axis keeps the laid-out size.
      width = Math.max(layoutSize.width, prefSize.width);
      break;
    default:
      height = Math.max(layoutSize.height, prefSize.height);
      break;
    }

    // Most of the time, we know even if we need to be big, we need to
    // stay in the upper left
    int bounds_x = 0;
    int bounds_y = 0;

    if (state == _STATE_OPEN)
    {
      // Even if we're not sliding open, we might want to reposition this
      // if the user switched the popover location
      switch(orientation)
      {
      case Drawer.ORIENTATION_RIGHT:
        // RIGHT and BOTTOM anchor the far edge. Layout 80 and width 100 give x = -20, clipping the
        // near 20 pixels.
        bounds_x = layoutSize.width - width;
        break;
      case Drawer.ORIENTATION_BOTTOM:
        bounds_y = layoutSize.height - height;
        break;
      }

      // We're right where we should be, anchored upper-left or lower-right
      _content.setBounds(bounds_x, bounds_y, width, height);
    }
    else
    {
      // Stay off screen here and get all the rest of the paintings
      // from the offscreen image
      _content.setBounds(-width, 0, width, height);
    }
  }

  public Dimension getMinimumSize()
  {
    // The button placement and border for the current orientation are set up before measuring.
    _setUI();
    return _content.getMinimumSize();
  }

  public Dimension getPreferredSize()
  {
    _setUI();
    return _content.getPreferredSize();
  }

  public boolean isPaintPropagationRequired(int x, int y,
                                            int width, int height)
  {
    if (_state == _STATE_OPENING)
      return false;

    return super.isPaintPropagationRequired(x, y, width, height);
  }

  // Internal methods

  // A package-access method so that the animation can be triggered
  // by the TaskScheduler. Seems like the easiest way to handle
  // this stuff...
  boolean slideOnceMore(int countSoFar)
  {
    Dimension containerSize   = _content.getSize();
    Dimension popupSize       = getSize();

    int       limit           = 0;
    int       delta           = 0;

    // Speaking of easy... this is kinda nasty but it should be easy to
    // see that we're taking _SLIDE_OUT_TIME to get either the height or
    // width out to the edge of the 'parent'
    if (_horizontal)
    {
      limit       = popupSize.width - containerSize.width;
      // popupSize minus limit is the content extent, so the step is content extent * count /
      // _SLIDE_OUT_TIME. Content 100 wide with count 20 moves 10 pixels, and the whole width is
      // covered after 200 time units in total.
      delta       = ((popupSize.width - limit) * countSoFar)/_SLIDE_OUT_TIME;
    }
    else
    {
      limit       = popupSize.height - containerSize.height;
      delta       = ((popupSize.height - limit) * countSoFar)/_SLIDE_OUT_TIME;
    }

    // It's possible for delta to be calculated as 0 if the TaskScheduler
    // resolution is really low, or if countSoFar is low. We wouldn't want to
    // paint in that case, we'll round up to the least incremental unit and
    // paint just that if that's the case
    if (delta == 0)
      delta = 1;

    _slidingPos += _multiplier * delta;

    // If we're not going out
    if (_multiplier < 0)
      // We want to scoot in to 0
      limit = 0;

    // Going out, this continues while the position is below limit. Going in, with limit 0, it
    // continues while the position is above 0.
    if ((_slidingPos * _multiplier) < limit)
    {
      if (_horizontal)
        paintImmediate(_slidingPos, 0, containerSize.width,
                       containerSize.height);
      else
        paintImmediate(0, _slidingPos, containerSize.width,
                       containerSize.height);
      return true;
    }
    else
    {
      // Once the limit is reached, the state switches to open and the real content is laid out in
      // place of the snapshot.
      synchronized (getTreeLock())
      {
        synchronized (this)
        {
          if (_state == _STATE_OPENING)
          {
            _state = _STATE_OPEN;
            doLayout();
          }
        }
      }
      return false;
    }
  }


  private void _setUI()
  {
    DrawerUI  ui = _parent.getDrawerUI();

    // The parent determines how it handles laying out the button
    String    location = null;

    switch (_parent.getOrientation())
    {
    case Drawer.ORIENTATION_LEFT:
      location = BorderLayout.WEST;
      break;

    case Drawer.ORIENTATION_RIGHT:
    default:
      location = BorderLayout.EAST;
      break;

    case Drawer.ORIENTATION_TOP:
      location = BorderLayout.NORTH;
      break;

    case Drawer.ORIENTATION_BOTTOM:
      location = BorderLayout.SOUTH;
      break;
    }

    // Adding a component that is already a child moves it, so the button follows orientation
    // changes.
    _content.add(_button, location);


    //
    // Setup graphical elements from drawer UI
    //
    _button.setPainter(ui.getPopUpArrowPainter(_parent));
    _content.setBorderPainter(ui.getDrawerBorderPainter(_parent));
  }

  // Paints the content into an offscreen image used for the animation
  private void _fillBuffer()
  {
    EwtComponent container = _content;
    Dimension  size        = container.getSize();

    // createImage can return null, for example before the component is displayable; open() then
    // skips the animation.
    _offscreen = container.createImage(size.width, size.height);
    if (_offscreen != null)
    {
      Graphics g = _offscreen.getGraphics();

      g.setColor(container.getBackground());
      g.fillRect(0, 0, size.width, size.height);
      g.setClip(0, 0, size.width, size.height);
      g.setColor(container.getForeground());
      g.setFont(container.getFont());

      container.paint(g);
      g.dispose();
    }
  }

  /**
   * One shared scheduler serves every popup.
   */
  static TaskScheduler _sTaskScheduler = TaskScheduler.getDefaultTaskScheduler();

  // Animation task that slides the drawer open step by step
  private class Slide implements Task
  {
    public void runTask(TaskEvent e)
    {
      if (slideOnceMore(_count))
      {
        // The next step size follows the time actually elapsed since this run, plus 1 so it is
        // never 0.
        _count = 1 + (int)e.getTimeDelta();

        _sTaskScheduler.schedule(this, 1);
      }
    }

    public void start()
    {
      // we don't want to start at -1
      _count = 1;

      _sTaskScheduler.schedule(this, 1);
    }

    public void cancel()
    {
      _sTaskScheduler.cancel(this);
    }

    private int _count;
  }

  /**
   * Total slide duration, in the same units as the task's time delta.
   */
  private static final int _SLIDE_OUT_TIME = 200;

  // Possible states, since we animate, we transition between open and closed
  private static final int _STATE_CLOSED  = 0;
  private static final int _STATE_OPENING = 1;
  private static final int _STATE_OPEN    = 2;

  // Manage the animation, figuring out where we are and where we're going
  private transient int   _state;
  private transient Slide _slide;

  // Current offset of the sliding image
  private transient int        _slidingPos;
  /**
   * +1 for RIGHT and BOTTOM, -1 for LEFT and TOP.
   */
  private transient int        _multiplier;
  private transient boolean    _horizontal;

  // Image of us which we'll use to animate
  private transient Image        _offscreen;

  // Parent in the relation
  private Drawer           _parent;

  // Contents of the drawer
  private PushButton    _button;
  private EwtComponent  _content;
}
