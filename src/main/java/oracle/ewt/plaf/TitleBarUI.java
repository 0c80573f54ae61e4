/*
 * Supplies a TitleBar's caption fill, the border painter of its buttons, the close button spacing,
 * and the painters of its close, maximize, minimize and restore icons.
 */
package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement TitleBar.
 */
public interface TitleBarUI extends ComponentUI
{
  public Painter getCaptionFill(LWComponent titleBar);
  public BorderPainter getButtonBorderPainter(LWComponent titleBar);
  public int getCloseButtonSpacing(LWComponent titleBar);
  public Painter getCloseIcon(LWComponent titleBar);
  public Painter getMaximizeIcon(LWComponent titleBar);
  public Painter getMinimizeIcon(LWComponent titleBar);
  public Painter getRestoreIcon(LWComponent titleBar);
}
