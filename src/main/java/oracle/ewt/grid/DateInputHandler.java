package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import oracle.ewt.dateEditor.DateEditor;
import oracle.ewt.painter.DirectionalBorderPainter;

/**
 * Handles input of a cell whose cell's value(s) are Dates.  Giving the cell the
 * focus via a mouse click, invokes the DateEditor in the cell's editing space.
 */
public class DateInputHandler extends CellInputHandler
{
  /**
   * Initializes with a DateFormat which will be used for performing
   * parsing and formatting, like that performed by DateEditor.
   *
   * @see DateEditor
   */
  public DateInputHandler(DateFormat format)
  {
    // The format is applied at each startEdit, so changing it later affects the next edit session,
    // not the current one.
    _format = format;
  }

  /**
   * Sets the DateFormat to be used in the formatting for all
   * instances of DateEditor used in the handler.
   *
   * @see DateEditor#setDateFormat 
   */
  public void setDateFormat(DateFormat format)
  {
    _format = format;
  }

  /**
   * Returns the DateFormat used in the formatting by the instances of 
   * DateEditor used in the handler.
   */
  public DateFormat getDateFormat()
  {
    return _format;
  }

  public void focusGained(AWTEvent event, Grid grid, int cellX, int cellY)
  {
    // Only focus gained through a mouse event starts an edit.
    if (event instanceof MouseEvent)
      grid.startCellEdit(cellX, cellY);
  }

  public void mousePressed(MouseEvent mouseevent, Grid grid, int cellX,
                           int cellY)
  {
    Cell cell = grid.getFocusCell();
    // Editing starts here only when button 1 presses the cell that already has the focus;
    // otherwise the super call only moves the focus.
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
    char keyChar = e.getKeyChar();
    if (keyChar != '\t'   &&
        keyChar != '\u001b' &&
        keyChar != '\n' &&
        keyChar != '\r')
    {
      grid.startCellEdit(cellX, cellY);
    }
    
  }

  /**
   * The DateEditor is static and shared by all DateInputHandler instances. Each instance applies
   * its own format in startEdit.
   */
  public synchronized Component getEditControl(Grid grid, int col, int row)
  {
    if (_sDateEditor == null)
    {
      DateEditor editor = new DateEditor();
      editor.addPropertyChangeListener(new Dirty());
      editor.setBorderPainter(new DirectionalBorderPainter(0, 0, 0, 3));
      _sDateEditor = editor;
    }
    return _sDateEditor;
  }

  public boolean isDirty(Grid grid, int col, int row)
  {
    return _dirty;
  }

  public void startEdit(Grid grid, int col, int row, Object data)
  {
    DateEditor editor = (DateEditor)getEditControl(grid, col, row);

    Object value = data;
    // A null cell starts editing at the current date and time.
    if (value == null)
    {
      value = new Date();
    }
    if (value instanceof Date)
    {
      editor.setDate((Date)value);
    }
    else
    {
      // Values that are not Dates are parsed from their toString. A ParseException becomes an
      // IllegalArgumentException.
      String str = value.toString();
      editor.setDateFormat(getDateFormat());
      try
      {
        editor.setDateString(str);
      }
      catch (ParseException pe)
      {
        throw new IllegalArgumentException("data " + value +
                                           " must be a Date");
      }
    }
    // Set on every edit because the shared editor may last have been used by a handler with a
    // different format.
    editor.setDateFormat(getDateFormat());
    // Reset last, so "date" changes raised while loading the value do not count as user edits.
    _dirty = false;
  }

  public synchronized Object commitEdit(Grid grid, int col, int row)
  {
    DateEditor editor = (DateEditor)getEditControl(grid, col, row);
    // Always returns what the editor holds, even when the cell held a String.
    return editor.getDate();
  }

  static boolean _dirty;

  private static DateEditor _sDateEditor;

  private DateFormat _format;

  static private class Dirty implements PropertyChangeListener
  {
    public void propertyChange(PropertyChangeEvent event)
    {
      // Only "date" property changes mark the edit dirty; other property changes are ignored.
      if ("date".equals(event.getPropertyName()))
      {
        DateInputHandler._dirty = true;
      }
    }
  }

}
