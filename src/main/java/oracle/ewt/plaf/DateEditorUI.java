package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;

/**
 * Must be implemented by UI classes that implement DateEditor.
 * 
 * @see oracle.ewt.dateEditor.DateEditor
 */
public interface DateEditorUI extends ComponentUI
{
  public Painter getTextPainter(LWComponent component);
  public Painter getSelectionTextPainter(LWComponent component);
  public ImmInsets getSpinButtonInsets(LWComponent component);
}
