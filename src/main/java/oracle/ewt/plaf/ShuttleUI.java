/*
 * Supplies a Shuttle's button painters and images, each chosen by button ID, the gap between its
 * components, and the layouts of its buttons when arranged horizontally or vertically.
 */
package oracle.ewt.plaf;

import java.awt.Image;
import java.awt.LayoutManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement Shuttle.
 */
public interface ShuttleUI extends ComponentUI
{
  public Painter getButtonPainter(LWComponent shuttle, int buttonID);
  public Image createButtonImage(LWComponent shuttle, int buttonID);
  public int getComponentGap(LWComponent shuttle);
  public LayoutManager getHorizontalButtonLayout(LWComponent shuttle);
  public LayoutManager getVerticalButtonLayout(LWComponent shuttle);
}
