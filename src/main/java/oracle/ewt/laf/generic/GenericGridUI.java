/*
 * Supplies the default painters, colours and sizes for a grid in this look. installUI hides the
 * grid's overlay border and installs the shared separator painters, which fits
 * getOverlayBorderPainter returning null. Default row height and column width come from the
 * component's font metrics, and the cell appearance uses the same insets as the row height. The
 * default cell painter is created lazily and handed out both through getDefaultPainter and through
 * the static instantiate factory.
 */
package oracle.ewt.laf.generic;

import java.awt.Color;
import java.awt.Font;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Grid;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.oracle.GridImageSetPainter;
import oracle.ewt.laf.oracle.OracleGridDisablingPainter;
import oracle.ewt.laf.oracle.OracleGridFocusPainter;
import oracle.ewt.laf.oracle.OracleGridSeparator;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.ewt.plaf.GridUI;
import oracle.ewt.util.ImmInsets;

public class GenericGridUI extends BasicComponentUI
  implements GridUI
{
  public GenericGridUI(LWComponent component)
  {
    super(component);
  }
  
  public void installUI(LWComponent comp)
  {
    Grid grid = (Grid) comp;
    // The overlay border is switched off here, so no overlay painter is needed later.
    grid.setOverlayBorderVisible(false);
    
    // Set separator painters.
    grid.setVerticalSeparatorPainter(OracleGridSeparator.getVerticalSeparator());    
    grid.setHorizontalSeparatorPainter(OracleGridSeparator.getHorizontalSeparator());  
  }
  
  public Painter getDefaultPainter(LWComponent comp)
  {
    return _getDefaultPainter();
  }

  // Gets the painter for the focus cell.
  public BorderPainter getFocusCellPainter(LWComponent comp)
  {
    return OracleGridFocusPainter.getBorderPainter();
  }

  // Gets the horizontal linebrush.
  public Painter getHorizontalSeparator(LWComponent comp)
  {
    return OracleGridSeparator.getHorizontalSeparator();
  }

  // Gets the vertical linebrush.
  public Painter getVerticalSeparator(LWComponent comp)
  {
    return OracleGridSeparator.getVerticalSeparator();
  }

  // Gets the painter used to paint the overlay border.
  public BorderPainter getOverlayBorderPainter(LWComponent comp)
  {
    return null;
  }

  // Gets the default row height.
  public int getDefaultRowHeight(LWComponent comp)
  {
    // Stays 0 when the component has no font.
    int defaultRowHeight = 0;
    Font font = comp.getFont();
    
    if(font != null)
    {
      int fontHeight = comp.getFontMetrics(font).getHeight();
      // Adds the top and bottom of _DEFAULT_INSETS so a row fits one line of text plus the cell
      // insets that getDefaultAppearance also applies.
      defaultRowHeight = fontHeight + _DEFAULT_INSETS.top +
        _DEFAULT_INSETS.bottom;
    }
    return defaultRowHeight;
  }

  // Gets the default column width.
  public int getDefaultColumnWidth(LWComponent comp)
  {
    int     averageColumnWidth = 0;
    Font    font = comp.getFont();
  
    if(font != null)
    {
      // Width of eight digits in the component's font; 0 when there is no font.
      averageColumnWidth = comp.getFontMetrics(font).stringWidth("12345678");
    }
  
    return averageColumnWidth;
  }
  
  // Gets the default appearance from the UI defaults.
  public Appearance getDefaultAppearance(LWComponent comp)
  {
    UIDefaults uiDefaults = getUIDefaults(comp);
    
    // A new Appearance on each call: text colours for normal cells, highlight colours for selected
    // ones.
    Appearance appearance = new Appearance();
    appearance.setForeground(uiDefaults.getColor(LookAndFeel.TEXT_TEXT));
    appearance.setBackground(uiDefaults.getColor(LookAndFeel.TEXT));
    appearance.setSelectForeground(uiDefaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
    appearance.setSelectBackground(uiDefaults.getColor(LookAndFeel.TEXT_HIGHLIGHT));
    appearance.setInsets(_DEFAULT_INSETS);
    return appearance;   
  }
  
  public Color getSelectionBackgroundColor(LWComponent comp,
                                           Color selectionBackgroundColor)
  {
    Color background = selectionBackgroundColor;
    
    // An inactive or disabled grid draws its selection in the DARK_INTENSITY colour; otherwise the
    // caller's colour, even null, is returned unchanged.
    if(comp.isActive() == false || comp.isEnabled() == false)
    {
      background = getUIDefaults(comp).getColor(LookAndFeel.DARK_INTENSITY);
    }
    return background;
  }
  
  public Color getDisabledBackgroundColor(LWComponent comp)
  {
    Color background = comp.getBackground();
    
    // Only a disabled grid swaps its own background for the CONTROL colour.
    if(comp.isEnabled() == false)
    {
      background = getUIDefaults(comp).getColor(LookAndFeel.CONTROL);
    }
    return background;
  }

  public static Object instantiate(UIDefaults defaults,
                                   Object key,
                                   String prefix)
  {
    // Calling equals on the literal means a null key just falls through to null. The cell painter
    // is the shared instance, while the check and radio painters are new objects on each call.
    if("DefaultCellPainter".equals(key))
    {
      return _getDefaultPainter();
    }
    else if("Grid.checkPainter".equals(key))
    {
      return new GridImageSetPainter("checkboxSet");
    }
    else if("Grid.radioPainter".equals(key))
    {
      return new GridImageSetPainter("radioButtonSet");
    }
    return null;
  }

  private static Painter _getDefaultPainter()
  {
    // Created once and shared by every grid and by instantiate; it wraps a TruncatingTextPainter
    // for the label key in OracleGridDisablingPainter.
    if(_sDefaultPainter == null)
    {  
      _sDefaultPainter =  
        new OracleGridDisablingPainter(
                               new TruncatingTextPainter(PaintContext.LABEL_KEY,
                                                         false));
    }
    return _sDefaultPainter;
  }
  
  private static BorderPainter _getBorderPainter(boolean top,
                                                 boolean bottom,
                                                 boolean left,
                                                 boolean right)
  {
    return null; 
  }
  
  private static final ImmInsets            _DEFAULT_INSETS =
                                              new ImmInsets(3, 3, 3, 1);
  private static Painter  _sDefaultPainter;
}
