package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Paints a busy bar: a block that moves from one end of the bar to the other and back, a step
 * for each animation state (paint data "State"), with the optional label centred over it.
 */
public class BusyBarPainter extends AbstractPainter
{
  public static Painter getPainter()
  {
    if (_sInstance == null)
      _sInstance = new BusyBarPainter();

    return _sInstance;
  }

  public void paint(PaintContext pc, Graphics g, int x, int y, int width, int height)
  {
    Color oldColor = g.getColor();
    Object state = pc.getPaintData("State");
    int step = (state instanceof Integer) ? ((Integer)state).intValue() : 0;

    // The block is a fifth of the bar; it runs over the rest in steps of _STEP pixels and back.
    int blockWidth = Math.max(1, width / 5);
    int steps = Math.max(1, (width - blockWidth) / _STEP);
    int position = step % (2 * steps);
    if (position > steps)
      position = 2 * steps - position;

    g.setColor(pc.getPaintUIDefaults().getColor(LookAndFeel.TEXT_HIGHLIGHT));
    g.fillRect(x + position * _STEP, y, blockWidth, height);

    Object label = pc.getPaintData(PaintContext.LABEL_KEY);
    if (label != null)
    {
      String text = label.toString();
      FontMetrics fm = pc.getFontMetrics(pc.getPaintFont());
      g.setFont(pc.getPaintFont());
      g.setColor(pc.getPaintForeground());
      g.drawString(text, x + Math.max(0, (width - fm.stringWidth(text)) / 2),
                   y + (height + fm.getAscent() - fm.getDescent()) / 2);
    }

    g.setColor(oldColor);
  }

  /**
   * As high as the font, as wide as the label or the block's run.
   */
  public Dimension getMinimumSize(PaintContext pc)
  {
    FontMetrics fm = pc.getFontMetrics(pc.getPaintFont());
    Object label = pc.getPaintData(PaintContext.LABEL_KEY);
    int width = (label != null) ? fm.stringWidth(label.toString()) : 0;
    return new Dimension(Math.max(width, _MIN_WIDTH), fm.getAscent() + fm.getDescent());
  }

  public int getRepaintFlags(PaintContext pc)
  {
    return 0;
  }

  private BusyBarPainter()
  {
  }

  private static final int _STEP = 4;
  private static final int _MIN_WIDTH = 50;

  private static Painter _sInstance;
}
