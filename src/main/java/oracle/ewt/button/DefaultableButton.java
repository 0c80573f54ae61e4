package oracle.ewt.button;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.SystemColor;

/**
 * A defaultable button is the same as an EwtButton, except that it
 * renders with a ring around it when it is marked as a default button.
 * <p>
 * A button can be marked as a default button be calling the
 * <code>setDefault</code> method, which causes itself to be repainted
 * in order to reflect the new state.
 *
 */
public class DefaultableButton extends EwtButton
{
  public DefaultableButton(
    ButtonContent        content)
  { super(content); }

  public DefaultableButton(
    String               text)
  { super(text); }

  public void setDefault(
    boolean             state)
  {
    // Only a real change of state causes a repaint.
    if (_default != state)
    {
      _default = state;
      repaint();
    }
  }

  public boolean isDefault()
    { return _default; }

  public Dimension getMinimumSize()
  {
    Dimension answer = super.getMinimumSize();
    // One ring pixel is reserved on every side even when the button is not the default, so
    // toggling never changes the size. For example, 40x20 becomes 42x22.
    answer.width += 2 * _DEFAULT_RING_THICKNESS;
    answer.height += 2 * _DEFAULT_RING_THICKNESS;
    return answer;
  }

  public void paintInterior(
    Graphics                   g)
  {
    // Paint the ring here because it sits outside the normal
    // button bounds
    Dimension size = getSize();
    if (isDefault())
    {
      Color oldColor = g.getColor();
      g.setColor(SystemColor.controlDkShadow);
      // The ring is drawn on the outermost pixel; drawRect covers width + 1 pixels, hence the -1.
      g.drawRect(0, 0, size.width - 1, size.height - 1);
      g.setColor(oldColor);
    }
    super.paintInterior(g);
  }

  protected Rectangle getPaintRectangle()
  {
    Rectangle answer = super.getPaintRectangle();
    // The area the superclass paints into shrinks so its border sits inside the ring. For example,
    // 42x22 at 0,0 becomes 40x20 at 1,1.
    if (isDefault())
      answer.grow(-_DEFAULT_RING_THICKNESS, -_DEFAULT_RING_THICKNESS);
    return answer;
  }

  private boolean _default;
  private static final int _DEFAULT_RING_THICKNESS  = 1;
}
