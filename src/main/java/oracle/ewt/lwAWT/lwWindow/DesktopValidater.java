package oracle.ewt.lwAWT.lwWindow;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Validates a desktop Component
 */
public class DesktopValidater implements DesktopListener,
                ComponentListener
{
  /**
   * Create a new DesktopValidater.
   * @param desktop The Desktop to watch.
   * @param component The Component to validate when desktop changes.
   */
  public DesktopValidater(
    Desktop     desktop,
    Component  component)
  {
    _desktop = desktop;
    _comp = component;
    // Registering here means window events are handled as soon as the object is constructed.
    _desktop.addDesktopListener(this);
  }

  /**
   * Tell is the validator is enabled.
   */
  public boolean isEnabled()
  {
    return _enabled;
  }

  /**
   * Set if the validator is enabled.
   * @param enabled True if the validator should be enabled.
   */
  public void setEnabled(boolean enabled)
  {
    if(_enabled != enabled)
    {
      // Re-enabling validates at once to cover changes ignored while disabled; disabling does
      // nothing else.
      _enabled = enabled;

      if(enabled)
      {
        _validate();
      }
    }
  }

  /**
   * Callback that is notified when a window is added to the
   * desktop. Validates the component, and adds itself as a component
   * listener to the added window which allows it to validate if the
   * window moves or changes size.
   * @param evt The Desktop event.
   */
  public void windowAdded(
    DesktopEvent evt)
  {
    _validate();
    // Listening to each added window makes its moves, resizes and show or hide changes revalidate
    // the component.
    evt.getWindow().addComponentListener(this);
  }

  /**
   * Callback that is notified when a window is removed from the
   * desktop. Validates the component and stops listening to the
   * removed window.
   * @param evt The Desktop Event.
   */
  public void windowRemoved(
    DesktopEvent evt)
  {
    _validate();
    // After removal the window's later changes no longer trigger validation.
    evt.getWindow().removeComponentListener(this);
  }

  /**
   * Notified when a window is resized and validates the component.
   * @param evt The ComponentEvent.
   */
  public void componentResized(
    ComponentEvent evt)
  {
    _validate();
  }

  public void componentShown(
    ComponentEvent evt)
  {
    _validate();
  }

  public void componentHidden(
    ComponentEvent evt)
  {
    _validate();
  }

  public void desktopAdded(DesktopEvent evt){}

  public void desktopRemoved(
    DesktopEvent evt)
  {
  }

  public void componentMoved(
    ComponentEvent evt)
  {
    _validate();
  }

  private void _validate()
  {
    // While disabled, events are dropped, not queued.
    if (isEnabled())
      _comp.validate();
  }

  /**
   * A new validater starts enabled.
   */
  private boolean _enabled = true;
  private Desktop _desktop;
  private Component _comp;
}
