package oracle.ewt.tabBar;

import java.awt.AWTEvent;
import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;

import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.LexiComparator;
import oracle.bali.share.sort.Sort;
import oracle.ewt.EwtComponent;
import oracle.ewt.button.PushButton;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.TabBarUI;
import oracle.ewt.scrolling.ScrollableException;
import oracle.ewt.util.ImmInsets;

public class TabBar extends EwtComponent
{
  /**
   * ORIENTATION CONSTANTS:
   *<br>
   * The following constants may be used to represent the orientation of the
   * tab bar.  The default is <code>TOP</code> orientation.
   */
  public static final int TOP    = 0x00;
  public static final int BOTTOM = 0x01;


  public TabBar()
  {
    setOrientation(TOP);

    // register for focus, key and mouse events
    enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK |
                 AWTEvent.MOUSE_EVENT_MASK);
  }

  void __fireVisibleDataChanged()
  {
    AccessibleContext ac = accessAccessibleContext();

    if (ac != null)
      ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                            Boolean.FALSE, Boolean.TRUE);
  }

  // this is kind of gross, but it is an efficient way of determining if there
  // is more to the left or right of the tab bar
  private boolean _atLeft()
  {
    // An origin of zero or more means nothing is hidden to the left.
    return (getCanvasOrigin().x >= 0);
  }

  private boolean _atRight()
  {
    // The origin reaching the most negative allowed x means nothing is hidden to the right.
    return (getCanvasOrigin().x <= _getMaxCanvasX(getCanvasSize().width));
  }

  // Determine the shortest possible labels for the tabs where they just start
  // to be confusing.
  private synchronized void _calculateMinimumChars()
  {
    _minimumChars = null;

    // ignore one or zero item bars
    int count = getItemCount();
    if (count <= 1)
      return;

    // clients can set this property on the tab bar or its parent to turn
    // off truncation
    if (Boolean.TRUE.equals(getClientProperty(_PROPERTY_DONT_TRUNCATE)))
      return;

    Container parent = getParent();
    if (parent instanceof LWComponent &&
        Boolean.TRUE.equals(((LWComponent)parent).getClientProperty(_PROPERTY_DONT_TRUNCATE)))
      return;

    // collect the tab labels and sort them in place with
    // oracle.bali.share.sort.Sort.
    String[] labels = new String[count];

    for (int i = 0; i < count; ++i)
    {
      String l = getItem(i).getLabel();
      // A tab without a label stops the calculation and leaves _minimumChars null.
      if (l == null)
        return;
      labels[i] = l;
    }

    // After sorting, labels with the longest shared prefixes sit next to each other, so only
    // neighbours need comparing.
    Sort.qSort(labels, count, LexiComparator.getComparator());

    // now count through sorted labels and find the greatest number of
    // similar leading characters between labels.
    int minSize = _MINIMUM_TRUNCATION;
    String prev = labels[0];

    for (int i = 1; i < count; ++i)
    {
      String curr = labels[i];
      int q = Math.min(prev.length(), curr.length());
      int j = 0;
      for (; j < q; ++j)
        if (prev.charAt(j) != curr.charAt(j))
        {
          // j is the length of the prefix shared by two neighbouring labels. It only counts when
          // they differ within the shorter label, so a label that is a prefix of another never
          // raises minSize.
          if (j > minSize) minSize = j;
          break;
        }
      prev = curr;
    }

    // Store the longest shared prefix plus two, with a floor of four. For example, "Report A" and
    // "Report B" share seven characters, which gives 9.
    _minimumChars = new Integer(minSize + _SCROLL_BUTTON_OFFSET);
  }

  // does the work (and returns true if scroll necessary)
  private synchronized boolean _calculateTabWidths(int[] widths)
  {
    // get the first and last non-zero width items
    int count = getItemCount();
    if (count == 0)
      return false;

    // First get preferred dimension of every item and store widths.
    // Keep running total
    int innerW = ((LWComponent)this).getInnerSize().width;
    int ov = getTabBarUI().getTabOverlap(this);
    // The bar's total width is ov plus the sum of (width - ov). Taking ov off the inner width here
    // lets it be compared with that sum.
    innerW -= ov;

    ImmInsets selinsets = getTabBarUI().getSelectedItemOutsets(this);
    int actualW = innerW - (selinsets.left + selinsets.right);

    int current = 0;

    // Hidden items get width zero. Each visible item adds its width minus the overlap, because
    // neighbouring tabs share ov pixels.
    for (int i = 0; i < count; ++i)
    {
      if (getItem(i).isVisible())
      {
        widths[i] = getItem(i).getPreferredSize().width;
        current += widths[i] - ov;
      }
      else widths[i] = 0;
    }

    // current now equal to sum of preferred widths.  Three cases:
    // 1.  current == innerW
    //     Everything fits exactly
    // 2.  current < innerW
    //     Extra width to distribute
    // 3.  current > innerW
    //     Not enough space - distribute data or scroll

    // CASE 2
    if (current <= actualW)
    {
      if (current < actualW)
      {
        // get array of indices of items sorted by current width
        Integer[] sorted = new Integer[count];
        int nVisible = _getSortedWidths(sorted, widths);

        // if none of the items are visible then return
        if (nVisible == 0)
          return false;

        // calculate mean
        int meanWidth = 0;

        for (int j = 0; j < nVisible; j++)
          meanWidth += widths[sorted[j].intValue()];

        // Use one and a half times the mean of the visible preferred widths as the cutoff, with
        // integer division. For example, widths 40, 60 and 80 give (3 * 180) / (2 * 3) = 90.
        meanWidth = (3 * meanWidth) / (2 * nVisible);

        // start with the widest and work down.  Once an item narrower than
        // 1.5 times the mean fits for all remaining items, give the
        // remaining items its width.
        int spaceLeft = ov;

        boolean firstTime = true;
        int tallestBelow = 0;

        for (int j=nVisible-1; j>=0; j--)
        {
          int pos = sorted[j].intValue();
          if (!firstTime)
            widths[pos] = tallestBelow;
          else
          {
            int width = widths[pos];
            // Take the first item, counting down from the widest, that is under the cutoff and
            // whose width, given to it and every narrower item, still fits beside the wider items
            // already counted. Wider items keep their preferred widths, and every narrower item is
            // raised to this width.
            if (width < meanWidth && (spaceLeft + (width - ov)*(j+1)) <= actualW)
            {
              firstTime = false;
              tallestBelow = width;
            }
            spaceLeft += width;
          }
        }
      }
      return false;
    }

    // first calculate the width's the items would be at their minimum width
    // for the rest of the parts of the algorithm.  If even those do not fit,
    // use them and scroll.
    _calculateMinimumChars();
    int minCurrent = 0;
    int[] minWidths = new int[count];

    for (int i = 0; i < count; ++i)
    {
      if (getItem(i).isVisible())
      {
        minWidths[i] = getItem(i).getMinimumSize().width;
        minCurrent += minWidths[i] - ov;
      }
      else minWidths[i] = 0;
    }

    // If even the minimum widths overflow, use them and report that a scroll button is needed.
    if (minCurrent > actualW)
    {
      System.arraycopy(minWidths, 0, widths, 0, count);
      return true;
    }

    // Walk the items from narrowest up.  Once the remaining items can no
    // longer all keep their width, share the leftover space evenly among
    // them.

    // get array of indices of items sorted by current width
    Integer[] xsorted = new Integer[count];
    int xnVisible = _getSortedWidths(xsorted, widths);

    int spaceUsed = 0;
    for (int i = 0; i < xnVisible; i++)
    {
      int pos = xsorted[i].intValue();
      int width = widths[pos];

      int xitems = xnVisible - i;
      // Items are walked from narrowest up, and narrower items keep their preferred width. Once
      // the remaining xitems items cannot all have the current width, the space left over is split
      // evenly among them.
      if ((spaceUsed + (width - ov)*xitems) > actualW)
      {
        // share the remaining width among the remaining xitems items
        int dWidth = (actualW - spaceUsed) / xitems;
        // Integer division leaves a remainder smaller than xitems. It is handed out one pixel each
        // to the first items in sorted order. For example, 103 pixels over 4 items gives 25 each
        // plus one extra for three of them.
        int left = (actualW - spaceUsed) - dWidth*xitems;
        int newWidth = dWidth + ov;

        for (int j=i; j<xnVisible; j++)
        {
          int nw = newWidth;
          if (left-- > 0) nw++;
          widths[xsorted[j].intValue()] = nw;
        }
        return false;
      }

      spaceUsed += width - ov;
    }
    return false;
  }

  private Dimension _convertInnerToOuterSelectedSize(int w, int h)
  {
    ImmInsets selinsets = getTabBarUI().getSelectedItemOutsets(this);
    return convertInnerToOuterSize(w + (selinsets.left + selinsets.right),
                                   h + (selinsets.top + selinsets.bottom));
  }

  // Lays out the items as they will look once scrolled to newx, growing the
  // items that fit toward their preferred widths where space allows.
  // Returns how much to move canvas because of view x getting bigger.
  private int _doTemporaryLayout(int newx, int avail)
  {
    // if scroll button not visible do nothing
    if (!_getScrollButton().isVisible())
      return 0;

    int count = getItemCount();
    int[] widths = _widths;
    // If the item count has changed since the last layout, the cached widths no longer match, so
    // skip the adjustment.
    if (count == 0 || widths == null || widths.length != count)
      return 0;

    int[] nwidths = new int[count];
    System.arraycopy(widths, 0, nwidths, 0, count);

    // The tab bar can be scrolled both directions and this code needs
    // to be direction smart (reading direction 1 is left to right).
    boolean leftright = (((LWComponent)this).getActualReadingDirection() == 1);

    ImmInsets selinsets = getTabBarUI().getSelectedItemOutsets(this);
    int atx = 0;
    int actualW = avail - (selinsets.left + selinsets.right);
    int ov = getTabBarUI().getTabOverlap(this);
    int sum = ov + selinsets.left;
    // first the left item is determined
    int it = (leftright) ? 0 : count - 1;
    // Find the first item, in reading order, whose running start position reaches newx.
    while ((it >= 0) && (it < count))
    {
      atx = it;
      if (sum >= newx) break;
      sum += widths[it] - ov;

      // go to the next item
      it = (leftright) ? (it + 1) : (it - 1);
    }

    // now move to the right until there isn't space
    int sn = (leftright) ? count - 1 : 0;

    sum = ov;
    it = atx;
    // From that item, count the tabs that fit in the available width. sn is the last one that
    // fits.
    while (it >= 0 && it < count)
    {
      int njsum = sum + widths[it] - ov;
      if (njsum > actualW)
      {
        sn = (leftright) ? (it - 1) : (it + 1);
        break;
      }
      sum = njsum;
      // go to the next item
      it = (leftright) ? (it + 1) : (it - 1);
    }

    // if not every remaining item fits, use the extra space to grow the
    // items that do fit toward their preferred size.
    if ((leftright && (sn < count - 1)) || (!leftright && (sn > 0)))
    {
      sum = actualW - sum;
      it = atx;
      while (sum > 0 &&
             ((leftright && (it <= sn)) || (!leftright && (it >= sn))))
      {
        TabBarItem nit = getItem(it);
        if (nit.isVisible())
        {
          int current = widths[it];
          int dsize = nit.getPreferredSize().width;
          if (current < dsize)
          {
            // make this one bigger as long as there is space
            int gain = Math.min(sum, dsize - current);
            nwidths[it] = current + gain;
            sum -= gain;
          }
        }
        it = (leftright) ? (it + 1) : (it - 1);
      }
    }

    // get the height and y of the items
    int tbarh = getPreferredSize().height;
    ImmInsets tbarin = ((LWComponent)this).getBorderInsets();
    tbarh -= tbarin.top + tbarin.bottom;
    tbarh -= selinsets.top + selinsets.bottom;

    // TOP tabs sit against the bottom of the inner area, next to the content below them. BOTTOM
    // tabs start at y 0.
    int y = (getOrientation() == TOP) ?
        (((LWComponent)this).getInnerSize().height - tbarh) : 0;

    TabBarItem fitem = getItem(atx);
    int vOfx = getHValueOfOffset(-fitem.getSelectedBounds().x);
    int nofx = getHOffsetOfValue(vOfx);
    _layoutItems(nwidths, y, tbarh);
    // The returned value is the change in the offset for the same scroll value, measured before
    // and after the items were resized.
    return nofx - getHOffsetOfValue(vOfx);
  }

  private synchronized TabBarItem _getFirstItem()
  {
    if (_tabs.isEmpty())
      return null;

    TabBarItem ret = (TabBarItem)_tabs.firstElement();
    TabBarItem firstTab = ret;

    while ((ret != null) && (!ret.isVisible()))
    {
      ret = _getNextItem(ret, false);
      if (ret == firstTab) return null;
    }

    return ret;
  }

  private int _getInnerWidth()
  {
    // A visible scroll button takes its width from the space available to the tabs.
    int w = ((LWComponent)this).getInnerSize().width;
    Component sb = _getScrollButton();
    if (sb.isVisible())
    {
      w -= sb.getSize().width;
    }
    return w;
  }

  private synchronized TabBarItem _getLastItem()
  {
    TabBarItem ret = (TabBarItem)_tabs.lastElement();
    TabBarItem firstTab = ret;

    while ((ret != null) && (!ret.isVisible()))
    {
      ret = _getPrevItem(ret, false);
      if (ret == firstTab) return null;
    }

    return ret;
  }

  /**
   * The result is never positive. For example, an inner width of 300 and a canvas of 500 give
   * -200. A canvas that fits gives 0.
   */
  private int _getMaxCanvasX(int csize)
  {
    int maxX = _getInnerWidth() - csize;
    if (maxX > 0) maxX = 0;
    return maxX;
  }

  private synchronized TabBarItem _getNextItem(TabBarItem curr,
                                               boolean wrapAround)
  {
    int i = getIndexOf(curr);
    if (++i == getItemCount())
    {
      if (wrapAround)
        i = 0;
      else
        return null;
    }
    return getItem(i);
  }

  private synchronized TabBarItem _getPrevItem(TabBarItem curr,
                                               boolean wrapAround)
  {
    int i = getIndexOf(curr);
    if (i > 0)
      i--;
    else
    {
      if (wrapAround)
        i = getItemCount() - 1;
      else
        return null;
    }
    return getItem(i);
  }

  private PushButton _getScrollButton()
  {
    // The button is created and added as a child once, on first use.
    if (_scrollButton == null)
    {
      TabBarUI ui = getTabBarUI();

      _scrollButton = ui.getScrollButton(this);
      _scrollButton.setImageSet(ui.getScrollImageSet(this, true, false));

      add(_scrollButton);
    }

    return _scrollButton;
  }

  private synchronized int _getSelectedIndex()
  {
    TabBarItem selectedItem = getSelectedItem();
    if (selectedItem != null)
      return getIndexOf(selectedItem);

    return -1;
  }

  /**
   * Only the first nVisible slots of sorted are filled and sorted. They hold item indices in
   * ascending order of width.
   */
  private int _getSortedWidths(Integer[] sorted, int[] widths)
  {
    int nVisible = 0;
    int length = widths.length;
    for (int j = 0; j < length; j++)
    {
      if (getItem(j).isVisible())
        sorted[nVisible++] = new Integer(j);
    }

    Sort.qSort(sorted, nVisible, new SizeComp(widths));

    return nVisible;
  }

  private Painter _getTabPainter(TabBarUI ui, TabBarItem item)
  {
    Rectangle r = item.getBounds();
    r.x += getCanvasOrigin().x;
    return ui.getTabPainter(this,
                            r.x == 0, (r.x+r.width) >= ((LWComponent)this).getInnerSize().width);
  }

  private boolean _isItemPainted(TabBarItem item)
  {
    // The visible range is widened by one overlap on the right, so a tab whose edge lies under its
    // neighbour still counts as fully shown.
    int leftx  = -getCanvasOrigin().x;
    int rightx =  leftx + _getInnerWidth() + getTabBarUI().getTabOverlap(this);
    Rectangle r = item.getSelectedBounds();
    if (r.x >= leftx && (r.x+r.width) <= rightx)
      return true;
    return false;
  }

  private int _layoutItems(int[] nwidths, int y, int tbarh)
  {
    int count = getItemCount();

    int sx;
    int incr;
    // reading direction 1 is left to right
    if (((LWComponent)this).getActualReadingDirection() == 1)
    {
      sx = 0;
      incr =  1;
    }
    else
    {
      sx = count - 1;
      incr = -1;
    }

    TabBarUI ui = getTabBarUI();
    int ov = ui.getTabOverlap(this);

    int tx = ui.getSelectedItemOutsets(this).left;
    int align = ((LWComponent)this).getActualAlignment();
    // alignment 1 is left, 3 is center
    if (align != 1)
    {
      int sum = ov;
      for (int j=0; j<count; j++)
      {
        if (!getItem(j).isVisible()) continue;
        int tw = nwidths[j];
        sum += tw - ov;
      }
      int maxW = _getInnerWidth();
      if (sum < maxW)
      {
        tx = maxW - sum;
        if (align == 3)
          tx = tx / 2;
      }
    }

    for (int i=sx; (i>=0) && (i<count); i+=incr)
    {
      TabBarItem tabi = getItem(i);
      if (!tabi.isVisible()) continue;
      int tw = nwidths[i];
      tabi.setSize(tw, tbarh);
      tabi.setLocation(tx, y);
      tx += (tw - ov);
    }

    // This is the right edge of the last tab plus the right outset, which becomes the canvas
    // width.
    return tx + ov + ui.getSelectedItemOutsets(this).right;
  }

  // Public and paint-time requests wrap around; the arrow keys do not.
  boolean _moveSelection(boolean forward)
  {
    return _moveSelection(forward, true);
  }

  private boolean _moveSelection(boolean forward, boolean wrapAround)
  {
    TabBarItem last = getSelectedItem();

    // if no selected item then start from the first visible item
    if (last == null)
    {
      last = _getFirstItem();

      if (last == null)
      {
        return false;
      }
    }

    // go to the next/prev
    TabBarItem cur = last;
    do
    {
      if (forward)
        cur = _getNextItem(cur, wrapAround);
      else
        cur = _getPrevItem(cur, wrapAround);
    }
    while (cur != null && cur != last && (!cur.isEnabled() || !cur.isVisible()));

    if (cur == null)
    {
      return false;
    }
    else if (cur != last)
    {
      cur.setSelected(true);
      return true;
    }
    else
    {
      // Coming back to the starting item means no other tab can take the selection.
      return false;
    }
  }

  private void _paintItem(Graphics g, TabBarUI ui,
                          TabBarItem item, Rectangle clip)
  {
    if (!item.isVisible())
      return;

    Rectangle r = item.getBounds();

    if (r.intersects(clip))
      _getTabPainter(ui, item).paint(item, g, r.x, r.y, r.width, r.height);
  }

  // do all the stuff that needs to occur when a new selected item is chosen
  private void _setSelectedItem(TabBarItem item)
  {
    TabBarItem old = _selectedItem;
    _selectedItem = item;
    AccessibleContext ac = accessAccessibleContext();

    // Accessibility events fire only when a context exists and the selection really changed.
    if (ac != null && old != item)
    {
      if (old != null)
      {
        old.getAccessibleContext().firePropertyChange(
            AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
            AccessibleState.SELECTED,
            null);
      }

      if (item != null)
      {
        item.getAccessibleContext().firePropertyChange(
            AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
            null,
            AccessibleState.SELECTED);

      }
      ac.firePropertyChange(AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY,
                            Boolean.FALSE, Boolean.TRUE);
    }
  }

  private void _updateButtonImage()
  {
    PushButton b = _getScrollButton();

    if (b.isVisible())
      b.setImageSet(getTabBarUI().getScrollImageSet(this,
                                                    _atLeft(), _atRight()));
  }

  public final TabBarItem addItem(String label)
  {
    return addItem(label, null);
  }

  public final TabBarItem addItem(String label, TabBarItem beforeItem)
  {
    return addItem(createItem(label), beforeItem);
  }

  public final TabBarItem addItem(TabBarItem item)
  {
    return addItem(item, null);
  }

  public TabBarItem addItem(TabBarItem item, TabBarItem beforeItem)
  {
    if (item == beforeItem)
      throw new IllegalArgumentException();

    // The item leaves its old bar first, which may be this one. That way the index of beforeItem
    // is looked up after the removal. beforeItem must belong to this bar, because indexOf gives -1
    // and the insert then throws.
    if (item.getParent() != null)
      item.getParent().removeItem(item);

    if (beforeItem == null)
      _tabs.addElement(item);
    else
    {
      int index = _tabs.indexOf(beforeItem);
      _tabs.insertElementAt(item, index);
    }

    item.setParent(this);
    // The item has no geometry until the next layout.
    item.setSize(0, 0);

    // The first visible, enabled item added to a bar with no selection becomes selected.
    if (getSelectedItem() == null && item.isVisible() && item.isEnabled())
    {
      item.setSelected(true);
    }

    if (item.isVisible())
      invalidateCanvas();

    __fireVisibleDataChanged();

    return item;
  }

  public void addTabBarListener(TabBarListener l)
  {
    if (_listeners == null)
      _listeners = new ListenerManager();

    _listeners.addListener(l);
  }

  public void attachHAdjustable(Adjustable adj)
      throws ScrollableException
  {
    _hAdjustable = adj;
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  protected TabBarItem createItem(String label)
  {
    return (new TabBarItem(label));
  }

  public void disable()
  {
    // Repaint only when the enabled state actually changes.
    if (isEnabled())
    {
      super.disable();
      repaintCanvas();
    }
  }

  public void enable()
  {
    if (!isEnabled())
    {
      super.enable();
      repaintCanvas();
    }
  }

  public Adjustable getHAdjustable()
  {
    return _hAdjustable;
  }

  /**
   * The scroll range is counted in visible tabs, not pixels.
   */
  protected int getHMaximum()
  {
    int vMax = 0;

    int count = getItemCount();
    for (int i=0; i<count; i++)
      if (getItem(i).isVisible())
        vMax++;

    return vMax;
  }

  /**
   * A scroll value is the index of a visible item in reading order. The offset is the negated x of
   * that item's selected bounds, clamped so the canvas never scrolls past its end. For example,
   * with a canvas of 500 and an inner width of 300, an item at x 260 gives -200. A value past the
   * last visible item also clamps to the end.
   */
  public int getHOffsetOfValue(int v)
  {
    int count = 0;

    int N = getItemCount();
    int innerW = ((EwtComponent)this).getCanvasSize().width;

    int max = -_getMaxCanvasX(innerW);
    int px = innerW;

    // The tab bar can be scrolled both directions and this code needs
    // to be direction smart (reading direction 1 is left to right).
    boolean leftright = (((LWComponent)this).getActualReadingDirection() == 1);

    int it = (leftright) ? 0 : N - 1;
    while ((it >= 0) && (it < N))
    {
      TabBarItem curi = getItem(it);

      // go to the next item
      it = (leftright) ? (it + 1) : (it - 1);
      if (!curi.isVisible()) continue;

      if (count++ == v)
      {
        px = curi.getSelectedBounds().x;
        break;
      }
    }

    if (px > max) px = max;
    return -px;
  }

  /**
   * This is the inverse of getHOffsetOfValue. It returns the reading-order index of the first
   * visible item whose left edge is at or right of the offset, or the visible count if there is
   * none.
   */
  public int getHValueOfOffset(int Xofs)
  {
    int N = getItemCount();

    int count = 0;

    // The tab bar can be scrolled both directions and this code needs
    // to be direction smart (reading direction 1 is left to right).
    boolean leftright = (((LWComponent)this).getActualReadingDirection() == 1);

    int it = (leftright) ? 0 : N - 1;
    while ((it >= 0) && (it < N))
    {
      TabBarItem curi = getItem(it);

      // go to the next item
      it = (leftright) ? (it + 1) : (it - 1);
      if (!curi.isVisible()) continue;

      if (curi.getSelectedBounds().x >= -Xofs)
        return count;
      else
        ++count;
    }

    return count;
  }

  public int getIndexOf(TabBarItem item)
  {
    if (item == null)
      throw new IllegalArgumentException();

    return _tabs.indexOf(item);
  }

  protected float getInteriorAlignmentX()
  {
    return .5F;
  }

  protected int getInvalidateFlags()
  {
    return super.getInvalidateFlags() | 0x800 | 0x4000;
  }

  public TabBarItem getItem(int i)
  {
    if (i < 0 || i >= getItemCount())
      throw new IndexOutOfBoundsException();

    return (TabBarItem)_tabs.elementAt(i);
  }

  public TabBarItem getItemAt(int x, int y)
  {
    // let canvas widget do all the work
    Point canvasPt = convertOuterToCanvas(x, y);

    TabBarItem sel = getSelectedItem();

    // The selected tab is tested first because it is drawn over its neighbours.
    if (sel != null && sel.contains(canvasPt.x, canvasPt.y))
    {
      return sel;
    }
    else
    {
      int count = getItemCount();
      TabBarItem item;

      for (int i = 0; i < count; ++i)
      {
        item = getItem(i);

        if (!item.isSelected() && item.isVisible() &&
            item.contains(canvasPt.x, canvasPt.y))
        {
          return item;
        }
      }

      return null;
    }
  }

  public Color getItemBackground()
  {
    if (_itemBG != null)
      return _itemBG;

    return ((LWComponent)this).getBackground();
  }

  public int getItemCount()
  {
    // _tabs may still be null while the superclass constructor runs
    return _tabs != null ? _tabs.size() : 0;
  }

  public synchronized Dimension getMinimumSize()
  {
    // the TabBar minimum size is the smallest preferred width and the
    // largest preferred height of the items
    int minWidth = Integer.MAX_VALUE;
    int minHeight = 0;

    int count = getItemCount();
    for (int i = 0; i < count; ++i)
    {
      Dimension itemPrefSize = getItem(i).getPreferredSize();

      if (itemPrefSize.width < minWidth)
        minWidth = itemPrefSize.width;

      if (itemPrefSize.height > minHeight)
        minHeight = itemPrefSize.height;
    }

    if (count == 0)
      minWidth = 0;
    // The width is the narrowest preferred width and the height is the tallest preferred height.
    return _convertInnerToOuterSelectedSize(minWidth, minHeight);
  }

  public int getOrientation()
  {
    return _orientation;
  }

  protected Object getPaintData(Object key)
  {
    // This is null when truncation is off, when there are fewer than two tabs, or when a label is
    // null.
    if ("MinimumTabChars".equals(key))
      return _minimumChars;

    return super.getPaintData(key);
  }

  public Dimension getPreferredSize()
  {
    // the TabBar preferred width is the sum of the visible items' widths,
    // while height is the max of their heights.
    int w = 0;
    int h = 0;

    int count = getItemCount();
    int ov = getTabBarUI().getTabOverlap(this);
    for (int i = 0; i < count; ++i)
    {
      TabBarItem item = getItem(i);

      if (item.isVisible())
      {
        Dimension size = item.getPreferredSize();
        // The preferred width is ov plus each visible width minus ov. For example, three 60-pixel
        // tabs with an overlap of 4 give 172. With no visible items the width stays 0.
        w += size.width - ov;
        if (h < size.height) h = size.height;
      }
    }

    if (w > 0) w += ov;
    return _convertInnerToOuterSelectedSize(w, h);
  }

  protected int getRepaintFlags()
  {
    return super.getRepaintFlags() | 0x800 | 0x4000;
  }

  public Color getSelectedBackground()
  {
    if (_selectBG != null)
      return _selectBG;

    return getItemBackground();
  }

  public TabBarItem getSelectedItem()
  {
    return _selectedItem;
  }

  protected final TabBarUI getTabBarUI()
  {
    return (TabBarUI)((LWComponent)this).getUI();
  }

  public Object getUIClassID()
  {
    return "TabBarUI";
  }

  /**
   * Overrides {@link EwtComponent#handleHScroll handleHScroll()} to fire a
   * layout changed {@link TabBarEvent}.
   */
  public void handleHScroll(int type, int value)
      throws ScrollableException
  {
    super.handleHScroll(type, value);
    // 2002: layout changed
    processEvent(new TabBarEvent(this, 2002, null));
  }

  public boolean isFocusTraversable()
  {
    return true;
  }

  public boolean isHScrollable()
  {
    return true;
  }

  void itemDeselected(TabBarItem item)
  {
    if (getSelectedItem() == item)
    {
      _setSelectedItem(null);
      // 2001: selection changed
      processEvent(new TabBarEvent(this, 2001, null));
    }
  }

  protected Dimension layoutCanvas()
  {
    Dimension innerSize = ((LWComponent)this).getInnerSize();
    int count = getItemCount();

    // An empty bar keeps the previous cached widths.
    if (count == 0)
      return innerSize;

    TabBarUI ui = getTabBarUI();
    int orientation = getOrientation();

    int ov = ui.getTabOverlap(this);

    // Figure out the height of the tabbar from the preferred size.
    Dimension tbarp = getPreferredSize();
    ImmInsets tbarin = ((LWComponent)this).getBorderInsets();
    int tbarh = tbarp.height - (tbarin.top + tbarin.bottom);

    ImmInsets selinsets = ui.getSelectedItemOutsets(this);
    tbarh -= (selinsets.top + selinsets.bottom);

    // first allocate the space for each item.
    int widths[] = new int[count];
    boolean needScroll = _calculateTabWidths(widths);

    // layout the items horizontally across the top or bottom
    int tx = selinsets.left;

    // layout the scroll button and determine whether it should be visible
    PushButton sb = _getScrollButton();
    Dimension ps = sb.getPreferredSize();
    // Keep the scroll button at least 2 pixels shorter than the bar, and place it 2 pixels from
    // the tab edge at the right of the inner area.
    if (ps.height > tbarp.height - 2)
      ps.height = tbarp.height - 2;
    int buttonY = (orientation == TOP) ?
    (tbarin.top + innerSize.height - (ps.height + 2)) :
    (tbarin.top + 2);

    if (needScroll)
    {
      sb.setBounds((tbarin.left + innerSize.width) - ps.width, buttonY,
                   ps.width, ps.height);
      sb.setVisible(true);
    }
    else
    {
      // eliminate scroll button
      sb.setVisible(false);
      // Bounds are kept current even while the button is hidden, so they are right when it is
      // shown and _getInnerWidth subtracts its width.
      sb.setBounds((tbarin.left + innerSize.width) - ps.width, buttonY,
                    ps.width, ps.height);
      int amt = 0;

      // alignment 1 is left, 3 is center
      if (((LWComponent)this).getActualAlignment() != 1)
      {
        amt = innerSize.width - tbarp.width;
        if (((LWComponent)this).getActualAlignment() == 3)
          amt = amt / 2;
        else
          amt = amt + selinsets.left;

      }
    }

    // calculate the y of the items relative to the tabbar.  Lay out starting
    // at left or at end depending on orientation.
    int y = (orientation == TOP) ? (innerSize.height - tbarh) : 0;

    int canoff = _layoutItems(widths, y, tbarh);

    // These widths are cached for _doTemporaryLayout while scrolling.
    _widths = widths;
    return new Dimension(canoff, innerSize.height);
  }

  public void moveSelection(boolean forward)
  {
    _moveSelection(forward);
  }

  protected void paintCanvasInterior(Graphics g)
  {
    // because we're a composite we are responsible for painting our children

    Rectangle clip = g.getClipRect();
    int N = getItemCount();
    if (N == 0) return;

    // Make sure something is selected.  If the selected item is missing or
    // not visible then select the next visible one.
    TabBarItem sel =  getSelectedItem();
    if (sel == null || !sel.isVisible())
      _moveSelection(true);

    // Because each tab overlaps the tab, we need to paint in reverse order (from
    // right to left).
    TabBarUI ui = getTabBarUI();
    // Unselected tabs are painted from right to left, and the selected tab last, so it sits on top
    // of its overlapping neighbours. Tabs not fully inside the view are skipped.
    for (int i = N - 1; i >= 0; --i)
    {
      TabBarItem curi = getItem(i);
      Rectangle r = curi.getBounds();

      if (!curi.isSelected() && _isItemPainted(curi))
        _paintItem(g,ui, curi, clip);
    }

    TabBarItem item = getSelectedItem();
    if (item != null)
      _paintItem(g,ui, item, clip);
  }

  /**
   * Overrides {@link EwtComponent#postProcessKey postProcessKey} to check for
   * managed tab mnemonics.
   */
  public void postProcessKey(KeyEvent e)
  {
    if (e.isConsumed() || !isEnabled())
      return;

    // handle any mnemonic settings
    if (LWComponent.hasMnemonicModifier(e))
    {
      int code = e.getKeyCode();
      if (code != KeyEvent.VK_UNDEFINED)
      {
        TabBarItem item;
        char mnemonic;
        int count = getItemCount();

        for (int i = 0; i < count; ++i)
        {
          item = getItem(i);
          if (!item.isItemEnabled() || !item.isVisible())
            continue;

          mnemonic = item.getMnemonicChar();
          if(mnemonic != (char)0)
          {
            mnemonic = Character.toUpperCase(mnemonic);
            // Uppercase mnemonic characters match AWT key codes for letters and digits.
            if (mnemonic == code)
            {
              requestFocus();
              item.setSelected(true);
              e.consume();
              return;
            }
          }
        }
      }
    }

    // no mnemonic, let super handle the event
    super.postProcessKey(e);
  }

  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof TabBarEvent)
      processTabBarEvent((TabBarEvent)e);
    else
      super.processEventImpl(e);
  }

  protected void processFocusEvent(FocusEvent e)
  {
    TabBarItem selItem = getSelectedItem();
    if (selItem != null)
      selItem.repaint();

    super.processFocusEvent(e);
  }

  protected void processKeyEvent(KeyEvent e)
  {
    // let super handle the event first
    super.processKeyEvent(e);

    if (e.isConsumed())
      return;

    if (e.getID() == KeyEvent.KEY_PRESSED)
    {
      // get the delta for the alteration in the selection
      boolean success = false;
      int hold = e.getKeyCode();
      // reading direction 1 is left to right
      boolean ltr = (((LWComponent)this).getActualReadingDirection() == 1);
      // Arrow keys follow reading direction and do not wrap. The event is consumed only when the
      // selection actually moved.
      if (hold == KeyEvent.VK_RIGHT)
        success = _moveSelection(ltr, false);
      else if (hold == KeyEvent.VK_LEFT)
        success = _moveSelection(!ltr, false);

      if (success)
        e.consume();
    }
  }

  protected void processMouseDown(MouseEvent e, int x, int y)
  {
    // Reentrant calls are ignored. Every exit below clears the flag.
    if (_ignoreMouseDown)
      return;

    _ignoreMouseDown = true;
    // Do not continue if we are disabled since there should be no event handling.
    if (!isEnabled())
    {
      // Disabled bars ignore presses.
      _ignoreMouseDown = false;
      return;
    }

    // now forward the mouse event to the individual TabBarItem
    // that resides within the given coordinates
    if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
    {
      // let work farmed out to canvas and item
      TabBarItem item = getItemAt(x, y);
      if (item != null)
      {
        Point canvasPt = convertOuterToCanvas(x, y);
        // A tab that is only partly in view does not take the press, so the next tab is tried
        // instead.
        if (!_isItemPainted(item))
        {
          // the hit item is not fully painted, so try the next one
          item = _getNextItem(item, false);
          if (item == null || !item.contains(canvasPt.x, canvasPt.y))
          {
            _ignoreMouseDown = false;
            return;
          }
        }
        item.mousePressed(e, canvasPt.x, canvasPt.y);
      }
    }
    _ignoreMouseDown = false;
  }

  protected void processMouseEvent(MouseEvent e)
  {
    // let super handle it
    super.processMouseEvent(e);

    // handle the event ourselves (based on whether it has been
    // consumed by our superclasses)
    if (e.isConsumed())
      return;

    switch(e.getID())
    {
    case MouseEvent.MOUSE_PRESSED:
    {
      requestFocus();
      processMouseDown(e,e.getX(),e.getY());
    }
    break;
    };
  }

  // Called when the selected item is being changed, or when the item is
  // deselected.
  protected void processTabBarEvent(TabBarEvent e)
  {
    // if the event is an item selection change then update the selected
    // item and deselect the old one.

    // 2001: selection changed
    if (e.getID() == 2001)
    {
      TabBarItem old = getSelectedItem();
      TabBarItem newItem = e.getItem();
      if (old != newItem)
      {
        // Record the new selection before deselecting the old item. If that deselection reaches
        // itemDeselected, the old item is no longer the selected one, so the new selection is not
        // cleared and no second event is fired.
        _setSelectedItem(newItem);
        if (old != null)
          old.setSelected(false);
      }
    }

    // now propogate the event.
    if (_listeners != null)
    {
      Enumeration listeners = _listeners.getListeners();
      if (listeners != null)
      {
        while(listeners.hasMoreElements())
        {
          TabBarListener l = (TabBarListener)listeners.nextElement();

          switch(e.getID())
          {
          case 2000: // selection changing
          {
            l.tabBarSelectionChanging(e);
            break;
          }
          case 2001: // selection changed
          {
            l.tabBarSelectionChanged(e);
            break;
          }
          case 2002: // layout changed
          {
            l.tabBarLayoutChanged(e);
            break;
          }
          default:
            break;
          }
        }
      }
    }
  }

  public synchronized void removeAllItems()
  {
    TabBarItem selected = getSelectedItem();

    if (selected != null)
    {
      selected.setSelected(false);
    }

    // Removing from the end keeps the indices of the remaining items valid. Clearing the selection
    // first keeps each removal from moving the selection onto another doomed tab.
    for (int i = getItemCount() - 1; i >= 0; --i)
    {
      removeItem(getItem(i));
    }
  }

  public void removeItem(TabBarItem item)
  {
    // return basic book keeping information from item
    int oldIndex = getIndexOf(item);
    int count = getItemCount();
    item.setParent(null);

    // handle selected item removal
    if (item == getSelectedItem())
    {
      // select the next placed item
      boolean success = _moveSelection(true);
      if (!success)
      {
        item.setSelected(false);
        itemDeselected(item);
      }
    }

    // Remove the item from the vector only after the selection has moved. _moveSelection finds the
    // next tab through this item's index.
    _tabs.removeElementAt(oldIndex);

    __fireVisibleDataChanged();
    invalidateCanvas();
  }

  public void removeTabBarListener(TabBarListener l)
  {
    if (_listeners != null)
      _listeners.removeListener(l);
  }

  /**
   * Scrolls the tab bar so that the given item is visible, moving the canvas
   * only as far as needed toward the side where the item is hidden.
   */
  public void scrollIntoView(TabBarItem item)
  {
    int dspW = _getInnerWidth();

    // With no display width there is nothing to scroll into view.
    if (dspW <= 0) return;

    // determine how to scroll - first find the item to show.
    Point op = getCanvasOrigin();
    Rectangle r = item.getSelectedBounds();

    // The tab bar can be scrolled both directions and this code needs
    // to be direction smart (reading direction 1 is left to right).
    int ind = getIndexOf(item);
    if (((LWComponent)this).getActualReadingDirection() == 1)
    {
      // Convert the vector index into an index among visible items, which is the scroll value
      // unit.
      for (int j=ind-1; j>=0; j--)
        if (!getItem(j).isVisible()) --ind;
    }
    else
    {
      for (int j=ind-1; j>=0; j--)
        if (!getItem(j).isVisible()) --ind;
      // In right-to-left reading, visible items are counted from the last one, so the index is
      // mirrored. For example, with five visible items, index 1 becomes 5 - 1 - 1 = 3.
      ind = getHMaximum() - ind - 1;
    }

    if (r.x < -op.x)
    {
      // Scroll to left bound because too far.
      int x = getHOffsetOfValue(ind);
      setCanvasOrigin(x, 0);
    }
    else if ((r.x + r.width) > (-op.x + dspW))
    {
      // Step the scroll value up one tab at a time from the current one
      // until the item's right edge fits or the maximum is reached.
      int nv = getHValueOfOffset(op.x);
      int ix = getHMaximum();
      // Advance the scroll value one tab at a time until the item's right edge is in view or the
      // last value is reached.
      while (true)
      {
        int right  = r.x + r.width;
        nv++;
        int nx = -getHOffsetOfValue(nv);
        if (right <= nx + dspW || nv >= ix)
          break;
      }

      int newx = getHOffsetOfValue(nv);
      setCanvasOrigin(newx, 0);
    }
  }

  public void setCanvasOrigin(int x, int y)
  {
    // Hold repaints so the temporary layout and the scroll show as one update. The finally block
    // always releases them.
    freezeRepaints();
    try
    {
      // Lay the items out as they will look at the new position, then shift x by how far that
      // layout moved the target tab.
      x -= _doTemporaryLayout(-x, _getInnerWidth());

      // do the canvas origin scroll
      super.setCanvasOrigin(x, y);

      // update the scroll button's image
      _updateButtonImage();
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  public void setCanvasSize(int w, int h)
  {
    // set the canvas size using the superclass implementation (EwtComponent)
    super.setCanvasSize(w, h);

    // if we have a selected item, make sure that it is shown
    TabBarItem selectedItem = getSelectedItem();
    if (selectedItem != null)
      scrollIntoView(selectedItem);

    // calculate the new maximum scroll location
    int x = _getMaxCanvasX(w);

    int canx = getCanvasOrigin().x;
    // Clamp the origin when the canvas shrank. Otherwise snap it to the start of the tab at the
    // current scroll value.
    if (canx < x)
      setCanvasOrigin(x, 0);
    else
    {
      // Something has been added to the right so adjust so that this is
      // true according to the current locations of the tabs.
      int ofx = getHOffsetOfValue(getHValueOfOffset(canx));
      setCanvasOrigin(ofx, 0);
    }

    // now fire the appropriate event (2002: layout changed).
    processEvent(new TabBarEvent(this, 2002, null));
  }

  public void setFont(Font font)
  {
    super.setFont(font);

    // when the font changes, the geometry of the items change
    if (getItemCount() != 0)
      invalidateCanvas();
  }

  public void setItemBackground(Color newColor)
  {
    _itemBG = newColor;
    repaintCanvas();
  }

  public void setOrientation(int orientation)
  {
    if (orientation != _orientation)
    {
      _orientation = orientation;

      invalidateCanvas();
    }
  }

  public void setSelectedBackground(Color newColor)
  {
    _selectBG = newColor;

    TabBarItem selectedItem = getSelectedItem();

    if (selectedItem != null)
      selectedItem.repaint();
  }

  public void showDropDownMenu()
  {
    getTabBarUI().showDropDownMenu(this, _getScrollButton());
  }

  // --------------------------------------------------------------------------
  // private data.
  private Vector _tabs = new Vector();

  // The TabBarItem that is currently selected.
  private TabBarItem _selectedItem;

  // The orientation of the items (TOP, BOTTOM)
  private int _orientation;

  // The item and selected item background colors.
  private Color _itemBG;
  private Color _selectBG;

  // the listener manager for TabBarEvents
  private ListenerManager _listeners;

  // adjustable objects.
  private Adjustable _hAdjustable;

  // Cached width's array for last layout.
  private transient int _widths[];

  // scroll button used if not all items will fit.
  private transient PushButton _scrollButton;

  // a cache of the minimum truncation chars to avoid recalculation on each
  // paint.
  private transient Integer _minimumChars;

  // Ignores reentrant processMouseDown calls.
  private transient boolean _ignoreMouseDown;

  // --------------------------------------------------------------------------
  // Private constants

  // Extra offset added to the minimum truncation chars.
  private static final int _SCROLL_BUTTON_OFFSET = 2;

  //... Don't truncate tabs.
  private static final String _PROPERTY_DONT_TRUNCATE  = "DontTruncateTabs";

  // The minimum number of characters to truncate.
  private static final int _MINIMUM_TRUNCATION = 4;

  private static class SizeComp implements Comparator
  {
    private int _sizes[];

    public SizeComp(int sizes[])
    {
      _sizes = sizes;
    }

    public int compare(Object a, Object b)
    {
      int ai = ((Integer)a).intValue();
      int bi = ((Integer)b).intValue();
      // This orders indices by their widths, ascending.
      return _sizes[ai] - _sizes[bi];
    }
  }
}
