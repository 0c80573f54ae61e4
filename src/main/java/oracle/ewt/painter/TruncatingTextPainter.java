package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A TextPainter that shortens a text too wide for its area, replacing the
 * cut part with an ellipsis: "Long te..." (or "...ng text" when the start
 * is cut).
 */
public class TruncatingTextPainter extends TextPainter
{
  public TruncatingTextPainter()
  {
    this(PaintContext.LABEL_KEY, false);
  }

  /**
   * @param truncateStart true to cut the start of the text instead of its
   *                      end
   */
  public TruncatingTextPainter(Object dataKey, boolean truncateStart)
  {
    super(dataKey);
    _truncateStart = truncateStart;
  }

  /**
   * The text may shrink to the ellipsis.
   */
  public Dimension getMinimumSize(PaintContext context)
  {
    Dimension size = getPreferredSize(context);

    if (size.width > 0)
    {
      FontMetrics metrics = context.getFontMetrics(context.getPaintFont());

      size.width = Math.min(size.width, metrics.stringWidth(_ELLIPSIS));
    }

    return size;
  }

  protected void paintText(PaintContext context, Graphics g, String text,
                           int x, int y, int width, int height)
  {
    FontMetrics metrics = context.getFontMetrics(context.getPaintFont());

    super.paintText(context, g, truncate(metrics, text, width),
                    x, y, width, height);
  }

  /**
   * Returns <code>text</code>, or as much of it as fits in
   * <code>width</code> together with an ellipsis.
   */
  protected String truncate(FontMetrics metrics, String text, int width)
  {
    if (metrics.stringWidth(text) <= width)
      return text;

    int room = width - metrics.stringWidth(_ELLIPSIS);
    int length = text.length();
    int kept = 0;

    if (_truncateStart)
    {
      while ((kept < length) &&
             (metrics.stringWidth(text.substring(length - kept - 1)) <= room))
        kept++;

      return (room < 0) ? "" : _ELLIPSIS + text.substring(length - kept);
    }

    while ((kept < length) &&
           (metrics.stringWidth(text.substring(0, kept + 1)) <= room))
      kept++;

    return (room < 0) ? "" : text.substring(0, kept) + _ELLIPSIS;
  }

  private static final String _ELLIPSIS = "...";

  private boolean _truncateStart;
}
