package oracle.ewt.scrolling;

import java.awt.Adjustable;
import java.awt.Dimension;
import java.awt.Point;

/**
 * A component that scrolls a canvas, larger than itself, through its own
 * painting.  Scroll bars attached to it as <code>Adjustable</code>s report
 * their values to it; a canvas origin of (-x, -y) shows the canvas point
 * (x, y) at the top left of the view.
 */
public interface Scrollable
{
  public void attachHAdjustable(Adjustable adjustable);

  public void attachVAdjustable(Adjustable adjustable);

  public void detachAdjustable(Adjustable adjustable);

  public Point getCanvasOrigin();

  public Dimension getCanvasSize();

  /**
   * Scrolls horizontally to the value of the horizontal adjustable.
   *
   * @param value the adjustable's new value
   * @param type  how it was reached: 0 unit increment, 1 unit decrement,
   *              2 block increment, 3 block decrement, 4 track
   */
  public void handleHScroll(int value, int type);

  /**
   * Scrolls vertically to the value of the vertical adjustable.
   *
   * @see #handleHScroll
   */
  public void handleVScroll(int value, int type);

  public boolean isHScrollable();

  public boolean isVScrollable();

  public void setCanvasOrigin(int x, int y);
}
