/*
 * Shows a tool tip value as single-line label text, through one shared instance that is created on
 * first request.
 */
package oracle.ewt.popup;

import oracle.ewt.lwAWT.LWLabel;

public class LabelToolTip
  extends     AbstractToolTip
{
  public static ToolTip getToolTip()
  {
    if (_sToolTip == null)
    {
      _sToolTip = new LabelToolTip();
    }
      
    return _sToolTip;
  }

  public void setToolTipValue(
    Object value
    )
  {
    // The text comes from the value's toString, so a null value throws NullPointerException here.
    _label.setText(value.toString());
  }

  protected LabelToolTip()
  {
    setContent(_label);
  }

  private LWLabel _label = new LWLabel();
  private static ToolTip _sToolTip;
}
