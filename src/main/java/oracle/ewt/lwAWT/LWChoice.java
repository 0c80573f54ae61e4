package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.plaf.ChoiceUI;

/**
 * LW version of java.awt.Choice: an item-list component that reads
 * from a data-source.
 *
 */
public  class LWChoice extends LWDataSourceChoice
{
    /**
     * Create an empty LWChoice.  Items can be added later by using the
     * {@link #add} method.
     * @see #add
     * @see #addItem
     * @see #insert
     */
    public LWChoice()
    {
        // The data source starts with no items.
        super(new ArrayOneDDataSource(null));
        // Keeps a typed reference so items can be inserted and removed directly. This relies on
        // getDataSource returning the source passed to the superclass.
        _items = (ArrayOneDDataSource)getDataSource();
    }

    /**
     * Check index validity.
     *
     *  @param index of item to be checked
     *  @param length permitted for index validity
     *  @exception IllegalArgumentException if index is not valid
     */
    private void _checkIndex(int index, int length)
    {
        // length is the largest index allowed, inclusive. With 3 items, insert passes 3 (indices 0
        // to 3 allowed) and remove passes 2 (indices 0 to 2 allowed).
        if (index < 0)
        {
            throw new IllegalArgumentException("index less than zero.");
        }
        // On an empty list, remove passes -1, so every index is rejected.
        if (index > length)
        {
            throw new IllegalArgumentException(
                "index is greater than the number of elements.");
        }
    }

    /**
     * Add a new choice to this LWChoice, passing the add on to
     * {@link #addItem}.
     *
     * @param item
     *  a non-null string to add to LWChoice
     * @exception NullPointerException
     *  if parameter item is null
     * @see #addItem
     */
    public synchronized void add(String item)
    {
        // Re-entering the synchronized addItem on the same lock is allowed because Java monitors
        // are reentrant.
        addItem(item);
    }

    /**
     * Add a new choice to this LWChoice.
     *
     * @param item
     *  a non-null string to add to LWChoice
     * @exception NullPointerException
     *  if parameter item is null
     * @see #add
     */
    public synchronized void addItem(String item)
    {
        // Null is rejected here; insert does not check for it.
        if (item==null)
            throw new NullPointerException("cannot add null item to LWChoice");
        // Appending passes the current count as the index, which _checkIndex accepts.
        insert(item, getItemCount());
    }

    /**
     * Add an item listener to the LWChoice.
     *
     * @param listener 
     *   listener to add.
     */
    public void addItemListener(ItemListener listener)
    {
        super.addItemListener(listener);
    }

    /**
     * Returns whether the drop-down list may be displayed.
     */
    protected boolean allowDropDown()
    {
        return super.allowDropDown();
    }

    /**
     * Lay out the component.
     */
    public void doLayout()
    {
        super.doLayout();
    }
    
    /**
     * Fire an item event for the given item.
     *
     * @param item
     *  string representation of item selected
     * @param index
     *  state or position passed on to the superclass
     * @see LWDataSourceChoice#fireItemEvent
     */
    protected void fireItemEvent(String item, int index)
    {
        super.fireItemEvent(item, index);
    }
    
    /**
     * Get the UI used to paint this LWChoice.
     * @return ChoiceUI object
     */
    protected final ChoiceUI getChoiceUI()
    {
        return super.getChoiceUI();
    }
    
    /**
     * Return the invalidate flags for an invalidated component.
     * These flags indicate what other state has been invalidated.
     * @return flags as defined in LWComponent
     */
    protected int getInvalidateFlags()
    {
        return super.getInvalidateFlags();
    }
    
    /**
     * Get the label text for a specified item in this list.
     *
     * @param index
     *  an item in LWChoice
     */
    public String getItem(int index)
    {
        return super.getItem(index);
    }

    /**
     * Get the number of items in the LWChoice.
     * 
     * @return number of items in LWChoice
     */
    public int getItemCount()
    {
        return super.getItemCount();
    }

    /**
     * Get minimum size for this LWChoice.
     * @return minimum size in pixels
     */
    public Dimension getMinimumSize()
    {
        return super.getMinimumSize();
    }
    
    /**
     * Get the requested paint data from the superclass.
     */
    protected Object getPaintData(Object object)
    {
        return super.getPaintData(object);
    }

    /**
     * Get the state of the LWChoice, as defined in the PaintContext.
     * 
     * @see PaintContext
     */
    protected int getPaintState()
    {
        return super.getPaintState();
    }

    /**
     * Get preferred size for this LWChoice.
     * @return preferred size in pixels
     */
    public Dimension getPreferredSize()
    {
        return super.getPreferredSize();
    }

    /**
     * Return the repaint flags for a repainted component.
     * These flags indicate what other state has been repaint.
     */
    protected int getRepaintFlags()
    {
        return super.getRepaintFlags();
    }

    /**
     * Get the index of the currently selected element in this list.
     * The selected index starts at 0.
     * A negative value indicates no selection.
     *
     * @return index of selected element
     */
    public int getSelectedIndex()
    {
        return super.getSelectedIndex();
    }

    /**
     * Get the currently selected item.
     * @return string representation of the selected item
     */
    public String getSelectedItem()
    {
        return super.getSelectedItem();
    }

    /**
     * Get selected objects.
     *
     * @return array of selected items
     */
    public Object[] getSelectedObjects()
    {
        return super.getSelectedObjects();
    }

    /**
     * Get value used to determine tool tip text.
     * @return tool tip value of the component
     */
    public Object getToolTipValue()
    {
        return super.getToolTipValue();
    }

    /**
     * Get the singular key to find the UI.
     * @return key as a String
     * @see #updateUI(LookAndFeel)
     * @see #updateUI(Class)
     */
    public Object getUIClassID()
    {
        return super.getUIClassID();
    }
    
    /**
     * Insert an item into the given position of this LWChoice.
     *
     * @param item
     *  the string to insert into LWChoice
     * @param index
     *  the position that the new item will be insert into
     * @exception IllegalArgumentException 
     *  if index is invalid (less than zero or
     *  greater than the number of items)
     */
    public synchronized void insert(String item, int index)
    {
        _checkIndex(index, getItemCount());
        // The item is wrapped in a one-element array because the source inserts arrays.
        _items.addItems(index, new Object[] { item });
    }

    /**
     * Can a LWChoice be tabbed or focused?
     */
    public boolean isFocusTraversable()
    {
        return super.isFocusTraversable();
    }
    
    /**
     * Paint the interior of the component.
     */
    public void paintInterior(Graphics g)
    {
        super.paintInterior(g);
    }
    
    /**
     * Return String representation of parameters of LWChoice.
     *
     * @return string of LWChoice parameters
     */
    protected String paramString()
    {
        return super.paramString();
    }
    
    /**
     * Process focus events.
     *
     * <br><b>NOTE: This should not be called by the user.</b>
     *
     * @param e 
     *  FocusEvent
     */
    protected void processFocusEvent(FocusEvent e)
    {
        super.processFocusEvent(e);
    }
    
    
    /**
     * Process events on this component.
     *
     * @param e 
     *  AWTEvent
     */
    protected void processEventImpl(AWTEvent e)
    {
        super.processEventImpl(e);
    }
    
    /**
     * Process an ItemEvent by passing it on to any registered ItemListener
     * objects.
     *
     * @param e
     *  ItemEvent
     */
    protected void processItemEvent(ItemEvent e)
    {
        super.processItemEvent(e);
    }
    
    /**
     * Process key events.
     *
     * @param e 
     *   KeyEvent
     */
    protected void processKeyEvent(KeyEvent e)
    {
        super.processKeyEvent(e);
    }
    
    /**
     * Process mouse events.
     *
     * @param e 
     *  MouseEvent
     */
    protected void processMouseEvent(MouseEvent e)
    {
        super.processMouseEvent(e);
    }
    
    /**
     * Process mouse-motion events.
     *
     * <br><b>NOTE: This should not be called by the user.</b>
     *
     * @param e 
     *  MouseEvent
     */
    protected void processMouseMotionEvent(MouseEvent e)
    {
        super.processMouseMotionEvent(e);
    }
    
    /**
     * Remove an item at a given index from this LWChoice.
     *
     * @param index the position of the item to be removed
     * @exception IllegalArgumentException if index is invalid 
     * (less than zero or greater than the number of items - 1)
     */
    public synchronized void remove(int index)
    {
        // Passing count minus one excludes the index one past the end, which insert allows.
        _checkIndex(index, getItemCount()-1);
        _items.removeItems(index, 1);
    }

    /**
     * Remove an item (the first occurrence at) from this LWChoice.
     *
     * @param item 
     *  item to be removed
     * @exception IllegalArgumentException 
     *  if item is invalid (the items don't contain item)
     */
    public synchronized void remove(String item)
    {
        // Only the first matching item is removed.
        int idx = indexOf(item);
        if (idx < 0)
        {
            throw new IllegalArgumentException("item " + item + 
                                                   " not found in choice");
        }
        // Goes through remove(int) under the same lock, so the index is checked again.
        remove(idx);
    }

    /**
     * Remove all items from this LWChoice.
     */
    public synchronized void removeAll()
    {
        // On an empty list this removes zero items and does not throw.
        _items.removeItems(0, getItemCount());
    }

    /**
     * Remove an item listener from the LWChoice.
     * @param listener
     *  listener to remove
     * @see #addItemListener
     */
    public void removeItemListener(ItemListener listener)
    {
        super.removeItemListener(listener);
    }
    
    /**
     * Called when the component is removed from its native peer.
     */
    public void removeNotify()
    {
        super.removeNotify();
    }
    
    /**
     * Select one specified item from this LWChoice.
     *
     * @param index
     *  the index of the item to select
     * @see #select
     */
    public void select(int index)
    {
        super.select(index);
    }

    /**
     * Select one specified item from this LWChoice.
     *
     * @param item
     *  the string value of the item to select
     * @see #select
     */
    public void select(String item)
    {
        super.select(item);
    }

    /**
     * Set the ColorScheme of this LWChoice.
     * @param scheme
     *  the ColorScheme to set.
     */
    public void setColorScheme(ColorScheme scheme)
    {
        super.setColorScheme(scheme);
    }
    
    /**
     * Set the visibility of the drop-down list.
     *
     * @param vis
     *  flag indicating whether the list should be visible or not
     */
    protected void setDropDownVisible(boolean vis)
    {
        super.setDropDownVisible(vis);
    }
    
    /**
     * Enables (or disables) this component.
     *
     * @param b
     *  true (to enable) or false (to disable)
     */
    public void setEnabled(boolean b)
    {
        super.setEnabled(b);
    }
    
    /**
     * Toggle the visibility of the drop-down list.
     */
    protected void toggleDropDown()
    {
        super.toggleDropDown();
    }
    
    /**
     * Update the enabled state of the button.
     */
    protected void updateButtonEnabled()
    {
        super.updateButtonEnabled();
    }
    
    /**
     * Update the UI of the drop-down list.
     */
    protected void updateListUI()
    {
        super.updateListUI();
    }
    
    /**
     * A base override.
     * @param lwComponentClass
     *  the lightweight component class
     * @see #getUIClassID
     */
    protected void updateUI(Class lwComponentClass)
    {
        super.updateUI(lwComponentClass);
    }
    
    /**
     * Update the UI using the given look and feel.
     *
     * @param feel
     *  <code>LookAndFeel</code> class to utilize
     */
    protected void updateUI(LookAndFeel feel)
    {
        super.updateUI(feel);
    }
    
    /**
     * Data source specific to getting, adding, and removing items from list.
     */
    private ArrayOneDDataSource _items;
    
}
