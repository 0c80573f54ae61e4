/*
 * Paints a one-pixel drawer border for one of four orientations. Two edges or fewer are drawn
 * white and the others in the dark shadow colour, and one edge is always left undrawn. One
 * instance per orientation is created lazily and kept in a static four-slot cache. The orientation
 * indexes both that cache and _BORDER_INSETS, so only 0 to 3 work, and any other value fails on
 * the array lookup.
 */
package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractBorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.util.ImmInsets;

public class DrawerBorderPainter extends AbstractBorderPainter
{
    public static DrawerBorderPainter getDrawerBorderPainter( int orientation )
    {
        // A cache miss creates the instance once and stores it; later calls return the same
        // object.
        DrawerBorderPainter dbp = _sInstances[ orientation ];

        if ( dbp == null )
        {
            dbp = new DrawerBorderPainter( orientation );

            _sInstances[ orientation ] = dbp;
        }

        return dbp;
    }

    protected ImmInsets getOwnInsets(PaintContext context)
    {
        // Each entry has exactly one zero inset, matching the edge that paintBorder leaves open.
        return _BORDER_INSETS[ _orientation ];
    }

    protected void paintBorder(
        PaintContext context,
        Graphics g,
        int x, int y,
        int width, int height)
    {
        Color oldColor = g.getColor();
        // right and bottom are the last pixel columns and rows inside the area.
        int right = x + width - 1;
        int bottom = y + height - 1;

        UIDefaults defaults = context.getPaintUIDefaults();
        Color dkShadowColor =
          defaults.getColor(LookAndFeel.CONTROL_DK_SHADOW);

        switch ( _orientation )
        {
            // Top edge in white, bottom and right edges in dark shadow; the left edge stays open.
            case 0:
                g.setColor(Color.white);
                g.drawLine( x, y, right - 1, y );

                g.setColor( dkShadowColor );
                g.drawLine( x, bottom, right - 1, bottom );
                g.drawLine( right, y + 1, right, bottom - 1 );
                break;

            // Left and top edges in white, right edge in dark shadow; the bottom edge stays open.
            case 1:
                g.setColor(Color.white);
                g.drawLine( x, y + 1, x, bottom );
                g.drawLine( x + 1, y, right - 1, y );

                g.setColor( dkShadowColor );
                g.drawLine( right, y + 1, right, bottom );
                break;

            // Left edge in white, bottom and right edges in dark shadow; the top edge stays open.
            case 2:
                g.setColor(Color.white);
                g.drawLine( x, y, x, bottom - 1 );

                g.setColor( dkShadowColor );
                g.drawLine( x + 1, bottom, right - 1, bottom );
                g.drawLine( right, y, right, bottom - 1 );
                break;

            // Top and left edges in white, bottom edge in dark shadow; the right edge stays open.
            case 3:
                g.setColor(Color.white);
                g.drawLine( x + 1, y, right, y );
                g.drawLine( x, y + 1, x, bottom - 1 );

                g.setColor( dkShadowColor );
                g.drawLine( x + 1, bottom, right, bottom );

                break;

            default:
                // Reached only for an orientation outside 0 to 3.
                throw new IllegalArgumentException();
        }


        // Restores the caller's colour after drawing.
        g.setColor( oldColor );
    }

  /**
   * Returns <code>true</code>, implying that this border is
   * transparent.
   *
   * @param context The current PaintContext environment.
   */
  protected boolean isBorderTransparent( PaintContext context )
  {
    return true;
  }

    private DrawerBorderPainter( int orientation )
    {
        super(new FixedBorderPainter(1, 1, 1, 1));
        _orientation = orientation;
    }

    private static final ImmInsets[] _BORDER_INSETS =
        new ImmInsets[] {
            new ImmInsets( 1, 0, 1, 1 ),
            new ImmInsets( 1, 1, 0, 1 ),
            new ImmInsets( 0, 1, 1, 1 ),
            new ImmInsets( 1, 1, 1, 0 )
    };

    /**
     * One slot per orientation, filled on first request.
     */
    private static DrawerBorderPainter[] _sInstances =
        new DrawerBorderPainter[4];

    private int _orientation;
}
