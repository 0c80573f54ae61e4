/*
 * Lays out a row of buttons with equal widths. Before layout or a preferred-size query, it walks
 * the visible children in reading order and marks the first and last push buttons as leftmost and
 * rightmost. Left and right arrow presses on direct children move focus to the next visible,
 * enabled sibling, with the direction swapped for right-to-left reading. Alignment changes are
 * mapped onto the EqualRowLayout's own alignment values.
 */
package oracle.ewt.button;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.LWComponent;

/**
 * A row of buttons laid out with equal widths.
 */
public class ButtonBar
  extends LWComponent
{
  public ButtonBar()
  {
    setLayout(new EqualRowLayout(5));
  }

  // Update round flags:
  private void _validate()
  {
    // Does nothing once the container is valid, so repeated calls between layouts cost nothing.
    if (!isValid())
    {
      Component[] kids         = getComponents();
      boolean     isLeftmost   = true;
      PushButton  lastButton   = null;
      // Reading direction 2 is right-to-left
      boolean     goBackwards  = (getActualReadingDirection() == 2);
      
      for(int i=(goBackwards ? kids.length-1 : 0);
          0<=i && i<kids.length;
          i = (goBackwards ? i-1 : i+1))
      {
        if (!kids[i].isVisible()) continue;

        // Any visible child after a push button clears that button's rightmost flag; a non-button
        // child also resets lastButton, so a button followed by a label is never marked rightmost.
        if (lastButton != null) lastButton.setRightmost(false);

        if (kids[i] instanceof PushButton)
        {
          PushButton pb = (PushButton) kids[i];
          pb.setLeftmost(isLeftmost);
          lastButton = pb;
        }
        else
        {
          lastButton = null;
        }

        // Only the first visible child can be leftmost; if it is not a push button, no button gets
        // leftmost true.
        isLeftmost = false;
      }

      if (lastButton != null) lastButton.setRightmost(true);
    }
  }

  public void postProcessKey(KeyEvent event)
  {
    super.postProcessKey(event);

    // Only key presses on direct children are handled, and presses already consumed by
    // super.postProcessKey are ignored.
    if (event.isConsumed()  || event.getID() != KeyEvent.KEY_PRESSED ||
        event.getComponent().getParent() != this)
    {
      return;
    }

    boolean consume     = true;
    boolean goingRight  = false;
    switch (event.getKeyCode())
    {
      // VK_RIGHT sets goingRight and falls through to VK_LEFT's break; any other key leaves
      // consume false and returns.
      case KeyEvent.VK_RIGHT:
        goingRight = true;
      case KeyEvent.VK_LEFT:
        break;

      default:
        consume = false;
    }

    if (!consume) return;

    // Okay, so shift focus based on which arrow key the user pressed.
    // Reading direction 2 is right-to-left
    if (getActualReadingDirection() == 2)
      goingRight = !goingRight;

    int              size      = getComponentCount();
    Component        nextFocus = null;
    
    // Get current index:
    int index = size-1;
    while (0<=index && getComponent(index) != event.getComponent())
      index--;

    // Skips invisible or disabled children; at either end nextFocus stays null, so focus does not
    // wrap and the event is left unconsumed.
    if (goingRight)
    {
      for(index++; index<size; index++)
      {
        Component kid = getComponent(index);
        if (!kid.isVisible() || !kid.isEnabled()) continue;
        nextFocus = kid;
        break;
      }
    }
    else
    {
      for(index--; index>=0; index--)
      {
        Component kid = getComponent(index);
        if (!kid.isVisible() || !kid.isEnabled()) continue;
        nextFocus = kid;
        break;
      }
    }

    if (nextFocus != null)
    {
      nextFocus.requestFocus();
      event.consume();
    }
  }

  public Dimension preferredSize()
  {
    _validate();
    return super.preferredSize();
  }
  
  public void setAlignment(int alignment)
  {
    int old = getActualAlignment();
    super.setAlignment(alignment);
    
    int now = getActualAlignment();
    if (old != now)
    {
      LayoutManager lm = getLayout();
      if (lm instanceof EqualRowLayout)
      {
        // Map the component alignment onto the layout's alignment values
        switch(now)
        {
          // For example, component alignment 3 becomes layout alignment 1; values other than 1, 2
          // and 3 pass through unchanged.
          case 1: now = 0; break;
          case 2: now = 2; break;
          case 3: now = 1; break;
        }
        
        ((EqualRowLayout)lm).setLayoutAlignment(now);
      }
    }
  }

  protected void validateTree()
  {
    // Must run before super.validateTree, because once the tree is valid _validate skips its work.
    _validate();
    super.validateTree();
  }
}
