package oracle.ewt.pivot;

import oracle.ewt.event.EwtEvent;

/**
 * An event of a pivot header cell, column or row, as the PivotTable relays it: ids 2001-2012
 * selection (cell, column, row; each selecting, selected, deselecting, deselected), 2013-2016
 * resizing. -1 marks an index that is not set.
 */
public class PivotHeaderEvent extends EwtEvent
{
  public PivotHeaderEvent(Object source, int id, boolean isHorizontal, int column, int row)
  {
    super(source, id);
    _horizontal = isHorizontal;
    _column = column;
    _row = row;
  }

  /**
   * True for an event of the column (horizontal) pivot header.
   */
  public boolean isHorizontal()
  {
    return _horizontal;
  }

  public int getColumn()
  {
    return _column;
  }

  public int getRow()
  {
    return _row;
  }

  private boolean _horizontal;
  private int _column;
  private int _row;
}
