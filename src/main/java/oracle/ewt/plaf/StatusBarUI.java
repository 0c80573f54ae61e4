package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement a status bar.
 */
public interface StatusBarUI extends ComponentUI
{
  /**
   * The border painter of the status bar.
   */
  public static final Object STATUSBAR_BORDER = "StatusBar.border";

  /**
   * The border painter of each status bar item.
   */
  public static final Object STATUSBAR_ITEM_BORDER = "StatusBar.itemBorder";

  /**
   * Paint data key: the x positions (int[]) of the resizable splitters.
   */
  public static final Object RESIZABLE_SPLITTERS_KEY = "StatusBar.resizableSplitters";

  public Painter getTextPainter(LWComponent component);
  public Painter getMinimumSizeTextPainter(LWComponent component);
  public Painter getImageSetPainter(LWComponent component);
  public Painter getLeftSplitterPainter(LWComponent component);
  public Painter getStaticSplitterPainter(LWComponent component);
  public Painter getCenterSplitterPainter(LWComponent component);
  public Painter getRightSplitterPainter(LWComponent component);
  public int getItemSpacing(LWComponent component);
  public BorderPainter getItemBorderPainter(LWComponent component);
}
