/*
 * Builds toolbar painters and caches every one of them in static fields, so all toolbars share
 * them. The border painters are looked up once per orientation in UIDefaults. Button content
 * painters sit in an eight-slot array indexed by a three-bit key built from the orientation and
 * from whether the item has label data and image-set data. Each slot is filled on first use and
 * wrapped in ToolBarButtonPainter, which is why the button border painter is the null painter.
 * Line separators are created lazily per orientation, and blank separators are fixed-size painters
 * made at class load.
 */
package oracle.ewt.laf.generic;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.FixedSizePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.plaf.ToolBarUI;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarItem;

public class GenericToolBarUI extends BasicComponentUI implements ToolBarUI
{
  public GenericToolBarUI(LWComponent comp)
  {
    super(comp);
  }

  public BorderPainter getDefaultBorderPainter(LWComponent comp)
  {
    ToolBar tb = (ToolBar) comp;
    if (tb.isHorizontal())
    {
      // The painter is fetched from the UIDefaults of the first toolbar that asks; later toolbars
      // reuse it regardless of their own defaults.
      if (_sHorizontalBorder == null)
        _sHorizontalBorder = getUIDefaults(comp).getBorderPainter(ToolBarUI.TOOLBAR_HORIZONTAL_BORDER);
      return _sHorizontalBorder;
    }
    
    if (_sVerticalBorder == null)
      _sVerticalBorder = getUIDefaults(comp).getBorderPainter(ToolBarUI.TOOLBAR_VERTICAL_BORDER);
    return _sVerticalBorder;
    
  }

  public Painter getButtonContentPainter(LWComponent comp, ToolBarItem item)
  {
    Object value;
    // Example: a horizontal toolbar item with a label but no image set gives idx = 4 | 2 = 6.
    int idx = 0;
    boolean horiz = ((ToolBar) comp).isHorizontal();
    if (horiz)
      idx |= _HORIZONTAL_BIT;
    value = item.getPaintData(PaintContext.LABEL_KEY);
    if (value != null)
      idx |= _TEXT_BIT;
    value = item.getPaintData(PaintContext.IMAGESET_KEY);
    if (value != null)
      idx |= _IMAGESET_BIT;
    if (_sContentPainters[idx] != null)
      return _sContentPainters[idx];
    
    // If neither the text bit nor the image-set bit is set, no switch case matches.
    // _createContentPainter then returns null, and that null is still wrapped and cached.
    Painter content = _createContentPainter(getUIDefaults(comp), idx);
    
    // The content gets 2 pixels of padding on two opposite sides before ToolBarButtonPainter wraps
    // it.
    Painter painter = new ToolBarButtonPainter(new FixedBorderPainter(content, 0, 2, 0, 2));
    _sContentPainters[idx] = painter;
    return painter;
  }

  public BorderPainter getButtonBorderPainter(LWComponent uic)
  {
    return NullPainter.getPainter();
  }

  
  public Painter getSeparatorPainter(LWComponent comp, boolean separator)
  {
    boolean horiz = ((ToolBar) comp).isHorizontal();
    if (separator)
    {
      
      // A horizontal toolbar needs a vertical dividing line. The line is padded by 1 on two
      // opposite sides and by _EXTRA_SEPARATOR_SIZE on the other two.
      if (horiz)
      {
        if (_sVerticalSeparator == null)
          _sVerticalSeparator = new FixedBorderPainter(new GenericSeparatorPainter(false), 1, _EXTRA_SEPARATOR_SIZE, 1, _EXTRA_SEPARATOR_SIZE);
        return _sVerticalSeparator;
      }
      
      if (_sHorizontalSeparator == null)
        _sHorizontalSeparator = new FixedBorderPainter(new GenericSeparatorPainter(true), _EXTRA_SEPARATOR_SIZE, 1, _EXTRA_SEPARATOR_SIZE, 1);
      return _sHorizontalSeparator;
    }

    // Without a line, a shared 8-pixel fixed-size gap is returned, sized along the toolbar's
    // direction of flow.
    if (horiz)
      return _sVertBlankSeparator;

    return _sHorzBlankSeparator;
  }


  public int getBaseImageState(LWComponent comp)
  {
    // A missing BASE_IMAGE_STATE entry throws NullPointerException here, and a non-Integer value
    // throws ClassCastException.
    return ((Integer) getUIDefaults(comp).get(BASE_IMAGE_STATE)).intValue();
  }


  private Painter _createContentPainter(UIDefaults defs, int flags)
  {
    Painter p = null;
    boolean horiz = (flags & _HORIZONTAL_BIT) != 0;
    // Masking off the orientation bit leaves only the content bits to pick the case. Orientation
    // affects only the text padding; for example, flags 7 select the joined image-and-text case
    // with horizontal text padding.
    switch (flags & ~_HORIZONTAL_BIT)
    {

    case _IMAGESET_BIT :
      p = defs.getPainter(LookAndFeel.IMAGE_SET_PAINTER);
      break;

    case _TEXT_BIT :
      p = new FixedBorderPainter(_createContentTextPainter(defs, horiz), 1, 2, 1, 2);
      break;

    case _IMAGESET_BIT | _TEXT_BIT :
      p = new PainterJoiner(_createContentTextPainter(defs, horiz), defs.getPainter(LookAndFeel.IMAGE_SET_PAINTER), 3);
      break;
    }
    return p;
  }

  private Painter _createContentTextPainter(UIDefaults defs, boolean horiz)
  {
    Painter p = defs.getPainter(BasicLookAndFeel.DEFAULT_TEXT_PAINTER);
    // Horizontal toolbars pad the text by 4 on two opposite sides; vertical ones use the default
    // text painter unpadded.
    if (horiz)
      return new FixedBorderPainter(p, 0, 4, 0, 4, false);
    return p;
  }


  /**
   * One slot for each of the 2^3 combinations of the three key bits.
   */
  private static Painter[]         _sContentPainters = new Painter[1 << 3];

  private static Painter           _sVerticalSeparator = null;
  private static Painter           _sHorizontalSeparator = null;

  private static BorderPainter     _sHorizontalBorder = null;
  private static BorderPainter     _sVerticalBorder = null;

  private static Painter           _sVertBlankSeparator =
    new FixedSizePainter(8, -1);

  private static Painter           _sHorzBlankSeparator =
    new FixedSizePainter(-1, 8);

  private static final int         _IMAGESET_BIT = 0x1;
  private static final int         _TEXT_BIT = 0x2;
  private static final int         _HORIZONTAL_BIT = 0x4;
  // Extra space on the separator edges, keeping it apart from the
  // neighbouring items.
  private static final int         _EXTRA_SEPARATOR_SIZE = 3;
}
