package oracle.ewt.wizard;

/**
 * A WizardListener whose methods do nothing, to be overridden selectively.
 */
public class WizardAdapter implements WizardListener
{
  public void wizardSelectionChanged(WizardEvent e)
  {
  }

  public void wizardApplyState(WizardEvent e)
  {
  }

  public void wizardFinished(WizardEvent e)
  {
  }

  public void wizardCanceled(WizardEvent e)
  {
  }
}
