/*
 * Passes every drawing and state call straight to the wrapped Graphics, so colour, font, clip and
 * translation live there and not in the proxy. Beside that it holds a table of named rectangles
 * for painters to read. The public constructor starts an empty table; create() copies the wrapped
 * Graphics but hands on the same table. A value put through any proxy of that family is therefore
 * seen by all of them, while a change of clip or colour in one copy stays in that copy.
 */
package oracle.ewt.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.ImageObserver;
import java.text.AttributedCharacterIterator;
import java.util.Hashtable;

/**
 * A Graphics that draws through another one and carries named values for
 * the painters that draw on it, such as the area being printed.  The
 * Graphics made by create() draw through a copy of the other Graphics and
 * share the values.
 */
public class GraphicsProxy extends Graphics
{
  public GraphicsProxy(Graphics graphics)
  {
    // Each proxy built this way gets a fresh table, so two of them share no values.
    this(graphics, new Hashtable());
  }

  private GraphicsProxy(Graphics graphics, Hashtable values)
  {
    _graphics = graphics;
    // The table is shared, not copied, with every proxy later made by create() from this one.
    _values = values;
  }

  /**
   * Stores a rectangle under the name.
   */
  public void put(String name, Rectangle value)
  {
    // Hashtable throws NullPointerException on a null name or value; a second put under the same
    // name replaces the first.
    _values.put(name, value);
  }

  /**
   * @return the value stored under the name, or null
   */
  public Object get(String name)
  {
    // A null name also throws NullPointerException, as Hashtable.get does.
    return _values.get(name);
  }

  /**
   * @return the Graphics drawn through
   */
  public Graphics getProxiedGraphics()
  {
    return _graphics;
  }

  public Graphics create()
  {
    // Copying the wrapped Graphics keeps the new proxy's clip, colour and translation apart from
    // this one's, while passing _values keeps the names shared.
    return new GraphicsProxy(_graphics.create(), _values);
  }

  public void translate(int x, int y)
  {
    // Stored rectangles are not moved by translation; each stays in the coordinates it was put in.
    _graphics.translate(x, y);
  }

  public Color getColor()
  {
    return _graphics.getColor();
  }

  public void setColor(Color c)
  {
    _graphics.setColor(c);
  }

  public void setPaintMode()
  {
    _graphics.setPaintMode();
  }

  public void setXORMode(Color c)
  {
    _graphics.setXORMode(c);
  }

  public Font getFont()
  {
    return _graphics.getFont();
  }

  public void setFont(Font font)
  {
    _graphics.setFont(font);
  }

  public FontMetrics getFontMetrics(Font f)
  {
    return _graphics.getFontMetrics(f);
  }

  public Rectangle getClipBounds()
  {
    // The proxy keeps no clip of its own; the answer is the wrapped Graphics' current clip.
    return _graphics.getClipBounds();
  }

  public void clipRect(int x, int y, int width, int height)
  {
    _graphics.clipRect(x, y, width, height);
  }

  public void setClip(int x, int y, int width, int height)
  {
    _graphics.setClip(x, y, width, height);
  }

  public Shape getClip()
  {
    return _graphics.getClip();
  }

  public void setClip(Shape clip)
  {
    _graphics.setClip(clip);
  }

  public void copyArea(int x, int y, int width, int height, int dx, int dy)
  {
    _graphics.copyArea(x, y, width, height, dx, dy);
  }

  public void drawLine(int x1, int y1, int x2, int y2)
  {
    // Drawing calls are delegated unchanged; the named values play no part in what is drawn.
    _graphics.drawLine(x1, y1, x2, y2);
  }

  public void fillRect(int x, int y, int width, int height)
  {
    _graphics.fillRect(x, y, width, height);
  }

  public void drawRect(int x, int y, int width, int height)
  {
    _graphics.drawRect(x, y, width, height);
  }

  public void clearRect(int x, int y, int width, int height)
  {
    _graphics.clearRect(x, y, width, height);
  }

  public void drawRoundRect(int x, int y, int width, int height,
                            int arcWidth, int arcHeight)
  {
    _graphics.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
  }

  public void fillRoundRect(int x, int y, int width, int height,
                            int arcWidth, int arcHeight)
  {
    _graphics.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
  }

  public void drawOval(int x, int y, int width, int height)
  {
    _graphics.drawOval(x, y, width, height);
  }

  public void fillOval(int x, int y, int width, int height)
  {
    _graphics.fillOval(x, y, width, height);
  }

  public void drawArc(int x, int y, int width, int height,
                      int startAngle, int arcAngle)
  {
    _graphics.drawArc(x, y, width, height, startAngle, arcAngle);
  }

  public void fillArc(int x, int y, int width, int height,
                      int startAngle, int arcAngle)
  {
    _graphics.fillArc(x, y, width, height, startAngle, arcAngle);
  }

  public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints)
  {
    _graphics.drawPolyline(xPoints, yPoints, nPoints);
  }

  public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints)
  {
    _graphics.drawPolygon(xPoints, yPoints, nPoints);
  }

  public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints)
  {
    _graphics.fillPolygon(xPoints, yPoints, nPoints);
  }

  public void drawString(String str, int x, int y)
  {
    _graphics.drawString(str, x, y);
  }

  public void drawString(AttributedCharacterIterator iterator, int x, int y)
  {
    _graphics.drawString(iterator, x, y);
  }

  public boolean drawImage(Image img, int x, int y, ImageObserver observer)
  {
    // Returns the wrapped Graphics' answer, false while the image is not yet fully loaded, with
    // the observer told as more of it arrives.
    return _graphics.drawImage(img, x, y, observer);
  }

  public boolean drawImage(Image img, int x, int y, int width, int height,
                           ImageObserver observer)
  {
    return _graphics.drawImage(img, x, y, width, height, observer);
  }

  public boolean drawImage(Image img, int x, int y, Color bgcolor,
                           ImageObserver observer)
  {
    return _graphics.drawImage(img, x, y, bgcolor, observer);
  }

  public boolean drawImage(Image img, int x, int y, int width, int height,
                           Color bgcolor, ImageObserver observer)
  {
    return _graphics.drawImage(img, x, y, width, height, bgcolor, observer);
  }

  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2,
                           int sx1, int sy1, int sx2, int sy2,
                           ImageObserver observer)
  {
    return _graphics.drawImage(img, dx1, dy1, dx2, dy2,
                               sx1, sy1, sx2, sy2, observer);
  }

  public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2,
                           int sx1, int sy1, int sx2, int sy2,
                           Color bgcolor, ImageObserver observer)
  {
    return _graphics.drawImage(img, dx1, dy1, dx2, dy2,
                               sx1, sy1, sx2, sy2, bgcolor, observer);
  }

  public void dispose()
  {
    // Disposes only the wrapped Graphics; the shared table is left alone, so other proxies of the
    // same family keep their values.
    _graphics.dispose();
  }

  private final Graphics  _graphics;
  /**
   * Shared by reference among the proxies made through create().
   */
  private final Hashtable _values;
}
