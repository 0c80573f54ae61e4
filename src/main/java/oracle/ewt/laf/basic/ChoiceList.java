package oracle.ewt.laf.basic;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.lwAWT.LWDataSourceChoice;
import oracle.ewt.lwAWT.LWDataSourceList;

/**
 * The list dropped down by a choice: it shows the items of the choice, one
 * of which can be selected at a time.
 */
public class ChoiceList extends LWDataSourceList
{
  /**
   * @param choice the choice that drops the list down
   * @param dataSource the items of the choice
   * @param rows the number of rows shown
   */
  public ChoiceList(LWDataSourceChoice choice, OneDDataSource dataSource,
                    int rows)
  {
    super(dataSource, rows, false);
    setFont(choice.getFont());
  }
}
