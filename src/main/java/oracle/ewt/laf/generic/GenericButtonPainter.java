/*
 * Draws a button's bevelled border around a child painter, choosing insets, fill insets and colors
 * from bits of the context's paint state. When bit 2 is set, a flat frame is drawn in the shadow
 * color; otherwise a two-pixel bevel is drawn, with the light and dark inner colors swapped when
 * _isRaisedLook is true. When bit 0x40 is set and bit 4 is clear, a dark outer frame is drawn
 * first and the fill inset grows by one. getRepaintFlags adds these bits to the parent's flags so
 * that changes in them trigger a repaint.
 */
package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * The painter which handles the border pressed/rollover state
 * of a button
 */
public class GenericButtonPainter extends AbstractBorderPainter
{
  public GenericButtonPainter()
  {
    super();
  }

  public GenericButtonPainter(Painter child)
  {
    this(child, false);
  }

  public GenericButtonPainter(Painter child, boolean showAsPressed)
  {
    super(child);

    // The showAsPressed argument is what turns on the swapped colors and the armed insets below.
    _isRaisedLook = showAsPressed;
  }

  /**
   * Return the insets for this border
   */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    // Armed insets are used only when the flag is set and state bit 2 is on; both operands of the
    // single & are evaluated, with the same result as &&.
    if (_isRaisedLook &
        ((context.getPaintState() & 2) != 0))
    {
      return _ARMED_INSETS;
    }

    return _INSETS;
  }

  /**
   * Return the fill insets for this border
   */
  protected ImmInsets getOwnFillInsets(PaintContext context)
  {
    int paintState = context.getPaintState();
    // The index counts up from 0: bit 2 clear adds one, and bit 0x40 set with bit 4 clear adds
    // one. For example, with bit 2 clear and 0x40 set, the index is 2 and the fill insets are
    // (3,3,3,3); with bit 2 set and 0x40 clear, it is 0.
    int inset = 0;

    if ((paintState & 2) == 0)
    {
      inset++;
    }

    if (((paintState & 0x40) != 0) &&
        ((paintState & 4) == 0))
    {
      inset++;
    }

    return _FILL_INSETS[inset];
  }

  /**
   * Paint the border of the button.
   */
  protected void paintBorder(PaintContext context, Graphics g,
                             int left, int top, int width, int height)
  {
    int paintState = context.getPaintState();
    UIDefaults uiDefaults = context.getPaintUIDefaults();
    Color oldColor = g.getColor();

    // drawRect and drawLine cover one pixel more than width and height, so shrinking by one keeps
    // the right and bottom edges inside the area.
    width--;
    height--;

    // Paint the outer frame
    if (((paintState & 0x40) != 0) &&
        ((paintState & 4) == 0))
    {

      g.setColor(uiDefaults.getColor(LookAndFeel.CONTROL_DK_SHADOW));
      g.drawRect(left, top, width, height);

      // After the outer frame, the remaining area loses one pixel on every side.
      left++;
      top++;
      width = width - 2;
      height = height - 2;
    }

    // Draw the "shadow" side of the button, and
    // set the "light" side colors.
    Color shadow = uiDefaults.getColor(LookAndFeel.CONTROL_SHADOW);
    Color lightColor;

    if ((paintState & 2) != 0)
    {
      // Bit 2 set: a single rectangle in the shadow color replaces the bevel.
      lightColor = shadow;
      g.setColor(lightColor);
      g.drawRect(left, top, width, height);
    }
    else
    {
      int right = left + width;
      int bottom = top + height;

      lightColor = uiDefaults.getColor(LookAndFeel.CONTROL_LT_HIGHLIGHT);
      Color darkColor = uiDefaults.getColor(LookAndFeel.CONTROL_HIGHLIGHT);

      if (_isRaisedLook)
      {
        // The swap makes the outer light edge use the highlight color and the inner edge use the
        // lighter one.
        Color temp = darkColor;
        darkColor = lightColor;
        lightColor = temp;
      }

      // Draw the shadows
      g.setColor(uiDefaults.getColor(LookAndFeel.CONTROL_DK_SHADOW));
      // The dark shadow goes on the bottom and right edges of the outer ring.
      g.drawLine(left, bottom, right, bottom);
      g.drawLine(  right, top, right, bottom);

      // Stepping the far edges in keeps the light lines from overwriting the dark corner pixels
      // already drawn.
      bottom--; right--;
      g.setColor(lightColor);
      g.drawLine(left, top, left, bottom);
      g.drawLine(left, top, right, top);

      // The inner ring repeats the pattern one pixel in, using shadow and darkColor.
      left++; top++;
      g.setColor(shadow);
      g.drawLine(left, bottom, right, bottom);
      g.drawLine(  right, top, right, bottom);

      bottom--; right--;
      g.setColor(darkColor);
      g.drawLine(left, top, left, bottom);
      g.drawLine(left, top, right, top);
    }

    // Restores the caller's color so the child and any later painting are not affected.
    g.setColor(oldColor);
  }

  /**
   * The border is opaque.
   */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) |
      1 | 4 |
      2 | 0x40 | 0x400 |
      0x80;
  }

  private static final ImmInsets _INSETS = new ImmInsets(4,4,4,4);

  private static final ImmInsets _ARMED_INSETS = new ImmInsets(5,5,3,3);

  /**
   * Indexed by the 0 to 2 count computed in getOwnFillInsets.
   */
  private static final ImmInsets[] _FILL_INSETS = new ImmInsets[] { new ImmInsets(1,1,1,1),
                                                                    new ImmInsets(2,2,2,2),
                                                                    new ImmInsets(3,3,3,3)};

  private boolean _isRaisedLook;
}
