package oracle.ewt.laf.oracle;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.plaf.ToolBarUI;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarItem;

/**
 * The tool bar UI of the Oracle look and feel: the look and feel's tool bar borders, and rollover
 * buttons whose border shows only under the mouse or while pressed or set.
 */
public class OracleToolBarUI extends OracleComponentUI implements ToolBarUI
{
  public OracleToolBarUI(LWComponent comp)
  {
    super(comp);
  }

  public BorderPainter getDefaultBorderPainter(LWComponent comp)
  {
    Object key = ((ToolBar)comp).isHorizontal() ? TOOLBAR_HORIZONTAL_BORDER
                                                 : TOOLBAR_VERTICAL_BORDER;

    return getUIDefaults(comp).getBorderPainter(key);
  }

  public BorderPainter getButtonBorderPainter(LWComponent comp)
  {
    return _sButtonBorder;
  }

  /**
   * The item's images, its label, or its label beside its images.
   */
  public Painter getButtonContentPainter(LWComponent comp, ToolBarItem item)
  {
    boolean text = item.getPaintData(PaintContext.LABEL_KEY) != null;
    boolean images = item.getPaintData(PaintContext.IMAGESET_KEY) != null;
    UIDefaults defaults = getUIDefaults(comp);
    Painter textPainter = new FixedBorderPainter(
      defaults.getPainter(BasicLookAndFeel.DEFAULT_TEXT_PAINTER), 1, 2, 1, 2);

    if (text && images)
      return new PainterJoiner(textPainter, defaults.getPainter(LookAndFeel.IMAGE_SET_PAINTER), 3);

    if (text)
      return textPainter;

    return images ? defaults.getPainter(LookAndFeel.IMAGE_SET_PAINTER) : null;
  }

  private static final BorderPainter _sButtonBorder =
    new OracleButtonPainter(null, true, true, true);
}
