/*
 * Paints an image set looked up by name in the UI defaults each time, after adjusting the paint
 * state with the component's data: a Boolean forces bit 8 on or off, and a Number is ORed in.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.graphics.ImageSet;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.PaintContext;

public class GridImageSetPainter extends ImageSetPainter
{
  public GridImageSetPainter(String imageSetName)
  {
    super(null);
    _name = imageSetName;
  }

  @Override
  protected int getPaintState(PaintContext context)
  {
    int paintState = context.getPaintState();

    Object value = context.getPaintData(getDataKey());
    if (value instanceof Boolean)
    {
      if (Boolean.TRUE.equals(value))
      {
        paintState |= 8;
      }
      else
      {
        paintState &= ~8;
      }
    }
    else if (value instanceof Number)
    {
      // A Number can only add bits and never clears them; for example, state 1 with value 8 gives
      // 9.
      paintState = paintState | ((Number)value).intValue();
    }

    return paintState;
  }

  protected ImageSet getImageSet(PaintContext context)
  {
    return context.getPaintUIDefaults().getImageSet(_name);
  }
  
  String _name;
}
