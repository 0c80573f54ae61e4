package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.laf.MenuBarController;

/**
 * UI of an LWMenuBar: one per menu bar, it moves the selection across the
 * bar with the arrow keys.
 */
public class OracleMenuBarUI extends BasicComponentUI
{
  public OracleMenuBarUI(LWComponent menuBar)
  {
    super(menuBar);
  }

  public void installUI(LWComponent menuBar)
  {
    _controller = new MenuBarController((LWMenuBar)menuBar);
    menuBar.addKeyListener(_controller);
  }

  public void uninstallUI(LWComponent menuBar)
  {
    menuBar.removeKeyListener(_controller);
    _controller = null;
  }

  private MenuBarController _controller;
}
