package oracle.ewt.laf.oracle;

import java.awt.Image;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.border.Border;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.EwtButtonUI;

/**
 * This class encapsulates the OracleLAF EwtButton Component's UI delegate.
 */
public class OracleEwtButtonUI extends OracleComponentUI
  implements EwtButtonUI
{
  /**
   * Constructor for a new UI delegate.
   * @param lwcomp the target LWComponent
   */
  public OracleEwtButtonUI(LWComponent lwcomp)
  {
    super(lwcomp);
  }

  //////////////////////////////////////////////////////////////////////
  //                       EwtButtonUI Interface                      //
  //////////////////////////////////////////////////////////////////////

  public Painter getTextPainter(LWComponent component)
  {
    // No per-component state; every call defers to the shared utility painters.
    return OracleUIUtils.getSingleLineTextPainter();
  }

  public Painter getImagePainter(LWComponent component)
  {
    return OracleUIUtils.getAlignedImagePainter();
  }

  public Painter getFocusPainter(LWComponent component)
  {
    // Built on first use and shared by all instances. It wraps NullPainter with fixed values of 0
    // and the border thickness.
    if (_sFocusPainter == null)
    {
      _sFocusPainter = new FixedBorderPainter(
        new OracleFocusPainter(NullPainter.getPainter()),
        0, _DEFAULT_BORDER_THICKNESS,
        0, _DEFAULT_BORDER_THICKNESS);

    }

    return _sFocusPainter;
  }

  public Border getPressedBorder(LWComponent component)
  {
    // All three borders are created at class load and shared by every button. They differ only in
    // the state value given to OracleButtonBorder.
    return _PRESSED_BORDER;
  }

  public Border getUnpressedBorder(LWComponent component)
  {
    return _UNPRESSED_BORDER;
  }

  public Border getDisabledBorder(LWComponent component)
  {
    return _DISABLED_BORDER;
  }

  public Image createDisabledImage(LWComponent component, Image image)
  {
    UIDefaults uiDefaults = getUIDefaults(component);

    // A new filtered image is made on each call, using the look-and-feel's disabling filter.
    return ImageUtils.createFilteredImage(image,
      uiDefaults.getImageFilter(LookAndFeel.DISABLING_FILTER));
  }

  // The default thickness of the Button border.
  private static final int _DEFAULT_BORDER_THICKNESS = 2;

  // The Button border when it is in the "pressed" state.
  private static final Border _PRESSED_BORDER =
    new OracleButtonBorder(1);

  // The Button border when it is not in the "pressed" state.
  private static final Border _UNPRESSED_BORDER =
    new OracleButtonBorder(0);

  // The Button border when it is disabled.
  private static final Border _DISABLED_BORDER =
    new OracleButtonBorder(2);

  private static Painter _sFocusPainter;
}
