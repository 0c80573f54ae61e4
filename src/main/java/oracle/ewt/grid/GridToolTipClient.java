package oracle.ewt.grid;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.ewt.painter.FormatPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.MLLabelToolTip;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;

/**
 * This class implements the ToolTipClient interface and is used to create
 * a tool tip showing the value being painted by the grid's column painter
 * for a cell.
 *
 */

public class GridToolTipClient implements ToolTipClient
{
  /**
   * Get the singleton GridToolTipClient instance.
   */
  public static ToolTipClient getToolTipClient()
  {
    return _sToolTipClient;
  }

  /**
   * Invoked by the ToolTipManager when a grid wants to create a tool tip.
   * We return null if there isn't sufficient reason to display a tool-tip
   * (if there is no cell at the location or the cell isn't truncated).
   */
  public ToolTipSite getToolTipSite(
           Component component, 
           int x, 
           int y)
  {
    Grid grid = (Grid) component;

    // Cell lookups work in canvas coordinates. The cell's corner is converted back to outer
    // coordinates for the bounds.
    Point point = grid.convertOuterToCanvas(x, y);

    int column = grid.getColumnAt(point.x);
    int row = grid.getRowAt(point.y);

    // -1 from either lookup means the point is outside any cell.
    if (column < 0 || row < 0) return null;

    if (!shouldDisplay(grid, column, row)) return null;

    Object value = getCellToolTipValue(grid, column, row);

    // Determine bounding rect of cell.
    point = new Point(grid.getColumnPosition(column),
                      grid.getRowPosition(row));
    point = grid.convertCanvasToOuter(point.x, point.y);
    Rectangle bounds = new Rectangle(point.x, point.y,
                                     grid.getColumnWidth(column),
                                     grid.getRowHeight(row));

    // Return the tool tip site.
    return new ToolTipSite(value, bounds, _ALIGNMENTS, 
                           MLLabelToolTip.getToolTip());
  }

  /**
   * Get tool tip value for the given cell.
   */
  protected Object getCellToolTipValue(Grid grid, int column, int row)
  {
    // The raw value is passed through the column painter's format, if it has one, so the tip
    // matches the cell text.
    Object value = grid.getDataSource().getData(column, row);

    // If the column painter has a format, format the tool tip value.
    Painter painter = grid.getColumnPainter(column);

    if (painter instanceof FormatPainter)
    {
      value = ((FormatPainter) painter).getFormat().format(value);
    }

    return value;
  }

  /**
   * Determine whether the given cell should have a tool tip displayed.
   */
  protected boolean shouldDisplay(Grid grid, int column, int row)
  {
    // Only values that are Strings after formatting get a tip.
    if (!(getCellToolTipValue(grid, column, row) instanceof String))
    {
      return false;
    }

    int columnWidth = grid.getColumnWidth(column);

    Painter painter = grid.getColumnPainter(column);
    PaintContext paintContext = grid.getCellPaintContext(column, row);
    // The tip shows only when the painter wants more width than the column has, i.e. the text is
    // truncated.
    if (painter.getPreferredSize(paintContext).width <= columnWidth)
    {
      return false;
    }

    return true;
  }

  /**
   * Construct GridToolTipClient. This constructor creates a global
   * instance returned by getToolTipClient().
   */
  protected GridToolTipClient()
  {
  }

  /** Global instance. */
  private static ToolTipClient _sToolTipClient = new GridToolTipClient();

  /** Possible tool-tip preferred alignments. */
  private static final int[] _ALIGNMENTS =
      new int[]{17, 16, 5, 6, 7, 10, 11, 12};
}
