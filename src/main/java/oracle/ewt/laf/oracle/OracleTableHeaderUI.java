/*
 * Configures header components for this look and feel. installUI turns off selected drawing and
 * reserves 2-pixel scroll insets at the first or last edge along the header's own axis. The
 * getters hand out border, default and extra-canvas painters, each cached in a static field or
 * array indexed by the flags it depends on and created lazily, so headers with the same flags
 * share one painter instance. getDefaultAppearance instead builds a new Appearance on every call
 * from the component's UI defaults.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.header.Header;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TruncatingTextPainter;
import oracle.ewt.plaf.TableHeaderUI;
import oracle.ewt.util.ImmInsets;

public class OracleTableHeaderUI extends OracleComponentUI
  implements TableHeaderUI
{
  public OracleTableHeaderUI(LWComponent component)
  {
    super(component);
  }

  public void installUI(LWComponent component)
  {
    Header header = (Header)component;
    header.setDrawSelected(false);

    boolean firstEdge = header.isFirstEdge();
    boolean lastEdge = header.isLastEdge();

    boolean horizontal = header.isHorizontal();
    // Insets apply only along the header's axis: a horizontal header with firstEdge true gets
    // hStart 2 and vStart 0, and its vertical pair stays 0 whatever the edge flags say.
    int vStart = !horizontal & firstEdge ? 2 : 0;
    int hStart = horizontal & firstEdge ? 2 : 0;
    int vEnd = !horizontal & lastEdge ? 2 : 0;
    int hEnd = horizontal & lastEdge ? 2 : 0;

    header.setHScrollInsets(hStart, hEnd);
    header.setVScrollInsets(vStart, vEnd);
  }

  public BorderPainter getFirstItemBorderPainter(LWComponent component)
  {
    Header header = (Header)component;
    // lastEdge is passed as false, so only the first-edge flag can select a distinct painter for
    // the first item.
    return _getBorderPainter(header.isHorizontal(), header.isFirstEdge(), false);
  }

  public BorderPainter getLastItemBorderPainter(LWComponent component)
  {
    Header header = (Header)component;
    return _getBorderPainter(header.isHorizontal(), false, header.isLastEdge());
  }

  public BorderPainter getHeaderItemBorderPainter(LWComponent component)
  {
    // Middle items pass false for both edges, so they share the plain painter for their
    // orientation.
    return _getBorderPainter(((Header)component).isHorizontal(), false, false);
  }

  public Painter getDefaultPainter(LWComponent component)
  {
    return _getDefaultPainter();
  }

  public Painter getExtraCanvasPainter(LWComponent component)
  {
    Header header = (Header)component;
    return _getExtraCanvasPainter(header.isHorizontal(), header.isLastEdge());
  }

  public Appearance getDefaultAppearance(LWComponent component)
  {
    Header header = (Header)component;

    Appearance appearance = new Appearance();

    UIDefaults uiDefaults = getUIDefaults(component);
    appearance.setForeground(uiDefaults.getColor(LookAndFeel.CONTROL_TEXT));
    appearance.setBackground(uiDefaults.getColor(LookAndFeel.CONTROL));
    appearance.setSelectForeground(uiDefaults.getColor(LookAndFeel.TEXT_HIGHLIGHT_TEXT));
    appearance.setSelectBackground(uiDefaults.getColor(LookAndFeel.TEXT_HIGHLIGHT));

    appearance.setVerticalJustify(0);
    appearance.setHorizontalJustify(0);

    appearance.setInsets(_ITEM_INSETS);

    return appearance;
  }

  /**
   * Only the key "DefaultHeaderPainter" is recognised and returns the shared default painter; any
   * other key, null included, yields null. The defaults and name arguments are not consulted.
   */
  public static Object instantiate(UIDefaults defaults, Object key, String name)
  {
    if ("DefaultHeaderPainter".equals(key))
      return _getDefaultPainter();

    return null;
  }

  /* Painters are cached by (horizontal, firstEdge, lastEdge) combination */
  private static BorderPainter _getBorderPainter(boolean horizontal, boolean firstEdge, boolean lastEdge)
  {
    // The index packs the flags as three bits that are set when a flag is false: vertical adds 4,
    // not-first adds 2, not-last adds 1. Example: horizontal, first edge, not last gives 0+0+1 =
    // 1; vertical with neither edge gives 4+2+1 = 7. Indices run 0 to 7, matching the eight slots
    // of _sBorderPainters.
    int i = 0;
    if (!horizontal)
      i += 4;
    if (!firstEdge)
      i += 2;
    if (!lastEdge)
      i++;
    if (_sBorderPainters[i] == null)
    {
      _sBorderPainters[i] = new OracleHeaderItemPainter(horizontal, firstEdge, lastEdge);
    }

    return _sBorderPainters[i];
  }

  private static BorderPainter _getExtraCanvasPainter(boolean horizontal, boolean lastEdge)
  {
    // Same scheme with two bits: vertical adds 2 and not-last adds 1, giving indices 0 to 3 for
    // the four-slot array.
    int i = 0;
    if (!horizontal)
      i += 2;
    if (!lastEdge)
      i++;
    if (_sExtraCanvasPainters[i] == null)
    {
      _sExtraCanvasPainters[i] = new HeaderExtraCanvasPainter(horizontal, lastEdge);
    }

    return _sExtraCanvasPainters[i];
  }

  private static Painter _getDefaultPainter()
  {
    if (_sDefaultPainter == null)
    {
      // Built once around a TruncatingTextPainter keyed on PaintContext.LABEL_KEY; instantiate
      // hands out this same instance.
      _sDefaultPainter = new DisablingPainter(new TruncatingTextPainter(PaintContext.LABEL_KEY, false));
    }
    return _sDefaultPainter;
    
  }

  private static BorderPainter[] _sExtraCanvasPainters = new BorderPainter[4];
  private static Painter _sDefaultPainter;
  private static BorderPainter[] _sBorderPainters = new BorderPainter[8];
  /**
   * One insets object is shared by every Appearance that getDefaultAppearance builds.
   */
  private static final ImmInsets _ITEM_INSETS = new ImmInsets(2, 2, 1, 1);
}
