package oracle.ewt.laf.generic;

import java.awt.Graphics;

import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.FixedAlignmentPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.SpinButtonUI;
import oracle.ewt.scrolling.arrowBox.ArrowBox;
import oracle.ewt.util.ImmInsets;

/**
 * This class implements the UI for an ArrowBox.
 */

public class GenericArrowBoxUI extends BasicComponentUI
                               implements SpinButtonUI
{
  public GenericArrowBoxUI(LWComponent owner)
  {
    super(owner);
  }

  public Painter getIncrementPainter(LWComponent component)
  {
    return _getCachedPainter(component, true);
  }

  public Painter getDecrementPainter(LWComponent component)
  {
    return _getCachedPainter(component, false);
  }

  // Returns the shared painter for the arrow direction, creating it on first use.
  private Painter _getCachedPainter(LWComponent component, boolean incr)
  {
    ArrowBox arrowBox = (ArrowBox) component;
    // Index into the 4 cached painters: bit 0 is increment, bit 1 is vertical.
    boolean isVer = arrowBox.getOrientation() == 1;
    // The index matches _IMAGE_NAMES. Horizontal decrement is 0 (left) and increment is 1 (right).
    // Vertical decrement is 2 (down) and increment is 3 (up).
    int idx = 0;
    if (incr) idx++;
    if (isVer) idx += 2;

    // The cache is static, so all arrow boxes share these painters. The images come from the
    // UIDefaults of the first component that asks for each direction.
    Painter painter = _sArrowPainters[idx];
    if (painter == null)
    {
      UIDefaults uiDefaults = getUIDefaults(component);

      // The alignment pair is swapped between horizontal and vertical boxes.
      int xAlign = 1;
      int yAlign = 2;
      if (isVer)
      {
        xAlign = 2;
        yAlign = 1;
      }

      FixedBorderPainter borderPainter = new FixedBorderPainter(
        new ImageSetPainter(
          new SynthesizingImageSet(uiDefaults.getImage(_IMAGE_NAMES[idx]),
                                   1)),
        xAlign,
        yAlign,
        2,
        2);
      // The arrow image sits inside a button border, and the fill is drawn beneath it.
      painter = new BorderFill(new GenericButtonPainter(new FixedAlignmentPainter(borderPainter)),
                               _FILLED_PAINTER);
      _sArrowPainters[idx] = painter;
    }

    return painter;
   }

   /**
    * Paints a border and a solid background
    */
   private static class BorderFill extends AbstractWrappingPainter
   {
     public BorderFill(BorderPainter border, Painter fill)
     {
       // The border is also the wrapped painter, so wrapping behaviour inherited from
       // AbstractWrappingPainter sees it.
       super(border);
       _border = border;
       _fill = fill;
     }

    public void paint(  PaintContext context,
                        Graphics g,
                        int left, int top,
                        int width, int height)
     {
       // Paint the fill that is inside the border first
        ImmInsets in = _border.getFillInsets(context);
        // For example, a 20 by 20 area with 2-pixel fill insets on each side fills 16 by 16
        // starting 2 pixels in.
        _fill.paint(context, g,
                    left + in.left,
                    top + in.top,
                    width - (in.left + in.right),
                    height - (in.top + in.bottom));
        // Then paint the border last so that it lies on top of fill
        _border.paint(context, g, left, top, width, height);

     }

    public Painter getPainterAt( PaintContext context, int width, int height,
                                int x, int y, Painter transportIn )
    {
      // The whole rectangle is one hit target. Child painters are never returned.
      if (x < 0 || y < 0 || x >= width || y >= height)
        return null; // the point lies outside of this painter

      // Any point inside belongs to this painter as a whole.
      return this;
    }

    private BorderPainter _border;
    private Painter _fill;
  }

   // image names for the left arrow, the right arrow, the down arrow, the up arrow
   private static final String[] _IMAGE_NAMES = new String[]
   {
     "SpinButton.leftArrow",
     "SpinButton.rightArrow",
     "SpinButton.downArrow",
     "SpinButton.upArrow"
  };

  /**
   * This painter is shared by every cached arrow painter.
   */
  private static final Painter _FILLED_PAINTER = new FGBGColorChange(FilledRectPainter.getPainter());

  private static Painter _sArrowPainters[] = new Painter[4];
}
