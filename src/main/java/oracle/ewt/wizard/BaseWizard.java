package oracle.ewt.wizard;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.ewt.button.PushButton;
import oracle.ewt.event.HelpEvent;
import oracle.ewt.event.HelpListener;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.help.HelpCapable;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.WizardUI;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.StringUtils;

/**
 * A simple Wizard with a row of standard buttons below the page content.
 */
public abstract class BaseWizard extends LWComponent
{
  /**
   * Creates the wizard and its standard button row.
   */
  protected BaseWizard()
  {
    // One listener serves all six standard buttons; ButtonAction tells them apart by comparing the
    // event source to each button field.
    ButtonAction action = new ButtonAction();

    // The 9-pixel vertical gap separates the page content from the button row below it.
    setLayout(new BorderLayout(0, _BUTTON_CONTENT_DISTANCE));

    // create the button row
    _buttonRow = new LWComponent();
    _buttonRow.setLayout(new WizardRowLayout(_BUTTON_SEPARATION));
    add(BorderLayout.SOUTH, _buttonRow);

    _pages = new Vector();

    // create the standard buttons
    PushButton cancel = createButton(action);
    _buttonRow.add(cancel, "Cancel");
    // A button marked both leftmost and rightmost stands alone. Back is only leftmost and Next
    // only rightmost, so those two are drawn as a joined pair.
    cancel.setLeftmost(true);
    cancel.setRightmost(true);
    _cancel = cancel;

    PushButton help = createButton(action);
    _buttonRow.add(help, "Help");
    help.setLeftmost(true);
    help.setRightmost(true);
    _help = help; 

    PushButton apply = createButton(action);
    // Apply starts hidden; setCanApply(true) shows it.
    apply.setVisible(false);
    _buttonRow.add(apply, "Apply");
    apply.setLeftmost(true);
    apply.setRightmost(true);
    _apply = apply;

    PushButton previous = createButton(action);
    // Back, Next and Finish start disabled until enableButtons sees a selected page.
    previous.setEnabled(false);
    previous.setLeftmost(true);
    _buttonRow.add(previous, "Back");
    _previous = previous;

    PushButton next = createButton(action);
    next.setEnabled(false);
    next.setRightmost(true);
    _buttonRow.add(next, "Next");
    _next = next;

    PushButton finish = createButton(action);
    finish.setEnabled(false);
    _buttonRow.add(finish, "Finish");
    finish.setLeftmost(true);
    finish.setRightmost(true);
    _finish = finish;

    // sync the layout
    updateReadingDirection(getActualReadingDirection());
  }

  public Object getUIClassID()
  {
    return "WizardUI";
  }

  /**
   * Set whether the help button is visible.
   * @see #isHelpAvailable
   * @see HelpEvent
   */
  public void setHelpAvailable(boolean b)
  {
    _help.setVisible(b);
  }

  /**
   * Return whether the help button is visible.
   * @see #setHelpAvailable
   * @see HelpEvent
   */
  public boolean isHelpAvailable()
  {
    return _help.isVisible();
  }

  /**
   * Sets whether the Apply button is visible.
   * @see #getCanApply
   */
  public void setCanApply(boolean b)
  {
    _apply.setVisible(b);
  }

  /**
   * Returns whether the Apply button is visible.
   * @see #setCanApply
   */
  public boolean getCanApply()
  {
    return _apply.isVisible();
  }

  public void setFinishText(String text)
  {
    // A null or empty text restores the localized default label. If the label is already the
    // default, nothing changes.
    if ((text == null) || ("".equals(text)))
    {
      if (_finishDefaulted)
        return;
      
      // Without a peer the label stays empty for now. _finishDefaulted is still set, so
      // loadButtonText fills in the localized text on the next locale update.
      if (!isDisplayable())
        _finish.setLabel("");
      else
      {
        ResourceBundle res = 
          ResourceBundle.getBundle(_BUNDLE, LocaleUtils.getDefaultableLocale(this));
  
        setButtonLabel(_finish, res.getString(_FINISH_KEY));
      }
      
      _finishDefaulted = true;
      return;
    }

    // The default label's mnemonic index would point into the wrong string, so it is cleared when
    // custom text replaces the default.
    if (_finishDefaulted)
      _finish.setMnemonicIndex(-1);
    
    _finish.setLabel(text);
    _finishDefaulted = false;
  }

  public String getFinishText()
  {
    return _finish.getLabel();
  }
  
  /**
   * Set the mnemonic index of the Finish button.
   * @param index the mnemonic character index
   */
  public void setFinishMnemonicIndex(int index)
  {
    _finish.setMnemonicIndex(index);
  }

  /**
   * Get the mnemonic index of the Finish button.
   * @return the mnemonic character index
   */
  public int getFinishMnemonicIndex()
  {
    return _finish.getMnemonicIndex();
  }

  /**
   * Add a page to the end of the wizard.
   * @param page the page to add
   */
  public final WizardPage addPage(WizardPage page)
  {
    return addPage(page, null);
  }

  /**
   * Add a page to the wizard.
   * @param page the page to add
   * @param beforePage the page before which to insert
   */
  public synchronized WizardPage addPage(WizardPage page, WizardPage beforePage)
  {
    // detach the page from another wizard, and attach it
    // to this one.
    if (page.getParent() != null)
      page.getParent().removePage(page);

    // add the page to the vector
    if (beforePage == null)
      _pages.addElement(page);
    else
      _pages.insertElementAt(page, _pages.indexOf(beforePage));
    
    page.setParent(this);

    // The first enabled, visible page added becomes selected automatically, without validation.
    if (getSelectedPage() == null
     && page.isEnabled()
     && page.isVisible())
      selectPage(page, false);
    
    enableButtons();
    
    return page;
  }

  /**
   * Add a the pages of an existing wizard to this wizard.
   * @param wizard page to add
   * @param before the page before which to insert  
   */
  public final void addPages(BaseWizard wizard, WizardPage before)
  {
    // Adding a wizard's pages to itself would clear them in removeAllPages, so that case is
    // skipped.
    if (wizard == this || wizard.getPageCount() == 0)
      return;
    
    WizardPage[] pages;

    // Pages are copied and removed while holding the source wizard's lock, then added outside it.
    // Each page is inserted before the same `before`, so the pages keep their relative order.
    synchronized (wizard)
    {
      pages = new WizardPage[wizard.getPageCount()];
      wizard._pages.copyInto(pages);
  
      wizard.removeAllPages();
    }
        
    for (int i = 0; i < pages.length; i++)
       addPage(pages[i], before);
  }

  public synchronized void removePage(WizardPage page)
  {
    // select a different page if this is the current page
    if (_selectedPage == page)
    {
      WizardPage next = getNextPage(page);
      if (next == null)
        next = getPreviousPage(page);

      selectPage(next, false);
    }

    _pages.removeElement(page);
    page.setParent(null);

    enableButtons();
  }

  public synchronized void removeAllPages()
  {
    // remove pages
    int count = getPageCount();
    // Pages are detached from last to first, then the list is cleared and the selection reset to
    // null.
    while (--count >= 0)
      getPageAt(count).setParent(null);

    _pages.removeAllElements();

    selectPage(null, false);
    enableButtons();
  }

  public int getPageCount()
  {
    return _pages.size();
  }

  public WizardPage getPageAt(int index)
  {
    return (WizardPage)_pages.elementAt(index);
  }

  public WizardPage getSelectedPage()
  {
    return _selectedPage;
  }

  public int getCurrentPageIndex()
  {
    WizardPage page = getSelectedPage();

    if (page == null)
      return -1;
    else
      return page.getIndex();
  }

  public void selectPage(WizardPage page)
  {
    selectPage(page, true);
  }

  /**
   * Resets the wizard to the beginning.  The first available page
   * is made the selected page.  This method does nothing if no
   * enabled page is found.
   */
  public void restart()
  {
    if (getPageCount() == 0)
      return;
    
    WizardPage page = getPageAt(0);
    
    // Falls back to the first enabled, visible page after page 0. If there is none, the selection
    // is left unchanged.
    if (!page.isEnabled() || !page.isVisible())
      page = getNextPage(page);

    if (page != null)
      selectPage(page, false);
  }

  /**
   * Returns the nearest later page that is both visible and enabled. Returns null for a null
   * argument or when no such page follows. getPreviousPage does the same in the other direction.
   */
  public WizardPage getNextPage(WizardPage p)
  {
    if (p == null)
      return null;
    
    int index = p.getIndex();
    int count = getPageCount();

    while (++index < count)
    {
      p = getPageAt(index);
      if (p.isVisible() && p.isEnabled())
        return p;
    }

    return null;
  }

  public WizardPage getPreviousPage(WizardPage p)
  {
    if (p == null)
      return null;
    
    int index = p.getIndex();

    while (--index >= 0)
    {
      p = getPageAt(index);
      if (p.isVisible() && p.isEnabled())
        return p;
    }

    return null;
  }

  public synchronized void addHelpListener(HelpListener listener)
  {
    if (_helpListeners == null)
      _helpListeners = new ListenerManager();

    _helpListeners.addListener(listener);
  }

  public synchronized void removeHelpListener(HelpListener listener)
  {
    if (_helpListeners != null)
      _helpListeners.removeListener(listener);
  }

  public synchronized void addWizardListener(WizardListener listener)
  {
    if (_wizardListeners == null)
      _wizardListeners = new ListenerManager();

    _wizardListeners.addListener(listener);
  }

  public synchronized void removeWizardListener(WizardListener listener)
  {
    if (_wizardListeners != null)
      _wizardListeners.removeListener(listener);
  }

  /**
   * Adds a custom button to the button row, after any custom buttons
   * already added.
   */
  public void addCustomButton(Component button)
  {
    // A button already in the row is ignored, so it is never counted twice.
    if (button.getParent() != _buttonRow)
    {
      // Index 2 is just after Cancel and Help, so custom buttons come before Apply. For example,
      // with one custom button present, the next one goes at index 3.
      _buttonRow.add(button, 2 + _customButtons);
      
      _customButtons++;
    }
  }

  /**
   * Removes a custom button from the button row.
   */
  public void removeCustomButton(Component button)
  {
    if (button.getParent() == _buttonRow)
    {
      _customButtons--;
      
      _buttonRow.remove(button);
    }
  }

  public void setReservedButtonSpaces(int reserved)
  {
    ((WizardRowLayout )_buttonRow.getLayout()).setReservedButtonSpaces(reserved);
  }

  public int getReservedButtonSpaces()
  {
    return ((WizardRowLayout)_buttonRow.getLayout()).getReservedButtonSpaces();
  }

  public void setButtonFont(Font buttonFont)
  {
    _buttonRow.setFont(buttonFont);
  }

  public Font getButtonFont()
  {
    return _buttonRow.getFont();
  }

  protected void updateLocale(Locale newLocale, Locale oldLocale)
  {
    super.updateLocale(newLocale, oldLocale);
    loadButtonText(newLocale);
  }

  protected void updateReadingDirection(int dir)
  {
    super.updateReadingDirection(dir);

    // Returns early if called before the constructor has created Back and Next.
    if (_previous == null || _next == null)
      return;
    
    // reading direction 2 is right-to-left
    boolean isRTL = dir == 2;
    
    _previous.setLeftmost(!isRTL);
    _next.setLeftmost(isRTL);
        
    _previous.setRightmost(isRTL);
    _next.setRightmost(!isRTL);
        
    WizardUI ui = (WizardUI )getUI();

    if (ui != null)
    {
      _previous.setPainter(ui.getPreviousPainter(this));
      _next.setPainter(ui.getNextPainter(this));
    }
  } 
  
  @Override
  public void addNotify()
  {
    super.addNotify();
    // Gives focus to the selected page once the wizard is added to a container.
    _resetFocus(getSelectedPage());
  }
  //
  // LWComponent method overrides
  //

  public void postProcessKey(KeyEvent e)
  {
    // An already-consumed key is ignored. Escape acts on key release, not on key press.
    if (e.isConsumed())
      return;

    // conventional, ESCAPE is CANCEL
    if (e.getID() == KeyEvent.KEY_RELEASED)
      if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
      {
        _cancel.simulatePush();
        e.consume();
      }
    
    super.postProcessKey(e);
  }

  public void enable()
  {
    // Button states depend on isEnabled(), so they are recomputed after every enable or disable.
    super.enable();
    enableButtons();
  }

  public void disable()
  {
    super.disable();
    enableButtons();
  }

  //
  // Subclass-contract
  //

  protected boolean getMustFinish()
  {
    // True means Finish is shown only when no later page is available.
    return true;
  }

  protected boolean getCanAdvance()
  {
    WizardPage selectedPage = getSelectedPage();
    
    if (selectedPage == null)
      return false;

    return selectedPage.getCanAdvance();
  }

  protected void doCancel()
  {
    processEvent(new WizardEvent(this, WizardEvent.WIZARD_CANCELED, 
      getSelectedPage()));
  }

  protected void doApply()
  {
    if (validateSelectedPage())
      processEvent(new WizardEvent(this, WizardEvent.WIZARD_APPLY_STATE,
        getSelectedPage())); 
  }

  protected void doFinish()
  {
    if (validateSelectedPage())
      processEvent(new WizardEvent(this, 
        WizardEvent.WIZARD_FINISHED, getSelectedPage())); 
  }

  protected void doNext()
  {
    if (validateSelectedPage())
    {
      // The page was already validated above, so the move to the next page passes false to avoid
      // validating twice. Back never validates.
      WizardPage next = getNextPage(getSelectedPage());
      if (next != null)
        selectPage(next, false);
    }
  }

  protected void doPrevious()
  {
    WizardPage p = getPreviousPage(getSelectedPage());
    if (p != null)
      selectPage(p, false);
  }

  protected void doHelp()
  {
    WizardPage selected = getSelectedPage();
    // Help listeners on the wizard are notified first, then the selected page. The content's own
    // help is shown only if it is HelpCapable. With no selected page, the wizard's own showHelp is
    // used.
    processEvent(new HelpEvent(BaseWizard.this, 2000));

    if (selected != null)
    {
      selected.processHelpEvent(new HelpEvent(
        selected, 
        2000));
          
      Component content = selected.getContent();

      if (content instanceof HelpCapable)
        ((HelpCapable)content).showHelp();
    }
    else
      BaseWizard.this.showHelp();    
  }

  protected void processEventImpl(AWTEvent o)
  {
    if (o instanceof HelpEvent)
      processHelpEvent((HelpEvent)o);
    else
    if (o instanceof WizardEvent)
      processWizardEvent((WizardEvent)o);
    else
      super.processEventImpl(o);
  }

  protected void processHelpEvent(HelpEvent e)
  {
    int id = e.getID();

    if (_helpListeners != null)
    {
      Enumeration listeners = _helpListeners.getListeners();
  
      if (listeners != null)
        while (listeners.hasMoreElements())
          ((HelpListener)listeners.nextElement()).helpRequested(e);
    }
  }

  protected void processWizardEvent(WizardEvent e)
  {
    int id = e.getID();

    if (_wizardListeners != null)
    {
      Enumeration listeners = _wizardListeners.getListeners();
  
      if (listeners != null)
        while (listeners.hasMoreElements())
        {
          WizardListener listener = 
            (WizardListener)listeners.nextElement();

          switch (id)
          {
            case WizardEvent.WIZARD_SELECTION_CHANGED :
              listener.wizardSelectionChanged(e);
              break;
  
            case WizardEvent.WIZARD_APPLY_STATE :
              listener.wizardApplyState(e);
              break;
  
            case WizardEvent.WIZARD_FINISHED :
              listener.wizardFinished(e);
              break;

            case WizardEvent.WIZARD_CANCELED :
              listener.wizardCanceled(e);
              break;
          }
        }
    }
  }

  protected void loadButtonText(Locale loc)
  {
    if (loc == null)
      loc = Locale.getDefault();
    
    ResourceBundle res = ResourceBundle.getBundle(_BUNDLE, loc);

    // Custom Finish text set through setFinishText survives a locale change. Only the default
    // label is reloaded.
    if (_finishDefaulted)
      setButtonLabel(_finish, res.getString(_FINISH_KEY));
    setButtonLabel(_apply, res.getString(_APPLY_KEY));
    setButtonLabel(_help, res.getString(_HELP_KEY));
    setButtonLabel(_previous, res.getString(_PREVIOUS_KEY));
    setButtonLabel(_next, res.getString(_NEXT_KEY));
    setButtonLabel(_cancel, res.getString(_CANCEL_KEY));
  }

  protected String paramString()
  {
    String param = super.paramString();
    WizardPage page = _selectedPage;

    if (page != null)
      param = param + ",selected page=" + page;

    return param;
  }
    
  /**
   * Enables/disables the next, previous, finish, and apply buttons.
   */
  protected void enableButtons()
  {
    // Repaints are frozen so the button changes below repaint once. The finally block unfreezes
    // them even if a getter throws.
    freezeRepaints();

    try
    {
      WizardPage selected = _selectedPage;

      WizardPage nextPage = getNextPage(selected);
      boolean canAdvance  = getCanAdvance();
      boolean mustFinish  = getMustFinish();
      boolean enabled     = isEnabled();

      // Finish is shown on the last available page, or on every page when getMustFinish() is
      // false. Next also needs a later page. Back needs only an earlier page, not getCanAdvance().
      _finish.setVisible((nextPage == null) || !mustFinish);
      _finish.setEnabled(enabled && canAdvance);
      _next.setEnabled(enabled && canAdvance && nextPage != null);
      _previous.setEnabled(enabled && getPreviousPage(selected) != null);
      _apply.setEnabled(enabled && canAdvance);
      _cancel.setEnabled(enabled);
      _help.setEnabled(enabled);
      
      // Exactly one of Finish and Next is the default button: Finish on the last available page,
      // Next otherwise.
      _finish.setDefault(nextPage == null);
      _next.setDefault(nextPage != null);
    }
    finally
    {
      unfreezeRepaints();
    }
  }
  
  /**
   * Selects a page and displays it.
   */
  protected void selectPage(WizardPage page, boolean checkValidate)
  {
    // Reselecting the current page does nothing. When checkValidate is true, the current page must
    // pass validatePage before the selection changes.
    if (page != _selectedPage
        && (!checkValidate || validateSelectedPage()))
    {
      // The selection is stored before WIZARD_SELECTION_CHANGED fires, so listeners see the new page.
      // Buttons and focus are updated after the listeners have run.
      setSelectedPage(page);
      processEvent(new WizardEvent(
        this, WizardEvent.WIZARD_SELECTION_CHANGED, page));
      enableButtons();
      _resetFocus(page);
    }
  }
  
  protected void setSelectedPage(WizardPage page)
  {
    _selectedPage = page;
  }

  /**
   * Validates the current page.  Called before moving to the next page,
   * finishing, or applying changes.  This calls WizardPage#validatePage().
   * @see WizardPage#validatePage()
   */
  protected boolean validateSelectedPage()
  {
    WizardPage selected = getSelectedPage();

    // With no selected page there is nothing to check, so validation passes.
    return selected == null ? true
                            : selected.validatePage();
  }

  /**
   * Creates a new PushButton.  The listener is added automatically.
   */
  protected PushButton createButton(ActionListener listener)
  {
    PushButton button = new PushButton("");
    button.addActionListener(listener);
    return button;
  }

  /**
   * Sets the mnemonic index and label of the button.
   * the label should contain '&' for a keyboard mnemonic.
   */
  protected void setButtonLabel(Component button, String label)
  {
    // A label may mark its mnemonic with '&'. The marker is stripped and its index stored; the
    // index is -1 when there is no marker. The button must be a PushButton or the cast throws.
    int mnemonic = StringUtils.getMnemonicIndex(label);

    if (mnemonic != -1)
      label = StringUtils.stripMnemonic(label);

    PushButton pushButton = (PushButton )button;
    pushButton.setMnemonicIndex(mnemonic);
    pushButton.setLabel(label);
  }

  int getPageIndex(WizardPage page)
  {
    return _pages.indexOf(page);
  }

  /**
   * Transfer focus to the appropriate component for the given page.  If
   * the page has no initial focus component, focus goes to the default
   * button unless Next or Previous already has focus.
   */
  private void _resetFocus(WizardPage page)
  {
    if (page == null)
      return;
    
    Component focus = page.getInitialFocus();

    // With no initial focus component, focus goes to the default button (Finish or Next). Focus is
    // left alone if Next or Back already has it, so repeated Next presses keep focus on Next.
    if (focus == null)
    {
      Component focused = LWComponent.getFocusedComponent();

      if (focused != _next && focused != _previous)
      {
        if (_finish.isDefault())
          focus = _finish;
        else
          focus = _next;
      }
    }

    // A disabled component is never given focus.
    if (focus != null && focus.isEnabled()) 
      focus.requestFocus();
  }
  
  private Vector _pages;
  private ListenerManager _wizardListeners;
  private ListenerManager _helpListeners;
  private WizardPage _selectedPage;

  // button strip
  private LWComponent _buttonRow;
  private int _customButtons;
  PushButton _apply;
  PushButton _cancel;
  PushButton _finish;
  PushButton _next;
  PushButton _previous;
  PushButton _help;
  /**
   * True while Finish shows the localized default label rather than text from setFinishText.
   */
  private boolean _finishDefaulted = true;
  
  // wizard layout constants
  private static final int _BUTTON_SEPARATION        = 8;
  private static final int _BUTTON_CONTENT_DISTANCE  = 9;

  private static final String _BUNDLE = "oracle.ewt.wizard.resource.WizardBundle";

  private static final String _FINISH_KEY   = "FINISH";
  private static final String _APPLY_KEY    = "APPLY";
  private static final String _CANCEL_KEY   = "CANCEL";
  private static final String _PREVIOUS_KEY = "PREV";
  private static final String _NEXT_KEY     = "NEXT";
  private static final String _HELP_KEY     = "HELP";

  private class ButtonAction implements ActionListener
  {
    ButtonAction()
    {
    }

    /**
     * Dispatches a press of one of the standard buttons.
     */
    public void actionPerformed(final ActionEvent e)
    {
      Object src = e.getSource();

      if (src == _apply)
        doApply();
      else if (src == _cancel)
        doCancel();
      else if (src == _finish)
        doFinish();
      else if (src == _next)
        doNext();
      else if (src == _previous)
        doPrevious();
      else if (src == _help)
        doHelp();
    }
  }
}
