package oracle.ewt.comboBox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javax.accessibility.AccessibleContext;

import oracle.bali.share.sort.Sort;
import oracle.bali.share.sort.StringComparator;
import oracle.ewt.access.AccessibleContextProxy;
import oracle.ewt.lwAWT.LWChoice;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.plaf.ComboBoxUI;
import oracle.ewt.util.ImmInsets;

/**
 * A combo box is a component that comprises an editable text field, plus a
 * button that when clicked, displays a scrollable list of items.
 * Clicking one of the items in the list causes the item to become the
 * selected item of the combo box. The contents of the text field reflect
 * the selected item in the list.  When editable, users can also type an
 * arbitrary value into the text field, which is only committed once the
 * field is blurred.
 *
 * <p>This class supports the following keyboard traversal and activation keys:
 * <ul>
 *   <li><code>Up Arrow</code> and <code>Down Arrow</code> activate previous
 * and next items respectively, when combo has select choice.</li>
 *   <li><code>Alt-Up Arrow</code> and <code>Alt-Down Arrow</code> toggle
 * the drop down</li>
 *   <li><code>Escape</code> causes the drop down to hide</li>
 *   <li><code>Enter</code> causes the drop down to hide, if visible</li>
 * </ul>
 *
 * <p>This class notifies listeners of the following events:
 * <ul>
 *   <li><strong>State Change:</strong> Notified when the item selected in a
 *   ComboBox changes
 *   <ul>
 *     <li><code>addItemListener()</code>: <code>ItemListener</code></li>
 *   </ul></li>
 * </ul>
 */
public class ComboBox extends LWChoice
{
    /**
     * Create an editable combo box.
     */
    public ComboBox()
    {
        this(true);
    }

    /**
     * Create a combo box. If the editable parameter is true then the combo
     * box allows the user to type in an arbitrary value in the edit text 
     * field, which is only committed once the field is blurred.
     * This value is not necessarily in the list of items.
     *
     * @param editable true to create an editable combo box
     */
    public ComboBox(boolean editable)
    {
        // Set before updateUI so the flag already holds its final value while the UI is installed.
        _isEditable = editable;
        _dirty = false;

        updateUI(ComboBox.class);
        
        // Starts with no item selected. Until text is set, _userText is null and getSelectedItem
        // returns null.
        _selectedIndex = USER_TEXT;

        // The combo box lays out its children itself
        super.setLayout(null);
    }

    // Forwards a focus event from the edit field to the combo box.
    void _postFocusEvent(FocusEvent fe)
    {
        processFocusEvent(fe);
    }
    
    // Called from Field when arrow key is pressed. If the selection
    // changes the key event is consumed.
    void _processArrow(KeyEvent ke, boolean up)
    {
        // getSelectedIndex first refreshes from typed text. Typing an item's exact text and then
        // pressing an arrow therefore moves relative to that item.
        int oldIndex = getSelectedIndex();
        
        int newIndex = oldIndex;
        
        // From user text, Up and Down both go to item 0. Example: with 3 items and index 2
        // selected, Down leaves the index at 2 and fires no event.
        if (oldIndex == -1 && getItemCount() > 0)
        {
            // Jump to the top
            newIndex = 0;
        }
        else if (up)
        {
            if (oldIndex > 0)
                --newIndex;
        }
        else
        {
            // down
            if (oldIndex < (getItemCount() - 1))
                ++newIndex;
        }

        // Prevent redundant ItemEvent
        if (newIndex != oldIndex && newIndex != -1)
        {
            // First deselect the previous entry, which may be user typed
            if (oldIndex == -1)
                fireItemEvent(_lastSelection, ItemEvent.DESELECTED);
            else
                fireItemEvent(oldIndex, ItemEvent.DESELECTED);

            // Select new item
            select(newIndex);
            // select() has already updated _lastSelection and cleared the dirty flag. This
            // SELECTED event therefore carries the new item's text.
            fireItemEvent(newIndex, ItemEvent.SELECTED);

            // Consumed only when the selection moved. At either end of the list the key passes on.
            ke.consume();

            updateButtonEnabled();
        }
    }

    // Called from Field when the Enter key is pressed.
    // This hides the drop down and submits any typed text.
    void _processEnter(KeyEvent ke)
    {
        // The key is consumed only if the drop down was showing. Typed text is submitted in either
        // case.
        if (isDropDownVisible())
        {
            setDropDownVisible(false);
            ke.consume();
        }

        // Does nothing unless the field holds typed text.
        _submitUserText();
    }

    // Called from Field to handle Escape key pressed.
    void _processEscape(KeyEvent ke)
    {
        if (isDropDownVisible())
        {
            setDropDownVisible(false);
            ke.consume();
        }
    }

    // Marks whether the field holds text typed by the user
    void _setDirty(boolean dirty)
    {
        // The previous selection is saved only on the clean-to-dirty transition. Later keystrokes
        // keep the value from before typing began, which the DESELECTED event reports.
        if (dirty && !_dirty)
        {
            // Save previous selection
            _lastSelection = getSelectedItem();
        }
        
        boolean olddirty = _dirty;
        _dirty = dirty;

        // Notify the UI of a state change
        if (olddirty != _dirty)
            setEnabled(isEnabled());
    }

    // Sets the text in the edit field.
    // First the text in the field is set, and then the whole of the text is
    // made selected.
    private void _setText(String text)
    {
        LWTextComponent tc = getLWTextField();
        // Selecting all lets the next keystroke replace the whole value.
        tc.setText(text);
        tc.selectAll();

        // Fire the property change if listeners have been registered
        AccessibleContext ac = (AccessibleContext)accessAccessibleContext();
        // With a null old value the change is always reported, even when the text is unchanged.
        if (ac != null)
        {
            ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                                  null, text);
            ac.firePropertyChange(AccessibleContext.ACCESSIBLE_TEXT_PROPERTY, null, text);
        }
    }

    // Sets the user typed text. The field is only updated if the
    // combo is editable.
    private void _setUserText(String text)
    {
        // Stored even when not editable. Only an editable combo shows it and drops the item
        // selection.
        _userText = text;

        // Non-null strings only thanks.
        if (_userText == null)
            _userText = "";

        if (isEditable())
        {
            // No more selection! This is true even if text matches an item.
            _selectedIndex = USER_TEXT;
            
            _setText(text);
        }
    }
    

    // Starts editing by making the text field visible
    private void _startEdit()
    {
        // Does nothing if already editing. The field is filled from the current selection before
        // it is shown.
        if (!(isEditing()))
        {
            _isEditing = true;
            // Get the field 
            LWComponent editComponent = (LWComponent)getLWTextField();
            // it's visible
            _setText(getSelectedItem());
            editComponent.setVisible(true);
        }
    }

    // Stops editing. 
    // if the text field has focus, then let go of it and transfer focus back
    // to the ComboBox.
    private void _stopEdit()
    {
        if (!(isEditing())) return;

        // setEditable clears _isEditable before calling here. requestFocus therefore takes the
        // non-editable path and focuses the combo itself instead of restarting editing.
        if (((LWComponent)getLWTextField()).hasFocus())
        {
            requestFocus();
        }
        
        // not visible
        ((LWComponent)getLWTextField()).setVisible(false);
        _isEditing = false;
    }
    

    // Called in response to Enter or loss of text field focus.
    void _submitUserText()
    {
        // Order matters. DESELECTED must report the old _lastSelection before select() overwrites
        // it. SELECTED uses USER_TEXT, so it carries the typed text even when that text matches an
        // item.
        if (!_dirty) return;
            
        // Generate 2 ItemEvents for a user typed value.
        // One is for the removal of the previous value and the other
        // is for the addition of the user entry.
        fireItemEvent(_lastSelection, ItemEvent.DESELECTED);

        // Update and get the user entered text
        String text = _getUserText();

        // select the text entry
        select(text);
        
        // Use the dummy item index as a flag for the user typed text 
        fireItemEvent(USER_TEXT, ItemEvent.SELECTED);
        
        // Current selection now
        _lastSelection = text;
    }
    
    // Toggle for alt-up/down in the editor
    private void _toggleDropDown()
    {
        super.toggleDropDown();
    }

    // Updates the user typed text from the field.
    private void _updateUserText()
    {
        // Pluck text from the field and update _selectedIndex
        // in case there's a matching item
        _userText = getLWTextField().getText();
        // Matching uses String.equals, so it is exact and case-sensitive. Typed text equal to an
        // item makes that item the selected index.
        _selectedIndex = _getItemIndex(_userText);
    }
    

    /**
     * Adds a KeyListener to the combo box and its text field.
     * @param     listener     The KeyListener to add
     */
    public void addKeyListener(KeyListener listener)
    {
        // The same listener goes on both the combo and its field, so it hears keys whichever of
        // them has focus.
        super.addKeyListener(listener);
        // Delegate to keylistener for the Text Editor component.
        ((Component)getLWTextField()).addKeyListener(listener);
    }

    /**
     * Add a TextListener.
     * @param     textlistener     The TextListener to add
     */
    public void addTextListener (TextListener textlistener)
    {
        // Only delegate to Field, which reposts its text events
        // with the combo as source.
        ((LWTextComponent)getLWTextField()).addTextListener(textlistener);
    }

    /**
     * Returns whether the drop down portion of the combo box should
     * be allowed to be displayed.
     */
    protected boolean allowDropDown()
    {
        // Editable case: the list opens only if it offers something to pick. Example: a single
        // item that is already selected gives no drop down, but the same item with user text
        // showing does.
        if (!isEditable())
            return super.allowDropDown();

        int count = getItemCount();
        
        return count > 1 ||
            (count == 1 && getSelectedIndex() == USER_TEXT);
    }

    /**
     * Returns the textfield object contained in this combo box.
     */
    LWTextField createLWTextField()
    {
        // Returns null while no ComboBoxUI is installed. getLWTextField caches only non-null
        // results, so it retries on the next call.
        ComboBoxUI cbUI = getComboBoxUI();
        if (cbUI != null)
        {
            Field field = new Field(this);
            field.setBorderPainter(cbUI.getFieldBorderPainter(this));
            return field;
        }

        return null;
    }

    /**
     * Lays out the combo box by resizing the button and text field
     */
    public void doLayout()
    {
        super.doLayout();

        if (isEditable())
        {
            // Child 0 is taken to be the button, as in getPaintData. The edit field is added after
            // it.
            int buttonWidth = getComponent(0).getSize().width;
            Dimension size = getSize();

            Component editComponent = getLWTextField();
            // The field is added on the first layout only.
            if (editComponent.getParent() != this)
                add(editComponent);

            PaintContext pc = getPaintContext();
            ImmInsets insets = getBorderPainter().getInsets(pc);

            // Example: width 120, button 20 and all insets 2. The field is 96 wide and starts at x
            // 2 or x 22, depending on reading direction.
            int awidth = size.width - buttonWidth;

            // Place edit component beside the button, depending on
            // the reading direction
            int x = (getActualReadingDirection() == 1)
                ? insets.left
                : insets.left + buttonWidth;
            
            editComponent.setBounds(x, insets.top,
                                    awidth - insets.left - insets.right,
                                    size.height - insets.top - insets.bottom);
            
            // The first layout of an editable combo also starts editing, so the field appears
            // without a focus request.
            if (!isEditing())
                _startEdit();
        }
    }

    // Fires an item event, item is the selected item text
    protected final void fireItemEvent(int index, int state)
    {
        // For USER_TEXT this passes the typed text. For DESELECTED the value is replaced anyway.
        fireItemEvent(getItem(index), state);
    }

    // Convenience method. For ComboBoxes item and selected item can refer
    // to any of the following:
    // 1) an item in the list
    // 2) a deselected user entry
    // 3) an added user entry 
    protected void fireItemEvent(String selection, int state)
    {
        // For DESELECTED the passed selection is ignored, and the event always reports
        // _lastSelection.
        if (state == ItemEvent.DESELECTED)
            selection = _lastSelection;
        // Fire item event.
        processEvent( new ItemEvent( this, ItemEvent.ITEM_STATE_CHANGED,
                                     selection, state ));
    }
    
    /**
     * @return the Combo Box's ComboBoxUI object. Can be null
     */
    protected final ComboBoxUI getComboBoxUI()
    {
        return (ComboBoxUI) getUI();
    }

    /**
     * Return the editable component for this Combo
     */
    protected Component getEditComponent()
    {
        // Null when the combo is not editable.
        return isEditable() ? (Component) getLWTextField() : null;
    }

    /**
     * Returns the item at the given index; USER_TEXT returns the
     * user typed text.
     */
    public String getItem (int index)
    {
        // This will either get the item or the user text
        if (index == USER_TEXT)
        {
            // Refreshes from the field first if the text is dirty, so the text need not have been
            // submitted.
            return _getUserText();
        }
        return super.getItem(index);
    }

    /**
     * Returns an array containing all of the items in this component.
     */
    public String[]  getItems()
    {
        int count = getItemCount();

        // Holds list items only. User text is never included.
        String[] items = new String[count];

        for (int i=0; i < count; i++)
        {
            items[i] = getItem(i);
        }

        return items;
    }

    /**
     * Returns the LWTextField used when editing.
     */
    public LWTextField getLWTextField()
    {
        // Lazy instantiation of the text component
        if (_editor == null)
    	    _editor = createLWTextField();
        
        return _editor;
    }
    
    // Return the button for the "Button" key, otherwise defer to the
    // superclass
    protected Object getPaintData(Object key)
    {
        // The "Button" key maps to child 0, the drop-down button.
        if ("Button".equals(key))
            return getComponent(0);

        return super.getPaintData(key);
    }

    /**
     * Returns the index number of the currently selected item
     */
    public int getSelectedIndex()
    {
        // First update if text has been modified by interactive text entry. 
        if (_dirty) _updateUserText();
        // Because of the refresh above, typed text that matches an item reports that item's index
        // before it is submitted.
        return _selectedIndex;
    }

    /**
     * Return the text in the edit field of ComboBox. If this text is not
     * an item in the list then this is a user typed value. Otherwise, it's
     * the selected item.
     */
    public synchronized String getSelectedItem()
    {
        int index = getSelectedIndex();
        // getSelectedIndex has already refreshed _userText if dirty, so it is current here.
        return (index == USER_TEXT) ? _userText : getItem(index);
    }

    /**
     * @return "ComboBoxUI"
     */
    public Object getUIClassID()
    {
        return "ComboBoxUI";
    }

    /**
     * Inserts the specified item into the list at the specified location. 
     */
    public void insert (String name, int index)
    {
        // Captured before the list changes, so the field is rewritten only if the shown text
        // changes. Unless user text is shown, the stored index is resynced from the superclass
        // afterwards.
        String oldText = getSelectedItem();

        super.insert(name, index);
        
        if (_selectedIndex != USER_TEXT)
            _selectedIndex = super.getSelectedIndex();

        if (isEditing())
        {
            // Make sure TextField text updated to match selected item.
            String newText = getSelectedItem();
            if (oldText != newText)
                _setText(newText);
        }
    }
   
    /**
     * Returns whether or not this combo box is editable
     * @return is the contents of this combo box editable
     */
    public boolean isEditable()
    {
        return _isEditable;
    }

    /**
     * Returns whether or not textfield is being edited.
     */ 
    public boolean isEditing()
    {
        return _isEditing;
    }
    
    /**
     * Special overriden method to process ItemEvents
     */
    protected void processItemEvent(ItemEvent event)
    {
        // The superclass handles the event first. Only a SELECTED event rewrites the field, after
        // select() has set the new index.
        super.processItemEvent(event);

        // Don't modify the edit field on deselection.
        if (event.getStateChange() == ItemEvent.DESELECTED) return;

        if (isEditing())
        {
            String text = getSelectedItem();
            _setText(text);
        }
    }

    /**
     * Process MouseEvents.
     */
    protected void processMouseEvent(MouseEvent e)
    {
        // consume mouse events if editable
        if (isEditable()) 
        {
            // The event is consumed before the superclass handles it.
            e.consume();
        }

        super.processMouseEvent(e);
    }

    /**
     * Removes the specified item from the list.
     */
    public void remove(int index)
    {
        // Same sequence as insert: capture the shown text, resync the index, then rewrite the
        // field if the text differs.
        String oldText = getSelectedItem();

        super.remove(index);

        if (_selectedIndex != USER_TEXT)
            _selectedIndex = super.getSelectedIndex();
        
        if (isEditing())
        {
            // Make sure TextField text updated to match selected item.
            String newText = getSelectedItem();
            if (oldText != newText)
                _setText(newText);
        }
    }

    /**
     * Remove all items from the list.
     */
    public synchronized void removeAll()
    {
        // Resets to no selection and clears the field, but leaves _userText as it was.
        super.removeAll();
        // Remove any selection [reset all]
        _selectedIndex = USER_TEXT;

        // Clear text field, even if non-editable
        _setText("");
    }
    
    /**
     * Removes the specified key listener
     * @param     listener     The KeyListener to remove
     */
    public void removeKeyListener(KeyListener listener)
    {
        super.removeKeyListener(listener);

        ((Component)getLWTextField()).removeKeyListener(listener);
    }

    /**
     * Remove a TextListener
     * @param     textlistener     The TextListener to remove
     */
    public void removeTextListener(TextListener textlistener)
    {
        ((LWTextComponent)getLWTextField()).removeTextListener(textlistener);
    }

    /**
     * Requests focus. An editable combo box passes the focus to its
     * text field.
     */
    public void requestFocus()
    {
        // Editing is started first so the field is visible before it is asked for focus.
        if (isEditable())
        {
            // Make sure edit component is visible for tab to work!
            if (!(isEditing()))
                _startEdit();
            
            // give focus to the TextField
            LWTextComponent tc = (LWTextComponent)getLWTextField();
            tc.requestFocus();
        }
        else
            super.requestFocus();
    }

    /**
     * Select the specified item. We keep a copy of the index ourselves.
     */
    public void select(int index)
    {
        super.select(index);

        // The superclass is updated first, then the local copy that getSelectedIndex returns.
        _selectedIndex = index;

        // Make sure text field updated to match selected item.
        String text = getItem(index);

        _setText(text);

        // Cleared after _setText so the field counts as clean, even if setting the text marked it
        // dirty through a text event.
        _setDirty(false);
        // A later DESELECTED event reports this item.
        _lastSelection = text;
    }

    /**
     * Selects the item whose value is equal to <i>text</i>. If no exact
     * match is found, behavior is determined by the <code>isEditable</code>
     * attribute of the combo box.  If the combo box is editable, then the edit
     * text field will contain <code>text</code>.  Otherwise, nothing will be
     * added to the edit text field.
     */
    public void select(String text)
    {
        int index = _getItemIndex(text);
        
        if (index == USER_TEXT)
        {
            // Not an item: keep it as user text.
            _setUserText(text);
            // Marked clean so this text is not later submitted again as typed input.
            _setDirty(false);
        }
        else
        {
            // Make item selected.
            select(index);
        }
    }
    
    // Override to also set background of text component.
    public void setBackground(Color color)
    {
        super.setBackground(color);
        
	// Can be null while no ComboBoxUI is installed.
	LWComponent editor = getLWTextField();
        if (editor != null)
            editor.setBackground(color);       
    }
    
    /**
     * Set to true to make this Combo box display editable text
     */
    public void setEditable(boolean editable)
    {
        if (_isEditable != editable)
        {
            // Assigned before _stopEdit so its focus request goes to the combo rather than the
            // field.
            _isEditable = editable;

            // make sure component is visible being switched from
            // uneditable to editable
            if (editable)
                ((LWComponent)getLWTextField()).setVisible(true);

            if (!editable && isEditing())
            {
                _stopEdit();
               
                // Needs to handle corner case when Combo is user typed
                // and set uneditable.
                int index = getSelectedIndex();
                // Typed text cannot be shown without the field. It is replaced by item 0, or kept
                // as is if the list is empty.
                if (index == ComboBox.USER_TEXT)
                {
                    // Reset to first item
                    if (getItemCount() > 0) select(0);
                }
            }
            else if ( editable && !isEditing() )
                _startEdit();

            // Hidden even when editing was not active.
            if (!editable)
                ((LWComponent)getLWTextField()).setVisible(false);

            ComboBoxUI ui = getComboBoxUI();
            // getComboBoxUI must be non-null here. The UI is reinstalled so it reflects the new
            // editable state.
            ui.installUI(this);
            updateListUI();

            // Sync button with combo box state.
            setEnabled(isEnabled());

            // Correct layout by forcing recompute and repaint.
            validate();
            repaint();
        }
    }

    /**
     * Override to change the enable state of the text field as well.
     */
    public void setEnabled(boolean enabled)
    {
        // Requires the text field to exist, which needs an installed ComboBoxUI.
        super.setEnabled(enabled);

        ((LWTextComponent)getLWTextField()).setEnabled(enabled);
    }

    /**
     * Override to also set foreground of text component.
     */
    public void setForeground(Color color)
    {
        super.setForeground(color);
        
        LWComponent editor = getLWTextField();
        if (editor != null)
            editor.setForeground(color);
    }

    /**
     * Sets the contents of this component to the specified items.
     */
    public synchronized void setItems(String[] items)
    {
        // Clears items, selection and field text before refilling. A null array leaves the list
        // empty.
        removeAll();
        
        if (items != null)
        {
            for( String item : items )
                add( item );
        }
        
        if (isEditing())
        {
            // While editing, stale typed text is cleared, and an editable combo returns to
            // USER_TEXT.
            _setUserText("");
        }
    }
    
    /**
     * Sort the list of items in the combo box.  The selected item
     * will be unchanged.
     * @param comparator the comparator used for sorting the list.
     */
    public synchronized void sort(StringComparator comparator)
    {
        // Get the list of items and the current selected item.
        String[] sortMe = getItems();
        // Captured before setItems clears the selection. It is restored by text, so with duplicate
        // items the first match is chosen. User text comes back as user text, and null comes back
        // as "".
        String selected = getSelectedItem();
        
        // Sort the items
        Sort.qSort(sortMe, sortMe.length, comparator);

        // Set the items back.  This will reset the selected index as well.
        setItems(sortMe);

        // Select the item again
        select(selected);
    }

    // Updates the UI
    protected void updateUI(Class uiClass)
    {
        // Only a request for ComboBox.class updates the UI. Any other class is ignored here.
        if (uiClass == ComboBox.class)
        {
            updateUI();
        }
    }

    /**
     * Return the matching item index... -1 corresponds to no index i.e. a
     * non-selected user typed text!!!
     */
    private int _getItemIndex(String text)
    {
        // Null never matches. With duplicate items, the lowest index wins.
        if (text == null)
            return USER_TEXT;

        int count = getItemCount();

        for (int i=0; i < count; i++)
        {
            if (text.equals(getItem(i)))
                return i;
        }

        return USER_TEXT;
    }

    // Returns user typed text even if it's not submitted.
    private String _getUserText()
    {
        // Refreshes from the field only while dirty. Otherwise it returns the last stored value.
        if (_dirty) _updateUserText();
        return _userText;
    }

    // Index used for user typed text.
    public static final int USER_TEXT = -1;

    // My version of LWChoice selectedIndex.
    private int _selectedIndex ;
    // Dirty bit is true if text is user typed in the field.
    private boolean _dirty;
    // Edit construct turned on/off
    private boolean _isEditable;
    
    // Flag is true if we're currently editing.
    private boolean _isEditing;
    
    // Editable TextField (Field) of combo
    private LWTextField _editor;
    
    // Current user defined text that is not an item [or any text at all]
    private String _userText;

    // Saved previous selection, reported on deselection.
    private String _lastSelection = "";
    
    // The edit field of the combo box
    private static class Field extends LWTextField implements KeyListener
    {
        Field(ComboBox comboBox)
        {
            combo = comboBox;
            // The field listens to its own keys to swallow the KEY_TYPED that follows an
            // Alt-arrow.
            addKeyListener(this);
        }

        // Only consume up and down with the alt key modifier,
        // which toggles the drop down.
        private boolean _filterAltArrow(KeyEvent ke)
        {
            // Only Alt with Up or Down toggles the drop down. Without Alt the arrow moves the
            // selection instead.
            if ((ke.getModifiers() & KeyEvent.ALT_MASK) != 0)
            {
                combo._toggleDropDown();
                ke.consume();

                // Filter the typed event that follows
                _filterTyped = true;
                // One-shot. The next keyTyped is consumed whatever its character.
                return true ;
            }
            return false ;
        }

        protected AccessibleContext createAccessibleContext()
        {
            AccessibleContext ac = super.createAccessibleContext();
            // The field's context is wrapped so a missing name or description falls back to the
            // parent's.
            return new Proxy(combo, ac);
        }

        public void      keyPressed(KeyEvent ke)
        {
        }
        
        public void      keyReleased(KeyEvent ke)
        {
        }
        
        public void      keyTyped(KeyEvent ke)
        {
            if (_filterTyped)
            {
                _filterTyped = false;
                ke.consume();
            }
        }

	/**
	 * Process a focus event
	 *   @param      fe    The focus event
	 */
        protected void processFocusEvent(FocusEvent fe)
        {
	    // Submit any typed text when the focus is lost.
            switch (fe.getID())
            {
                // Gaining focus selects all. Every other focus ID submits typed text before the
                // event is reposted, so the combo's focus listeners see the committed value.
                case FocusEvent.FOCUS_GAINED:
                selectAll();
                break;

                default:
                combo._submitUserText();
                break;
            }

            // Repost the focus event with the combo as source.
            FocusEvent fe2 = new FocusEvent(combo, fe.getID(),
                                            fe.isTemporary());
            // Reposted to the combo before the field's own focus handling runs.
            combo._postFocusEvent(fe2);
                
            super.processFocusEvent(fe);
        }

    	protected void processKeyEvent(KeyEvent e)
	{
	    // The superclass and listeners run first. A key they consume never reaches the combo, and
	    // only KEY_PRESSED is handled.
	    super.processKeyEvent(e);

            if (!e.isConsumed() && e.getID() == KeyEvent.KEY_PRESSED)
            {
                switch(e.getKeyCode())
                {
                case KeyEvent.VK_ENTER:
                    combo._processEnter(e);
                    break;
                        
                case KeyEvent.VK_UP:
                    if (!_filterAltArrow(e))
                        combo._processArrow(e, true);
                    break;

                case KeyEvent.VK_DOWN:
                    if (!_filterAltArrow(e))
                        combo._processArrow(e, false);
                    break;
                        
                case KeyEvent.VK_ESCAPE:
                    combo._processEscape(e);
                    break;
                }
            }
        }

        protected void processTextEvent(TextEvent te)
        {
            // Every text event marks the combo dirty. The first one also saves the previous
            // selection.
            combo._setDirty(true);

            // Repost the text event with the combo as source.
            super.processTextEvent(new TextEvent(combo, te.getID()));
        }
        
        private final ComboBox combo;
        private boolean _filterTyped;
    }
    private static class Proxy extends AccessibleContextProxy
    {
        public Proxy(ComboBox combo, AccessibleContext ac)
        {
            this.combo = combo;
            _ac = ac;
        }

	// Return the accessible context that is the 
	// actual context for this edit
        protected AccessibleContext getAccessibleContext() 
        {
            return _ac;
        }

	// If there is no description, fall back to the parent's description.
        public String getAccessibleDescription() 
        {
	    String desc = super.getAccessibleDescription();
	    if(desc == null)
		desc = getAccessibleParent().getAccessibleContext().getAccessibleDescription();
	    return desc;
	}

	// If there is no name, fall back to the parent's name.
        public String getAccessibleName() 
        {
	    String name = super.getAccessibleName();
	    if (name == null)
                name = getAccessibleParent().getAccessibleContext().getAccessibleName();
        
            return name;
	}

        private final ComboBox combo;
        private AccessibleContext _ac;
    }
}
