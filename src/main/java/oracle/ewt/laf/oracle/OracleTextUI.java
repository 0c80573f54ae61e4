/*
 * Gives text components an I-beam text cursor when they are focusable LWTextComponents, the
 * default cursor otherwise, and sets the text cursor on install.
 */
package oracle.ewt.laf.oracle;

import java.awt.Component;
import java.awt.Cursor;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextComponent;
import oracle.ewt.plaf.TextUI;

public abstract class OracleTextUI extends OracleComponentUI
                                   implements TextUI
{
  protected OracleTextUI(LWComponent c)
  {
    super(c);
  }

  public Cursor getCursor(LWComponent c)
  {
    // Both tests must pass, so a non-text or non-focusable component gets the default cursor.
    return ((c instanceof LWTextComponent) &&
            ((LWTextComponent) c).isFocusable()) ?
           Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR) :
           Cursor.getDefaultCursor();
  }
  
  public void installUI(LWComponent c)
  {
    ((Component)c).setCursor(Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR));
  }
}
