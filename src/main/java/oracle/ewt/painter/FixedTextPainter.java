package oracle.ewt.painter;

/**
 * Paints a text of its own instead of the context's data.
 */
public class FixedTextPainter extends TextPainter
{
  public FixedTextPainter(String text)
  {
    _text = text;
  }

  protected String getStringData(PaintContext context)
  {
    return _text;
  }

  private String _text;
}
