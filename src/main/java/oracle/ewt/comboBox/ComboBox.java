package oracle.ewt.comboBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import oracle.bali.share.sort.Sort;
import oracle.bali.share.sort.StringComparator;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.plaf.ComboBoxUI;
import oracle.ewt.util.ImmInsets;

/**
 * A combo box class for EWT.
 * <p>
 * A ComboBox displays a list of items to its user. The user
 * can choose one of the items in a ComboBox and all others
 * will become unselected.
 * </p>
 */
public class ComboBox
  extends LWChoice
{
  /**
   * The ItemEvent.getItem() index value used if the
   * "user" text was selected. @see #getSelectedIndex
   */
  public static final int         USER_TEXT = -1;

  //
  // ComboBox's are editable by default.
  //
  public ComboBox()
  {
    this(true);
  }

  //
  // Create a ComboBox
  //
  public ComboBox(boolean editable)
  {
    _isEditable = editable;
    _dirty = false;
    updateUI((comboBoxClass != null)
             ? comboBoxClass
             : (comboBoxClass = classForName("oracle.ewt.comboBox.ComboBox")));

    // A new box starts with no list item selected.
    _selectedIndex = USER_TEXT;

    //
    // No layout manager
    //
    super.setLayout(null);
 }

  //
  // Returns the "user" text for USER_TEXT, otherwise the item
  // at the specified position.
  //
  public String getItem(int position)
  {
    if (position == USER_TEXT)
      return _getUserText();

    return super.getItem(position);
  }

  //
  // Remove the item at the specified position.
  //
  public void remove(int position)
  {
    String old      = getSelectedItem();

    super.remove(position);

    // A typed value keeps USER_TEXT. Otherwise positions shift, so the index is re-read; for
    // example, item 3 becomes 2 after removing position 0.
    if (_selectedIndex != USER_TEXT)
      _selectedIndex = super.getSelectedIndex();

    if (isEditing())
    {
      String newVal = getSelectedItem();

      // Compared by reference, so the field is rewritten only when the selection is not the very
      // same string object as before the removal.
      if (old != newVal)
      {
        LWTextComponent text = getLWTextField();

        text.setText(newVal);
        text.selectAll();
      }
    }
  }

  //
  // Insert the given string at the specified position.
  //
  public void insert(String item, int position)
  {
    String old = getSelectedItem();

    super.insert(item, position);

    // Same resync as in remove: with item 3 selected, inserting at position 0 makes the selection
    // 4.
    if (_selectedIndex != USER_TEXT)
      _selectedIndex = super.getSelectedIndex();

    if (isEditing())
    {
      String newVal = getSelectedItem();

      if (old != newVal)
      {
        LWTextComponent text = getLWTextField();

        text.setText(newVal);
        text.selectAll();
      }
    }
  }

  //
  // Removes all the items in this list.
  //
  public synchronized void removeAll()
  {
    super.removeAll();

    _selectedIndex = USER_TEXT;

    getLWTextField().setText("");
  }

  //
  // If the "user text" is the currently selected item, it will
  // be returned.
  //
  public synchronized String getSelectedItem()
  {
    int selectedIndex = getSelectedIndex();

    if (selectedIndex == USER_TEXT)
      return _userText;

    return getItem(selectedIndex);
  }

  //
  // Get the selected index. If the current text matches
  // none of the items, USER_TEXT will be returned.
  //
  public int getSelectedIndex()
  {
    //
    // Check to see if the user is typing into the ComboBox. If
    // so the new text being typed. That text might match e one of
    // the items in the list.
    //
    if (_dirty == true)
      _updateUserText();

    return _selectedIndex;
  }

  //
  // Selects the indicated item. This method
  // is useful for selecting the value of a non-editable
  // ComboBox. If text is given that does not match an item
  // in the list, it will be used as the current value.
  //
  public void select(String str)
  {
    int index = _getItemIndex(str);
    // With no match, the text becomes the value. On a non-editable box only _userText changes; the
    // index and field stay as they were.
    if (index == -1)
    {
      _setUserText(str);
      _setDirty(false);
    }
    else
      select(index);
  }

  //
  // Select the item at the specified index.
  //
  public void select(int index)
  {
    super.select(index);

    _selectedIndex = index;

    //
    // Update the TextField and set the last selection
    //
    LWTextComponent component    = getLWTextField();
    String          selectedItem = getItem(index);

    component.setText(selectedItem);
    component.selectAll();

    _setDirty(false);

    // Later DESELECTED events report this item.
    _lastSelection = selectedItem;
  }

  //
  // Adds the given TextListener to the list of listeners.
  //
  public void addTextListener(TextListener tl)
  {
    getLWTextField().addTextListener(tl);
  }

  //
  // Removes the given TextListener from the list of listeners.
  //
  public void removeTextListener(TextListener tl)
  {
    getLWTextField().removeTextListener(tl);
  }

  //
  // Adds the given KeyListener to the list of listeners.
  //
  public void addKeyListener(KeyListener kl)
  {
    // Registered on both so the listener hears keys whether focus is in the field or on the combo
    // itself.
    super.addKeyListener(kl);

    getLWTextField().addKeyListener(kl);
  }

  //
  // Removes the given KeyListener from the list of listeners.
  //
  public void removeKeyListener(KeyListener kl)
  {
    super.removeKeyListener(kl);

    getLWTextField().removeKeyListener(kl);
  }

  //
  // If this item is editable, this method returns true; otherwise
  // false is returned.
  //
  public boolean isEditable()
  {
    return _isEditable;
  }

  //
  // Sets whether or not this ComboBox is editable.
  // @param isEditable true if this ComboBox is to be editable
  //        false otherwise
  //
  public void setEditable(boolean isEditable)
  {
    if (_isEditable != isEditable)
    {
      _isEditable = isEditable;

      if (isEditable)
        getLWTextField().setVisible(true);

      if ((isEditable == false) && (isEditing()))
      {
        _stopEdit();
        
        // A non-editable box cannot show user text, so it falls back to the first item when one
        // exists.
        if ((getSelectedIndex() == USER_TEXT) &&
             (getItemCount() > 0))
          select(0);
      }
      else if ((isEditable == true) && (!isEditing()))
        _startEdit();

      // Also hides the field when no edit was in progress.
      if (isEditable == false)
        getLWTextField().setVisible(false);

      // The UI is reinstalled because its layout and painting depend on editability.
      getComboBoxUI().installUI(this);

      updateListUI();
      // Re-applying the same state pushes it to the text field and refreshes the UI; _setDirty
      // uses the same trick.
      setEnabled(isEnabled());

      //
      // Give the layout manager something to work with.
      //
      validate();

      //
      // Trigger a repaint.
      //
      repaint();
    }
  }

  //
  // Is the combo box being edited at this time. A combo box
  // whose "editable" flag is false will always return false
  // for this method. For an editable combo box, the user can
  // choose to use one of the items (non-editing) or use his
  // or her own text.
  // @return true if the combo box is being edited.
  //
  public boolean isEditing()
  {
    return _isEditing;
  }

  //
  // Get all the items in the list.
  //
  public String[] getItems()
  {
    int size = getItemCount();
    String array[] = new String[size];

    for (int i=0; i < size; i++)
    {
      array[i] = getItem(i);
    }

    return array;
  }

  //
  // Sets the item list. If there is anything in the list
  // previously, the list is cleared.
  //
  public synchronized void setItems(String array[])
  {
    removeAll();

    if (array != null)
    {
      for (String item : array)
      {
        add(item);
      }
    }

    // removeAll already cleared the field; this also resets the stored user text to "".
    if (isEditing())
      _setUserText("");
  }

  //
  // Get the LWTextField that is part of this combobox.
  //
  public LWTextField getLWTextField()
  {
    if (_editor == null)
       _editor = createLWTextField();

    return _editor;
  }

  //
  // We need to update ourself after the sort.
  //
  public synchronized void sort(StringComparator c)
  {
    // The selection is captured before setItems clears the list, then restored by text. With
    // duplicate items it lands on the first equal one.
    String[] array    = getItems();
    String   selected = getSelectedItem();

    Sort.qSort(array, array.length, c);

    setItems(array);

    if (selected != null)
      select(selected);
  }

  protected boolean allowDropDown()
  {
    //
    // Allow the drop down if it is not editable.
    //
    if (isEditable() == false)
      return super.allowDropDown();

    //
    // We have at least one item to show ... or the item
    // is the user selected text in the field and the
    // user wants to see all the items ...
    //
    int size = getItemCount();
    // An editable box drops down only when there is something else to pick: two or more items, or
    // one item while user text is shown.
    if ((size > 1) ||
         ((size == 1) && (getSelectedIndex() == USER_TEXT)))
      return true;

    return false;
  }

  protected void processItemEvent(ItemEvent e)
  {
    super.processItemEvent(e);

    //
    // We only care about processing events that
    // have a state change of SELECTED.
    //
    int state = e.getStateChange();

    // Only SELECTED events sync the field; DESELECTED returns early.
    if (state == ItemEvent.DESELECTED)
      return;

    //
    // Sync up the TextField with the selected item.
    //
    if (isEditing())
    {
      LWTextComponent text = getLWTextField();
      text.setText(getSelectedItem());
      text.selectAll();
    }
  }

  public void requestFocus()
  {
    if (isEditable())
    {
      if (!isEditing())
        _startEdit();

      getLWTextField().requestFocus();
    }
    else
    {
      super.requestFocus();
    }
  }

  /**
   * An editable box hands the focus to its field (see requestFocus), so the
   * focus manager's own moves (first focus, Tab) go to the field as well.
   */
  public boolean isFocusTraversable()
  {
    return !isEditable() && super.isFocusTraversable();
  }

  /**
   * Sets the enabled state.
   */
  public void setEnabled(boolean onoff)
  {
    super.setEnabled(onoff);

    getLWTextField().setEnabled(onoff);
  }

  /**
   * Sets the control background.
   */
  public void setBackground(Color c)
  {
    super.setBackground(c);

    LWComponent field = getLWTextField();

    // The field may still be null here when called before a UI exists.
    if (field != null)
      field.setBackground(c);
  }

  /**
   * Sets the control foreground.
   */
  public void setForeground(Color c)
  {
    super.setForeground(c);

    LWComponent field = getLWTextField();

    if (field != null)
      field.setForeground(c);
  }

  public void doLayout()
  {
    super.doLayout();

    if (isEditable() == true)
    {
      // Child 0 is the arrow button; the text field is always added after it.
      Component arrowButton  = getComponent(0);
      Dimension buttonSize   = arrowButton.getSize();
      Dimension comboSize    = getSize();
      Component textComponent = getLWTextField();

      // The field is attached lazily at layout time.
      if (textComponent.getParent() != this)
        this.add(textComponent);

      // Inset by the painter's border size
      PaintContext ctx = getPaintContext();
      ImmInsets    immInsets = getBorderPainter().getInsets(ctx);
      int          xPos;
      int          yPos;

      // Reading direction 1 places the text at the left inset
      if (getActualReadingDirection() == 1)
      {
        xPos = immInsets.left;
      }
      else
      {
        xPos = immInsets.left + buttonSize.width;
      }

      yPos = immInsets.top;

      // Example: width 120, button 20, insets 2 on all sides gives a field 96 wide, at x=2 or,
      // when the button sits on the left, at x=22.
      textComponent.setBounds(xPos,
             yPos, comboSize.width - buttonSize.width -
                   immInsets.left - immInsets.right,
           comboSize.height - immInsets.top - immInsets.bottom);

      // An editable box enters edit mode on its first layout.
      if (!isEditing())
        _startEdit();
    }
  }


  public Object getUIClassID()
  {
    return ("ComboBoxUI");
  }

  protected final ComboBoxUI getComboBoxUI()
  {
    return (ComboBoxUI)getUI();
  }


  protected void updateUI(Class ewtclass)
  {
    // Only a request for exactly ComboBox refreshes the UI. The Class object is looked up once and
    // cached in comboBoxClass.
    if (ewtclass ==
         ((comboBoxClass != null) ?
           comboBoxClass :
           (comboBoxClass = classForName("oracle.ewt.comboBox.ComboBox"))))
    {
      updateUI();
    }
  }

  //
  // Process this mouse event. If the combo box is editable
  // the event is consumed so the dropdown is not toggled,
  // then it is passed on to the superclass.
  //
  protected void processMouseEvent(MouseEvent me)
  {
    if (isEditable() == true)
    {
      // Consuming keeps the dropdown from toggling, while the superclass still receives the event.
      me.consume();
    }

    super.processMouseEvent(me);
  }

  //
  // Give the UI's painter information.
  //
  protected Object getPaintData(Object key)
  {
    // The painter receives the arrow button (child 0) for the "Button" key.
    if (key.equals("Button"))
      return getComponent(0);

    return super.getPaintData(key);
  }

  //
  // Fire an ItemEvent using the item specified
  // by selectedIndex.
  //
  // @see java.awt.event.ItemEvent
  //
  protected final void fireItemEvent(int selectedIndex, int stateChange)
  {
    // An index of USER_TEXT returns the current user text instead of a list item.
    fireItemEvent(getItem(selectedIndex), stateChange);
  }

  //
  // Fire an ItemEvent using the given string. A DESELECTED
  // event always uses the last selection.
  //
  // @see java.awt.event.ItemEvent
  //
  protected void fireItemEvent(String str, int stateChange)
  {
    // The passed string is ignored for DESELECTED; the reported value is always the last committed
    // selection.
    if (stateChange == ItemEvent.DESELECTED)
      str = _lastSelection;

    processEvent(new ItemEvent(this,
                               ItemEvent.ITEM_STATE_CHANGED,
                               str, stateChange));
  }

  //
  // Create a LWTextField. This method will be called
  // if the field doesn't exist already and a value is
  // asked for.
  //
  LWTextField createLWTextField()
  {
    ComboBoxUI comboBoxUI = getComboBoxUI();

    // Returns null until a UI is installed; getLWTextField will retry on the next call since null
    // is not cached.
    if (comboBoxUI != null)
    {
      Field textField = new Field(this);

      textField.setBorderPainter(comboBoxUI.getFieldBorderPainter(this));

      return textField;
    }

    return null;
  }

  //
  // Set if the user changed the "user" text.
  //
  void _setDirty(boolean dirty)
  {
    //
    // If we are going from not being dirty ...
    // to being dirty, set the last selected
    // item.
    //
    if ((dirty == true) && (_dirty == false))
      _lastSelection = getSelectedItem();

    // The last selection above is read while _dirty is still false, so getSelectedItem reports the
    // value from before typing instead of re-reading the field.
    boolean old = _dirty;
    _dirty = dirty;

    //
    // Change our enabled state to update the UI.
    //
    if (old != _dirty)
     setEnabled(isEnabled());
  }

  void _postFocusEvent(FocusEvent fe)
  {
    processFocusEvent(fe);
  }

  //
  // Returns the index of the specified item (if one exists).
  // If we don't find it, -1 is returned.
  //
  private int _getItemIndex(String item)
  {
    int size = getItemCount();

    for (int i=0; i < size; i++)
    {
      // The item must not be null. The first equal item wins.
      if (item.equals(getItem(i)))
        return i;
    }

    return -1;
  }

  //
  // Update the "user" string from the text field and
  // find its index in the list.
  //
  private void _updateUserText()
  {
    String txt = getLWTextField().getText();

    _userText      = txt;
    // An exact, case-sensitive match on an item turns the typed text into that item's index; any
    // other text yields -1, which is USER_TEXT.
    _selectedIndex = _getItemIndex(txt);
  }

  //
  // Update and return the "user" text.
  //
  private String _getUserText()
  {
    if (_dirty == true)
      _updateUserText();

    return _userText;
  }

  //
  // Sets the current user (editor) string. It will set the selected
  // index to -1 if the combo box is editable.
  //
  private void _setUserText(String text)
  {
    //
    // Must have a String ... so use the string "".
    //
    _userText = (text == null) ? "" : text;

    // Not editable: only the stored string is updated.
    if (isEditable() == true)
    {
      _selectedIndex = USER_TEXT;
      LWTextComponent component = getLWTextField();
      component.setText(text);
      component.selectAll();
    }
  }

  //
  // Start editing.
  //
  private void _startEdit()
  {
    if (isEditing() == false)
    {
      //
      // Show the TextComponent.
      //
      _isEditing = true;

      LWTextField textComponent = getLWTextField();
      textComponent.setText(getSelectedItem());
      textComponent.selectAll();
      textComponent.setVisible(true);
    }
  }

  //
  // Stop editing.
  //
  private void _stopEdit()
  {
    if (isEditing() == false)
      return;

    //
    // Ok, if we are in the editing state, we
    // should give up focus.
    //
    if (getLWTextField().hasFocus() == true)
      requestFocus();

    //
    // Hide the TextComponent.
    //
    getLWTextField().setVisible(false);
    // Cleared last. When called from setEditable(false), _isEditable is already false, so the
    // requestFocus above goes to the combo itself rather than the field.
    _isEditing = false;
  }

  //
  // Popup or Popdown the list of items.
  //
  private void _toggleDropDown()
  {
    super.toggleDropDown();
  }

  //
  // The user has pressed ENTER on his or her string: hide
  // the dropdown list and submit the text.
  //
  void _processEnter(KeyEvent e)
  {
    // The list is hidden before submitting, and the ENTER key is consumed.
    setDropDownVisible(false);
    _submitUserText();
    e.consume();
  }

  void _processArrow(KeyEvent e, boolean up)
  {
    // This may recompute from typed text, so arrows start from an item the text matches.
    int selectedIndex = getSelectedIndex();
    int newIndex      = -1;

    //
    // If the user text is selected, select the first item
    // in the list. Otherwise move to the previous or next
    // item, if there is one.
    //
    if (selectedIndex == USER_TEXT)
    {
      // From user text, either arrow goes to item 0. At either end of the list newIndex stays -1,
      // so nothing fires and the key is not consumed.
      newIndex = (getItemCount() > 0) ? 0 : -1;
    }
    else
    {
      if (up == true)
      {
        if (selectedIndex > 0)
        {
          newIndex = selectedIndex - 1;
        }
      }
      else
      {
        if (selectedIndex < getItemCount() - 1)
        {
          newIndex = selectedIndex + 1;
        }
      }
    }

    if ((newIndex != -1) && (newIndex != selectedIndex))
    {
      //
      // Trigger deselect event if item was select before
      // (If we use "user" text, nothing was selected)
      //
      if (selectedIndex == USER_TEXT)
      {
        // fireItemEvent(String) substitutes _lastSelection for every DESELECTED event anyway.
        fireItemEvent(_lastSelection, ItemEvent.DESELECTED);
      }
      else
      {
        fireItemEvent(selectedIndex, ItemEvent.DESELECTED);
      }

      //
      // Now make sure things makes sense (item selected,
      // text matches and select event is fired)
      //
      select(newIndex);

      // Fired after select() so listeners see the updated index and text.
      fireItemEvent(newIndex, ItemEvent.SELECTED);

      //
      // Eat the event.
      //
      e.consume();

      //
      // Sync the button state ...
      //
      updateButtonEnabled();
    }
  }

  //
  // Submits the text the user has entered, firing
  // DESELECTED and SELECTED events.
  //
  void _submitUserText()
  {
    //
    // If the user changed the user text ... if
    // we are not in a dirty state, we don't have
    // anything to submit ...
    //
    if (_dirty)
    {
      // Order matters: DESELECTED carries the old value, select() clears _dirty, then index -1
      // makes getItem return the submitted user text even when it matched an item.
      fireItemEvent(_lastSelection, ItemEvent.DESELECTED);

      String text = _getUserText();

      select(text);

      //
      // Fire off the SELECTED event. The new "user" text
      // may match one of the items in the list.
      //
      fireItemEvent(-1, ItemEvent.SELECTED);

      _lastSelection = text;
    }
  }

  /**
   * Get the component to use for EDIT mode.
   */
  protected Component getEditComponent()
  {
    // Null when not editable, since there is then no field to edit in.
    return (isEditable() ? (Component)getLWTextField() : (Component)null);
  }

  //
  // classForName() - returns the specified class type.
  //
  // returns:
  //   Java Classs - the class associated with the supplied class name; never null.
  //
  // throws:
  //  NoClassDefFoundError - it the class name can not be found.
  //
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException noClassDefException)
    {
      // The checked exception is rethrown as an error, so callers need no try block.
      throw new NoClassDefFoundError(noClassDefException.getMessage());
    }
  }

  static Class comboBoxClass;

  private int                  _selectedIndex;
  private boolean              _dirty;
  private boolean              _isEditable;
  private boolean              _isEditing;
  private String               _userText;
  private String               _lastSelection = "";
  //
  // Our text field (used if we are editable).
  //
  private LWTextField          _editor;
  private static class Field extends LWTextField implements KeyListener {
    Field(ComboBox owner)
    {
      super();
      combo = owner;
      addKeyListener(this);
    }
    //
    // There are several key events that we would like
    // our combo box to pay attention too.
    //
    protected void processKeyEvent(KeyEvent ke)
    {
      // The superclass and other listeners run first; anything they consume is ignored here.
      super.processKeyEvent(ke);

      //
      // Only pay attention to key pressed events
      // that have not been consumed.
      //
      if ((ke.isConsumed() == false) &&
           (ke.getID() == KeyEvent.KEY_PRESSED))
      {
        int keyCode = ke.getKeyCode();

        if (keyCode == KeyEvent.VK_DOWN)
        {
          //
          // ALT-Down Arrow toggles the dropdown
          //
          if (_filterAltArrow(ke) != true)
          {
            combo._processArrow(ke, false);
            return;
          }
        }
        else if (keyCode == KeyEvent.VK_UP)
        {
          //
          // ALT-Up Arrow toggles the dropdown
          //
          if (_filterAltArrow(ke) != true)
          {
            combo._processArrow(ke, true);
            return;
          }
        }
        else if (keyCode == KeyEvent.VK_ENTER)
        {
          combo._processEnter(ke);
        }
      }
    }

    //
    // Pass text events on to our combo box, with the
    // combo box as the source.
    //
    protected void processTextEvent(TextEvent t)
    {
      //
      // Mark ourself as dirty.
      //
      combo._setDirty(true);

      //
      // Dispatch ourself beyond the textField.
      //
      super.processTextEvent(new TextEvent(combo, t.getID()));
    }

    //
    // Process Focus events for the TextField. A copy of
    // the event is also posted to the combo box.
    //
    protected void processFocusEvent(FocusEvent fe)
    {
      //
      // Select the item in the textField if we gained focus.
      // Otherwise, it if we lost focus, make sure that we
      // submit what the user has entered. We process the focus
      // event before sending the event out to interested clients.
      //
      if (fe.getID() == FocusEvent.FOCUS_GAINED)
      {
        selectAll();
      }
      else
      {
        // Any event other than FOCUS_GAINED submits the typed text before listeners learn of the
        // focus change.
        combo._submitUserText();
      }

      //
      // Now let's dispatch the event to the combo box.
      //
      combo._postFocusEvent(new FocusEvent(combo, fe.getID(),
                                               fe.isTemporary()));
      // The combo box's copy of the event is processed before the field's own listeners run.
      super.processFocusEvent(fe);
    }

    public void keyTyped(KeyEvent e)
    {
      // One-shot flag set by _filterAltArrow: it swallows only the single KEY_TYPED that follows
      // an Alt+arrow press.
      if (_filterTyped)
      {
        _filterTyped = false;
        e.consume();
      }
    }

    public void keyPressed(KeyEvent e) {}
    public void keyReleased(KeyEvent e) {}

    private boolean _filterAltArrow(KeyEvent e)
    {
      if ((e.getModifiers() & Event.ALT_MASK) != 0)
      {
        combo._toggleDropDown();
        e.consume();
        _filterTyped = true;
        return true;
      }
      return false;
    }

  private ComboBox combo;
  private boolean _filterTyped;
  } // end of class Field;
}
