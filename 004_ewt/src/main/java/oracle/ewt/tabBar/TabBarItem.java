package oracle.ewt.tabBar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import oracle.ewt.EwtComponent;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.TabBarUI;
import oracle.ewt.util.ImmInsets;

/**
 * A <code>TabBarItem</code> represents an item in a <code>TabBar</code>.
 * It can contain a label and an icon. This class is a
 * <code>PaintContext</code> that uses the look-and-feel assigned to its
 * parent <code>TabBar</code> to paint the item.
 *
 * @see TabBar
 *
 **/
public class TabBarItem extends PaintContextProxy 
{

    /**
     * A new item starts enabled, visible and unselected, with no parent and zero bounds until the
     * TabBar lays it out with setLocation and setSize.
     */
    public TabBarItem(
        String label
        )
    {
        super();
        _label = label;
    }


    /**
     * Get the painted boundary of this TabBarItem within the parent
     * TabBar's canvas rectangle. When the item is selected, the bounds
     * are expanded by the selected item outsets of the TabBar's UI.
     * @see #getSize
     * @return a Rectangle representing the bounding box
     */
    public Rectangle getBounds()
    {
        // Both branches build a new Rectangle, so callers may change the result. getOuterBounds
        // does this when it shifts the rectangle in place.
        Rectangle r;
        if (isSelected())
            r = getSelectedBounds();
        else
            r = new Rectangle(_x, _y, _width, _height);
        return r;
    }

    
    /**
     * Get the painted boundary of this TabBarItem within the parent
     * TabBar's outer rectangle. This is the rectangle reported by
     * getBounds, translated from the TabBar's canvas coordinates to
     * its outer coordinates.
     * @see #getBounds
     * @see #getSize
     * @return a Rectangle representing the bounding box
     */
    public Rectangle getOuterBounds()
    {
        Rectangle r = getBounds();
        EwtComponent ewtParent = getParent();
        if (ewtParent != null)
        {
            // The offset of the canvas origin in outer coordinates is added to the canvas-relative
            // bounds. Without a parent, the bounds stay in canvas coordinates.
            Point pt = ewtParent.convertCanvasToOuter(0, 0);
            r.x += pt.x;
            r.y += pt.y;
        }
        return r;
    }



    /**
     * Set the enabled state of this component.
     *
     * @param enable if <CODE>true</CODE>, enable this item. Otherwise
     * disable it.
     **/
    public synchronized void setEnabled(
        boolean enable
        )
    {
        if (enable == _disabled)
        {
            boolean oldEnabled = isEnabled();
            _disabled = !enable;
            if (!enable && isSelected())
            {
                TabBar tb = getParent();
                if (tb != null)
                    tb._moveSelection(true);
            }
            if (oldEnabled != isEnabled())
                repaint();
        }
    }


    /**
     * Set the visibility of this component.
     *
     * @param visible If true, show this tab.
     **/
    public synchronized void setVisible(
        boolean visible
        )
    {
        // The selection is moved away while this item still reports visible, and only then is it
        // hidden. The canvas is invalidated so the TabBar lays out again. Without a parent, only
        // the flag changes.
        if (visible != isVisible())
        {
            TabBar tb = getParent();
            if (!visible && isSelected() && tb != null)
                tb._moveSelection(true);
            _hidden = !visible;
            if (tb != null)
                tb.invalidateCanvas();
        }
    }

    
    /**
     * @param x the X coordinate relative to the parent
     * @param y the Y coordinate relative to the parent
     * @return <CODE>true</CODE> if the point is in this component.
     * @see #getBounds
     */
    public boolean contains(
        int x, 
        int y
        )
    {
        // This uses getBounds, so a selected item's hit area includes the selected outsets.
        // Coordinates are in the parent's canvas space.
        return getBounds().contains(x, y);
    }


    /**
     * Test whether this component is visible. Testing whether a component
     * is visible or not does not relate to its bounds or whether it is
     * inside another container that is itself visible or not. The result
     * of this method is entirely dependent upon on the result of the last
     * call to setVisible.
     *
     * @see #setVisible
     **/
    public boolean isVisible()
    {
        // Only the flag set by setVisible counts here; the parent's visibility is never consulted.
        if (_hidden)
            return false;
        return true;
    }


    /**
     * @return <CODE>true</CODE> if this item is enabled.
     **/
    public boolean isEnabled()
    {
        //The item is only enabled if it is enabled itself and its
        //parent TabBar, if any, is enabled.
        boolean enable = isItemEnabled();
        if (enable)
        {
            Component parent = getParent();
            if (parent != null)
                enable = parent.isEnabled();
        }
        return enable;
    }
    
    /**
     * Get the current size of this TabBarItem, as reported by getBounds.
     */
    public Dimension getSize()
    {
        // A selected item reports its expanded size, outsets included, because this reads
        // getBounds.
        Rectangle r = getBounds();
        return new Dimension(r.width, r.height);
    }

    /**
     * Get the preferred size of this TabBarItem. The preferred size is
     * not determined by the size of the parent's canvas, but is relative
     * to the parent TabBar's TabBarUI and its requirements.
     * @return the preferred size relative to the current Laf
     */
    public Dimension getPreferredSize()
    {
        // The preferred size comes from the UI's tab painter, fetched with both flags false.
        // Without a parent or a UI, the result is 0x0.
        TabBar parent = getParent();
        if (parent != null)
        {
            TabBarUI parentUI = parent.getTabBarUI();
            if (parentUI != null)
                return parentUI.getTabPainter(parent,
                                              false,
                                              false).getPreferredSize(this);
        }
        return new Dimension(0,0);
    }

    /**
     * Get the minimum size of this TabBarItem. The minimum size is
     * not determined by the size of the parent's canvas, but is relative
     * to the parent TabBar's TabBarUI and its requirements.
     * @return the minimum size relative to the current Laf
     */
    public Dimension getMinimumSize()
    {
        // Same rules as getPreferredSize: without a parent or a UI, the result is 0x0.
        TabBar parent = getParent();
        if (parent != null)
        {
            TabBarUI parentUI = parent.getTabBarUI();
            if (parentUI != null)
                return parentUI.getTabPainter(parent,
                                              false,
                                              false).getMinimumSize(this);
        }
        return new Dimension(0,0);
    }

    /**
     * Get the index of this item in the parent TabBar.
     * @return an int value. A -1 value indicates that this TabBarItem does
     * not have a parent, or is not inside the parent TabBar.
     */
    public int indexOf()
    {
        TabBar parent = getParent();
        if (parent != null)
            return parent.getIndexOf(this);
        return -1;
    }

    public String getLabel()
    {
        return _label;
    }

    public ImageSet getImageSet()
    {
        return _imageSet;
    }

    /**
     * Set the icon for this item.
     * @param is the ImageSet to use as an icon.
     */
    public void setImageSet(ImageSet is)
    {
        // Setting the same ImageSet again is a no-op. A change invalidates the parent's canvas so
        // tab sizes are laid out again.
        if (is != _imageSet)
        {
            _imageSet = is;
            EwtComponent parent = getParent();
            if (parent != null)
                parent.invalidateCanvas();
        }
    }

    TabBar getParent()
    {
        return _parent;
    }

    /**
     * Set the icon for this item from an image.
     * @param image the image to use as an icon, or null for no icon.
     */
    public final void setIcon(Image image)
    {
        // Passing null clears the icon; any other image is wrapped in a new ImageSet.
        setImageSet((image != null) ? new SynthesizingImageSet(image, 1) : null);
    }

    /**
     * Set the label for this item.
     * @param label the new label.
     */
    public void setLabel(String label)
    {
        // This invalidates the canvas even when the label is unchanged. A label change can also
        // move the index of a mnemonic stored as a character.
        _label = label;
        EwtComponent parent = getParent();
        if (parent != null)
            parent.invalidateCanvas();
    }

    /**
     * Returns true if this TabBarItem is selected.
     * @return true if selected, otherwise false.
     */
    public boolean isSelected()
    {
        return _selected;
    }

    /**
     * Set the selected state of this TabBarItem. Deselecting notifies the
     * parent TabBar. Selecting dispatches a validation event to the parent
     * TabBar and only selects the item if that event is not cancelled;
     * an item without a parent is not selected.
     * @param enable a boolean. True to select, otherwise false.
     * @see TabBar#setSelectedItem
     */
    public void setSelected(boolean enable)
    {
        // Selecting or deselecting to the current state does nothing.
        if (enable != isSelected())
        {
            Rectangle oldBounds;
            TabBar parent = getParent();
            if (!enable)
            {
                // The old bounds are captured before _selected is cleared. While the item is still
                // selected, getBounds includes the outsets, so the repaint covers the whole area
                // the selected tab used to paint.
                oldBounds = getBounds();
                _selected = false;
                if (parent != null)
                    parent.itemDeselected(this);
                repaint(oldBounds.x, oldBounds.y,
                        oldBounds.width, oldBounds.height);
            }
            else
            {
                if (parent != null)
                {
                    // Selection is only a request. Event 2000 goes to the parent first, and a
                    // listener that cancels it keeps this item unselected. An item with no parent
                    // can never become selected through this method.
                    TabBarValidateEvent e = new TabBarValidateEvent(parent,
                                                                    2000,
                                                                    this);
                    parent.dispatchEvent(e);
                    if (!e.isCancelled())
                    {
                        // makeSelected sets the flag before repaint runs, so repaint uses the
                        // selected outsets.
                        makeSelected();
                        parent.scrollIntoView(this);
                        repaint();
                    }
                }
            }
        }
    }

    /**
     * Set the size for this item.
     * @param x new width
     * @param y new height
     */
    public void setSize(
        int x, 
        int y
        )
    {
        // This only stores the size. Nothing is repainted or invalidated; the layout code that
        // calls this does that.
        _width = x;
        _height = y;
    }


    /**
     * Set the location of this TabBarItem's region within the TabBar.
     * @param x the x value within the parent TabBar's canvas
     * @param y the y value within the parent TabBar's canvas
     */
    public void setLocation(
        int x, 
        int y
        )
    {
        // This only stores the location; no repaint happens here.
        _x = x;
        _y = y;
    }


    /**
     * Schedule the item's painted bounds to be repainted in the parent
     * TabBar's canvas.
     */
    public final void repaint()
    {
        TabBar parent = getParent();
        if (parent != null)
        {
            // The repaint area matches getBounds. Example: an item at (10,5), 60x20, selected with
            // outsets left 2, right 2, top 3, bottom 0, repaints (8,2) at 64x23.
            ImmInsets outsets;
            if (isSelected())
                outsets = parent.getTabBarUI().getSelectedItemOutsets(parent);
            else
                outsets = ImmInsets.getEmptyInsets();
            repaint(_x - outsets.left,
                    _y - outsets.top,
                    _width + outsets.left + outsets.right,
                    _height + outsets.top + outsets.bottom);
        }
    }

    /**
     * Request the parent TabBar to repaint the bounds specified in its
     * canvas.
     */
    public void repaint(
        int x, 
        int y,
        int width,
        int height
        )
    {
        EwtComponent parent = getParent();
        if (parent != null)
            parent.repaintCanvas(x, y, width, height);
    }


    /**
     * Implementation of PaintContextProxy's getPaintData; returns the
     * ImageSet, the label or the mnemonic index of this item.
     *
     * @param key the <CODE>PaintContext</CODE> key, e.g.
     * <CODE>PaintContext.IMAGESET_KEY</CODE> or <CODE>PaintContext.LABEL_KEY</CODE>.
     *
     * @return an <CODE>ImageSet</CODE> or a <CODE>String</CODE>,
     *   depending on the key.
     **/
    public Object getPaintData(
        Object key
        )
    {
        Object value;
        // key must not be null. The mnemonic key is compared by identity, not with equals.
        if (key.equals(PaintContext.IMAGESET_KEY))
            value = getImageSet();
        else if (key.equals(PaintContext.LABEL_KEY))
            value = getLabel();
        else if (key == ComponentUI.MNEMONIC_INDEX_KEY && _mnemonic != null)
        {
            //If the _mnemonic object is an int, use that. Otherwise, if it's
            //a char, calculate the index into the label and return that value.
            if (_mnemonic instanceof Integer)
                value = _mnemonic;
            else
                value = new Integer(getMnemonicIndex());
        }
        else
            value = super.getPaintData(key);
        return value;
    }
    
    /**
     * implementation of PaintContextProxy's getPaintState
     **/
    public int getPaintState()
    {
        // Bit 1 is added when the item or its parent is disabled, and 0x80 when the item is
        // selected. An unselected item has bit 0x20 of the base state cleared.
        int state = super.getPaintState();
        if (!isEnabled())
            state |= 1;
        if (isSelected())
            state |= 0x80;
        else
            state &= ~0x20;
        return state;
    }

    public Color getPaintBackground()
    {
        // This requires a parent; _parent is read directly.
        if (isSelected())
            return _parent.getSelectedBackground();
        return _parent.getItemBackground();
    }

    /**
     * Set the character within the label used for mnemonic mapping.
     * @param mnemonic the character to use as as mnemonic.
     * @see #getMnemonicChar
     * @see #setMnemonicIndex
     */
    public void setMnemonicChar(char mnemonic)
    {
        // '\0' clears the mnemonic. The comparison is against the derived character. Example: with
        // an index mnemonic 2 on label "File", setMnemonicChar('l') is ignored and the index stays
        // stored.
        if (mnemonic != getMnemonicChar())
        {
            //Store the mnemonic as a character until assembling the mnemonic
            //index is convenient
            _mnemonic = (mnemonic != '\0')
                        ? new Character(mnemonic) : null;
            repaint();
        }
    }

    /**
     * Set the integer index to the character used for mnemonic mapping.
     * @param mnemonic the integer index into this TabBarItem's label.
     * @see #getMnemonicIndex
     * @see #setMnemonicChar
     */
    public void setMnemonicIndex(int mnemonic)
    {
        // -1 clears the mnemonic. The comparison is against the derived index. Example: with the
        // character 'e' on label "Open", setMnemonicIndex(2) is ignored and the character stays
        // stored.
        if (mnemonic != getMnemonicIndex())
        {
            //store the mnemonic as an integer
            _mnemonic = (mnemonic != -1)
                        ? new Integer(mnemonic) : null;
            repaint();
        }
    }

    /**
     * Get the index of the character within the label acting as a mnemonic.
     * @return an int value indicating the index of the character within the
     * label used as a mnemonic. If the mnemonic is a character, the index
     * will be calculated. If no index is available, -1 will be returned.
     * @see #setMnemonicChar
     * @see #getMnemonicChar
     * @see #setMnemonicIndex
     */
    public int getMnemonicIndex()
    {
        // A character mnemonic is resolved on every call, so it follows label changes. It resolves
        // to the first occurrence: 'p' in "Apply" gives 1. If the character is absent or the label
        // is null, the result is -1.
        int ret = -1;
        if (_mnemonic != null)
        {
            //If the _mnemonic object is an int, return that. Otherwise,
            //check the label and convert the character reference to an
            //index into the label.
            if (_mnemonic instanceof Integer)
                ret = ((Integer)_mnemonic).intValue();
            else
            {
                String label = getLabel();
                if (label != null)
                {
                    int newindex =
                        label.indexOf(((Character)_mnemonic).charValue());
                    if (newindex != -1)
                        ret = newindex;
                }
            }
        }
        return ret;
    }


    /**
     * Return the character acting as the reference for mnemonic mapping.
     * @see #setMnemonicChar
     * @see #setMnemonicIndex
     * @see #getMnemonicIndex
     * @return the character, if available, used as the mnemonic. If
     * a mnemonic index was set, and the requested index falls within the
     * label's valid range, the corresponding character will be returned.
     * If no valid character is available, '\0' will be returned.
     */
    public char getMnemonicChar()
    {
        // An index at or past the label's end yields '\0'. Example: index 3 on "Tab" gives '\0',
        // and index 0 gives 'T'.
        char ret = '\0';
        if (_mnemonic != null)
        {
            //Check the _mnemonic object type. If it represents an
            //int index, get the corresponding character from the label
            //alternately, return the char stored in the _mnemonic obj
            if (_mnemonic instanceof Character)
                ret = ((Character)_mnemonic).charValue();
            else
            {
                String label = getLabel();
                if (label != null)
                {
                    int newindex =
                        ((Integer)_mnemonic).intValue();
                    if (newindex < label.length())
                        ret = label.charAt(newindex);
                }
            }
        }
        return ret;
    }


    //======================Protected Methods==============================



    /**
     * This method sets the item's selection without a selection changing
     * event, and dispatches a selection changed event to the parent.
     */
    protected void makeSelected()
    {
        // This sets the flag without the validation event, then sends event 2001 to the parent. It
        // neither repaints nor scrolls; setSelected does both after calling this.
        _selected = true;
        Component parent = getParent();
        if (parent != null)
            parent.dispatchEvent(new TabBarEvent(parent,
                                      2001,
                                      this)
                                );
    }


    /**
     * This method is called whenever a mouse event occurs over one of the
     * TabBarItem's bounds. TabBarItem takes the following actions:
     *  - if the item is enabled and the event point lies within the bounds
     *  of this item, ask the parent to assume this as the selected item.
     *
     * @param e the mouse event that caused the call
     * @param relX the x coord of event
     * @param relY the y coord of event
     */
    protected void mousePressed(
        MouseEvent e,
        int relX, 
        int relY
        )
    {
        //Only select this tab if the point lies within the bounds and the item is
        //enabled and the item isn't already selected
        if (isItemEnabled() && contains(relX, relY) && !isSelected())
            setSelected(true);
    }

    /**
     * Returns true if this specific TabBarItem is enabled, regardless
     * of whether the parent TabBar is enabled or not.
     * @return true if enabled, otherwise false.
     */
    protected boolean isItemEnabled()
    {
        // The item's own flag, ignoring the parent. mousePressed checks only this, so a press can
        // select a tab while the TabBar itself is disabled.
        return !_disabled;
    }

    /**
     * Return the PaintContext used for this component. This method
     * returns the PaintContext of the parent TabBar.
     * @return this TabBarItem's context for painting.
     */
    protected PaintContext getPaintContext()
    {
        // This requires a parent; _parent is read directly.
        return _parent.getPaintContext();
    }


    //======================Package Scope methods========================

    void setParent(
        TabBar par
        )
    {
        // This only stores the reference. Membership in the TabBar's item list is kept separately
        // by the TabBar.
        _parent = par;
    }


    /**
     * Return the Rectangle relative to the current Laf
     * where the selected Tab State should be displayed. The base bounds
     * of the Tab are expanded by the selected item outsets of the
     * parent TabBar's UI.
     * @return a Rectangle value giving the proper selected area.
     */
    Rectangle getSelectedBounds()
    {
        // Worked example: bounds (10,5,60,20) with outsets left 1, top 2, right 1, bottom 0 give
        // (9,3,62,22). Without a parent, the plain bounds are returned.
        Rectangle r = new Rectangle(_x, _y, _width, _height);
        TabBar parent = getParent();
        if (parent != null)
        {
            TabBarUI parentUI = parent.getTabBarUI();
            ImmInsets out = parentUI.getSelectedItemOutsets(parent);
            r.x -= out.left;
            r.y -= out.top;
            r.width += out.left + out.right;
            r.height += out.top + out.bottom;
        }
        return r;
    }

    //===========================Private members==========================


    private int _x;
    private int _y;
    private int _width;
    private int _height;
    private boolean _disabled;
    private boolean _selected;
    private boolean _hidden;
    private String _label;
    private ImageSet _imageSet;
    private TabBar _parent;
    /**
     * Holds an Integer index, a Character, or null when no mnemonic is set.
     */
    private Object _mnemonic;
}
