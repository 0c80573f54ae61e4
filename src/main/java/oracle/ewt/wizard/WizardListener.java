package oracle.ewt.wizard;

import java.util.EventListener;

/**
 * Listens to a wizard's page changes, apply, finish and cancel.
 */
public interface WizardListener extends EventListener
{
  public void wizardSelectionChanged(WizardEvent e);
  public void wizardApplyState(WizardEvent e);
  public void wizardFinished(WizardEvent e);
  public void wizardCanceled(WizardEvent e);
}
