package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.toolBar.ToolBarItem;

/**
 * Must be implemented by UI classes that implement ToolBar.
 */
public interface ToolBarUI extends ComponentUI
{
  /**
   * The border painters of horizontal and vertical tool bars.
   */
  public static final Object TOOLBAR_HORIZONTAL_BORDER = "ToolBar.horizontalBorder";
  public static final Object TOOLBAR_VERTICAL_BORDER = "ToolBar.verticalBorder";

  /**
   * Integer: the image state tool bar items are painted in when idle.
   */
  public static final Object BASE_IMAGE_STATE = "ToolBar.baseImageState";

  /**
   * Returns the painter of an item's content (its label and images).
   */
  public Painter getButtonContentPainter(LWComponent toolBar, ToolBarItem item);

  /**
   * Returns the border painter of the tool bar's buttons.
   */
  public BorderPainter getButtonBorderPainter(LWComponent toolBar);
}
