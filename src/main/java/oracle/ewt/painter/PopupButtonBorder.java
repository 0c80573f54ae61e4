package oracle.ewt.painter;

import oracle.ewt.graphics.frame.ArmedButtonFramePainter;
import oracle.ewt.graphics.frame.ButtonFramePainter;
import oracle.ewt.graphics.frame.FramePainter;

/**
 * Paint a button border based on the paint state of a button:
 *  {@link ArmedButtonFramePainter} when the state has bit 2 set,
 *  {@link ButtonFramePainter} when bit 0x10 is set and bit 1 is not,
 *  and no frame otherwise.
 */
public class PopupButtonBorder extends ButtonBorder
{
  /**
   * Returns an instance of the painter, creating a new one
   * as necessary.
   */
  public static BorderPainter getBorderPainter()
  {
    if (_sBorder == null)
      _sBorder = new PopupButtonBorder();
    return _sBorder;
  }

  /**
   * Bit 2 wins over all others. The raised frame needs 0x10 set and value 1 clear. A null result
   * makes ButtonBorder.paint fill everything with the background.
   */
  protected FramePainter getFramePainter(PaintContext context)
  {
    int state = context.getPaintState();
    if ((state & 2) != 0)
      return _pressed;
    if ((state & 0x10) != 0 &&
        (state & 1) == 0)
    {
      return _raised;
    }
    // no frame is painted in the remaining states
    return null;
  }

  protected PopupButtonBorder()
  {
  }

  private static final FramePainter _raised = ButtonFramePainter.getFramePainter();
  private static final FramePainter _pressed = ArmedButtonFramePainter.getFramePainter();


  /**
   * A separate instance, so this class's getBorderPainter returns a PopupButtonBorder rather than
   * the parent's shared ButtonBorder.
   */
  private static PopupButtonBorder _sBorder;
}
