package oracle.ewt.plaf;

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
}
