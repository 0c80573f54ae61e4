package oracle.ewt.laf.generic;

import java.awt.Cursor;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.plaf.TextUI;

/**
 * Serves as the abstract base for text component UIs; its only install step switches the component
 * to the platform text cursor.
 */
public abstract class GenericTextUI extends BasicComponentUI implements TextUI
{
  protected GenericTextUI(LWComponent comp)
  {
    super(comp);
  }

  public void installUI(LWComponent comp)
  {
    comp.setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
  }
}
