package oracle.ewt.button;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.painter.Painter;

/**
 * This is an abstract base implementation employed by Painter-based
 * button contents like ImageContent and TextContent.  It
 * implements commonly needed methods for painting and bridging the
 * painter and paint context.
 *
 */
public abstract class AbstractPainterContent
  extends PaintContextProxy
  implements ButtonContent
{
  /**
   * The subclass is responsible for returning the painter needed to
   * render the content contained by the subclass.
   */
  protected abstract Painter getPainter();
  
  
  // ---   ButtonContent Implementation   ------------------------------
  /**
   * Stores off the button to which this content is associated.  The
   * implementation uses the parent for a number of operations.
   */
  public void setParent(
    LWComponent    button)
  { _parent = button; }

  /**
   * Returns the button to which this content is associated.  The
   * implementation uses the parent for a number of operations.
   */
  public LWComponent getParent()
  { return _parent; }

  /**
   * Returns the preferred size of this button content by asking the
   * painter.
   * @see ButtonContent#getPreferredSize
   */
  public Dimension getPreferredSize()
  {
    // With no painter, for example before the content has a parent, the size is 0x0 rather than
    // null.
    Dimension answer = null;
    Painter painter = getPainter();
    
    if (painter != null)
      answer = painter.getPreferredSize(this);
    else
      answer = new Dimension(0,0);
      
    return answer;
  }
  
  /**
   * Paints onto the argument graphics object and within the argument
   * bounds using the painter.
   * @see ButtonContent#paint
   * @see Painter#paint
   */
  public void paint(
    Graphics       g,
    int            x,
    int            y,
    int            w,
    int            h)
  {
    Painter painter = getPainter();
    
    // Without a painter nothing is drawn, and the call returns quietly.
    if (painter != null)
      painter.paint(this, g, x, y, w, h);

    return;
  }
  
  
  // ---   Rendering Support   -----------------------------------------
  /**
   * Returns the paint context that this content uses.  This
   * implementation returns the paint context of the button for this
   * content.
   */
  protected PaintContext getPaintContext()
  {
    // This stays null until setParent is given a button. Until then, painters asking this proxy
    // for its context get nothing.
    PaintContext answer = null;
    LWComponent button = getParent();
    
    if (button != null)
      answer = button.getPaintContext();

    return answer;
  }
  
  /**
   * Returns a string representation.
   */
  public String toString()
  {
    // getPainter may return null here; StringBuffer.append(Object) then writes "null".
    return (new StringBuffer(this.getClass().getName()))
      .append(": ")
      .append(getPainter())
      .toString();
  }
  
  // ---   Attributes   ------------------------------------------------
  
  // The parent button
  private LWComponent _parent;
}
