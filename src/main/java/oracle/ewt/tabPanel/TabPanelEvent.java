package oracle.ewt.tabPanel;

import oracle.ewt.event.EwtEvent;

/**
 * Sent by a TabPanel when its selected page is changing (2000) or has
 * changed (2001), with the page newly selected.
 */
public class TabPanelEvent extends EwtEvent
{
  public TabPanelEvent(TabPanel source, int id, TabPanelPage page)
  {
    super(source, id);
    _page = page;
  }

  public TabPanelPage getPage()
  {
    return _page;
  }

  private TabPanelPage _page;
}
