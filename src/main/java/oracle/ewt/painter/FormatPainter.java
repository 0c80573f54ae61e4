package oracle.ewt.painter;

import java.text.Format;

/**
 * Paints the paint data of the context formatted by a
 * <code>java.text.Format</code>.
 */
public class FormatPainter extends TextPainter
{
  public FormatPainter(Format format)
  {
    _format = format;
  }

  /**
   * Returns the format the data is painted with.
   */
  public Format getFormat()
  {
    return _format;
  }

  protected String getStringData(PaintContext context)
  {
    Object data = context.getPaintData(PaintContext.LABEL_KEY);

    return (data != null) ? _format.format(data) : null;
  }

  private Format _format;
}
