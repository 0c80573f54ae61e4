package oracle.ewt.laf.oracle;

import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;

/**
 * UI of the radio buttons (check boxes in a group) in the Oracle look and
 * feel: the radio button image of the state (from the "radioButtonStrip"
 * image) before the label.
 */
public class OracleRadioButtonUI extends OracleToggleButtonUI
{
  public OracleRadioButtonUI(LWComponent c)
  {
    super(c);
  }

  /**
   * Makes the deferred defaults "radioButtonSet", "RadioButtonPainter" and
   * "RadioButtonComponentPainter".
   */
  public static Object instantiate(UIDefaults defaults, Object key, String arg)
  {
    return OracleCheckBoxUI.instantiate(defaults, key, "radioButtonStrip",
                                        "radioButtonSet", "RadioButtonPainter",
                                        "RadioButtonComponentPainter");
  }

  protected String getComponentPainterKeyName()
  {
    return "RadioButtonComponentPainter";
  }

  protected String getPainterKeyName()
  {
    return "RadioButtonPainter";
  }
}
