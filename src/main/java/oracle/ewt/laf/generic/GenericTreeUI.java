/*
 * Styles DTree components. installUI attaches one shared decoration that stacks connector lines
 * and expansion buttons, and uninstallUI detaches it only if it is still the one attached.
 * getItemPainter picks among three lazily built, shared item painters: normal, drop-into highlight
 * and drop-after outline. The choice follows the tree's drop highlight item and style. The
 * expansion button painters are created under a lock and are also served to UIDefaults through
 * instantiate. getEditBounds and getDeferredChildHeight derive geometry from text sizes and font
 * metrics.
 */
package oracle.ewt.laf.generic;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeDecoration;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeLineDecoration;
import oracle.ewt.dTree.DTreeStackingDecoration;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.laf.basic.SelColorChange;
import oracle.ewt.laf.basic.SelTextColorChange;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.AndOrStatePainterSwitcher;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.FixedColorPainter;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.LinePainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.painter.PainterStacker;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.plaf.TreeUI;

public class GenericTreeUI extends BasicComponentUI implements TreeUI
{
  public GenericTreeUI(LWComponent comp)
  {
    super(comp);
  }

  public static Object instantiate(UIDefaults defaults, Object key, String textState)
  {
    // A null key throws NullPointerException here; an unrecognized key yields null.
    if (key.equals("CollapsedNodePainter"))
      return _getExpansionButtonPainter(defaults, false);
    if (key.equals("ExpandedNodePainter"))
      return _getExpansionButtonPainter(defaults, true);
    return null;
  }
  
  public Rectangle getEditBounds(LWComponent t, PaintContext ctx, DTreeItem item)
  {
    if (_textPainter == null)
    {
      _textPainter = new GenericFocusPainter(new TextPainter());
    }
    // Example: a 100x20 item with a 40x14 text size gives y = 3. That yields (60, 3, 40, 14) left
    // to right, or (0, 3, 40, 14) right to left, so the edit box hugs the text end and is centered
    // vertically.
    Dimension size = _textPainter.getMinimumSize(ctx);
    Dimension itemSize = item.getSize();
    // reading direction 2 is right to left
    if (item.getTree().getActualReadingDirection() == 2)
      return new Rectangle(0, (itemSize.height - size.height) / 2, size.width, size.height);
    else
      return new Rectangle(itemSize.width - size.width, (itemSize.height - size.height) / 2, size.width, size.height);
  }

  public Painter getItemPainter(LWComponent tree, DTreeItem item)
  {
    Painter p = null;
    DTree t = (DTree) tree;
    DTreeItem dropItem = t.getDropHighlightItem();
    UIDefaults defs = getUIDefaults(tree);

    // The drop item is matched by identity. A drop style other than INTO or AFTER leaves p null,
    // and null is returned.
    if (dropItem == item)
    {
      int style = t.getDropHighlightStyle();
      if (style == DTree.DROP_STYLE_INTO)
      {
        // Each of the three item painters is built from the UIDefaults of the first tree that
        // needs it and then shared by all trees.
        if (_sDropIntoItemPainter == null)
          _sDropIntoItemPainter = _createDropIntoItemPainter(defs);
        p = _sDropIntoItemPainter;
      }
      else if (style == DTree.DROP_STYLE_AFTER)
      {
        if (_sDropNextToItemPainter == null)
          _sDropNextToItemPainter = _createDropNextToItemPainter(defs);
        p = _sDropNextToItemPainter;
      }
    }
    else
    {
      if (_sItemPainter == null)
        _sItemPainter = _createItemPainter(defs);
      p = _sItemPainter;
    }

    return p;
  }

  public int getDeferredChildHeight(LWComponent tree, PaintContext ctx,
                                    DTreeDeferringParent defer,
                                    int margin)
  {
    Font font = ctx.getPaintFont();
    FontMetrics fm;
    int growSize = 0;
    // Without a font or metrics, the height stays 0. Otherwise it is the text height plus
    // _TEXT_HEIGHT_INSETS, never less than margin. For example, ascent 11 and descent 3 give 18,
    // and a margin of 20 would give 20.
    if ((font != null) &&
        ((fm = ctx.getFontMetrics(font)) != null))
    {
      growSize = Math.max(margin, fm.getAscent() + fm.getDescent() + _TEXT_HEIGHT_INSETS);
    }
    return growSize;
  }

  public Painter getExpansionButtonPainter(LWComponent tree, DTreeItem item)
  {
    return _getExpansionButtonPainter(getUIDefaults(tree), item.isExpanded());
  }
  
  public void installUI(LWComponent c)
  {
    // The decoration is built once from the first tree's defaults. Lines are drawn in the control
    // shadow color, and the button decoration is stacked after them.
    if (_sDecoration == null)
    {
      UIDefaults defs = getUIDefaults(c);
      
      DTreeButtonDecoration bDeco = new DTreeButtonDecoration();
      
      DTreeLineDecoration lines =
        new DTreeLineDecoration(new LinePainter(true, true),
                                new LinePainter(false, true),
                                defs.getColor(LookAndFeel.CONTROL_SHADOW));
      
      _sDecoration = new DTreeStackingDecoration(lines, bDeco);
    }

    DTree tree = (DTree) c;
    tree.setDecoration(_sDecoration);
  }

  public void uninstallUI(LWComponent c)
  {
    DTree tree = (DTree) c;
    // The identity check keeps any decoration the application set after install from being
    // cleared.
    if (tree.getDecoration() == _sDecoration)
      tree.setDecoration(null);
  }

  private static Painter _getExpansionButtonPainter(UIDefaults defs, boolean expanded)
  {
    Painter p;

    // The lock makes calls through instantiate and getExpansionButtonPainter create each button
    // painter only once, even when they race.
    synchronized (_sLock)
    {
      if (expanded == false)
      {
        if (_sCollapsedButtonPainter == null)
        {
          // Each button painter stacks the disabled-background painter with a fixed image from the
          // defaults.
          _sCollapsedButtonPainter =
            new PainterStacker(defs.getPainter(BasicLookAndFeel.DISABLED_BG_PAINTER),
                               new FixedImagePainter(defs.getImage("Tree.openImage")));
        }
        p = _sCollapsedButtonPainter;
      }
      else
      {
        if (_sExpandedButtonPainter == null)
        {
          _sExpandedButtonPainter =
            new PainterStacker(defs.getPainter(BasicLookAndFeel.DISABLED_BG_PAINTER),
                               new FixedImagePainter(defs.getImage("Tree.closedImage")));
        }
        p = _sExpandedButtonPainter;
      }
    }
    return p;
  }
  

  private Painter _createItemPainter(UIDefaults uid)
  {
    // The item painter joins the image, padded by _TEXT_ICON_GAP on one side, with the text part.
    // The text part stacks a selection-colored fill, shown or hidden by a paint-state switcher,
    // beneath the focus-aware, selection-colored text.
    return new PainterJoiner(new FixedBorderPainter(uid.getPainter(LookAndFeel.IMAGE_PAINTER), 0, 0, 0, _TEXT_ICON_GAP, false),
                              new PainterStacker(new AndOrStatePainterSwitcher(new SelColorChange(FilledRectPainter.getPainter(), false),
                                                                               null,
                                                                               128,
                                                                               128,
                                                                               0,
                                                                               0),
                                                 new SelFocusColorChange(new GenericFocusPainter(new SelTextColorChange(new TextPainter())))),
                              13);
  }


  private Painter _createDropIntoItemPainter(UIDefaults uid)
  {
    // FixedColorPainter sets TEXT_HIGHLIGHT before DropIntoP fills its box, and the inner
    // FixedColorPainter sets TEXT_HIGHLIGHT_TEXT for the text drawn over it.
    return new PainterJoiner(uid.getPainter(LookAndFeel.IMAGE_PAINTER),
                              new FixedColorPainter(new DropIntoP(new FixedColorPainter(new GenericFocusPainter(new TextPainter()), LookAndFeel.TEXT_HIGHLIGHT_TEXT)),
                                                                    LookAndFeel.TEXT_HIGHLIGHT),
                              13);
  }


  private Painter _createDropNextToItemPainter(UIDefaults uid)
  {
    // Here DropNextToP only outlines the text area in TEXT_HIGHLIGHT, and FGBGColorChange recolors
    // the text inside.
    return new PainterJoiner(uid.getPainter(LookAndFeel.IMAGE_PAINTER),
                              new FixedColorPainter(new DropNextToP(new FGBGColorChange(new GenericFocusPainter(new TextPainter()), true)),
                                                                    LookAndFeel.TEXT_HIGHLIGHT),
                              13);
  }


  private static class DropIntoP extends AbstractWrappingPainter
  {
    /**
     * Wraps the given painter, filling a rounded box behind it.
     *
     */
    public DropIntoP(Painter foreground)
    {
      super(foreground);
    }


    public void paint(PaintContext ctx, Graphics g, int x, int y, int w, int h)
    {
      // The fill skips the top and bottom rows, and the two edge lines then stop one pixel short
      // of each side. The four corner pixels stay unpainted, which rounds the box. For w=10 and
      // h=20, the lines run from x+1 to x+8 at y and y+19.
      g.fillRect(x, y + 1, w, h - 2);
      g.drawLine(x + 1, y, x + w - 2, y);
      g.drawLine(x + 1, y + h - 1, x + w - 2, y + h - 1);

      // The wrapped painter runs after the box, so the text lands on top of it.
      super.paint(ctx, g, x, y, w, h);
    }
  }

  private static class DropNextToP extends AbstractWrappingPainter
  {
    /**
     * Wraps the given painter, outlining a rounded box around it.
     *
     */
    public DropNextToP(Painter foreground)
    {
      super(foreground);
    }


    public void paint(PaintContext ctx, Graphics g, int x, int y, int w, int h)
    {
      // Each of the four edges stops one pixel short of the corners, which gives the outline the
      // same rounded shape as DropIntoP.
      g.drawLine(x, y + 1, x, y + h - 2);
      g.drawLine(x + w - 1, y + 1, x + w - 1, y + h - 2);
      g.drawLine(x + 1, y, x + w - 2, y);
      g.drawLine(x + 1, y + h - 1, x + w - 2, y + h - 1);

      super.paint(ctx, g, x, y, w, h);
    }
  }

  private static Painter           _sItemPainter;
  private static Painter           _sDropIntoItemPainter;
  private static Painter           _sDropNextToItemPainter;
  /**
   * This painter is used only to measure the minimum text size in getEditBounds.
   */
  private static Painter           _textPainter;
  private static DTreeDecoration   _sDecoration;
  private static Painter           _sCollapsedButtonPainter;
  private static Painter           _sExpandedButtonPainter;
  private static final int         _TEXT_ICON_GAP = 1;

  /**
   * Added to the font's ascent plus descent when sizing a deferred child row.
   */
  private static final int         _TEXT_HEIGHT_INSETS = 4;

  /**
   * Guards only the lazy creation of the two expansion button painters.
   */
  private static final Object      _sLock = new Object();
}
