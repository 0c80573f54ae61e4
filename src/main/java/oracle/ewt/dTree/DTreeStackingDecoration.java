package oracle.ewt.dTree;

import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

/**
 * Two decorations as one: both paint, the first below the second, and the second gets mouse
 * events first. The insets are the larger of the two on each side.
 */
public class DTreeStackingDecoration implements DTreeDecoration
{
  public DTreeStackingDecoration(DTreeDecoration bottom, DTreeDecoration top)
  {
    _bottom = bottom;
    _top = top;
  }

  public ImmInsets getDecorationInsets(DTree tree)
  {
    ImmInsets b = _bottom.getDecorationInsets(tree);
    ImmInsets t = _top.getDecorationInsets(tree);

    if (b == null)
      return t;
    if (t == null)
      return b;

    return new ImmInsets(Math.max(b.top, t.top), Math.max(b.left, t.left),
                         Math.max(b.bottom, t.bottom), Math.max(b.right, t.right));
  }

  public void paintDecoration(PaintContext context, Graphics g, DTreeItem item,
                              int indentFromLeft, int itemHeight)
  {
    _bottom.paintDecoration(context, g, item, indentFromLeft, itemHeight);
    _top.paintDecoration(context, g, item, indentFromLeft, itemHeight);
  }

  public void processMouseEvent(MouseEvent event, DTreeItem item)
  {
    _top.processMouseEvent(event, item);

    if (!event.isConsumed())
      _bottom.processMouseEvent(event, item);
  }

  private DTreeDecoration _bottom;
  private DTreeDecoration _top;
}
