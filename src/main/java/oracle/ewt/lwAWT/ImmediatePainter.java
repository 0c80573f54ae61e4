package oracle.ewt.lwAWT;

import java.awt.Component;

/**
 * A heavyweight container that paints its lightweight children itself
 * (through a double buffer) and can paint an area of itself at once,
 * outside the AWT paint cycle.
 *
 * @see LWComponent#paintImmediate
 */
public interface ImmediatePainter
{
  /**
   * Holds back the painting of repaint requests until
   * <code>unfreezeRepaints</code> is called as many times.
   */
  public void freezeRepaints();

  /**
   * Ends one <code>freezeRepaints</code>; after the last one the areas
   * asked for meanwhile are painted.
   */
  public void unfreezeRepaints();

  /**
   * Paints the area (in this container's coordinates) at once, as far
   * as it is not hidden by the container's parents.
   */
  public void paintImmediate(int x, int y, int width, int height);

  /**
   * Paints the area (in this container's coordinates) at once, without
   * clipping to the container's parents.
   */
  public void paintImmediateUnclipped(int x, int y, int width, int height);

  /**
   * Returns true if a child is partly hidden by one of its siblings.
   */
  public boolean isChildClipped(Component child);
}
