package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.ArrowPainter;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.plaf.WizardUI;

/**
 * UI of the wizard: the Back and Next buttons show their label beside an
 * arrow that points the way they go.
 */
public class OracleWizardUI extends OracleComponentUI
  implements WizardUI
{
  public OracleWizardUI(LWComponent c)
  {
    super(c);
  }

  public Painter getNextPainter(LWComponent c)
  {
    // the label, then the arrow at its end
    return new AlignmentPainter(
      new PainterJoiner(_getArrowPainter(c, true),
                        OracleUIUtils.getSingleLineTextPainter(),
                        10));
  }

  public Painter getPreviousPainter(LWComponent c)
  {
    // the arrow, then the label after it
    return new AlignmentPainter(
      new PainterJoiner(_getArrowPainter(c, false),
                        OracleUIUtils.getSingleLineTextPainter(),
                        13));
  }

  /**
   * Next points right and Back left; in right-to-left reading (direction
   * 2) the two are swapped.
   */
  private Painter _getArrowPainter(LWComponent c, boolean isNext)
  {
    boolean pointsRight = (c.getActualReadingDirection() == 2);

    if (isNext)
      pointsRight = !pointsRight;

    // ArrowPainter orientations: 0 points right, 3 left; 3 pixels apart from the label
    return new FixedBorderPainter(
      new DisablingPainter(ArrowPainter.getPainter(pointsRight ? 0 : 3)),
      0, 3, 0, 3);
  }
}
