package oracle.ewt.dnd;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

/**
 * The Swing side of DnDUtils, kept apart so that DnDUtils loads without Swing: a Swing
 * component's drop target is kept in a client property, and Swing components are repainted
 * through Swing.
 */
class JFCSupport
{
  private JFCSupport()
  {
  }

  public static DropTarget getEWTDropTarget(JComponent component)
  {
    return (DropTarget)component.getClientProperty(_DROP_TARGET_KEY);
  }

  public static void setEWTDropTarget(JComponent component, DropTarget target)
  {
    component.putClientProperty(_DROP_TARGET_KEY, target);
  }

  static void __paintImmediately(Component component, int x, int y, int width, int height)
  {
    ((JComponent)component).paintImmediately(x, y, width, height);
  }

  static void __rootPaint(Component component, int x, int y, int width, int height)
  {
    ((RootPaneContainer)component).getRootPane().paintImmediately(x, y, width, height);
  }

  private static final String _DROP_TARGET_KEY = "_ewtDropTarget";
}
