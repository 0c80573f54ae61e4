package oracle.ewt.wizard;

import oracle.ewt.event.Cancelable;
import oracle.ewt.event.EwtEvent;

/**
 * Sent to a page's validate listeners; any listener may cancel it to veto leaving the page.
 */
public class WizardValidateEvent extends EwtEvent implements Cancelable
{
  public WizardValidateEvent(WizardPage source, int id, WizardPage page)
  {
    super(source, id);
    _page = page;
  }

  public WizardPage getPage()
  {
    return _page;
  }

  public void cancel()
  {
    _cancelled = true;
  }

  public boolean isCancelled()
  {
    return _cancelled;
  }

  private WizardPage _page;
  private boolean    _cancelled;
}
