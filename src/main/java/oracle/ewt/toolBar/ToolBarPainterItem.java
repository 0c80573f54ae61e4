package oracle.ewt.toolBar;

import oracle.ewt.painter.Painter;

/**
 * A tool bar item that only shows a painter, such as a separator; clicking it does nothing.
 */
public class ToolBarPainterItem extends ToolBarItem
{
  public ToolBarPainterItem()
  {
  }

  public ToolBarPainterItem(Painter painter)
  {
    _painter = painter;
  }

  public void setPainter(Painter painter)
  {
    _painter = painter;
    invalidate();
    repaint();
  }

  protected Painter getPainter()
  {
    return _painter;
  }

  protected boolean isActionItem()
  {
    return false;
  }

  private Painter _painter;
}
