package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement Splitter.
 */
public interface SplitPaneUI extends ComponentUI
{
  public Painter getSplitterPainter(LWComponent splitter);
}
