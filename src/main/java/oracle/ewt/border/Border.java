package oracle.ewt.border;

import java.awt.Graphics;
import java.awt.Insets;

/**
 * A border painted around a component by its BorderManager, with the
 * manager's colours.
 *
 * @see BorderManager
 */
public interface Border
{
  /**
   * @return the space the border takes on each side, nested borders included
   */
  public Insets getInsets();

  /**
   * Paints the border in the rectangle, with the colours of the manager.
   */
  public void paint(
    Graphics      g,
    int           x,
    int           y,
    int           width,
    int           height,
    BorderManager manager);

  /**
   * Called when the manager starts to manage this border.
   */
  public void manageNotify(BorderManager manager);

  /**
   * Called when the manager stops managing this border.
   */
  public void unmanageNotify();
}
