package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.button.PushButton;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.OneDDataSourceAdapter;
import oracle.ewt.dataSource.OneDDataSourceEvent;
import oracle.ewt.dataSource.OneDDataSourceListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ChoiceUI;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.popup.ToolTipManager;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LookAndFeelUtils;
import oracle.ewt.util.WindowUtils;

/**
 * A lightweight choice whose items are taken from a OneDDataSource.
 * <p>
 * The pop-up choice list is an auxiliary, lightweight list,
 * which can be pulled down and serves as an indicator for
 * an item position.
 */
public class LWDataSourceChoice extends LWComponent implements ItemSelectable
{
    public LWDataSourceChoice()
    {
        this(null);
    }

    public LWDataSourceChoice(OneDDataSource items)
    {
        // Initialization - Events
        enableEvents(AWTEvent.FOCUS_EVENT_MASK |
                     AWTEvent.KEY_EVENT_MASK |
                     AWTEvent.MOUSE_EVENT_MASK |
                     AWTEvent.MOUSE_MOTION_EVENT_MASK);

        // Initialization - Variables
        _isDropDownVisible = false;
        _popMillis = 0L;

        // create choice user interface class
        updateUI(LWDataSourceChoice.class);
        ChoiceUI choiceUI = getChoiceUI();

        // create/add button component
        _button = createButton();
        // The button never takes focus. Presses on it request focus for the choice instead.
        _button.setFocusable(false);
        // The button starts disabled. setDataSource below enables it once there are enough items.
        _button.setEnabled(false);

        // add mouse listener to button
        ButtonListen buttonListen = new ButtonListen(this);
        _button.addMouseListener(buttonListen);
        _button.addMouseMotionListener(buttonListen);

        // add the button
        add(_button);

        // _listen must exist before setDataSource registers it on the source.
        _listen = new Listen();
        setDataSource(items);
    }

    /**
     * Sets the data source for the list. Null is allowed,
     * but the list cannot be shown.
     */
    public void setDataSource(OneDDataSource items)
    {
        // Register the new list as a data source listener
        if (_items != null)
          _items.removeDataSourceListener(_listen);
        _items = items;
        if (_items != null)
          _items.addDataSourceListener(_listen);

        // An existing list is repointed. If there is none yet, getList builds one from _items
        // later.
        if (_list != null)
          _list.setDataSource(_items);

        // Update list selection
        setSelectedIndex(getItemCount() > 0 ? 0 : -1);

        updateButtonEnabled();
    }

    /**
     * Returns the underlying datasource.
     */
    public OneDDataSource getDataSource()
    {
        return _items;
    }

    /**
     * Get the number of items in the choice.
     * The number of items is delegated to the underlying choice list.
     * Just a convenience function.
     */
    public int getItemCount()
    {
        return (_items != null) ? _items.getItemCount() : 0;
    }

    /**
     * Get the item with the specified position.
     * The item is delegated to the underlying choice list.
     * Just a convenience function.
     */
    public String getItem(int index)
    {
        // Data in the source must be Strings, otherwise the cast throws ClassCastException.
        return (String)_items.getData(index);
    }

    /**
     * Get the currently selected item.
     * Just a convenience function.
     */
    public synchronized String getSelectedItem()
    {
        String item = null;
        int    index;

        if ((index = getSelectedIndex()) >= 0)
          item = getItem( index );

        return item;
    }

    /**
     * Get the currently selected object.
     * Just a convenience function.
     */
    public synchronized Object[] getSelectedObjects()
    {
        Object[] list = null;
        int index = getSelectedIndex();
        if ( index >= 0 )
          {
            list = new Object[1];
            list[0] = getItem(index);
          }
        return( list );
    }

    /**
     * Get the current selected position.
     * @return -1, if the selected position is not valid.
     */
    public int getSelectedIndex()
    {
        return _selectedIndex;
    }

    /**
     * Programmatically select a list item at the specified position.
     * The selected index must be a valid index, otherwise an illegalargument
     * exception is thrown.
     */
    public synchronized void select( int pos )
    {
        if (pos >= 0 && pos < getItemCount())
          {
            setSelectedIndex( pos );
            repaint();
          }
        else
          throw new IllegalArgumentException( "illegal LWChoice item position: " + pos );
    }

    /**
     * Programmatically select a list item with the specified text.
     * Unlike the select by position method, this does not throw an
     * exception if the item could not be found. Instead the component
     * remains unchanged.
     */
    public synchronized void select( String str )
    {
        int index;

        if ((index = indexOf(str)) >= 0)
          select( index );
        
    }

    /**
     * Add a listener that is notified if the choice state changes.
     * Event notification is only works for ItemEvents, everything
     * else is delegated to the component event listeners.
     */
    public synchronized void addItemListener( ItemListener listenr )
    {
        if (_iListenerManager == null)
          _iListenerManager = new ListenerManager();
        _iListenerManager.addListener( listenr );
    }

    /**
     * Remove a previously registered item listener.
     */
    public synchronized void removeItemListener( ItemListener listenr )
    {
        if (_iListenerManager != null)
          _iListenerManager.removeListener( listenr );
    }

    /**
     * Get an image set for the specified list item.
     * This default implementation does not handle image sets, but
     * sub classes might override this method.
     */
    public ImageSet getImageSet(int index)
    {
        return null;
    }

    public int getRowHeight()
    {
        int rowHeight = 0;
        Font font = getFont();
        if (font != null)
        {
            FontMetrics fontMetrics;
            fontMetrics = getFontMetrics(font);
            if (fontMetrics != null)
            {
                // Two pixels are added to the font height: a height of 15 gives a row of 17. The
                // result is 0 when there is no font or no metrics.
                rowHeight = fontMetrics.getHeight() + 2;
            }
        }
        return rowHeight;
    }

    /**
     * Lay out the drop down button of this choice and compute the
     * horizontal start of the text field.
     */
    public void doLayout()
    {
        ImmInsets outerInsets = getBorderInsets();
        ImmInsets buttonInsets = getChoiceUI().getButtonInsets(this);
        Dimension size = getSize();
        Dimension button = _button.getPreferredSize();
        // The button fills the inner height. With a height of 24, outer insets of 2 and 2 and
        // button insets of 1 and 1, it gets 18.
        int buttonHeight = size.height - outerInsets.top - buttonInsets.top - buttonInsets.bottom - outerInsets.bottom;
        int buttonX;

        // Reading direction 1 places the button at the trailing right edge. Otherwise it sits at
        // the left and the text starts after it.
        if (getActualReadingDirection() == 1)
          {
            // button on the right, text starts at the left edge
            buttonX = size.width - outerInsets.right - button.width - buttonInsets.right;
            _textX = 0;
          }
        else
          {
            buttonX = outerInsets.left + buttonInsets.right;
            _textX = buttonX + button.width + buttonInsets.left;
          }

        _button.setBounds(buttonX, outerInsets.top + buttonInsets.top, button.width, buttonHeight);
    }

    public boolean isFocusTraversable()
    {
        return true;
    }

    public Dimension getPreferredSize()
    {
        ChoiceUI choiceUI = getChoiceUI();
        Dimension prefSize;
        // The 100 by 20 defaults are used only when there is no font.
        int width = 100, height = 20;
        Font font = getFont();

        Dimension buttonSize = _button.getPreferredSize();
        ImmInsets buttonInsets = choiceUI.getButtonInsets(this);
        prefSize = choiceUI.getPainter(this).getPreferredSize(getPaintContext());
        if (font != null)
          {
            ImmInsets selectionInsets = choiceUI.getSelectionInsets(this);

            LWDataSourceList list;
            list = getList();

            // The width follows the list's preferred width, so the list is given the choice's font
            // first.
            if (!font.equals(list.getFont()))
                list.setFont(font);
            height = prefSize.height;
            width = selectionInsets.left + list.getPreferredSize().width + selectionInsets.right + buttonInsets.left + buttonSize.width + buttonInsets.right;
          }
        int buttonNeeds = buttonInsets.top + buttonSize.height + buttonInsets.bottom;
        // The height is never less than what the button needs with its insets.
        if (height < buttonNeeds)
            height = buttonNeeds;
        return convertInnerToOuterSize(width, height);
    }

    public Dimension getMinimumSize()
    {
        // The minimum equals the preferred size, so layouts never shrink the choice below it.
        return getPreferredSize();
    }

    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        updateButtonEnabled();
    }

    // Internal API

    /**
     * Set the selected index without redrawing the choice label field.
     */
    protected void setSelectedIndex(int index)
    {
        _selectedIndex  = index;

        // Fire a property change for the accessibility property "AccessibleVisibleData".
        AccessibleContext ac = accessAccessibleContext();
        // This fires on every call, even when the index does not change.
        if (ac != null)
            ac.firePropertyChange("AccessibleVisibleData",
                                  Boolean.valueOf(false),
                                  Boolean.valueOf(true));

        if (index > 0)
          {
            LWDataSourceList list;
            list = getList();
            list.select(index);
          }
    }

    /**
     * Factory method to create the drop down choice button.
     */
    protected PushButton createButton()
    {
        return new ChoiceButton(this);
    }

    /**
     * Returns the drop down choice button component.
     */
    protected PushButton getButton()
    {
        return _button;
    }

    /**
     * Overidden from component, since we store the current selection
     * as a string.
     */
    protected Object getPaintData(Object key)
    {
        Object data = null;
        if (key == null || key == PaintContext.LABEL_KEY)
          {
            String currentStr = getSelectedItem();
            // An empty or missing item falls back to the superclass label.
            if (currentStr != null && currentStr.length() > 0)
               data = currentStr;
          }
        else if (key == PaintContext.IMAGESET_KEY)
          {
            int index = getSelectedIndex();
            if (index >= 0)
               return getImageSet(index);
          }

        if (data == null)
          data = super.getPaintData(key);
        return data;
    }

    /**
     * Draw the interior of the choice label field.
     * This is the main field of a choice, which stores the text of the
     * current selection item.
     */
    public void paintInterior(Graphics g)
    {
        Dimension innerSize = getInnerSize();
        int buttonWidth = _button.getSize().width;
        // The label is painted beside the button, over the inner width minus the button width.
        int x = getActualReadingDirection() == 1 ? 0 : buttonWidth;
        getChoiceUI().getPainter(this).paint( getPaintContext(), g, x, 0, innerSize.width - buttonWidth, innerSize.height);
    }

    /**
     * Fired indirectly if a component is removed from any parent container.
     * A choice must ensure that a drop down list is pulled up.
     */
    public void removeNotify()
    {
        // The list is closed first, so its popup, window listener and mouse grab are released
        // before the superclass removal.
        setDropDownVisible(false);
        super.removeNotify();
    }

    /**
     * Returns the ID string used identify the UI handler of this choice.
     */
    public Object getUIClassID()
    {
        return "ChoiceUI";
    }

    // Tooltip support

    /**
     * Returns the tooltip value.
     */
    public Object getToolTipValue()
    {
        if (isDropDownVisible())
          return null;
        else
          return super.getToolTipValue();
    }

    public void setColorScheme(ColorScheme scheme)
    {
        super.setColorScheme(scheme);

        // We need to synch the internal components to have the
        // same color scheme as this component.
        LookAndFeelUtils.setComponentTreeColorScheme(getList(), scheme);
    }

    
    // Implementation

    /**
     * Returns flags that are used to determine which flags are to be
     * used when repainting a choice.
     */
    protected int getRepaintFlags()
    {
        return super.getRepaintFlags() |
               0x20 |
               0x100 |
               0x4000 |
               1 |
               0x800;
    }

    /**
     * Returns flags that are used to determine which flags are to be
     * used when invalidating a choice.
     */
    protected int getInvalidateFlags()
    {
        return super.getInvalidateFlags() | 0x100 | 0x4000;
    }

    /**
     * Returns the UI handler for the choice.
     */
    protected ChoiceUI getChoiceUI()
    {
        return (ChoiceUI)getUI();
    }

    protected void updateUI(Class uiclass)
    {
        // Only the call that names this exact class triggers updateUI.
        if ( uiclass == LWDataSourceChoice.class)
          updateUI();
    }

    /**
     * Maintain drop down list.
     */
    protected void updateUI(LookAndFeel laf)
    {
        super.updateUI(laf);
        // Ensures a list exists after the look and feel changes.
        getList();
    }

    /**
     * Show/hide the pop up list.
     */
    protected void setDropDownVisible(boolean visible)
    {
        // do we have a drop down and does it need to change its visibility?
        if (_isDropDownVisible == visible)
        {
            return;
        }

        LWDataSourceList list;
        list = getList();

        if (visible)
        {
            // Do not show the drop down menu if not allowed.
            if (!allowDropDown())
                return;


            // Make this choice the accessible parent of the list.
            AccessibleContext ac = accessAccessibleContext();
            if (ac != null)
                list.getAccessibleContext().setAccessibleParent(this);

            // The tooltip is dismissed. getToolTipValue also returns null while the list is open.
            ToolTipManager.getToolTipManager().leave(this);

            // set the time of popdown so we avoid a too quick mouse release
            _popMillis = System.currentTimeMillis();

            if (_moveCheck == null)
              _moveCheck = new MoveCheck(this);

            // synchronize the drop down with this choice
            list.setFont( getFont() );
            list.setReadingDirection(getActualReadingDirection());
            list.setForeground(getForeground());
            list.setBackground(getBackground());
            int index = getSelectedIndex();
            // This mirrors the choice's selection into the list, or clears a leftover highlight
            // when the choice has none.
            if (index != -1)
              {
                list.select( index );
              }
            else if ((index = list.getSelectedIndex()) != -1)
              list.deselect( index );
            // showDropDown reports whether the list really appeared. The window listener and mouse
            // grab are attached only when it did.
            _isDropDownVisible = getChoiceUI().showDropDown(this, getList(), _button.getSize().width);

            if (_isDropDownVisible)
            {
                // Make the selected item visible in the list.
                if (index != -1)
                    list.makeVisible(index);

                // Use mouse grab if possible
                _mouseGrabProvider = TrackingUtils.getMouseGrabProvider(this);
                // Moving the list's window closes the drop down through MoveCheck.
                _checkWindow = WindowUtils.getWindow(getList());
                _checkWindow.addComponentListener(_moveCheck);
                if (_mouseGrabProvider != null)
                {
                    // Listen to mouse presses that will transfer the focus
                    _popdownCanceller = new KeeperUpper(this, getList());
                    _mouseGrabProvider.addMouseGrab(_popdownCanceller);
                }
            }
            
            // Fire a new property change for the accessibility property "childChange".
            if (ac != null)
                ac.firePropertyChange("AccessibleChild",
                                      null,
                                      getList());
        }
        else
        {
            // hide drop down
            PopupUtils.hidePopup(list);
            // _checkWindow is set only by a successful show. The early return at the top lets this
            // branch run only when _isDropDownVisible was true, so it is set here.
            _checkWindow.removeComponentListener(_moveCheck);
            
            if (_mouseGrabProvider != null)
            {
                _mouseGrabProvider.removeMouseGrab(_popdownCanceller);
                _popdownCanceller = null;
                _mouseGrabProvider = null;
            }

            // change drop down state
            _isDropDownVisible = false;
            // Clearing _dragging stops a later release from being forwarded to the closed list.
            _dragging = false;

            // Fire a new property change for the accessibility property "childChange".
            AccessibleContext ac = accessAccessibleContext();
            if (ac != null)
                ac.firePropertyChange("AccessibleChild",
                                      getList(),
                                      null);
        }

        // repaint the pushed button
        _button.repaint();
    }

    /**
     * Checks weather the drop down list is allowed to be shown.
     * This function may be subclassed, if it is allowed to show an
     * empty drop down list.
     */
    protected boolean allowDropDown()
    {
        // Must have at least two items in the menu
        if (getItemCount() <= 1)
            return false;
        return true;
    }

    /**
     * Process an AWT event.
     * Additional item events are passed to the item listener.
     * All other events are delegated to the super class.
     */
    protected void processEventImpl(AWTEvent e)
    {
        if (e instanceof ItemEvent)
          processItemEvent( (ItemEvent)e );
        else
          super.processEventImpl(e);
    }

    /**
     * Process an item event.
     */
    protected void processItemEvent(ItemEvent e)
    {
        // Item events are dropped until a listener has been added.
        if (_iListenerManager == null)
           return;

        Enumeration enu = _iListenerManager.getListeners();
        if (enu != null)
          {
            // run through all listeners
            while (enu.hasMoreElements())
              {
                ((ItemListener)enu.nextElement()).itemStateChanged(e);
              }
          }
    }

    /**
     * Process an AWT focus event.
     */
    protected void processFocusEvent(FocusEvent e)
    {

        super.processFocusEvent(e);
        // Losing focus closes the list.
        if ( !hasFocus() )
          setDropDownVisible( false );
    }

    /**
     * Process a mouse event.
     */
    protected void processMouseEvent(MouseEvent e)
    {
        int    id = e.getID();

        // Registered listeners run first. If one consumes the event, the built-in handling is
        // skipped.
        super.processMouseEvent(e);
        if (e.isConsumed())
          return;

        // only if the component is enabled
        if ( isEnabled() )
        {
            // only if left mouse button is pressed
            if (((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0))
            {              
                switch (id)
                {
                case MouseEvent.MOUSE_RELEASED:
                    processMouseReleased(e);
                    // The release is handled wherever it lands, so a drag that started on the
                    // choice and ends in the list completes.
                    return ;

                case MouseEvent.MOUSE_PRESSED:
                    int x, y;
                    Dimension size = getSize();

                    x = e.getX();
                    y = e.getY();
                    // Presses outside the bounds are ignored. The edges count as inside.
                    if ( !(x >= 0 && x <= size.width && y >= 0 && y <= size.height) )
                      return;

                    // ok -> update focus
                    requestFocus();

                    // simulate a push of the button by changing its
                    // state and invoke the drop down choose list
                    _button.simulatePush();
                    // Toggling means a press on an open list closes it.
                    toggleDropDown();
                    e.consume();
                    return ;

                default:
                    break;
                }
            }
        }
    }

    /**
     * Process a motion event.
     */
    protected void processMouseMotionEvent(MouseEvent e)
    {
        super.processMouseMotionEvent(e);
        if ( e.isConsumed() )
          return;

        if ((e.getID() == MouseEvent.MOUSE_DRAGGED) && isEnabled())
          processMouseDrag(e);
    }

    /**
     * Process a keyboard event.
     */
    protected void processKeyEvent(KeyEvent e)
    {
        super.processKeyEvent( e );
        // Nothing happens on a consumed event, a disabled choice or an empty choice.
        if (e.isConsumed() || !isEnabled() || getItemCount() == 0)
          return;

        int id = e.getID();
        switch (id)
        {
        case KeyEvent.KEY_TYPED:
            _keyTyped(e);
            break;

        case KeyEvent.KEY_PRESSED:
            _keyPressed(e);
            break;
        }
    }

    /**
     * Returns the parameter string representing the state of this choice.
     * This method is useful for debugging.
     */
    protected String paramString()
    {
        String str = getSelectedItem();
        return super.paramString() + ",current=" + str;
    }

    /**
     * Update choice list user interface.
     */
    protected void updateListUI()
    {
        _list = null;
    }

    /**
     * Get the current paint state of the choice.
     * The state is marked while the drop down list is visible.
     */
    protected int getPaintState()
    {
        int paintState = super.getPaintState();
        if (isDropDownVisible()) paintState |= 2;
        return paintState;
    }

    /**
     * Toggle status of drop down menu.
     */
    protected void toggleDropDown()
    {
        setDropDownVisible( !isDropDownVisible() );
    }

    /**
     * Update button enabled state.
     */
    protected void updateButtonEnabled()
    {
        // The button is enabled only when the choice is enabled and has two or more items.
        _button.setEnabled(isEnabled() && allowDropDown());
    }

    /**
     * Fire an item event to attached interest listener.
     */
    protected void fireItemEvent(String item, int stateChange)
    {
        processEvent( new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, item, stateChange) );
    }

    /**
     * Checks weather the drop down list is visible.
     */
    protected boolean isDropDownVisible()
    {
        return _isDropDownVisible;
    }

    /**
     * A drag starting on the choice or its button is forwarded to the list as a move, so press,
     * drag and release picks an item in one gesture. Coordinates go through screen positions: a
     * source at screen x 100, a list at 90 and an event x of 5 give list x 15.
     */
    void processMouseDrag(MouseEvent e)
    {
        if (!isDropDownVisible())
            return;

        // otherwise
        // extracts pos and adjust pos relative to the list
        LWDataSourceList list;
        list = getList();

        Point point;
        point = ((Component) e.getSource()).getLocationOnScreen();
        Point listPoint;
        listPoint = list.getLocationOnScreen();
        int x = e.getX() + point.x - listPoint.x;
        int y = e.getY() + point.y - listPoint.y;

        Dimension size;
        size = list.getSize();

        // check if localy dragged (do not show, if we don't need to)
        if (_dragging || !(x < 0 || x > size.width || y < 0 || y > size.height))
        {
            Point contentPoint = list.getContent().getLocationOnScreen();
            // The event is translated to the list content's coordinates, which is where
            // ListListener's getItemAt reads the y.
            e.translatePoint(point.x - contentPoint.x, point.y - contentPoint.y);
            _listListener.mouseMoved(e);
            _dragging = true;
            e.consume();
        }
    }

    void processMouseReleased(MouseEvent e)
    {
        // Releases that come less than _VISIBLE_MILLIS (400 ms) after the list was opened are
        // swallowed. For example, a list opened at t and released at t+150 ms is ignored, while a
        // release at t+500 ms goes on.
        long millis = System.currentTimeMillis();

        // a button-down will pull down the menu and then
        // cause a button-up event which would immediately
        // transfer the selection; releases shortly after the
        // popdown are therefore consumed to avoid a second
        // transfer of the selection
        if (millis - _popMillis < _VISIBLE_MILLIS)
        {
            e.consume();
            return ;
        }

        // The release is handed to ListListener so the item under the pointer is committed.
        if (_dragging)
        {
            // if the list was dragged before we transfer
            // the mouse-up
            Point point = ((Component) e.getSource()).getLocationOnScreen();
            Point listPoint = getList().getContent().getLocationOnScreen();
            e.translatePoint(point.x - listPoint.x, point.y - listPoint.y);
            _listListener.mouseReleased(e);
            e.consume();
        }
        _dragging = false;
    }

    /**
     * The list is built lazily. updateListUI clears _list so the next call rebuilds it. The mouse
     * listeners go on the list's content component.
     */
    LWDataSourceList getList()
    {
        if (_list == null)
          {
            LWDataSourceList list;
            list = getChoiceUI().createList(this, _items);

            list.setFocusTraversable(false);
            _listListener = new ListListener(this);
            list.getContent().addMouseMotionListener(_listListener);
            list.getContent().addMouseListener(_listListener);
            _list = list;
          }
        return _list;
    }

    private void _keyPressed(KeyEvent e)
    {
        int code;

        code = e.getKeyCode();

        int index;
        // num is the last valid index. processKeyEvent returns before this for an empty choice, so
        // num is at least 0 here.
        int num = getItemCount() - 1;
        int rows = getList().getRows();
        index = -1;

        int selected;
        // While the list is open, keys move the list's highlight, not the committed selection. The
        // choice itself changes only when the list closes through Enter, a click or the accessible
        // action.
        if (!isDropDownVisible())
          selected = getSelectedIndex();
        else
          selected = getList().getSelectedIndex();

        switch (code)
        {
        case KeyEvent.VK_HOME:
            if (selected != 0)
              index = 0;
            break;

        case KeyEvent.VK_END:
            if (selected != num)
              index = num;
            break;
        // Alt+Down toggles the list. Without Alt it falls through to VK_RIGHT and moves to the
        // next item.
        case KeyEvent.VK_DOWN:
            if ((e.getModifiers() & KeyEvent.ALT_MASK) != 0)
              {
                toggleDropDown();
                // Keeping index at selected takes the index != -1 path below, so the key is
                // consumed.
                index = selected;
                break;
              }
        case KeyEvent.VK_RIGHT:
            if (selected == -1)
              { index = 0; break; }
            else if (selected < getItemCount() - 1)
              index = selected + 1;
            break;

        // Alt+Up toggles the list. Without Alt it falls through to VK_LEFT and moves to the
        // previous item.
        case KeyEvent.VK_UP:
            if ((e.getModifiers() & KeyEvent.ALT_MASK) != 0)
              {
                toggleDropDown();
                index = selected;
                break;
              }
        case KeyEvent.VK_LEFT:
            if (selected == -1)
              index = 0;
            else if (selected > 0)
              index = selected - 1;
            break;

        // This moves up by one list page, clamped at 0. With 5 rows and selected 3, index becomes
        // 0.
        case KeyEvent.VK_PAGE_UP:
            if (selected != 0)
              {
                if ((index = selected - rows) < 0)
                  index = 0;
              }
            break;

        // This moves down by one list page, clamped at num. With 10 items (num 9), 5 rows and
        // selected 7, 12 becomes 9.
        case KeyEvent.VK_PAGE_DOWN:
            if (selected != num)
              {
                if ((index = selected + rows) > num)
                  index = num;
              }
            break;

        // The list is closed before the code below runs, so the highlighted index is committed
        // through the hidden-list branch, which fires DESELECTED and SELECTED.
        case KeyEvent.VK_ENTER:
            if (isDropDownVisible())
              {
                index = getList().getSelectedIndex();
                selected = getSelectedIndex();
                setDropDownVisible( false );
                repaint();
                if (index != -1 && index == selected)
                  {
                    e.consume();
                    index = -1;
                  }
              }
            break;

        case KeyEvent.VK_ESCAPE:
            if (isDropDownVisible())
              {
                setDropDownVisible( false );
                repaint();
              }
            break;
        }

        // -1 means the key changed nothing, and the event is left unconsumed.
        if (index != -1)
          {
            if (!isDropDownVisible())
              {
                fireItemEvent( getItem(selected), ItemEvent.DESELECTED );
                select( index );
                fireItemEvent( getItem(index) , ItemEvent.SELECTED);
              }
            else
              getList().select( index );
            e.consume();
          }
    }

    private void _keyTyped(KeyEvent e)
    {
        // The gap is measured from the previous typed key. _currentTime starts at 0, so the first
        // key ever typed always starts a fresh buffer.
        if (_checkTime(_KEY_TIME))
          _buffer = null;

        StringBuffer buffer = _getBuffer();
        buffer.append( e.getKeyChar() );

        int startIndex = getSelectedIndex();
        // Example with items Apple, Banana, Berry and Banana selected: "b" matches Banana itself,
        // so nothing changes. A second "b" within 750 ms makes "bb", which matches nothing, so the
        // search retries "b" from index 2 and lands on Berry.
        int newIndex = _findItem( startIndex, buffer.toString() );
        if (newIndex == -1 && buffer.length() == 2 && buffer.charAt(0) == buffer.charAt(1))
        {
            // support select all items that start with same
            // character by repeatedly hitting the same key;
            // the caveat is that it should only be allowed
            // along with the timed key buffer and that is when
            // you get here
            buffer.setLength(1);
            newIndex = _findItem( startIndex + 1, buffer.toString() );
        }

        // Only a different item causes a change. Matching the current item fires no item events.
        if (newIndex != -1 && newIndex != startIndex)
        {
            fireItemEvent( getItem(startIndex), ItemEvent.DESELECTED );
            select( newIndex );
            if ( _isDropDownVisible )
              getList().select( newIndex );
            fireItemEvent( getItem(newIndex) , ItemEvent.SELECTED);
        }
        // The time is stored after every typed key, so the 750 ms window runs between keystrokes,
        // not from the first key.
        _storeTime();
    }

    private void _storeTime()
    {
        _currentTime = System.currentTimeMillis();
    }

    private boolean _checkTime(long maxTime)
    {
        long currTime = System.currentTimeMillis();

        // A gap counts as expired only when it is strictly longer than maxTime.
        if ((currTime - _currentTime) > maxTime)
          return( true );
        else
          return( false );
    }

    private StringBuffer _getBuffer()
    {
        if (_buffer == null)
          _buffer = new StringBuffer();

        return( _buffer );
    }

    /**
     * This is a case-insensitive prefix search in the component's locale. It starts at startIndex,
     * wraps around to 0, and treats -1 as 0. A startIndex equal to the item count searches the
     * whole list from 0. It returns -1 when nothing matches.
     */
    private int _findItem(int startIndex, String str)
    {
        int i;
        int num = getItemCount();

        if (startIndex == -1) startIndex = 0;

        Locale locale = getLocale();
        str = str.toUpperCase(locale);

        for (i=startIndex;i<num;i++)
          if (getItem(i).toUpperCase(locale).startsWith(str))
            return( i );

        for (i=0;i<startIndex;i++)
          if (getItem(i).toUpperCase(locale).startsWith(str))
            return( i );

        return( -1 );
    }

    /**
     * Searches an item index of the specified string.
     * Returns an item position, or -1 if the item could not be found.
     */
    protected int indexOf(String text)
    {
        int i, num = getItemCount();
        for (i=0;i<num;i++)
          {
            // Matching uses toString() of the data and is exact and case-sensitive, unlike the
            // typed-key search.
            if ( _items.getData(i).toString().equals(text))
              return( i );
          }
        return( -1 );
    }


    protected AccessibleContext createAccessibleContext() {
        return new Access(this);
    }

    // AccessibleContext support
    protected Component getEditComponent() {
        return null;
    }


    // Static

    final static String _RESOURCE_BUNDLE = "oracle.ewt.access.resource.AccessibilityBundle";

    private static class ChoiceButton extends PushButton
    {
        private LWDataSourceChoice owner;
                                       
        public ChoiceButton(LWDataSourceChoice choice)
        {
            super();
            owner = choice;
            updateUI(ChoiceButton.class);
        }

        protected void updateUI(Class uiclass)
        {
            if ( uiclass == ChoiceButton.class)
              updateUI();
        }

        /**
         * Synchronize the mouse state with that of the parent
         */
        protected int getPaintState()
        {
            // The pressed bit is cleared and then set from the owner, so the button looks pushed
            // exactly while the list is open.
            int state = super.getPaintState() & ~2;

            if (owner.isDropDownVisible()) 
              state |= 2;

            return( state );
        }

        public BorderPainter getBorderPainter()
        {
            ChoiceUI ui = (ChoiceUI)owner.getUI();
            if (ui == null)
              return null;
            else
              return ui.getButtonBorderPainter(owner);
        }

        public Painter getPainter()
        {
            ChoiceUI ui = (ChoiceUI)owner.getUI();
            if (ui == null)
              return null;
            else
              return ui.getButtonPainter(owner);
        }
    }

    private static class MoveCheck extends ComponentAdapter
    {
        private LWDataSourceChoice owner;

        MoveCheck(LWDataSourceChoice choice)
        {
            owner = choice;
        }

        public void componentMoved(ComponentEvent e)
        {
            // Any move of the watched window closes the drop down.
            owner.setDropDownVisible(false);
        }
    }


    private static class ListListener extends MouseAdapter implements MouseMotionListener
    {
        private LWDataSourceChoice owner;

        ListListener(LWDataSourceChoice choice)
        {
            super();
            owner = choice;
        }

        public void mouseDragged(MouseEvent e) {}

        public void mouseMoved(MouseEvent e)
        {
            int index;
            LWDataSourceList list;
            list = owner.getList();
            if ((index = list.getItemAt(e.getY())) != -1)
              {
                list.select( index );
                e.consume();
              }
        }

        public void mouseReleased(MouseEvent e)
        {
            int index;
            // The release is consumed first, so even ignored releases over the list go no further.
            e.consume();

            // don't let it fall through in case of a popup click
            if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == 0)
              return;

            // must be inside the list for a success;
            // break operation if the mouse was not clicked on an item
            if ((index = owner.getList().getItemAt(e.getY())) == -1)
              return;

            // The DESELECTED event carries the old item, and SELECTED carries the new one after
            // select.
            int selectedIndex = owner.getSelectedIndex();
            owner.fireItemEvent( owner.getItem(selectedIndex), ItemEvent.DESELECTED );
            // transfer the selection
            owner.select(index);
            owner.fireItemEvent( owner.getItem(index) , ItemEvent.SELECTED);

            owner.requestFocus();
            owner.repaint();

            // pull up the menu
            owner.setDropDownVisible(false);
        }
    }

    static final class KeeperUpper extends MouseAdapter
    {
        private LWDataSourceChoice owner;

        private Component _parent;
        
        public KeeperUpper(LWDataSourceChoice choice, Component parent)
        {
            super();
            owner = choice;
            _parent = parent;
        }

        /**
         * Presses inside the list or its descendants keep it open. Any other unconsumed press
         * closes it.
         */
        public void mousePressed(MouseEvent event)
        {
            if (event.isConsumed())
                return;

            for (Component c = (Component)event.getSource();
                 c != null;
                 c = c.getParent())
            {
                if (c == _parent)
                    return;
            }

            // Consume presses on the drop down button
            if (event.getComponent() == owner.getButton())
                event.consume();

            // Hide the drop down
            owner.setDropDownVisible(false);
        }
    } 

    private static class ButtonListen extends MouseAdapter implements MouseMotionListener
    {
        private LWDataSourceChoice owner;

        ButtonListen(LWDataSourceChoice choice)
        {
            owner = choice;
        }

        public void mouseMoved(MouseEvent e) {}

        public void mouseDragged(MouseEvent e)
        {
            owner.processMouseDrag(e);
        }

        public void mousePressed(MouseEvent e)
        {
            int modifiers = e.getModifiers();
            if (owner.isEnabled() && (modifiers & MouseEvent.BUTTON1_MASK) != 0)
            {
                Dimension size = ((Component) e.getSource()).getSize();
                int x = e.getX();
                int y = e.getY();
                if (x >= 0 && x <= size.width && y >= 0 && y <= size.height)
                {
                    e.consume();
                    owner.toggleDropDown();
                    owner.requestFocus();
                }
            }
        }

        public void mouseReleased(MouseEvent e)
        {
            owner.processMouseReleased(e);
        }
    }

    private class Listen extends OneDDataSourceAdapter
    {
        public void itemsAdded(OneDDataSourceEvent e)
        {
            int index = getSelectedIndex();
            // Insertions at or before the selection shift it. For example, with selected 4 and 2
            // items added at 3, the selection becomes 6. A choice with no selection selects item
            // 0.
            if (index >= e.getStartIndex())
                setSelectedIndex(index + e.getItemCount());
            else if (index < 0)
                select(0);

            // The button state follows the item count, since allowDropDown needs at least two
            // items.
            updateButtonEnabled();
        }

        public void itemsRemoved(OneDDataSourceEvent e)
        {
            int index = getSelectedIndex();
            int startIndex = e.getStartIndex();
            int itemCount = e.getItemCount();

            // A removal after the selection leaves it as is. A removal wholly before it shifts it
            // down: with selected 7 and 3 removed from 2, it becomes 4. A removal that includes it
            // falls back to item 0, or to -1 if the choice is now empty.
            if (index >= startIndex)
            {
                if (index >= (startIndex + itemCount))
                {
                    setSelectedIndex(index - itemCount);
                }
                else
                {
                    setSelectedIndex(getItemCount() > 0 ? 0 : -1);
                    repaint();
                }
            }

            updateButtonEnabled();
        }
    }

    private static class Access extends AccessibleLWComponent
        implements AccessibleAction
    {

        private LWDataSourceChoice owner;

        public Access(LWDataSourceChoice choice) {
            super(choice);
            owner = choice;
        }

        public int getAccessibleChildrenCount()
        {
            int count = 0;
            if (owner.getEditComponent() instanceof Accessible)
                count++;
            if (owner.isDropDownVisible())
                count++;
            return count;
        }

        public Accessible getAccessibleChild(int index)
        {
            // An accessible edit component is child 0 and the open list follows it. With no edit
            // component, the open list is child 0.
            Component c = owner.getEditComponent();
            if (c instanceof Accessible)
              {
                if (index == 0)
                  return (Accessible) c;
                else
                  index = index - 1;
              }

            if (owner.isDropDownVisible() && index == 0)
              return owner.getList();

            return null;
        }

        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.COMBO_BOX;
        }

        public AccessibleAction getAccessibleAction() {
            return this;
        }

        public String getAccessibleActionDescription(int i) {
            if (i == 0)
                return ResourceBundle.getBundle(_RESOURCE_BUNDLE,
                                                getLocale()).
                    getString("TOGGLE_DROP_DOWN");

            return null;
        }

        public int getAccessibleActionCount() {
            return 1;
        }

        public boolean doAccessibleAction(int i) {
            if (i == 0) {
                if (owner.isDropDownVisible()) {
                    int index = owner.getList().getSelectedIndex();
                    int selectedIndex = owner.getSelectedIndex();
                    // The list's highlight is read before closing. It is committed, with item
                    // events, only when it differs from the current selection.
                    owner.setDropDownVisible(false);
                    if (index != -1 && index != selectedIndex) {

                        owner.fireItemEvent( owner.getItem(selectedIndex),
                                             ItemEvent.DESELECTED );
                        owner.select(index);
                        owner.fireItemEvent( owner.getItem(index),
                                             ItemEvent.SELECTED);
                    }
                }
                else
                    owner.setDropDownVisible(true);

                return true;
            }

            return false;
        }
    }


    // instance variables
    private int  _selectedIndex = -1;

    private PushButton _button;

    private int      _textX;
    private boolean _isDropDownVisible;
    private boolean _dragging;
    private long    _popMillis;
    private LWDataSourceList _list;
    private Window   _checkWindow;
    private MoveCheck _moveCheck;
    private ListListener _listListener;

    private ListenerManager _iListenerManager;

    private long _currentTime;
    /**
     * Typed keys more than this many milliseconds apart start a new search prefix instead of
     * extending the old one.
     */
    private final static long _KEY_TIME = 750L;

    private StringBuffer _buffer;

    private MouseGrabProvider _mouseGrabProvider;

    private KeeperUpper       _popdownCanceller;

    private OneDDataSource _items;
    private OneDDataSourceListener _listen;

    /**
     * This is the window after opening the drop down during which a mouse release is ignored. It
     * is measured against _popMillis.
     */
    private final static long _VISIBLE_MILLIS = 400L;
    
}
