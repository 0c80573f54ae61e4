package oracle.ewt.toolBar;

import oracle.ewt.painter.Painter;

/**
 * A push button of a tool bar, showing the UI's content for its images, or a painter set on it.
 */
public class ToolBarButton extends ToolBarItem
{
  public ToolBarButton()
  {
  }

  /**
   * Sets the painter of the content, in place of the UI's; null goes back to the UI's.
   */
  public void setPainter(Painter painter)
  {
    _painter = painter;
    invalidate();
    repaint();
  }

  protected Painter getPainter()
  {
    return (_painter != null) ? _painter : super.getPainter();
  }

  private Painter _painter;
}
