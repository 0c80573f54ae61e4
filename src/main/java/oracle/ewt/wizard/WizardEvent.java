package oracle.ewt.wizard;

import oracle.ewt.event.EwtEvent;

/**
 * Sent by a wizard: 2001 selection changed, 2002 apply state, 2003 canceled, 2004 finished.
 */
public class WizardEvent extends EwtEvent
{
  public static final int WIZARD_SELECTION_CHANGED = 2001;
  public static final int WIZARD_APPLY_STATE       = 2002;
  public static final int WIZARD_CANCELED          = 2003;
  public static final int WIZARD_FINISHED          = 2004;

  public WizardEvent(BaseWizard source, int id, WizardPage page)
  {
    super(source, id);
    _page = page;
  }

  /**
   * The page that was selected when the event was sent (the new page for a selection change).
   */
  public WizardPage getPage()
  {
    return _page;
  }

  public BaseWizard getWizard()
  {
    return (BaseWizard)getSource();
  }

  private WizardPage _page;
}
