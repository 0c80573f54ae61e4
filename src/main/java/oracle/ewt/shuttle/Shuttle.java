package oracle.ewt.shuttle;

import oracle.ewt.lwAWT.LWComponent;

/**
 * A component that moves items between two lists with a row of buttons;
 * the buttons that move all the items are shown only where allowed.  Its
 * look and feel's ShuttleUI paints and lays out the buttons.
 */
public class Shuttle extends LWComponent
{
  public Shuttle()
  {
  }

  public Object getUIClassID()
  {
    return "ShuttleUI";
  }

  /**
   * Returns true if the buttons that move all the items are shown.
   */
  public boolean isMoveAllAllowed()
  {
    return _moveAllAllowed;
  }

  public void setMoveAllAllowed(boolean allowed)
  {
    if (allowed != _moveAllAllowed)
    {
      _moveAllAllowed = allowed;
      invalidate();
      repaint();
    }
  }

  private boolean _moveAllAllowed = true;
}
