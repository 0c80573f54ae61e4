package oracle.ewt.graphics;

import java.awt.Color;
import java.awt.Graphics;

/**
 * Static drawing routines for frames, separators and outlines.  The frames
 * and the outset separator derive their highlight and shadow from the
 * current colour of the Graphics; the other routines draw with it.  Each
 * routine leaves the Graphics' colour as it found it.
 */
public class GraphicUtils
{
  /**
   * Draws a dotted outline, every other pixel, of the rectangle from
   * (x, y) to (x + width, y + height) inclusive, as drawRect would.  No
   * pixel is drawn twice, so the outline may be drawn and erased in XOR
   * mode.
   */
  public static void drawFocusRect(
    Graphics g,
    int x,
    int y,
    int width,
    int height)
  {
    int right  = x + width;
    int bottom = y + height;

    for (int px = x; px <= right; px += 2)
      g.drawLine(px, y, px, y);

    if (height > 0)
    {
      for (int px = x + (height & 1); px <= right; px += 2)
        g.drawLine(px, bottom, px, bottom);
    }

    for (int py = y + 2; py < bottom; py += 2)
      g.drawLine(x, py, x, py);

    if (width > 0)
    {
      for (int py = y + 2 - (width & 1); py < bottom; py += 2)
        g.drawLine(right, py, right, py);
    }
  }

  /**
   * Draws, in the current colour, an outline of the thickness inside the
   * rectangle.  No pixel is drawn twice, so the outline may be drawn and
   * erased in XOR mode.
   */
  public static void drawRect(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    int sideHeight = height - (2 * thickness);

    g.fillRect(x, y, width, thickness);
    g.fillRect(x, y + height - thickness, width, thickness);
    g.fillRect(x, y + thickness, thickness, sideHeight);
    g.fillRect(x + width - thickness, y + thickness, thickness, sideHeight);
  }

  /**
   * Draws a frame that stands out of the surface: light on the top and
   * left edges, dark on the bottom and right edges.
   */
  public static void drawRaisedFrame(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    _drawFrame(g, x, y, width, height, thickness, thickness,
               _LIGHT, _DARK, _LIGHT, _DARK);
  }

  /**
   * Draws a frame sunk into the surface: dark on the top and left edges,
   * light on the bottom and right edges.
   */
  public static void drawLoweredFrame(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    _drawFrame(g, x, y, width, height, thickness, thickness,
               _DARK, _LIGHT, _DARK, _LIGHT);
  }

  /**
   * Draws a frame cut into the surface, a groove: its outer half is lit
   * like a lowered frame, its inner half like a raised one.
   */
  public static void drawInsetFrame(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    _drawFrame(g, x, y, width, height, thickness, _outerRings(thickness),
               _DARK, _LIGHT, _LIGHT, _DARK);
  }

  /**
   * Draws a ridge: its outer half is lit like a raised frame, its inner
   * half like a lowered one.
   */
  public static void drawOutsetFrame(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    _drawFrame(g, x, y, width, height, thickness, _outerRings(thickness),
               _LIGHT, _DARK, _DARK, _LIGHT);
  }

  /**
   * Draws the frame of a button at rest: its outer ring light on the top
   * and left edges and darkest on the bottom and right edges, its inner
   * rings in the base colour on the top and left and dark on the bottom
   * and right.
   */
  public static void drawButtonFrame(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    _drawFrame(g, x, y, width, height, thickness, 1,
               _LIGHT, _DARKEST, _BASE, _DARK);
  }

  /**
   * Draws the frame of a pressed button: its outer ring darkest all round,
   * its inner rings dark all round.
   */
  public static void drawArmedButtonFrame(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    _drawFrame(g, x, y, width, height, thickness, 1,
               _DARKEST, _DARKEST, _DARK, _DARK);
  }

  /**
   * Draws a line of the thickness in the current colour, centred across
   * the rectangle: horizontal if the rectangle is at least as wide as high,
   * else vertical.
   */
  public static void drawPlainSeparator(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    if (width >= height)
      g.fillRect(x, y + (height - thickness) / 2, width, thickness);
    else
      g.fillRect(x + (width - thickness) / 2, y, thickness, height);
  }

  /**
   * Draws a separator of the thickness centred across the rectangle, as
   * drawPlainSeparator does, standing out of the surface: its first half,
   * on the top or left, in the light shade, the rest in the dark shade.
   */
  public static void drawOutsetSeparator(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    int thickness)
  {
    Color base = g.getColor();
    int light = thickness / 2;

    if (width >= height)
    {
      int top = y + (height - thickness) / 2;
      g.setColor(base.brighter());
      g.fillRect(x, top, width, light);
      g.setColor(ColorUtils.darkerShadeColor(base));
      g.fillRect(x, top + light, width, thickness - light);
    }
    else
    {
      int left = x + (width - thickness) / 2;
      g.setColor(base.brighter());
      g.fillRect(left, y, light, height);
      g.setColor(ColorUtils.darkerShadeColor(base));
      g.fillRect(left + light, y, thickness - light, height);
    }

    g.setColor(base);
  }

  // Draws thickness rings inward from the rectangle's edges, the first
  // outerRings of them in the outer shades, the others in the inner ones.
  // The shades are derived from the current colour, which is restored.
  private static void _drawFrame(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    int thickness,
    int outerRings,
    int outerTopLeft,
    int outerBottomRight,
    int innerTopLeft,
    int innerBottomRight)
  {
    Color base = g.getColor();
    Color dark = ColorUtils.darkerShadeColor(base);
    Color[] shades = { ColorUtils.darkerShadeColor(dark), dark, base,
                       base.brighter() };

    for (int i = 0; i < thickness; i++)
    {
      boolean outer = (i < outerRings);

      _drawRing(g, x + i, y + i, width - 2 * i, height - 2 * i,
                shades[outer ? outerTopLeft : innerTopLeft],
                shades[outer ? outerBottomRight : innerBottomRight]);
    }
    g.setColor(base);
  }

  // Draws a one pixel wide ring along the edges of the rectangle: the top
  // and left edges in one colour, the bottom and right edges, with the
  // top-right and bottom-left corners, in the other.
  private static void _drawRing(
    Graphics g,
    int x,
    int y,
    int width,
    int height,
    Color topLeft,
    Color bottomRight)
  {
    g.setColor(topLeft);
    g.fillRect(x, y, width - 1, 1);
    g.fillRect(x, y + 1, 1, height - 2);
    g.setColor(bottomRight);
    g.fillRect(x, y + height - 1, width, 1);
    g.fillRect(x + width - 1, y, 1, height - 1);
  }

  // The rings of the outer half of an inset or outset frame: half the
  // thickness, at least one.
  private static int _outerRings(int thickness)
  {
    return Math.max(1, thickness / 2);
  }

  private GraphicUtils()
  {
  }

  // The shades of the frames, indexes into the array made by _drawFrame.
  private static final int _DARKEST = 0;
  private static final int _DARK    = 1;
  private static final int _BASE    = 2;
  private static final int _LIGHT   = 3;
}
