package oracle.ewt.print;

import java.awt.Graphics;
import java.awt.PrintGraphics;
import java.awt.PrintJob;

import oracle.ewt.graphics.GraphicsProxy;

/**
 * A GraphicsProxy for a page being printed: it is a PrintGraphics of the same print job, so the
 * painters that draw on it still know that they print. The Graphics made by create() are too, and
 * see the values stored here.
 */
public class PrintGraphicsProxy extends GraphicsProxy
  implements PrintGraphics
{
  public PrintGraphicsProxy(Graphics graphics, PrintGraphics printGraphics)
  {
    super(graphics);

    _printGraphics = printGraphics;
  }

  public PrintJob getPrintJob()
  {
    return _printGraphics.getPrintJob();
  }

  public Graphics create()
  {
    // super.create() draws through a copy and shares this proxy's values.
    return new PrintGraphicsProxy(super.create(), _printGraphics);
  }

  public Object get(String name)
  {
    Object value = super.get(name);
    Graphics proxied = getProxiedGraphics();

    if ((value == null) && (proxied instanceof GraphicsProxy))
      value = ((GraphicsProxy)proxied).get(name);

    return value;
  }

  private PrintGraphics _printGraphics;
}
