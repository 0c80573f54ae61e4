package oracle.ewt.tabPanel;

import oracle.ewt.event.Cancelable;

/**
 * The page changing event of a TabPanel; a listener cancels it to keep the
 * page from being selected.
 */
public class TabPanelValidateEvent extends TabPanelEvent implements Cancelable
{
  public TabPanelValidateEvent(TabPanel source, int id, TabPanelPage page)
  {
    super(source, id, page);
  }

  public void cancel()
  {
    _cancelled = true;
  }

  public boolean isCancelled()
  {
    return _cancelled;
  }

  private boolean _cancelled;
}
