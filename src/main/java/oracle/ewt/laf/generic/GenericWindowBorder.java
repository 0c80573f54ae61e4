/*
 * Draws a fixed beveled frame around a lightweight window, using the look-and-feel colors and
 * plain white and black. The insets reported for layout match the rings that paintBorder draws. A
 * resizable window gets a fourth ring and a 4-pixel inset; any other window, or no window at all,
 * gets 3 pixels.
 */
package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * Window border painter. Mimics a native window looks/behavior.
 * <p>
 * For internal use only.
 **/
public class GenericWindowBorder extends AbstractBorderPainter
{
  /**
   * Creates a <code>GenericWindowBorder</code>.
   **/
  public GenericWindowBorder(LWWindow window)
  {
    // No interior painter is passed, so this painter only paints the frame.
    super(null);
    _window = window;
  }

  @Override
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    // One extra pixel for the second menu-colored rectangle that paintBorder adds when the window
    // is resizable.
    if (_isResizable())
      return _sInsets;

    return _sNonResizableInsets;
  }

  @Override
  protected void paintBorder(PaintContext context,
                             Graphics      g,
                             int           locX,
                             int           locY,
                             int           width,
                             int           height)
  {
    UIDefaults defaults = context.getPaintUIDefaults();
    Color      color    = g.getColor();

    // Inclusive edge coordinates. For example, locX 0 and width 100 give rightX 99. drawRect(2, 2,
    // 95, ...) then covers columns 2 through 97, the shadow line sits at 98 and the black line at
    // 99.
    int rightX = locX + width - 1;
    int botY   = locY + height - 1;

    // Paint plain window menu border.
    g.setColor(defaults.getColor(LookAndFeel.MENU));
    g.drawLine(locX, locY, locX, botY - 1);
    g.drawLine(locX, locY, rightX - 1, locY);
    g.drawRect(locX + 2, locY + 2, width - 5, height - 5);

    // This fourth ring at offset 3 is why resizable windows report 4-pixel insets.
    if (_isResizable())
      g.drawRect(locX + 3, locY + 3, width - 7, height - 7);

    // Paint white top and left line.
    g.setColor(Color.white);
    g.drawLine(locX + 1, locY + 1, locX + 1, botY - 1);
    g.drawLine(locX + 1, locY + 1, rightX - 1, locY + 1);

    // Paint black bottom and right line
    g.setColor(Color.black);
    g.drawLine(rightX, locY, rightX, botY);
    g.drawLine(locX, botY, rightX, botY);

    // Paint "over the menu" thing.
    g.setColor(defaults.getColor(LookAndFeel.CONTROL_SHADOW));
    g.drawLine(rightX - 1, locY + 1, rightX - 1, botY - 1);
    g.drawLine(locX + 1, botY - 1, rightX - 1, botY - 1);

    // Restores the caller's color so later painting is not affected.
    g.setColor(color);
  }

  @Override
  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  //
  // private methods
  //

  private boolean _isResizable()
  {
    // With no window, the border falls back to the 3-pixel, non-resizable form.
    if (_window == null)
      return false;

    return _window.isResizable();
  }

  //
  // private members
  //

  private LWWindow _window;

  private static ImmInsets _sInsets = new ImmInsets(4, 4, 4, 4);
  private static ImmInsets _sNonResizableInsets = new ImmInsets(3, 3, 3, 3);
}
