package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * CellInputHandler is an abstract class for use by Grid to handle input from
 * a cell.  Grid will independently decode the various input events and
 * define a protocol for interpreting them, which may be subclassed
 * by CellInputHandler objects.
 * 
 * Mouse events will be broadcast to the CellInputHandler whenever they
 * occur.
 * 
 * Keyboard events will be broadcast to the CellInputHandler whenever a key is
 * pressed and the grid contains the focus cell.  If the CellInputHandler
 * asserts the focusability of any other cells, then it will receive
 * keyboard events even when another cell has the focus.
 * 
 * Focus events will be broadcast under the following conditions:
 * <ul>
 * <LI>the focus enters or leaves a cell that the CellInputHandler
 *     asserts focusability for</LI>
 * <LI>the focus enables the CellInputHandler to get keyboard events
 *     from a cell that it asserts focusability for</LI>
 * <LI>the focus disables the CellInputHandler from getting keyboard events
 *     from a cell that it asserts focusability for</LI>
 * </ul>
 * 
 * In many cells, for example, focus events will be treated as entering
 * cells when they need to be prepared for editing, and will exit cells
 * when they need to commit any editing.
 * <p>
 * 
 * An edit session is started with startEdit().  Any time thereafter, the
 * isDirty() method may be called; commitEdit() or cancelEdit() end the
 * edit session, with isDirty() indicating whether the edit should be
 * committed.
 */

public abstract class CellInputHandler
{
  /** Called when a cell's focusability is about to change.  If the cell is
  * about to lose the ability to get the focus, then an opportunity is
  * provided to abort the process in response to entry validation. */

  public boolean validateFocus(Grid grid, int cellX, int cellY)
  {
    // The default accepts every focus change. Return false to keep the focus in the cell, for
    // example while entered data fails validation.
    return true;
  }

  /** Called when mouse is pressed in the cell */

  public void mousePressed(MouseEvent event, Grid grid, int cellX, int cellY)
  {
    // request the focus, cancelling the event upon failure
    if ((event.getModifiers() & InputEvent.BUTTON1_MASK) !=0 // Mouse1
        && grid.requestFocus(cellX, cellY, event) == false)
    {
      // Only button 1 presses request focus, because of the short-circuit test. Consuming the
      // event tells later handling that the focus request was refused; other buttons pass through
      // untouched.
      event.consume();
    }
  }

  /** Called when mouse is down, up, and down in the cell */

  public void mouseClicked(MouseEvent evt, Grid grid, int cellX, int cellY)
  {}

  /** Called when mouse button released */

  public void mouseReleased(MouseEvent event, Grid grid, int cellX, int cellY)
  {}

  /** Called when mouse enters area of cell. */

  public void mouseEntered(MouseEvent evt, Grid grid, int cellX, int cellY)
  {}

  /** Called when mouse leaves area of cell. */

  public void mouseExited(MouseEvent evt, Grid grid, int cellX, int cellY)
  {}

  /** Called once per change in location when the user is dragging. */

  public void mouseDragged(MouseEvent evt, Grid grid, int cellX, int cellY)
  {}

  /** Called once per change in location when the user is moving. */

  public void mouseMoved(MouseEvent evt, Grid grid, int cellX, int cellY)
  {}

  /** Called when the key is pressed and the focus is in the cell. */

  public void keyPressed(KeyEvent e, Grid grid, int cellX, int cellY)
  {}

  /** Called when the key is typed and the focus is in the cell. */

  public void keyTyped(KeyEvent e, Grid grid, int cellX, int cellY)
  {}

  /** Called when the key is released and the focus is in the cell. */

  public void keyReleased(KeyEvent e, Grid grid, int cellX, int cellY)
  {}

  /** Called in response to the focus entering the cell, or the
  * focus becoming capable of triggering key events for this cell. */

  public void focusGained(AWTEvent evt, Grid grid, int cellX, int cellY)
  {}

  /** Called in response to the focus exiting the cell, or the
  * focus becoming unable to trigger key events for this cell. */

  public void focusLost(AWTEvent evt, Grid grid, int cellX, int cellY)
  {}

  /** Returns the Component to be used as an edit control. */

  public Component getEditControl(Grid grid, int col, int row)
  {
    // The default supplies no edit control. Subclasses that edit in place override this and
    // getEditControlBounds together.
    return null;
  }

  /** Returns the bounds of the cell edit control. */

  public Rectangle getEditControlBounds(Grid grid, int col, int row)
  {
    return null;
  }

  /** Returns true if the edit cell is "dirty" and should be committed. */

  public boolean isDirty(Grid grid, int col, int row)
  {
    // Defaults to true, so a handler that does not track changes always has its edit committed.
    return true;
  }

  /** Called to start editing data in the specified cell. */

  public void startEdit(Grid grid, int col, int row, Object data)
  {
  }

  /** Called when the edit operation should be canceled without saving any
   * changes. */

  public void cancelEdit(Grid grid, int col, int row)
  {
  }

  /** Returns the new delta to be committed at the end of cell editing. */

  public Object commitEdit(Grid grid, int col, int row)
  {
    // The default commit returns what the data source already holds, so committing an edit that is
    // not overridden changes nothing.
    return grid.getDataSource().getData(col, row);
  }
}
