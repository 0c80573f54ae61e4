/*
 * Supplies painters for push buttons in this look and feel. Border painters are built on first
 * request and shared by all buttons through a four-slot static cache keyed by the button's
 * leftmost and rightmost flags. Each wraps a focus painter inside fixed insets. Content painting
 * is chosen per call: buttons whose paint context carries image set data get a shared aligned
 * painter joining text and image set. All other buttons get the single-line text painter.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.plaf.ButtonUI;

public class OracleButtonUI extends OracleComponentUI
                            implements ButtonUI
{
  public OracleButtonUI(LWComponent uiTarget)
  {
    super(uiTarget);
  }

  /**
   * Returns true when the paint context holds any non-null value under the image set key.
   */
  private boolean _hasImageSet(
                               PushButton target)
  {
    Object imageSet = target.getPaintContext().getPaintData(PaintContext.IMAGESET_KEY);
    return (imageSet != null);
  }

  /**
   * Returns the default border painter to use.
   *
   * @param target the target component
   * @return the border painter to use
   */
  public BorderPainter getDefaultBorderPainter(LWComponent target)
  {
    PushButton btn = (PushButton)target;
    // This could come from the UI defaults table.
    boolean left = btn.isLeftmost();
    boolean right = btn.isRightmost();

    // one cached painter per leftmost/rightmost combination
    int idx = left ? 2 : 0;

    // Leftmost adds 2 and rightmost adds 1, so leftmost only gives 2, rightmost only gives 1, both
    // give 3 and neither gives 0.
    if (right)
      ++idx;

    BorderPainter comp = _sBorderPainters[idx];

    // The first request for a flag combination builds the painter. Later buttons with the same
    // flags reuse that instance.
    if (comp == null)
    {
      comp = new OracleButtonPainter(
                                      new FixedBorderPainter(
                                                              new OracleFocusPainter(null),
                                                              0, 2,
                                                              0, 2
                                                             ),
                                      left,
                                      right
                                     );
      _sBorderPainters[idx] = comp;
    }

    return (comp);
  }

  /**
   * Returns the painter to use to render a button.
   *
   * @param target the target component
   * @return the painter to use
   */
  public Painter getPainter(LWComponent target)
  {
    final Painter ret;

    // This is checked on every call, so a button that gains or loses image set data switches
    // painters on its next paint.
    if (_hasImageSet((PushButton)target))
    {
      Painter comp = _sImageSetAndTextPainter;

      if (comp == null)
      {
        // The joined text and image set painter is wrapped for alignment, built once and then
        // shared by every image-set button.
        comp = new AlignmentPainter(
                                     new PainterJoiner(
                                                        OracleUIUtils.getSingleLineTextPainter(),
                                                        OracleUIUtils.getImageSetPainter(),
                                                        3
                                                       )
                                    );
        _sImageSetAndTextPainter = comp;
      }

      ret = comp;
    }
    else
    {
      // Without an image set the shared text painter is returned directly, with no alignment
      // wrapper.
      ret = OracleUIUtils.getSingleLineTextPainter();
    }

    return (ret);
  }

  private static Painter _sImageSetAndTextPainter;

  /**
   * One slot exists for each leftmost/rightmost combination, indexed as computed in
   * getDefaultBorderPainter.
   */
  private static BorderPainter [] _sBorderPainters = new BorderPainter [4];
}
