package oracle.ewt.laf.oracle;

import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ImageSet;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.ImageSetPainter;

/**
 * UI of the check boxes in the Oracle look and feel: the check box image
 * of the state (from the "checkboxStrip" image) before the label.
 */
public class OracleCheckBoxUI extends OracleToggleButtonUI
{
  public OracleCheckBoxUI(LWComponent c)
  {
    super(c);
  }

  /**
   * Makes the deferred defaults "checkboxSet", "CheckBoxPainter" and
   * "CheckBoxComponentPainter".
   */
  public static Object instantiate(UIDefaults defaults, Object key, String arg)
  {
    return instantiate(defaults, key, "checkboxStrip", "checkboxSet",
                       "CheckBoxPainter", "CheckBoxComponentPainter");
  }

  protected String getComponentPainterKeyName()
  {
    return "CheckBoxComponentPainter";
  }

  protected String getPainterKeyName()
  {
    return "CheckBoxPainter";
  }

  /**
   * Makes the image set of a toggle button from its strip, the painter of
   * that set, or the painter of the whole button from that painter.
   */
  static Object instantiate(UIDefaults defaults, Object key, String stripKey,
                            String setKey, String painterKey, String componentKey)
  {
    if (setKey.equals(key))
      return new ImageStrip(defaults.getImage(stripKey), IMAGESTRIP_MASK);

    if (painterKey.equals(key))
      return new ImageSetPainter((ImageSet)defaults.get(setKey));

    if (componentKey.equals(key))
      return createComponentPainter(defaults.getPainter(painterKey));

    return null;
  }
}
