package oracle.ewt.grid;

import oracle.ewt.event.EwtEvent;

/**
 * A GridEvent corresponds to a high-level EWT grid event. Instances of this class
 * will be passed to all
 * <CODE>GridListener</CODE>
 * s registered with a <CODE>Grid</CODE>
 * instance.
 * @see      oracle.ewt.grid.Grid
 * @see      oracle.ewt.event.EwtEvent
 *
 */

public class    GridEvent
       extends  EwtEvent
{
  /**
   * Each id is this base plus an offset, so CELL_SELECTED is 2002. Offsets 13 to 16 are not used
   * in this class.
   */
  private static final int GRIDEVENT_START  = 2000;

  /** A cell with row and column set is about to be selected <p> */
  public static final int CELL_SELECTING         = GRIDEVENT_START + 1;

  /** A cell with row and column set has just been selected <p> */
  public static final int CELL_SELECTED          = GRIDEVENT_START + 2;

  /** A cell with row and column set is about to be deselected */
  public static final int CELL_DESELECTING       = GRIDEVENT_START + 3;

  /** A cell with row and column set has just been deselected */
  public static final int CELL_DESELECTED        = GRIDEVENT_START + 4;

  /** A row with row set is about to be selected. Column info is invalid. */
  public static final int ROW_SELECTING          = GRIDEVENT_START + 5;

  /** A row with row set has just been selected. Column info is invalid. */
  public static final int ROW_SELECTED           = GRIDEVENT_START + 6;

  /** A row with row set is about to be deselected. Column info is invalid. */
  public static final int ROW_DESELECTING        = GRIDEVENT_START + 7;

  /** A row with row set has just been deselected. Column info is invalid. */
  public static final int ROW_DESELECTED         = GRIDEVENT_START + 8;

  /** A column with column set is about to be selected. Row info is invalid. */
  public static final int COLUMN_SELECTING       = GRIDEVENT_START + 9;

  /** A column with column set has just been selected. Row info is invalid. */
  public static final int COLUMN_SELECTED        = GRIDEVENT_START + 10;

  /** A column with column set is about to be deselected. Row info is invalid. */
  public static final int COLUMN_DESELECTING     = GRIDEVENT_START + 11;

  /** A column with column set has just been deselected. Row info is invalid. */
  public static final int COLUMN_DESELECTED      = GRIDEVENT_START + 12;

  /**
   * The focus cell is about to be changed
   */
  public static final int FOCUS_CELL_CHANGING    = GRIDEVENT_START + 17;

  /**
   * The focus cell has changed
   */
  public static final int FOCUS_CELL_CHANGED     = GRIDEVENT_START + 18;

  /**
   * A cell is about to be edited.
   */
  public static final int CELL_EDITING           = GRIDEVENT_START + 19;

  /**
   * A cell has been edited.
   */
  public static final int CELL_EDITED            = GRIDEVENT_START + 20;

  /**
   * The grid is about to be scrolled horizontally.
   */
  public static final int COLUMN_SCROLLING       = GRIDEVENT_START + 21;

  /**
   * The grid has just been scrolled horizontally.
   */
  public static final int COLUMN_SCROLLED        = GRIDEVENT_START + 22;

  /**
   * The grid is about to be scrolled vertically.
   */
  public static final int ROW_SCROLLING          = GRIDEVENT_START + 23;

  /**
   * The grid has just been scrolled vertically.
   */
  public static final int ROW_SCROLLED           = GRIDEVENT_START + 24;

  /**
   * Constructs a Grid event.
   */
  public GridEvent(Object source, int id, int columnIndex, int rowIndex)
  {
    // -1 marks an index as not set. Row events pass -1 for the column, and column events pass -1
    // for the row.
    super(source, id);
    _column = columnIndex;
    _row = rowIndex;
  }

  /**
   * Get the Cell object corresponding with the indices stored in this event.
   * @return a corresponding Cell or null if row or columns indices aren't set
   */
  public Cell getCell()
  {
    // A new Cell is returned only when both indices are set, and each call creates a new one.
    if (_column != -1 && _row != -1)
    {
      return new Cell(_column, _row);
    }
    return null;
  }

  /**
   * Returns column index of the event which can be less than 0 if not set.
   * @return Column index or -1 if not set.
   */
  public int getColumn()
  {
    return _column;
  }

  /**
   * Returns row index of the event which can be less than 0 if not set.
   * @return Row index or -1 if not set.
   */
  public int getRow()
  {
    return _row;
  }

  /**
   * The constructor always overwrites these, so -1 applies only as the documented "not set" value.
   */
  private int _column = -1;
  private int _row = -1;
}
