package oracle.ewt.button;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;

/**
 * What an EwtButton shows inside its border: it is told its button, sizes
 * itself and paints in the area the button gives it.
 */
public interface ButtonContent
{
  public void setParent(LWComponent button);

  public Dimension getPreferredSize();

  public void paint(Graphics g, int x, int y, int width, int height);
}
