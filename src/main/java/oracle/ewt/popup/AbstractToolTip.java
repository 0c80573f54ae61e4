/*
 * Base for tool tips built as EWT components with a BorderLayout. A subclass puts one content
 * component in the center and shows each tool tip value in it. Installing a UI also installs that
 * UI's default border painter on the tool tip.
 */
package oracle.ewt.popup;

import java.awt.BorderLayout;
import java.awt.Component;

import oracle.ewt.EwtComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.plaf.ComponentUI;

public abstract class AbstractToolTip 
  extends EwtComponent
  implements ToolTip
{
  public abstract void setToolTipValue(
    Object value);

  protected AbstractToolTip()
  {
    BorderLayout border = new BorderLayout();

    setLayout(border);
  }

  public Object getUIClassID()
  {
    return "ToolTipUI";
  }

  protected void setUI(
    ComponentUI ui
    ) 
  {
    super.setUI(ui);

    // The border painter is fetched only after super.setUI has run, so it comes from the UI that
    // was just installed.
    BorderPainter painter = ui.getDefaultBorderPainter(this);
    setBorderPainter(painter);
  }

  protected void setContent(
    Component comp
    )
  {
    add(comp, BorderLayout.CENTER);    
  }
}
