package oracle.ewt.lwAWT.lwText;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.graphics.FontUtils;
import oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter;

/**
 * A light-weight text field: one line of text, as wide as its columns.  A
 * display filter shows the text in another form (a password field shows
 * echo characters).
 */
public class LWTextField extends LWTextComponent
{
  public LWTextField()
  {
    this("", 0);
  }

  public LWTextField(String text)
  {
    this(text, 0);
  }

  /**
   * @param columns the number of average characters the field is wide;
   *                0 for as wide as its text
   */
  public LWTextField(String text, int columns)
  {
    super(text);
    _columns = columns;
  }

  public Object getUIClassID()
  {
    return "TextFieldUI";
  }

  public int getColumns()
  {
    return _columns;
  }

  /**
   * Shows the text through the filter; null shows it as it is.
   */
  public void setDisplayStringFilter(CharEchoFilter filter)
  {
    if (filter != _filter)
    {
      _filter = filter;
      invalidateCanvas();
    }
  }

  public CharEchoFilter getDisplayStringFilter()
  {
    return _filter;
  }

  public Dimension getPreferredSize()
  {
    FontMetrics metrics = getTextMetrics();

    if (metrics == null)
      return convertInnerToOuterSize(0, 0);

    int width = (_columns > 0) ? _columns * FontUtils.getAverageWidth(getFont())
                               : getTextSize().width + 1;

    return convertInnerToOuterSize(width, metrics.getHeight());
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  protected String getDisplayString()
  {
    String text = getText();

    return (_filter != null) ? _filter.getDisplayString(text) : text;
  }

  /**
   * The line is centered down the field.
   */
  protected void paintCanvasInterior(Graphics g)
  {
    FontMetrics metrics = getTextMetrics();

    if (metrics != null)
      g.translate(0, Math.max(0, (getCanvasHeight() - metrics.getHeight()) / 2));

    super.paintCanvasInterior(g);
  }

  private int _columns;
  private CharEchoFilter _filter;
}
