package oracle.ewt.laf.oracle;

import java.awt.Graphics;

import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Fills the area of a selected item, with rounded corners, in the current
 * color, then paints the item's content over it.
 */
public class OracleSelectionPainter extends AbstractWrappingPainter
{
  public OracleSelectionPainter(Painter wrappedPainter)
  {
    this(wrappedPainter, _ROUNDED_FILL);
  }

  /**
   * @param fillPainter the painter of the selected area
   */
  protected OracleSelectionPainter(Painter wrappedPainter, Painter fillPainter)
  {
    super(wrappedPainter);
    _fillPainter = fillPainter;
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    if ((context.getPaintState() & _SELECTED_OPTION) != 0)
      _fillPainter.paint(context, g, x, y, width, height);

    super.paint(context, g, x, y, width, height);
  }

  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | _SELECTED_OPTION;
  }

  // the paint state bit of a selected item
  private static final int _SELECTED_OPTION = 0x80;

  private static final Painter _ROUNDED_FILL = new OracleRoundedPainter();

  private Painter _fillPainter;
}
