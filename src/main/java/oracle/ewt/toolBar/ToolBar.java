/*
 * Sizes and places the tool bar's visible items at their preferred sizes. getPreferredSize adds up
 * their lengths along the bar and takes the largest breadth across it, plus border insets.
 * doLayout lays the items end to end from one inner edge, centring each across the bar.
 * ToolBarActionListeners live in a lazily created Vector that is copied under the lock before they
 * are called. The button border painter falls back to the UI's when none is set.
 */
package oracle.ewt.toolBar;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

import oracle.ewt.EwtComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.ToolBarUI;
import oracle.ewt.util.ImmInsets;

/**
 * A row (or column) of tool bar items at their preferred sizes, centred across the bar and laid
 * out in the reading direction. Its ToolBarActionListeners are told of a click on any item.
 */
public class ToolBar extends EwtComponent
{
  public ToolBar()
  {
    this(true);
  }

  public ToolBar(boolean horizontal)
  {
    _horizontal = horizontal;
    // No layout manager: doLayout places every item itself.
    setLayout(null);
    updateUI(ToolBar.class);
  }

  public Object getUIClassID()
  {
    return "ToolBarUI";
  }

  public boolean isHorizontal()
  {
    return _horizontal;
  }

  public void addItem(ToolBarItem item)
  {
    add(item);
  }

  public int getItemCount()
  {
    return getComponentCount();
  }

  /**
   * Sets the border painter of the buttons; null for the UI's.
   */
  public void setButtonBorderPainter(BorderPainter painter)
  {
    _buttonBorder = painter;
    invalidate();
    repaint();
  }

  public BorderPainter getButtonBorderPainter()
  {
    // An explicitly set painter wins; otherwise the UI decides, and a UI that is not a ToolBarUI
    // gives null.
    if (_buttonBorder != null)
      return _buttonBorder;

    ComponentUI ui = getUI();

    return (ui instanceof ToolBarUI) ? ((ToolBarUI)ui).getButtonBorderPainter(this) : null;
  }

  public synchronized void addToolBarActionListener(ToolBarActionListener listener)
  {
    if (_listeners == null)
      _listeners = new Vector();

    _listeners.addElement(listener);
  }

  public synchronized void removeToolBarActionListener(ToolBarActionListener listener)
  {
    if (_listeners != null)
      _listeners.removeElement(listener);
  }

  public Dimension getPreferredSize()
  {
    int length = 0;
    int breadth = 0;

    for (int i = 0; i < getComponentCount(); i++)
    {
      Component item = getComponent(i);

      if (!item.isVisible())
        continue;

      Dimension size = item.getPreferredSize();

      // Invisible items are skipped. Example: horizontal items of 40x20 and 30x24 give length 70
      // and breadth 24; with insets of 2 on every side the result is 74x28.
      length += _horizontal ? size.width : size.height;
      breadth = Math.max(breadth, _horizontal ? size.height : size.width);
    }

    ImmInsets insets = getBorderInsets();
    int width = (_horizontal ? length : breadth) + insets.left + insets.right;
    int height = (_horizontal ? breadth : length) + insets.top + insets.bottom;

    return new Dimension(width, height);
  }

  public Dimension getMinimumSize()
  {
    // Reports the full preferred size as the minimum, so the bar asks for room for every visible
    // item.
    return getPreferredSize();
  }

  public void doLayout()
  {
    Point origin = getInnerOrigin();
    Dimension inner = getInnerSize();
    boolean rightToLeft = _horizontal && (getActualReadingDirection() == 2);
    // In the rightToLeft case, placing starts at the inner right edge and moves left; otherwise it
    // starts at the inner left or top edge and moves forward.
    int pos = rightToLeft ? origin.x + inner.width : (_horizontal ? origin.x : origin.y);

    for (int i = 0; i < getComponentCount(); i++)
    {
      Component item = getComponent(i);

      if (!item.isVisible())
        continue;

      Dimension size = item.getPreferredSize();

      if (_horizontal)
      {
        // Centres across the bar: with an inner height of 28 and an item height of 20, y is
        // origin.y + 4. A taller item gets a negative offset.
        int y = origin.y + (inner.height - size.height) / 2;

        if (rightToLeft)
        {
          // pos moves first, so the item's right edge lands on the previous pos.
          pos -= size.width;
          item.setBounds(pos, y, size.width, size.height);
        }
        else
        {
          item.setBounds(pos, y, size.width, size.height);
          pos += size.width;
        }
      }
      else
      {
        item.setBounds(origin.x + (inner.width - size.width) / 2, pos, size.width, size.height);
        pos += size.height;
      }
    }
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    repaint();
  }

  /**
   * Called by an item after its action: tells the tool bar's listeners.
   */
  void __itemActionPerformed(ToolBarEvent event)
  {
    Vector listeners;

    synchronized (this)
    {
      // The copy lets listeners add or remove listeners during dispatch without disturbing the
      // loop. The calls run outside the lock.
      listeners = (_listeners == null) ? null : (Vector)_listeners.clone();
    }

    if (listeners != null)
    {
      for (int i = 0; i < listeners.size(); i++)
        ((ToolBarActionListener)listeners.elementAt(i)).toolBarItemActionPerformed(event);
    }
  }

  private boolean       _horizontal;
  private BorderPainter _buttonBorder;
  private Vector        _listeners;
}
