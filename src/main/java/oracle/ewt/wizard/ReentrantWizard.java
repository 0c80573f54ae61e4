package oracle.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.ewt.event.Cancelable;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;

/**
 * The ReentrantWizard can be traversed in either direction.  That is, pages
 * can be revisited without any special enabling required.  The pages are
 * also shown in a tab panel.
 */
public class ReentrantWizard extends BaseWizard 
{
  public ReentrantWizard()
  {
    super();
    
    // The tab panel listener keeps tab selection and wizard selection in step.
    _tabPanel.addTabPanelListener(new TPLstn());
    // Apply is visible in this wizard from the start.
    setCanApply(true);
    add(_tabPanel, BorderLayout.CENTER);
  }

  public synchronized WizardPage addPage(WizardPage page, WizardPage before)
  {
    // The tab of `before` is looked up before the wizard page is added, since adding shifts
    // indices. The new tab is then inserted before that tab, so tab i always mirrors page i.
    TabPanelPage beforeTab = getTabPanelPage(before);
    super.addPage(page, before);
    _tabPanel.addPage(new RWTPPage(this, page), beforeTab);
    return page;
  }

  public synchronized void removePage(WizardPage page)
  {
    TabPanelPage tpp = getTabPanelPage(page);
    
    ((RWTPPage )tpp).detach(page);

    // _dontValidate makes TPLstn ignore tab selection changes caused by the removal.
    _dontValidate = true;
    _tabPanel.removePage(tpp);
    _dontValidate = false;
    super.removePage(page);
  }

  public synchronized void removeAllPages()
  {
    int count = getPageCount();
    
    // Goes from last to first so each removePage also removes the matching tab. Removing from the
    // end keeps earlier indices stable.
    while (--count >= 0)
      removePage(getPageAt(count));
  }

  /**
   * Overrides BaseWizard.doPrevious to select the previous
   * page.  This method is called when the previous button is pressed.
   */
  protected void doPrevious()
  {
    WizardPage page = getPreviousPage(getSelectedPage());
    if (page != null)
      selectPage(page);
  }

  /**
   * Overrides BaseWizard.doNext to select the next page.
   * This method is called when the next button is pressed. 
   */
  protected void doNext()
  {
    WizardPage page = getNextPage(getSelectedPage());
    if (page != null)
      selectPage(page);
  }

  protected TabPanelPage getTabPanelPage(WizardPage wp)
  {
    if (wp == null)
      return null;
    
    TabPanel tp = _tabPanel;
    // Returns null when the page has no tab at its index yet. This happens while super.addPage
    // selects a page appended at the end, before its tab is added.
    return (wp.getIndex() < tp.getPageCount()) ? tp.getPage(wp.getIndex())
                                               : null;
  }

  protected WizardPage getWizardPage(TabPanelPage tp)
  {
    if (tp == null)
      return null;

    return getPageAt(tp.getIndex());
  }

  protected boolean getMustFinish()
  {
    // Finish is shown on every page, not just the last one.
    return false;
  }
  
  protected void selectPage(WizardPage page, boolean checkValidate)
  {
    WizardPage origPage = getSelectedPage();

    // When checkValidate is true, pageSelectionChanging can veto the change before validation
    // runs.
    if (!checkValidate || pageSelectionChanging(page))
    {
      // The tab selection made below would otherwise reach TPLstn, which would validate again and
      // call selectPage recursively.
      _dontValidate = true;
      super.selectPage(page, checkValidate);
      TabPanelPage tpp = getTabPanelPage(getSelectedPage());
      if (tpp != null && tpp != _tabPanel.getSelectedPage())
        tpp.setSelected(true);
      _dontValidate = false;
    }
  }

  /**
   * Subclasses return false to veto a change to the given page. This applies both to tab clicks
   * and to validated selections.
   */
  protected boolean pageSelectionChanging(WizardPage page)
  {
    return true;
  }

  protected void enableButtons()
  {
    super.enableButtons();
    // The tab panel follows the wizard's enabled state.
    _tabPanel.setEnabled(isEnabled());
  }

  protected static class RWTPPage extends TabPanelPage 
    implements PropertyChangeListener
  {
    public RWTPPage(ReentrantWizard wiz, WizardPage wp)
    {
      super(wp.getContent(), wp.getLabel());
      wizard = wiz;
      wizard = wiz;
      
      // Copies the page's current enabled and visible state to the new tab. Later changes are
      // mirrored through propertyChange.
      if (!wp.isEnabled())
        setEnabled(false);

      if (!wp.isVisible())
        setVisible(false);      
      
      wp.addPropertyChangeListener(this);
    }

    /**
     * Stops mirroring. removePage calls this before dropping the tab.
     */
    public void detach(WizardPage wp)
    {
      wp.removePropertyChangeListener(this);
    }

    public void propertyChange(PropertyChangeEvent pce)
    {
      String property = pce.getPropertyName();
      Object newValue = pce.getNewValue();

      if (property.equals("enabled"))
        setEnabled(((Boolean)newValue).booleanValue());
      else if (property.equals("visible"))
        setVisible(((Boolean)newValue).booleanValue());
      else if (property.equals("content"))
        setContent((Component)newValue);
      else if (property.equals("label"))
        setLabel((String)newValue);
    }

    private ReentrantWizard wizard;
  }

  private class TPLstn implements TabPanelListener
  {
    public void tabPanelSelectionChanging(TabPanelEvent tpe)
    {
      // Ignored while the wizard is itself changing tabs.
      if (_dontValidate)
        return;
      
      if (pageSelectionChanging(getWizardPage(tpe.getPage())))
      {
        // Cancels the tab switch if the hook rejects the target page or the current page fails
        // validation.
        if (!validateSelectedPage())
          ((Cancelable)tpe).cancel();
      }
      else
        ((Cancelable)tpe).cancel();        
    }

    public void tabPanelSelectionChanged(TabPanelEvent tpe)
    {
      if (_dontValidate)
        return;

      // Validation already ran in tabPanelSelectionChanging, so the wizard selection is synced
      // without checking again.
      selectPage(getWizardPage(tpe.getPage()), false);
    }
  }

  private boolean _dontValidate;
  private TabPanel _tabPanel = new TabPanel();
}
