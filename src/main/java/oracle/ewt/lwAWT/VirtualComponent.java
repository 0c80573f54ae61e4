package oracle.ewt.lwAWT;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.PaintContext;

/**
 * A component of the toolkit (lightweight or one of the buffered
 * heavyweight containers).  Its children inherit from it the look and
 * feel, color scheme, reading direction and active state.
 */
public interface VirtualComponent
{
  public LookAndFeel getLookAndFeel();

  public ColorScheme getColorScheme();

  public UIDefaults getUIDefaults();

  public PaintContext getPaintContext();

  /**
   * Returns the reading direction in use: 1 left to right, 2 right to
   * left.
   */
  public int getActualReadingDirection();

  /**
   * Returns true if the window the component is in is the active one.
   */
  public boolean isActive();
}
