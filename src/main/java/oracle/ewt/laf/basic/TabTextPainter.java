package oracle.ewt.laf.basic;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.TextPainter;

/**
 * Paints the label of a tab, in bold when the tab is selected.  Its size is
 * that of the bold label, so that selecting a tab does not change the
 * geometry of the tab bar.
 */
public class TabTextPainter extends TextPainter
{
  public TabTextPainter()
  {
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return super.getPreferredSize(new BoldContext(context));
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | SelColorChange.SELECTED_OPTION;
  }

  protected void paintText(PaintContext context, Graphics g, String text,
                           int x, int y, int width, int height)
  {
    if ((context.getPaintState() & SelColorChange.SELECTED_OPTION) != 0)
      context = new BoldContext(context);

    super.paintText(context, g, text, x, y, width, height);
  }

  /**
   * The context of a tab, with its font made bold.
   */
  private static class BoldContext extends PaintContextProxy
  {
    public BoldContext(PaintContext context)
    {
      _context = context;
    }

    public Font getPaintFont()
    {
      Font font = super.getPaintFont();

      if ((font == null) || font.isBold())
        return font;

      return new Font(font.getName(), font.getStyle() | Font.BOLD,
                      font.getSize());
    }

    protected PaintContext getPaintContext()
    {
      return _context;
    }

    private PaintContext _context;
  }
}
