/*
 * Supplies the look of table headers. installUI turns off selected-item drawing. Every item-border
 * request, plus the extra-canvas painter, resolves through _getBorder to one of two shared
 * GenericHeaderItemPainter instances chosen by the header's orientation. getDefaultAppearance
 * fills colors from the component's UI defaults. The default item painter is built on first use
 * and shared between getDefaultPainter and the static instantiate hook, which serves the
 * "DefaultHeaderPainter" key. All painters live in static fields, so every header shares them.
 */
package oracle.ewt.laf.generic;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.header.Header;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.ewt.plaf.TableHeaderUI;
import oracle.ewt.util.ImmInsets;

public class GenericTableHeaderUI extends BasicComponentUI
  implements TableHeaderUI
{
  public GenericTableHeaderUI(LWComponent comp)
  {
    super(comp);
  }

  public void installUI(LWComponent table)
  {
    // The component must be a Header; any other type throws ClassCastException here, as it also
    // does in _getBorder.
    Header header = (Header) table;
    header.setDrawSelected(false);
  }

  public BorderPainter getFirstItemBorderPainter(LWComponent table)
  {
    return _getBorder(table);
  }

  public BorderPainter getLastItemBorderPainter(LWComponent table)
  {
    return _getBorder(table);
  }

  public BorderPainter getHeaderItemBorderPainter(LWComponent table)
  {
    return _getBorder(table);
  }

  public Painter getDefaultPainter(LWComponent comp)
  {
    return _getDefaultPainter();
  }

  public Painter getExtraCanvasPainter(LWComponent comp)
  {
    return _getBorder(comp);
  }


  public Appearance getDefaultAppearance(LWComponent c)
  {
    Header h = (Header) c;
    Appearance app = new Appearance();
    UIDefaults uidefs = getUIDefaults(h);
    app.setForeground(uidefs.getColor(LookAndFeel.CONTROL_TEXT));
    app.setBackground(uidefs.getColor(LookAndFeel.CONTROL));
    app.setSelectForeground(uidefs.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
    app.setSelectBackground(uidefs.getColor(LookAndFeel.TEXT_HIGHLIGHT));
    app.setVerticalJustify(0);
    app.setHorizontalJustify(0);
    // The shared insets add one pixel on a single edge of each item and no space on the other
    // three.
    app.setInsets(_ITEM_INSETS);
    return app;
  }

/**
 * Creates the shared default header painter for the "DefaultHeaderPainter" key.
 */
  public static Object instantiate(UIDefaults defs, Object key, String textState)
  {
    // Calling equals on the literal means a null key simply yields null instead of throwing.
    if ("DefaultHeaderPainter".equals(key))
      return _getDefaultPainter();
    return null;
  }
    
  private static Painter _getDefaultPainter()
  {
    // Built once and kept in a static field; the text painter is wrapped in DisablingPainter so
    // the same instance serves both enabled and disabled headers.
    if (_sDefaultPainter == null)
      _sDefaultPainter = new DisablingPainter(new TruncatingTextPainter(PaintContext.LABEL_KEY, false));
    return _sDefaultPainter;
  }
  
  private static BorderPainter _getBorder(LWComponent comp)
  {
    // Horizontal headers get the default-constructed item painter, and vertical ones get the
    // instance built with false.
    if (((Header)comp).isHorizontal())
      return _HORZONTAL_BORDER_PAINTER;
    return _VERTICAL_BORDER_PAINTER;
  }

  private static BorderPainter  _HORZONTAL_BORDER_PAINTER =
    new GenericHeaderItemPainter();

  private static BorderPainter  _VERTICAL_BORDER_PAINTER =
    new GenericHeaderItemPainter(false);
  
  private static Painter _sDefaultPainter;
  
  private static final ImmInsets _ITEM_INSETS = new ImmInsets(0, 0, 1, 0);

}
