package oracle.ewt.popup;

/**
 * The component a ToolTipManager shows as a tool tip; it must be an LWComponent. The manager
 * hands it the value to show before it is displayed.
 */
public interface ToolTip
{
  public void setToolTipValue(Object value);
}
