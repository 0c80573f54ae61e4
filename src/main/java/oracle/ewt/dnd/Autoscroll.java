package oracle.ewt.dnd;

import java.awt.Insets;
import java.awt.Point;

/**
 * Implemented by a drop target component that scrolls when a drag hovers in the band its insets
 * leave at its edges.
 */
public interface Autoscroll
{
  public Insets getAutoscrollInsets();
  public void autoscroll(Point cursorLocn);
}
