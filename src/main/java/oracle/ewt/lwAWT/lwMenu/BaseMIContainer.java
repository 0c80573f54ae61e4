/*
 * Lays out menu items inside an inner content component and, once that content no longer fits,
 * swaps it for an ArrowBox that scrolls it through a ScrollableAdapter. Adds and removes on this
 * container are redirected to the content, whose container listener attaches the shared
 * DragRedispatcher to each child. itemSelectionChange keeps the single selected item and scrolls
 * it into view. While a menu is up, addMenuGrab installs a mouse grab, a key grab on the window's
 * focus owner and a window listener that dismisses the menu, and removeMenuGrab undoes all three.
 */
package oracle.ewt.lwAWT.lwMenu;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.scrolling.arrowBox.ArrowBox;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.WindowUtils;

public abstract class BaseMIContainer  extends LWComponent
               implements LWMenuItemContainer
{
  /**
   * The content is added through super.addImpl because this class's own addImpl forwards to the
   * content, which would otherwise be asked to add itself.
   */
  protected BaseMIContainer()
  {
    _content.setLayout(createContentLayout());
    _content.addContainerListener(new AddLsnr());
    setLayout(PreferredRowLayout.getInstance());
    super.addImpl(_content, null, 0);
  }

  public Container getContent()
  {
    return _content;
  }

  public Enumeration getEnumeration()
  {
    return new Enum();
  }

  public LWMenuInvoker getMenuInvoker()
  {
    return null;
  }

  public LWMenuItem getSelectedItem()
  {
    return _selectedItem;
  }

  /**
   * Deselecting any item clears the record without checking which item it was. When a different
   * item is selected, the old one is turned off, the field is cleared and the old item is
   * repainted at once, and only then is the new item recorded.
   */
  public void itemSelectionChange(LWMenuItem item,
                                  boolean selected)
  {
    if (!selected)
    {
      _selectedItem = null;
      return;
    }

    // Turn off the currently selected menuItem's selected state unless it's
    // the same as the one passed in, and do so before recording the new item.
    if (item != _selectedItem)
    {
      if (_selectedItem != null)
      {
        _selectedItem.setSelected(false, false);
        LWComponent oldSelected = _selectedItem;
        _selectedItem = null;
        oldSelected.paintImmediate();
      }

      _selectedItem = item;
    }

    if (item != null)
    {
      _makeItemVisible(item);
    }
  }

  /**
   * Scroll mode is entered once and never left. The first layout whose content does not fit
   * creates _adapter and _arrowBox, which are never reset to null. After that, layouts only reset
   * the scroll state.
   */
  public void doLayout()
  {
    if (_adapter != null)
    {
      //Remove transient affects of scrolling to keep virtual display positions
      // intact during layout
      _adapter.setCanvasOrigin(0,0);
      _arrowBox.setVisibleAmount(0);
      _arrowBox.setMaximum(0);
      _arrowBox.setValue(0);
    }
    else
    {
      // Scrolling is turned off, may need to scroll to fit on screen.
      Dimension prefSize = _content.getPreferredSize();
      Dimension mySize = getSize();
      ImmInsets insets = getBorderInsets();

      // A zero width or height means the container has not been sized yet, so that axis cannot
      // start scrolling. Example: content preferred 200 high, size 150 with insets 2 and 2 leaves
      // 146, so scrolling starts.
      if (((prefSize.width > (mySize.width - (insets.left + insets.right)))
           && mySize.width > 0)  // init handling
          || ((prefSize.height > (mySize.height - (insets.top + insets.bottom)))
           && mySize.height > 0)) // init handling
      {
        // Index 0 is the content, placed there by the constructor. It is handed to the
        // ScrollableAdapter, so it is detached from this container first.
        super.remove(0);
        setLayout(new BorderLayout());

        int orientation = getOrientation();

        _adapter = new ScrollableAdapter(_content, orientation == 1, orientation == 0);
        _arrowBox = new ArrowBox(_adapter, _getArrowBoxOrientation(orientation), 0);

        _arrowBox.setUnitIncrement(_DEFAULT_UNIT_INCREMENT);
        super.addImpl(_arrowBox, BorderLayout.CENTER, 0);
      }
    }

    super.doLayout();
  }

  /**
   * The preferred size is always the content's full preferred size plus border insets, whether or
   * not the ArrowBox is shown. A parent that grants it therefore needs no scrolling.
   */
  public Dimension preferredSize()
  {
    ImmInsets insets = getBorderInsets();
    Dimension contentDim = _content.getPreferredSize();
    Dimension dim = new Dimension(contentDim);

    dim.width  += insets.left + insets.right;
    dim.height += insets.top + insets.bottom;
    return dim;
  }

  public abstract int getOrientation();

  /**
   * Removal and insertion act on the content, so indexes here are content indexes, and the content
   * or ArrowBox cannot be removed this way.
   */
  public void remove(Component component)
  {
    getContent().remove(component);
  }

  public void remove(int index)
  {
    getContent().remove(index);
  }

  public void removeAll()
  {
    getContent().removeAll();
  }

  protected void addImpl(Component component, Object constraints, int index)
  {
    getContent().add(component, constraints, index);
  }



  /**
   * The mouse and key grabs are each created once until removeMenuGrab clears them. The key grab
   * attaches to whichever component owns focus in the window at this call.
   */
  protected void addMenuGrab()
  {
    _addMouseGrab();
    _addKeyGrab();
    _addWindowListener();
  }

  protected abstract LayoutManager createContentLayout();
  protected abstract void dismissMenu();

  /**
   * KeyGrab calls this for keys at the focus owner. The selected item gets the first chance, then
   * this container's own key handling, then the top-level mnemonics, and each stage runs only if
   * the event is still unconsumed. _processingKey is set for the duration so that a removeMenuGrab
   * made from inside defers detaching the key listener until key release.
   */
  protected void processGrabbedKeyEvent(KeyEvent event)
  {
    _processingKey = true;

    LWMenuItem item = getSelectedItem();

    if (item != null)
    {
      item.processMenuKeyEvent(event);
    }

    if (!event.isConsumed())
    {
      processKeyEvent(event);

      if (!event.isConsumed())
      {
        __handleMnemonic(event);
      }
    }

    _processingKey = false;
  }


  protected void processGrabbedMouseEvent(MouseEvent event)
  {
    // do nothing - subclasses responsibility to override.
  }

  protected void removeMenuGrab()
  {
    _removeMouseGrab();
    _removeKeyGrab();
    _removeWindowListener();
  }

  private int _getArrowBoxOrientation(int orientation)
  {
    return (orientation == 1)
          ? 0
          : 1;
  }

  // Do a stacking key grab.
  private void _addKeyGrab()
  {
    // A second call while a grab exists keeps the first one. If there is no focus owner, _keyGrab
    // stays null and the next call tries again.
    if (_keyGrab == null)
    {
      Window window = WindowUtils.getWindow(BaseMIContainer.this);
      Component focusComp = window.getFocusOwner();

      if (focusComp != null)
      {
        _keyGrab = new KeyGrab(focusComp);
      }
    }
  }

/**
 * Only KEY_PRESSED events with a nonzero key character are offered. Each direct LWMenuItem child
 * of the content gets the event in order until one consumes it, so with duplicate mnemonics the
 * earliest item wins, and submenu items are not searched.
 */
void __handleMnemonic(KeyEvent event)
{
  char mnemonic = event.getKeyChar();
  if ((event.getID() != KeyEvent.KEY_PRESSED) ||
      (mnemonic == '\0'))
  {
    return;
  }

  Container content = getContent();
  int count = content.getComponentCount();

  for (int i = 0; i < count; i++)
  {
    Component comp = content.getComponent(i);

    if (comp instanceof LWMenuItem)
    {
      LWMenuItem menuItem = (LWMenuItem)comp;

      menuItem.handleMnemonic(event);

      if (event.isConsumed())
      {
        return;
      }
    }
  }
}

  private void _addMouseGrab()
  {
    if (_mouseGrabProvider == null)
    {
      _mouseGrabProvider = TrackingUtils.getMouseGrabProvider(this);

      if (_mouseGrabProvider != null)
      {
        _mouseGrab = new MouseGrb(this);
        _mouseGrabProvider.addMouseGrab(_mouseGrab);
      }
    }
  }

  private void _addWindowListener()
  {
    _window = WindowUtils.getWindow(this);

    if (_window != null)
    {
      _windowTracker = new WindowL(this);
      _window.addWindowListener(_windowTracker);
    }
  }

  /**
   * Does nothing until scrolling is on. An orientation of 1 scrolls along x and any other value
   * along y, and an item partly hidden is brought to the nearest edge. Example: value 0, view port
   * 100 high, item at y 90 with height 20 ends at 110 > 100, so the value becomes 90+20-100 = 10
   * and the canvas origin moves to (0,-10).
   */
  private void _makeItemVisible(LWMenuItem item)
  {
    if (_arrowBox == null)
      return;

    int currValue = _arrowBox.getValue();
    Rectangle bounds = item.getBounds();
    Dimension contentSize = _content.getSize();
    Dimension viewPortSize = _adapter.getViewPortSize();
    int value = currValue;

    if (getOrientation() == 1)
    {
      if (getActualReadingDirection() == 1)
      {
        if (bounds.x < currValue)
        {
          value = bounds.x;
        }
        else if ((bounds.x + bounds.width) > (currValue + viewPortSize.width))
        {
          value = bounds.x + bounds.width - viewPortSize.width;
        }
      }
      else // RtoL
      {
        // Here the value counts from the right end, so the visible x range runs from contentWidth
        // - viewPortWidth - value up to contentWidth - value. Example: content 300, view port 100
        // and value 0 show 200..300; an item at x 150 gives value 300-(100+150) = 50, showing
        // 150..250.
        if (bounds.x < (contentSize.width - viewPortSize.width - currValue))
        {
          value = contentSize.width - (viewPortSize.width + bounds.x);
        }
        else if ((bounds.x + bounds.width) > (contentSize.width - currValue))
        {
          value = contentSize.width - (bounds.x + bounds.width);
        }
      }

      if (value != currValue)
      {
        _adapter.setCanvasOrigin(-value, 0);
        _arrowBox.setValue(value);
      }
    }
    else
    {
      if (bounds.y < currValue)
      {
        value = bounds.y;
      }
      else if ((bounds.y + bounds.height) > (currValue + viewPortSize.height))
      {
        value = bounds.y + bounds.height - viewPortSize.height;
      }

      if (value != currValue)
      {
        _adapter.setCanvasOrigin(0, -value);
        _arrowBox.setValue(value);
      }
    }
  }

  /**
   * When removal happens inside key processing, the listeners stay until the next key release.
   */
  private void _removeKeyGrab()
  {
    if (_keyGrab != null)
    {
      _keyGrab.remove(_processingKey);
      _keyGrab = null;
    }

  }

  private void _removeMouseGrab()
  {
    if (_mouseGrabProvider != null)
    {
      _mouseGrabProvider.removeMouseGrab(_mouseGrab);
      _mouseGrab = null;
      _mouseGrabProvider = null;
    }
  }

  private void _removeWindowListener()
  {
    if (_window != null)
    {
      _window.removeWindowListener(_windowTracker);
      _windowTracker = null;
      _window = null;
    }
  }

  private LWComponent      _content = new LWComponent();
  private ArrowBox         _arrowBox;
  private ScrollableAdapter _adapter;
  private LWMenuItem       _selectedItem;

  private MouseListener     _mouseGrab;
  private KeyGrab          _keyGrab;
  private WindowListener   _windowTracker;
  private MouseGrabProvider _mouseGrabProvider;
  private Window            _window;
  private boolean          _processingKey;

  private static final int _DEFAULT_UNIT_INCREMENT = 18;

  /**
   * Yields items depth-first, so each LWMenu is followed by its submenu's items before its next
   * sibling. _invokerStack holds the LWMenus whose submenus are being walked, innermost last.
   */
  private class Enum implements Enumeration
  {
    public Enum()
    {
      Container content = getContent();

      if (content.getComponentCount() > 0)
      {
        _current = content.getComponent(0);
      }
    }

    public boolean hasMoreElements()
    {
      if (_current == null)
        return false;

      return true;
    }

    public Object nextElement()
    {
      if (_current == null)
        throw new NoSuchElementException();

      Component result = _current;
      _current = _getNext(_current);
      return result;
    }

    private Component _getNext(Component result)
    {
      Component next = null;

      // Depth-first
      if (result instanceof LWMenu)
      {
        BaseMIContainer container = ((LWMenu) result).getSubMenu();

        if (container != null)
        {
          Container content = container.getContent();

          if (content.getComponentCount() > 0)
          {
            next = content.getComponent(0);

            if (next != null)
            {
              _pushInvoker(result);
            }
          }
        }
      }

      // With no child to descend into, the walk moves to the next sibling. At the end of a submenu
      // it pops back to the LWMenu that opened it, or stops at the end of this container's own
      // content. Example: content [A, M, B] with M's submenu [x, y]: after y, M is popped and B
      // comes next; a null pop also ends the walk.
      if (next == null)
      {
        Component invoker = result;

        while (invoker != null)
        {
          LWMenuItemContainer invokingContainer =
                    MenuUtils.getMenuItemContainer(invoker);
          Container content = invokingContainer.getContent();
          int index = _getIndex(invoker);

          if (index < (content.getComponentCount() - 1))
          {
            next = content.getComponent(index + 1);
            break;
          }
          else if (invokingContainer == BaseMIContainer.this)
          {
            // end of top-level container (subMenu iterated)
            break;
          }

          // end of current menu - check next level up
          invoker = _popInvoker();
        }
      }

      return next;
    }

    /**
     * Linear search by identity, which relies on comp being in its parent's component list.
     */
    private int _getIndex(Component comp)
    {
      int index = 0;
      Container parent = comp.getParent();

      while (parent.getComponent(index) != comp)
      {
        index++;
      }

      return index;
    }

    private Component _popInvoker()
    {
      Component pop = null;

      if (_invokerStack != null)
      {
        int size = _invokerStack.size();

        if (size > 0)
        {
          pop = (Component) _invokerStack.elementAt(size - 1);
          _invokerStack.removeElementAt(size - 1);
        }
      }

      return pop;
    }

    private void _pushInvoker(Component invoker)
    {
      if (_invokerStack == null)
      {
        _invokerStack = new Vector(4);
      }

      _invokerStack.addElement(invoker);
    }

    private Component _current;
    private Vector    _invokerStack;
  }

/* These listeners are to let individual MenuItem's see MouseDrag events
 * and therefore be continually aware of the cursor's current location.
 * So-called "dragover" conduct.
 */
  private static class AddLsnr implements ContainerListener
  {
    /**
     * Every child added to the content gets the one shared DragRedispatcher as mouse and motion
     * listener and loses it on removal, so items across all menus feed one drag state.
     */
    public void componentAdded(ContainerEvent ev)
    {
      Component comp = ev.getChild();

      comp.addMouseListener(DragRedispatcher.getInstance());
      comp.addMouseMotionListener(DragRedispatcher.getInstance());
    }

    public void componentRemoved(ContainerEvent ev)
    {
      Component comp;

      comp = ev.getChild();
      comp.removeMouseListener(DragRedispatcher.getInstance());
      comp.removeMouseMotionListener(DragRedispatcher.getInstance());
    }

  }

  // Mouse grab that forwards unconsumed press and release events to the container.
  private static class MouseGrb extends MouseAdapter
  {
    public void mousePressed(MouseEvent event)
    {
      if (!event.isConsumed())
      {
        container.processGrabbedMouseEvent(event);
      }
    }

    public void mouseReleased(MouseEvent event)
    {
      if (!event.isConsumed())
      {
        container.processGrabbedMouseEvent(event);
      }
    }

    MouseGrb(BaseMIContainer cont)
    {
      super();
      container = cont;
    }

    private BaseMIContainer container;
  }

  // removes menu when window is iconified, closed or deactivated
  private static class WindowL extends WindowAdapter
  {
    public void windowIconified(WindowEvent event)
    {
      container.dismissMenu();
    }

    public void windowClosing(WindowEvent event)
    {
      container.dismissMenu();
    }

    public void windowDeactivated(WindowEvent event)
    {
      container.dismissMenu();
    }

    WindowL(BaseMIContainer cont)
    {
      super();
      container = cont;
    }

    private BaseMIContainer container;
  }

  /**
   * Listens on the component that had focus when the menu opened, forwarding its keys to the menu
   * and consuming them. It freezes that component's repaints until the listeners come off, and any
   * focus change ends the grab at once.
   */
  private class KeyGrab implements KeyListener, FocusListener
  {
    public KeyGrab(Component focusComp)
    {
      super();

      _focusComp = focusComp;
      _focusComp.addFocusListener(this);
      _focusComp.addKeyListener(this);

      //
      // Freeze repaints on the component if it's an LWComponent
      //
      if (_focusComp instanceof LWComponent)
      {
        ((LWComponent)_focusComp).freezeRepaints();
      }
    }

    // if 'defer' is true then listeners will be removed after key processing cycle
    public void remove(boolean defer)
    {
      if (defer)
      {
        // The listeners stay until keyReleased, so the release of the key being processed is still
        // caught and consumed here.
        _removeOnRelease = true;
      }
      else
      {
        _removeListeners();
      }
    }

    //
    // KeyListener implementation
    //
    public void keyTyped(KeyEvent event)
    {
      _processGrabbedKeyEvent(event);
    }

    public void keyPressed(KeyEvent event)
    {
      _processGrabbedKeyEvent(event);
    }

    public void keyReleased(KeyEvent event)
    {
      if (_removeOnRelease)
      {
        _removeListeners();
      }

      _processGrabbedKeyEvent(event);
    }

    //
    // FocusListener implementation
    //
    public void focusLost(FocusEvent event)
    {
      remove(false);
    }

    public void focusGained(FocusEvent event)
    {
      remove(false);
    }

    /**
     * Before a deferred removal, events go to the menu and are consumed. After it, they are no
     * longer forwarded but are still consumed, except Alt-modified keys other than Alt itself,
     * which are left unconsumed.
     */
    private void _processGrabbedKeyEvent(KeyEvent event)
    {
      if (! _removeOnRelease)
      {
        processGrabbedKeyEvent(event);
      }
      else if (   event.getModifiers() == KeyEvent.ALT_MASK
               && event.getKeyCode()   != KeyEvent.VK_ALT)
      {
        return;
      }

      event.consume();
    }

    /**
     * Clearing _focusComp first makes any later call a no-op, so deferred and immediate removal
     * never unfreeze repaints twice.
     */
    private void _removeListeners()
    {
      Component focusComp = _focusComp;

      if (focusComp != null)
      {
        _focusComp = null;
        focusComp.removeKeyListener(this);
        focusComp.removeFocusListener(this);

        if (focusComp instanceof LWComponent)
        {
          // remove the 'freezeRepaints' call made in constructor
          ((LWComponent)focusComp).unfreezeRepaints();
        }
      }

    }

    private Component _focusComp;
    private boolean   _removeOnRelease;
  }

}
