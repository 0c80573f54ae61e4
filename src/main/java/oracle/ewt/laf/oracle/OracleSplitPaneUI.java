package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.SplitPaneUI;
import oracle.ewt.splitter.Splitter;

/**
 * The UI of splitters in the Oracle look and feel: a divider with grippies along it.
 */
public class OracleSplitPaneUI extends OracleComponentUI implements SplitPaneUI
{
  public OracleSplitPaneUI(LWComponent component)
  {
    super(component);
  }

  public Painter getSplitterPainter(LWComponent splitter)
  {
    // A horizontal splitter stacks its components, so its divider lies horizontally
    return ((Splitter)splitter).isHorizontal() ? _sHorizontal : _sVertical;
  }

  private static final Painter _sHorizontal = new OracleSplitPanePainter(true);
  private static final Painter _sVertical = new OracleSplitPanePainter(false);
}
