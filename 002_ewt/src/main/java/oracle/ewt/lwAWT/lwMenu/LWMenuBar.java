package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.peer.LightweightPeer;

import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.FocusRoot;
import oracle.ewt.lwAWT.KeyProcessor;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.util.ComponentUtils;
import oracle.ewt.util.WindowUtils;

//A lightweight version of the AWT MenuBar class.
/**
 * LWMenuBar lightweight implementation of MenuBar.  LWMenuBar is clear and
 * transparent and appears as a row of one or more LWMenu items to which
 * their children are attached.
 * <blockquote><pre>
 * <table>
 *   <tr>
 *    <th ALIGN=left NOSAVE  BGCOLOR="#CCCCFF">See Also:</th>
 *   </tr>
 *
 *   <tr>
 *     <td NOSAVE>
 *           <a name="INITIALIZATION"></a>
 *           <a href="oracle.ewt.lwAWT.lwMenu.LWMenu.html">LWMenu</a></TD>
 *   </tr>
 * </table>
 * </pre></blockquote>
 *
 * @see LWMenu
 * @see MenuUtils
 */
public class LWMenuBar extends BaseMIContainer
{
  /**
   * Constructor for LWMenuBar which just calls super().
   */
  public LWMenuBar()
  {
    super();
  }

  // Adds a key filter to watch for accelerators, mnemonics
  // and alt keys used to select a menu.
  public void addNotify()
  {
    super.addNotify();
    _addKeyFilter();    // Add post key filter
  }

  /**
   * Creates the <code>AccessibleContext</code> associated with <code>LWMenuBar</code>.
   *
   * @see AccessibleContext
   * @see javax.accessibility.Accessible
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  /**
   * Creates the default layout manager for the menu bar.  This method creates a
   * {@link PreferredRowLayout}.
   */
  protected LayoutManager createContentLayout()
  {
    return PreferredRowLayout.getInstance();
  }

  // Dismisses this menu hierarchy by deselecting the selected item
  protected void dismissMenu()
  {
    LWMenuItem activeItem = getSelectedItem();
    if (activeItem != null)
      activeItem.setSelected(false);
  }

  /**
   * Maximum height equals the preferred height while maximum width
   * depends on the layout.
   */
  public Dimension getMaximumSize()
  {
    Dimension pref = getPreferredSize();
    Dimension max = super.getMaximumSize();

    // Height is pinned to the preferred height. For example, a preferred height of 22 gives a
    // maximum height of 22 whatever super allows, and the width stays as super returned it.
    max.height = pref.height;
    return max;
  }

  /**
   * Minimum width is at most 100.
   */
  public Dimension getMinimumSize()
  {
    Dimension min = super.getMinimumSize();

    // For example, a super minimum width of 250 becomes 100, while 60 stays 60.
    if (min.width > _MINIMUM_WIDTH)
      min.width = _MINIMUM_WIDTH;
    return min;
  }

  /**
   * Gets the menu bar's orientation.  Menu bars are always horizontal.
   *
   * @return the menu bar orientation
   */
  public int getOrientation()
  {
    return 1;
  }

  /**
   * Gets the name of the M.V.C. UI delegate for this component.
   * @return String containing the UIClassID
   */
  public Object getUIClassID()
  {
    return "MenuBarUI";
  }

  /**
   * Reports a menu item selection change for the container.  The menu grab
   * is added when an item becomes selected and removed when none is.
   * @param  item the source of the selection change.
   * @param  selected  true, if the item is selected
   */
  public void itemSelectionChange(LWMenuItem item, boolean selected)
  {
    LWMenuItem oldItem = getSelectedItem();
    super.itemSelectionChange(item, selected);
    LWMenuItem newItem = getSelectedItem();

    // The grab is added only on the change from no selection to one and removed only on the
    // reverse; moving between items keeps it. The old item must be read before super updates the
    // selection.
    if ((oldItem == null) && (newItem != null))
      addMenuGrab();
    else if ((oldItem != null) && (newItem == null))
      removeMenuGrab();

  }

  /**
   * Performs a post-process on the given event to determine if the menu
   * bar has an associated menu item.
   * <p>
   * Currently, the order of the checks is as follows:
   * <ol>
   * <li>The accelerator.
   * <li>The mnemonic.
   * <li>The alt key.
   * </ol>
   * </p>
   *
   * @param event the event to check.
   */
  protected void postProcessMenuBarKey(KeyEvent event)
  {
    // Accelerators take priority over mnemonics, and the Alt check runs only on events neither of
    // them consumed. A consumed accelerator starts consuming the rest of its key sequence;
    // _handleMnemonic does that itself.
    _handleAccelerator(event);

    if (event.isConsumed())
    {
      _consumeKeySequence(event);
      return;
    }

    _handleMnemonic(event);
    if (event.isConsumed())
      return;

    _handleAltKey(event);
  }

  /**
   * While the rest of a handled key sequence is being consumed, every key
   * event other than a key press is consumed, up to and including the next
   * key release.  A key press ends the consuming and is processed normally.
   * @param event the event to be processed.
   */
  protected void processGrabbedKeyEvent(KeyEvent event)
  {
    // After a consumed accelerator or mnemonic press, typed and release events are swallowed so
    // the rest of that keystroke does not act elsewhere. Example: press consumed, typed consumed,
    // release consumed and flag cleared. A press arriving first also clears the flag and is
    // processed normally.
    if (_consumeKeys)
    {
      int id = event.getID();
      if (id != KeyEvent.KEY_PRESSED)
      {
        if (id == KeyEvent.KEY_RELEASED)
          _consumeKeys = false;

        event.consume();
        return;
      }
      _consumeKeys = false;
    }

    super.processGrabbedKeyEvent(event);
  }

  /**
   * Handles mouse events while the menu bar holds the menu grab.
   * <ol>
   *  <li>MOUSE_PRESSED: outside the selected item's hierarchy, this deselects the item.
   *  <li>MOUSE_RELEASED: over no component, over the menu bar itself or over a
   *  component outside this menu bar's hierarchy, this deselects the item.
   * </ol>
   * @param event the event to be processed.
   */
  protected void processGrabbedMouseEvent(MouseEvent event)
  {
    int id = event.getID();

    if (id == MouseEvent.MOUSE_PRESSED)
    {
      Component c = (Component)event.getSource();
      LWMenuItem activeItem = getSelectedItem();
      if (!MenuUtils.isMenuDescendent(c, activeItem))
        activeItem.setSelected(false);
    }
    else if (id == MouseEvent.MOUSE_RELEASED)
    {
      Component c = (Component)event.getSource();
      // Only a source with a peer is checked, and the release point is resolved in the source's
      // coordinates. Releasing over another item of this bar keeps the selection; releasing over
      // the bar itself dismisses it.
      if (c.getPeer() != null)
      {
        // Find the component the release occurred over
        Component target = ComponentUtils.getTargetComponentOutside(
                                          c, new Point(event.getX(), event.getY()));

        if ((target == null) || (target == this) ||
            (MenuUtils.getRootMenuItemContainer(target) != this))
        {
          getSelectedItem().setSelected(false);
        }
      }
    }
  }

  /**
   * Deselects the selected item and removes the key filter.
   */
  public void removeNotify()
  {
    super.removeNotify();
    // The selection is cleared after super.removeNotify, and the filter is removed so the
    // processor keeps no listener for this bar.
    LWMenuItem activeItem = getSelectedItem();
    if (activeItem != null)
      activeItem.setSelected(false);

    _removeKeyFilter();
  }

  // balanced by _removeKeyFilter
  private void _addKeyFilter()
  {
    _keyProcessor = _getKeyProcessor();
    if (_keyProcessor != null)
    {
      // Registered as a post listener, so the filter sees keys after the other listeners. Without
      // a KeyProcessor ancestor no accelerator, mnemonic or Alt handling is installed.
      _acceleratorFilter = new AccelFilter(this);

      // Listen after the key has been processed by the other listeners.
      _keyProcessor.addPostKeyListener(_acceleratorFilter);
    }
  }

  // Consumes the rest of the key sequence started by the given event.
  private void _consumeKeySequence(KeyEvent event)
  {
    // Only consume the key if the event's component owns the focus
    // of its window.
    Component c = event.getComponent();
    Window activeWindow = WindowUtils.getWindow(c);
    if (activeWindow != null)
    {
      Component focusOwner = activeWindow.getFocusOwner();
      // KeyConsumer is created only when the event's component owns focus in its window; the flag
      // for consuming grabbed keys is set either way.
      if (focusOwner == c)
      {
        new KeyConsumer(event);
      }
    }

    // Consume the remaining grabbed key events.
    _consumeKeys = true;
  }

  private KeyProcessor _getKeyProcessor()
  {
    // Find the farthest key processor ancestor, stopping at a
    // lightweight focus root
    KeyProcessor p = null;
    Container c = getParent();
    // The last KeyProcessor found is the farthest one. The focus-root test comes after the
    // KeyProcessor test, so a lightweight focus root that is itself a KeyProcessor is still used.
    while (c != null)
    {
      // these will become farther and farther ancestors
      if (c instanceof KeyProcessor)
        p = (KeyProcessor)c;

      if ((c instanceof FocusRoot) && (c.getPeer() instanceof LightweightPeer))
        break;

      c = c.getParent();
    }
    return p;
  }

  private void _handleAccelerator(KeyEvent event)
  {
    if (event.getID() != KeyEvent.KEY_PRESSED)
      return;

    Container container = getContent();
    int count = container.getComponentCount();
    // Items are offered the event in content order, and the first one to consume it ends the loop.
    // Only key presses are checked.
    for (int i = 0; i < count; i++)
    {
      Component comp = container.getComponent(i);
      if (comp instanceof LWMenuItem)
      {
        LWMenuItem mniComp = (LWMenuItem)comp;
        mniComp.handleAccelerator(event);
        if (event.isConsumed())
          return;
      }
    }
    return;
  }

  private void _handleAltKey(KeyEvent event)
  {
    if (event.isConsumed())
      return;

    // Only the alt key pressed alone selects the first menu
    if (event.getKeyCode() == KeyEvent.VK_ALT &&
        (event.getModifiers() & ~KeyEvent.ALT_MASK) == 0)
    {
      int id = event.getID();
      if (id == KeyEvent.KEY_PRESSED)
      {
        _altPressed = true;
        event.consume();
        return;
      }
      else if (id == KeyEvent.KEY_RELEASED)
      {
        // Alt release selects the first menu only if the press set the flag and no other key event
        // reached this method in between. For example, Alt, then an unhandled X, then the Alt
        // release selects nothing, because X cleared the flag.
        if (_altPressed)
        {
          LWMenuItem nextItem = MenuUtils.getNextItem(this, null);
          if (nextItem != null)
          {
            nextItem.setSelected(true);
          }
        }

        _altPressed = false;
        event.consume();
      }
    }
    else
    {
      _altPressed = false;
    }
  }

  private void _handleMnemonic(KeyEvent event)
  {
    if (event.getID() != KeyEvent.KEY_PRESSED)
      return;

    // Only key presses with the mnemonic modifier and a defined key code
    // are handled.
    if (!LWComponent.hasMnemonicModifier(event) || event.getKeyCode() == KeyEvent.VK_UNDEFINED)
      return;

    Container container = getContent();
    int count = container.getComponentCount();
    for (int i = 0; i < count; i++)
    {
      Component comp = container.getComponent(i);
      if (comp instanceof LWMenuItem)
      {
        LWMenuItem mniComp = (LWMenuItem)comp;
        mniComp.handleMnemonic(event);
        if (event.isConsumed())
        {
          _consumeKeySequence(event);
          return;
        }
      }
    }
    return;
  }

  private void _removeKeyFilter()
  {
    if (_keyProcessor != null)
    {
      _keyProcessor.removePostKeyListener(_acceleratorFilter);
      // Both fields are cleared, so a second call, or a call without a prior add, does nothing.
      _keyProcessor = null;
      _acceleratorFilter = null;
    }
  }

  private KeyListener _acceleratorFilter;
  private KeyProcessor _keyProcessor;
  private boolean _altPressed;
  private boolean _consumeKeys;

  private static final int _MINIMUM_WIDTH = 100;
}
