/*
 * Supplies the Oracle look for a shuttle: painters for its twelve move and reorder buttons, their
 * images, a five-pixel gap and a layout for the button group. Button painters are built on first
 * request and cached in a static array shared by every shuttle. ButtonLayout stacks the visible
 * buttons top to bottom when built as horizontal, and left to right otherwise, with neighbors
 * overlapping by two pixels. When the shuttle allows move-all, the first two buttons and the last
 * two sit flush with no gap. Both sizing and layout re-read isMoveAllAllowed, so a change to it
 * shows on the next layout pass.
 */
package oracle.ewt.laf.oracle;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Enumeration;

import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.layout.EqualLayout;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterStacker;
import oracle.ewt.plaf.ShuttleUI;
import oracle.ewt.shuttle.Shuttle;

public class OracleShuttleUI extends OracleComponentUI
                             implements ShuttleUI
{
  /* -----------------------------------------------------------------------*
   *  Nested classes                                                        *
   * -----------------------------------------------------------------------*/

  private static class ButtonLayout extends EqualLayout
  {
    /**
     * gap becomes EqualLayout's interior gap; the shuttle is kept so each size and layout pass can
     * check isMoveAllAllowed, and horizontal picks which pair of private methods runs.
     */
    ButtonLayout(OracleShuttleUI ui, int gap, Shuttle shuttle, boolean horizontal)
     { 
       super(gap);
       _ui = ui;
       _ui = ui;
       _shuttle = shuttle;
       _horizontal = horizontal;
     }

    /*------------------------------------------------------------------------*
     * EqualLayout methods                                                    *
     *------------------------------------------------------------------------*/
    protected Dimension getInsetLayoutSize(Container container, boolean minimumSize)
    {
      if (_horizontal)
        return _getHorizontalLayoutSize(container, minimumSize);
      return _getVerticalLayoutSize(container, minimumSize);
    }

    public void layoutContainer(Container container)

    {
      if (_horizontal)
        _layoutHorizontal(container);
      else
        _layoutVertical(container);
    }

    /*------------------------------------------------------------------------*
     * Internal methods                                                       *
     *------------------------------------------------------------------------*/

    private Dimension _getHorizontalLayoutSize(Container container,
                                               boolean   minimumSize)
    {
      int count     = getNumberVisibleChildren(container);
      Dimension dim = getCellSize(container, minimumSize);

      // Buttons overlap by two pixels, so each adds two less than its cell height, and the two are
      // added back at the end. With 4 visible buttons, cell height 24, gap 5 and move-all allowed:
      // 22 * 4 = 88, padding 3 - 2 = 1 adds 5, and adding 2 gives 95, which matches where layout
      // places the last button's bottom edge.
      dim.height -= 2;

      int        height     = dim.height * count;
      int        padding    = count - 1;

      Shuttle shuttle = _shuttle;

      if (shuttle.isMoveAllAllowed()) {
        padding -= 2;
      }      

      // With move-all allowed and fewer than three buttons, padding would go negative, so it is
      // clamped to zero.
      if (padding < 0)
        padding = 0;

      if (padding > 0) 
      {
        height += (getInteriorGap() * padding);
      }
      height += 2;

      return new Dimension(dim.width, height);
    }

    private Dimension _getVerticalLayoutSize(Container container,
                                             boolean   minimumSize)
    {
      int count      = getNumberVisibleChildren(container);
      Dimension dim  = getCellSize(container, minimumSize);

      // Same calculation as the horizontal case along the other axis: widths overlap by two, and
      // the result is the summed width by the cell height.
      dim.width -= 2;

      int        width    = dim.width * count;
      int        padding  = count - 1;

      Shuttle shuttle = _shuttle;

      if (shuttle.isMoveAllAllowed()) {
        padding -= 2;
      }

      if (padding < 0)
        padding = 0;
  
      if (padding > 0) 
      {
        width += (getInteriorGap() * padding);
      }
      width += 2;

      return new Dimension(width, dim.height);
    }

    private void _layoutHorizontal(Container container)

    {
      int count     = getNumberVisibleChildren(container);

      Insets insets = container.getInsets();
      int width     = container.getSize().width;
      int numKids   = getNumberVisibleChildren(container);
      // Every button gets the minimum cell height, and its width is the space between the insets
      // capped at the minimum cell width.
      int height    = getCellSize(container, true).height;
      
      int padding   = numKids - 1;

      Shuttle shuttle = _shuttle;

      if (shuttle.isMoveAllAllowed()) {
        padding -= 2;
      }

      if (padding < 0)
        padding = 0;


      Dimension dim = getCellSize(container, true);
      if (height > dim.height)
        height = dim.height;

      int usedWidth = width - insets.left - insets.right;
      if (usedWidth > dim.width)
        usedWidth = dim.width;

      int  x              = insets.left;
      int  y              = insets.top;
      int  usedHeight     = (height - 2) * numKids;
      
      if (numKids > 1)
      {
        usedHeight += getInteriorGap() * padding;
      }

      int  perpAlignment  = getPerpendicularAlignment();


      Enumeration e = getComponentEnumeration(container);
      Component   comp       = null;

      // Note: this assumes we only have two buttons for moveall and
      // reorder all.

      int i = 0;

      while (e.hasMoreElements())
      {
        if ((comp = (Component)e.nextElement()).isVisible())
        {
            int  hh = height;
            int  compY = y;

            // x is reset for each button because the alignment step below adds to it.
            x = insets.left;

            // alignment 0 keeps the leading edge, 2 the trailing edge,
            // anything else centers
            if (perpAlignment != 0)
            {
              // For width 100, no insets and usedWidth 60, trailing alignment gives x = 40 and
              // centering gives x = 20.
              if (perpAlignment == 2)
                x = width - insets.right - usedWidth;
              else
                x += ((width - insets.left -
                insets.right - usedWidth)) >> 1;
            }
  
            comp.setBounds(x, compY, usedWidth, hh);
      
            // Advancing by two less than the button height makes neighbors share a two-pixel edge;
            // with height 24 the next button starts 22 pixels lower, plus the gap when one
            // applies.
            y += (hh - 2);
          
          // With move-all allowed, no gap follows the first button or the second-to-last, so the
          // first two buttons and the last two sit flush together.
          if (shuttle.isMoveAllAllowed() && 
              (i == 0 || i == count-2)) {
          }
          else {
            y += getInteriorGap();
          }
        }
        i++;
      }
    }

    private void _layoutVertical(Container container)

    {
      int count     = getNumberVisibleChildren(container);

      Insets insets = container.getInsets();
      int height    = container.getSize().height;
      int numKids   = getNumberVisibleChildren(container);
      // Mirror of the horizontal layout: each button gets the minimum cell width and steps right
      // by that width minus two, and its height is the space between the insets capped at the
      // minimum cell height.
      int width     = getCellSize(container, true).width;
      
      int padding   = numKids - 1;

      Shuttle shuttle = _shuttle;

      if (shuttle.isMoveAllAllowed()) {
        padding -= 2;
      }
      
      if (padding < 0)
        padding = 0;


      Dimension dim = getCellSize(container, true);
      if (width > dim.width)
        width = dim.width;

      int usedHeight = height - insets.top - insets.bottom;
      if (usedHeight > dim.height)
        usedHeight = dim.height;

      int  x              = insets.left;
      int  y              = insets.top;
      int  usedWidth      = (width - 2) * numKids;

      if (numKids > 1)
      {
        usedWidth += (getInteriorGap() * padding);
      }

      int  perpAlignment  = getPerpendicularAlignment();


      Enumeration e = getComponentEnumeration(container);
      Component   comp       = null;

      // Note: this assumes we only have two buttons for moveall and
      // reorder all.

      int i = 0;

      while (e.hasMoreElements())
      {
        if ((comp = (Component)e.nextElement()).isVisible())
        {
            int  ww = width;
            int  compX = x;
      
            y = insets.top;

            // alignment 0 keeps the leading edge, 2 the trailing edge,
            // anything else centers
            if (perpAlignment != 0)
            {
              if (perpAlignment == 2)
                y = height - insets.bottom - usedHeight;
              else
                y += ((height - insets.top -
                insets.bottom - usedHeight)) >> 1;
            }

            comp.setBounds(compX, y, ww, usedHeight);
      
            x += (ww - 2);
          
          if (shuttle.isMoveAllAllowed() && 
              (i == 0 || i == count-2)) {
          }
          else {
            x += getInteriorGap();
          }
        }
        i++;
      }
    }

    /*------------------------------------------------------------------------*
     * Internal data                                                          *
     *------------------------------------------------------------------------*/

    private OracleShuttleUI _ui;
    private Shuttle         _shuttle;
    private boolean         _horizontal;
  }

  /* -----------------------------------------------------------------------*
   *  Public API                                                            *
   * -----------------------------------------------------------------------*/

  public OracleShuttleUI(LWComponent component)
  {
    super(component);
  }

  // Create button painters combining background, alignment and images
  public Painter getButtonPainter(LWComponent shuttle, int buttonID)
  {
    // The cache is static and allocated lazily with one slot per entry of _sImages, so a painter
    // built for one shuttle is returned for every later shuttle with that ID; an ID outside 0 to
    // 11 throws ArrayIndexOutOfBoundsException.
    if (_sPainters == null)
      _sPainters = new Painter[12];
    if (_sPainters[buttonID] != null)
      return _sPainters[buttonID];
    // The image for this ID comes from the requesting shuttle's UIDefaults.
    ImageStrip strip = new ImageStrip(createButtonImage(shuttle, buttonID), 1);

    // IDs from 8 on are the reorder buttons
    if (buttonID >= 8)
    {
        _sPainters[buttonID] = _createReorderPainter(new ImageSetPainter(strip));
    }
    else
    {
        _sPainters[buttonID] = _createPainter(new ImageSetPainter(strip));

    }
    return _sPainters[buttonID];
  }

  // Returns the image for the specified button ID
  public Image createButtonImage(LWComponent shuttle, int buttonID)
    { return getUIDefaults(shuttle).getImage(_sImages[buttonID]); }

  // Returns the default gap between components
  public int getComponentGap(LWComponent shuttle)
    { return 5; }
    
  // Returns a layout to use for the horizontally aligned buttons 
  public LayoutManager getHorizontalButtonLayout(LWComponent shuttle)

    { return new ButtonLayout(this, getComponentGap(shuttle), (Shuttle) shuttle, true); }

  // Returns a layout to use for the vertically aligned buttons
  public LayoutManager getVerticalButtonLayout(LWComponent shuttle)

    { return new ButtonLayout(this, getComponentGap(shuttle), (Shuttle) shuttle, false); }

  /* -----------------------------------------------------------------------*
   *  Internal methods                                                      *
   * -----------------------------------------------------------------------*/

  private Painter _createPainter(Painter component)
  {
    // Layers, from the inside out: the focus painter around the image, then a fixed border with
    // the values 0, 2, 0, 2, then alignment of the whole within its bounds.
    return new AlignmentPainter(
                   new FixedBorderPainter(
                     new OracleFocusPainter(component),
                     0, 2, 0, 2));
  }

  private Painter _createReorderPainter(Painter component)
  {
    // Reorder buttons draw the shared background painter beneath the aligned image and wrap both
    // in a button painter, which the move buttons do not have.
    return new OracleButtonPainter(
                new PainterStacker(
                      OracleUIUtils.getBackgroundPainter(),
                      _createPainter(component)
                      ),
                false,
                false  
                );
  }

  /* -----------------------------------------------------------------------*
   *  Static data                                                           *
   * -----------------------------------------------------------------------*/

  private static Painter[] _sPainters;

  /**
   * Indexed by button ID: 0 to 7 are the move arrows, each single arrow followed by its all
   * variant, and 8 to 11 are the reorder arrows.
   */
  private static final String [] _sImages = 
    {"Shuttle.rightArrow"     ,
     "Shuttle.rightAllArrow"  ,
     "Shuttle.leftArrow"      ,
     "Shuttle.leftAllArrow"   ,
     "Shuttle.downArrow"      ,
     "Shuttle.downAllArrow"   ,
     "Shuttle.upArrow"        ,
     "Shuttle.upAllArrow"     ,
     "Shuttle.reorderUpRight" ,
     "Shuttle.reorderDownRight" ,
     "Shuttle.reorderUpLeft" ,
     "Shuttle.reorderDownLeft"
         
     };
}
