package oracle.ewt.scrolling.scrollBox;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Lays the ScrollBox out again when one of its scroll bars shows or hides itself, so the viewport
 * takes or gives up the bar's room.
 */
class ScrollBoxEventAdapter extends ComponentAdapter
{
  public ScrollBoxEventAdapter(ScrollBox scrollBox)
  {
    _scrollBox = scrollBox;
  }

  public void componentShown(ComponentEvent e)
  {
    _relayout();
  }

  public void componentHidden(ComponentEvent e)
  {
    _relayout();
  }

  private void _relayout()
  {
    _scrollBox.invalidate();
    _scrollBox.validate();
    _scrollBox.repaint();
  }

  private ScrollBox _scrollBox;
}
