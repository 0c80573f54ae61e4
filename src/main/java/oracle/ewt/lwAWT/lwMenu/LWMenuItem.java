package oracle.ewt.lwAWT.lwMenu;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleState;

import oracle.ewt.event.KeyStroke;
import oracle.ewt.event.ListenerManager;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.lwAWT.AbstractPainterComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.MenuItemUI;

/**
 * LWMenuItem defines an item that can be selected by the
 * user inside an LWMenu.
 *
 * <p> A menu item has a label (a string
 * that the menu item can display) and an action. Unlike
 * Button, a MenuItem does not have its own appearance in
 * the container as a visual element.  Instead, one or more MenuItems
 * are placed in a menu, and it is the <b>menu</b> that is
 * placed inside the container.
 *
 * <p> There are two ways for listeners on this target to be
 * notified for the action.
 * One is to register a
 * listener through <b>addActionListener()</b>(ActionListener),
 * and the other is to enable actions on this target through
 * LWComponent's <b>enableEvents()</b>.
 * If ActionEvents are enabled on this target, the events are
 * delivered through <b>processEvent()</b>. And the method
 * <b>processActionEvent()</b> is redirected from
 * <b>processEvent()</b> which takes the responsibility to
 * redirect the events to any Listener objects which
 * have been registered for those events.
 *
 * <p> LWMenuItem has its own strategy to set the action of each
 * item. If the user does not give an action command, the action
 * command will be the same as the menu label.
 */

// Implementation notes:
//   A menu item, when activated, fires an ActionEvent to every
//   ActionListener in its action listener list.
//
//   The label of the menu item is maintained by the class.


public class LWMenuItem extends AbstractPainterComponent
{
  /**
   * Property value indicating whether the menu item is selected.
   * @see #setSelected
   * @see #isSelected
   */
  public static final String PROPERTY_SELECTED = "selected";

  /**
   * Key for the client property holding the menu item constraints
   * returned as paint data.
   */
  static final String __CLIENTPROP_MENU_ITEM_CONSTRAINTS = "_miConstraints";
  static final String _RESOURCE_BUNDLE = "oracle.ewt.access.resource.AccessibilityBundle";


  /**
   * Create a menu item with the empty label.
   */
  public LWMenuItem()
  {
    // With a null label and no command set, getActionCommand() also returns null.
    this(null);
  }

  /**
   * Create a menu item with the specified label.
   */
  public LWMenuItem(String lbl)
  {
    _label = lbl;
  }

  /**
   * Get the menu item constraints from the UI.
   */
  MenuItemUI.MenuItemConstraints __getMenuItemConstraints()
  {
    // Assumes the installed UI is a MenuItemUI; any other UI fails this cast.
    return ((MenuItemUI)getUI()).getConstraints(this);
  }

  /**
   * Activate the menu item. This method will fire an action event
   * to any listeners and also dismiss any containing menus.
   */
  public void activate()
  {
    // Goes through processEvent rather than calling listeners directly, so containing menus are
    // dismissed before any listener runs. The command is read at activation time, so a later label
    // change alters the command of later events.
    processEvent(new ActionEvent(this,
                                 ActionEvent.ACTION_PERFORMED,
                                 getActionCommand()));
  }

  /**
   * Add a listener to recieve action events when the
   * item is selected. Selecting the item means pressing
   * an accelerator key or activating it through the mnemonic.
   * @see LWMenuItemContainer
   */
  public void addActionListener(ActionListener l)
  {
    // The list is created on the first add only, so an item with no listeners holds none.
    if (_actionListeners == null)
      _actionListeners= new ListenerManager();

    _actionListeners.addListener(l);
  }

  /**
   * Adds the specified property change listener to receive property
   * change events when this menu item changes.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    // Created on first add; until then fireBooleanPropertyChange sends nothing.
    if (_propSupport == null)
      _propSupport = new PropertyChangeSupport(this);

    _propSupport.addPropertyChangeListener(listener);
  }

  /**
   * Returns the AccessibleContext associated with this MenuItem.
   * The method implemented for this returns an instance of
   * LWMenuItem.Access. If you want the methods to return
   * different values, you can do so by returning a different
   * object effectively overriding the functionality in here.
   * @return An AccessibleContext for this MenuItem.
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  /**
   * Fires a PropertyChangeEvent when a Boolean-valued property changes.
   */
  protected void fireBooleanPropertyChange(String propertyName,
                                           boolean newValue)
  {
    if (_propSupport != null)
    {
      // The old value is reported as the inverse of the new value.

      if (newValue)
        _propSupport.firePropertyChange(propertyName, Boolean.FALSE, Boolean.TRUE);
      else
        _propSupport.firePropertyChange(propertyName, Boolean.TRUE, Boolean.FALSE);
    }
  }

  /**
   * Get the current accelerator, or <b>null</b> if no accelerator
   * is in effect.
   * An "accelerator" is a fast key operation that will activate the menu item
   * without having to traverse the menu hierarchy.  An example is Ctrl+S (Save).
   * @see KeyStroke
   */
  public KeyStroke getAccelerator()
  {
    return _accelerator;
  }

  /**
   * Get the command name of this menu item.  The command name is the string
   * that identifies the menu item when it fires an action event.  If the
   * command name has never been explicitly set by calling
   * <b>setActionCommand</b>(), the menu item's label is returned. 
   */
  public String getActionCommand()
  {
    // With no command set and label "Save", the event command is "Save". A later setLabel("Store")
    // changes it to "Store".
    return (_command == null) ? getLabel() : _command;
  }

  /**
   * Get the help text for this menu item. This text will be
   * returned if the menu is found to provide status text for
   * its items.
   */
  public String getHelpText()
  {
    return (String)getClientProperty(_HELP_TEXT);
  }

  /**
   * Get the current imageset for this menu item.
   */
  public ImageSet getImageSet()
  {
    return _imageSet;
  }

  /**
   * Implementation overridden from LWComponent.
   */
  protected int getInvalidateFlags()
  {
    // With no painter there is nothing to lay out, so no invalidate flags are reported.
    if (getPainter() != null)
      return (super.getInvalidateFlags());

    return 0;
  }

  /**
   * Get the label of the menu item or <b>null</b> if there is none.
   */
  public String getLabel()
  {
    return _label;
  }

  /**
   * Implementation for LWMenuItemContainer.
   * Get the LWMenuItemContainer to which this item belongs.
   * This is done by walking the chain of parent components
   * for this item and returning the first one that is
   * a LWMenuItemContainer.
   */
  public LWMenuItemContainer getMenuItemContainer()
  {
    // Starts at the parent, so the nearest enclosing container wins. Returns null while the item
    // is not inside one.
    for (Component c = getParent(); c != null; c = c.getParent())
    {
      if (c instanceof LWMenuItemContainer)
        return (LWMenuItemContainer)c;
    }

    return null;
  }

  /**
   * Get paintdata: the label, accelerator, imageset and constraints.
   * This method allows for overrides in a subclass to return some
   * other specific paintdata.
   */
  protected Object getPaintData(Object key)
  {
    // Keys are matched by reference, not by equals(). A null key is answered with the label.
    if (key == null || key == PaintContext.LABEL_KEY)
    {
      return getLabel();
    }
    else if (key == "accelerator")
    {
      return getAccelerator();
    }
    else if (key == PaintContext.IMAGESET_KEY)
    {
      return getImageSet();
    }
    else if (key == "constraints")
    {
      return getClientProperty(__CLIENTPROP_MENU_ITEM_CONSTRAINTS);
    }

    return super.getPaintData(key);
  }

  /**
   * Implementation of AbstractPaintSupport.
   * Adds the 0x82 state flags when the item is selected.
   */
  protected int getPaintState()
  {
    int paintState = super.getPaintState();
    // Selection is read from the container on every paint, so the painted state follows the
    // container.
    if (isSelected())
      paintState |= 0x82;

    return paintState;
  }

  /**
   * Get the painter used to paint into this menu item.
   * @see oracle.ewt.painter.Painter
   */
  protected Painter getPainter()
  {
    // Assumes the installed UI is a MenuItemUI.
    return ((MenuItemUI)getUI()).getPainter(this);
  }

  /**
   * Implementation overridden from LWComponent.
   */
  protected int getRepaintFlags()
  {
    // With no painter there is nothing to draw, so no repaint flags are reported.
    if (getPainter() != null)
      return (super.getRepaintFlags());

    return 0;
  }

  /**
   * Get multi-platform UI class ID.
   */
  public Object getUIClassID()
  {
    return "MenuItemUI";
  }

  /**
   * Implementation for LWMenuItemContainer.
   * Tests to see if the KeyEvent is an accelerator defined for this item.
   * @see #getAccelerator
   * @see #setAccelerator
   */
  public void handleAccelerator(KeyEvent event)
  {
    KeyStroke accel = getAccelerator();

    // Disabled items ignore their accelerator. The event is consumed only on a match, so other
    // items can still test it.
    if (isEnabled() && accel != null && accel.equals(event))
    {
      activate();
      event.consume();
    }
  }

  /**
   * Implementation for LWMenuItemContainer.
   * Tests to see if the KeyEvent is a mnemonic defined for this item.
   * @see LWMenuItemContainer
   */
  public void handleMnemonic(KeyEvent event)
  {
    // The event is consumed only on a match, leaving it for other items otherwise.
    if (eventMatchesMnemonic(event))
    {
      activate();
      event.consume();
    }
  }

  /**
   * Implementation of LWComponent.
   */
  protected boolean interiorContains(int x, int y, int width, int height)
  {
    return pointInInterior(x, y, width, height);
  }

  /**
   * Check whether this menu item is selected.<br>
   * 
   * @return <b>true</b> if the menu item is selected, <B>false</B> otherwise
   */
  public boolean isSelected()
  {
    // The item stores no selection of its own. It is selected exactly when its container reports
    // it as the selected item.
    LWMenuItemContainer container = getMenuItemContainer();
    return (container != null && container.getSelectedItem() == this);
  }

  /**
   * Get a String representation for this component.
   */
  protected String paramString()
  {
    String paramString = super.paramString();
    return (paramString + ", " + getLabel());
  }

  /**
   * The action event of the menu item is delivered if this menu item's action is
   * enabled.<p>This method will notify any <b>ActionListeners</b> registered through
   * <b>addActionListener()</b>.
   * @see #enableEvents
   */
  protected void processActionEvent(ActionEvent event)
  {
    // Menus are dismissed before listeners are told, so listeners run with the menu already
    // closed.
    LWMenuItemContainer container = getMenuItemContainer();

    if (container != null)
    {
      LWMenuInvoker invoker = container.getMenuInvoker();
      if (invoker != null)
        invoker.dismissMenu();
    }

    if (_actionListeners != null)
    {
      Enumeration               listeners = _actionListeners.getListeners();
      ActionListener            listener;

      if (listeners != null)
      {
        while (listeners.hasMoreElements())
        {
          listener = (ActionListener)listeners.nextElement();

          // Only ACTION_PERFORMED reaches listeners; other IDs are dropped.
          switch(event.getID())
          {
          case ActionEvent.ACTION_PERFORMED:
            listener.actionPerformed(event);
          }
        }
      }
    }
  }

  /*
   * Override from LWComponent.
   */
  protected void processEventImpl(AWTEvent e)
  {
    // All ActionEvents, including those from activate(), are diverted here and never reach the
    // superclass.
    if (e instanceof ActionEvent)
      processActionEvent((ActionEvent)e);
    else
      super.processEventImpl(e);
  }

  /**
   * @undocumented
   */
  public void processMenuKeyEvent(KeyEvent event)
  {
    processKeyEvent(event);
  }

  /**
   * Remove the specified action listener so that it no longer receives action events.
   */
  public void removeActionListener(ActionListener l)
  {
    // Removing before any add is a no-op.
    if (_actionListeners != null)
      _actionListeners.removeListener(l);
  }

  /**
   * Removes the specified property change listener so that it no longer receives
   * property change events.
   */
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    if (_propSupport != null)
      _propSupport.removePropertyChangeListener(listener);
  }

  /**
   * Set the accelerator for this menu item.
   * @see #getAccelerator
   * @see KeyStroke
   */
  public void setAccelerator(KeyStroke accelerator)
  {
    // Compared by reference, so only a different object triggers relayout. The accelerator is
    // paint data and can change the item's size, hence invalidate before repaint.
    if (_accelerator != accelerator)
    {
      _accelerator = accelerator;
      invalidate();
      repaint();
    }
  }

  /**
   * Set the action command that should be included in the event sent by this menu
   * item.
   */
  public void setActionCommand(String command)
  {
    // Passing null restores the fallback to the label.
    _command = command;
  }

  /**
   * Set the help text for this menu item. This text will be
   * returned if the menu is found to provide status text for
   * its items.
   */
  public void setHelpText(String text)
  {
    putClientProperty(_HELP_TEXT, text);
  }

  /**
   * Set an image for this menuItem.  This is sugar for a call
   * to setImageSet(). If the image is not null, it will be
   * wrapped in a SynthesizingImageSet.
   */
  public final void setImage(Image image)
  {
    ImageSet imageSet = null;

    // A null image clears the image set rather than wrapping null.
    if (image != null)
      imageSet = new SynthesizingImageSet(image);

    setImageSet(imageSet);
  }

  /**
   * Set an imageset for this menuItem.
   */
  public void setImageSet(ImageSet imageSet)
  {
    // Compared by reference; the image set is paint data and can change the item's size.
    if (_imageSet != imageSet)
    {
      _imageSet = imageSet;
      invalidate();
      repaint();
    }
  }

  /**
   * Set the label for this menu item.
   */
  public void setLabel(String label)
  {
    // Compared by reference, so an equal but distinct string still counts as a change and fires
    // events.
    if (_label != label)
    {

    //
    //Since the label can be changed, the accessible name of the
    //item can change as well.  In case we have an accessibility
    //context, save off the current accessible name, update the
    //label, and fire property change events of the accessible
    //visible data and the accessible name.
    //
        
      AccessibleContext ac = accessAccessibleContext();
      String oldName = (ac == null) ? null : ac.getAccessibleName();        

      String oldLabel = _label;
      _label = label;

      if (ac != null)
      {
        ac.firePropertyChange(AccessibleContext.ACCESSIBLE_VISIBLE_DATA_PROPERTY,
                              oldLabel,
                              label);
        String newName = ac.getAccessibleName();
        // The name event is fired only when the accessible name returned differs by reference from
        // the one read before the change.
        if (newName != oldName)
        {
          ac.firePropertyChange(AccessibleContext.ACCESSIBLE_NAME_PROPERTY,
                                oldName,
                                newName);
        }
      }
        
      invalidate();
      repaint();
    }
  }

  /**
   * Set whether <code>this</code> is selected. This differs
   * from {@link #activate()} in that selection may not
   * result in an ActionEvent. For example, selecting a
   * {@link LWCheckMenuItem} just toggles it's selection,
   * while activation can result in an event. Selection
   * is more like "preselection"
   */
  public final void setSelected(boolean isSelected)
  {
    setSelected(isSelected, true);
  }

  /**
   * Internal method to set the visual selection state
   */
  protected void setSelected(boolean isSelected, boolean notifyContainer)
  {
    // Nothing happens, not even events, when the requested state already matches what the
    // container reports.
    if (isSelected != isSelected())
    {
      // The container is updated first so that isSelected() already reports the new state when the
      // item is painted. With notifyContainer false, the painted state follows whatever the
      // container holds.
      if (notifyContainer)
      {
        LWMenuItemContainer container = getMenuItemContainer();
        if (container != null)
          container.itemSelectionChange(this, isSelected);
      }

      paintImmediate();
      
      fireBooleanPropertyChange(PROPERTY_SELECTED, isSelected);

      //
      //The armed state is fired regardless of focus ownership.
      //
      AccessibleContext ac = accessAccessibleContext();
      if (ac != null)
      {
        // Selecting reports null to ARMED; deselecting reports ARMED to null.
        ac.firePropertyChange(AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                              isSelected ? null : AccessibleState.ARMED,
                              isSelected ? AccessibleState.ARMED : null);

      }
    }
  }

  /**
   * The explicitly set action command, or null to use the label.
   */
  private String _command;

  private KeyStroke _accelerator;
  private ListenerManager _actionListeners;
  private ImageSet _imageSet;
  private String _label;
  private PropertyChangeSupport _propSupport;

  private static final String _HELP_TEXT = "_lwMenuItemHelpText";

}
