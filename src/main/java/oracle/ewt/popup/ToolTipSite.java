package oracle.ewt.popup;

import java.awt.Rectangle;

/**
 * Where and what a tool tip shows: the value, the area of the component it describes (in the
 * component's coordinates), the alignments to try for placing the tip relative to that area, in
 * order (see PopupUtils), and the tool tip that shows the value (null for the default one).
 */
public class ToolTipSite
{
  public ToolTipSite(
    Object    value,
    Rectangle bounds,
    int[]     alignments,
    ToolTip   toolTip
    )
  {
    _value = value;
    _bounds = bounds;
    _alignments = alignments;
    _toolTip = toolTip;
  }

  public Object getValue()
  {
    return _value;
  }

  public Rectangle getBounds()
  {
    return _bounds;
  }

  public int[] getAlignments()
  {
    return _alignments;
  }

  public ToolTip getToolTip()
  {
    return _toolTip;
  }

  private Object    _value;
  private Rectangle _bounds;
  private int[]     _alignments;
  private ToolTip   _toolTip;
}
