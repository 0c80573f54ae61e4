package oracle.ewt.tabBar;

import java.awt.Component;
import java.awt.Dimension;

import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;

/**
 * One shared instance, reached through getToolTipClient, serves every TabBar. It shows a tab's
 * label when the tab is drawn smaller than it wants.
 */
public class TabBarToolTipClient implements ToolTipClient
{
    /**
     * Using this method makes it easier for applications to fetch
     * the EWT TabBar's implementation of ToolTipClient without referencing
     * the class implementation directly.
     **/
    public static ToolTipClient getToolTipClient()
    {
        return _sToolTipClient;
    }

    /**
     * Get the context for the target component.
     * @return A ToolTipSite object to be used in a ToolTip popup.
     */
    public ToolTipSite getToolTipSite(Component source, int x, int y)
    {
        // Any source other than a TabBar gets no tooltip. The same happens when the point is over
        // no item or the item is not truncated.
        if (!(source instanceof TabBar))
            return null;

        TabBar tabBar = (TabBar)source;
        TabBarItem item = tabBar.getItemAt(x, y);

        if ((item != null) && shouldDisplay(item))
        {
            // The item's bounds are passed in the TabBar's outer coordinates, not its canvas
            // coordinates.
            return new ToolTipSite(getToolTipValue(item),
                                   item.getOuterBounds(),
                                   _ALIGNMENTS,
                                   null);
        }

        return null;
    }


    /**
     * Returns a value that is to be displayed in the tooltip.
     * @param item The item whose label will be displayed
     */
    protected Object getToolTipValue (TabBarItem item)
    {
        return item.getLabel();
    }


    /**
     * Determines whether or not this item should display its tooltip.
     * The tooltip is displayed when the item's current size is smaller
     * than its preferred size.
     * @param item The item to test
     */
    protected boolean shouldDisplay (TabBarItem item)
    {
        // getSize includes the selected outsets, so a selected tab is compared using its expanded
        // size.
        Dimension size = item.getSize();
        Dimension prefSize = item.getPreferredSize();

        if ((size.width < prefSize.width) ||
            (size.height < prefSize.height))
        {
            return true;
        }
        
        return false;
    }
    

    protected TabBarToolTipClient() { }




    // Array of prefered alignments for the tooltip for placing itself
    // relative to the TabBarItem origin.
    private static final int[] _ALIGNMENTS =
    {
        2,
        1,
        5,
        6,
        12,
        10,
        11,
        12
    };

    private static final ToolTipClient _sToolTipClient =
                                                new TabBarToolTipClient();

}
