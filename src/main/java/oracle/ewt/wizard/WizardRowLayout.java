/*
 * Lays out a wizard's button row in which every button gets the same cell size: the largest
 * preferred size among all children, widened by three average characters of the container's font.
 * Constraint names given when a button is added route Finish, Next, Back, Cancel, Help and Apply
 * into fields. layoutContainer pins Finish, Next and Back to the right edge, then flows the other
 * visible children rightward from the left inset until it meets Back. The reported size counts
 * four cells, plus the reserved count, plus one for each visible Help or Apply button.
 */
package oracle.ewt.wizard;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Enumeration;

import oracle.ewt.graphics.FontUtils;
import oracle.ewt.layout.EqualRowLayout;
import oracle.ewt.lwAWT.LWComponent;

class WizardRowLayout extends EqualRowLayout
{
  /*
   * Constraints for the wizard buttons
   */
  public static final String CANCEL_CONSTRAINT = "Cancel";
  public static final String HELP_CONSTRAINT   = "Help";
  public static final String BACK_CONSTRAINT   = "Back";
  public static final String NEXT_CONSTRAINT   = "Next";
  public static final String APPLY_CONSTRAINT  = "Apply";
	public static final String FINISH_CONSTRAINT = "Finish";

  public WizardRowLayout(int alignment)
  {
    super(alignment);
  }

  public void setReservedButtonSpaces(int reserved)
  {
    _reserved = reserved;
  }

  public int getReservedButtonSpaces()
  {
    return _reserved;
  }

  public void layoutContainer(Container parent)
  {
    boolean rightToLeft = false;

    if (parent instanceof LWComponent)
    {
      // reading direction 2 is right to left
      rightToLeft =
        ((LWComponent) parent).getActualReadingDirection() == 2;
    }

    // Get metrics.

    Insets insets = parent.getInsets();
    Dimension cell = getCellSize(parent, true);
    int cellWidth = cell.width;
    int cellHeight = cell.height;
    int columnWidth = cellWidth + getInteriorGap();

    int rightEdge = parent.getSize().width - insets.right;
    int x = rightEdge;
    int y = insets.top;
    

    // Example with rightEdge 400, cell 80 and gap 5: Finish gets x 320, Next 235, and Back 155 + 1
    // = 156. In right-to-left mode, rightEdge - x - cellWidth mirrors each x, so Finish lands at
    // 0.
    x -= cellWidth;

    int rvalue = x;
    if (rightToLeft)
      rvalue = rightEdge - rvalue - cellWidth;
    _finish.setBounds(rvalue, y, cellWidth, cellHeight);


    x -= columnWidth;

    rvalue = x;
    if (rightToLeft)
      rvalue = rightEdge - rvalue - cellWidth;
    _next.setBounds(rvalue, y, cellWidth, cellHeight);

    x -= cellWidth;
    x += 1; // this extra pixel may not be necessary but the buttons
            // were previously separated by 3 pixels so keep one more.

    rvalue = x;
    if (rightToLeft)
      rvalue = rightEdge - rvalue - cellWidth;
    _back.setBounds(rvalue, y, cellWidth, cellHeight);

    // Equals Next's left edge (235 in the example), which bounds the buttons placed from the left.
    int rightCell = x + cellWidth - 1; // left edge of the next button
    x = insets.left;

// now place the rest.

    Enumeration components = getComponentEnumeration(parent);
    while (components.hasMoreElements())
    {
      Component component = (Component) components.nextElement();

      if (!component.isVisible())
        continue;

      // The loop stops at Back, so any component enumerated after Back is not placed here.
      if (component == _back)
        break; // skip

      // Narrows the cell so it ends one interior gap before rightCell - columnWidth. The narrower
      // width carries over to every later component in the loop.
      if ((x + cellWidth) > (rightCell - columnWidth))
      {
        cellWidth = ((rightCell - columnWidth) - x) - getInteriorGap();
      }

      if (cellWidth < 0)
        cellWidth = 0;

      if (rightToLeft)
        component.setBounds(rightEdge - x - cellWidth, y, cellWidth, cellHeight);
      else
        component.setBounds(x, y, cellWidth, cellHeight);
      x += columnWidth;
    }
  }
  
  /**
   * Adds the specified component with the specified name 
   * to the layout.
   * @param name the component name
   * @param comp the component to be added
   */
  public void addLayoutComponent(String name, Component comp)
  {
    // A name that matches no constraint, including null, is ignored, so that component is laid out
    // only by the left-side loop.
    if (CANCEL_CONSTRAINT.equals(name))
    {
      _cancel = comp;
      return;
    }

    if (HELP_CONSTRAINT.equals(name))
    {
      _help = comp;
      return;
    }

    if (APPLY_CONSTRAINT.equals(name))
    {
      _apply = comp;
      return;
    }

		if (FINISH_CONSTRAINT.equals(name))
		{
			_finish = comp;
			return;
		}

		if (NEXT_CONSTRAINT.equals(name))
		{
			_next = comp;
			return;
		}

    if (BACK_CONSTRAINT.equals(name))
    {
      _back = comp;
      return;
    }
  }

  protected Dimension getInsetLayoutSize(Container parent, boolean preferred)
  {
    int max = 0;
    int reserved = _reserved;

    // Example: reserved 0, Help visible and Apply hidden give 5 cells. With cell 80 and gap 5 the
    // width is 400 + 20 = 420. Help and Apply must already have been added with their constraints.
    reserved += 4;

    if (_help.isVisible())
      reserved++;

    if (_apply.isVisible())
      reserved++;

    Dimension cell = getCellSize(parent, preferred);
    max = cell.width * reserved;

    if (reserved > 1)
      max += getInteriorGap() * (reserved - 1);

    return new Dimension(max, cell.height);
  }

  protected Dimension getCellSize(Container parent, boolean preferred)
  {
    int width = 0;
    int height = 0;
    Dimension min;
    int count = parent.getComponentCount();
    Component component;

    for (int i = 0; i < count; i++)
    {
      component = parent.getComponent(i);

      // Uses preferred sizes even for a minimum request, and includes hidden children.
      min = component.getPreferredSize();

      if (height < min.height)
        height = min.height;

      if (width < min.width)
        width = min.width;
    }

    // plus a little

    Font font = parent.getFont();

    if (font != null)
      width += 3 * FontUtils.getAverageWidth(font);

    return new Dimension(width, height);
  }

  private Component _cancel;   
  private Component _help;   
  private Component _back;    
  private Component _next;    
  private Component _apply;  
	private Component _finish;
  /**
   * Extra cells added to the size computed by getInsetLayoutSize.
   */
  private int _reserved;
}
