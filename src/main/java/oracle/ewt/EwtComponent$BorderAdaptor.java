/*
 * Holds the current Border of one EwtComponent, asks it for insets and to paint itself, and takes
 * colours and fonts from the component's paint context. setBorder detaches the old border with
 * unmanageNotify before attaching the new one with manageNotify, then relays out and repaints the
 * component. Borders call back borderRepaintNotify when only a repaint is needed and
 * borderResizeNotify when their size changes.
 */
package oracle.ewt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.border.Border;
import oracle.ewt.border.BorderManager;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

// Paints the border of an EwtComponent and manages the border on its behalf.

class BorderAdaptor extends AbstractBorderPainter implements BorderManager
{
  public BorderAdaptor(EwtComponent component)
  {
    _component = component;
  }

  public void borderRepaintNotify()
  {
    _component.repaint();
  }

  public void borderResizeNotify()
  {
    _component.invalidate();
    _component.repaint();
  }

  public Border getBorder()
  {
    return _border;
  }

  public Color getBorderBackground()
  {
    return _component.getPaintContext().getPaintBackground();
  }
  
  public Color getBorderForeground()
  {
    return _component.getPaintContext().getPaintForeground();
  }

  public Font getFont()
  {
    return _component.getPaintContext().getPaintFont();
  }

  public FontMetrics getFontMetrics(Font font)
  {
    return _component.getPaintContext().getFontMetrics(font);
  }

  /**
   * A border must be set first; with none, getBorder returns null and this throws
   * NullPointerException, as paintBorder does.
   */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    return new ImmInsets(getBorder().getInsets());
  }

  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  protected void paintBorder(PaintContext context, Graphics g,
                             int x, int y, int width, int height)
  {
    getBorder().paint(g, x, y, width, height, this);
  }

  public void setBorder(Border border)
  {
    // Setting the same border again does nothing, so it is never told manageNotify twice.
    if (_border != border)
    {
      if (_border != null)
        _border.unmanageNotify();

      _border = border;

      if (border != null)
        border.manageNotify(this);

      _component.invalidate();
      _component.repaint();
    }
  }

  private final EwtComponent _component;
  private transient Border _border;
}
