package oracle.ewt.lwAWT.lwText;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.event.KeyEvent;

import oracle.ewt.graphics.FontUtils;

/**
 * A light-weight text area: a text of several lines, as high as its rows.
 * Enter breaks the line, Up and Down move the caret between lines.
 */
public class LWTextArea extends LWTextComponent
{
  public LWTextArea()
  {
    this("", 0, 0);
  }

  /**
   * @param rows    the number of lines the area is high; 0 for its text's
   * @param columns the number of average characters it is wide; 0 for its
   *                text's width
   */
  public LWTextArea(String text, int rows, int columns)
  {
    super(text);
    _rows = rows;
    _columns = columns;
  }

  public Object getUIClassID()
  {
    return "TextAreaUI";
  }

  public int getRows()
  {
    return _rows;
  }

  public void setRows(int rows)
  {
    if (rows != _rows)
    {
      _rows = rows;
      invalidate();
    }
  }

  public Dimension getPreferredSize()
  {
    FontMetrics metrics = getTextMetrics();

    if (metrics == null)
      return convertInnerToOuterSize(0, 0);

    Dimension textSize = getTextSize();
    int width = (_columns > 0) ? _columns * FontUtils.getAverageWidth(getFont())
                               : textSize.width + 1;
    int height = (_rows > 0) ? _rows * metrics.getHeight() : textSize.height;

    return convertInnerToOuterSize(width, height);
  }

  protected void processKeyEvent(KeyEvent e)
  {
    super.processKeyEvent(e);

    if ((e.getID() == KeyEvent.KEY_PRESSED) && isEnabled() && !e.isConsumed())
    {
      switch (e.getKeyCode())
      {
        case KeyEvent.VK_ENTER:
          if (isEditable())
          {
            replaceSelection("\n");
            e.consume();
          }
          break;
        case KeyEvent.VK_UP:
        case KeyEvent.VK_DOWN:
          _moveLine(e.getKeyCode() == KeyEvent.VK_UP, e.isShiftDown());
          e.consume();
          break;
      }
    }
  }

  // moves the caret to the same place a line up or down
  private void _moveLine(boolean up, boolean extend)
  {
    FontMetrics metrics = getTextMetrics();

    if (metrics == null)
      return;

    Point location = getPositionLocation(getCaretPosition());
    int y = location.y + (up ? -metrics.getHeight() : metrics.getHeight());

    if (y < 0)
      return;

    Point outer = convertCanvasToOuter(location.x, y);

    moveCaret(getPositionAt(outer.x, outer.y), extend);
  }

  private int _rows;
  private int _columns;
}
