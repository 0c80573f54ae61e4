/*
 * Generic look for a tab bar: on install it sets the item colors and the tool tip client, it
 * creates scroll buttons that share one border painter, and it builds the layered painter each tab
 * is drawn with. Tab painters are cached statically by orientation and position, six combinations
 * in all, so the first tab bar to ask for a combination fixes the UI defaults that painter uses.
 */
package oracle.ewt.laf.generic;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.laf.basic.BasicTabBarUI;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.laf.basic.TabTextPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.DirectionalBorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.tabBar.TabBar;
import oracle.ewt.tabBar.TabBarToolTipClient;
import oracle.ewt.util.ImmInsets;

/**
 * Generic UI for TabBar.
 */
public class GenericTabBarUI extends BasicTabBarUI
{

    //--------------------------------------------------------------------
    // Public methods
    //--------------------------------------------------------------------

    public GenericTabBarUI(LWComponent component)
    {
        super(component);
    }


    //--------------------------------------------------------------------
    // BasicTabBarUI overrides
    //--------------------------------------------------------------------

    public void installUI(LWComponent component)
    {
        UIDefaults defaults = getUIDefaults(component);
        TabBar tabBar = (TabBar)component;
        // Selected and unselected tabs get the same CONTROL background color.
        tabBar.setItemBackground(defaults.getColor(LookAndFeel.CONTROL));
        tabBar.setSelectedBackground(defaults.getColor(LookAndFeel.CONTROL));
        tabBar.setToolTipValue(TabBarToolTipClient.getToolTipClient());
    }

    /**
     * Static factory for UI defaults values: only the key "TabBar.visible" yields a value, an
     * ImageStrip built from the "TabBar.visibleStrip" image with a count of 2; any other key gives
     * null.
     */
    public static Object instantiate(UIDefaults defaults, Object key,
                                     String parm)
    {
        if ("TabBar.visible".equals(key))
            return new ImageStrip(defaults.getImage("TabBar.visibleStrip"),
                                  2);
        else return null;
    }

    public PushButton getScrollButton(LWComponent component)
    {
        // A new button is made on each call, but all of them return the shared __BORDER_PAINTER.
        return new GenericButton((TabBar)component);
    }
    
    public Painter getTabPainter(LWComponent component,
                                 boolean isLeftmost, boolean isRightmost)
    {
        int orientation;
        if(((TabBar)component).getOrientation() == 1)
            orientation = GenericTabPainter.ORIENTATION_BOTTOM;
        else
            orientation = GenericTabPainter.ORIENTATION_TOP;
            
        int position;
        // Leftmost is tested first, so a single tab that is both leftmost and rightmost gets the
        // leftmost position.
        if(isLeftmost)
            position = GenericTabPainter.POSITION_LEFTMOST;
        else if(isRightmost)
            position = GenericTabPainter.POSITION_RIGHTMOST;
        else position = GenericTabPainter.POSITION_CENTER;

        // Orientation 0 or 1 times three plus position 0 to 2 gives an index from 0 to 5 into the
        // six-slot cache; a bottom, rightmost tab uses 1 * 3 + 2 = 5.
        int cachedIndex = orientation * 3 + position;
        Painter painter = _sPainterCache[cachedIndex];

        if (painter != null)
            return painter;
        
        UIDefaults defaults = getUIDefaults(component);
        
        int minOffset = 0;
        int maxOffset = 2;

        // From the inside out: the image-set and tab text painters are each offset by a
        // DirectionalBorderPainter and then joined, aligned, given focus painting and a fixed
        // border, and finally outlined by GenericTabPainter for the chosen orientation.
        painter = new GenericTabPainter(
            new FixedBorderPainter(
                new GenericFocusPainter(
                    new AlignmentPainter(
                        new PainterJoiner(
                            new DirectionalBorderPainter(
                                defaults.getPainter(LookAndFeel.IMAGE_SET_PAINTER),
                                minOffset, maxOffset, 0, 0, false),
                            new DirectionalBorderPainter(
                                new DisablingPainter(new TabTextPainter()),
                                minOffset, maxOffset, 0, 0, false),
                            13)
                        )
                    ), 
                    0, 1, 0, 2),
                   orientation, position);

        _sPainterCache[cachedIndex] = painter;

        return painter;
    }

    public int getTabOverlap(LWComponent component)
    {
        return 0;
    }

    public ImmInsets getSelectedItemOutsets(LWComponent component)
    {
        // Orientation 0 selects the top outsets; any other value selects the bottom ones.
        if (((TabBar)component).getOrientation() == 0)
            return _TOP_SELECTED_INSETS;
        else
            return _BOTTOM_SELECTED_INSETS;
    }                               


    //--------------------------------------------------------------------
    // Private class
    //--------------------------------------------------------------------

    private static class GenericButton extends BasicTabBarUI.Scroller
    {
        public GenericButton(TabBar bar)
        {
            super(bar);
        }

        public BorderPainter getBorderPainter()
        {
            return __BORDER_PAINTER;
        }
    }


    //--------------------------------------------------------------------
    // Private data
    //--------------------------------------------------------------------

    // Package access for the private button class
    static final BorderPainter __BORDER_PAINTER =
        new GenericButtonPainter();

    /**
     * Filled lazily by getTabPainter and shared by all tab bars.
     */
    private static Painter[] _sPainterCache = new Painter[6];
    private static final ImmInsets _TOP_SELECTED_INSETS =
        new ImmInsets(2, 2, 0, 2);
    private static final ImmInsets _BOTTOM_SELECTED_INSETS =
        new ImmInsets(0, 2, 2, 2);
}
