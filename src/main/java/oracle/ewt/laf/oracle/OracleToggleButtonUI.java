/*
 * Base for toggle-style button looks: subclasses name the UIDefaults key, and getPainter fetches
 * the painter stored under it. createComponentPainter builds such a painter by layering a fill
 * under image and single-line text, with focus drawing and alignment around the result.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.DirectionalBorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.plaf.ToggleButtonUI;

public abstract class OracleToggleButtonUI extends OracleComponentUI
                                  implements ToggleButtonUI
{
  protected OracleToggleButtonUI(LWComponent c)
  {
    super(c);
  }

  public Painter getPainter(LWComponent c)
  {
    // Looks the painter up by the subclass's component key on each call; nothing is cached here.
    return getUIDefaults(c).getPainter(getComponentPainterKeyName());
  }

  protected abstract String getComponentPainterKeyName();

  /**
   * A second key hook for subclasses; getPainter here uses only getComponentPainterKeyName.
   */
  protected abstract String getPainterKeyName();


  protected static Painter createComponentPainter(Painter fillPainter)
  {
    // The image and text painters each get a directional border with one inset of 2, then are
    // joined with 13. The fill is joined with that pair, again with 13, and the result is wrapped
    // for focus and alignment.
    return
      new AlignmentPainter(
         new OracleFocusPainter(
             new PainterJoiner(fillPainter,
                               new PainterJoiner(
                                     new DirectionalBorderPainter(
                                            OracleUIUtils.getImageSetPainter(),
                                            0,
                                            2,
                                            0,
                                            0,
                                            false),
                                     new DirectionalBorderPainter(
                                            OracleUIUtils.getSingleLineTextPainter(),
                                            0,
                                            2,
                                            0,
                                            0,
                                            false),
                                     13),
                               13)));
  }

  /**
   * 15 sets the low four bits.
   */
  protected static final int IMAGESTRIP_MASK = 15;
}
