package oracle.ewt.laf.generic;

import java.awt.Graphics;

import oracle.ewt.graphics.GraphicUtils;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Draws a focus rectangle around its child only while the focus state 0x20 is set.
 */
public class GenericFocusPainter extends AbstractBorderPainter
{
  /**
   * Creates a focus painter with no shift for pressed buttons
   */
  public GenericFocusPainter(Painter child)
  {
    this(child, false);
  }
  
  /**
   * Creates a focus painter with optional content shift.
   * Used for pressed buttons when you want 
   * the content inside the button shift.
   */
  public GenericFocusPainter(Painter child, boolean shiftContent)
  {
    super(child, false);
    _shiftContent = shiftContent;
  }
  
  protected ImmInsets getOwnFillInsets(PaintContext context)
  {
    return ImmInsets.getEmptyInsets();
  }
  
  /**
   * Both inset sets total 4 on each axis. Armed content therefore keeps its size and only moves by
   * one pixel.
   */
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    // 2 is the armed state
    if (_shiftContent && ((context.getPaintState() & 
                          2) != 0))
      return _sArmedInsets;
    return _sNormalInsets;
  }
  
  public Painter getContentPainterAt(PaintContext context,
                                     int width, int height,
                                     int x, int y,
                                     Painter cachedChild)
  {
    // A point inside this painter that the child does not claim counts as a hit on this painter
    // itself.
    Painter contentPainter = super.getContentPainterAt(context, width, height, 
                                                       x, y, cachedChild);
    
    // If this is our child, then we are the hit test
    if (((cachedChild == this) && (contentPainter != null))||
        (contentPainter == null) && (x >= 0) && (y >= 0) && 
        (x < width) && (y < height))
      contentPainter = this;
    return contentPainter;
  }
  
  protected void paintBorder(
    PaintContext context,
    Graphics g,
    int x, int y, int width, int height)
  {
    // 0x20 is the focus state
    if ((context.getPaintState() & 0x20) != 0)
    {
      // Passing width - 1 and height - 1 keeps the far edges inside the area. A width of 20 ends
      // at x + 19.
      GraphicUtils.drawFocusRect(g, x, y, (width - 1), (height - 1));
    }
  }

  public int getRepaintFlags(PaintContext context)
  {
    // Both the insets (armed, 2) and the border (focus, 0x20) depend on the paint state, so
    // changes to either must repaint.
    return (super.getRepaintFlags(context) | 
            2 |
            0x20); 
  }

  /**
   * Only a focus outline is drawn, so whatever is beneath stays visible.
   */
  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }


  private boolean _shiftContent;
  private static final ImmInsets _sNormalInsets = new ImmInsets(2, 2, 2, 2);
  private static final ImmInsets _sArmedInsets  = new ImmInsets(3, 3, 1, 1);
}
