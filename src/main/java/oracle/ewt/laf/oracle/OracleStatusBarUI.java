/*
 * Supplies the painters, border painters and item spacing that a status bar uses to draw its text,
 * images, splitters and borders. Text and image painters come from the shared OracleUIUtils
 * helpers. Splitters reuse the static instances that OracleStatusSplitPainter hands out. The two
 * border painters are looked up from UIDefaults on first request and then cached.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.plaf.StatusBarUI;

/**
 * The Oracle implementation of StatusBarUI.
 *
 */


public class OracleStatusBarUI extends OracleComponentUI
  implements StatusBarUI
{
  public OracleStatusBarUI(LWComponent component)
  {
    super(component);
  }

  public Painter getTextPainter(LWComponent component)
  {
    return OracleUIUtils.getSingleLineTextPainter();
  }
  
  public Painter getMinimumSizeTextPainter(LWComponent component)
  {
    return _sMinimumPainter;
  }
  
  public Painter getImageSetPainter(LWComponent component)
  {
    return _sImageSetPainter;
  }
  
  /**
   * Left and right splitters delegate here, so all three positions share the one resizable painter
   * cached by OracleStatusSplitPainter.
   */
  public Painter getCenterSplitterPainter(LWComponent component)
  {
    return OracleStatusSplitPainter.getResizablePainter();
  }
  
  public Painter getLeftSplitterPainter(LWComponent component)
  {
    // The left and right ones are the same as the center ones
    return getCenterSplitterPainter(component);
  }
  
  public Painter getRightSplitterPainter(LWComponent component)
  {
    // The left and right ones are the same as the center ones
    return getCenterSplitterPainter(component);
  }
  
  public Painter getStaticSplitterPainter(LWComponent component)
  {
    return OracleStatusSplitPainter.getStaticPainter();
  }
  
  public BorderPainter getDefaultBorderPainter(LWComponent component)
  {
    // The painter comes from the UIDefaults of the first component that asks, and it is kept in a
    // static field, so every later instance gets that same painter. If the lookup returns null,
    // the next call tries again.
    if (_sBorder == null)
    {
      _sBorder = getUIDefaults(component).getBorderPainter(
        StatusBarUI.STATUSBAR_BORDER);
    }

    return _sBorder;
  }

  public BorderPainter getItemBorderPainter(LWComponent component)
  {
    // Cached the same way as the status bar border, but under the item border key.
    if (_sItemBorder == null)
    {
      _sItemBorder = getUIDefaults(component).getBorderPainter(
        StatusBarUI.STATUSBAR_ITEM_BORDER);
    }

    return _sItemBorder;
  }
  
  public int getItemSpacing(LWComponent component)
  {
    return 6;
  }
  
  private static BorderPainter            _sItemBorder;
  private static BorderPainter            _sBorder;
  /**
   * A TextPainter built with "MinimumText" is wrapped in a DisablingPainter, and that single
   * instance is shared by every status bar.
   */
  private static Painter                  _sMinimumPainter = new DisablingPainter(
                                            new TextPainter("MinimumText"));
  private static Painter                  _sImageSetPainter = new AlignmentPainter(
                                            OracleUIUtils.getImageSetPainter());  
}
