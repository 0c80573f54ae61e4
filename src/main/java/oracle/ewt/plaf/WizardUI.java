package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement Wizard.
 */
public interface WizardUI extends ComponentUI
{
  public Painter getNextPainter(LWComponent component);
  public Painter getPreviousPainter(LWComponent component);
}
