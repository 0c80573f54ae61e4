package oracle.ewt.grid;

import oracle.ewt.painter.PaintContext;

/**
 * The paint context of a grid cell being printed: as on screen, but a printed cell shows its
 * data only, neither selected nor focused.
 */
class CellPrintPaintContext extends CellPaintContext
{
  public CellPrintPaintContext(Grid grid, PaintContext context, int column, int row)
  {
    super(grid, context, column, row);
  }

  public int getPaintState()
  {
    return super.getPaintState() & ~(_SELECTED_OPTION | FOCUSED_OPTION);
  }
}
