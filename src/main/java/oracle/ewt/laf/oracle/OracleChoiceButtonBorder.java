package oracle.ewt.laf.oracle;

/**
 * The border of the drop down button of a choice: that of the button of a
 * combo box.
 */
class OracleChoiceButtonBorder extends ComboBoxButtonBorder
{
  public OracleChoiceButtonBorder()
  {
  }
}
