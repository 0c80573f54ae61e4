package oracle.ewt.laf.oracle;

/**
 * The border of the sheet of a tab panel in the Oracle look and feel: the
 * sheet border of the Generic look and feel, in the Oracle colors.
 */
class TabbedPaneBorderPainter
  extends oracle.ewt.laf.generic.TabbedPaneBorderPainter
{
  /**
   * @param orientation 0 for tabs on top, 1 for tabs at the bottom
   */
  public TabbedPaneBorderPainter(int orientation)
  {
    super(orientation);
  }
}
