/*
 * A frame border whose painter and thickness can change after construction, notifying an attached
 * BorderManager after a change. setFramePainter compares the insets the old and new painters
 * report at the current thickness to pick a resize or a mere repaint, while setThickness always
 * requests a resize. Notices go only to the manager set through setBorderManager, and only when
 * the value really changes.
 */
package oracle.ewt.border;

import java.awt.Insets;

import oracle.ewt.graphics.frame.FramePainter;

public class DynamicFrame
  extends FrameBorder
  implements DynamicBorder
{
  
  // ---   Construction   ---------------------------------------------
  public DynamicFrame
    (
    int             thickness,
    FramePainter    framePainter )
  { this(thickness, framePainter, null); }
  
  public DynamicFrame
    (
    int             thickness,
    FramePainter    framePainter,
    Border          nestedBorder )
  { super(thickness, framePainter, nestedBorder); }
  
  
  // ---   Property Rotuines   -----------------------------------------
  public final void setFramePainter(
    FramePainter newPainter)
  {
    FramePainter oldPainter = getFramePainter();
    
    if (newPainter != oldPainter)
    {
      // The new painter is stored before notifying, so a manager that re-reads the insets sees the
      // new ones.
      _setFramePainter(newPainter);
      
      if (_bordermgr != null)
      {
        int rsz_thick = getThickness();
        
        // Compare the insets to determine if a resize is necessary
        Insets insets   = oldPainter.thicknessToInsets(rsz_thick);
        Insets newinset = newPainter.thicknessToInsets(rsz_thick);
        
        // For example, at thickness 2, equal insets on all four sides only repaint, while any
        // differing side requests relayout.
        if (
          (insets.top != newinset.top) ||
          (insets.left != newinset.left) ||
          (insets.bottom != newinset.bottom) ||
          (insets.right != newinset.right) )
        {
          _bordermgr.borderResizeNotify();
        }
        else
        {
          // Resize not necessary, but repaint needed
          _bordermgr.borderRepaintNotify();
        }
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
      _setThickness(newThickness);
      
      // A thickness change is treated as changing the insets, so it always requests a resize
      // rather than a repaint.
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
