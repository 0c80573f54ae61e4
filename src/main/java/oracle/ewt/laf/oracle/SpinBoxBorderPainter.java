package oracle.ewt.laf.oracle;

/**
 * The border of a spin box or date editor: the narrow inset border of the
 * text fields, whose content they are.
 */
class SpinBoxBorderPainter extends OracleInsetBorderPainter
{
  public SpinBoxBorderPainter()
  {
    super(true);
  }
}
