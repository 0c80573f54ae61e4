package oracle.ewt.lwAWT.lwMenu;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;

import oracle.ewt.lwAWT.ImmediatePainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.MenuUI;
import oracle.ewt.popup.PopupOwner;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskScheduler;

/**
 * A LightWeight version of Menu which behaves just like Menu.
 *
 * @see java.awt.Menu
 */
public class LWMenu extends LWMenuItem implements LWMenuInvoker
{
  /**
   * Creates an empty menu.  The popup submenu is unspecified.
   */
  public LWMenu()
  {
    super();
  }

  /*
   * Pops down this menu's submenu.
   * The task used to do this has just run.
   */
  final void __popdown()
  {
    // Repaints stay frozen while the submenu is painted and popped down; the finally block keeps
    // every freeze paired with an unfreeze even if popdown throws.
    synchronized (getTreeLock())
    {
      ImmediatePainter painter = _getImmediatePainter();
      if (painter != null)
        painter.freezeRepaints();

      try
      {
        LWPopupMenu mi = getSubMenu();

        ((LWComponent)mi).paintImmediate();

        mi.popdown();

        _popdownTask = null;
      }
      finally
      {
        if (painter != null)
          painter.unfreezeRepaints();
      }
    }
  }

  /*
   * Pops up this menu's submenu.
   * The task used to do this has just run.
   */
  final void __popup()
  {
    synchronized (getTreeLock())
    {
      getSubMenu();

      _showPopupMenu();
      _popupTask = null;
    }
  }

  private void _cancelPopdown()
  {
    synchronized(getTreeLock())
    {
      if (_popdownTask != null)
      {
        TaskScheduler.getDefaultTaskScheduler().cancel(_popdownTask);
        _popdownTask = null;
      }
    }
  }

  private void _cancelPopup()
  {
    synchronized(getTreeLock())
    {
      if (_popupTask != null)
      {
        TaskScheduler.getDefaultTaskScheduler().cancel(_popupTask);
        _popupTask = null;
      }
    }
  }

  // Finds the nearest immediate painter at or above the bottom popup owner
  // of this menu.
  private ImmediatePainter _getImmediatePainter()
  {
    // The search starts at the bottom popup owner itself and walks up its parents. It returns null
    // when there is no owner or no painter, and callers then skip freezing.
    PopupOwner owner = PopupUtils.findBottomPopupOwner(this);
    if (owner == null)
      return null;

    // Find the immediate painter
    Component c = (Component)owner;
    while (c != null)
    {
      if (c instanceof ImmediatePainter)
        return (ImmediatePainter)c;
      c = c.getParent();
    }

    return null;
  }

  /*
   * Schedules this object's submenu to popdown after
   * the given interval (milliseconds) if the
   * submenu has been popped up.  Otherwise,
   * do nothing.
   */
  private void    _schedulePopdown(int interval)
  {
    synchronized (getTreeLock())
    {
      LWPopupMenu popup = getSubMenu();

      if (popup == null)
      {
        // There is nothing to do...
        return;
      }

      // A pending popup is cancelled first so it cannot reopen the submenu after it is popped
      // down. With interval 0 the popdown runs synchronously; entering the tree lock again inside
      // __popdown is allowed because Java monitors are reentrant.
      _cancelPopup();

      if (popup.isPoppedUp())
      {
        if (interval == 0)
        {
          _cancelPopdown();  // guess this would be cancelled anyway...
          __popdown();
        }
        else
        {
          if (_popupTask == null)
          {
            PopdownTask popdg = new PopdownTask(this);
            TaskScheduler.getDefaultTaskScheduler().schedule(popdg, interval);

            _popdownTask = popdg;
          }
        }
      }
    }
  }

  /*
   * Schedules this object's submenu to pop up after
   * the given interval (milliseconds).  If the
   * submenu is already popped up, do nothing.
   */
  private void    _schedulePopup(int interval)
  {
    synchronized (getTreeLock())
    {

      LWPopupMenu popup = getSubMenu();

      if (popup == null)
      {
        // There is nothing to do - sounds like a coding problem...
        return;
      }

      // A pending popdown is cancelled first so it cannot close the submenu this call is bringing
      // up. A submenu that is already popped up is left alone.
      _cancelPopdown();

      if (!popup.isPoppedUp())
      {
        if (interval == 0)
        {
          _cancelPopup();   // Guess this would have been cancelled anyway.
          __popup();
        }
        else
        {
          if (_popupTask == null)
          {
            PopupTask popg = new PopupTask(this);
            TaskScheduler.getDefaultTaskScheduler().schedule(popg, interval);

            _popupTask = popg;
          }
        }
      }
    }
  }

  /**
   * Pop up this menu's submenu at its default location.  The default location
   * is specified by the menu bar container's orientation.
   */
  private void _showPopupMenu()
  {
    LWPopupMenu popupMenu = getSubMenu();

    // get the popup offsets, depending on orientation and reading direction
    int[] offsets;
    // LWMenuBar returns orientation 1, so menus on a bar take the second branch. For orientation 0
    // the offsets are {13, 8} or {8, 13} by reading direction; otherwise reading direction 1 gives
    // base 15 and offsets {17, 16}, and any other direction gives {22, 21}.
    if (getMenuItemContainer().getOrientation() == 0)
    {
      offsets = new int[2];
      if (getActualReadingDirection() == 1)
      {
        offsets[0] = 13;
        offsets[1] = 8;
      }
      else
      {
        offsets[0] = 8;
        offsets[1] = 13;
      }
    }
    else
    {
      int baseOffset = (getActualReadingDirection() == 1 ? 15 : 20);
      offsets = new int[]{baseOffset + 2, baseOffset + 1};
    }

    popupMenu.popup(this, getPopupOverBounds(), offsets);
  }

  /**
   * Activates the menu by displaying the menu's submenu and activating the
   * first item.  If the menu is already activated, then this method does
   * nothing.
   * @see #isSubMenuDisplayed
   */
  public void activate()
  {
    LWPopupMenu popupMenu = getSubMenu();

    if ((popupMenu != null) && !isSubMenuDisplayed())
    {
      // With interval 0 this pops the submenu up at once, before the first item is selected;
      // nothing is selected when getNextItem yields no item.
      setSubMenuDisplayed(true);
      LWMenuItem miItem = MenuUtils.getNextItem(popupMenu, null);

      if (miItem != null)
        miItem.setSelected(true);
    }
  }

  /**
   * Cancels the pending popdown of this menu's submenu and that of its
   * ancestors.
   * @see #dismissMenu
   */
  public void cancelDismissal()
  {
    // Climbs the invoker chain so every ancestor keeps its submenu displayed; the recursion ends
    // at the first container without an invoker.
    _cancelPopdown();
    setSubMenuDisplayed(true);

    LWMenuItemContainer miContainer = getMenuItemContainer();
    LWMenuInvoker invoker = miContainer.getMenuInvoker();

    if (invoker != null)
      invoker.cancelDismissal();
  }

  /**
   * Creates the <code>AccessibleContext</code> associated with <code>LWMenu</code>
   * and attaches the <code>_subMenu</code> to it.
   *
   * @see AccessibleContext
   * @see javax.accessibility.Accessible
   */
  protected AccessibleContext createAccessibleContext()
  {
    // A submenu passed to the constructor gets its accessible parent here, since the constructor
    // assigns it without setSubMenu's accessibility handling.
    if (_subMenu != null)
      _subMenu.getAccessibleContext().setAccessibleParent(this);

    return new MenuAccess(this);
  }

  /**
   * Dismisses the menu by taking the submenu out of view and unselecting the
   * item.
   */
  public void dismissMenu()
  {
    // draw the menu hierarchy non-buffered
    ImmediatePainter painter = _getImmediatePainter();
    if (painter != null)
      painter.freezeRepaints();

    try
    {
      // With displayed false, updateUI is false too, so the menu is not deselected here; the next
      // line does it. The invoker chain is then dismissed upward.
      setSubMenuDisplayed(false, 0);
      setSelected(false);

      // Tell the parent to unselect
      LWMenuItemContainer miContainer = getMenuItemContainer();
      if (miContainer != null)
      {
        LWMenuInvoker invoker = miContainer.getMenuInvoker();
        if (invoker != null)
          invoker.dismissMenu();
      }
    }
    finally
    {
      if (painter != null)
        painter.unfreezeRepaints();
    }
  }

  /**
   * @return  this menu, as the component invoking its submenu.
   */
  public Component getInvokerComponent()
  {
    return this;
  }

  /**
   * @return  a rectangle, specified in the menu item's coordinates, in which to position
   * the popup.
   */
  protected Rectangle getPopupOverBounds()
  {
    return((MenuUI)getUI()).getPopupOverBounds(this);
  }

  /**
   * @return the submenu associated with the menu.  The submenu might be null.
   */
  public LWPopupMenu getSubMenu()
  {
    return _subMenu;
  }

  /**
   * Gets the name of the M.V.C. UI delegate for this component.
   * @return String containing the UIClassID
   */
  public Object getUIClassID()
  {
    return "MenuUI";
  }

  /**
   * Checks whether the specified event ("accelerator") should be processed.
   * This method enumerates the items contained in this menu, affording each a shot
   * at processing the event.
   * @param event  the specified key event
   */
  public void handleAccelerator(KeyEvent event)
  {
    LWPopupMenu subMenu = getSubMenu();

    // A disabled menu skips its submenu's items but still offers the event to super. An item that
    // consumes the event ends the search.
    if (isEnabled() && (subMenu != null))
    {
      subMenu.handleAccelerator(event);
      if (event.isConsumed())
      {
        return;
      }
    }

    super.handleAccelerator(event);
  }

  /**
   * @return  true if the menu's submenu is displayed, otherwise false.
   */
  public boolean isSubMenuDisplayed()
  {
    return _displayed;
  }

  /**
   * Processes the given key event.
   * This method passes the event down the menu hierarchy by calling the
   * <code><b>processMenuKeyEvent()</b></code> method on the submenu, if it is
   * displayed.
   * @param event  the specified key event
   * @see #isSubMenuDisplayed
   */
  public void processMenuKeyEvent(KeyEvent event)
  {

    if (isSubMenuDisplayed())
    {
      // Keys go to the displayed submenu first; only an unconsumed event reaches this menu's own
      // handling.
      getSubMenu().processMenuKeyEvent(event);

      if (event.isConsumed())
        return;
    }

    super.processMenuKeyEvent(event);
  }

  /**
   * Sets whether the menu is selected.  In addition, the submenu display is adjusted.
   * This method calls the super implementation of <b><code>setSelected()</code></b>.
   * It then adjusts the submenu according to the new state.
   * @param selected  if true, the menu is selected
   */
  protected final void setSelected(boolean selected, boolean updateUI)
  {
    this.setSelected(selected, updateUI, true);
  }

  /**
   * Sets whether or not the menu is selected.  The submenu display is adjusted
   * according to the the state of the menu.
   *
   * @param selected  the new state of the menu.
   * @param updateUI  if false, then we won't fire the painting
   * @param dismissSubMenu    if the menu is being de-selected, then this
   * flag indicates whether its submenu should also be dismissed.  The submenu
   * should be dismissed, by default.  There are times when you may not want the
   * submenu to be dismissed along with its parent.
   */
  protected void setSelected(boolean selected, boolean updateUI, boolean dismissSubMenu)
  {
    // Avoid unnecessary repaints.
    if (selected == isSelected())
      return;

    if ((!selected) && dismissSubMenu)
      setSubMenuDisplayed(false);

    super.setSelected(selected, updateUI);

    // Notify accessibility listeners of the state change
    AccessibleContext ac = accessAccessibleContext();
    if (ac  != null)
    {
      // SELECTED is reported as the new value on selection and as the old value on deselection,
      // with null on the other side.
      ac.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                            (selected ? null : AccessibleState.SELECTED),
                            (selected ? AccessibleState.SELECTED : null));
    }
  }

  /**
   * Sets the submenu. While this property may be null at times,
   * activating a menu with a null submenu is inappropriate.
   * @param popupMenu  the submenu item.
   * @see #getSubMenu
   */
  public void setSubMenu(LWPopupMenu popupMenu)
  {
    if (popupMenu != _subMenu)
    {
      AccessibleContext ac = accessAccessibleContext();
      LWPopupMenu oldMenu = _subMenu;

      // If the AccessibleContext is present, notify any listeners of the
      // change to the AccessibleParent.
      if ((ac != null) && (oldMenu != null))
      {
        oldMenu.getAccessibleContext().setAccessibleParent(null);
        ac.firePropertyChange(AccessibleContext.ACCESSIBLE_CHILD_PROPERTY,
                              oldMenu, null);
      }

      // Popdown the current menu immediately
      _schedulePopdown(0);
      // The popdown above has to run while _subMenu still holds the old submenu, since
      // _schedulePopdown works on getSubMenu().
      _subMenu = popupMenu;

      // When no context is returned, the new submenu's accessible parent is left to
      // createAccessibleContext.
      if ((ac != null) && (popupMenu != null))
      {
        popupMenu.getAccessibleContext().setAccessibleParent(this);

        ac.firePropertyChange(AccessibleContext.ACCESSIBLE_CHILD_PROPERTY,
                              null, popupMenu);
      }

    }
  }

  /**
   * Displays this menu's submenu according to the value of
   * <b><code>displayed</code></b>.
   * <b>This routine pops down the menu, immediately.</b>
   * @param displayed if true, the submenu is displayed.
   */
  public final void setSubMenuDisplayed(boolean displayed)
  {
    setSubMenuDisplayed(displayed, 0);
  }

  /**
   * Displays this menu's submenu according to the value of
   * <code>displayed</code>.
   * @param displayed  if true, the submenu is made visible.
   * @param interval  specifies when to pop down the menu item (if it is going to be popped
   * down, or conversely, prevents popping the item up if it has been popped down.
   * @see #setSubMenuDisplayed(boolean, int, boolean)
   */
  public final void setSubMenuDisplayed(boolean displayed, int interval)
  {
    // updateUI follows displayed, so hiding through this overload never deselects the menu;
    // dismissMenu therefore calls setSelected(false) itself.
    setSubMenuDisplayed(displayed, interval, displayed);
  }

  /**
   * Displays this menu's submenu according to the value of
   * <code>displayed</code>.
   * <p>
   * After a menu has been popdown, it is possible that an immediate
   * attempt will be made to popup the item again as might happen
   * if the user quickly drags the pointer from the menu item to
   * the popup menu.
   * </p>
   *
   * @param displayed  if true, the submenu is made visible.
   * @param interval  specifies when to pop down the menu item (if it is going to be popped
   * down, or conversely, prevents popping the item up if it has been popped down.
   * @param updateUI  if false, methods internal to this routine will not
   * fire repainting events when making changes.
   * @see #setSubMenuDisplayed(boolean, int)
   */
  public void setSubMenuDisplayed(boolean displayed, int interval,
                                  boolean updateUI)
  {
    LWPopupMenu popupMenu = getSubMenu();
    if (null == popupMenu)
      return;

    // The displayed state is sometimes set to true externally.  For
    // example, due to mouse entering this menu, while still on its way
    // up to the popup. If the popup menu is already popped up then the
    // desired state should be true.

    synchronized(getTreeLock())
    {
      // With no delay and a request that differs from the popup's actual state, pending tasks are
      // dropped and _displayed is resynced to that actual state, so the check below compares
      // against reality. Example: the popup is up but _displayed is false; a request to hide sets
      // _displayed to true here and goes on to pop down instead of returning early.
      if (((interval==0) && (displayed != popupMenu.isPoppedUp())))
      {
        _cancelPopdown();
        _cancelPopup();
        _displayed = popupMenu.isPoppedUp();
      }
    }

    if (displayed == isSubMenuDisplayed())
      return;


    ImmediatePainter painter = _getImmediatePainter();
    if (painter != null)
      painter.freezeRepaints();
    try
    {
      // Passing false for dismissSubMenu keeps deselection from calling back into
      // setSubMenuDisplayed; setSelected itself returns early when the state is already right.
      if (updateUI)
        setSelected(displayed, true /* repaint */, false /* dismissSubMenu */);

      _displayed = displayed;

      if (!displayed)
      {
        _schedulePopdown(interval);
      }
    }
    finally
    {
      if (painter != null)
        painter.unfreezeRepaints();
    }

    if (displayed)
    {
      _schedulePopup(interval);

      // Mark the menu bar as having displayed a submenu.
      LWMenuItemContainer miContainer = getMenuItemContainer();
      if (miContainer instanceof LWMenuBar)
        ((LWMenuBar)miContainer).putClientProperty("_displaySubmenu", Boolean.TRUE);
    }
  }

  protected void updateLocale(Locale newLocale, Locale oldLocale)
  {
    super.updateLocale(newLocale, oldLocale);
    LWPopupMenu popupMenu = getSubMenu();

    // See if a popup menu is attached.
    if ( popupMenu != null )
      popupMenu.updateLocale(newLocale, oldLocale);
  }

  protected void updateReadingDirection(int direction)
  {
    super.updateReadingDirection(direction);

    LWComponent popupMenu = (LWComponent)getSubMenu();

    // See if a popup menu is attached.
    if ( popupMenu != null )
      popupMenu.setReadingDirection(direction);
  }

  // Constructs a new menu with the given name
  // and sub menu.
  public LWMenu(String label, LWPopupMenu subMenu)
  {
    super(label);
    // Assigned directly: no popdown of a previous submenu and no accessibility events. The
    // accessible parent is set later in createAccessibleContext.
    _subMenu = subMenu;
  }

  /*
   * The resource bundle basename for common AWT and EWT resources.
   */
  static final String   _RESOURCE_BUNDLE =
                          "oracle.ewt.access.resource.AccessibilityBundle";

  private LWPopupMenu   _subMenu;
  /**
   * Requested display state; it can differ from the popup's isPoppedUp() while a task is pending.
   */
  private boolean       _displayed;
  /**
   * Each task field holds at most one pending task. Both are read and written under the tree lock
   * and are cleared when their task runs or is cancelled.
   */
  private Task          _popupTask;
  private Task          _popdownTask;
}
