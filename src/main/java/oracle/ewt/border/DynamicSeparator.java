package oracle.ewt.border;

import oracle.ewt.graphics.separator.SeparatorPainter;

/**
 * Separator border that notifies its attached BorderManager on changes. Orientation and thickness
 * changes always resize; a painter change resizes only when the painted size differs.
 */
public class DynamicSeparator
  extends SeparatorBorder
  implements DynamicBorder
{
  
  // ---   Construction   ---------------------------------------------
  public DynamicSeparator(
    int                   orientation,
    SeparatorPainter      separatorPainter,
    int                   thickness)
  { this(orientation, separatorPainter, thickness, null); }
  
  public DynamicSeparator(
    int                   orientation,
    SeparatorPainter      separatorPainter,
    int                   thickness,
    Border                nestedBorder)
  { super(orientation, separatorPainter, thickness, nestedBorder); }

  
  // ---   Property Rotuines   -----------------------------------------
  public final void setOrientation(
    int newOrientation)
  {
    // We are only interested in instances where the orientation has
    // changed
    if (newOrientation != getOrientation())
    {
      _setOrientation(newOrientation);
      
      // An orientation change never gets the repaint-only path; it always requests a resize.
      if (_bordermgr != null)
        _bordermgr.borderResizeNotify();
    }
    
    return;
  }

  // ---
  public final void setSeparatorPainter(
    SeparatorPainter newPainter)
  {
    SeparatorPainter oldPainter = getSeparatorPainter();
    
    if (newPainter != oldPainter)
    {
      // The new painter is stored first, so the manager works from the new painter when notified.
      _setSeparatorPainter(newPainter);
      
      if (_bordermgr != null)
      {
        // Resize or repaint needed
        int rsz_thick = getThickness();
        
        // Calculate separator sizes to determine if a resize is necessary
        int size    = oldPainter.thicknessToSize(rsz_thick);
        // Same thickness through both painters; for example, sizes 2 and 2 give a repaint, while 2
        // and 3 give a resize.
        int newsize = newPainter.thicknessToSize(rsz_thick);

        if (size != newsize)
          _bordermgr.borderResizeNotify();
        else
          // Resize not necessary, but repaint needed
          _bordermgr.borderRepaintNotify();
      }
    }
    
    return;
  }                   
                   
  // ---
  public final void setThickness(
    int       newThickness)
  {
    // We are only interested in instances where the thickness has changed
    if (newThickness != getThickness())
    {
      // The thickness is stored before notifying, so the manager sees the new size.
      _setThickness(newThickness);
      
      if (_bordermgr != null)
        _bordermgr.borderResizeNotify();
    }
    
    return;
  }

  
  // ---   BorderManager Interface Methods
  public final BorderManager getBorderManager()
    { return _bordermgr; }

  // ---
  public void setBorderManager(
    BorderManager bordermgr)
    { _bordermgr = bordermgr; }


  // ---   Attributes  -------------------------------------------------
  private BorderManager     _bordermgr;
  
}
