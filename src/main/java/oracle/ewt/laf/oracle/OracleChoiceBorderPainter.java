package oracle.ewt.laf.oracle;

/**
 * The border of a choice: the narrow inset border of the text fields.
 */
class OracleChoiceBorderPainter extends OracleInsetBorderPainter
{
  public OracleChoiceBorderPainter()
  {
    super(true);
  }
}
