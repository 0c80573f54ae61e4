package oracle.ewt.lwAWT.lwMenu;

/**
 * An LWPopupMenuListener that does nothing, to extend.
 */
public class LWPopupMenuAdapter implements LWPopupMenuListener
{
  public void menuPoppingUp(LWPopupMenuEvent event)
  {
  }

  public void menuPoppedUp(LWPopupMenuEvent event)
  {
  }

  public void menuPoppedDown(LWPopupMenuEvent event)
  {
  }
}
