package oracle.ewt.toolBar;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.graphics.ImageSet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ToolBarUI;
import oracle.ewt.util.ImmInsets;

/**
 * An item of a ToolBar: a light-weight component painted by the tool bar's button border painter
 * around its content painter, in the tool bar's paint context. A click on an item that takes
 * actions (isActionItem) arms it while pressed and, released over it, performs its action and
 * tells the item's and the tool bar's ToolBarActionListeners.
 */
public abstract class ToolBarItem extends Component
{
  protected ToolBarItem()
  {
    enableEvents(AWTEvent.MOUSE_EVENT_MASK);
  }

  public ToolBar getToolBar()
  {
    Component parent = getParent();

    return (parent instanceof ToolBar) ? (ToolBar)parent : null;
  }

  /**
   * The data the content painter shows: the images under IMAGESET_KEY.
   */
  public Object getPaintData(Object key)
  {
    if (key == PaintContext.IMAGESET_KEY)
      return _imageSet;

    return null;
  }

  public synchronized void addToolBarActionListener(ToolBarActionListener listener)
  {
    if (_listeners == null)
      _listeners = new Vector();

    _listeners.addElement(listener);
  }

  public synchronized void removeToolBarActionListener(ToolBarActionListener listener)
  {
    if (_listeners != null)
      _listeners.removeElement(listener);
  }

  public Dimension getPreferredSize()
  {
    PaintContext context = getPaintContext();
    Painter content = getPainter();
    Dimension size = (content != null) ? content.getPreferredSize(context) : new Dimension();
    ImmInsets insets = _getBorderInsets(context);

    return new Dimension(size.width + insets.left + insets.right,
                         size.height + insets.top + insets.bottom);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void paint(Graphics g)
  {
    PaintContext context = getPaintContext();
    Dimension size = getSize();
    BorderPainter border = getBorderPainter();
    Painter content = getPainter();

    if (border != null)
      border.paint(context, g, 0, 0, size.width, size.height);

    if (content != null)
    {
      ImmInsets insets = _getBorderInsets(context);
      content.paint(context, g, insets.left, insets.top,
                    size.width - insets.left - insets.right,
                    size.height - insets.top - insets.bottom);
    }
  }

  /**
   * The tool bar's context with the item's data and state.
   */
  public PaintContext getPaintContext()
  {
    if (_context == null)
      _context = new ItemContext();

    return _context;
  }

  /**
   * The paint state: 1 disabled, 2 armed (pressed with the mouse over), 8 set, 0x10 mouse over.
   */
  protected int getPaintState()
  {
    int state = 0;
    ToolBar bar = getToolBar();

    if (!isEnabled() || ((bar != null) && !bar.isEnabled()))
      state |= PaintContext.DISABLED_OPTION;
    else
    {
      if (_pressed && _mouseOver)
        state |= PaintContext.ARMED_OPTION;
      if (_mouseOver)
        state |= PaintContext.MOUSEOVER_OPTION;
    }

    if (isSet())
      state |= PaintContext.SET_OPTION;

    return state;
  }

  /**
   * True if the item is shown as set, as a checked ToolBarCheck is.
   */
  protected boolean isSet()
  {
    return false;
  }

  /**
   * True if clicking the item performs an action.
   */
  protected boolean isActionItem()
  {
    return true;
  }

  /**
   * Done when the item is clicked, before the listeners are told.
   */
  protected void performAction()
  {
  }

  protected BorderPainter getBorderPainter()
  {
    ToolBar bar = getToolBar();

    return (bar != null) ? bar.getButtonBorderPainter() : null;
  }

  /**
   * The tool bar UI's content painter for this item.
   */
  protected Painter getPainter()
  {
    ToolBar bar = getToolBar();
    Object ui = (bar != null) ? bar.getUI() : null;

    return (ui instanceof ToolBarUI) ? ((ToolBarUI)ui).getButtonContentPainter(bar, this) : null;
  }

  protected void setImageSet(ImageSet imageSet)
  {
    _imageSet = imageSet;
    _changed();
  }

  protected void processMouseEvent(MouseEvent e)
  {
    if (isActionItem() && isEnabled() && ((getToolBar() == null) || getToolBar().isEnabled()))
    {
      switch (e.getID())
      {
        case MouseEvent.MOUSE_ENTERED:
          _mouseOver = true;
          repaint();
          break;
        case MouseEvent.MOUSE_EXITED:
          _mouseOver = false;
          repaint();
          break;
        case MouseEvent.MOUSE_PRESSED:
          if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
          {
            _pressed = true;
            _mouseOver = contains(e.getX(), e.getY());
            repaint();
          }
          break;
        case MouseEvent.MOUSE_RELEASED:
          if (_pressed)
          {
            _pressed = false;
            repaint();
            if (contains(e.getX(), e.getY()))
              fireAction();
          }
          break;
      }
    }

    super.processMouseEvent(e);
  }

  /**
   * Performs the action, then tells the item's listeners and the tool bar's.
   */
  protected void fireAction()
  {
    performAction();

    ToolBarEvent event = new ToolBarEvent(this, ToolBarEvent.TOOLBAR_ITEM_ACTION);
    Vector listeners;

    synchronized (this)
    {
      listeners = (_listeners == null) ? null : (Vector)_listeners.clone();
    }

    if (listeners != null)
    {
      for (int i = 0; i < listeners.size(); i++)
        ((ToolBarActionListener)listeners.elementAt(i)).toolBarItemActionPerformed(event);
    }

    ToolBar bar = getToolBar();

    if (bar != null)
      bar.__itemActionPerformed(event);
  }

  private ImmInsets _getBorderInsets(PaintContext context)
  {
    BorderPainter border = getBorderPainter();
    ImmInsets insets = (border != null) ? border.getInsets(context) : null;

    return (insets != null) ? insets : ImmInsets.getEmptyInsets();
  }

  private void _changed()
  {
    invalidate();
    repaint();
  }

  private class ItemContext extends PaintContextProxy
  {
    public Object getPaintData(Object key)
    {
      Object data = ToolBarItem.this.getPaintData(key);

      return (data != null) ? data : super.getPaintData(key);
    }

    public int getPaintState()
    {
      return (super.getPaintState() & ~(PaintContext.FOCUSED_OPTION)) |
             ToolBarItem.this.getPaintState();
    }

    protected PaintContext getPaintContext()
    {
      Component c = getToolBar();

      if (c == null)
        c = getParent();

      return (c instanceof LWComponent) ? ((LWComponent)c).getPaintContext() : null;
    }
  }

  private ImageSet  _imageSet;
  private Vector    _listeners;
  private boolean   _pressed;
  private boolean   _mouseOver;
  private transient PaintContext _context;
}
