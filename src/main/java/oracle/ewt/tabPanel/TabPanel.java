package oracle.ewt.tabPanel;

import java.awt.AWTEvent;
import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleState;

import oracle.ewt.LookAndFeel;
import oracle.ewt.access.AccessibleLWComponent;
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
 * A TabPanel is a component that manages the display of a set of
 * panels, of which only one can be selected and viewed at any one time.
 * Each panel has a component (possibly a <CODE>Container</CODE>) and
 * a header made up of a title and/or icon.  This header is displayed
 * on a TabBar (@see TabBar) that allow users to browse through the contents.
 *
 * <a name="simple_usage"></a>
 * <p>The Tab Panel is easy to use. Use addPage to add new pages, setting the label
 * and a Visual Component along the way.
 * 
 * @see       TabPanelPage
 * @see       TabBar
 **/
public class TabPanel extends LWComponent implements TabBarListener
{
    /**
     * Picks top as the tabbar orientation.
     * @see TabBar 
     **/
    public static final int TOP = 0;

    /**
     * Picks bottom as the tabbar orientation.
     * @see TabBar 
     **/
    public static final int BOTTOM = 1;


    /**
    * Constructs a new TabPanel.
    */
    public TabPanel()
    {
        // _tabBar and _sheet must exist before setOrientation. It reads the tab bar and, when the
        // orientation differs, also changes the sheet's orientation.
        setLayout(new BorderLayout());

        TabBar tabBar = new TabBar();
        tabBar.setAlignment(getAlignment());
        _tabBar = tabBar;
        _pagePack = new Vector();
        _sheet = new TabPanelSheet(this);

        setOrientation(TOP);
        add("North", _tabBar);
        add("Center", _sheet);
        tabBar.addTabBarListener(this);
        // The focus manager keeps Tab and Shift+Tab only: Ctrl+Tab reaches postProcessKey.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS,
            Collections.singleton(AWTKeyStroke.getAWTKeyStroke("TAB")));
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,
            Collections.singleton(AWTKeyStroke.getAWTKeyStroke("shift TAB")));
        // The Class object is looked up once and cached in a static shared by all TabPanels.
        updateUI(_tabPanelClass != null ? _tabPanelClass :
                 (_tabPanelClass = classForName("oracle.ewt.tabPanel.TabPanel")));
    }

    // from LWComponent
    public Object getUIClassID()
    {
        return "TabbedPaneUI";
    }

    /**
     * Create and add a new page for a given component and label.  This is a
     * convenience method that calls addPage(String, Component, TabPanelPage, boolean)
     * with the last two parameters set to (null, false) respectively.
     * @see #addPage(String, Component, TabPanelPage, boolean)
     */
    public final TabPanelPage addPage(
        String     label,
        Component  comp)
    {
        return addPage(label, comp, null, false);
    }

    /**
     * Create and add a new page for a given component and label.
     * @param beforePage the page before which the new page is added, or null
     *        to add it at the end.
     * @param selected if true, the new page is added hidden.
     * @see #addPage(TabPanelPage, TabPanelPage)
     */
    public final TabPanelPage addPage(
        String     label,
        Component  comp,
        TabPanelPage    beforePage,
        boolean    selected)
    {
        TabPanelPage page = new TabPanelPage(comp, label);
        
        if (selected)
            page.setVisible(false);
            
        return addPage(page, beforePage);
    }
    
    /**
     * Add a given page at the end of all the other pages.
     * This is a convenience method that calls addPage(TabPanelPage, TabPanelPage)
     * with the second parameter set to null.
     * @see #addPage(TabPanelPage, TabPanelPage)
     * @param page to add at the end of the panel.
     * @return the newly added page.
     */
    public final TabPanelPage addPage(
        TabPanelPage page
        )
    {
        return addPage(page, null);
    }
    
    
    /**
     * Add a given page.
     * @param page a TabPanelPage.
     * @param beforePage the page which should be displayed just after the given page.
     *        If null, the page is added at the end.
     * @return the page that was passed as the first parameter.
     */
    public TabPanelPage addPage(
        TabPanelPage page,
        TabPanelPage beforePage
        )
    {
        // The page index in _pagePack always equals its item's index in the TabBar.
        // getPage(item.indexOf()) elsewhere depends on this, so both lists are updated at the same
        // position.
        TabBar tb = getTabBar();
        
        //If another parent already has this page, remove it.
        if (page.getParent() != null)
            page.getParent().removePage(page);

        //Insert the component into the sheet
        Component content = page.getContent();
        // Contents enter the sheet hidden. Only _displaySelectedContents shows a page's component.
        content.setVisible(false);
        _sheet.add(content);

        if (beforePage == null)
        {
            _pagePack.addElement(page);
            page.setParent(this);
            tb.addItem(_getItemForPage(page));
        }
        else
        {
            // beforePage must already belong to this panel. Otherwise its index is -1 and
            // insertElementAt throws ArrayIndexOutOfBoundsException.
            int beforeIndex = getIndexOf(beforePage);
            _pagePack.insertElementAt(page, beforeIndex);
            page.setParent(this);
            tb.addItem(_getItemForPage(page),
                         tb.getItem(beforeIndex));
        }
        
        __fireVisibleDataChanged();
        
        return page;
    }


    /**
     * Get the page corresponding to a given index.
     * @param index int - Which page to return.
     * @return the TabPanelPage associated with the given index.
     */
    public TabPanelPage getPage(
        int index
        )
    {
        // Out-of-range indexes throw IllegalArgumentException rather than Vector's own exception.
        if (index < 0 || index >= getPageCount())
            throw new IllegalArgumentException();

        return (TabPanelPage)_pagePack.elementAt(index);
    }

    /**
     * Get the index corresponding to a given page.
     * @param page the TabPanelPage for which the index is to returned.
     * @return the int index associated with thet given TabPanelPage.
     */
    public int  getIndexOf (
        TabPanelPage page
        )
    {
        if (page == null)
            return -1;
        else
            return _pagePack.indexOf(page);
    }

    /**
     * Returns the selected page.
     * @see #setSelectedPage(TabPanelPage)
     * @return the selected page or null if no page is selected.
     */
    public TabPanelPage getSelectedPage()
    {
        return _selectedPage;
    }

    /**
     * @return the number of pages.
     */
    public synchronized int getPageCount()
    {
        return _pagePack.size();
    }

    /**
     * Show the drop down menu of the TabBar.
     */
    public void showDropDownMenu()
    {
        getTabBar().showDropDownMenu();
    }

    //Remove all pages from the tabbed pane
    public void removeAllPages()
    {
        synchronized(this)
        {
            //Remove all items from tab bar and sheet
            getTabBar().removeAllItems();
            _sheet.removeAll();
            // The count is read before the vector is emptied so every page's parent link can be
            // cleared.
            int count = getPageCount();
            for (int i = count-1; i >= 0; --i)
            {
                TabPanelPage page = getPage(i);
                page.setParent(null);
            }
            //Toss the page pack
            _pagePack.removeAllElements();
        }
        // Accessibility listeners are notified outside the lock.
        __fireVisibleDataChanged();
    }

    /**
     * All remaining children are removed.
     */
    public synchronized void removeAll()
    {
        // Afterwards the panel holds no tab bar or sheet, and getTabBar returns null.
        removeAllPages();
        super.removeAll();
        _sheet = null;
        _tabBar = null;
    }

    /**
     * Remove a page.
     * @param page The TabPanelPage to be removed.
     */
    public void removePage(
        TabPanelPage page
        )
    {
        // A null page throws IllegalArgumentException.
        if (page == null)
            throw new IllegalArgumentException();

        synchronized(this)
        {
            // Removing the selected item lets the TabBar choose a new selection. _selectedPage is
            // then read back from the TabBar after the page has left _pagePack, so the indexes
            // line up again.
            getTabBar().removeItem(
                _getItemForPage(page));

            _sheet.remove(page.getContent());
            _pagePack.removeElement(page);
            page.setParent(null);
            
            if( page == _selectedPage )
            {
                TabBarItem newItem = getTabBar().getSelectedItem();
                if( newItem == null )
                    _selectedPage = null;
                else
                    _selectedPage =
                        getPage(newItem.indexOf());
            }
        }
        __fireVisibleDataChanged();
    }


    /**
    * Set the orientation.
    * @param o  can be either TOP or BOTTOM
    */
    public void setOrientation(
        int o
        )
    {
        // Asking for the current orientation does nothing. Any value other than TOP places the tab
        // bar at the south edge.
        TabBar tabBar = getTabBar();
        if (o != tabBar.getOrientation())
        {
            remove(tabBar);
            tabBar.setOrientation(o);
            if (o == TOP)
                add("North", tabBar);
            else
                add("South", tabBar);
            _sheet.setOrientation(o);
            
            repaint();
        }
    }



    /**
     * Set the background color of the page.
     */
    public void setContentBackground(
        Color color
        )
    {
        // The flag keeps setUI from replacing this colour with the look-and-feel colour. The
        // selected tab and the sheet share the colour.
        _isContentBackgroundSet = true;
        getTabBar().setSelectedBackground(color);
        _sheet.setBackground(color);
    }



    /**
    * Get the orientation.
    * @return orientation, either TOP or BOTTOM.
    */
    public int getOrientation()
    {
    return getTabBar().getOrientation();
    }


    /**
     * Get the content background.
     * @return the content background.
     */
    public Color getContentBackground()
    {
        return _sheet.getBackground();
    }


    /**
    * There is a passive alignment used by descendent components
    * and containers. This alignment affects its descendents.
    * If that alignement is changed, containers update the
    * component hierarchy.
    * @param alignment the new alignment
    */
    public void setAlignment(
        int alignment
        )
    {
        super.setAlignment(alignment);

        // Must check to see if the TabBar has been created yet
        LWComponent tb = getTabBar();
        if (tb != null)
          tb.setAlignment(alignment);
    }

    /**
     * Add a listener to be notified of events coming from
     * this TabPanel.  When the selection is changing or has changed,
     * the listener is called with a <code>TabPanelEvent</code>
     * containing the <code>TabPanel</code> that sent the event.
     * @param listener the listener to add
     */
    public void addTabPanelListener(
        TabPanelListener listener
        )
    {
        // The listener manager is created on the first add.
        if (_listeners == null)
            _listeners = new ListenerManager();
        _listeners.addListener(listener);
    }


    /**
     * Remove a listener from this TabPanel.  The listener
     * will no longer receive event notification.
     * @param listener the listener to remove
     */
    public void removeTabPanelListener(
        TabPanelListener listener
        )
    {
        if (_listeners != null)
            _listeners.removeListener(listener);
    }

    /**
     * Implements the TabBarListener interface. When a new selection
     * occurs, change the corresponding panel.
     */
    public void tabBarSelectionChanged(
        TabBarEvent evt
        )
    {
        TabPanelPage newPage;
        // The previous page is read before setSelectedPage replaces it. It is needed to repaint
        // the old tab border and to decide whether to delay showing contents.
        TabPanelPage oldPage = getSelectedPage();

        //If no page was selected before or the panel isn't showing,
        //display the selection immediately instead of scheduling it
        boolean showNow = false;

        synchronized(this)
        {
            if (oldPage != null)
                _sheet.repaintItemBorder(_getItemForPage(oldPage));

            TabBarItem selItem = evt.getItem();
            if (selItem == null)
                newPage = null;
            else
            {
                _sheet.repaintItemBorder(selItem);
                // This relies on the page order matching the TabBar's item order.
                newPage = getPage(selItem.indexOf());
            }

            setSelectedPage(newPage);

            //Check whether we should delay showing the component until later
            if (oldPage != null && isShowing())
            {
                if (_showTask == null)
                    _showTask = new ShowTask();
                // Changing from one page to another in a showing panel shows the contents after
                // 200 ms on the shared scheduler. The one reused ShowTask displays whatever page
                // is selected when it runs.
                _sTaskScheduler.schedule(_showTask, _SHOW_PANEL_DELAY);
            }
            else
                showNow = true;
        }
        //Display contents immediately if necessary
        if (showNow)
            _displaySelectedContents();

        //Processing a new selection, so dispatch a selection changed event
        processEvent(new TabPanelEvent(this, 2001, newPage));

        // The accessibility events fire only when a context already exists and the page really
        // changed.
        AccessibleContext ac = accessAccessibleContext();
        if (ac != null && oldPage != newPage)
        {
            if (oldPage != null)
                oldPage.getAccessibleContext().firePropertyChange(
                  AccessibleContext.ACCESSIBLE_STATE_PROPERTY, AccessibleState.SELECTED, null);
            if (newPage != null)
                newPage.getAccessibleContext().firePropertyChange(
                  AccessibleContext.ACCESSIBLE_STATE_PROPERTY, null, AccessibleState.SELECTED);

            ac.firePropertyChange(
                AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY, Boolean.FALSE, Boolean.TRUE);
        }
    }


    /**
     * Implements the TabBarListener interface. When a new selection
     * is about to occur, give the TabPanel listeners a chance to veto it.
     */
    public void tabBarSelectionChanging(
        TabBarEvent evt
        )
    {
        // The event must carry an item and implement Cancelable. Cancelling the TabPanel event
        // cancels the TabBar event, which leaves the tab unselected.
        TabPanelPage newPage = getPage(evt.getItem().indexOf());

        TabPanelValidateEvent tpveRet = new TabPanelValidateEvent(this,
                                  2000,
                                  newPage);

        processEvent(tpveRet);
        //Check whether the selection should be vetoed
        if (tpveRet.isCancelled())
            ((Cancelable)evt).cancel();
    }

    public void tabBarLayoutChanged(
        TabBarEvent evt
        )
    {
        _sheet.repaintAllItems();
    }

    /**
    * Enables the TabPanel.
    **/
    public synchronized void enable()
    {
        // The tab bar is enabled before the panel itself.
        getTabBar().setEnabled(true);
        super.enable();
    }

    /**
    * Disables the TabPanel.
    **/
    public synchronized void disable()
    {
        getTabBar().setEnabled(false);
        super.disable();
    }

    /**
     * @see EwtComponent#updateUI(Class)
     */
    protected void updateUI(
        Class base
        )
    {
        // Only a UI update aimed at the TabPanel class applies here.
        if (base == ((_tabPanelClass != null) ? _tabPanelClass :
                 (_tabPanelClass = classForName("oracle.ewt.tabPanel.TabPanel"))))
            updateUI();
    }



    /**
     * @see EwtComponent#setUI(ComponentUI)
     */
    protected void setUI(
        ComponentUI ui
        )
    {
        super.setUI(ui);

        //If the background has been manually set, Don't overwrite it with
        //the LAF color.
        if (!_isContentBackgroundSet)
            setContentBackground(getUIDefaults().getColor(LookAndFeel.CONTROL));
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
                    // Only acts when the key came from a component inside this panel. Focus moves
                    // to the bar before the selection moves.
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

    /**
    * Processes events received from the EwtInputEventSource.
    * This implementation processes TabPanelEvents.
    */
    protected void processEventImpl(
        AWTEvent evt
        )
    {
        if (evt instanceof TabPanelEvent)
            processTabPanelEvent((TabPanelEvent)evt);
        else
            super.processEventImpl(evt);
    }

    /**
    * Processes TabPanelEvents.
    */
    protected void processTabPanelEvent(
        TabPanelEvent event
        )
    {
        // Listeners are read once into a local. ID 2001 means the selection changed and 2000 that
        // it is changing; other IDs are ignored.
        ListenerManager lm = _listeners;
        if (lm != null)
        {
            Enumeration en = lm.getListeners();
            if (en != null)
            {
                while (en.hasMoreElements())
                {
                    TabPanelListener listener =
                        (TabPanelListener) en.nextElement();
                    switch (event.getID())
                    {
                        case 2001:
                            listener.tabPanelSelectionChanged(event);
                            break;
                        case 2000:
                            listener.tabPanelSelectionChanging(event);
                    }
                }
            }
        }
    }


    /**
     * Get the TabBar component used by the TabPanel. This is an internal
     * API that allows UI's to be assigned to the correct TabBar.
     */
    protected TabBar getTabBar()
    {
        return _tabBar;
    }

    /**
     * Set a page as selected. This method does <b>not</b> modify the underlying TabBar
     * visual representation--that has been selected, regardless of this method call.
     * This is an internal API used to keep track of the most recently viewed page inside
     * the panel.
     * @param page the TabPanelPage to keep track of as selected.
     */
    protected void setSelectedPage(TabPanelPage page)
    {
        // This changes only the tracked page. The TabBar's selection and the displayed contents
        // are untouched.
        _selectedPage = page;
    }

    protected AccessibleContext createAccessibleContext()
    {
        return new Access(this);
    }

    protected String getDefaultName()
    {
        // The counter is shared by all TabPanels and grows on every call.
        return new StringBuffer(String.valueOf(getBaseClassName())).append(_sInstanceCounter++).toString();
    }

    //===================Package-scope methods==================================


    /**
     * Set the content of a given page.
     * The old content is removed from this TabPanel's TabPanelSheet, and
     * the new content is hidden and then inserted into the sheet.
     * <p>
     * This is an internal API used by TabPanelPage to update its visual
     * content.
     **/
    void setContent(Component content, TabPanelPage page)
    {
        // A null component throws NullPointerException.
        if (content == null)
            throw new NullPointerException();

        // The old component is removed before setPageContent, while page.getContent still returns
        // it.
        _sheet.remove(page.getContent());

        //Hide the component and schedule its entry
        page.setPageContent(content);
        content.setVisible(false);
        _sheet.add(page.getLabel(), content);

        //If the new component's associated page is selected, display it
        if (getSelectedPage() == page)
            _displaySelectedContents();
    }


    void _setLabel(
        String  label,
        TabPanelPage page
        )
    {
        // The component is re-added so the sheet stores it under the new label. A selected page is
        // hidden first and then shown again.
        Component oldComp = page.getContent();
        _sheet.remove(oldComp);
        _sheet.add(label, oldComp);

        //If the component's associated page is selected, display it again
        if (getSelectedPage() == page)
        {
            oldComp.setVisible(false);
            _displaySelectedContents();
        }
    }


    void _displaySelectedContents()
    {
        // This only runs when the TabBar has a selection, and it expects getSelectedPage to be
        // non-null then.
        if (getTabBar().getSelectedItem() != null)
        {
            _sheet.displayContents(getSelectedPage().getContent());
        }
    }

    void __fireVisibleDataChanged()
    {
        AccessibleContext ac = accessAccessibleContext();
        if (ac != null)
            ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY, false, true);
    }

    //===========================Private members===========================

    private class ShowTask implements Task
    {
        public void runTask(TaskEvent te)
        {
            _displaySelectedContents();
        }
    }


    private TabBarItem _getItemForPage(TabPanelPage page)
    {
        return page.getTabBarItem();
    }


    private static class Access extends AccessibleLWComponent implements AccessibleSelection
    {
        public Access(TabPanel source)
        {
            super(source);
            _tabPanel = source;
        }

        public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.PAGE_TAB_LIST;
        }

        public int getAccessibleChildrenCount()
        {
            return _tabPanel.getPageCount();
        }

        public Accessible getAccessibleChild(int i)
        {
            return (i < 0 || i >= _tabPanel.getPageCount()) ? null : _tabPanel.getPage(i);
        }

        public AccessibleSelection getAccessibleSelection()
        {
            return this;
        }

        public Accessible getAccessibleAt(Point p)
        {
            TabBar tabBar = _tabPanel.getTabBar();
            Point tabBarLoc = tabBar.getLocation();
            // The point is in panel coordinates; it is shifted into the tab bar's. A point over no
            // tab yields the selected page.
            TabBarItem item = tabBar.getItemAt(p.x-tabBarLoc.x, p.y-tabBarLoc.y);
            return (item == null) ? _tabPanel.getSelectedPage() : getAccessibleChild(tabBar.getIndexOf(item));
        }

        public int getAccessibleSelectionCount()
        {
            // At most one page is selected.
            return _tabPanel.getSelectedPage() == null ? 0 : 1;
        }

        public Accessible getAccessibleSelection(int i)
        {
            return (i == 0) ? _tabPanel.getSelectedPage() : null;
        }

        public boolean isAccessibleChildSelected(int i)
        {
            // Out-of-range indexes throw IllegalArgumentException from getPage.
            return _tabPanel.getPage(i) == _tabPanel.getSelectedPage();
        }

        public void addAccessibleSelection(int i)
        {
            // This goes through the page, so listeners may still veto the selection.
            _tabPanel.getPage(i).setSelected(true);
        }

        public void removeAccessibleSelection(int i)
        {
        }

        public void clearAccessibleSelection()
        {
        }

        public void selectAllAccessibleSelection()
        {
        }

        private TabPanel _tabPanel;
    }

    //Instance data
    private TabPanelSheet _sheet;
    private TabBar _tabBar;
    private Vector _pagePack;
    private TabPanelPage _selectedPage;

    private ListenerManager _listeners;
    private Task _showTask;

    private boolean _isContentBackgroundSet;

    /**
     * Delay in milliseconds before switching contents.
     */
    private static final int _SHOW_PANEL_DELAY = 200;
    private static int _sInstanceCounter;
    private static TaskScheduler _sTaskScheduler = TaskScheduler.getDefaultTaskScheduler();

    static Class _tabPanelClass;

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe)
        {
            // The checked exception becomes an error, so callers need no try block.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
