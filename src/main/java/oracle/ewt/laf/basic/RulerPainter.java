package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.ruler.Ruler;
import oracle.ewt.ruler.RulerStyle;

/**
 * Paints tick marks, numeric labels, an edge line and an optional marker for one ruler. Horizontal
 * rulers put ticks along the bottom edge and vertical rulers along the right edge.
 */
public class RulerPainter extends AbstractPainter {

    private Ruler _ruler;

    public RulerPainter( Ruler ruler ) {
        _ruler = ruler;
    }

    // Amount of space between a tick and it's label
    private static final int _NUMBERGAP = 2;

    // The minimum number of pixels two tick marks must be separated for them both
    // to be drawn.
    private static final int _MINIMUMTICKGAP = 3;

    // The default ruler height or width
    private static final int _DEFAULT_SIZE = 20;

    /**
     * Return the minimum dimensions for this painter
     */
    public Dimension getMinimumSize( PaintContext context ) {
        if (_ruler.isHorizontal()) {
            // A horizontal ruler has no useful minimum along its length, so only its thickness is
            // fixed at 20 before the outer size is added.
            return _ruler.convertInnerToOuterSize(0, _DEFAULT_SIZE);
        }
        return _ruler.convertInnerToOuterSize(_DEFAULT_SIZE, 0);
    }

    /**
     * Paint the ruler.  Use the bounds parameters to determine how much you should
     * paint.
     */
    public void paint( PaintContext context, Graphics g,
                       int left, int top, int right, int bottom ) {
        Dimension size = _ruler.getInnerSize();
        boolean isHorizontal = _ruler.isHorizontal();
        FontMetrics fm = g.getFontMetrics();
        // The incoming color is used for the edge line and the ticks. Labels and the marker use
        // the ruler's number color.
        Color oldColor = g.getColor();
        Color saveHighlightColor = _ruler.getRulerUI().getNumberColor(_ruler);
        Point canvasOrigin = _ruler.getCanvasOrigin();

        // Set up some metrics and attributes.  There are differences between
        // vertical and horizontal because the core measurement (the one in the
        // direction of the ruler) is in pixels, and the cross measurement is in
        // percent.
        int coreMeasurement;
        int crossMeasurement;
        if (isHorizontal) {
            // This is the last visible canvas pixel. For example, when scrolled so the origin x is
            // -100 with an inner width of 300, it is 400.
            coreMeasurement = -canvasOrigin.x + size.width;
            crossMeasurement = size.height;
        }
        else {
            coreMeasurement = -canvasOrigin.y + size.height;
            crossMeasurement = size.width;
        }
        //
        // Now get on with painting.  Begin by drawing a line between the
        // ruler marks and the canvas marks.  This is just a highlighting along
        // the opposite edge from the label marks.
        //
        int fontHeight = fm.getAscent() + fm.getLeading();
        g.setColor(oldColor);
        if (isHorizontal) {
            int bottomInside = _ruler.getInnerOrigin().y + size.height - 1;
            g.drawLine(left, bottomInside, right, bottomInside);
        }
        else {
            int rightInside = _ruler.getInnerOrigin().x + size.width - 1;
            g.drawLine(rightInside, top, rightInside, bottom);
        }
        //
        // Paint past the end of the visible area by the width of a label,
        // so that a label starting just before the edge is still drawn.
        //
        {
            // Three digits plus 2 pixels is the reach allowed for a label that starts before the
            // end.
            int labelSize = 2 + fm.stringWidth ("888");
            int loopEnd = coreMeasurement + labelSize;
            //
            // Now draw the tick marks and labels.  Start with the current
            // scroll offset rather than zero, and draw until we pass the end.
            //
            RulerStyle style = _ruler.getRulerStyle();
            // With no ticks, only the edge line is drawn, and the marker is skipped as well.
            if (style.getTickCount() == 0) {
                return;
            }

            // Tick 0 sets the scale. For example, 10 pixels per tick at frequency 5 gives 2 pixels
            // per unit.
            double fPixelsPerUnit = style.getPixelsPerTick() /
                                    style.getTick(0).getFrequency();

            int canvasMax;
            if (isHorizontal) {
                canvasMax = -canvasOrigin.x;
            }
            else {
                canvasMax = -canvasOrigin.y;
            }
            // Start at the unit nearest the scroll offset, so units scrolled out of view are not
            // walked.
            int iterateFrom = (int) Math.round(canvasMax / fPixelsPerUnit);
            int tickCount = style.getTickCount();

            // Convert units to pixels by multiplying by pixels/unit.
            for (int i = iterateFrom;
                 (int) Math.round(i * fPixelsPerUnit) <= loopEnd;
                 i++) {
                // Find 'heaviest' tick applicable
                int thisTick = 0;
                // The first tick in style order wins if its frequency divides i and its spacing is
                // at least _MINIMUMTICKGAP pixels.
                for ( int t = 0; t < tickCount; t++ ) {
                    int thisFreq = style.getTick(t).getFrequency();
                    if ( (i % thisFreq) == 0 && ( (thisFreq * fPixelsPerUnit) >=
                                                  _MINIMUMTICKGAP)) {
                        int sizePercent = style.getTick(t).getSize();

                        // Perform the percentage calculation for this tick.
                        thisTick = (crossMeasurement * sizePercent) / 100;
                        break;
                    }
                }
                int tickPos = (int) Math.round(i * fPixelsPerUnit);
                // Zero means no tick qualified or the size rounded down to nothing, so nothing is
                // drawn at this unit.
                if (thisTick > 0) {
                    g.setColor(oldColor);
                    if (isHorizontal) {
                        g.drawLine( tickPos, size.height - thisTick - 1,
                                    tickPos, size.height - 1);
                    }
                    else {
                        g.drawLine( size.width - thisTick - 1, tickPos,
                                    size.width - 1, tickPos );
                    }
                }
                //
                // Handle labels if necessary, using the base tick frequency.
                //
                int baseFrequency = style.getTick(0).getFrequency();
                if ( _ruler.getShowNumbers() &&
                     ( (i % baseFrequency) == 0 ) &&
                     ( ( baseFrequency * fPixelsPerUnit) >= _MINIMUMTICKGAP)) {
                    // The label counts base ticks, not units. With base frequency 5, unit 15 is
                    // labelled "3".
                    String numText = Integer.toString(i / baseFrequency);
                    int xPos;
                    int yPos;
                    if (isHorizontal) {
                        xPos = tickPos + _NUMBERGAP;
                        yPos = fontHeight;
                    }
                    else {
                        // Draw to the left of the tick mark always.
                        xPos = _NUMBERGAP;
                        yPos = tickPos + fontHeight;
                    }
                    g.setColor(saveHighlightColor);
                    g.drawString(numText, xPos, yPos);
                }
            }
        }
        //
        // Draw the hand if needed.  The hand (cursor/marker) helps the user
        // to place a component in the precise location they would like.
        //
        int markerPos = _ruler.getMarkerPosition();
        // -1 means no marker position is set.
        if (markerPos == -1) {
            return;
        }
        g.setColor(saveHighlightColor);
        if (isHorizontal) {
            g.drawLine(markerPos, 0, markerPos, bottom);
        }
        else {
            g.drawLine(0, markerPos, right, markerPos);
        }
    }
}
