package oracle.ewt.laf.basic;

import oracle.ewt.LookAndFeel;
import oracle.ewt.drawer.Drawer;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.DrawerUI;

/**
 * Base class of the UIs of Drawer.  The drawer shows its image set, and an
 * arrow that points to where its popup opens; the popup shows an arrow
 * pointing back.
 */
public abstract class BasicDrawerUI extends BasicComponentUI
                                    implements DrawerUI
{
  public BasicDrawerUI(LWComponent component)
  {
    super(component);
  }

  public Painter getPainter(LWComponent component)
  {
    return new AlignmentPainter(
      getUIDefaults(component).getPainter(LookAndFeel.IMAGE_SET_PAINTER));
  }

  public BorderPainter getDrawerBorderPainter(LWComponent drawer)
  {
    return DrawerBorderPainter.getDrawerBorderPainter(getOrientation(drawer));
  }

  public Painter getPopUpArrowPainter(LWComponent drawer)
  {
    // the opposite orientation: right and left, top and bottom
    return getArrowPainter(3 - getOrientation(drawer));
  }

  public int getPopUpOverlap(LWComponent drawer)
  {
    return _POPUP_OVERLAP;
  }

  /**
   * Returns the orientation of a drawer (Drawer.ORIENTATION_RIGHT, _TOP,
   * _BOTTOM or _LEFT).
   */
  public int getOrientation(LWComponent drawer)
  {
    return ((Drawer)drawer).getOrientation();
  }

  /**
   * Returns a painter of an arrow pointing to the given orientation, in the
   * current color.
   */
  public Painter getArrowPainter(int orientation)
  {
    return ArrowPainter.getPainter(orientation);
  }

  private static final int _POPUP_OVERLAP = 2;
}
