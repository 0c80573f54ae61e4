/*
 * A lightweight drop-down choice whose items come from a one-dimensional data source; its
 * selection is an index into that source. A push button and a list built lazily by the ChoiceUI
 * make up the popup. setDropDownVisible shows the list through the UI and, while it is open,
 * attaches a window move listener and a mouse grab that close it. Keyboard, press, drag-into-list
 * and release paths all end in select wrapped by a DESELECTED then SELECTED item event, which is
 * routed to the registered ItemListeners. The inner Listen adapter shifts the index when the
 * source inserts or removes items, and setSelectedIndex mirrors the index into the list and the
 * accessible context.
 */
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
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Locale;

import javax.accessibility.AccessibleContext;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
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
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.LookAndFeelUtils;
import oracle.ewt.util.WindowUtils;

/**
 * The LW version of the Choice component.
 */
public class LWDataSourceChoice
  extends LWComponent
  implements ItemSelectable
{
  /**
   * Creates a new Choice object.
   */
  public LWDataSourceChoice()
  {
    // Passing a null source gives an empty choice with no selection and a disabled button.
    this(null);
  }


  /**
   * Creates a new LWDataSourceChoice object containing the specified
   * DataSource object.
   */
  public LWDataSourceChoice(OneDDataSource items)
  {
    // Enabling these masks makes AWT deliver the events to the process*Event overrides below even
    // when no listener is registered.
    enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK |
                 AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);

    _isDropDownVisible = false;
    _popMillis = 0;

    // updateUI(Class) installs the UI only when handed this exact class; the Class object is
    // loaded once and kept in a static field.
    updateUI((classLWDataSourceChoice != null) ? classLWDataSourceChoice : (classLWDataSourceChoice = loadClass("oracle.ewt.lwAWT.LWDataSourceChoice")));

    ChoiceUI ui = (ChoiceUI) getUI();

    // The button comes from the overridable factory. It is kept out of focus so the choice keeps
    // the keyboard, and it stays disabled until setDataSource calls updateButtonEnabled.
    _button = createButton();
    _button.setFocusable(false);
    _button.setEnabled(false);

    // One listener handles presses, releases and drags on the button, so a drag that starts on the
    // button can move the list highlight.
    ButtonListen listener = new ButtonListen(this);

    _button.addMouseListener(listener);
    _button.addMouseMotionListener(listener);

    add(_button);

    // Listen must exist before setDataSource, which registers it on the source.
    _listen = new Listen();
    setDataSource(items);
  }

  /**
   * True when more than time ms have passed since the last _storeTime. Because _currentTime starts
   * at 0, the first check is true.
   */
  private boolean _checkTime(long time)
  {
    return ((System.currentTimeMillis() - _currentTime) > time);
  }

  /**
   * Wrapping, case-insensitive prefix search: it scans from index to the end, then from 0 up to
   * index, and returns the first hit or -1. A start of -1 counts as 0, and a start equal to the
   * count scans everything in the second loop. Example: with items Apple, Banana, Blue, index 2
   * and prefix "b", it returns 2.
   */
  private int _findItem(int index, String prefix)
  {
    int count = getItemCount();
    if (index == -1)
      index = 0;

    Locale locale = getLocale();

    // Both the prefix and each item are upper-cased with the component's locale, so matching
    // follows that locale's case rules.
    prefix = prefix.toUpperCase(locale);

    for (int i = index; i < count; i++)
      if (getItem(i).toUpperCase(locale).startsWith(prefix))
        return i;

    for (int i = 0; i < index; i++)
      if (getItem(i).toUpperCase(locale).startsWith(prefix))
        return i;

    return -1;
  }

  /**
   * The buffer is created on demand; _keyTyped drops it after a pause so the next key starts a new
   * prefix.
   */
  private StringBuffer _getBuffer()
  {
    if (_buffer == null)
      _buffer = new StringBuffer();

    return _buffer;
  }

  /**
   * The base index is the committed selection when the popup is closed and the list highlight when
   * it is open. newChoice stays -1 when the key changes nothing.
   */
  private void _keyPressed(KeyEvent event)
  {
    int code = event.getKeyCode();

    int last = getItemCount() - 1;
    // Paging moves by the list's visible row count; getList may build the list here.
    int pageSize = ((LWDataSourceList) getList()).getRows();

    int oldChoice;
    int newChoice = -1;

    if (!isDropDownVisible())
    {
      oldChoice = getSelectedIndex();
    }
    else
    {
      oldChoice = getList().getSelectedIndex();
    }

    switch (code)
    {
      case KeyEvent.VK_HOME:
        if (oldChoice != 0)
          newChoice = 0;
        break;

      case KeyEvent.VK_DOWN:
        // ALT+DOWN opens or closes the popup. newChoice is set to oldChoice so that, unless it is
        // -1, the block after the switch runs and consumes the key.
        if ((event.getModifiers() & InputEvent.ALT_MASK) != 0)
        {
          toggleDropDown();
          newChoice = oldChoice;
          break;
        }
        // without ALT, DOWN moves like RIGHT
      case KeyEvent.VK_RIGHT:
        // With nothing selected a step goes to the first item; at the last item nothing changes.
        if (oldChoice == -1)
          newChoice = 0;
        else
        {
          if (oldChoice < (getItemCount() - 1))
            newChoice = oldChoice + 1;
        }
        break;

      case KeyEvent.VK_UP:
        // ALT+UP toggles the popup the same way as ALT+DOWN.
        if ((event.getModifiers() & InputEvent.ALT_MASK) != 0)
        {
          toggleDropDown();
          newChoice = oldChoice;
          break;
        }
        // without ALT, UP moves like LEFT
      case KeyEvent.VK_LEFT:
        // With nothing selected this also picks the first item; at item 0 nothing changes.
        if (oldChoice == -1)
          newChoice = 0;
        else
        {
          if (oldChoice > 0)
            newChoice = oldChoice - 1;
        }
        break;

      case KeyEvent.VK_PAGE_UP:
        if (oldChoice != 0)
        {
          // Example: at index 3 with 10 rows, 3-10=-7 is clamped to 0.
          newChoice = oldChoice - pageSize;
          if (newChoice < 0)
            newChoice = 0;
        }
        break;

      case KeyEvent.VK_PAGE_DOWN:
        if (oldChoice != last)
        {
          // Example: at index 5 with 10 rows and last index 8, 15 is clamped to 8.
          newChoice = oldChoice + pageSize;
          if (newChoice > last)
            newChoice = last;
        }
        break;

      case KeyEvent.VK_END:
        if (oldChoice != last)
          newChoice = last;
        break;

      case KeyEvent.VK_ENTER:
        if (isDropDownVisible())
        {
          // Enter commits the list highlight. oldChoice is reread from the committed selection so
          // DESELECTED names the replaced item. The popup is closed first so the code after the
          // switch takes the closed branch and really selects.
          newChoice = getList().getSelectedIndex();
          oldChoice = getSelectedIndex();
          setDropDownVisible(false);
          repaint();
        }
        break;

      case KeyEvent.VK_ESCAPE:
        if (isDropDownVisible())
        {
          // Escape closes without committing. The next opening resets the highlight from the
          // committed selection.
          setDropDownVisible(false);
          repaint();
        }
        break;
    }

    // Only change selection if something changed
    if (newChoice != -1)
    {
      // If the combo box isn't popped up, just
      // change the choice, and fire events
      if (!isDropDownVisible())
      {
        // Popup closed: the committed selection changes, with DESELECTED for the old item before
        // SELECTED for the new one.
        fireItemEvent(getItem(oldChoice),
                      ItemEvent.DESELECTED);
        select(newChoice);
        fireItemEvent(getItem(newChoice),
                      ItemEvent.SELECTED);
      }
      // If the combo box is popped up, just move the
      // highlight rectangle.
      else
      {
        // Popup open: only the highlight moves. The change is committed later by Enter, a release
        // on a row, or hideDropDown(true).
        getList().select(newChoice);
      }

      // Only keys that produced a change are consumed; others pass on.
      event.consume();
    }
  }

  /**
   * Type-ahead: characters typed within _KEY_TIME of each other build one prefix, and a longer
   * pause starts a fresh one.
   */
  private void _keyTyped(KeyEvent event)
  {
    if (_checkTime(_KEY_TIME))
      _buffer = null;

    StringBuffer buffer = _getBuffer();
    buffer.append(event.getKeyChar());

    int oldChoice = getSelectedIndex();

    // The search starts at the current item, so a current item that still matches the longer
    // prefix stays selected.
    int newChoice = _findItem(oldChoice, buffer.toString());

    // Repeating one letter cycles. Example: if no item starts with "BB", the buffer is cut back to
    // "b" and the search starts after the current item, so each further b jumps to the next item
    // starting with b.
    if (newChoice == -1 && 
        buffer.length() == 2 && 
        buffer.charAt(0) == buffer.charAt(1))
    {
      buffer.setLength(1);
      newChoice = _findItem(oldChoice + 1, buffer.toString());
    }

    if (newChoice != -1 && newChoice != oldChoice)
    {
      fireItemEvent(getItem(oldChoice),
                    ItemEvent.DESELECTED);
      select(newChoice);
      // With the popup open the highlight follows the new committed selection.
      if (_isDropDownVisible)
        getList().select(newChoice);
      fireItemEvent(getItem(newChoice),
                    ItemEvent.SELECTED);
    }

    // The time is stored after every typed key, matched or not, so the pause counts from the
    // latest key.
    _storeTime();
  }

  private void _storeTime()
  {
    _currentTime = System.currentTimeMillis();
  }

  /**
   * Adds item listener.
   */
  public synchronized void addItemListener(ItemListener l)
  {
    // The manager is created with the first listener; until then processItemEvent returns at once.
    if (_iListenerManager == null)
    {
      _iListenerManager = new ListenerManager();
    }

    _iListenerManager.addListener(l);
  }

  /**
   * The list drops down only with two or more items; with zero or one the button stays disabled
   * and opening does nothing.
   */
  protected boolean allowDropDown()
  {
    return (getItemCount() > 1);
  }

  /**
   * A missing class becomes NoClassDefFoundError, an unchecked Error, so callers need no try
   * block.
   */
  static Class loadClass(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException exception)
    {
      throw new NoClassDefFoundError(exception.getMessage());
    }
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  /**
   * Creates the dropdown button for the Choice component.
   */
  protected PushButton createButton()
  {
    return new ChoiceButton(this);
  }

  /**
   * When getActualReadingDirection returns 1 the button is placed at the right inside the border,
   * otherwise at the left. In both cases it spans the inner height less the button insets.
   */
  public void doLayout()
  {
    ImmInsets insets = getBorderInsets();
    ImmInsets buttonInsets = getChoiceUI().getButtonInsets(this);

    Dimension size = getSize();

    Dimension buttonSize = _button.getPreferredSize();

    // Example: height 24, border top and bottom 2 each, button insets top and bottom 1 each, gives
    // 24-2-1-1-2=18.
    int height = size.height - insets.top - buttonInsets.top
                 - buttonInsets.bottom - insets.bottom;

    int buttonX;

    if (getActualReadingDirection() == 1)
    {
      buttonX = size.width - insets.right - buttonSize.width
              - buttonInsets.right;
      _textX = 0;
    }
    else
    {
      buttonX = insets.left + buttonInsets.right;
      _textX = buttonX + buttonSize.width + buttonInsets.left;
    }

    _button.setBounds(buttonX,
                      insets.top + buttonInsets.top,
                      buttonSize.width, height);
  }

  /**
   * Item events built here are routed by processEventImpl to processItemEvent and so to the
   * listeners.
   */
  protected void fireItemEvent(String currentText, int stateChange)
  {
    processEvent(new ItemEvent(this,
                               ItemEvent.ITEM_STATE_CHANGED,
                               currentText,
                               stateChange));
  }

  protected PushButton getButton()
  {
    return _button;
  }

  protected ChoiceUI getChoiceUI()
  {
    return (ChoiceUI) getUI();
  }

  public OneDDataSource getDataSource()
  {
    return _items;
  }

  protected Component getEditComponent()
  {
    return null;
  }

  public ImageSet getImageSet(int index)
  {
    return null;
  }

  protected int getInvalidateFlags()
  {
    return
      super.getInvalidateFlags() |
      0x100 |
      0x4000;
  }

  /**
   * Requires a data source and a valid index; the stored data is cast to String.
   */
  public String getItem(int index)
  {
    return (String) _items.getData(index);
  }

  /**
   * A null data source counts as zero items.
   */
  public int getItemCount()
  {
    return (_items != null) ? _items.getItemCount() : 0;
  }

  /**
   * The list is built by the UI on first use. updateListUI clears _list so the next call builds it
   * again with the current UI. Hover and release on its content go to ListListener.
   */
  LWDataSourceList getList()
  {
    if (_list == null)
    {
      ChoiceUI ui = getChoiceUI();
      LWDataSourceList list;

      if (_items != null)
        _items.removeDataSourceListener(_listen);

      list = ui.createList(this, _items);

      if (_items != null)
        _items.addDataSourceListener(_listen);

      // The list never takes focus, so keys keep going to the choice.
      list.setFocusTraversable(false);

      _listListener = new ListListener(this);
      list.getContent().addMouseMotionListener(_listListener);
      list.getContent().addMouseListener(_listListener);
      _list = list;
    }

    return _list;
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  /**
   * The label key, or a null key, yields the selected text when it is non-empty. The image-set key
   * returns getImageSet for the selection directly, even when that is null. Every other case falls
   * back to the superclass.
   */
  protected Object getPaintData(Object key)
  {
    Object data = null;

    if ((key == PaintContext.LABEL_KEY) || (key == null))
    {
      String current = getSelectedItem();

      // If the paint context cares about the value of the
      // Button, try the value first...
      if ((current != null) && (current.length() > 0))
        data = current;
    }
    else
    {
      if (key == PaintContext.IMAGESET_KEY)
      {
        int sel = getSelectedIndex();

        if (sel >= 0)
          return getImageSet(sel);
      }
    }

    // if all else fails, allow super class to check on it
    if (data == null)
    {
      data = super.getPaintData(key);
    }

    return data;
  }

  /**
   * Bit 2 is added while the popup is open; ChoiceButton sets the same bit so both paint alike.
   */
  protected int getPaintState()
  {
    int state = super.getPaintState();

    if (isDropDownVisible())
      state |= 2;

    return state;
  }

  /**
   * The height is the painter's preferred height, raised to at least the button height plus
   * insets. The width is the selection insets, the list width, and the button with its insets.
   * Example: 2+80+2+1+16+1=102. With no font the inner size stays 100 by 20.
   */
  public Dimension getPreferredSize()
  {
    ChoiceUI ui = getChoiceUI();
    Dimension finalDim
      = ui.getPainter(this).getPreferredSize(getPaintContext());
    int contentHeight = 20;
    int contentWidth = 100;

    Font f = getFont();

    Dimension buttonSize = _button.getPreferredSize();

    ImmInsets insets = ui.getButtonInsets(this);

    if (f != null)
    {
      ImmInsets selectionInsets = ui.getSelectionInsets(this);
      LWDataSourceList list = getList();

      // The list gets this font so its preferred width measures the items as they are drawn here.
      if (!f.equals(list.getFont()))
        list.setFont(f);

      list.setLocale(LocaleUtils.getDefaultableLocale(this));

      contentHeight = finalDim.height;

      contentWidth =
        selectionInsets.left + list.getPreferredSize().width
        + selectionInsets.right + insets.left + buttonSize.width
        + insets.right;
    }

    int buttonHeight = insets.top + buttonSize.height
                       + insets.bottom;

    if (contentHeight < buttonHeight)
      contentHeight = buttonHeight;

    return convertInnerToOuterSize(contentWidth, contentHeight);
  }

  protected int getRepaintFlags()
  {
    return
      super.getRepaintFlags() |
      0x20 |
      0x100 |
      0x4000 |
      1 |
      0x800;
  }

  /**
   * The font height plus 2 pixels, e.g. 15 gives 17; with no font or metrics the result is 0.
   */
  public int getRowHeight()
  {
    Font f = getFont();
    int height = 0;

    if (f != null)
    {
      FontMetrics fm = getFontMetrics(f);

      if (fm != null)
        height = fm.getHeight() + 2;
    }

    return height;
  }

  public int getSelectedIndex()
  {
    return _selectedIndex;
  }

  /**
   * Returns the selected item, or null if nothing is selected.
   */
  public synchronized String getSelectedItem()
  {
    int selection = getSelectedIndex();

    // A negative index means no selection and gives null.
    return ((selection >= 0) ? getItem(selection) : null);
  }

  /**
   * Returns the selected item in an array, or null if nothing is selected.
   */
  public synchronized Object[] getSelectedObjects()
  {
    int selection = getSelectedIndex();

    return ((selection >= 0) ? new Object[] { getItem(selection) } : null);
  }

  /**
   * While the popup is open the selected text is already shown in it, so no tooltip is given.
   */
  public Object getToolTipValue()
  {
    // Return null if this combo is popped up because the
    // selected String is already in it.
    if (isDropDownVisible())
      return null;

    return super.getToolTipValue();
  }

  public Object getUIClassID()
  {
    return "ChoiceUI";
  }

  /**
   * With confirm, the list highlight, if any, is committed with item events before closing;
   * without confirm the popup only closes.
   */
  protected void hideDropDown(boolean confirm)
  {
    if (!isDropDownVisible())
      return;

    if (confirm)
    {
      int oldSelection = getSelectedIndex();
      int newSelection = getList().getSelectedIndex();

      if (newSelection != -1)
      {
        fireItemEvent(getItem(oldSelection),
                      ItemEvent.DESELECTED);
        select(newSelection);
        fireItemEvent(getItem(newSelection),
                      ItemEvent.SELECTED);
      }
    }

    setDropDownVisible(false);
  }

  /**
   * Linear search on each item's toString. With duplicates the first match wins; -1 when none
   * matches.
   */
  protected int indexOf(String label)
  {
    int count = getItemCount();

    for (int i = 0; i < count; i++)
    {
      if (_items.getData(i).toString().equals(label))
        return i;
    }

    return -1;
  }

  protected boolean isDropDownVisible()
  {
    return _isDropDownVisible;
  }

  public boolean isFocusTraversable()
  {
    return true;
  }

  /**
   * The selection area is the inner area minus the button width, on the side away from the button.
   * Example: inner width 120 and button 16 give w=104 at x 0 or 16.
   */
  public void paintInterior(Graphics g)
  {
    Dimension size = getInnerSize();

    int buttonWidth = _button.getSize().width;
    int x = (getActualReadingDirection() == 1) ? 0 : buttonWidth;
    int y = 0, w = size.width - buttonWidth, h = size.height;

    Painter painter = getChoiceUI().getPainter(this);

    painter.paint(getPaintContext(), g, x, y, w, h);
  }

  protected String paramString()
  {
    return super.paramString() + ",current=" + getSelectedItem();
  }

  /**
   * Routes item events to the item listeners.
   */
  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof ItemEvent)
      processItemEvent((ItemEvent) e);
    else
      super.processEventImpl(e);
  }

  /**
   * Losing focus closes the popup without committing the highlight.
   */
  protected void processFocusEvent(FocusEvent e)
  {
    super.processFocusEvent(e);

    // If we've lost focus, take down the popup!
    if (!hasFocus())
    {
      setDropDownVisible(false);
    }
  }

  /**
   * Notifies all attached item listeners.
   */

  protected void processItemEvent(ItemEvent event)
  {
    if (_iListenerManager == null)
      return;

    Enumeration listeners = _iListenerManager.getListeners();

    if (listeners == null)
      return;

    while (listeners.hasMoreElements())
    {
      ((ItemListener) listeners.nextElement()).itemStateChanged(event);
    }
  }

  /**
   * Superclass handling runs first so key listeners can consume the event. Disabled or empty
   * choices ignore keys.
   */
  protected void processKeyEvent(KeyEvent event)
  {
    super.processKeyEvent(event);

    if (event.isConsumed() || !isEnabled() || (getItemCount() == 0))
      return;

    switch (event.getID())
    {
      case KeyEvent.KEY_PRESSED:
        _keyPressed(event);
        break;

      case KeyEvent.KEY_TYPED:
        _keyTyped(event);
        break;
    }
  }

  /**
   * Used for drags from both the choice and its button. Only an open popup is handled. The pointer
   * is turned into list coordinates through screen positions.
   */
  void processMouseDrag(MouseEvent event)
  {
    if (!isDropDownVisible())
      return;

    LWDataSourceList poppedList = getList();
    Component form = (Component) event.getSource();

    // Mouse position relative to the popped up list
    Point pos = form.getLocationOnScreen();
    Point listpos = poppedList.getLocationOnScreen();

    int x = (pos.x + event.getX()) - listpos.x;
    int y = (pos.y + event.getY()) - listpos.y;

    Dimension size = poppedList.getSize();

    // Until a drag first enters the list bounds it is ignored; after that every drag point is
    // forwarded.
    if (!_dragging &&
        ((x < 0) || (x > size.width) ||
         (y < 0) || (y > size.height)))
    {
      return;
    }

    Point contentpos = poppedList.getContent().getLocationOnScreen();
    // The point is shifted from the source's coordinates into the list content's, so ListListener
    // can hit-test rows by y.
    event.translatePoint(pos.x - contentpos.x,
                         pos.y - contentpos.y);

    // Go do the regular hit testing over there.
    _listListener.mouseMoved(event);

    // Remember that the drag has reached the list.
    _dragging = true;
    event.consume();
  }

  /**
   * A left-button press inside the choice takes focus, pushes the button and toggles the popup.
   * Releases go to processMouseReleased.
   */
  protected void processMouseEvent(MouseEvent event)
  {
    super.processMouseEvent(event);

    if (event.isConsumed() || !isEnabled())
      return;

    if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
      return;

    switch (event.getID())
    {
      case MouseEvent.MOUSE_PRESSED:
        Dimension size = getSize();

        int x = event.getX(), y = event.getY();

        // Presses outside the component bounds are ignored.
        if ((x < 0) || (x > size.width) ||
            (y < 0) || (y > size.height))
        {
          return;
        }

        requestFocus();

        _button.simulatePush();
        toggleDropDown();
        event.consume();
        break;
      case MouseEvent.MOUSE_RELEASED:
        processMouseReleased(event);
        break;
    }
  }

  /**
   * Only drags on an enabled choice that no listener consumed reach processMouseDrag.
   */
  protected void processMouseMotionEvent(MouseEvent e)
  {
    super.processMouseMotionEvent(e);

    if (e.isConsumed() || (e.getID() != MouseEvent.MOUSE_DRAGGED) || !isEnabled())
      return;

    processMouseDrag(e);
  }

  /**
   * A release within _VISIBLE_MILLIS of opening is swallowed, so the click that opened the popup
   * leaves it open. A later release after a drag into the list is passed to ListListener, which
   * commits the row under the pointer.
   */
  void processMouseReleased(MouseEvent event)
  {
    if ((System.currentTimeMillis() - _popMillis) < _VISIBLE_MILLIS)
    {
      // This is a quick click. Just consume
      event.consume();
      return;
    }
    else
    {
      // A release after dragging into the list is passed on to the
      // list listener, which selects the item under the mouse.
      if (_dragging)
      {
        Point pos = ((Component) event.getSource()).getLocationOnScreen();
        Point listpos = getList().getContent().getLocationOnScreen();
        event.translatePoint(pos.x - listpos.x,
                             pos.y - listpos.y);

        _listListener.mouseReleased(event);

        event.consume();
      }
    }

    _dragging = false;
  }

  /**
   * Removes item listener.
   */
  public synchronized void removeItemListener(ItemListener l)
  {
    if (_iListenerManager != null)
      _iListenerManager.removeListener(l);
  }

  /**
   * The popup is closed before removal so the move listener and the mouse grab are detached.
   */
  public void removeNotify()
  {
    setDropDownVisible(false);
    super.removeNotify();
  }

  /**
   * Indexes outside 0..count-1, such as -1 or getItemCount(), throw. No item events are fired
   * here; callers fire them around this call.
   */
  public synchronized void select(int index)
  {
    if ((index >= 0) && (index < getItemCount()))
    {
      setSelectedIndex(index);
      repaint();
    }
    else
    {
      throw new IllegalArgumentException("illegal LWChoice item position: " + index);
    }
  }

  /**
   * An unknown label is ignored without error.
   */
  public synchronized void select(String item)
  {
    int pos = indexOf(item);

    if (pos >= 0)
      select(pos);
  }

  public void setColorScheme(ColorScheme colorScheme)
  {
    super.setColorScheme(colorScheme);

    // getList may build the list so it can take the color scheme.
    LookAndFeelUtils.setComponentTreeColorScheme(getList(), colorScheme);
  }

  /**
   * The listener moves from the old source to the new one, and an existing list is pointed at the
   * new source. The selection resets to 0, or -1 when empty, with no item events.
   */
  public void setDataSource(OneDDataSource items)
  {
    if (_items != null)
      _items.removeDataSourceListener(_listen);

    _items = items;

    if (_list != null)
      _list.setDataSource(_items);

    if (items != null)
      items.addDataSourceListener(_listen);

    setSelectedIndex((getItemCount() > 0) ? 0 : -1);

    updateButtonEnabled();
  }

  /**
   * Returning early when nothing changes keeps listeners and grabs from being added twice.
   */
  protected void setDropDownVisible(boolean doPopup)
  {
    if (_isDropDownVisible == doPopup)
      return;

    LWDataSourceList subMenu = getList();

    if (doPopup)
    {
      // With fewer than two items the popup stays closed.
      if (!allowDropDown())
        return;

      // The list's accessible parent is set only when this choice's accessible context already
      // exists.
      AccessibleContext context = accessAccessibleContext();
      if (context != null)
      {
        subMenu.getAccessibleContext().setAccessibleParent(this);
      }

      ToolTipManager.getToolTipManager().leave(this);

      // The opening time feeds the quick-click test in processMouseReleased.
      _popMillis = System.currentTimeMillis();

      if (_moveCheck == null)
        _moveCheck = new MoveCheck(this);

      subMenu.setFont(getFont());
      subMenu.setReadingDirection(getActualReadingDirection());

      subMenu.setForeground(getForeground());
      subMenu.setBackground(getBackground());

      // The highlight starts at the committed selection; with none, any leftover highlight is
      // cleared.
      int selected = getSelectedIndex();
      if (selected != -1)
      {
        subMenu.select(selected);
      }
      else
      {
        selected = subMenu.getSelectedIndex();
        if (selected != -1)
          subMenu.deselect(selected);
      }

      // The UI decides whether the list is really shown, and the flag takes its answer.
      _isDropDownVisible = ((ChoiceUI) getUI())
                           .showDropDown(this, getList(), _button.getSize().width);

      if (_isDropDownVisible)
      {
        if (selected != -1)
        {
          subMenu.makeVisible(selected);
        }

        _mouseGrabProvider = TrackingUtils.getMouseGrabProvider(this);
        // Moving the list's window fires MoveCheck, which closes the popup.
        _checkWindow = WindowUtils.getWindow(getList());
        _checkWindow.addComponentListener(_moveCheck);
        // The grab lets KeeperUpper close the popup on presses outside the list.
        if (_mouseGrabProvider != null)
        {
          _popdownCanceller = new KeeperUpper(this, getList());
          _mouseGrabProvider.addMouseGrab(_popdownCanceller);
        }
      }
    }
    else
    {
      // This runs only after a show that set the flag, so _checkWindow and _moveCheck are already
      // set.
      PopupUtils.hidePopup(subMenu);
      _checkWindow.removeComponentListener(_moveCheck);
      if (_mouseGrabProvider != null)
      {
        _mouseGrabProvider.removeMouseGrab(_popdownCanceller);
        _popdownCanceller = null;
        _mouseGrabProvider = null;
      }
      _isDropDownVisible = false;
      _dragging = false;
    }

    // The button repaints so its paint state follows the popup.
    _button.repaint();
  }

  /**
   * If the choices in the combo are enabled, the button will
   * also be enabled.
   */
  public void setEnabled(boolean isEnabled)
  {
    super.setEnabled(isEnabled);

    updateButtonEnabled();
  }

  /**
   * No repaint and no item events. The accessible active-descendant change uses the list's
   * accessible children, and null stands for -1.
   */
  protected void setSelectedIndex(int index)
  {
    int oldIndex = _selectedIndex;

    _selectedIndex = index;

    // If there is an attached AccessibleContext, fire an
    // active item change
    AccessibleContext context = accessAccessibleContext();
    if (context != null)
    {
      context.firePropertyChange(
                                 AccessibleContext.ACCESSIBLE_ACTIVE_DESCENDANT_PROPERTY,
                                 (oldIndex == -1) ? null :
                                 ((LWDataSourceList) getList()).getAccessibleContext().
                                 getAccessibleChild(oldIndex),
                                 (index == -1) ? null :
                                 ((LWDataSourceList) getList()).getAccessibleContext().
                                 getAccessibleChild(index));
    }

    // Keep the selection of the (hidden) list in sync
    if (index >= 0)
    {
      getList().select(index);
    }
  }

  protected void toggleDropDown()
  {
    setDropDownVisible(!isDropDownVisible());
  }

  protected void updateButtonEnabled()
  {
    // Enabled only when the choice is enabled and has at least two items.
    _button.setEnabled(isEnabled() && allowDropDown());
  }

  protected void updateListUI()
  {
    // Clearing the list makes the next getList build one with the current UI.
    _list = null;
  }

  protected void updateUI(Class type)
  {
    if (type == ((classLWDataSourceChoice != null) ? classLWDataSourceChoice : (classLWDataSourceChoice = loadClass("oracle.ewt.lwAWT.LWDataSourceChoice"))))
    {
      updateUI();
    }
  }

  protected void updateUI(LookAndFeel plaf)
  {
    super.updateUI(plaf);

    // Make sure that the list box is updated
    getList();
  }

  /**
   * The button listener
   */
  private static class ButtonListen
    extends MouseAdapter
    implements MouseMotionListener
  {
    ButtonListen(LWDataSourceChoice c)
    {
      choice = c;
    }

    // drag to select functionality
    public void mouseDragged(MouseEvent event)
    {
      choice.processMouseDrag(event);
    }

    public void mouseMoved(MouseEvent event)
    {
    }

    /**
     * A left press inside the button bounds is consumed, toggles the popup, then takes focus.
     */
    public void mousePressed(MouseEvent event)
    {
      int mods = event.getModifiers();

      if (!choice.isEnabled() || ((mods & InputEvent.BUTTON1_MASK) == 0))
        return;

      Dimension size = ((Component) event.getSource()).getSize();

      int x = event.getX(), y = event.getY();

      if ((x < 0) || (x > size.width) ||
          (y < 0) || (y > size.height))
      {
        return;
      }

      event.consume();

      choice.toggleDropDown();

      choice.requestFocus();
    }

    public void mouseReleased(MouseEvent event)
    {
      choice.processMouseReleased(event);
    }

    private final LWDataSourceChoice choice;
  }

  /**
   * The list box listener
   */
  private static class ListListener extends MouseAdapter
  implements MouseMotionListener
  {
    ListListener(LWDataSourceChoice c)
    {
      choice = c;
    }

    public void mouseDragged(MouseEvent event)
    {
    }

    /**
     * Hovering highlights the row under the pointer's y; no item is committed here.
     */
    public void mouseMoved(MouseEvent event)
    {
      LWDataSourceList poppedList = choice.getList();
      int y = event.getY();

      int index = poppedList.getItemAt(y);

      if (index != -1)
      {
        poppedList.select(index);
        event.consume();
      }
    }

    /**
     * Every release is consumed. A left release over a row commits that row with item events, then
     * closes the popup.
     */
    public void mouseReleased(MouseEvent event)
    {
      event.consume();

      if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
        return;

      LWDataSourceList poppedList = choice.getList();

      int index = poppedList.getItemAt(event.getY());

      if (index == -1)
        return;

      int oldSelection = choice.getSelectedIndex();

      choice.fireItemEvent(choice.getItem(oldSelection),
                           ItemEvent.DESELECTED);
      choice.select(index);
      choice.fireItemEvent(choice.getItem(index),
                           ItemEvent.SELECTED);
      choice.repaint();

      choice.setDropDownVisible(false);
    }

    private final LWDataSourceChoice choice;
  }

  /**
   * Any move of the list's window closes the popup without committing.
   */
  private static class MoveCheck extends ComponentAdapter
  {
    MoveCheck(LWDataSourceChoice c)
    {
      choice = c;
    }

    public void componentMoved(ComponentEvent event)
    {
      choice.setDropDownVisible(false);
    }

    private final LWDataSourceChoice choice;
  }

/**
 * Mouse grab that hides the drop down when the mouse is pressed
 * outside the popped up list.
 */
  final static class KeeperUpper extends MouseAdapter
  {
    public KeeperUpper(LWDataSourceChoice c, Component keepMe)
    {
      choice = c;
      _parent = keepMe;
    }

    /**
     * The search walks up from the press source; a press inside the list keeps it open. Any other
     * press closes it, and a press on the button is marked consumed first.
     */
    public void mousePressed(MouseEvent e)
    {
      if (e.isConsumed())
        return;

      Component parent = (Component) e.getSource();
      while (parent != null)
      {
        // Presses inside the list keep it up
        if (parent == _parent)
          return;
        parent = parent.getParent();
      }

      // A press on the choice's own button is consumed here
      if (e.getComponent() == choice.getButton())
        e.consume();
      choice.setDropDownVisible(false);
    }

    private final LWDataSourceChoice choice;

    private Component _parent;
  }

  /**
   *  Drop down button whose painters come from the choice's UI.
   */

  private static class ChoiceButton extends PushButton
  {
    public ChoiceButton(LWDataSourceChoice c)
    {
      super();
      choice = c;
      // The UI is installed only when this exact class is passed, using the same cached Class
      // pattern as the choice.
      updateUI((classChoiceButton != null) ? classChoiceButton : (classChoiceButton = loadClass("oracle.ewt.lwAWT.LWDataSourceChoice$ChoiceButton")));
    }

    /**
     * The border and the painter come from the choice's UI; null while the choice has none.
     */
    public BorderPainter getBorderPainter()
    {
      ChoiceUI ui = (ChoiceUI) choice.getUI();

      return (ui == null)
             ? null
             : ui.getButtonBorderPainter(choice);
    }

    /**
     * The inherited bit 2 is cleared and set again only while the popup is open, so the button
     * shows the popup state rather than its own.
     */
    protected int getPaintState()
    {
      int state = super.getPaintState();

      state &= ~2;

      if (choice.isDropDownVisible())
        state |= 2;

      return state;
    }

    public Painter getPainter()
    {
      ChoiceUI ui = (ChoiceUI) choice.getUI();

      return (ui == null)
             ? null
             : ui.getButtonPainter(choice);
    }

    protected void updateUI(Class type)
    {
      if (type == ((classChoiceButton != null) ? classChoiceButton : (classChoiceButton = loadClass("oracle.ewt.lwAWT.LWDataSourceChoice$ChoiceButton"))))
      {
        updateUI();
      }
    }

    private final LWDataSourceChoice choice;
  }

  /**
   * Keeps the selection on the same item when the source changes, and updates the button after
   * each change.
   */
  private class Listen extends OneDDataSourceAdapter
  {
    public void itemsAdded(OneDDataSourceEvent event)
    {
      int index = getSelectedIndex();

      // Example: selection 3 with 2 items inserted at 1 becomes 5. An insert exactly at the
      // selected index also shifts it. With no selection, the first item is selected.
      if (index >= event.getStartIndex())
      {
        setSelectedIndex(index + event.getItemCount());
      }
      else if (index < 0)
      {
        // If there was no previous selection, then
        // selection should change now that there are items
        select(0);
      }

      updateButtonEnabled();
    }

    public void itemsRemoved(OneDDataSourceEvent event)
    {
      int index = getSelectedIndex();

      int first = event.getStartIndex();
      int count = event.getItemCount();

      // Example: removing 3 items at 2 moves selection 7 to 4. Selection 3 falls inside 2..4, so
      // it resets to 0, or to -1 when the source is now empty.
      if (index >= first)
      {
        // Item after the removed range, shift it down
        if (index >= (first + count))
        {
          setSelectedIndex(index - count);
        }
        // Move selection to first, since selection is gone
        else
        {
          setSelectedIndex((getItemCount() > 0) ? 0 : -1);
          repaint();
        }
      }

      updateButtonEnabled();
    }
  }

  /**
   * The window holding the open list; MoveCheck is attached to it.
   */
  private Window _checkWindow;
  private MoveCheck _moveCheck;
  private ListListener _listListener;

  private ListenerManager _iListenerManager;

  private boolean _isDropDownVisible;
  /**
   * -1 means nothing is selected.
   */
  private int _selectedIndex = -1;
  private int _textX;
  /**
   * Opening time in ms; 0 until the first opening.
   */
  private long _popMillis;
  /**
   * True once a drag has reached the list; cleared on release or close.
   */
  private boolean _dragging;

  private LWDataSourceList _list;
  private OneDDataSourceListener _listen;
  private OneDDataSource _items;

  /**
   * Longest pause in ms between typed keys that still extends the prefix.
   */
  private static final long _KEY_TIME = 750;
  private long _currentTime;
  private StringBuffer _buffer;

  /**
   * Releases sooner than this many ms after opening do not commit.
   */
  private static final long _VISIBLE_MILLIS = 400;

  static final String _RESOURCE_BUNDLE =
    "oracle.ewt.access.resource.AccessibilityBundle";
  private PushButton _button;
  private MouseGrabProvider _mouseGrabProvider;
  private KeeperUpper _popdownCanceller;

  /**
   * Cached Class objects, filled on first use by loadClass.
   */
  static Class classLWDataSourceChoice, classChoiceButton;
}
