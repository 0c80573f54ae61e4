package oracle.ewt.laf.generic;

import oracle.ewt.LookAndFeel;
import oracle.ewt.laf.basic.ArrowPainter;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.painter.AndOrStatePainterSwitcher;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.FixedAlignmentPainter;
import oracle.ewt.painter.FixedColorPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterStacker;

/**
 * The painters of the arrow buttons of the Generic scroll bars: a raised
 * button, sunken while pressed, showing an arrow in the control text color.
 */
public class GenericScrollArrowPainter
{
  /**
   * Returns the painter of the button whose arrow points up (0), down (1),
   * left (2) or right (3).
   */
  public static Painter getPainter(int direction)
  {
    Painter painter = _sPainters[direction];

    if (painter == null)
    {
      Painter arrow =
        new PainterStacker(
          new FGBGColorChange(FilledRectPainter.getPainter(), false),
          new FixedAlignmentPainter(
            new DisablingPainter(
              new FixedColorPainter(
                ArrowPainter.getPainter(_ORIENTATIONS[direction]),
                LookAndFeel.CONTROL_TEXT))));

      // pressed (paint state bit 2): sunken
      painter = new AndOrStatePainterSwitcher(
                      new GenericInsetBorderPainter(arrow, false, false),
                      new GenericInsetBorderPainter(arrow, true, false),
                      2, 2, 0, 0);
      _sPainters[direction] = painter;
    }

    return painter;
  }

  private GenericScrollArrowPainter()
  {
  }

  // the arrow orientations for up, down, left and right
  private static final int[] _ORIENTATIONS = {1, 2, 3, 0};

  private static final Painter[] _sPainters = new Painter[4];
}
