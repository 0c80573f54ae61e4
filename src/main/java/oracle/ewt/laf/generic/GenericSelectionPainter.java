package oracle.ewt.laf.generic;

import oracle.ewt.laf.oracle.OracleSelectionPainter;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.Painter;

/**
 * Fills the area of a selected item, a plain rectangle, in the current
 * color, then paints the item's content over it.
 */
public class GenericSelectionPainter extends OracleSelectionPainter
{
  public GenericSelectionPainter(Painter wrappedPainter)
  {
    super(wrappedPainter, FilledRectPainter.getPainter());
  }
}
