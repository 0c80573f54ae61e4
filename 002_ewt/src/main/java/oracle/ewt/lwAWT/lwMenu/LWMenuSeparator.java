package oracle.ewt.lwAWT.lwMenu;

import javax.accessibility.AccessibleContext;

import oracle.ewt.lwAWT.AbstractPainterComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.MenuSeparatorUI;

/**
 * LWMenuSeparator represents a separator inside a menu.
 * LWMenuSeparator is a component which is inserted into LWMenu
 * for a sake of separation. Its appearance is provided by the
 * painter of its MenuSeparatorUI.
 */
public class LWMenuSeparator
 extends AbstractPainterComponent
{
  /**
   * Returns the AccessibleContext associated with this MenuSeparator.
   * @return An AccessibleContext for this MenuSeparator.
   */
  protected AccessibleContext createAccessibleContext()
  {
        return new Access(this);
  }

  /**
   * Implementation overridden from LWComponent.<p>
   */
  protected Painter getPainter()
  {
    // Assumes the installed UI is a MenuSeparatorUI; any other UI fails this cast.
    return ((MenuSeparatorUI)getUI()).getPainter(this);
  }

  /**
   * Get multi-platform UI class ID.
   */
  public Object getUIClassID()
  {
    // The separator draws only through this UI's painter, which is found by this ID.
    return "MenuSeparatorUI";
  }
}
