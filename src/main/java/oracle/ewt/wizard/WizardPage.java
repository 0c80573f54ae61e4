package oracle.ewt.wizard;

import java.awt.Component;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;

import oracle.ewt.event.HelpEvent;
import oracle.ewt.event.HelpListener;
import oracle.ewt.event.ListenerManager;

/**
 *A page in a container such as a dialog, frame, panel, or desktop.
 *
 *<P><STRONG>See Also</STRONG>
 *
 *<UL type=disc>
 *<LI>{@link oracle.ewt.wizard.WizardDialog WizardDialog}
 *<LI>{@link oracle.ewt.wizard.WizardFrame WizardFrame}
 *</UL>
 *
 */

public class WizardPage
{
  /**
   * Returned by getIndex () if the WizardPage is not added to a parent.
   */
  public static final int NOT_ADDED_INDEX = -1;

  /**
   * Constructs a WizardPage instance with no label. See the comments
   * for the class.
   * <p>
   * @see oracle.ewt.wizard.WizardPage#WizardPage(Component, String)
   * @param component the component for the content
   */
  public WizardPage(Component component)
  {
    // A page without a label prints as "null" in toString.
    this(component, null);
  }

  /**
   * Constructs a WizardPage instance with a label. See the comments
   * for the class.
   * <p>
   * @param component the component for the content
   * @param label displayed in the list of steps for the wizard
   */
  public WizardPage(Component component, String label)
  {
    _label = label;
    _content = component;
    // A new page allows advancing; enabled and visible also start true.
    _canAdvance = true;
    _initialFocus = null;
  }

  /**
   * This method makes a WizardPage visible or not. A hidden page will
   * not be selected and shown to the user. Whether other components on
   * the page should be disabled when the page is disabled is up to the
   * user to implement.  The state of a page can be interrogated with
   * the isVisible method.  A WizardPage property change event with a
   * propertyName of <CODE>visible</CODE> will be fired when this state
   * changes.
   *
   * @see #isVisible
   *
   * @param visible whether the WizardPage should be visible
   */
  public void setVisible(boolean visible)
  {
    // Repeated calls with the same value fire no event and leave the selection alone.
    if (visible != _visible)
    {
      _visible = visible;
      // Listeners are told before the wizard reacts, so they see the new value while this page may
      // still be selected.
      firePropertyChange("visible",
                         new Boolean(!visible),
                         new Boolean(visible));

      BaseWizard parent = getParent();

      if (parent != null)
      {
        // Hiding the selected page moves the selection to the next page, or clears it if
        // getNextPage returns null; showing a page only refreshes the buttons.
        if (!visible)
        {
          _moveIfSelected();
        }
        else
        {
          parent.enableButtons();
        }
      }
    }
  }

  /**
   *This method returns whether a WizardPage is visible. A hidden page
   * will not be selected by the user. The method will return true
   * unless this page has be passed a false value via setVisible.
   *
   * @return false if the component has a visible attribute set to false
   * @see #setVisible
   */
  public boolean isVisible()
  {
    return _visible;
  }

  /**
   * This method replaces the content component of this page. A
   * WizardPage property change event with a propertyName of <CODE>content</CODE> will
   * be fired when this method is called.
   *
   * @param component the new content component
   * @see #getContent
   */
  public void setContent(Component component)
  {
    Component oldContent = _content;
    // Compared by identity, so only a different component object fires an event.
    if (oldContent != component)
    {
      _content = component;
      firePropertyChange("content",
                         oldContent,
                         component);
    }
  }

  /**
   * This method returns the content component of this page.
   *
   * @return the component displayed in the wizard step as content
   * @see #setContent(Component)
   */
  public Component getContent()
  {
    return _content;
  }

  /**
   *This method sets the label of a WizardPage.   A WizardPage property change
   * event with a propertyName of <CODE>label</CODE> will be fired when this method is
   *called.
   *
   * @param label the label of the WizardPage
   * @see #getLabel
   */
  public void setLabel(String label)
  {
    String oldLabel = _label;

    // Strings are compared by reference here; an equal but distinct label still reaches
    // PropertyChangeSupport, which drops the event when both values are equal and non-null.
    if (oldLabel != label)
    {
      _label = label;
      firePropertyChange("label",
                         oldLabel,
                         label);
    }
  }

  /**
  * This method returns the label of a WizardPage.
   *
   * @return the label of the WizardPage
   * @see #setLabel
   */
  public String getLabel()
  {
    return _label;
  }

  /**
   *This method disables a WizardPage. A disabled page will not be
   * selected and shown to the user. Whether other components on the
   * page should be disabled when the page is disabled is up to the
   * user to implement. The state of a page can be interrogated with
   * the isEnabled method.  A WizardPage property change event with a
   * propertyName of <CODE>enabled</CODE> will be fired when this state changes.
   *
   * @see #isEnabled
   *
   * @param enabled whether the WizardPage should be enabled
   */
  public void setEnabled(boolean enabled)
  {
    if (_enabled != enabled)
    {
      _enabled = enabled;
      // Same order as setVisible: listeners first, then the selection is moved or the buttons
      // refreshed.
      firePropertyChange("enabled",
                         new Boolean(!enabled),
                         new Boolean(enabled));

      BaseWizard parent = getParent();

      if (parent != null)
      {
        if (!enabled)
        {
          _moveIfSelected();
        }
        else
        {
          parent.enableButtons();
        }
      }
    }
  }

  /**
   *This method returns whether a WizardPage is enabled. A disabled page will not be
   *selected by the user. The method will return true unless this page has be passed a
   *false value via setEnabled.
   *
   * @return false if the component has an enabled attribute set to false
   * @see #setEnabled
   */
  public boolean isEnabled()
  {
    return _enabled;
  }

  /**
   * This method sets whether the wizard can advance off this page
   * to a greater page index.
   *
   * @param canAdvance whether the wizard can advance off this page to a
   * greater page index.
   * @see #getCanAdvance
   */
  public void setCanAdvance(boolean canAdvance)
  {
    // Only the selected page's flag affects the buttons, so other pages just store the value.
    if (canAdvance != getCanAdvance())
    {
      _canAdvance = canAdvance;

      if (isSelected())
      {
        // isSelected returned true, so the parent is non-null here.
        getParent().enableButtons();
      }
    }
  }

  /**
   * This method gets whether the wizard can advance off this page
   * to a greater page index.
   *
   * @return whether the wizard can advance off this page to a
   * greater page index.
   * @see #setCanAdvance
   */
  public boolean getCanAdvance()
  {
    return _canAdvance;
  }


  /**
   * This method checks to see whether a WizardPage is currently selected by the
   * user.   It returns false if the WizardPage is not added to a container.
   *
   * @return true if the WizardPage is selected
   */
  public boolean isSelected()
  {
    BaseWizard parent = getParent();

    if (parent == null)
    {
      return false;
    }

    // Identity check: an equal but distinct page does not count as selected.
    if (parent.getSelectedPage() != this)
    {
      return false;
    }

    return true;
  }

  /**
  * This method gets the index of this WizardPage in its wizard.  Returns
  *WizardPage.NOT_ADDED_INDEX if the page is not added to a wizard.
   *
   * @return the index of this WizardPage in its wizard.
   */
  public int getIndex()
  {
    BaseWizard parent = getParent();

    if (parent == null)
    {
      return NOT_ADDED_INDEX;
    }

    // The index is looked up in the parent on each call, not cached on the page.
    return parent.getPageIndex(this);
  }

  /**
   * Get the parent BaseWizard for this WizardPage.
   *
   * @return the parent of this WizardPage
   */
  public BaseWizard getParent()
  {
    return _parent;
  }

  /**
   * Gets the component that should receive initial focus within this
   * page.  The initial focus component is set by a call to {@link
   * #setInitialFocus setInitialFocus}.
   */
  public Component getInitialFocus()
  {
    return _initialFocus;
  }

  /**
   * Sets the component that should receive initial focus when this
   * page is displayed.
   *
   * @param initialFocus  component
   */
  public void setInitialFocus(Component initialFocus)
  {
    _initialFocus = initialFocus;
  }

  /**
   * Registers an interest in being notified when a request to leave
   * the page is made. Cancelling the <code>WizardValidate</code> event
   * blocks the transition to the next/previous page.
   *
   * @param listener the listener
   */
  public synchronized void addWizardValidateListener(
    WizardValidateListener listener)
  {
    // Created on first registration; until then processWizardValidateEvent notifies nobody.
    if (_wizardValidateListeners == null)
    {
      _wizardValidateListeners = new ListenerManager();
    }

    _wizardValidateListeners.addListener(listener);
  }

  /**
   * Removes an interest in receiving WizardValidate events.
   *
   * @param listener the listener
   */
  public synchronized void removeWizardValidateListener(
    WizardValidateListener listener)
  {
    if (_wizardValidateListeners != null)
    {
      _wizardValidateListeners.removeListener(listener);
    }
  }

  /**
   * Registers an interest in being notified when help is requested
   * for this page.
   *
   * @param listener the listener
   */
  public synchronized void addHelpListener(HelpListener listener)
  {
    if (_helpListeners == null)
    {
      // Created on first registration; until then processHelpEvent notifies nobody.
      _helpListeners = new ListenerManager();
    }

    _helpListeners.addListener(listener);
  }

  /**
   * Removes an interest in receiving Help events.
   *
   * @param listener the HelpListener
   */
  public synchronized void removeHelpListener(HelpListener listener)
  {
    if (_helpListeners != null)
    {
      _helpListeners.removeListener(listener);
    }
  }


  /**
   * Returns a descriptive WizardPage
   *
   * @return a descriptive WizardPage
   */
  public String toString()
  {
    // Flags are appended, e.g. "oracle.ewt.wizard.WizardPage Step 1,disabled,selected".
    String s = getClass().getName() + " " + getLabel();

    if (!isEnabled())
    {
      s += ",disabled";
    }

    if (!isVisible())
    {
      s += ",hidden";
    }

    if (isSelected())
    {
      s += ",selected";
    }

    return s;
  }

  /**
   * Adds the specified listener to receive events from
   * this instance of WizardPage.
   * If listener <code>l</code> is null, no exception is thrown and
   * no action is performed.
   *
   * @param l the listener
   * @see java.beans.PropertyChangeEvent
   * @see #removePropertyChangeListener
   */
  public synchronized void addPropertyChangeListener(
    PropertyChangeListener l)
  {
    if (_propertySupport == null)
    {
      // Created lazily; firePropertyChange does nothing until a listener has been added.
      _propertySupport = new PropertyChangeSupport(this);
    }

    _propertySupport.addPropertyChangeListener(l);
  }

  /**
   * Remove a listener from this instance.
   *
   * @see #addPropertyChangeListener
   */
  public synchronized void removePropertyChangeListener(
    PropertyChangeListener l)
  {
    if (_propertySupport != null)
    {
      _propertySupport.removePropertyChangeListener(l);
    }
  }

  /**
   *  Report a bound property update to any registered listeners.
   *  No event is fired if old and newValue are equal and non-null.
   *
   * @param propName The programmatic name of the property.
   * @param oldValue The old value of the property.
   * @param newValue The new value of the property.
   */
  protected void firePropertyChange(String propName,
                                    Object oldValue,
                                    Object newValue)
  {
    if (_propertySupport != null)
    {
      _propertySupport.firePropertyChange(propName, oldValue, newValue);
    }
  }

  /**
   * Calls listeners' wizardValidatePage methods to validate change with current page.
   * If any listener cancels the event the validation fails.
   * @return true if the validation succeeded, false otherwise.
   */
  protected boolean validatePage()
  {
    // check wizardValidatePage listeners
    WizardValidateEvent event = new WizardValidateEvent(this,
                                                        2000,
                                                        this);

    // Every listener is called, even after an earlier one cancels; the result is the cancelled
    // state after all listeners have run.
    processWizardValidateEvent(event);

    if (event.isCancelled())
    {
      return false;
    }

    return true;
  }


  protected void processWizardValidateEvent(WizardValidateEvent event)
  {
    event.getID();

    if (_wizardValidateListeners != null)
    {
      // A null enumeration is treated like having no listeners.
      Enumeration listeners = _wizardValidateListeners.getListeners();
      if (listeners != null)
      {
        WizardValidateListener listener;
        while (listeners.hasMoreElements())
        {
          listener = (WizardValidateListener) listeners.nextElement();
          listener.wizardValidatePage(event);
        }
      }
    }
  }

  protected void processHelpEvent(HelpEvent event)
  {
    event.getID();

    if (_helpListeners != null)
    {
      Enumeration listeners = _helpListeners.getListeners();
      if (listeners != null)
      {
        HelpListener listener;
        while (listeners.hasMoreElements())
        {
          listener = (HelpListener) listeners.nextElement();
          listener.helpRequested(event);
        }
      }
    }
  }

  /**
   * Package-private, so only classes of this package attach a page to a wizard.
   */
  void setParent(BaseWizard parent)
  {
    _parent = parent;
  }

  /**
   * Called only after a state change and only with a parent set, which the else branch relies on.
   * A selected page hands the selection to the next page, or clears it if there is none; otherwise
   * only the buttons are refreshed.
   */
  private void _moveIfSelected()
  {
    BaseWizard parent = getParent();

    if (isSelected())
    {
      if (parent != null)
      {
        WizardPage page = parent.getNextPage(this);

        if (page != null)
        {
          parent.selectPage(page, false);
        }
        else
        {
          parent.setSelectedPage(null);
        }
      }
    }
    else
    {
      parent.enableButtons();
    }
  }


  private BaseWizard _parent;
  private String     _label;
  private Component  _content;
  /**
   * Pages start enabled and visible; the constructor sets _canAdvance to true.
   */
  private boolean    _enabled    = true;
  private boolean    _visible    = true;
  private Component  _initialFocus;
  private boolean    _canAdvance;

  /**
   * Listener managers and property support stay null until the first add call.
   */
  private ListenerManager _wizardValidateListeners;
  private ListenerManager _helpListeners;
  private PropertyChangeSupport _propertySupport;

}
