/*
 * Supplies the borders, painters and disabled image a button asks for in the generic
 * look-and-feel. The constructor fills the two static frame borders: raised for unpressed and
 * disabled, lowered for pressed. The image and focus painters are built on first request and then
 * shared by every instance through static fields. The text painter is looked up in the button's UI
 * defaults on each call.
 */
package oracle.ewt.laf.generic;

import java.awt.Image;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.border.Border;
import oracle.ewt.border.FrameBorder;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.graphics.frame.LoweredFramePainter;
import oracle.ewt.graphics.frame.RaisedFramePainter;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.EwtButtonUI;

/**
 * Provides the look-and-feel for the Button control.
 */
public class GenericEwtButtonUI extends BasicComponentUI
  implements EwtButtonUI
{
  public GenericEwtButtonUI(LWComponent target)
  {
    super(target);

    // Assigns a shared static field, so every construction replaces the borders that all instances
    // return.
    _sUnpressedBorder =
      new FrameBorder(_DEFAULT_BORDER_THICKNESS,
                      RaisedFramePainter.getFramePainter());

    _sPressedBorder =
      new FrameBorder(_DEFAULT_BORDER_THICKNESS,
                      LoweredFramePainter.getFramePainter());
  }

  ////////// EwtButtonUI Implementation //////////

  public Painter getTextPainter(LWComponent button)
  {
    return getUIDefaults(button).getPainter(
      BasicLookAndFeel.DEFAULT_TEXT_PAINTER);
  }

  public Painter getImagePainter(LWComponent button)
  {
    // Built once from the UI defaults of the first button asked; later buttons get this same
    // painter even if their defaults differ.
    if (_sImagePainter == null)
    {
      UIDefaults uiDefaults = getUIDefaults(button);

      Painter painter = uiDefaults.getPainter(LookAndFeel.IMAGE_PAINTER);

      _sImagePainter = new AlignmentPainter(painter);
    }

    return _sImagePainter;
  }

  public Painter getFocusPainter(LWComponent button)
  {
    if (_sFocusPainter == null)
    {
      _sFocusPainter = new FixedBorderPainter(
        new GenericFocusPainter(null),
        0, _DEFAULT_BORDER_THICKNESS,
        0, _DEFAULT_BORDER_THICKNESS);
    }

    return _sFocusPainter;
  }

  public Border getPressedBorder(LWComponent button)
  {
    return _sPressedBorder;
  }

  public Border getUnpressedBorder(LWComponent button)
  {
    return _sUnpressedBorder;
  }

  public Border getDisabledBorder(LWComponent button)
  {
    // Disabled buttons keep the raised unpressed frame.
    return _sUnpressedBorder;
  }

  public Image createDisabledImage(LWComponent button, Image image)
  {
    UIDefaults uiDefaults = getUIDefaults(button);

    // Filters the given image with the disabling filter from the button's defaults; nothing is
    // cached here, so each call filters again.
    return ImageUtils.createFilteredImage(image,
      uiDefaults.getImageFilter(LookAndFeel.DISABLING_FILTER));
  }

  // The default thickness of the Button borders.
  private static final int _DEFAULT_BORDER_THICKNESS = 2;

  // The Button border when it is in the "pressed" state.
  private static Border _sPressedBorder;

  // The Button border when it is not in the "pressed" state.
  private static Border _sUnpressedBorder;

  private static Painter _sFocusPainter;
  private static Painter _sImagePainter;
}
