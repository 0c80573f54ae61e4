package oracle.ewt.laf.oracle;

/**
 * The border of lists and scroll boxes: the wide inset border.
 */
class ScrollBoxBorderPainter extends OracleInsetBorderPainter
{
  public ScrollBoxBorderPainter()
  {
    super(false);
  }
}
