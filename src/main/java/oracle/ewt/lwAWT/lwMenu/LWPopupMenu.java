package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Locale;

import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.MenuItemUI;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.util.ComponentUtils;

/**
 * A light-weight popup menu: the submenu of an LWMenu, or a menu popped up
 * over any light-weight component.  Its items are stacked, their columns
 * (state, image, label, accelerator, submenu arrow) lined up.  The arrow
 * keys move the selection, Enter activates the selected item and Escape
 * pops a menu that no other menu invoked down.
 */
public class LWPopupMenu extends BaseMIContainer
{
  public LWPopupMenu()
  {
    super();
  }

  public Object getUIClassID()
  {
    return "PopupMenuUI";
  }

  /**
   * Items are stacked.
   */
  public int getOrientation()
  {
    return 0;
  }

  /**
   * Returns the invoker of the menu popped up last: the LWMenu whose
   * submenu this is, or the invoking component.
   */
  public LWMenuInvoker getMenuInvoker()
  {
    return _invoker;
  }

  public void addPopupMenuListener(LWPopupMenuListener listener)
  {
    if (_listeners == null)
      _listeners = new ListenerManager();

    _listeners.addListener(listener);
  }

  public void removePopupMenuListener(LWPopupMenuListener listener)
  {
    if (_listeners != null)
      _listeners.removeListener(listener);
  }

  public boolean isPoppedUp()
  {
    return _poppedUp && (getParent() != null);
  }

  /**
   * Pops the menu up with its corner at x, y of the invoker.
   */
  public void popup(Component invoker, int x, int y)
  {
    popup(invoker, new Rectangle(x, y, 0, 0), _POINT_JUSTIFICATIONS);
  }

  /**
   * Pops the menu up next to the whole invoker (or to
   * <code>overBounds</code> of it, if not null), trying the justifications
   * of PopupUtils in the order given until one fits.
   */
  public void popup(Component invoker, int[] justifications,
                    Rectangle overBounds)
  {
    if (overBounds == null)
    {
      Dimension size = invoker.getSize();
      overBounds = new Rectangle(0, 0, size.width, size.height);
    }

    popup(invoker, overBounds, justifications);
  }

  /**
   * Pops the menu up next to <code>overBounds</code> (in the invoker's
   * coordinates), trying the justifications of PopupUtils in the order
   * given until one fits; the first one is used, made shorter and scrolled,
   * when none fits.
   */
  public void popup(Component invoker, Rectangle overBounds,
                    int[] justifications)
  {
    if (isPoppedUp())
      popdown();

    _invoker = (invoker instanceof LWMenuInvoker)
                 ? (LWMenuInvoker)invoker
                 : new ComponentInvoker(this, invoker);

    _fireEvent(LWPopupMenuEvent.MENU_POPPING_UP);

    // Out of any container until it is shown, the menu sizes its items with
    // the font of its invoker, unless a font was set on it.
    if (!isFontSet() || _invokerFont)
    {
      setFont(invoker.getFont());
      _invokerFont = true;
    }

    LWComponent relativeTo = (LWComponent)invoker;
    Dimension size = getPreferredSize();
    Object owner = null;

    for (int i = 0; (owner == null) && (i < justifications.length); i++)
    {
      owner = PopupUtils.displayPopupRelativeTo(relativeTo, this,
                                                overBounds, size,
                                                justifications[i]);
    }

    // Too long to fit: shorter and shorter, down to one item, it scrolls.
    if ((owner == null) && (justifications.length > 0))
    {
      int minimum = getMinimumSize().height;
      int step = Math.max(1, (size.height - minimum) / 8);

      for (int height = size.height - step;
           (owner == null) && (height >= minimum); height -= step)
      {
        owner = PopupUtils.displayPopupRelativeTo(
                   relativeTo, this, overBounds,
                   new Dimension(size.width, height), justifications[0]);
      }
    }

    if (owner == null)
      return;

    _poppedUp = true;

    // Only a menu no other menu invoked grabs the mouse and keys; the keys
    // of a submenu reach it through the menus above it.
    if (!(_invoker instanceof LWMenu))
    {
      addMenuGrab();
      _grabbed = true;
    }

    _fireEvent(LWPopupMenuEvent.MENU_POPPED_UP);
  }

  /**
   * Takes the menu out of view, deselecting its selected item (which pops
   * the submenus it shows down).
   */
  public void popdown()
  {
    if (!_poppedUp)
      return;

    _poppedUp = false;

    if (_grabbed)
    {
      removeMenuGrab();
      _grabbed = false;
    }

    LWMenuItem selected = getSelectedItem();

    if (selected != null)
      selected.setSelected(false);

    PopupUtils.hidePopup(this);
    _fireEvent(LWPopupMenuEvent.MENU_POPPED_DOWN);
  }

  /**
   * Offers the key to the items, and to the items of their submenus, as an
   * accelerator.
   */
  public void handleAccelerator(KeyEvent event)
  {
    Container content = getContent();
    int count = content.getComponentCount();

    for (int i = 0; (i < count) && !event.isConsumed(); i++)
    {
      Component comp = content.getComponent(i);

      if (comp instanceof LWMenuItem)
        ((LWMenuItem)comp).handleAccelerator(event);
    }
  }

  /**
   * Handles a key passed down the menu hierarchy: the selected item sees it
   * first, then this menu, then the mnemonics of the items.
   */
  public void processMenuKeyEvent(KeyEvent event)
  {
    processGrabbedKeyEvent(event);
  }

  protected void updateLocale(Locale newLocale, Locale oldLocale)
  {
    super.updateLocale(newLocale, oldLocale);
  }

  protected LayoutManager createContentLayout()
  {
    return new ItemLayout();
  }

  /**
   * Dismisses the whole menu hierarchy this menu belongs to.
   */
  protected void dismissMenu()
  {
    if (_invoker != null)
      _invoker.dismissMenu();
    else
      popdown();
  }

  protected void processKeyEvent(KeyEvent event)
  {
    super.processKeyEvent(event);

    if (event.isConsumed() || (event.getID() != KeyEvent.KEY_PRESSED))
      return;

    LWMenuItem item = null;

    switch (event.getKeyCode())
    {
      case KeyEvent.VK_DOWN:
        item = MenuUtils.getNextItem(this, getSelectedItem());
        break;

      case KeyEvent.VK_UP:
        item = MenuUtils.getPreviousItem(this, getSelectedItem());
        break;

      case KeyEvent.VK_ESCAPE:
        // A submenu is hidden by the menu that shows it.
        if (_invoker instanceof LWMenu)
          return;

        popdown();
        event.consume();
        return;

      default:
        return;
    }

    if (item != null)
      item.setSelected(true);

    event.consume();
  }

  /**
   * A press outside the menu hierarchy, or a release outside it and off
   * the invoker, dismisses the menu.
   */
  protected void processGrabbedMouseEvent(MouseEvent event)
  {
    int id = event.getID();
    Component source = (Component)event.getSource();

    if (id == MouseEvent.MOUSE_PRESSED)
    {
      if (!MenuUtils.isMenuDescendent(source, this))
        dismissMenu();
    }
    else if (id == MouseEvent.MOUSE_RELEASED)
    {
      if (!source.isDisplayable())
        return;

      Component target = ComponentUtils.getTargetComponentOutside(
                           source, new Point(event.getX(), event.getY()));
      Component invoker = (_invoker != null)
                            ? _invoker.getInvokerComponent() : null;

      if ((target == null) ||
          ((target != invoker) &&
           (MenuUtils.getRootMenuItemContainer(target) != this)))
      {
        dismissMenu();
      }
    }
  }

  private void _fireEvent(int id)
  {
    if (_listeners == null)
      return;

    Enumeration e = _listeners.getListeners();

    if (e == null)
      return;

    LWPopupMenuEvent event = new LWPopupMenuEvent(this, id, _invoker);

    while (e.hasMoreElements())
    {
      LWPopupMenuListener listener = (LWPopupMenuListener)e.nextElement();

      switch (id)
      {
        case LWPopupMenuEvent.MENU_POPPING_UP:
          listener.menuPoppingUp(event);
          break;

        case LWPopupMenuEvent.MENU_POPPED_UP:
          listener.menuPoppedUp(event);
          break;

        case LWPopupMenuEvent.MENU_POPPED_DOWN:
          listener.menuPoppedDown(event);
          break;
      }
    }
  }

  /**
   * The invoker of a menu popped up over a component that is no menu:
   * dismissing pops the menu down.
   */
  private static class ComponentInvoker implements LWMenuInvoker
  {
    ComponentInvoker(LWPopupMenu menu, Component invoker)
    {
      _menu = menu;
      _comp = invoker;
    }

    public void cancelDismissal()
    {
    }

    public void dismissMenu()
    {
      _menu.popdown();
    }

    public Component getInvokerComponent()
    {
      return _comp;
    }

    private LWPopupMenu _menu;
    private Component _comp;
  }

  /**
   * Stacks the visible items at the width of the widest.  The columns of
   * the menu items are made as wide as the widest of each column, so the
   * labels and accelerators of all the items line up.
   */
  private static class ItemLayout implements LayoutManager
  {
    public void addLayoutComponent(String name, Component comp)
    {
    }

    public void removeLayoutComponent(Component comp)
    {
    }

    public Dimension preferredLayoutSize(Container parent)
    {
      _alignColumns(parent);

      Insets insets = parent.getInsets();
      int width = 0;
      int height = 0;
      int count = parent.getComponentCount();

      for (int i = 0; i < count; i++)
      {
        Component child = parent.getComponent(i);

        if (child.isVisible())
        {
          Dimension size = child.getPreferredSize();
          width = Math.max(width, size.width);
          height += size.height;
        }
      }

      return new Dimension(width + insets.left + insets.right,
                           height + insets.top + insets.bottom);
    }

    /**
     * As wide as the widest item, as high as the highest.
     */
    public Dimension minimumLayoutSize(Container parent)
    {
      Dimension size = preferredLayoutSize(parent);
      int height = 0;
      int count = parent.getComponentCount();

      for (int i = 0; i < count; i++)
      {
        Component child = parent.getComponent(i);

        if (child.isVisible())
          height = Math.max(height, child.getPreferredSize().height);
      }

      Insets insets = parent.getInsets();
      size.height = height + insets.top + insets.bottom;
      return size;
    }

    public void layoutContainer(Container parent)
    {
      _alignColumns(parent);

      Insets insets = parent.getInsets();
      int width = parent.getSize().width - insets.left - insets.right;
      int y = insets.top;
      int count = parent.getComponentCount();

      for (int i = 0; i < count; i++)
      {
        Component child = parent.getComponent(i);

        if (child.isVisible())
        {
          int height = child.getPreferredSize().height;
          child.setBounds(insets.left, y, width, height);
          y += height;
        }
      }
    }

    private void _alignColumns(Container parent)
    {
      int count = parent.getComponentCount();
      MenuItemUI.MenuItemConstraints[] own =
        new MenuItemUI.MenuItemConstraints[count];
      int state = 0, image = 0, label = 0, accelerator = 0, submenu = 0;

      for (int i = 0; i < count; i++)
      {
        Component child = parent.getComponent(i);

        if ((child instanceof LWMenuItem) && child.isVisible())
        {
          MenuItemUI.MenuItemConstraints c =
            ((LWMenuItem)child).__getMenuItemConstraints();

          own[i] = c;
          state = Math.max(state, c.state);
          image = Math.max(image, c.image);
          label = Math.max(label, c.label);
          accelerator = Math.max(accelerator, c.accelerator);
          submenu = Math.max(submenu, c.submenu);
        }
      }

      for (int i = 0; i < count; i++)
      {
        if (own[i] != null)
        {
          ((LWMenuItem)parent.getComponent(i)).putClientProperty(
            LWMenuItem.__CLIENTPROP_MENU_ITEM_CONSTRAINTS,
            new MenuItemUI.MenuItemConstraints(state, image, label,
                                               accelerator, submenu,
                                               own[i].height));
        }
      }
    }
  }

  /**
   * Below the point, then above it; right of it, then left.
   */
  private static final int[] _POINT_JUSTIFICATIONS = { 17, 16 };

  private ListenerManager _listeners;
  private LWMenuInvoker _invoker;
  private boolean _poppedUp;
  private boolean _grabbed;
  private boolean _invokerFont;
}
