package oracle.ewt.layout;

import java.awt.Container;

import oracle.ewt.lwAWT.LWComponent;

/**
 * An EqualLayout whose cells run in a row, from the right in a right to left container (actual
 * reading direction 2).
 */
public class EqualRowLayout extends EqualLayout
  implements DirectionalLayout
{
  public EqualRowLayout(int gap)
  {
    super(gap);
  }

  public EqualRowLayout(int gap, int alignment, int perpendicularAlignment)
  {
    super(gap, alignment, perpendicularAlignment);
  }

  public void layoutContainer(Container parent)
  {
    boolean rightToLeft = (parent instanceof LWComponent) &&
                          (((LWComponent)parent).getActualReadingDirection() == 2);

    _layout(parent, rightToLeft);
  }

  boolean isHorizontal()
  {
    return true;
  }
}
