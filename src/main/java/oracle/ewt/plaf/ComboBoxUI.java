package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;

/**
 * Must be implemented by UI classes that implement ComboBox.
 * 
 * @see oracle.ewt.comboBox.ComboBox
 */
public interface ComboBoxUI extends ComponentUI
{
  public BorderPainter getFieldBorderPainter(LWComponent component);
}
