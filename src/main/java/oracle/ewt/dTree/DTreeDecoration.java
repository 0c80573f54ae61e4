package oracle.ewt.dTree;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * Paints in the indent band beside each item (lines, expansion buttons), and may act on mouse
 * presses there.
 */
public interface DTreeDecoration
{
  /**
   * The space the decoration needs around the top-level items.
   */
  public ImmInsets getDecorationInsets(DTree tree);

  /**
   * Paints the decoration of one row; g has its origin at the row's top, indentFromLeft is the
   * item's distance from the left edge in left-to-right terms.
   */
  public void paintDecoration(PaintContext context, Graphics g, DTreeItem item,
                              int indentFromLeft, int itemHeight);

  /**
   * Handles a mouse event in canvas coordinates on the row of the item; consumes what it uses.
   */
  public void processMouseEvent(MouseEvent event, DTreeItem item);
}
