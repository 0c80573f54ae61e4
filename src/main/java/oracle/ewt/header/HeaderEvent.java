package oracle.ewt.header;

import oracle.ewt.event.EwtEvent;

/**
 * An event of a Header about one of its items. Ids 2001 to 2004 are selection, 2005 and 2006
 * resize, 2007 and 2008 move, 2009 and 2010 scroll (see Header.processEventImpl).
 */
public class HeaderEvent extends EwtEvent
{
  public HeaderEvent(Header source, int id, int item)
  {
    super(source, id);
    _item = item;
  }

  /**
   * The data source index of the item the event is about.
   */
  public int getHeaderItem()
  {
    return _item;
  }

  private int _item;
}
