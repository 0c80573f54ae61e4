/*
 * Builds the painters for the wizard's next and previous buttons. Each painter joins an arrow
 * drawn as fixed text with a truncating text painter and places the result in an alignment
 * painter. Both parts are wrapped so they paint disabled when the button is. The arrow direction
 * follows the component's reading direction.
 */
package oracle.ewt.laf.generic;

import oracle.ewt.UIDefaults;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.FixedTextPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.plaf.WizardUI;

/**
 * UI implementation for the wizard buttons.
 */
public class GenericWizardUI extends BasicComponentUI
  implements WizardUI
{
  public GenericWizardUI(LWComponent c)
  {
    super(c);
  }

  public Painter getNextPainter(LWComponent c)
  {
    UIDefaults defaults = getUIDefaults(c);
    Painter    imager   = _createImagePainter(c, defaults, true);
    Painter    painter  = defaults.getPainter(BasicLookAndFeel.TRUNCATING_TEXT_PAINTER);
    painter = new DisablingPainter(painter);
    // The joiner's third argument is 10 here and 13 for previous.
    return new AlignmentPainter(new PainterJoiner(imager, painter, 10));
  }

  public Painter getPreviousPainter(LWComponent c)
  {
    UIDefaults defaults = getUIDefaults(c);
    Painter    imager   = _createImagePainter(c, defaults, false);
    Painter    painter  = defaults.getPainter(BasicLookAndFeel.TRUNCATING_TEXT_PAINTER);
    painter = new DisablingPainter(painter);
    return new AlignmentPainter(new PainterJoiner(imager, painter, 13));
  }

  private Painter _createImagePainter(
    LWComponent c,
    UIDefaults  defaults,
    boolean     isNext)
  {
    // Reading direction 2 is right-to-left.
    boolean isDown = (c.getActualReadingDirection() == 2);

    // Invert the direction if we're next, this way previous will stay
    // consistent.
    if (isNext)
      isDown = !isDown;

    Painter imager = new FixedTextPainter(isDown ? " >" : "< ");

    imager = new DisablingPainter(imager);

    return imager;
  }
}
