package oracle.ewt.button;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.plaf.SpinButtonUI;
import oracle.ewt.util.LocaleUtils;

/**
 * A SpinButton - an increment and a decrement button, laid out either
 * vertically or horizontally, that fire spin events while held down.
 */
public class SpinButton extends LWComponent implements Runnable, PulsingButtonListener
{
  /**
   * By default a vertical SpinButton is created.
   * @see #SpinButton(boolean)
   */
  public SpinButton()
  {
    this(true);
  }

  /** 
   * Create a  SpinButton.
   * @param vertical true for a vertical SpinButton, horizontal if false */
  public SpinButton(boolean vertical)
  {
    this(vertical, true);
  }
  
  public SpinButton(boolean vertical, boolean standalone)
  {
    // Neither half takes focus, so focus stays on the spin button or on the component it serves.
    _increment.setFocusable(false);
    _decrement.setFocusable(false);
    // This object tracks which half is being held. Both halves also call run() on this object at
    // each pulse.
    _increment.addPulsingButtonListener(this);
    _decrement.addPulsingButtonListener(this);
    _standAlone = standalone;
    _vertical = !vertical; //  must be different, to ensure the change takes effect
    setVertical(vertical);
    setLayout(null);
    add(_increment);
    add(_decrement);
    updateUI(SpinButton.class);
  }
  
  public Object getUIClassID()
  {
    return "SpinButtonUI";
  }
  public void setVertical(boolean vertical)
  {
    if (vertical != _vertical)
    {
      _vertical = vertical;
      _updateButtonPainters();
      invalidate();
    }
  }
  
  /**
   * @return true if and only if the button is vertical
   */
  public boolean isVertical()
  {
    return _vertical;
  }
  
  /**
   * Enable or disable the increment button
   */
  public void setIncrementEnabled(boolean enabled)
  {
    // Per-half state is stored apart from the whole component's state. While the spin button is
    // disabled only the flag changes, and enable() applies it later.
    if (enabled == isIncrementEnabled())
      return;
    if (isEnabled())
      _increment.setEnabled(enabled);
    _incrementDisabled = !enabled;
  }
  
  /**
   * @return true if the increment button is enabled, false if disabled
   */
  public boolean isIncrementEnabled()
  {
    if (_incrementDisabled)
      return false;
    return true;
  }
  
  /**
   * Enable or disable the decrement button
   */
  public void setDecrementEnabled(boolean enabled)
  {
    if (enabled == isDecrementEnabled())
      return;
    if (isEnabled())
      _decrement.setEnabled(enabled);
    _decrementDisabled = !enabled;
  }
   
  /**
   * @return true if the decrement button is enabled, false if disabled
   */
  public boolean isDecrementEnabled()
  {
    if (_decrementDisabled)
      return false;
    return true;
  }
  
  /**
   * Get the accelerator for this SpinButton.
   * @return the accelerator 
   * @see #setAccelerator
   */
  public SpinAccelerator getAccelerator()
  {
    return _accelerator;
  }
  
  /**
   * Set the accelerator for this SpinButton.
   * This object is called to control the spinning pace.
   * @param accelerator a new SpinAccelerator for this button
   * @see #getAccelerator
   */
  public void setAccelerator(SpinAccelerator accelerator)
  {
    _accelerator = accelerator;
  }

  /**
   * Add a listener for spin events.
   */
  public void addSpinButtonListener(SpinButtonListener listener)
  {
    if (_listeners == null)
      _listeners = new ListenerManager();
    
    _listeners.addListener(listener);
  }
  
  /**
   * Remove a listener for spin events.
   */
  public void removeSpinButtonListener(SpinButtonListener listener)
  {
    if (_listeners != null)
      _listeners.removeListener(listener);
  }
  
  /**
   * @return true if this button is a standalone SpinButton, false
   * if it is associated with some other component like a text field
   */
  public boolean isStandalone()
  {
    return _standAlone;
  }
  
  public synchronized void doLayout()
  {
    Dimension size = getSize();
    int sw = size.width;
    
    if (isVertical())
    {
      // Each half gets height / 2, so an odd height leaves the last row unused. For example,
      // height 21 gives halves of 10, with decrement at y = 10.
      int sh = size.height / 2;
      _increment.setBounds(0, 0, sw, sh);
      _decrement.setBounds(0, sh, sw, sh);
    }
    else
    {
      // In a horizontal layout decrement sits on the left and increment on the right. For example,
      // width 31 gives halves of 15, with increment at x = 15.
      int sw2 = sw / 2;
      _decrement.setBounds(0, 0, sw2, size.height);
      _increment.setBounds(sw2, 0, sw2, size.height);
    }
  }
  
  public void enable()
  {
    // Re-enabling restores each half from its own flag instead of enabling both halves.
    _increment.setEnabled(isIncrementEnabled());
    _decrement.setEnabled(isDecrementEnabled());
    super.enable();
  }
  
  public void disable()
  {
    _increment.disable();
    _decrement.disable();
    super.disable();
  }
  
  public Dimension getPreferredSize()
  {
    Dimension dim1 = _increment.getPreferredSize();
    Dimension dim2 = _decrement.getPreferredSize();

    // The halves are stacked along the layout axis and the larger size is taken across it.
    if (isVertical())
      return new Dimension(Math.max(dim1.width, dim2.width),
                           dim1.height + dim2.height);

    return new Dimension(dim1.width + dim2.width, Math.max(dim1.height, dim2.height));
  }

  //
  // PulsingButtonListener implementation
  //

  public void pulseEndPulsing(PulsingButtonEvent e)
  {
    _buttonSpinning = null;
  }

  public void pulseStartPulsing(PulsingButtonEvent e)
  {
    // The source is the half that was just armed. Each new press resets the accelerator so
    // spinning starts at its initial pace.
    _buttonSpinning = (ContinuousButton)e.getSource();
    if (_accelerator != null)
    {
      _accelerator.reset();
      
      _buttonSpinning.setDelay(_accelerator.getInterval());
    }
  }

  //
  // Runnable implementation
  //

  public void run()
  {
    //
    //  Work on a local copy, since the spinning button may be
    //  cleared while this runs
    //

    ContinuousButton currentSpinningButton = _buttonSpinning;
    // The field is null when no half is held, in which case no event is fired.
    if (currentSpinningButton != null)
    {
      // 1: increment, 2: decrement
      __fireSpinButtonEvent(currentSpinningButton == _increment ? 1
                                                         : 2);

      if (!(_accelerator == null || currentSpinningButton == null))
      {
        // After every fired event the accelerator advances, and its interval becomes the delay
        // before the next pulse.
        _accelerator.advance();
        currentSpinningButton.setDelay(_accelerator.getInterval());
      }
    }
  }

  public boolean isChildClipped(Component child)
  {
    // Every child counts as clipped exactly when this component is clipped by a sibling.
    return isClippedBySibling();
  }

  /**
   * @param ui the ComponentUI delegate for this component
   */
  protected void setUI(ComponentUI ui)
  {
    super.setUI(ui);
    _updateButtonPainters();
  }

  protected final SpinButtonUI getSpinButtonUI()
  {
    return (SpinButtonUI)getUI();
  }

  @Override
  protected void processEventImpl(AWTEvent e)
  {
    if (e instanceof SpinButtonEvent)
      processSpinButtonEvent((SpinButtonEvent)e);
    else
      super.processEventImpl(e);
  }

  protected void processSpinButtonEvent(SpinButtonEvent e)
  {
    ListenerManager listeners = _listeners;
    if (listeners == null)
      return;

    Enumeration en = listeners.getListeners();

    if (en == null)
      return;
    while (en.hasMoreElements())
    {
      SpinButtonListener l = (SpinButtonListener)en.nextElement();
      switch (e.getID())
      {
        // spinning
        case 2000:
          l.spinButtonSpinning(e);
          break;
      }
    }
  }

  @Override
  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  @Override
  protected String getDefaultName()
  {
    // The counter is shared by all spin buttons, so successive default names get suffixes 0, 1, 2
    // and so on.
    return getBaseClassName() + _sInstanceCounter++;
  }

  private void _updateButtonPainters()
  {
    // _increment is null only if this runs before the field initializers do, and in that case
    // painter updates are skipped.
    if (_increment != null)
    {
      SpinButtonUI ui = getSpinButtonUI();

      _increment.setPainter(ui.getIncrementPainter(this));
      _decrement.setPainter(ui.getDecrementPainter(this));
    }
  }
  
  private boolean _incrementDisabled;
  private boolean _decrementDisabled;
  private boolean _vertical;
  private boolean _standAlone;
  
  private ContinuousButton _increment = new ContinuousButton(this),
                           _decrement = new ContinuousButton(this);
                           
  private ContinuousButton _buttonSpinning;
  
  private SpinAccelerator _accelerator;

  ListenerManager _listeners;

  void __fireSpinButtonEvent(int direction)
  {
    // No event object is built when nobody is listening.
    if (_listeners != null)
      processEvent(new SpinButtonEvent(this, 2000, direction));
  }

  //
  //  AccessibleContext support
  //
  private static class Access extends AccessibleLWComponent
                              implements AccessibleAction
  {
    private SpinButton spinButton;
    
    
    public Access(SpinButton sb)
    {
      super(sb);
      this.spinButton = sb;
      spinButton = sb;
    }
    
    public AccessibleAction getAccessibleAction()
    {
      return this;
    }
    
    @Override
    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.AWT_COMPONENT;
    }
    
    @Override
    public int getAccessibleChildrenCount()
    {
      return 0;
    }
    
    @Override
    public Accessible getAccessibleChild(int param)
    {
      return null;
    }
    
    /**
     * Action 0 increments and action 1 decrements, matching the indexes handled below.
     */
    public int getAccessibleActionCount()
    {
      return 2;
    }
    
    public String getAccessibleActionDescription(int i)
    {
      Locale locale = LocaleUtils.getDefaultableLocale(spinButton);
      // The bundle is looked up on every call, so the description follows the component's current
      // locale.
      ResourceBundle rb = ResourceBundle.getBundle(_RESOURCE_BUNDLE, locale);
      
      String key;
      switch (i)
      {
        case 0:
          key = _INCREMENT_KEY;
          break;
        case 1:
          key = _DECREMENT_KEY;
          break;
        default:
          return null;
      }
      
      return rb.getString(key);
    }
    
    /**
     * Fires a single spin event without pulsing or using the accelerator. It returns false for a
     * disabled half or an unknown index.
     */
    public boolean doAccessibleAction(int i)
    {
      int direction;
      switch (i)
      {
        case 0:
          if (!spinButton.isIncrementEnabled())
            return false;
          direction = 1;
          break;
        case 1:
          if (!spinButton.isDecrementEnabled())
            return false;
          direction = 2;
          break;
        default:
          return false;
      }
      
      spinButton.__fireSpinButtonEvent(direction);
      return true;
    }
  }

  private static int _sInstanceCounter;
  private static final String _RESOURCE_BUNDLE
    = "oracle.ewt.access.resource.AccessibilityBundle";
  private static final String _INCREMENT_KEY = "INCREMENT";
  private static final String _DECREMENT_KEY = "DECREMENT";
}
