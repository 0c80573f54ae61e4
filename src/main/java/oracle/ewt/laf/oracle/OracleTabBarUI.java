package oracle.ewt.laf.oracle;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.button.PushButton;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.laf.basic.BasicTabBarUI;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.laf.basic.TabTextPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.DirectionalBorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.tabBar.TabBar;
import oracle.ewt.tabBar.TabBarToolTipClient;
import oracle.ewt.util.ImmInsets;

/**
 * Implements the Oracle LookAndFeel for TabBar.  This is a largely
 * functional implementation with all painters differing from those
 * in BasicTabBarUI.  Some methods in the super class are overriden
 * to use a different painter.  This implementation allows for painters
 * to be cached.
 *
 */
public class OracleTabBarUI extends BasicTabBarUI
{
  public OracleTabBarUI(LWComponent component)
  {
    super(component);
  }

  /**
   * Calls setter methods on the TabBar with values from UIDefaults.
   * All of the values from UIDefaults are technically available via
   * paintContext, but are set to avoid the un-necessary access of
   * paintContext.
   */
  public void installUI(LWComponent component)
  {
    UIDefaults uiDefaults = getUIDefaults(component);
    TabBar     tabBar = (TabBar)component;

    // Item and selected backgrounds are copied onto the TabBar here so painting need not look them
    // up.
    tabBar.setItemBackground(uiDefaults.getColor(LookAndFeel.NORMAL_INTENSITY));
    tabBar.setSelectedBackground(uiDefaults.getColor(LookAndFeel.CONTROL));

    tabBar.setToolTipValue(TabBarToolTipClient.getToolTipClient());
  }

  /**
   * Provides the instantiate logic shared between this UI.
   */
  public static Object instantiate(UIDefaults uiDefaults,
                                   Object     v,
                                   String     className)
  {
    // Only the "TabBar.visible" key is handled, and className is ignored. Any other value returns
    // null.
    if ("TabBar.visible".equals(v))
    {
      return new ImageStrip(uiDefaults.getImage("TabBar.visibleStrip"), 2);
    }

    return null;
  }

  /**
   * Returns a PushButton for rendering in this component
   */
  public PushButton getScrollButton(LWComponent component)
  {
    // The superclass button is kept, and only its painter is replaced.
    PushButton button = super.getScrollButton(component);

    button.setPainter(OracleUIUtils.getImageSetPainter());

    return button;
  }

  /**
   * Returns a Painter for a relevant item in a TabBar
   */
  public Painter getTabPainter(
      LWComponent component, boolean fLeftmost, boolean fRightmost)
  {
    // Ascertain orientation, position:
    // Orientation is based on the orientation of the component we're
    // supposed to render
    int orientation = (((TabBar)component).getOrientation() ==
                       1) ? OracleTabPainter.ORIENTATION_BOTTOM :
                            OracleTabPainter.ORIENTATION_TOP;

    // Position is based on the position of what we're suppoed to render
    int position;
    // Leftmost is checked first, so a tab that is both leftmost and rightmost gets the leftmost
    // shape.
    if (fLeftmost)
    {
      position = OracleTabPainter.POSITION_LEFTMOST;
    }
    else if (fRightmost)
    {
      position = OracleTabPainter.POSITION_RIGHTMOST;
    }
    else
    {
      position = OracleTabPainter.POSITION_CENTER;
    }

    // This relies on orientation being 0 or 1 and position 0 to 2, which gives 0 to 5 and fits the
    // six-slot static cache.
    int intendedIndex = (orientation * 3) + position;   // 0..5

    // Check to see if the painter is cached
    Painter p = _sPainterCache[intendedIndex];
    if (p == null)
    {
      // The image and the text are each wrapped in a DirectionalBorderPainter and joined. The
      // result is aligned, bordered, wrapped for focus, bordered again, and finally shaped by
      // OracleTabPainter.
      p = new OracleTabPainter(
          new FixedBorderPainter(
          new OracleFocusPainter(
          new FixedBorderPainter(
          new AlignmentPainter(
          new PainterJoiner(
          // image
          new DirectionalBorderPainter(OracleUIUtils.getImageSetPainter(),
                                       0,
                                       2, 0, 0,
                                       false),
          // text
          new DirectionalBorderPainter(new DisablingPainter(
                                       new TabTextPainter()),
                                       0,
                                       2, 0, 0,
                                       false),
          13)),
          -1, 0, -1, 0)),
          0, 2, 0, 2),
          orientation,
          position);
      _sPainterCache[intendedIndex] = p;
    }

    return p;
  }

  /**
   * Returns the number of pixels each tab overlaps another by when these
   * components are redered.
   */
  public int getTabOverlap(LWComponent component)
  {
    // Adjacent tabs overlap by 3 pixels.
    return 3;
  }


  /**
   * Returns the insets used to calculate a selected tab's outsets.
   *
   * @param component The component whose UI is requesting the outsets
   */
  public ImmInsets getSelectedItemOutsets(LWComponent component)
  {
    // With empty outsets, a selected tab is not drawn larger than the others.
    return ImmInsets.getEmptyInsets();
  }


  /**
   * This cache is static, so all tab bars share these six painters.
   */
  private static Painter[]   _sPainterCache = new Painter[6];
}
