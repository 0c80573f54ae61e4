package oracle.ewt.dTree;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Paints the connector lines in the indent bands: a horizontal line from the parent's vertical
 * line to each item, and the vertical lines of the ancestors that have later siblings.
 */
public class DTreeLineDecoration implements DTreeDecoration
{
  public DTreeLineDecoration(Painter horizontalPainter, Painter verticalPainter, Color color)
  {
    _horizontal = horizontalPainter;
    _vertical = verticalPainter;
    _color = color;
  }

  public ImmInsets getDecorationInsets(DTree tree)
  {
    return new ImmInsets(0, tree.getIndentWidth(), 0, 0);
  }

  public void paintDecoration(PaintContext context, Graphics g, DTreeItem item,
                              int indentFromLeft, int itemHeight)
  {
    DTree tree = item.getTree();
    int indent = tree.getIndentWidth();
    boolean rtl = (tree.getActualReadingDirection() == 2);
    int canvasWidth = tree.getCanvasSize().width;
    int half = indent / 2;

    if (_color != null)
      g.setColor(_color);

    // The item's own band: half a horizontal line, and the vertical line down to it (and on,
    // if a sibling follows).
    int bandX = indentFromLeft - indent;
    int mid = itemHeight / 2;
    _paint(_horizontal, context, g, rtl, canvasWidth, bandX + half, 0, indent - half, itemHeight);
    _paint(_vertical, context, g, rtl, canvasWidth, bandX, 0, indent,
           _hasNextSibling(item) ? itemHeight : mid + 1);

    // The ancestors' bands: a full vertical line where the ancestor has a later sibling.
    for (DTreeItem a = item.getParent(); (a != null) && (a.getParent() != null); a = a.getParent())
    {
      bandX -= indent;

      if (_hasNextSibling(a))
        _paint(_vertical, context, g, rtl, canvasWidth, bandX, 0, indent, itemHeight);
    }
  }

  public void processMouseEvent(MouseEvent event, DTreeItem item)
  {
    // The lines do not react to the mouse.
  }

  private void _paint(Painter painter, PaintContext context, Graphics g, boolean rtl,
                      int canvasWidth, int x, int y, int width, int height)
  {
    if ((painter == null) || (width <= 0) || (height <= 0))
      return;

    if (rtl)
      x = canvasWidth - x - width;

    painter.paint(context, g, x, y, width, height);
  }

  private static boolean _hasNextSibling(DTreeItem item)
  {
    DTreeItem parent = item.getParent();

    return (parent != null) && (item.getIndex() < parent.getItemCount() - 1);
  }

  private Painter _horizontal;
  private Painter _vertical;
  private Color   _color;
}
