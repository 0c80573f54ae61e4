package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.header.Header;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * The border of a header item or of the corner of a table.  It is drawn as
 * a raised button, pressed while the item is armed, unless the paint data of
 * its key is Boolean.FALSE: then only the line that divides the item from
 * the next one is drawn.
 */
public class GenericHeaderItemPainter extends AbstractBorderPainter
{
  /**
   * The border of a horizontal header item.
   */
  public GenericHeaderItemPainter()
  {
    this(true);
  }

  /**
   * The border of a header item, horizontal or vertical.
   */
  public GenericHeaderItemPainter(boolean horizontal)
  {
    this(Header.KEY_DRAW_RAISED, horizontal);
  }

  /**
   * @param drawRaisedKey the paint data key telling whether to draw raised
   */
  public GenericHeaderItemPainter(Object drawRaisedKey, boolean horizontal)
  {
    this(drawRaisedKey, horizontal, true);
  }

  /**
   * @param showPressed whether the item is drawn pressed while armed
   */
  public GenericHeaderItemPainter(Object drawRaisedKey, boolean horizontal,
                                  boolean showPressed)
  {
    _drawRaisedKey = drawRaisedKey;
    _horizontal = horizontal;
    _showPressed = showPressed;
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) |
           (_showPressed ? PaintContext.ARMED_OPTION : 0);
  }

  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return _INSETS;
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }

  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color oldColor = g.getColor();
    Color shadow = defaults.getColor(LookAndFeel.CONTROL_SHADOW);
    int right = x + width - 1;
    int bottom = y + height - 1;

    if (Boolean.FALSE.equals(context.getPaintData(_drawRaisedKey)))
    {
      g.setColor(shadow);

      if (_horizontal)
        g.drawLine(right, y, right, bottom);
      else
        g.drawLine(x, bottom, right, bottom);
    }
    else if (_showPressed &&
             ((context.getPaintState() & PaintContext.ARMED_OPTION) != 0))
    {
      g.setColor(shadow);
      g.drawRect(x, y, width - 1, height - 1);
    }
    else
    {
      g.setColor(defaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT));
      g.drawLine(x, y, right - 1, y);
      g.drawLine(x, y, x, bottom - 1);
      g.setColor(defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW));
      g.drawLine(x, bottom, right, bottom);
      g.drawLine(right, y, right, bottom);
      g.setColor(shadow);
      g.drawLine(x + 1, bottom - 1, right - 1, bottom - 1);
      g.drawLine(right - 1, y + 1, right - 1, bottom - 1);
    }

    g.setColor(oldColor);
  }

  private static final ImmInsets _INSETS = new ImmInsets(2, 2, 2, 2);

  private Object _drawRaisedKey;
  private boolean _horizontal;
  private boolean _showPressed;
}
