package oracle.ewt.tabBar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;

import oracle.ewt.EwtComponent;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.TabBarUI;
import oracle.ewt.util.ImmInsets;

/**
 * One tab in a TabBar. It is not a component: it paints through its parent bar's paint context,
 * keeps its bounds in the bar's canvas coordinates, and grows by the UI's outsets while selected.
 */
public class TabBarItem
  extends PaintContextProxy
  implements Accessible
{
  /**
   * Create a tab bar item.
   */
  public TabBarItem(String label)
  {
    _label = label;
  }


  public boolean contains(int x, int y)
  {
      return getBounds().contains(x, y);
  }

  public AccessibleContext getAccessibleContext()
  {
    if (_accessibleContext == null)
      _accessibleContext = new Access(this);

    return _accessibleContext;
  }

  public Rectangle getBounds()
  {
    // Selected items report the enlarged outset rectangle, so hit testing, getSize and
    // getOuterBounds all include the outsets.
    if (!isSelected())
      return new Rectangle(_x, _y, _width, _height);
    else
      return getSelectedBounds();
  }


  public ImageSet getImageSet()
  {
    return _imageSet;
  }


  public String getLabel()
  {
    return _label;
  }


  /**
   * Returns the minimum size of this tab bar item. The minimum size is
   * dependent on the type of item; for instance, this method can return
   * the size of the minimum image that the item must contain.
   *
   * @return The minimum size of the item
   */
  public Dimension getMinimumSize()
  {
    TabBar parent = getParent();
    if (parent != null)
    {
      TabBarUI ui = parent.getTabBarUI();
      if (ui != null)
      {
        return ui.getTabPainter(parent, false, false).getMinimumSize(this);
      }
    }

    return new Dimension(0, 0);
  }

  /**
   * Returns the character used for the mnemonic (the underline).
   * @see #getMnemonicIndex
   */
  public char getMnemonicChar()
  {
    char mnmcChar = 0;
    if (_mnemonic != null)
    {
      // A Character mnemonic is returned as set, even when the label does not contain it.
      if (_mnemonic instanceof Character)
        return ((Character) _mnemonic).charValue();

      String label = getLabel();
      if (label != null)
      {
        // An index at or past the end of the label yields the 0 char, as does a null label.
        int mnmcIndex = ((Integer) _mnemonic).intValue();
        if (mnmcIndex < label.length())
          mnmcChar = label.charAt(mnmcIndex);
      }
    }

    return mnmcChar;
  }

  /**
   * Returns the index of the character used for the mnemonic (the underline).
   * @see #getMnemonicChar
   */
  public int getMnemonicIndex()
  {
    if (_mnemonic != null)
    {
      if (_mnemonic instanceof Integer)
        return ((Integer) _mnemonic).intValue();

      String label = getLabel();
      if (label != null)
      {
        // A Character mnemonic maps to its first case-sensitive occurrence, e.g. 'i' in "File"
        // gives 1. If the character is absent, the result is -1.
        int index = label.indexOf(((Character) _mnemonic).charValue());
        if (index != -1) return index;
      }
    }

    return -1;
  }


  public Rectangle getOuterBounds()
  {
    Rectangle bounds = getBounds();

    EwtComponent compo = getParent();
    if (compo != null)
    {
      // Bounds are kept in canvas coordinates. Adding the outer position of the canvas origin
      // gives outer coordinates.
      Point origin = compo.convertCanvasToOuter(0, 0);

      bounds.x += origin.x;
      bounds.y += origin.y;
    }

    return bounds;
  }

  /**
   * Returns the background-color for this item.
   */
  public Color getPaintBackground()
  {
    // Requires a parent; both colors come from the tab bar.
    if (isSelected())
      return _parent.getSelectedBackground();
    else
      return _parent.getItemBackground();
  }


  protected PaintContext getPaintContext()
  {
    return ((LWComponent)_parent).getPaintContext();
  }


  public Object getPaintData(Object key)
  {
    if (key.equals(PaintContext.IMAGESET_KEY))
      return getImageSet();

    if (key.equals(PaintContext.LABEL_KEY))
      return getLabel();

    // This key is matched by identity, unlike the two above. A Character mnemonic is converted to
    // an index on every call.
    if ((key == ComponentUI.MNEMONIC_INDEX_KEY) && (_mnemonic != null))
    {
      if (_mnemonic instanceof Integer)
        return _mnemonic;

      return new Integer(getMnemonicIndex());
    }

    return super.getPaintData(key);
  }


  public int getPaintState()
  {
    // Adds the disabled and selected flags to the inherited state. Bit 0x20 is cleared whenever
    // the item is not selected.
    int state = super.getPaintState();

    if (!isEnabled())
      state |= 0x1;

    if (isSelected())
      state |= 0x80;
    else
      state &= ~0x20;

    return state;
  }


  /**
   * Returns the parent container.
   */
  TabBar getParent()
  {
    return _parent;
  }


  /**
   * Returns the preferred size of this tab bar item. The preferred size
   * is the optimal size of this item given the current label and imageset.
   *
   * @return The preferred size of this item
   */
  public Dimension getPreferredSize()
  {
    TabBar parent = getParent();
    if (parent != null)
    {
      TabBarUI ui = parent.getTabBarUI();
      if (ui != null)
      {
        return ui.getTabPainter(parent, false, false).getPreferredSize(this);
      }
    }

    return new Dimension(0, 0);
  }


  /**
   * Returns the size of the item when selected
   */
  Rectangle getSelectedBounds()
  {
    Rectangle bounds = new Rectangle(_x, _y, _width, _height);

    TabBar parent = getParent();
    if (parent != null)
    {
      // The outsets grow the rectangle on every side. For example, (10,5) 40x20 with outsets left
      // 2, top 3, right 2, bottom 0 gives (8,2) 44x23.
      ImmInsets insets = parent.getTabBarUI()
                               .getSelectedItemOutsets(parent);

      bounds.x -= insets.left;
      bounds.y -= insets.top;
      bounds.width += (insets.left + insets.right);
      bounds.height += (insets.top + insets.bottom);
    }

    return bounds;
  }

  /**
   * Returns the current size of this tab bar item. The size is the dimension
   * of the item as it was last laid out by the parent tab bar.
   *
   * @return The dimension of the item
   */
  public Dimension getSize()
  {
    Rectangle bounds = getBounds();

    return new Dimension(bounds.width, bounds.height);
  }


  /**
   * Returns the index of this component.
   */
  public int indexOf()
  {
    TabBar parent = getParent();
    if (parent != null)
      return parent.getIndexOf(this);

    return -1;
  }


  /**
   * Returns true if this item is enabled.
   */
  public boolean isEnabled()
  {
    // Effective state: the item's own flag AND the parent's enabled state.
    boolean enabled = isItemEnabled();
    if (enabled)
    {
      Component parent = getParent();
      if (parent != null)
        enabled = parent.isEnabled();
    }

    return enabled;
  }

  /**
   * Returns true if this item is enabled (regardless of the parent being
   * disabled).
   */
  protected boolean isItemEnabled()
  {
    return !_disabled;
  }


  /**
   * Returns true if this item is selected.
   */
  public boolean isSelected()
  {
    return _selected;
  }


  /**
   * Returns true if this component is visible
   */
  public boolean isVisible()
  {
    return !_hidden;
  }


  /**
   * Popups a tab bar selection event even if already selected.
   */
  protected void makeSelected()
  {
    // The flag is set before dispatching event 2001, so listeners see the item as selected. There
    // is no repaint and no check for an existing selection.
    _selected = true;

    Component parent = getParent();
    if (parent != null)
    {
      TabBarEvent evt = new TabBarEvent(parent,
                                        2001,
                                        this);
      parent.dispatchEvent(evt);
    }
  }


  /**
   * trigger an action
   */
  protected void mousePressed(MouseEvent evt, int x, int y)
  {
    // Only the item's own flag is checked here, not the parent's enabled state.
    if (!isItemEnabled()) return;

    if (contains(x, y))
    {
      if (!isSelected())
        setSelected(true);
    }
  }


  /**
   * Repaints this item if it is painted.
   */
  public final void repaint()
  {
    TabBar parent = getParent();
    if (parent != null)
    {
      ImmInsets insets;
      // A selected item paints past its stored bounds, so the dirty area must include the outsets
      // or that margin stays stale.
      if (isSelected())
        insets = parent.getTabBarUI().getSelectedItemOutsets(parent);
      else
        insets = ImmInsets.getEmptyInsets();

      // repaint including the outsets of a selected item
      repaint(_x - insets.left, _y - insets.top,
              _width + insets.left + insets.right,
              _height + insets.top + insets.bottom);
    }
  }


  /**
   * Repaints this item if it is painted.
   */
  public void repaint(int x, int y, int width, int height)
  {
    EwtComponent parent = getParent();
    if (parent != null)
      parent.repaintCanvas(x, y, width, height);
  }


  /**
   * Enables or disables this tab bar item. You cannot enable an item
   * whose parent tab bar is disabled.
   *
   * @param enabled True to enable, false to disable
   *
   * @see #isEnabled
   * @see #isItemEnabled
   */
  public synchronized void setEnabled(boolean enabled)
  {
    // Returns when already in the requested state, since _disabled == !enabled.
    if (enabled != _disabled) return;

    // Captured first, so a change that a disabled parent masks causes no repaint or accessibility
    // event.
    boolean prevEnabled = isEnabled();

    _disabled = !enabled;

    // if disabled and currently selected, move to the next/previous available

    if (!enabled && isSelected())
    {
      TabBar parent = getParent();
      if (parent != null)
        parent._moveSelection(true);
    }

    // if the enabled state changed, repaint the control

    if (prevEnabled != isEnabled())
    {
      repaint();

      AccessibleContext ac = _accessibleContext;
      if (ac != null)
      {
        ac.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                              enabled ? null : AccessibleState.ENABLED,
                              enabled ? AccessibleState.ENABLED : null);
      }
    }
  }


  /**
   * Sets the icon used for this tab item.
   *
   * @see #getImageSet
   * @see #setImageSet
   */
  public final void setIcon(Image icon)
  {
    // A null icon clears the image set.
    setImageSet(icon != null ? (ImageSet) new SynthesizingImageSet(icon, 1)
                             : null);
  }


  /**
   * Sets the primary image set for this tab item. An image set represents
   * the set of images that is used by the renderer for a particular
   * component.
   *
   * @param imageSet Image set to use
   *
   * @see #getImageSet
   */
  public void setImageSet(ImageSet imageSet)
  {
    // Compared by identity; passing the same instance again does not invalidate.
    if (imageSet != _imageSet)
    {
      _imageSet = imageSet;

      // non-null parent means it is painted
      EwtComponent parent = getParent();
      if (parent != null)
        parent.invalidateCanvas();
    }
  }


  public void setLabel(String label)
  {
    // record previous state

    AccessibleContext ac = _accessibleContext;
    // The previous name is captured before the label changes, so a resulting name change can be
    // detected afterwards.
    String prevName = (ac == null) ? null : ac.getAccessibleName();
    String prevLabel = getLabel();

    // set and notify parent of modification

    _label = label;

    EwtComponent parent = getParent();
    if (parent != null)
      parent.invalidateCanvas();

    // notify listeners if present

    if (ac != null)
    {
      // Reference comparison: an equal but distinct string still fires.
      if (prevLabel != label)
      {
        ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                              prevLabel, label);
      }

      String newName = ac.getAccessibleName();
      if (newName != prevName)
      {
        // name changed
        ac.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
                              prevName, newName);
      }
    }
  }


  /**
   * Change the location of this tab always deferring repaints.
   */
  public void setLocation(int x, int y)
  {
    // Only stores the values. The caller is responsible for repainting.
    _x = x;
    _y = y;
  }


  /**
   * Sets the character used as the mnemonic for this item.
   */
  public void setMnemonicChar(char mnemonic)
  {
    // Compared with the derived char. Passing 0 clears the mnemonic. If an index mnemonic already
    // yields this char, the index form is kept.
    if (mnemonic != getMnemonicChar())
    {
      _mnemonic = (mnemonic != 0) ? new Character(mnemonic) : null;
      repaint();
    }
  }


  /**
   * Sets the index of the character used as the mnemonic for this item.
   */
  public void setMnemonicIndex(int mnemonic)
  {
    // Passing -1 clears the mnemonic.
    if (mnemonic != getMnemonicIndex())
    {
      _mnemonic = (mnemonic != -1) ? new Integer(mnemonic) : null;
      repaint();
    }
  }


  /**
   * Sets the parent container.
   */
  void setParent(TabBar parent)
  {
    _parent = parent;
  }


  /**
   * Sets the selection state of this item.
   */
  public void setSelected(boolean selected)
  {
    if (selected == isSelected()) return;

    TabBar parent = getParent();

    if (!selected)
    {
      // get previous repaint bounds
      Rectangle bounds = getBounds();

      _selected = false;

      if (parent != null)
        parent.itemDeselected(this);

      repaint(bounds.x, bounds.y, bounds.width, bounds.height);
    }
    else
    {
      // dont repaint if cancelled

      if (parent != null)
      {
        TabBarValidateEvent tbe =
          new TabBarValidateEvent(parent,
                                  2000,
                                  this);

        // additional validation of currently selected item

        TabBarItem item = parent.getSelectedItem();
        // Listeners are asked to validate only when there is no current selection or it is
        // enabled, visible and attached. Leaving a disabled or hidden item cannot be vetoed.
        if (item == null)
          ((Component) parent).dispatchEvent(tbe);
        else
        {
          if (item.isEnabled() && item.isVisible() &&
              item.getParent() != null)
            ((Component) parent).dispatchEvent(tbe);
        }

        // Listeners cancel during the synchronous dispatch. Without a parent, selecting does
        // nothing.
        if (!tbe.isCancelled())
        {
          makeSelected();
          parent.scrollIntoView(this);
          repaint();
        }
      }
    }
  }

  /**
   * Change the size of this item always deferring repaints.
   */
  public void setSize(int width, int height)
  {
    _width = width;
    _height = height;
  }


  public synchronized void setVisible(boolean visible)
  {
    if (visible != isVisible())
    {
      TabBar tabBar = getParent();

      // Updated before the selection moves, so the bar sees this item as hidden.
      _hidden = !visible;

      if (!visible)
      {
        // if hiding and is currently selected, move to the next/previous
        // available

        if (isSelected() && (tabBar != null))
          tabBar._moveSelection(true);
      }

      if (tabBar != null)
        tabBar.invalidateCanvas();

      AccessibleContext ac = _accessibleContext;
      if (ac != null)
      {
        ac.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                              visible ? null : AccessibleState.VISIBLE,
                              visible ? AccessibleState.VISIBLE : null);
      }
    }
  }


  // data members

  private String _label;
  private ImageSet _imageSet;
  private TabBar _parent;

  /**
   * Position and size in the parent's canvas coordinates, as set by layout. Setting them never
   * repaints.
   */
  private int _x;
  private int _y;
  private int _width;
  private int _height;

  private boolean _disabled;
  private boolean _selected;
  private boolean _hidden;
  /**
   * Null, a Character, or an Integer index into the label.
   */
  private Object _mnemonic;

  private AccessibleContext _accessibleContext;
}
