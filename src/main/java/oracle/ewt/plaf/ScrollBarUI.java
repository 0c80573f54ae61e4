package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement the scroll bars.
 */
public interface ScrollBarUI extends ComponentUI
{
  public Painter getIncrementPainter(LWComponent scrollbar);
  public Painter getDecrementPainter(LWComponent scrollbar);
  public Painter getThumbPainter(LWComponent scrollbar);
  public Painter getThumbDragPainter(LWComponent scrollbar);
  public Painter getTrackPainter(LWComponent scrollbar);
  public Painter getBlockTrackPainter(LWComponent scrollbar);
}
