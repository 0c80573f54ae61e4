package oracle.ewt.grid;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.TwoDDataSource;

/**
 * Handles input of a cell whose values are Boolean.  Pressing mouse button 1
 * on the cell or typing space toggles the value.
 */
public class BooleanInputHandler extends CellInputHandler
{
  /**
   * Pressing button 1 toggles the value; the base class requests focus first and may consume the
   * event, in which case no toggle runs.
   */
  public void mousePressed(MouseEvent mouseevent, Grid grid, int cellX,
                           int cellY)
  {
    super.mousePressed(mouseevent, grid, cellX, cellY);
    
    if (!mouseevent.isConsumed() &&
        (mouseevent.getModifiers() & InputEvent.BUTTON1_MASK) != 0) // pressed button 1
    {
      toggleValue(grid, cellX, cellY);
    }
  }

  public void keyTyped(KeyEvent e, Grid grid, int cellX, int cellY)
  {
    if (e.getKeyChar() == SPACE)
    {
      toggleValue(grid, cellX, cellY);
    }
  }

  private void toggleValue(Grid grid, int cellX, int cellY)
  {
    // CELL_EDITING: cancelable event fired before the value changes,
    // CELL_EDITED: event fired after the value has changed
    if (grid.fireCancelableCellEvent(cellX, cellY, GridEvent.CELL_EDITING))
      return;
    TwoDDataSource source = grid.getDataSource();
    Object value = source.getData(cellX, cellY);
    // A null cell counts as false, so the first toggle stores TRUE. Any other non-Boolean value
    // makes the cast throw ClassCastException.
    if (value == null)
    {
      source.setData(cellX, cellY, Boolean.TRUE);
    }
    else
    {
      if (((Boolean)value).booleanValue()) // current value is true
      {
        source.setData(cellX, cellY, Boolean.FALSE);
      }
      else // current value is false
      {
        source.setData(cellX, cellY, Boolean.TRUE);
      }
    }
    // Reached only after the data source has changed; a cancelled event returns earlier and fires
    // nothing.
    grid.fireCellEvent(cellX, cellY, GridEvent.CELL_EDITED);
  }

  /**
   * Returns one shared instance, created on the first call.
   */
  public static CellInputHandler getCellInputHandler()
  {
    if (_sInputHandler == null)
    {
      _sInputHandler = new BooleanInputHandler();
    }
    return _sInputHandler;
  }

  /**
   * Protected, so callers go through getCellInputHandler and subclasses can still be built.
   */
  protected BooleanInputHandler()
  {
  }

// ---   ---   ---   ---   --- Data   ---   ---   ---   ---   ---
  private static BooleanInputHandler _sInputHandler;

  private static final int SPACE = 0x20;
}
