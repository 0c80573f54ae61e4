package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.lwAWT.LWDataSourceList;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Must be implemented by UI classes that implement the choices.
 * 
 * @see oracle.ewt.lwAWT.LWDataSourceChoice
 */
public interface ChoiceUI extends ComponentUI
{
  /**
   * The painter of the selected item, drawn beside the drop down button.
   */
  public Painter getPainter(LWComponent component);
  public Painter getButtonPainter(LWComponent component);
  public BorderPainter getButtonBorderPainter(LWComponent component);
  public ImmInsets getButtonInsets(LWComponent component);
  public ImmInsets getSelectionInsets(LWComponent component);
  public int getTextInset(LWComponent component);

  /**
   * Creates the list shown in the drop down of the choice.
   */
  public LWDataSourceList createList(LWComponent component,
                                     OneDDataSource dataSource);

  /**
   * Shows the drop down list; returns whether it is visible.
   */
  public boolean showDropDown(LWComponent component,
                              LWDataSourceList list,
                              int textFieldX);
}
