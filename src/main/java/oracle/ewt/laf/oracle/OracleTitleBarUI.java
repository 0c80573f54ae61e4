/*
 * Supplies the caption fill, border and caption-button icons for a lightweight window title bar,
 * choosing palette variants when the owning window's type is PALETTE. Normal icons load from
 * UIDefaults image strips in the first constructor call. Palette icons and the palette fill load
 * on first request. All of these are cached in static fields shared by every instance. Each
 * accessor casts its argument to TitleBar and reads its window's type, so it must be given a
 * TitleBar attached to a window.
 */
package oracle.ewt.laf.oracle;

import java.awt.Font;

import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwWindow.WindowType;
import oracle.ewt.lwAWT.lwWindow.laf.TitleBar;
import oracle.ewt.painter.AndOrStatePainterSwitcher;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedAlignmentPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.TitleBarUI;

public class OracleTitleBarUI extends OracleComponentUI
                              implements TitleBarUI
{
  public OracleTitleBarUI(LWComponent c)
  {
    super(c);
    // Only the close icon is tested, since all four normal strips are assigned together; later
    // instances reuse the cached painters.
    if (_sCloseIcon == null)
    {
      UIDefaults defaults = getUIDefaults(c);
      _sCloseIcon    = _loadStrip(defaults, "Window.closeStrip");
      _sMaximizeIcon = _loadStrip(defaults, "Window.maximizeStrip");
      _sMinimizeIcon = _loadStrip(defaults, "Window.minimizeStrip");
      _sRestoreIcon  = _loadStrip(defaults, "Window.restoreStrip");
    }

  }

  /**
   * Creates a titlebar background fill painter.
   */
  private static Painter _createFill(Painter iconFill)
  {
    // The caption tile is placed at alignment (0.0, 0.5), inset by a fixed border of 0, 8, 0, 0.
    FixedAlignmentPainter align =
      new FixedAlignmentPainter(iconFill, 0.0f, 0.5f);
    BorderPainter border =
      new FixedBorderPainter(align,
        0, 8,
        0, 0);
    // Switches between the bordered fill and NullPainter, which draws nothing, using the state
    // arguments 4, 0, 0, 0.
    AndOrStatePainterSwitcher switcher =
      new AndOrStatePainterSwitcher(border,
                                    NullPainter.getPainter(),
                                    4, 0, 0, 0);
    return switcher;
  }

  private boolean _isPalette(LWComponent c)
  {
    // Throws ClassCastException if c is not a TitleBar.
    return ((TitleBar)c).getLWWindow().getType() ==
            WindowType.PALETTE;
  }

  private void _loadPaletteIcons(LWComponent c)
  {
    // As with the constructor, one null test guards all four palette strips, which are assigned
    // together.
    if (_sPaletteCloseIcon == null)
    {
      UIDefaults defaults = getUIDefaults(c);
      _sPaletteCloseIcon    = _loadStrip(defaults, "Window.pCloseStrip");
      _sPaletteMaximizeIcon = _loadStrip(defaults, "Window.pMaximizeStrip");
      _sPaletteMinimizeIcon = _loadStrip(defaults, "Window.pMinimizeStrip");
      _sPaletteRestoreIcon  = _loadStrip(defaults, "Window.pRestoreStrip");
    }
  }

  private static Painter _loadStrip(UIDefaults defaults, String stripName)
  {
    // Each strip image is split into 5 frames for ImageSetPainter, then wrapped in
    // OracleButtonPainter with the flags true, true, false.
    return new OracleButtonPainter(new ImageSetPainter(
                                          new ImageStrip(
                                              defaults.getImage(stripName),
                                              5)),
                                   true,
                                   true,
                                   false);
  }

  public BorderPainter getButtonBorderPainter(LWComponent c)
  {
    // Caption buttons get no separate border.
    return NullPainter.getPainter();
  }

  public Painter getCaptionFill(LWComponent c)
  {
    // Same test as _isPalette, done inline; the palette fill is built once and then reused.
    if (((TitleBar)c).getLWWindow().getType() == WindowType.PALETTE)
    {
      if (_sPaletteFill == null)
        _sPaletteFill =
          _createFill(OracleWindowCaptionTile.getPaletteInstance());
      return _sPaletteFill;
    }

    // Non-palette windows share the fill built at class initialisation.
    return _CAPTION_FILL;
  }

  /**
   * Excess space between the caption buttons and the close button.
   */
  public int getCloseButtonSpacing(LWComponent c)
  {
    // Zero adds no gap before the close button.
    return 0;
  }

  public Painter getCloseIcon(LWComponent c)
  {
    if (_isPalette(c))
    {
      _loadPaletteIcons(c);
      return _sPaletteCloseIcon;
    }

    return _sCloseIcon;
  }

  public BorderPainter getDefaultBorderPainter(LWComponent c)
  {
    return _BORDER_PAINTER;
  }

  @Override
  public Font getDefaultFont(LWComponent c)
  {
    if (_isPalette(c))
    {
      // The palette font is looked up on each call, not cached.
      return getUIDefaults(c).getFont("TitleBar.paletteFont");
    }
    return super.getDefaultFont(c);
  }

  public Painter getMaximizeIcon(LWComponent c)
  {
    if (_isPalette(c))
    {
      _loadPaletteIcons(c);
      return _sPaletteMaximizeIcon;
    }

    return _sMaximizeIcon;
  }

  public Painter getMinimizeIcon(LWComponent c)
  {
    if (_isPalette(c))
    {
      _loadPaletteIcons(c);
      return _sPaletteMinimizeIcon;
    }

    return _sMinimizeIcon;
  }

  public Painter getRestoreIcon(LWComponent c)
  {
    if (_isPalette(c))
    {
      _loadPaletteIcons(c);
      return _sPaletteRestoreIcon;
    }

    return _sRestoreIcon;
  }
  /**
   * Normal-window caption icons, set together by the first constructor call.
   */
  private static Painter _sCloseIcon;
  private static Painter _sMaximizeIcon;
  private static Painter _sMinimizeIcon;
  private static Painter _sRestoreIcon;

  /**
   * Palette caption icons, null until a palette title bar first asks for one.
   */
  private static Painter _sPaletteCloseIcon;
  private static Painter _sPaletteMaximizeIcon;
  private static Painter _sPaletteMinimizeIcon;
  private static Painter _sPaletteRestoreIcon;

  private static Painter _sPaletteFill;

  /**
   * Built during class initialisation, so OracleWindowCaptionTile must be usable by then.
   */
  private static final Painter _CAPTION_FILL =
    _createFill(OracleWindowCaptionTile.getInstance());
  /**
   * A border with no wrapped painter, insets 0, 0, 2, 0 and two true flags.
   */
  private static final BorderPainter _BORDER_PAINTER =
    new FixedBorderPainter(null, 0,0,2,0,true,true);
}
