package oracle.ewt.lwAWT.lwMenu;

import oracle.ewt.event.EwtEvent;

/**
 * Event of a popup menu being popped up or down.
 */
public class LWPopupMenuEvent extends EwtEvent
{
  public static final int MENU_POPPING_UP = 2100;
  public static final int MENU_POPPED_UP = 2101;
  public static final int MENU_POPPED_DOWN = 2102;

  public LWPopupMenuEvent(LWPopupMenu source, int id, LWMenuInvoker invoker)
  {
    super(source, id);
    _invoker = invoker;
  }

  /**
   * Returns the invoker the menu was popped up by.
   */
  public LWMenuInvoker getMenuInvoker()
  {
    return _invoker;
  }

  private LWMenuInvoker _invoker;
}
