package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;

/**
 * A Painter that paints a grippy splitter that respects orientation
 */
class OracleSplitPanePainter extends AbstractPainter
{
  private static final int _GRIPPY_SIZE         = 3;
  private static final int _GRIPPY_GAP          = 5;
  private static final int _GRIPPY_STRIDE       = _GRIPPY_SIZE + _GRIPPY_GAP;
  private static final int _MIN_GRIPPIES        = 3;  // Don't draw less than 3
  private static final int _MIN_PERP_GRIPPY_SIZE= 5;  // Grippy size threshold
  /**
   * 3 * 3 + 2 * 5 = 19 pixels: the length of the minimum three grippies with their two gaps.
   */
  private static final int _MIN_ORIENT_GRIPPY_SIZE = // Min painting size
    (_MIN_GRIPPIES * _GRIPPY_SIZE + (_MIN_GRIPPIES-1) * _GRIPPY_GAP);

  private boolean _isHorizontal;

  /**
   * Create a painter that paints the grippies
   *
   * @param isHorizontal true for horizontally oriented grippies, false for
   *                     vertically oriented grippies.
   */
  public OracleSplitPanePainter(boolean isHorizontal)
  {
    _isHorizontal = isHorizontal;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    if (_isHorizontal)
    {
      return new Dimension(_MIN_ORIENT_GRIPPY_SIZE, _MIN_PERP_GRIPPY_SIZE);
    }
    else
    {
      return new Dimension(_MIN_PERP_GRIPPY_SIZE, _MIN_ORIENT_GRIPPY_SIZE);
    }
  }




  public int getRepaintFlags(PaintContext context)
  {
    return 135;
  }

  public void paint(PaintContext context, Graphics g,
                    int x, int y, int width, int height)
  {
    // The caller's colour is saved so it can be restored once painting is done.
    Color origColor = g.getColor();

    // Fill everything with the background color first
    g.setColor(context.getPaintBackground());
    g.fillRect(x, y, width, height);

    // In these paint states only the background is painted
    int paintState = context.getPaintState();

    // When either bit 1 or bit 4 of the paint state is set, only the background fill above is
    // drawn.
    if ((paintState & 5) == 0)
    {
      // Determine how many grippies to draw
      // NOTE: Choose the space parallel to the orientation, not perpendicular.
      final int parallelSize = (_isHorizontal) ? width : height;

      // If there's less space than the threshold to paint, just don't!
      if (parallelSize >= _MIN_ORIENT_GRIPPY_SIZE)
      {
        // Draw more grippies as space grows.
        // Force an odd number of Grippies for semi-scaling (looks cleaner).

        int numGrippies = (parallelSize / 40 | 01);
        // One grippy is added per 40 pixels, and OR-ing with 1 keeps the count odd. For example,
        // 100 gives 2 | 1 = 3, 200 gives 5, and 19 gives 1, which is raised to 3 here.
        if (numGrippies < _MIN_GRIPPIES)
          numGrippies = _MIN_GRIPPIES;

        // For example, 5 grippies give 5 * 3 + 4 * 5 = 35 pixels. The count never exceeds what
        // parallelSize holds, because it grows only one per 40 pixels.
        int grippyLength = 
            _GRIPPY_SIZE * numGrippies + _GRIPPY_GAP * (numGrippies - 1);

        // Get the repaint location and width
        int grippyWidth;
        int grippyHeight;
        int dWidth, dHeight;
        if (_isHorizontal)
        {
          // Size width to maximum grippies and the orthogonal height
          grippyWidth = grippyLength;
          // A step of 8 equals _GRIPPY_STRIDE, so each grippy starts right after the previous
          // one's gap.
          dWidth = 8;
          grippyHeight = _GRIPPY_SIZE;
          dHeight = 0;
        }
        else
        {
          // Size height to maximum grippies and the orthogonal width
          grippyWidth = _GRIPPY_SIZE;
          dWidth = 0;
          grippyHeight = grippyLength;
          dHeight = 8;
        }

        // Calculate grippies for cleaner (more aligned) center.
        // Get the center location of the grippies
        int paintX = x + (width - grippyWidth)/2;
        int paintY = y + (height - grippyHeight)/2;

        // Grab the grippy color
        final UIDefaults uiDefaults = context.getPaintUIDefaults();
        Color grippyBrighter = uiDefaults.getColor(
            LookAndFeel.CONTROL_LT_HIGHLIGHT);
        Color grippyDarker   = uiDefaults.getColor(
            LookAndFeel.CONTROL_SHADOW);
        // Bit 2 of the paint state selects the pressed look of each grippy.
        boolean isPressed = (paintState & 2) != 0;

        while (numGrippies > 0)
        {
          OracleThumbPainter.__drawGrippy(g, paintX, paintY,
                                          grippyBrighter, grippyDarker,
                                          isPressed);
          --numGrippies;
          paintX += dWidth;
          paintY += dHeight;
        }
      }
    }

    // Restore the original color
    g.setColor(origColor);
  }
}
