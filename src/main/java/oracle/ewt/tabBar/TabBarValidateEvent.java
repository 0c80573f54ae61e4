package oracle.ewt.tabBar;

import oracle.ewt.event.Cancelable;

/**
 * The selection changing event of a TabBar; a listener cancels it to keep
 * the item from being selected.
 */
public class TabBarValidateEvent extends TabBarEvent implements Cancelable
{
  public TabBarValidateEvent(TabBar source, int id, TabBarItem item)
  {
    super(source, id, item);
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
