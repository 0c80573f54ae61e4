package oracle.ewt.laf.oracle;

import oracle.ewt.painter.Painter;

/**
 * The selection of a menu bar title: rounded at the top only, as the menu
 * drops down from its bottom edge.
 */
class OracleMenuSelPainter extends OracleSelectionPainter
{
  public OracleMenuSelPainter(Painter wrappedPainter)
  {
    super(wrappedPainter, _TOP_ROUNDED_FILL);
  }

  private static final Painter _TOP_ROUNDED_FILL =
    new OracleRoundedPainter(true, true, false, false);
}
