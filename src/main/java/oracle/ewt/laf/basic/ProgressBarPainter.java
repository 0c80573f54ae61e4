package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Shape;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.meter.BoundedRangeModel;
import oracle.ewt.meter.BoundedRangeModelImpl;
import oracle.ewt.meter.StringRangeModel;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * <p>The plaf Painter corresponding to ProgressBar.</p>
 * <p>Knows how to allocate the correct amount of space for the
 * model, how to check the model for determinate or indeterminate
 * states, and how to draw the two states with percent painted
 * appropriately.</p>
 * <p>The string returned by StringRangeModel.getMaximumLengthString
 * will be used to calculate the minimum size of the progress bar.</p>
 */
public class ProgressBarPainter extends AbstractPainter
{
  /**
   * <p>Returns an instance of the ProgressBarPainter.</p>
   */
  public static Painter getPainter()
  {
    // Shared, lazily made instance; every progress bar paints with this one painter.
    if (_sInstance == null)
      _sInstance = new ProgressBarPainter();

    return _sInstance;
  }

  /**
   * <p>Paints the progress bar.</p>
   */
  public void paint(PaintContext pc,
                    Graphics     g,
                    int          x,
                    int          y,
                    int          inWidth,
                    int          inHeight
                    )
  {
    Color oldForeground = g.getColor();

    StringRangeModel model = getModel(pc);
    double percent = getPercent(model);

    UIDefaults defaults = pc.getPaintUIDefaults();
    Color blue = defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT);

    //
    // First fill percent complete
    //

    int drawW = (int)(inWidth * percent);

    if (drawW > 0)
    {
      g.setColor(blue);
      g.fillRect(x, y, drawW, inHeight);
      g.setColor(oldForeground);
    }

    //
    // Then paint progress string
    //

    String progressString = model.getStringValue(pc.getPaintLocale());

    if (progressString != null)
    {
      Font f = pc.getPaintFont();
      FontMetrics fm = pc.getFontMetrics(f);
      int stringWidth = fm.stringWidth(progressString);

      // The text is centred; when wider than the bar it starts at the left edge instead.
      int w = (inWidth - stringWidth) / 2;

      if (w < 0)
        w = 0;

      int h = fm.getAscent();
      // The baseline centres ascent plus descent vertically. E.g. ascent 12, descent 4, height 20:
      // 12 + 2 = 14.
      h += (inHeight - (h + fm.getDescent())) / 2;

      // Comparing the fill end with the text start decides whether any of the text lies on the
      // fill.
      if (drawW > w)
      {
        g.setColor(defaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));

        // model value selector is in string
        // paint string in highlight and in normal
        // with clipping centered on model selector

        if (drawW < w + stringWidth)
        {
          // paint string in HIGHLIGHT color

          Shape clip = g.getClip();
          // When the fill ends inside the text, it is drawn twice: in highlight clipped to the
          // fill, then in the old colour clipped to the rest.
          g.clipRect(x, y, drawW, inHeight);

          // Note the addition of clip x,y
          g.drawString(progressString, x+w, y+h);

          // want to paint string again in NORMAL color
          // therefore reset clip and color
          g.setClip(clip);
          g.setColor(oldForeground);

          // paint string model selector clipped off
          // color is still NORMAL
          g.clipRect(x+drawW, y, inWidth-drawW, inHeight);

          // Note the addition of clip x,y
          g.drawString(progressString, x+w, y+h);

          //reset clip
          g.setClip(clip);
        }
        // model value selector is after string
        // only paint string once and in highlight
        else
        {
          // Note the addition of clip x,y
          g.drawString(progressString, x+w, y+h);
          g.setColor(oldForeground);
        }
      }
      // model value selector is before string
      // only paint string once and in normal
      else
      {
        g.setColor(oldForeground);
        // Note the addition of clip x,y
        g.drawString(progressString, x+w, y+h);
      }
    }
  }

  /**
   * <p>Returns the minimum size of a progress bar.</p>
   * <p>The height is determined by the height of the font.</p>
   * <p>The width is determined from the longest string returned
   * from the model.</p>
   * @see StringRangeModel#getMaximumLengthString
   */
  public Dimension getMinimumSize(PaintContext pc)
  {
    return new Dimension(getMinimumWidth(pc), getMinimumHeight(pc));
  }

  /**
   * <p>Returns the preferred size of a progress bar.</p>
   * <p>The height is determined by the height of the font.</p>
   * <p>The width is based on the range of the model, capped at
   * _MAX_PREFERRED_RANGE, and is at least as large as the minimum size.</p>
   * @see StringRangeModel#getMaximumLengthString
   */
  public Dimension getPreferredSize(PaintContext pc)
  {
    BoundedRangeModel model = (BoundedRangeModel) pc.getPaintData("Model");

    // The width is at least the minimum text width, otherwise the model range capped at 100. E.g.
    // range 1000 with text 60 wide gives 100.
    Dimension size = getMinimumSize(pc);

    if (model != null)
    {
      // Every close approximation to the number of tick marks
      // which determines the length of the progress bar
      int range = model.getMaximum() - model.getMinimum();

      if (range > _MAX_PREFERRED_RANGE)
        range = _MAX_PREFERRED_RANGE;
      if (range > size.width)
        size.width = range;
    }

    return size;
  }

  /**
   * <p>Since the paint depends upon the percent of model filled, the
   * paint is determined to be dependent upon everything.</p>
   */
  public int getRepaintFlags(PaintContext context)
  {
    return 0;     // No particular repaint flags
  }

  /**
   * <p>Protected implementation to return the minimum width that
   * can check a model has been set.</p>
   * @see StringRangeModel#getMaximumLengthString
   */
  protected int getMinimumWidth(PaintContext pc)
  {
    StringRangeModel model = getModel(pc);
    Font f = pc.getPaintFont();
    FontMetrics fm = pc.getFontMetrics(f);

    String longestString =
      model.getMaximumLengthString(pc.getPaintLocale(), fm);

    int width = 0;

    // With no longest string the minimum width is 0.
    if (longestString != null)
      width = fm.stringWidth(longestString);

    return width;
  }

  /**
   * <p>Protected implementation to return the minimum height that
   * can check a model has been set.</p>
   */
  protected int getMinimumHeight(PaintContext pc)
  {
    Font f = pc.getPaintFont();
    FontMetrics fm = pc.getFontMetrics(f);
    return fm.getAscent() + fm.getDescent();
  }

  /**
   * <p>Protected implementation to return the percent status of the
   * model.  If the model is null, then the percent returned is 0.</p>
   */
  protected double getPercent(BoundedRangeModel model)
  {
    double percent;
    int value = 0, min = 0, max = 0;

    if (model != null)
    {
      value = model.getValue();
      min =   model.getMinimum();
      max =   model.getMaximum();
    }

    // min and max are tested first, so an empty range, as in the 0,0,0 fallback model, gives 0
    // without dividing by zero. E.g. value 30, min 10, max 60 gives 20 / 50 = 0.4.
    if (value == min)
      percent = 0;
    else if (value == max)
      percent = 1;
    else
      percent = ((double)value - min) / (max - min);

    return percent;
  }

  /**
   * <p>Protected implementation to return a model.  If no model has
   * been set, a model with indeterminate state is returned.</p>
   */
  protected StringRangeModel getModel(PaintContext pc)
  {
    StringRangeModel model;

    Object o = pc.getPaintData("Model");
    // Any other paint data, including null, falls back to one shared 0,0,0 model, which reads as 0
    // percent.
    if ((o != null) && (o instanceof StringRangeModel))
      model = (StringRangeModel)o;
    else
    {
      if (_sFullRangeModel == null)
        _sFullRangeModel = new BoundedRangeModelImpl(0, 0, 0);
      model = _sFullRangeModel;
    }

    return model;
  }

  //////////////////////////////////////////////////////////////////////
  //
  //  Implementation
  //
  //////////////////////////////////////////////////////////////////////

  /**
   * <p>Should only be called from Component and constructed
   * from getXXPainter static method</p>
   */
  protected ProgressBarPainter()
  {
  }

  private static Painter _sInstance;       // Instance of ProgressBarPainter

  private static StringRangeModel _sFullRangeModel;

  private static final int _MAX_PREFERRED_RANGE = 100;
}
