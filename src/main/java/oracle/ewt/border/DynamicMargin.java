package oracle.ewt.border;

import java.awt.Insets;

/**
 * Margin border that notifies its attached BorderManager when its insets change. Setting identical
 * insets does nothing.
 */
public class DynamicMargin
  extends MarginBorder
  implements DynamicBorder
{
  
  // ---   Construction   ---------------------------------------------
  public DynamicMargin(
    int top,
    int left,
    int bottom,
    int right)
  { this(top, left, bottom, right, null); }
  
  public DynamicMargin(
    int top,
    int left,
    int bottom,
    int right,
    Border nestedBorder)
  { super(top, left, bottom, right, nestedBorder); }
  
  
  // ---   Property Rotuines   -----------------------------------------
  public void setInsets(
    int top,
    int left,
    int bottom,
    int right)
  {
    // We are only interested in instances where one or more insets have
    // changed
    Insets insets = getBorderInsets();
    
    // Any one of the four sides differing is enough to count as a change.
    if ( (insets.top != top) || (insets.left != left) ||
         (insets.bottom != bottom) || (insets.right != right) )
    {
      // The insets are stored before the notification, because a manager such as EwtButton rereads
      // the border insets when told to resize.
      _setInsets(top, left, bottom, right);
      
      // If there is an attached BorderManager, we must notify it
      if (_bordermgr != null)
        _bordermgr.borderResizeNotify();
    }
    
    return;
  }

  
  // ---   BorderManager Interface Methods
  public final BorderManager getBorderManager()
    { return _bordermgr; }

  // ---
  public final void setBorderManager(
    BorderManager bordermgr)
  { _bordermgr = bordermgr; }


  // ---   Attributes  -------------------------------------------------
  private BorderManager     _bordermgr;
  
}
