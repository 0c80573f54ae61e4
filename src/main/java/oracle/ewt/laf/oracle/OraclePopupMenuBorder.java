/*
 * Paints a rounded, beveled border in two shared variants: a popup border with an extra white
 * inner highlight and three-pixel insets, and a raised border with two-pixel insets. The
 * constructor is private, so the two static getters are the only way to get instances, and both
 * instances are shared. paintBorder draws a normal-intensity outline, then the optional highlight,
 * then a black shadow on the bottom and right, then dark-intensity corner pixels. It finally
 * restores the Graphics color it found.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

public class OraclePopupMenuBorder extends AbstractBorderPainter
{
  private OraclePopupMenuBorder(boolean isPopUpBorder)
  {
    _isPopUpBorder = isPopUpBorder;
  }
    public static OraclePopupMenuBorder getPopUpBorderPainter()
  {
    return _POPUP_MENU_BORDER;
  }
   public static OraclePopupMenuBorder getRaisedBorderPainter()
  {
    return _RAISED_BORDER;
  }

  /**
   * Fill insets sit inside the border: the popup fill leaves two pixels on every side, while the
   * raised fill leaves one on the top and left and two on the bottom and right, where its shadow
   * lies.
   */
  public ImmInsets getOwnFillInsets(PaintContext paintContext)
  {
    if (_isPopUpBorder)
    {
      return _POPUP_FILL_INSETS;
    }
     return _RAISED_FILL_INSETS;
  }

  protected ImmInsets getOwnInsets(PaintContext paintContext)
  {
    if (_isPopUpBorder)
    {
      return _POPUP_INSETS;
    }
     return _RAISED_INSETS;
  }


  protected void paintBorder(PaintContext paintContext,
                             Graphics     g,
                             int          x,
                             int          y,
                             int          width,
                             int          height)
  {

    UIDefaults uiDefaults = paintContext   .getPaintUIDefaults();

    // Saved here and restored at the end, so callers see their Graphics color unchanged.
    Color cachedColor = g.getColor();
    // maxx and maxy are the last drawn pixel, not one past it; for x = 0 and width = 20, maxx is
    // 19.
    int maxy = y + height - 1;
    int    maxx = x + width - 1;

    // first draw hi light first...
    g.setColor(uiDefaults.getColor(LookAndFeel.NORMAL_INTENSITY));

    // top
    g.drawLine(x+3, y, maxx-4, y);
    // Corners are cut as short one- and two-pixel steps rather than arcs, which leaves the
    // outermost corner pixels unpainted.
    g.drawLine(x+1, y+1, x+2, y+1);
    g.drawLine(x+1, y+2, x+1, y+2);

    g.drawLine(maxx-3, y+1, maxx-2, y+1);
    g.drawLine(maxx-2, y+2, maxx-2, y+2);

    // bottom
    g.drawLine(x+1, maxy-3, x+1, maxy-2);
    g.drawLine(x+2, maxy-2, x+2, maxy-2);

    g.drawLine(maxx-2, maxy-3, maxx-2, maxy-2);
    g.drawLine(maxx-3, maxy-2, maxx-3, maxy-2);

    // sides
    g.drawLine(x, y+3, x, maxy-4);
    g.drawLine(maxx-1, y+3, maxx-1, maxy-3);

    // bottom
    g.drawLine(x+3, maxy-1, maxx-4, maxy-1);

  if (_isPopUpBorder)
  {
    g.setColor(Color.white);
    // top
    g.drawLine(x+3, y+1, maxx-4, y+1);
    g.drawLine(x+2, y+2, x+2, y+2);


    // sides
    g.drawLine(x+1, y+3, x+1, maxy-4);
    g.drawLine(x+2, maxy-3, x+2, maxy-3);

    g.drawLine(maxx-3, y+2, maxx-3, y+2);
    g.drawLine(maxx-2, y+3, maxx-2, y+3);
 }
    // The black shadow runs along the bottom and right edges only, for both variants.
    g.setColor(Color.black);
    // bottom
    g.drawLine(x+5, maxy, maxx-4, maxy);
    g.drawLine(maxx-3, maxy-1, maxx-2, maxy-1);

    // sides black
    g.drawLine(maxx-1, maxy-3, maxx-1, maxy-2);
    g.drawLine(maxx, y+5, maxx, maxy-4);

    g.setColor(uiDefaults.getColor(LookAndFeel.DARK_INTENSITY));

    // corners.
    // bottom left 
    g.drawLine(x+2, maxy-1, x+2, maxy-1);
    g.drawLine(x+4, maxy, x+4, maxy);

    // bottom right               
    g.drawLine(maxx-3, maxy, maxx-3, maxy);
    g.drawLine(maxx-1, maxy-1, maxx-1, maxy-1);
    g.drawLine(maxx, maxy-3, maxx, maxy-3);

    // top right
    g.drawLine(maxx, y+4, maxx, y+4);
    g.drawLine(maxx-1, y+2, maxx-1, y+2);

    g.setColor(cachedColor);
  }

  /**
   * Reported as transparent because the cut-off corner pixels are never painted.
   */
  protected boolean isBorderTransparent(PaintContext paintContext)
    { return true; }

  private static final OraclePopupMenuBorder _POPUP_MENU_BORDER = new OraclePopupMenuBorder(true);
  private static final OraclePopupMenuBorder _RAISED_BORDER = new OraclePopupMenuBorder(false);

  private static final ImmInsets _POPUP_INSETS = new ImmInsets(3, 3, 3, 3);
  private static final ImmInsets _RAISED_INSETS = new ImmInsets(2, 2, 2, 2);

  private static final ImmInsets _POPUP_FILL_INSETS = new ImmInsets(2, 2, 2, 2);
  private static final ImmInsets _RAISED_FILL_INSETS = new ImmInsets(1, 1, 2, 2);

  private boolean _isPopUpBorder;
}
