package oracle.ewt.toolBar;

import oracle.ewt.event.EwtEvent;

/**
 * Sent when a tool bar item is clicked; the source is the item.
 */
public class ToolBarEvent extends EwtEvent
{
  public static final int TOOLBAR_ITEM_ACTION = 2000;

  public ToolBarEvent(ToolBarItem item, int id)
  {
    super(item, id);
  }

  public ToolBarItem getItem()
  {
    return (ToolBarItem)getSource();
  }
}
