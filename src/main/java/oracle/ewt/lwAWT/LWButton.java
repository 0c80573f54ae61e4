/*
 * Builds a push button whose action command defaults to its label and which re-sends action events
 * with this button as the source and its current command.
 */
package oracle.ewt.lwAWT;

import java.awt.event.ActionEvent;

import oracle.ewt.button.PushButton;

public class LWButton
  extends PushButton
{
  public LWButton()
  { this(""); }


  public LWButton(String label)
  { super(label); }


  public void setActionCommand(String command)
  { _actionCommand = command; }


  /**
   * A null command means the current label is used, so label changes alter the command.
   */
  public String getActionCommand()
  { return (_actionCommand == null)? getLabel() : _actionCommand; }


  /**
   * A new event carries the resolved command, while the ID and modifiers are kept from the
   * incoming event.
   */
  protected void processActionEvent(ActionEvent ae)
  {
    super.processActionEvent(new ActionEvent(this, ae.getID(),
      getActionCommand(), ae.getModifiers()));
  }


  protected String getDefaultName()
  { return getBaseClassName() + (_sInstanceCounter++); }


  private String _actionCommand;
  private static int _sInstanceCounter = 0;
}
