/*
 * Shows a tool tip value in a word-wrapping multi-line label, through one shared instance that is
 * created on the first getToolTip call.
 */
package oracle.ewt.popup;

import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

public class MLLabelToolTip
  extends     AbstractToolTip
{
  public MLLabelToolTip()
  {
    // The wrapper is set before the label is added as content, so text longer than the width
    // breaks at word boundaries across lines.
    _mlLabel.setTextWrapper(WordWrapper.getTextWrapper());
    setContent(_mlLabel);
  }

  public static ToolTip getToolTip()
  {
    if (_sToolTip == null)
    {
      _sToolTip = new MLLabelToolTip();
    }
      
    return _sToolTip;
  }

  public void setToolTipValue(
    Object value
    )
  {
    _mlLabel.setText(value.toString());
  }

  private MultiLineLabel _mlLabel = new MultiLineLabel();
  private static ToolTip _sToolTip;
}
