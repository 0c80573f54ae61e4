/*
 * Shows one page's content at a time under a TabPanel's tab bar, using a card layout, and repaints
 * the border strip that joins the sheet to the tabs. Orientation 0 puts that strip at the top
 * inset and any other value puts it at the bottom. getPaintData gives border painters the tab bar
 * and the selected tab's horizontal span in sheet coordinates. A parent TabPanel must be set
 * before painting or repainting items, because those paths dereference it.
 */
package oracle.ewt.tabPanel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.ewt.layout.NamelessCardLayout;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.plaf.TabbedPaneUI;
import oracle.ewt.tabBar.TabBar;
import oracle.ewt.tabBar.TabBarItem;
import oracle.ewt.util.ImmInsets;

class TabPanelSheet extends LWComponent
{

  public TabPanelSheet(TabPanel parent)
  {
    super();
    setLayout(NamelessCardLayout.getLayoutManager());
    _parent = parent;
    
  }

  public void setOrientation(int orientation)
  {
    if (_orientation != orientation)
    {
      _orientation = orientation;
      repaint();
    }
  }

  public void setTabPanel(TabPanel parent)
  {
    _parent = parent;
  }

  public TabPanel getTabPanel()
  {
    return _parent;
  }

  public void repaintAllItems()
  {
    // Surface State = SelectedIndex, Orientation, Borders

    ImmInsets ins = getBorderInsets();
    Dimension size = getSize();

    // Only the border strip depends on tab state, so the repaint is limited to that inset band
    // rather than the whole sheet.
    if (_orientation == 0)
    {
      // Repaint Top Border Area
      repaint(0, 0, size.width, ins.top);
      return;
    }

    // Repaint Bottom Border Area
    repaint(0, size.height - ins.bottom, size.width, ins.bottom);
  }

  public void repaintItemBorder(TabBarItem item)
  {
    // Surface State = item SelectedState, Orientation, Borders

    if (item != null)
    {
      ImmInsets ins = getBorderInsets();
      Rectangle outerBounds = item.getOuterBounds();
      // Item bounds are relative to the tab bar, so the bar's x offset moves them into sheet
      // coordinates.
      outerBounds.x += getTabPanel().getTabBar().getLocation().x;

      if (_orientation == 0)
      {
        repaint(outerBounds.x, 0, outerBounds.width, ins.top);
        return;
      }

      repaint(outerBounds.x, getSize().height - ins.bottom,
              outerBounds.width, ins.bottom);
    }
  }

  public BorderPainter getBorderPainter()
  {
    // Get the border painter that is being used by the UIelement.

    LWComponent tabPanel = getTabPanel();
    // The tab panel's UI must be a TabbedPaneUI, or this cast throws ClassCastException.
    TabbedPaneUI sui = (TabbedPaneUI)tabPanel.getUI();
    return (sui.getSheetBorderPainter(tabPanel));  
  }

  public void displayContents(Component component)
  {
    NamelessCardLayout.flipToComponent(component);
  }

  protected void validateTree()                   
  {
    super.validateTree();
    repaint();
  }

  protected Object getPaintData(Object key)
  {
    // Used by our primitive painters to get paint data...

    TabBar bar = getTabPanel().getTabBar();

    if (key.equals("TabBar")) return bar;

    TabBarItem selItem = bar.getSelectedItem();
    Rectangle selBounds = null;

    if (selItem != null)
    {
      selBounds = selItem.getOuterBounds();
      selBounds.x += bar.getLocation().x;
    }

    if (key.equals("LeftGap"))
    {
      // For example, a tab at x 20 and width 50 in a bar at x 10 gives a LeftGap of 30 and a
      // RightGap of 79. With no selection, MAX_VALUE and MIN_VALUE give an empty gap, since left
      // exceeds right.
      if (selBounds != null) return new Integer(selBounds.x);

      return new Integer(Integer.MAX_VALUE);
    }

    if (key.equals("RightGap"))
    {
      if (selBounds != null)
        return new Integer(selBounds.x + selBounds.width - 1);

      return new Integer(Integer.MIN_VALUE);
    }

    return super.getPaintData(key);
  }

  // Instance variables

  private int _orientation = 0; // By Default
  private TabPanel _parent;

  private static final int _INSET_WIDTH = 5;
}
