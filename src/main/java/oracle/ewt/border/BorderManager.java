package oracle.ewt.border;

import java.awt.Color;

/**
 * The object that paints a Border for a component and is told when the
 * border changes.
 */
public interface BorderManager
{
  /**
   * The border changed its looks but not its insets.
   */
  public void borderRepaintNotify();

  /**
   * The border changed its insets.
   */
  public void borderResizeNotify();

  /**
   * @return the background colour borders are painted with
   */
  public Color getBorderBackground();

  /**
   * @return the foreground colour borders are painted with
   */
  public Color getBorderForeground();
}
