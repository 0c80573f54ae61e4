/*
 * Supplies the painters, edit bounds, deferred row height and decorations that a DTree uses in
 * this look and feel. Item painters are built on first use and cached in static fields, so every
 * tree shares them. getItemPainter picks among three of them by checking whether the item is the
 * tree's drop-highlight item and which drop style is set. instantiate builds expansion-button
 * painters for three string keys, and getExpansionButtonPainter asks the component's UIDefaults
 * for a painter under those same keys. installUI gives the tree a decoration that stacks
 * connecting lines with expansion buttons.
 */
package oracle.ewt.laf.oracle;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.dTree.DTree;
import oracle.ewt.dTree.DTreeButtonDecoration;
import oracle.ewt.dTree.DTreeDeferringParent;
import oracle.ewt.dTree.DTreeItem;
import oracle.ewt.dTree.DTreeLineDecoration;
import oracle.ewt.dTree.DTreeStackingDecoration;
import oracle.ewt.laf.basic.SelColorChange;
import oracle.ewt.laf.basic.SelTextColorChange;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.FGBGColorChange;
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

public class OracleTreeUI extends OracleComponentUI
 implements TreeUI
{
    /**
     * Painter for ordinary, non-drop-highlighted items. getItemPainter creates it once; being
     * static, it is shared by all instances.
     */
    private static Painter _sItemPainter;
    private static Painter _sDropIntoItemPainter;
    private static Painter _sDropNextToItemPainter;
    /**
     * Used only to measure the editor size in getEditBounds, never to paint; built on first use.
     */
    private static Painter _textPainter;
    
    private static final int _ICON_OFFSET             = 1;
    /**
     * Border width given to the background of the expanded-node button; the collapsed buttons use
     * 1 in that position instead.
     */
    private static final int _EXPAND_TOP_OFFSET       = 2;
    private static final int _TEXT_ICON_GAP           = 1;
    /**
     * One-pixel padding around item text, also used by DropIntoP and DropNextToP to trim the ends
     * of the lines they draw.
     */
    private static final int _VERT_SELECTION_INSET    = 1;
    private static final int _HORZ_SELECTION_INSET    = 1;
    private static final int _VERT_FOCUS_INSETS       = 4;
    /**
     * Extra pixels added to the font's ascent plus descent in getDeferredChildHeight.
     */
    private static final int _TEXT_HEIGHT_INSETS      = 6;

    public OracleTreeUI(LWComponent comp)
    {
        super(comp);
    }

    /**
     * Any key other than the three listed returns null. Each call builds a new painter. There is
     * no right-to-left expanded key, so the expanded painter serves both reading directions. For
     * example, "RTLCollapsedNodePainter" calls the builder with expanded false and righttoleft
     * true.
     */
    public static Object instantiate(UIDefaults defaults, 
                                     Object     key,
                                     String     classname)
    {
        if (key.equals("CollapsedNodePainter"))
            return _getExpansionButtonPainter(defaults, false, false);
        else if (key.equals("ExpandedNodePainter"))
            return _getExpansionButtonPainter(defaults, true, false);
        else if (key.equals("RTLCollapsedNodePainter"))
            return _getExpansionButtonPainter(defaults, false, true);
        return null;
    }

    public Rectangle getEditBounds(LWComponent comp,
                                   PaintContext pcxt,
                                   DTreeItem item)
    {
        // The measuring painter has a one-pixel border on each side around a focus-wrapped text
        // painter, matching the text part of the normal item painter.
        if (_textPainter == null)
        {
            _textPainter =
                new FixedBorderPainter(new OracleFocusPainter(
                                       new TextPainter()),
                                       _HORZ_SELECTION_INSET,
                                       _VERT_SELECTION_INSET,
                                       _HORZ_SELECTION_INSET,
                                       _VERT_SELECTION_INSET,
                                       false);
        }
        // The editor takes the minimum size of that painter in this context, so its size follows
        // the paint font and the text.
        Dimension pref = _textPainter.getMinimumSize(pcxt);
        Dimension size = item.getSize();
        // 2 is the right-to-left reading direction
        if (item.getTree().getActualReadingDirection() == 2)
        {
            // Right-to-left trees place the editor at the item's left edge, and other trees place
            // it against the right edge. Both centre it vertically with integer division: an item
            // 20 high and an editor 15 high give y = 2.
            return new Rectangle(0,(size.height-pref.height) / 2,
                                 pref.width, pref.height);
        }
        else
        {
            return new Rectangle(size.width-pref.width,
                                 (size.height-pref.height) / 2,
                                 pref.width, pref.height);
        }
        
    }

    /**
     * comp is cast to DTree, so it must be one. When the item is the drop-highlight item but the
     * drop style is neither INTO nor AFTER, null is returned. The match uses identity (==), not
     * equals.
     */
    public Painter getItemPainter(LWComponent comp, DTreeItem item)
    {
        Painter painter = null;
        oracle.ewt.dTree.DTree tree = (oracle.ewt.dTree.DTree)comp;
        if (tree.getDropHighlightItem() == item)
        {
            int dropStyle = tree.getDropHighlightStyle();
            if (dropStyle == oracle.ewt.dTree.DTree.DROP_STYLE_INTO)
            {
                if (_sDropIntoItemPainter == null)
                    _sDropIntoItemPainter = _createDropIntoItemPainter();
                painter = _sDropIntoItemPainter;
            }
            else if (dropStyle == oracle.ewt.dTree.DTree.DROP_STYLE_AFTER)
            {
                if (_sDropNextToItemPainter == null)
                    _sDropNextToItemPainter = _createDropNextToItemPainter();
                painter = _sDropNextToItemPainter;
            }
        }
        else
        {
            if (_sItemPainter == null)
                _sItemPainter = _createItemPainter();
            painter = _sItemPainter;
        }
        return painter;
    }

    public int getDeferredChildHeight(LWComponent comp,
                                      PaintContext pcxt,
                                      DTreeDeferringParent parent,
                                      int minimum)
    {
        // With no paint font, or no metrics for it, the method returns 0 and ignores minimum.
        Font vFont = pcxt.getPaintFont();
        FontMetrics vFM = null;
        if ((vFont == null) ||
            ((vFM = pcxt.getFontMetrics(vFont)) == null))
            return 0;

        // Example: ascent 12 and descent 3 give 15, plus 6 is 21; with a minimum of 16 the result
        // is 21.
        int vHeight = vFM.getAscent() + vFM.getDescent();
        vHeight += _TEXT_HEIGHT_INSETS;
        return Math.max(minimum, vHeight);
    }

    public Painter getExpansionButtonPainter(LWComponent comp, DTreeItem item)
    {
        // An expanded item always uses the expanded key. A collapsed item uses the RTL key only
        // when the reading direction is 2. These keys must match the ones instantiate recognises.
        String key =
            item.isExpanded()?"ExpandedNodePainter":
            ((comp.getActualReadingDirection() == 2)?
                                         "RTLCollapsedNodePainter":
                                         "CollapsedNodePainter");
        UIDefaults defaults = getUIDefaults(comp);
        return defaults.getPainter(key);
    }
    
    /**
     * comp must be a DTree. The line decoration uses two LinePainters with different first flags
     * and the look and feel's DARK_INTENSITY colour. The line decoration is stacked together with
     * a new button decoration and set on the tree, replacing any decoration it had.
     */
    public void installUI(LWComponent comp)
    {
        DTreeButtonDecoration buttondeco =
            new DTreeButtonDecoration();
        UIDefaults defaults = getUIDefaults(comp);
        DTreeLineDecoration linedeco =
          new DTreeLineDecoration(new LinePainter(true, false),
                                  new LinePainter(false, false),
                                  defaults.getColor(LookAndFeel.DARK_INTENSITY));
        ((oracle.ewt.dTree.DTree)comp).setDecoration(
                             new DTreeStackingDecoration(linedeco, buttondeco));
    }
    

    /**
     * Each branch stacks an image over a disabled-background painter inside a fixed border. The
     * expanded button uses borders 2,1,0,1 and the "Tree.closedImage" image. The collapsed buttons
     * use borders 1,0,1,0 with "Tree.RTLopenImage" or "Tree.openImage".
     */
    private static Painter _getExpansionButtonPainter(
                               UIDefaults uiDefaults,
                               boolean expanded,
                               boolean righttoleft)
    {
        if (expanded)
        {
            return new PainterStacker(
                       new FixedBorderPainter(
                          OracleUIUtils.getDisabledBackgroundPainter(), 
                          _EXPAND_TOP_OFFSET, 1, 0, 1),
                       new FixedImagePainter(
                             uiDefaults.getImage("Tree.closedImage")));
        }
        else if (righttoleft)
        {
            return new PainterStacker(
                       new FixedBorderPainter(
                          OracleUIUtils.getDisabledBackgroundPainter(), 
                          1, 0, 1, 0),
                       new FixedImagePainter(
                             uiDefaults.getImage("Tree.RTLopenImage")));
        }
        return new PainterStacker(
                   new FixedBorderPainter(
                      OracleUIUtils.getDisabledBackgroundPainter(), 
                      1, 0, 1, 0),
                   new FixedImagePainter(
                         uiDefaults.getImage("Tree.openImage")));
    }

    private Painter _createItemPainter()
    {
        // The icon gets a _TEXT_ICON_GAP border on its fourth side. The text is wrapped, from the
        // outside in, by a selection colour change, a selection painter, a one-pixel border, a
        // selected-text colour change and a focus painter.
        return new PainterJoiner(
                   new FixedBorderPainter(
                       OracleUIUtils.getImagePainter(), 
                       0, 0, 0, _TEXT_ICON_GAP,
                       false),
                   new SelColorChange(
                       new OracleSelectionPainter(
                           new FixedBorderPainter(
                               new SelTextColorChange(
                                   new OracleFocusPainter(
                                       new TextPainter())
                               ),
                               _HORZ_SELECTION_INSET,
                               _VERT_SELECTION_INSET,
                               _HORZ_SELECTION_INSET, _VERT_SELECTION_INSET,
                               false
                           )
                       )
                   ), 
                   13);
    }

    private Painter _createDropIntoItemPainter()
    {
        // Same layout as the normal item, but the text sits on a box filled by DropIntoP under the
        // TEXT_HIGHLIGHT colour and is drawn in "textHighlightText".
        return new PainterJoiner(
                   OracleUIUtils.getImagePainter(),
                   new FixedColorPainter(               
                       new DropIntoP(
                           new FixedBorderPainter(
                               new FixedColorPainter(
                                   new OracleFocusPainter(
                                       new TextPainter()),
                                   "textHighlightText"),
                               _HORZ_SELECTION_INSET, _VERT_SELECTION_INSET,
                               _HORZ_SELECTION_INSET, _VERT_SELECTION_INSET,
                               false)
                       ),
                       LookAndFeel.TEXT_HIGHLIGHT), 
                13);
    }

    private Painter _createDropNextToItemPainter()
    {
        // Unlike the drop-into painter, this one only outlines the text box, and the text colours
        // go through an FGBGColorChange instead of a fixed highlight colour.
        return new PainterJoiner(
                   OracleUIUtils.getImagePainter(),
                   new FixedColorPainter(
                       new DropNextToP(
                           new FixedBorderPainter(
                               new FGBGColorChange(
                                   new OracleFocusPainter(
                                       new TextPainter()), true),
                                       _HORZ_SELECTION_INSET, _VERT_SELECTION_INSET,
                                       _HORZ_SELECTION_INSET, _VERT_SELECTION_INSET,
                                       false)),
                                       LookAndFeel.TEXT_HIGHLIGHT), 
                   13);
    }

    /**
     * Draws in the Graphics' current colour, then lets the wrapped painter draw the text on top.
     */
    static private class DropIntoP extends AbstractWrappingPainter
    {
        public DropIntoP(Painter ptr)
        {
            super(ptr);
        }
        public void paint(PaintContext pcxt, Graphics g, int x, int y, 
                          int width, int height)
        {
            // The fill skips the top and bottom rows, and the two lines then redraw those rows one
            // pixel short at each end, leaving the four corner pixels bare. Example: x=0, width 10
            // gives a top line from 1 to 8.
            g.fillRect(x, y + _VERT_SELECTION_INSET, 
                       width, height - (2*_VERT_SELECTION_INSET));
            g.drawLine(x + _HORZ_SELECTION_INSET, y, 
                       x + width - 1 - _HORZ_SELECTION_INSET, y);
            g.drawLine(x + _HORZ_SELECTION_INSET, y + height - 1,
                       x + width - 1 - _HORZ_SELECTION_INSET, y + height - 1);
            super.paint(pcxt, g, x, y, width, height);
        }
    }
    /**
     * Draws only an outline in the current colour, then the wrapped painter.
     */
    static private class DropNextToP extends AbstractWrappingPainter
    {
        public DropNextToP(Painter ptr)
        {
            super(ptr);
        }
        public void paint(PaintContext pcxt, Graphics g, int x, int y, int width, int height)
        {
            // The side columns skip the top and bottom rows and the top and bottom rows skip the
            // side columns, so the four corner pixels stay unpainted.
            g.drawLine(x,y + _VERT_SELECTION_INSET, 
                       x, y + height - 1 - _VERT_SELECTION_INSET);
            g.drawLine(x + width - 1, y + _VERT_SELECTION_INSET, x + width - 1, 
                       y + height - 1 - _VERT_SELECTION_INSET);
            g.drawLine(x + _HORZ_SELECTION_INSET, y, 
                       x + width - 1 - _HORZ_SELECTION_INSET, y);
            g.drawLine(x + _HORZ_SELECTION_INSET, y + height - 1,
                   x + width - 1 - _HORZ_SELECTION_INSET, y + height - 1);
            super.paint(pcxt, g, x, y, width, height);
        }
    }

}
