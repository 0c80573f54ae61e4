package oracle.ewt.laf.oracle;

import java.awt.Component;

import oracle.ewt.laf.generic.GenericWindowUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.laf.TitleBar;
import oracle.ewt.painter.BorderPainter;

/**
 * UI of an LWWindow in the Oracle look: the title bar, menu bar, content
 * and resizing of the Generic window, in the Oracle window border.
 */
public class OracleWindowUI extends GenericWindowUI
{
  public OracleWindowUI(LWComponent window)
  {
    super(window);
  }

  public BorderPainter getDefaultBorderPainter(LWComponent window)
  {
    Component titleBar = null;
    int count = window.getComponentCount();

    for (int i = 0; (titleBar == null) && (i < count); i++)
    {
      if (window.getComponent(i) instanceof TitleBar)
        titleBar = window.getComponent(i);
    }

    if ((_border == null) || (_borderTitleBar != titleBar))
    {
      _border = new OracleWindowBorder(window, titleBar);
      _borderTitleBar = titleBar;
    }

    return _border;
  }

  private BorderPainter _border;
  private Component _borderTitleBar;
}
