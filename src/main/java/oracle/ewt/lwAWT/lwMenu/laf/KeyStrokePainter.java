package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;

/**
 * Paints the accelerator of a menu item (its "accelerator" paint data, a
 * KeyStroke), such as "Ctrl+F4".  Shared: it keeps no state.
 */
public class KeyStrokePainter extends TextPainter
{
  public static Painter getPainter()
  {
    return _sInstance;
  }

  protected KeyStrokePainter()
  {
    super("accelerator");
  }

  /**
   * Paints the text vertically centered, with no mnemonic underline (the
   * mnemonic belongs to the label).
   */
  protected void paintText(PaintContext context, Graphics g, String text,
                           int x, int y, int width, int height)
  {
    Font font = context.getPaintFont();
    Font oldFont = g.getFont();

    if (font != null)
      g.setFont(font);

    FontMetrics metrics = g.getFontMetrics();
    g.drawString(text, x, y + (height - metrics.getHeight()) / 2 +
                          metrics.getAscent());
    g.setFont(oldFont);
  }

  private static final KeyStrokePainter _sInstance = new KeyStrokePainter();
}
