package oracle.ewt.ruler;

import java.awt.Toolkit;

/**
 * The scale of a Ruler: how many pixels one base tick spans, and its kinds of tick marks, the
 * heaviest first. Tick 0 is the base tick, whose marks are numbered.
 */
public class RulerStyle
{
  /**
   * A kind of tick mark: drawn every frequency units, its length a percentage of the ruler's
   * width.
   */
  public static class Tick
  {
    public Tick(int frequency, int size)
    {
      _frequency = frequency;
      _size = size;
    }

    public int getFrequency()
    {
      return _frequency;
    }

    /**
     * The length of the mark, in percent of the ruler's width.
     */
    public int getSize()
    {
      return _size;
    }

    private int _frequency;
    private int _size;
  }

  public RulerStyle(int pixelsPerTick, Tick[] ticks)
  {
    _pixelsPerTick = pixelsPerTick;
    _ticks = ticks;
  }

  /**
   * Inches of the screen, in eighths: inch, half, quarter and eighth marks.
   */
  public static RulerStyle getInches()
  {
    return new RulerStyle(Toolkit.getDefaultToolkit().getScreenResolution(),
                          new Tick[] { new Tick(8, 60), new Tick(4, 45),
                                       new Tick(2, 30), new Tick(1, 15) });
  }

  /**
   * The pixels spanned by one base tick.
   */
  public double getPixelsPerTick()
  {
    return _pixelsPerTick;
  }

  public int getTickCount()
  {
    return _ticks.length;
  }

  public Tick getTick(int index)
  {
    return _ticks[index];
  }

  private int _pixelsPerTick;
  private Tick[] _ticks;
}
