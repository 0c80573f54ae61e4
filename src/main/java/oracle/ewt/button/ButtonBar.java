/*
 * Lays out child components in one row through EqualRowLayout with five-pixel gaps, and hands
 * alignment changes on to that layout. Left and right arrow presses on a direct child move focus
 * to the next visible, enabled sibling, with the direction reversed when the reading direction is
 * right-to-left. Before the preferred size is computed or the tree is validated, each visible
 * PushButton is told whether it is leftmost, and the last visible one is told it is rightmost.
 */
package oracle.ewt.button;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.LWComponent;

/**
 * ButtonBar is a specialized panel for holding a row of buttons. It
 * takes advantage of an equal space distribution to
 * obtain uniform button sizes.
 *
 */
public class ButtonBar extends LWComponent
{
  /**
   * Create a standard ButtonBar that uses EqualRowLayout
   * with a spacing of five pixels.
   * @see EqualRowLayout
   */
  public ButtonBar()
  {
    setLayout(new EqualRowLayout(5));
  }
  
  @Override
  public void setAlignment(int alignment)
  {
    // Actual alignments are compared before and after, so the layout is only touched when the
    // effective value really changes.
    int oldAlignment = getActualAlignment();
    super.setAlignment(alignment);
    alignment = getActualAlignment();
    if (oldAlignment != alignment)
    {
      LayoutManager layout = getLayout();
      if (layout instanceof EqualRowLayout)
      {
        // map the component alignment onto the layout alignment
        switch (alignment)
        {
        // Example: component alignment 3 becomes layout alignment 1; values not listed here are
        // passed through unchanged.
        case 1:
          alignment = 0;
          break;
        case 2:
          alignment = 2;
          break;
        case 3:
          alignment = 1;
          break;
        }
        ((EqualRowLayout)layout).setLayoutAlignment(alignment);
      }
    }
  }

  @Override
  public Dimension preferredSize()
  {
    // Refreshes the leftmost and rightmost flags even when the size is asked for before any
    // validation.
    _validate();
    return super.preferredSize();
  }

  // Lets the left and right arrow keys move the focus between the buttons
  // in the button bar.
  @Override
  public void postProcessKey(KeyEvent ke)
  {
    super.postProcessKey(ke);
    // Only unconsumed key presses whose source is a direct child of this bar are handled.
    if (ke.isConsumed() || ke.getID() != KeyEvent.KEY_PRESSED || ke.getComponent().getParent() != this)
      return;
    
    boolean arrowKey = false;
    boolean forward = true;
    switch ( ke.getKeyCode() ) {
      case KeyEvent.VK_RIGHT:
        forward = true;
        arrowKey = true;
        break;
      case KeyEvent.VK_LEFT:
        forward = false;
        arrowKey = true;
        break;
      default:
        arrowKey = false;
            
    }
    
    if (!arrowKey)
      return;
    
    // right-to-left reading direction
    if ( getActualReadingDirection() == 2 )
      forward = !forward;
    
    Component comp = null;
    int count = getComponentCount();
    // Scans from the end for the source child; the parent check above guarantees it is found.
    int index = count - 1;
    while (index >= 0 && getComponent(index) != ke.getComponent())
      index--;
    if (forward)
    {
      // Pre-increment starts at the neighbour. Example: with focus on child 1 of 4, a right arrow
      // tries 2 and then 3, skipping hidden or disabled ones.
      while (++index < count)
      {
        Component child = getComponent(index);
        if (child.isVisible() && child.isEnabled())
        {
          comp = child;
          break;
        }
      }
    }
    else
    {
      while (--index >= 0)
      {
        Component child = getComponent(index);
        if (child.isVisible() && child.isEnabled())
        {
          comp = child;
          break;
        }
      }
    }

    if (comp != null)
    {
      comp.requestFocus();
      // The key is consumed only when focus moved, so at either end of the row it keeps
      // propagating.
      ke.consume();
    }
  }
  
  @Override
  protected void validateTree()
  {
    _validate();
    super.validateTree();
  }
  
  private void _validate()
  {
    // Runs only while invalid, walking the visible children in visual order (reversed for
    // right-to-left).
    if (!isValid())
    {
      Component children[] = getComponents();
      PushButton previous = null;
      boolean leftmost = true;
      // right-to-left reading direction
      boolean rtl = getActualReadingDirection() == 2;
      
      for (int i = rtl ? children.length - 1 : 0;
           rtl ? (i >= 0) : (i < children.length);
           i += rtl ? -1 : 1)
      {
        Component comp = children[i];
        if (comp.isVisible())
        {
          // A visible child follows, so the prior PushButton is not rightmost.
          if (previous != null)
            previous.setRightmost(false);

          PushButton pb;
          if (comp instanceof PushButton)
          {
            pb = (PushButton)children[i];
            pb.setLeftmost(leftmost);
          }
          else
          {
            // A visible non-PushButton resets previous to null, so an earlier PushButton cannot be
            // marked rightmost.
            pb = null;
          }

          previous = pb;

          leftmost = false;
        }      
      }
      
      // Only when the last visible child is a PushButton.
      if (previous != null)
        previous.setRightmost(true);
    }
  }
}
