/*
 * Paints a menu item as five side-by-side slots: state, image, label, accelerator and submenu
 * marker, each drawn by its own painter. Null painters are replaced by NullPainter's painter, so
 * no slot needs a null check. Slot widths and the row height come from a MenuItemConstraints
 * object stored in the paint context under "constraints". When that object is absent, they come
 * from each painter's minimum size. paint lays the slots out left to right, or in reverse order
 * for other reading directions, centering each one vertically. The repaint and invalidate flags
 * are the bitwise union of the five painters' flags.
 */
package oracle.ewt.lwAWT.lwMenu.laf;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.MenuItemUI;

public class MenuItemPainter extends AbstractPainter
{
                          // State,     Image, Label,     Accelerator, Submenu
  public MenuItemPainter(Painter state, Painter image, Painter label, 
                         Painter accel, Painter submenu)
  {
    _painters[0] = _getNonNullPainter(state);
    _painters[1] = _getNonNullPainter(image);
    _painters[2] = _getNonNullPainter(label);
    _painters[3] = _getNonNullPainter(accel);
    _painters[4] = _getNonNullPainter(submenu);
  }
  
  public Dimension getMinimumSize(PaintContext ctx)
  {
    int width = 0;
    int height = 0;

    MenuItemUI.MenuItemConstraints con =
      (MenuItemUI.MenuItemConstraints)
        ctx.getPaintData("constraints");

    // Find out the sizes, if the constraints have not been computed.
    if (con == null)
    {
      for (int i = 0; i < _painters.length; i++)
      {
        // Without constraints, the width is the sum of the five minimum widths and the height is
        // the tallest one. For example, widths 16, 0, 40, 30, 10 with heights 12, 0, 14, 12, 8
        // give 96 by 14.
        Dimension dim = _painters[i].getMinimumSize(ctx);
        if (dim.height > height)
          height = dim.height;
        width += dim.width;
      }      
    }
    else
    {
      // When constraints are present, they take priority, so the reported size matches what paint
      // lays out from the same object.
      width = con.state + con.image + con.label + con.accelerator +
              con.submenu;
      height = con.height;
    }

    return new Dimension(width, height);
  }

  /**
   * Paints in LTR reading direction. Reverses direction if context
   * is RTL.
   */
  public void paint(PaintContext ctx, Graphics g, int x, int y, 
                    int width, int height)
  {
    MenuItemUI.MenuItemConstraints con =
      (MenuItemUI.MenuItemConstraints)
        ctx.getPaintData("constraints");

    // Compute the constraints.
    if (con == null)
      con = getConstraints(ctx);

    // 1 is the left-to-right reading direction.
    if (ctx.getReadingDirection() == 1)
    {
      // Paint from left to right.
      _paint(ctx, g, _painters[0], x, y, con.state, height);
      int xx = x+con.state;
      _paint(ctx, g, _painters[1], xx, y, con.image, height);
      xx += con.image;
      _paint(ctx, g, _painters[2], xx, y, con.label, height);
      xx += con.label;
      _paint(ctx, g, _painters[3], xx, y, con.accelerator, height);
      xx += con.accelerator;
      _paint(ctx, g, _painters[4], xx, y, con.submenu, height);
    }
    else
    {
      // Paint from right to left.
      int xx = x;
      // Starting at x with the submenu slot mirrors the left-to-right order, so the state slot
      // ends up at the right edge.
      _paint(ctx, g, _painters[4], xx, y, con.submenu, height);
      xx += con.submenu;

      _paint(ctx, g, _painters[3], xx, y, con.accelerator, height);
      xx += con.accelerator;

      _paint(ctx, g, _painters[2], xx, y, con.label, height);
      xx += con.label;

      _paint(ctx, g, _painters[1], xx, y, con.image, height);
      xx += con.image;

      _paint(ctx, g, _painters[0], xx, y, con.state, height);
    }
  }

  public MenuItemUI.MenuItemConstraints getConstraints(PaintContext ctx)
  {
    Dimension dim0 = _painters[0].getMinimumSize(ctx);
    Dimension dim1 = _painters[1].getMinimumSize(ctx);
    Dimension dim2 = _painters[2].getMinimumSize(ctx);
    Dimension dim3 = _painters[3].getMinimumSize(ctx);
    Dimension dim4 = _painters[4].getMinimumSize(ctx);
    int maxHeight = Math.max(
                      Math.max(Math.max(Math.max(dim0.height,dim1.height),
                                        dim2.height), 
                               dim3.height), 
                      dim4.height);
    return new MenuItemUI.MenuItemConstraints(
                            dim0.width, dim1.width, dim2.width, dim3.width, 
                            dim4.width, maxHeight);
  }

  public boolean isTransparent(PaintContext ctx)
  {
    return true;
  }

  public int getRepaintFlags(PaintContext ctx)
  {
    int repaintFlags = 0x0;
    for (int i = 0; i < _painters.length; i++)
    {
      repaintFlags |= _painters[i].getRepaintFlags(ctx);
    }
    return repaintFlags;
  }

  public int getInvalidateFlags(PaintContext ctx)
  {
    int invalidateFlags = 0x0;
    for (int i = 0; i < _painters.length; i++)
    {
      invalidateFlags |= _painters[i].getInvalidateFlags(ctx);
    }
    return invalidateFlags;
  }

  private Painter _getNonNullPainter(Painter p)
  {
    if (p == null)
      return NullPainter.getPainter();
    return p;
  }

  private void _paint(PaintContext ctx, Graphics g, Painter p, int x, int y, 
                      int width, int height)
  {
    // Each painter is drawn at its preferred height, not the row height, and is moved down by half
    // the spare space. A 10-pixel painter in a 16-pixel row starts 3 pixels lower. A taller
    // painter keeps y and is drawn at its full preferred height.
    Dimension dim = p.getPreferredSize(ctx);
    if (dim.height < height)
    {
      y += (height - dim.height)/2;
    }
    p.paint(ctx, g, x, y, width, dim.height);
  }

  private Painter[] _painters = new Painter[5];
}
