/*
 * Serves as the body area of a tab panel: a card layout shows one content component at a time, and
 * the border painter comes from the owning panel's TabbedPaneUI. getPaintData gives that painter
 * the tab bar and the horizontal span of the selected tab. Orientation 0 puts the tab strip on the
 * top border; any other value puts it on the bottom. The repaint methods redraw only that border
 * strip. Most calls go through the owning panel, so it must be set first.
 */
package oracle.ewt.tabPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import oracle.ewt.layout.NamelessCardLayout;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.plaf.TabbedPaneUI;
import oracle.ewt.tabBar.TabBar;
import oracle.ewt.tabBar.TabBarItem;
import oracle.ewt.util.ImmInsets;

/**
   TabPanelSheet is an EWT component and a
   subcomponent of TabPanel.
*/
class TabPanelSheet
        extends LWComponent
{
  public TabPanelSheet(TabPanel parent)
  {
    setLayout(NamelessCardLayout.getLayoutManager());
    _parent = parent;
  }

  public void displayContents(Component component)
  {
    NamelessCardLayout.flipToComponent(component);
  }

  public BorderPainter getBorderPainter()
  {
    final LWComponent panel = getTabPanel();
    return ((TabbedPaneUI)panel.getUI()).getSheetBorderPainter(panel);
  }
     
  protected Object getPaintData(Object propertyName)
  {
    final TabBar tabBar = getTabPanel().getTabBar();
    // The "TabBar" key returns before the selected-tab bounds are computed.
    if (propertyName.equals("TabBar"))
      return tabBar;

    final TabBarItem selectedItem = tabBar.getSelectedItem();
    
    final Rectangle selectedBounds;
    if (selectedItem != null)
    {
      selectedBounds=selectedItem.getOuterBounds();
      
      // Adjust for the position of the tabBar inside this component.
      selectedBounds.x += tabBar.getLocation().x;
    }
    else
    {
      selectedBounds = null;
    }

    if (propertyName.equals("LeftGap"))
    {
      // With no selected tab, LeftGap is MAX_VALUE and RightGap is MIN_VALUE, so left exceeds
      // right and the span is empty.
      if (selectedBounds != null)
        return new Integer(selectedBounds.x);
      else
        return new Integer(Integer.MAX_VALUE);
    }
    else if (propertyName.equals("RightGap"))
    {
      // For a tab at x=10 with width 40, RightGap is 49, the last pixel column the tab covers.
      if (selectedBounds != null)
        return new Integer(selectedBounds.x + selectedBounds.width - 1);
      else
        return new Integer(Integer.MIN_VALUE);
    }

    return super.getPaintData(propertyName);
  }

  public TabPanel getTabPanel()
  {
    return _parent;
  }

  public void repaintAllItems()
  {
    final ImmInsets insets = getBorderInsets();

    int x, y, w, h;
    final Dimension size = getSize();
    w = size.width;
    
    // Orientation 0 has the tabs along the top border.
    if (_orientation == 0)
    {
      x = 0;
      y = 0;
      h = insets.top;
    }
    else
    {
      x = 0;
      // For a height of 200 and a bottom inset of 6, the strip starts at y=194 and is 6 pixels
      // tall.
      y = size.height - insets.bottom;
      h = insets.bottom;
    }

    repaint(x,y,w,h);
  }


  public void repaintItemBorder(TabBarItem item)
  {
    if (item == null)
      return;

    final ImmInsets insets = getBorderInsets();

    // Only the tab's horizontal extent is used; the strip's height comes from the border insets.
    final Rectangle bounds = item.getOuterBounds();
    
    // Adjust for position of tabBar in TabPanel
    bounds.x += getTabPanel().getTabBar().getLocation().x;

    int x, y, w, h;

    x = bounds.x;
    w = bounds.width;

    if (_orientation == 0)
    {
      x = bounds.x;
      y = 0;
      h = insets.top;
    }
    else
    {
      x = bounds.x;
      y = getSize().height - insets.bottom;
      h = insets.bottom;
    }

    repaint(x,y,w,h);
  }

  public void setOrientation(int orientation)
  {
    if (_orientation != orientation)
    {
      _orientation = orientation;
      repaint();
    }
  }

  public void setTabPanel(TabPanel tabPanel)
  {
    _parent = tabPanel;
  }

  protected void validateTree()
  {
    // The paint data depends on the tab bar's location, so the sheet repaints once layout has
    // placed it.
    super.validateTree();
    repaint();
  }


  private int _orientation = 0;
  private TabPanel _parent;

  private final static int _INSET_WIDTH = 5;
}
