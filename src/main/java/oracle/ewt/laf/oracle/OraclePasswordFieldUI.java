package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter;

/**
   OraclePasswordFieldUI completes the UI for password fields
   by installing a CharEchoFilter

 */
public class OraclePasswordFieldUI extends OracleTextFieldUI
{
  public OraclePasswordFieldUI(LWComponent item)
  {
    super(item);
  }

  public void installUI(LWComponent item)
  {
    super.installUI(item);

    // install the character filter
    LWTextField comp = (LWTextField)item;
    // One static filter is shared by every password field, so all of them echo the same '*'.
    comp.setDisplayStringFilter(_PASSWORD_FILTER);
  }

  private static final char _PASSWORD_CHAR = '*';

  private static final CharEchoFilter _PASSWORD_FILTER =
    new CharEchoFilter(_PASSWORD_CHAR);
}
