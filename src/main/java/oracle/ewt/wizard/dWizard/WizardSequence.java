package oracle.ewt.wizard.dWizard;

import oracle.ewt.wizard.WizardPage;

/**
 * An ordered run of wizard pages with a current position.
 */
public interface WizardSequence
{
  public void goToFirstPage();
  public void goToLastPage();
  public void goForward();
  public void goBackwards();
  public WizardPage getNextPage();
  public WizardPage getPreviousPage();
  public WizardPage getCurrentPage();
  public int getPageCount();
}
