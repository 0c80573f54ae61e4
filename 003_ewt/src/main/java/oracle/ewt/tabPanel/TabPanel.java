package oracle.ewt.tabPanel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;

import oracle.ewt.LookAndFeel;
import oracle.ewt.event.Cancelable;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.tabBar.TabBar;
import oracle.ewt.tabBar.TabBarEvent;
import oracle.ewt.tabBar.TabBarItem;
import oracle.ewt.tabBar.TabBarListener;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * A TabPanel displays a set of components in one space and allows the user
 * to choose between the different components.
 */
public class TabPanel
  extends LWComponent
  implements TabBarListener
{
  /**
   * Tab orientations. Any value other than TOP places the bar in the South region.
   */
  public static final int TOP    = 0;
  public static final int BOTTOM = 1;

  /**
   * Lazily resolved TabPanel class, compared in updateUI(Class).
   */
  static Class tabPanelClass;

  /**
   * Create a tab panel.
   */
  public TabPanel()
  {
    setLayout(new BorderLayout());

    // The tab bar is .. in the north
    TabBar tabBar = new TabBar();
    ((LWComponent) tabBar).setAlignment(getAlignment());

    // Fields are assigned before setOrientation, which reads both the tab bar and the sheet.
    _tabBar = tabBar;
    _pagePack = new Vector();

    // the sheet goes in the Center
    TabPanelSheet sheet = new TabPanelSheet(this);
    _sheet = sheet;

    setOrientation(TOP);
    add("North", _tabBar);
    add("Center", _sheet);

    tabBar.addTabBarListener(this);

    // updateUI(Class) installs the UI only when the class passed is TabPanel's own class.
    Class theClass = (tabPanelClass != null)
                   ? tabPanelClass
                   : (tabPanelClass = classForName("oracle.ewt.tabPanel.TabPanel"));

    updateUI(theClass);
  }


  /**
   * Old and new values differ, so the change event is always delivered.
   */
  void __fireVisibleDataChanged()
  {
    AccessibleContext ac = accessAccessibleContext();
    if (ac != null)
    {
      ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                            Boolean.FALSE,
                            Boolean.TRUE);
    }
  }


  /**
   * Relies on a selected page existing whenever the bar has a selected item.
   */
  void _displaySelectedContents()
  {
    TabBarItem item = getTabBar().getSelectedItem();
    if (item != null)
    {
      TabPanelPage page = getSelectedPage();
      _sheet.displayContents(page.getContent());
    }
  }


  private TabBarItem _getItemForPage(TabPanelPage page)
  {
    return page.getTabBarItem();
  }


  /**
   * The content is re-added under the new label. If it is the selected page, it is hidden and
   * shown again.
   */
  void _setLabel(String label, TabPanelPage page)
  {
    Component component = page.getContent();
    _sheet.remove(component);
    _sheet.add(label, component);
    if (getSelectedPage() == page)
    {
      component.setVisible(false);
      _displaySelectedContents();
    }
  }


  public final TabPanelPage addPage(String label, Component content)
  {
    return addPage(label, content, null, false);
  }

  public final TabPanelPage addPage(String label,
                                    Component content,
                                    TabPanelPage before,
                                    boolean hidden)
  {
    TabPanelPage page = new TabPanelPage(content, label);
    if (hidden)
    {
      page.setVisible(false);
    }
    return addPage(page, before);
  }

  public final TabPanelPage addPage(TabPanelPage page)
  {
    return addPage(page, null);
  }

  /**
   * Keeps the invariant that a page's index in _pagePack equals its item's index in the tab bar;
   * getPage(item.indexOf()) depends on it. before must belong to this panel.
   */
  public TabPanelPage addPage(TabPanelPage page, TabPanelPage before)
  {
    TabBar tabBar = getTabBar();
    Component content;
    TabBarItem tabItem;

    // see if it is attached to another TabPanel
    // if it is, remove it from there
    if (page.getParent() != null)
    {
      // A page lives in one panel at a time, so it is detached from any previous one first.
      page.getParent().removePage(page);
    }

    content = page.getContent();

    // hide the page by default.

    content.setVisible(false);
    _sheet.add(content);

    if (before == null)
    {
      _pagePack.addElement(page);
      page.setParent(this);
      tabItem = page.getTabBarItem();
      tabBar.addItem(tabItem);
    }
    else
    {
      int pos = getIndexOf(before);
      _pagePack.insertElementAt(page, pos);
      page.setParent(this);
      tabItem = page.getTabBarItem();
      tabBar.addItem(tabItem, tabBar.getItem(pos));
    }

    __fireVisibleDataChanged();

    return page;
  }


  public void addTabPanelListener(TabPanelListener listener)
  {
    if (_listeners == null)
      _listeners = new ListenerManager();

    _listeners.addListener(listener);
  }


  static Class classForName(String className)
  {
    // Turns the checked exception into an error, so static initialization of the class field needs
    // no try block.
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }


  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }


  /**
   * Enables this component.
   */
  public void enable()
  {
    // The tab bar is updated first because item enabled state depends on it.
    getTabBar().setEnabled(true);
    super.enable();
  }


  /**
   * Disables this component. A disabled component cannot respond to
   * user events.
   *
   * @see #isEnabled()
   * @see #setEnabled(boolean)
   */
  public void disable()
  {
    getTabBar().setEnabled(false);
    super.disable();
  }


  public Color getContentBackground()
  {
    return _sheet.getBackground();
  }


  protected String getDefaultName()
  {
    // The counter is shared by all instances, giving names such as base0, base1.
    return getBaseClassName() + (_sInstanceCounter++);
  }


  public int getIndexOf(TabPanelPage page)
  {
    if (page != null)
      return _pagePack.indexOf(page);

    return -1;
  }

  /**
   * Return the current tab orientation
   */
  public int getOrientation()
  {
    return getTabBar().getOrientation();
  }

  /**
   * Returns the page at the given index.
   */
  public TabPanelPage getPage(int pos)
  {
    int count = getPageCount();
    // An out-of-range index throws IllegalArgumentException, not an array index exception.
    if ((pos < 0) || (pos >= count))
      throw new IllegalArgumentException();

    return (TabPanelPage) (_pagePack.elementAt(pos));
  }

  /**
   * Returns the number of TabPanelPages
   */
  public int getPageCount()
  {
    return _pagePack.size();
  }


  /**
   * returns the selected page
   */
  public TabPanelPage getSelectedPage()
  {
    return _selectedPage;
  }


  /**
   * Returns the tabbar component.
   */
  protected TabBar getTabBar()
  {
    return _tabBar;
  }

  public Object getUIClassID()
  {
    return "TabbedPaneUI";
  }


  /**
   * Processes Control-Tab as next tab.
   */
  public void postProcessKey(KeyEvent evt)
  {
    super.postProcessKey(evt);

    if (evt.isConsumed() || !isEnabled())
      return;

    switch (evt.getID())
    {
      case KeyEvent.KEY_PRESSED:
        if (evt.isControlDown() && evt.getKeyCode() == KeyEvent.VK_TAB)
        {
          // Only acts when the key came from a component inside this panel. Focus moves to the bar
          // before the selection moves.
          if (isAncestorOf(evt.getComponent()))
          {
            getTabBar().requestFocus();

            if (evt.isShiftDown())
            {
              getTabBar().moveSelection(false);  // decrement
            }
            else
            {
              getTabBar().moveSelection(true);  // increment
            }

            evt.consume();
          }
        }
        break;

      default:
        break;
    }
  }


  protected void processEventImpl(AWTEvent evt)
  {
    if (evt instanceof TabPanelEvent)
      processTabPanelEvent((TabPanelEvent) evt);
    else
      super.processEventImpl(evt);
  }


  protected void processTabPanelEvent(TabPanelEvent evt)
  {
    if (_listeners == null)
      return;

    Enumeration e = _listeners.getListeners();
    if (e == null)
      return;

    TabPanelListener l;
    int id = evt.getID();
    while (e.hasMoreElements())
    {
      l = (TabPanelListener) e.nextElement();
      // 2000 is selection changing and 2001 is changed; other ids reach no listener.
      switch (id)
      {
        // selection changing
        case 2000:
          l.tabPanelSelectionChanging(evt);
          break;

        // selection changed
        case 2001:
          l.tabPanelSelectionChanged(evt);
          break;
      }
    }
  }


  /**
   * Removes all and clears references to subcomponents.
   */
  public void removeAll()
  {
    // Sheet and tab bar are dropped, so the panel is not used again after this.
    removeAllPages();
    super.removeAll();
    _sheet = null;
    _tabBar = null;
  }

  /**
   * Removes all the pages.
   */
  public void removeAllPages()
  {
    getTabBar().removeAllItems();
    _sheet.removeAll();

    // Pages are detached before the vector is cleared.
    int pos = getPageCount() - 1;
    while (pos >= 0)
    {
      TabPanelPage page = getPage(pos--);
      page.setParent(null);
    }

    _pagePack.removeAllElements();

    __fireVisibleDataChanged();
  }


  public void removePage(TabPanelPage page)
  {
    // remove the page.

    if (page == null)
      throw new IllegalArgumentException();

    TabBar tabBar = getTabBar();
    // The item is removed first, which can move the bar's selection. The page is removed from
    // _pagePack before the replacement is looked up, so indices line up again.
    tabBar.removeItem(page.getTabBarItem());
    _sheet.remove(page.getContent());
    _pagePack.removeElement(page);
    page.setParent(null);

    if (page == _selectedPage)
    {
      TabBarItem item = tabBar.getSelectedItem();
      if (item == null)
      {
        _selectedPage = null;
      }
      else
      {
        _selectedPage = getPage(item.indexOf());
      }
    }

    __fireVisibleDataChanged();
  }


  public void removeTabPanelListener(TabPanelListener listener)
  {
    if (_listeners != null)
      _listeners.removeListener(listener);
  }


  /**
   * Modifies the alignment of this component.
   */
  public void setAlignment(int alignment)
  {
    super.setAlignment(alignment);
    LWComponent tabBar = getTabBar();
    if (tabBar != null)
      tabBar.setAlignment(alignment);
  }


  void setContent(Component component, TabPanelPage page)
  {
    if (component == null)
      throw new NullPointerException();

    _sheet.remove(page.getContent());
    page.setPageContent(component);

    // hide the content by default.

    component.setVisible(false);
    _sheet.add(page.getLabel(), component);

    // if selected, display the new component.

    if (getSelectedPage() == page)
    {
      _displaySelectedContents();
    }

  }

  /**
   * set the content BackgroundColor
   */
  public void setContentBackground(Color background)
  {
    // Marks the color as explicit so setUI does not overwrite it.
    _isContentBackgroundSet = true;
    getTabBar().setSelectedBackground(background);
    _sheet.setBackground(background);
  }


  /**
   * Sets on which side of page the tabpanel is.
   */
  public void setOrientation(int orientation)
  {
    TabBar tabBar = getTabBar();

    if (orientation == tabBar.getOrientation())
      return;

    // The bar is re-added to change its BorderLayout region.
    remove(tabBar);
    tabBar.setOrientation(orientation);

    if (orientation == TOP)
      add("North", tabBar);
    else
      add("South", tabBar);

    _sheet.setOrientation(orientation);
    repaint();
  }

  /**
   * Sets the new selected page. This method should be called only
   * in response to a tabBarSelectionChanged.
   */
  protected void setSelectedPage(TabPanelPage page)
  {
    _selectedPage = page;
  }


  /**
   * Set the UI.
   */
  protected void setUI(ComponentUI ui)
  {
    super.setUI(ui);

    if ((ui != null) && !_isContentBackgroundSet)
      setContentBackground(getUIDefaults().getColor(LookAndFeel.CONTROL));
  }


  /**
   * Displays a menu of the items available in tab panel.
   */
  public void showDropDownMenu()
  {
    getTabBar().showDropDownMenu();
  }


  /**
   * Called when the TabBar has changed.
   */
  public void tabBarLayoutChanged(TabBarEvent evt)
  {
    // Nothing to do
    // except tell the tab sheet that all the item are invalidated
    _sheet.repaintAllItems();
  }

  /**
   * Notification that a tabbar selection has taken place.
   */
  public void tabBarSelectionChanged(TabBarEvent evt)
  {
    TabBarItem item;
    boolean display;
    TabPanelPage oldSelectedPage = getSelectedPage();
    TabPanelPage page;

    // Selection state is updated under the lock. The content display happens outside it.
    synchronized(this)
    {
      // Repaint current page as not selected
      if (oldSelectedPage != null)
      {
        item = _getItemForPage(oldSelectedPage);
        _sheet.repaintItemBorder(item);
      }

      // get selected item based on event id
      item = evt.getItem();

      // Repaint new item as selected
      // get page based on item index
      page = null;
      if (item != null)
      {
        _sheet.repaintItemBorder(item);
        page = getPage(item.indexOf());
      }

      // update selected page
      setSelectedPage(page);

      // update display
      if ((oldSelectedPage == null) || !isShowing())
      {
        display = true;
      }
      else
      {
        display = false;
        if (_showTask == null)
          _showTask = (Task) new ShowTask();

        _sTaskScheduler.schedule(_showTask, _SHOW_PANEL_DELAY);
      }
    }

    if (display)
    {
      _displaySelectedContents();
    }

    // send TabPanel event
    processEvent(new TabPanelEvent(this,
                                   2001,
                                   page));

    // update accessibility, if implemented
    AccessibleContext ac = accessAccessibleContext();
    // Accessibility events fire only when the selected page actually changed.
    if ((ac != null) && (oldSelectedPage != page))
    {
      if (oldSelectedPage != null)
      {
        oldSelectedPage.getAccessibleContext().firePropertyChange(
          AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
          AccessibleState.SELECTED, null);
      }

      if (page != null)
      {
        page.getAccessibleContext().firePropertyChange(
          AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
          null, AccessibleState.SELECTED);
      }

      ac.firePropertyChange(AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY,
                            Boolean.FALSE, Boolean.TRUE);
    }
  }

  /**
   * Notification that a tabbar selection is about to take place.
   */
  public void tabBarSelectionChanging(TabBarEvent evt)
  {
    // find page based on item id
    TabPanelPage page = getPage(evt.getItem().indexOf());

    // notify listeners that a selection is about to change
    TabPanelValidateEvent tpe =
      new TabPanelValidateEvent(this,
                                2000,
                                page);
    processEvent(tpe);

    // cancel original tabbar event if cancelled
    if (tpe.isCancelled())
    {
      ((Cancelable) evt).cancel();
    }
  }


  protected void updateUI(Class theClass)
  {
    Class current = (tabPanelClass != null)
                  ? tabPanelClass
                  : (tabPanelClass = classForName("oracle.ewt.tabPanel.TabPanel"));

    if (theClass == current)
      updateUI();
  }

  private class ShowTask
    implements Task
  {
    public void runTask(TaskEvent te)
    {
      _displaySelectedContents();
    }
  }


  /**
   * Delay passed to the task scheduler before new content is shown.
   */
  private static final int _SHOW_PANEL_DELAY = 200;

  private TabPanelSheet _sheet;
  private TabBar _tabBar;
  private Vector _pagePack;
  private TabPanelPage _selectedPage;
  private ListenerManager _listeners;
  private Task _showTask;
  private boolean _isContentBackgroundSet;

  private static int _sInstanceCounter;
  private static TaskScheduler _sTaskScheduler =
    TaskScheduler.getDefaultTaskScheduler();
}
