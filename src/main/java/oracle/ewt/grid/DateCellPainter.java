/*
 * Turns a cell value into text and lets TextCellPainter draw it: Date cells go through the current
 * DateFormat, and other non-null cells use toString. A format set through setDateFormat applies
 * from the next paint.
 */
package oracle.ewt.grid;

import java.awt.Graphics;
import java.text.DateFormat;
import java.util.Date;

import oracle.ewt.graphics.Appearance;

/**
 * DateCellPainter is a CellPainter which will draw Date objects.  Other
 * objects are drawn using their string form.
 */

public class DateCellPainter extends TextCellPainter
{
  public DateCellPainter(DateFormat format)
  {
    _format = format;
  }

  public void paint(
    Graphics   g,
    int        x,
    int        y,
    int        w,
    int        h,
    Object     cell,
    Appearance appearance,
    boolean    hasFocus)
  {
    String value;

    // A null cell passes a null value on, which TextCellPainter draws as nothing.
    if (cell == null)
      value = null;
    else if (cell instanceof Date)
    {
      Date date = (Date)cell;
      value = getDateFormat().format(date);
    }
    else
      value = cell.toString();

    super.paint(g, x, y, w, h, value, appearance, hasFocus);
  }

  public DateFormat getDateFormat()
  {
    return _format;
  }

  public void setDateFormat(DateFormat format)
  {
    _format = format;
  }

  private DateFormat _format;
}
