/*
 * Paints a button's two-pixel frame and fills the area inside it with the paint background. The
 * paint method takes its frame painter from the overridable getFramePainter, which chooses by
 * paint state. getBorderPainter hands out one shared instance.
 */
package oracle.ewt.painter;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.graphics.frame.ArmedButtonFramePainter;
import oracle.ewt.graphics.frame.ButtonFramePainter;
import oracle.ewt.graphics.frame.FramePainter;
import oracle.ewt.util.ImmInsets;

/**
 * Paint a button border based on the paint state of a button:
 *  {@link ArmedButtonFramePainter} when the state has bit 2 set,
 *  {@link ButtonFramePainter} otherwise.
 */
public class ButtonBorder extends AbstractBorderPainter
{
  /**
   * Returns an instance of the painter, creating a new one
   * as necessary.
   */
  public static BorderPainter getBorderPainter()
  {
    if (_sBorder == null)
      _sBorder = new ButtonBorder();
    return _sBorder;
  }

  public boolean isBorderTransparent(PaintContext context)
  {
    return false;
  }
  public ImmInsets getOwnInsets(PaintContext context)
  {
    return _sInsets;
  }
  
  public void paint(Graphics g, int x, int y, int w, int h,
                    PaintContext context)
  {
    // A subclass may return null here; then no frame is drawn and the whole rectangle is filled.
    FramePainter fp = getFramePainter(context);
    Color oldColor = g.getColor();
    Color background = context.getPaintBackground();
    if (fp != null)
    {
      if (fp.prefersBackground())
      {
        g.setColor(background);
      }
      fp.paint(g, x, y, w, h, BORDER_THICKNESS);
      // Shrinks the fill by the thickness on every side: a 40x20 border at 0,0 fills 36x16 at 2,2.
      x += BORDER_THICKNESS;
      y += BORDER_THICKNESS;
      w -= (BORDER_THICKNESS * 2);
      h -= (BORDER_THICKNESS * 2);
    }
    g.setColor(background);
    g.fillRect(x, y, w, h);
    // Restores the caller's colour, which the frame and the fill both change.
    g.setColor(oldColor);
  }

  protected FramePainter getFramePainter(PaintContext context)
  {
    // The state flag with value 2 selects the pressed frame: state 6 gives _pressed, state 4 gives
    // _raised.
    return ((context.getPaintState() & 2) != 0)
           ? _pressed : _raised;
  }


  protected ButtonBorder()
  {
  }

  protected static final int BORDER_THICKNESS = 2;

  private static final FramePainter _raised = ButtonFramePainter.getFramePainter();
  private static final FramePainter _pressed = ArmedButtonFramePainter.getFramePainter();

  private static ButtonBorder _sBorder;
  private static ImmInsets _sInsets  =
    new ImmInsets(BORDER_THICKNESS, BORDER_THICKNESS,
                  BORDER_THICKNESS, BORDER_THICKNESS);
}
