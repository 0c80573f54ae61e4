package oracle.ewt.painter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.util.Hashtable;
import java.util.Locale;

import oracle.ewt.ColorScheme;
import oracle.ewt.HashTableDefaults;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.laf.oracle.GridImageSetPainter;
import oracle.ewt.laf.oracle.OracleUIUtils;

import org.junit.Test;

/**
 * The painting rules the graphics job rests on: text cut to its area, and
 * the image of an image set chosen by the paint state.
 */
public class PaintersTest
{
  @Test
  public void textIsTruncatedToTheArea()
  {
    Ctx ctx = new Ctx();
    ctx.data.put(PaintContext.LABEL_KEY, "Hello world");
    FontMetrics fm = ctx.getFontMetrics(_FONT);
    int width = fm.stringWidth("Hello w...");

    Painter painter = OracleUIUtils.getTruncatingTextPainter();

    // cut to "Hello w..." where the whole text does not fit
    assertArrayEquals(_text("Hello w...", width),
                      _paint(painter, ctx, width));
    // left whole where it fits
    int full = fm.stringWidth("Hello world");
    assertArrayEquals(_text("Hello world", full),
                      _paint(painter, ctx, full));
  }

  @Test
  public void imageSetPainterPaintsTheImageOfTheState()
  {
    // a strip for the states 1 and 8: none, 1, 8, 1 and 8
    Color[] colors = { Color.red, Color.green, Color.blue, Color.yellow };
    BufferedImage strip = new BufferedImage(4, 1, BufferedImage.TYPE_INT_RGB);
    for (int i = 0; i < 4; i++)
      strip.setRGB(i, 0, colors[i].getRGB());

    Ctx ctx = new Ctx();
    ctx.defaults.put("check", new ImageStrip(strip, 9));
    Painter painter = new GridImageSetPainter("check");

    // focused (not in the strip) and checked: the image of state 8
    ctx.state = 0x20;
    ctx.data.put(_NULL_KEY, Boolean.TRUE);
    assertEquals(Color.blue.getRGB(), _paint(painter, ctx, 1)[0]);

    // disabled and mouse over, unchecked: the image of state 1
    ctx.state = 0x11;
    ctx.data.put(_NULL_KEY, Boolean.FALSE);
    assertEquals(Color.green.getRGB(), _paint(painter, ctx, 1)[0]);

    // set in the component state, but the data clears it
    ctx.state = 0x08;
    assertEquals(Color.red.getRGB(), _paint(painter, ctx, 1)[0]);
  }

  // the pixels of the painter painted in width by 20
  private static int[] _paint(Painter painter, PaintContext ctx, int width)
  {
    BufferedImage image = _image(width);
    Graphics g = image.getGraphics();
    g.setColor(Color.black);
    painter.paint(ctx, g, 0, 0, width, 20);
    g.dispose();
    return image.getRGB(0, 0, width, 20, null, 0, width);
  }

  // the pixels of text drawn as TextPainter places it
  private static int[] _text(String text, int width)
  {
    BufferedImage image = _image(width);
    Graphics g = image.getGraphics();
    g.setColor(Color.black);
    g.setFont(_FONT);
    FontMetrics fm = g.getFontMetrics();
    g.drawString(text, 0, (20 - fm.getHeight()) / 2 + fm.getAscent());
    g.dispose();
    return image.getRGB(0, 0, width, 20, null, 0, width);
  }

  private static BufferedImage _image(int width)
  {
    BufferedImage image = new BufferedImage(width, 20,
                                            BufferedImage.TYPE_INT_RGB);
    Graphics g = image.getGraphics();
    g.setColor(Color.white);
    g.fillRect(0, 0, width, 20);
    g.dispose();
    return image;
  }

  private static final Font _FONT = new Font("Dialog", Font.PLAIN, 12);
  private static final Object _NULL_KEY = "null key";

  // the context of a component with a font, a state, data and defaults
  private static class Ctx implements PaintContext
  {
    int state;
    Hashtable data = new Hashtable();
    UIDefaults defaults = new HashTableDefaults(4);

    public ColorScheme getColorScheme() { return null; }
    public FontMetrics getFontMetrics(Font f)
    {
      return _image(1).getGraphics().getFontMetrics(f);
    }
    public ImageObserver getImageObserver() { return null; }
    public float getInteriorAlignmentX() { return 0; }
    public float getInteriorAlignmentY() { return 0; }
    public Color getPaintBackground() { return Color.white; }
    public Object getPaintData(Object key)
    {
      return data.get((key == null) ? _NULL_KEY : key);
    }
    public Font getPaintFont() { return _FONT; }
    public Color getPaintForeground() { return Color.black; }
    public Locale getPaintLocale() { return Locale.US; }
    public int getPaintState() { return state; }
    public UIDefaults getPaintUIDefaults() { return defaults; }
    public int getReadingDirection() { return 1; }
    public Color getSurroundingColor() { return Color.white; }
  }
}
