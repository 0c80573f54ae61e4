package oracle.ewt.table;

import java.awt.Adjustable;
import java.awt.Component;

import oracle.ewt.scrolling.scrollBox.ScrollBox;

/**
 * A ScrollBox for a SpreadTable: its UI (TableScrollPaneUI) draws the one border and fits the
 * table's corners to the scroll bars shown.
 */
public class TableScrollBox extends ScrollBox
{
  public TableScrollBox(Component content)
  {
    super(content);
  }

  public Object getUIClassID()
  {
    return "TableScrollPaneUI";
  }

  public boolean isHScrollbarVisible()
  {
    return _isScrollbarVisible(Adjustable.HORIZONTAL);
  }

  public boolean isVScrollbarVisible()
  {
    return _isScrollbarVisible(Adjustable.VERTICAL);
  }

  private boolean _isScrollbarVisible(int orientation)
  {
    Component[] children = getComponents();
    for (int i = 0; i < children.length; i++)
    {
      if ((children[i] instanceof Adjustable) &&
          ((Adjustable)children[i]).getOrientation() == orientation)
        return children[i].isVisible();
    }
    return false;
  }
}
