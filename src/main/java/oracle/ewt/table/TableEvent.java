package oracle.ewt.table;

import oracle.ewt.event.EwtEvent;

/**
 * An event of a SpreadTable (or a PivotTable). Ids: 2001-2004 cell selection, 2005-2008 row
 * selection, 2009-2012 column selection (each selecting, selected, deselecting, deselected),
 * 2013/2014 column resizing/resized, 2015/2016 row resizing/resized, 2017/2018 cell
 * editing/edited, 2019/2020 column scrolling/scrolled, 2021/2022 row scrolling/scrolled,
 * 2027/2028 focus cell changing/changed. -1 marks an index that is not set.
 */
public class TableEvent extends EwtEvent
{
  public TableEvent(Object source, int id, int column, int row)
  {
    super(source, id);
    _column = column;
    _row = row;
  }

  public int getColumn()
  {
    return _column;
  }

  public int getRow()
  {
    return _row;
  }

  private int _column;
  private int _row;
}
