package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.WindowManager;
import oracle.ewt.lwAWT.lwWindow.laf.BaseWindowManager;
import oracle.ewt.plaf.DesktopUI;

/**
 * UI of a DesktopContainer: one per desktop, it gives the desktop the
 * window manager that moves, resizes and activates its windows.
 */
public class OracleDesktopUI extends BasicComponentUI implements DesktopUI
{
  public OracleDesktopUI(LWComponent desktop)
  {
    super(desktop);
  }

  public void installUI(LWComponent desktop)
  {
    _manager = new BaseWindowManager();
    _manager.setDesktop((Desktop)desktop);
  }

  public void uninstallUI(LWComponent desktop)
  {
    _manager.setDesktop(null);
    _manager = null;
  }

  public WindowManager getWindowManager(LWComponent desktop)
  {
    return _manager;
  }

  private BaseWindowManager _manager;
}
