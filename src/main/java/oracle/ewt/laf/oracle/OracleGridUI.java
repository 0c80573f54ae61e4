/*
 * Supplies the Oracle look for Grid components. installUI sets the scrollbar insets from the
 * grid's corner flags and installs the shared separator painters. The getters hand out cached
 * painters, default row and column sizes, a default cell Appearance and state-dependent background
 * colors. Painters are shared statically: one default cell painter and up to sixteen overlay
 * border painters, one for each combination of the four corner flags.
 */
package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.ewt.plaf.GridUI;
import oracle.ewt.util.ImmInsets;

/**
 * Oracle implementation of {@link GridUI}.
 */
public class OracleGridUI extends OracleComponentUI
  implements GridUI
{
  /**
   * Creates an OracleGridUI object.
   */
  public OracleGridUI(LWComponent c)
  {
    super(c);
  }

  /**
   * Called when the UI is installed.
   */
  public void installUI(LWComponent c)
  {
    // The cast is unconditional, so installing this UI on a component that is not a Grid throws
    // ClassCastException.
    Grid grid = (Grid) c;

    grid.setOverlayBorderVisible(false);

    // Figure out insets for horizontal scrollbar
    int  topHScrollInset = grid.isUpperLeft() | grid.isLowerLeft()? 2 : 1;
    // Each inset is 2 when either of its two corner flags is set and 1 otherwise. For example,
    // isUpperRight true alone gives bottomHScrollInset 2 and rightVScrollInset 2.
    int  bottomHScrollInset = grid.isUpperRight() | grid.isLowerRight() ? 2 : 1;

    // Figure out insets for vertical scrollbar
    int rightVScrollInset = grid.isUpperLeft() | grid.isUpperRight()? 2 : 1;
    int leftVScrollInset = grid.isLowerLeft() | grid.isLowerRight() ? 2 : 1;

    grid.setHScrollInsets(topHScrollInset, bottomHScrollInset);
    grid.setVScrollInsets(rightVScrollInset, leftVScrollInset);

    // Set up the separators for grid columns
    grid.setVerticalSeparatorPainter(OracleGridSeparator.getVerticalSeparator());
    grid.setHorizontalSeparatorPainter(OracleGridSeparator.getHorizontalSeparator());
  }

  /**
   * Get the default painter for cells.
   */
  public Painter getDefaultPainter(LWComponent c)
  {
    return _getDefaultPainter();
  }

  public BorderPainter getFocusCellPainter(LWComponent c)
  {
    return OracleGridFocusPainter.getBorderPainter();
  }

  /**
   * Get the default border painter.
   */
  public BorderPainter getDefaultBorderPainter(LWComponent c)
  {
    return OracleUIUtils.getWideInsetBorderPainter();
  }

  public BorderPainter getOverlayBorderPainter(LWComponent c)
  {
    Grid         grid = (Grid) c;
    // The corner flags are read again on each call, but the painter for a given flag combination
    // is built once and cached.
    BorderPainter painter = _getBorderPainter(grid.isUpperLeft(),
                                              grid.isUpperRight(),
                                              grid.isLowerLeft(),
                                              grid.isLowerRight());
    return painter;
  }

  /**
   * Table row heights default to font height.
   */
  public int getDefaultRowHeight(LWComponent c)
  {
    int         height = 0;
    Font        font   = c.getFont();

    if (font != null)
    {
      FontMetrics fm = c.getFontMetrics(font);
      // Adds 3 pixels above and 3 below the font height, so a font height of 15 gives 21. With no
      // font the result is 0.
      height = fm.getHeight() + 3 + 3;
    }

    return height;
  }

  /**
   * Table column widths default to string length of "12345678"
   */
  public int getDefaultColumnWidth(LWComponent c)
  {
    int         width = 0;
    Font        font   = c.getFont();

    if (font != null)
    {
      FontMetrics fm = c.getFontMetrics(font);
      // Width of the eight-digit sample text in the component's font; 0 when the component has no
      // font.
      width = fm.stringWidth("12345678");
    }

    return width;
  }

  public Appearance getDefaultAppearance(LWComponent c)
  {
    UIDefaults uiDefaults = getUIDefaults(c);
    // A new Appearance is built per call, but all of them share the one _sDefaultInsets object.
    Appearance appearance = new Appearance();

    appearance.setForeground(uiDefaults.getColor(LookAndFeel.TEXT_TEXT));
    appearance.setBackground(uiDefaults.getColor(LookAndFeel.TEXT));
    appearance.setSelectForeground(uiDefaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
    appearance.setSelectBackground(uiDefaults.getColor(LookAndFeel.TEXT_HIGHLIGHT));
    appearance.setInsets(_sDefaultInsets);

    return appearance;
  }


  // Supply a background selection color, when the component is inactive
  // or disabled
  public Color getSelectionBackgroundColor(
    LWComponent     c,
    Color           selectionBackground)
  {
    // Being either inactive or disabled swaps in DARK_INTENSITY. Only an active, enabled component
    // keeps the caller's color.
    if (!c.isActive()  || !c.isEnabled())
    {
      UIDefaults uiDefaults = getUIDefaults(c);
      return uiDefaults.getColor(LookAndFeel.DARK_INTENSITY);
    }

    return selectionBackground;
  }

  /**
   * Supplies a background color that should be used by cells when the
   * component is disabled.
   */
  public Color getDisabledBackgroundColor(LWComponent c)
  {
    Color background = null;

    // An enabled component gets its own background here rather than null.
    if (!c.isEnabled())

    {
      UIDefaults uiDefaults = getUIDefaults(c);
      background = uiDefaults.getColor(LookAndFeel.CONTROL);
    }
    else
    {
      background = c.getBackground();
    }

    return background;
  }

  public static Object instantiate(
    UIDefaults defaults, Object source, String description)
  {
    // Keys are compared with equals, so a null or unknown source yields null. The check and radio
    // keys build a fresh painter on each call, while the cell key returns the shared one.
    if ("DefaultCellPainter".equals(source))
    {
      return _getDefaultPainter();
    }
    else if ("Grid.checkPainter".equals(source))
    {
      return new GridImageSetPainter("checkboxSet");
    }
    else if ("Grid.radioPainter".equals(source))
    {
      return new GridImageSetPainter("radioButtonSet");
    }

    return null;
  }

  private static Painter _getDefaultPainter()
  {
    if (_sDefaultPainter == null)
    {
      _sDefaultPainter =
      new OracleGridDisablingPainter(
        new TruncatingTextPainter(PaintContext.LABEL_KEY, false));
    }

    return _sDefaultPainter;
  }

  private static BorderPainter _getBorderPainter(
    boolean upperLeft,
    boolean upperRight,
    boolean lowerLeft,
    boolean lowerRight)
  {
    // Each missing corner sets one bit: upper-left 8, upper-right 4, lower-left 2, lower-right 1.
    // Only upperLeft set gives 4+2+1 = 7, and all four set gives 0, so the index stays within
    // 0..15.
    int index = 0x00;

    if (!upperLeft)
      index += 0x08;

    if (!upperRight)
      index += 0x04;

    if (!lowerLeft)
      index += 0x02;

    if (!lowerRight)
      index += 0x01;

    if (_sBorderPainters[index] == null)
    {
      // The last two arguments are derived from the four flags, so the index fully determines the
      // painter and caching by index stays consistent.
      _sBorderPainters[index] =
      new OracleGridBorderPainter(upperLeft,
                                  upperRight,
                                  lowerLeft,
                                  lowerRight,
                                  lowerLeft && lowerRight,
                                  upperRight && lowerRight);
    }

    return _sBorderPainters[index];
  }

  private static final BorderPainter[] _sBorderPainters
    = new BorderPainter[16];

  private static Painter _sDefaultPainter;
  private static final ImmInsets _sDefaultInsets
                                   = new ImmInsets(3, 3, 3, 1);
}
