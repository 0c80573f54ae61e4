package oracle.ewt.laf.generic;

import oracle.ewt.lwAWT.LWComponent;

/**
 * UI of the text fields in the Generic look and feel.
 */
public class GenericTextFieldUI extends GenericTextUI
{
  public GenericTextFieldUI(LWComponent component)
  {
    super(component);
  }
}
