/*
 * Forwards each input, focus and edit call to one wrapped handler given at construction, with the
 * same grid and cell indices, and returns its results unchanged. Beyond that one reference the
 * wrapper keeps no state, so the order of calls and the course of an edit are exactly those of the
 * wrapped handler.
 */
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * A CellInputHandler that passes every call on to the handler it wraps. Subclasses override the
 * calls they handle themselves and call super for the rest.
 */
public class ProxyInputHandler extends CellInputHandler
{
  /**
   * The handler is not checked here; a null one makes the first forwarded call throw a
   * NullPointerException, not the constructor.
   */
  public ProxyInputHandler(CellInputHandler handler)
  {
    _handler = handler;
  }

  /**
   * The answer is the wrapped handler's own, so an override that returns without calling super
   * replaces that decision for every cell.
   */
  public boolean validateFocus(Grid grid, int cellX, int cellY)
  {
    return _handler.validateFocus(grid, cellX, cellY);
  }

  public void mousePressed(MouseEvent e, Grid grid, int cellX, int cellY)
  {
    _handler.mousePressed(e, grid, cellX, cellY);
  }

  public void mouseClicked(MouseEvent e, Grid grid, int cellX, int cellY)
  {
    _handler.mouseClicked(e, grid, cellX, cellY);
  }

  public void mouseReleased(MouseEvent e, Grid grid, int cellX, int cellY)
  {
    _handler.mouseReleased(e, grid, cellX, cellY);
  }

  public void mouseEntered(MouseEvent e, Grid grid, int cellX, int cellY)
  {
    _handler.mouseEntered(e, grid, cellX, cellY);
  }

  public void mouseExited(MouseEvent e, Grid grid, int cellX, int cellY)
  {
    _handler.mouseExited(e, grid, cellX, cellY);
  }

  public void mouseDragged(MouseEvent e, Grid grid, int cellX, int cellY)
  {
    _handler.mouseDragged(e, grid, cellX, cellY);
  }

  public void mouseMoved(MouseEvent e, Grid grid, int cellX, int cellY)
  {
    _handler.mouseMoved(e, grid, cellX, cellY);
  }

  public void keyPressed(KeyEvent e, Grid grid, int cellX, int cellY)
  {
    _handler.keyPressed(e, grid, cellX, cellY);
  }

  public void keyTyped(KeyEvent e, Grid grid, int cellX, int cellY)
  {
    _handler.keyTyped(e, grid, cellX, cellY);
  }

  public void keyReleased(KeyEvent e, Grid grid, int cellX, int cellY)
  {
    _handler.keyReleased(e, grid, cellX, cellY);
  }

  public void focusGained(AWTEvent e, Grid grid, int cellX, int cellY)
  {
    _handler.focusGained(e, grid, cellX, cellY);
  }

  public void focusLost(AWTEvent e, Grid grid, int cellX, int cellY)
  {
    _handler.focusLost(e, grid, cellX, cellY);
  }

  /**
   * The control and its bounds both come from the wrapped handler; overriding only one of them
   * pairs a subclass's control with the wrapped handler's bounds.
   */
  public Component getEditControl(Grid grid, int col, int row)
  {
    return _handler.getEditControl(grid, col, row);
  }

  public Rectangle getEditControlBounds(Grid grid, int col, int row)
  {
    return _handler.getEditControlBounds(grid, col, row);
  }

  public boolean isDirty(Grid grid, int col, int row)
  {
    return _handler.isDirty(grid, col, row);
  }

  public void startEdit(Grid grid, int col, int row, Object data)
  {
    _handler.startEdit(grid, col, row, data);
  }

  public void cancelEdit(Grid grid, int col, int row)
  {
    _handler.cancelEdit(grid, col, row);
  }

  /**
   * The committed value comes back untouched, so a subclass can change it after calling super.
   */
  public Object commitEdit(Grid grid, int col, int row)
  {
    return _handler.commitEdit(grid, col, row);
  }

  /**
   * Set once in the constructor and never replaced, so every call reaches the same handler.
   */
  private CellInputHandler _handler;
}
