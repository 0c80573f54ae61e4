package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWChoice;

/**
 * Handles input of a cell whose value(s) is chosen from a choice.
 */
public class ChoiceInputHandler extends CellInputHandler
{
  /**
   * Keeps a copy, so later changes to the caller's array do not alter the list. Null clears it,
   * and startEdit then offers only the cell's current value.
   */
  public void setItems(String[] items)
  {
    if (_items != null)
      for (int i = 0; i< _items.length; i++)
        _items[i] = null;
    _items = null; 
    if (items != null)
    {
      _items = new String[items.length];
      System.arraycopy(items, 0, _items, 0, items.length);
    }
  }

  /**
   * Returns a copy so the stored list cannot be changed through it, or null when no items are set.
   */
  public String[] getItems()
  {
    if (_items == null)
      return null;
    else
    {
      String[] items = new String[_items.length];
      System.arraycopy(_items, 0, items, 0, _items.length);
      return items;
    }
  }

  public void mousePressed(MouseEvent mouseevent,  Grid grid, int cellX,
                           int cellY)
  {
    // An edit starts here only when button 1 presses the cell that already has the focus. A press
    // on another cell only moves the focus through the super call.
    Cell cell = grid.getFocusCell();
    if (cell.column == cellX && cell.row == cellY &&
        (mouseevent.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
    {
        grid.startCellEdit(cellX, cellY);
    }
    super.mousePressed(mouseevent, grid, cellX, cellY);
  }

  public void keyTyped(KeyEvent e, Grid grid, int cellX, int cellY)
  {
    // start an edit session
    // NOTE: do not handle the Tab, Enter and Escape keys - these
    // should be left available for the user to commit an edit
    // like normal
    e.consume();
    // The event is consumed even for Tab, Escape and Enter; those keys just do not start an edit.
    char keyChar = e.getKeyChar();
    if (keyChar != '\t'   &&
        keyChar != '\u001b' &&
        keyChar != '\n' &&
        keyChar != '\r')
    {
    grid.startCellEdit(cellX, cellY);
    }
  }

  public void focusGained(AWTEvent event, Grid grid, int cellX, int cellY)
  {
    // Only focus gained through a mouse event starts an edit. Keyboard navigation into the cell
    // does not.
    if (event instanceof MouseEvent)
      grid.startCellEdit(cellX, cellY);
  }

  public boolean isDirty(Grid grid, int col, int row)
  {
    return _dirty;
  }

  /**
   * The LWChoice is static, so every ChoiceInputHandler shares one control and one dirty listener,
   * created on first use.
   */
  public synchronized Component getEditControl(Grid grid, int col, int row)
  {
    if (_choice == null)
    {
      _choice = new LWChoice();
      _choice.addItemListener(new Dirty());
    }
    return _choice;
  }

  public void startEdit(Grid grid, int col, int row, Object data)
  {
    LWChoice choice = (LWChoice)getEditControl(grid, col, row);

    // The shared control still holds the previous session's items, so it is emptied first.
    choice.removeAll();
    // The data must be a String or null; anything else throws ClassCastException.
    String value = (String)data;
    if (_items != null)
    {
      for (int i = 0; i < _items.length; i++ )
        choice.add(_items[i]);
    }
    else
    {
      if (value != null)
        choice.add(value);
    }
    if (value != null)
    {
      choice.select(value);
    }
    else
    {
      _dirty = true;
    }
    // Set after populating and selecting, so item events raised by those steps do not mark the
    // session dirty; a null value leaves it dirty so the shown item is committed.
    _dirty = (value == null);
  }

  public synchronized Object commitEdit(Grid grid, int col, int row)
  {
    LWChoice choice = (LWChoice)getEditControl(grid, col, row);
    return choice.getSelectedItem();
  }

  /**
   * Static, so one flag covers all instances; it is set by the listener on the shared control.
   */
  static boolean _dirty;

  private static LWChoice _choice;

  private String[] _items;

  static private class Dirty implements ItemListener
  {
    public void itemStateChanged(ItemEvent e)
    {
      ChoiceInputHandler._dirty = true;
    }
  }

}
