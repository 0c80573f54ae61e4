package oracle.ewt.tabBar;

import java.awt.Component;

import oracle.ewt.event.EwtEvent;

/**
 * Sent by a TabBar when its selection is changing (2000) or has changed
 * (2001), with the item newly selected, or when its layout changed (2002).
 */
public class TabBarEvent extends EwtEvent
{
  public TabBarEvent(Component source, int id, TabBarItem item)
  {
    super(source, id);
    _item = item;
  }

  public TabBarItem getItem()
  {
    return _item;
  }

  private TabBarItem _item;
}
