package oracle.ewt.grid;

import java.awt.Graphics;

import oracle.ewt.graphics.Appearance;

/**
 * TextCellPainter is a CellPainter which can draw
 * Strings.  The text is drawn at the left edge of the cell, with its
 * top at the top of the cell.
 */

public class TextCellPainter implements CellPainter
{
    public void paint(
        Graphics g,
        int x,
        int y,
        int w,
        int h,
        Object cell,
        Appearance a,
        boolean hasFocus)
    {
        // A null cell draws nothing.
        if (cell == null)
        {
            return;
        }

        String text = cell.toString();

        // drawString positions by baseline; adding the ascent puts the text's top at y.
        int textBaseline = y + g.getFontMetrics().getAscent();

        // w and h are not used, so the text is not truncated here.
        g.drawString(text, x, textBaseline);
    }

    protected TextCellPainter()
    {

    }


    private static TextCellPainter _sPainter;

    /**
     * Created on first request, then shared by every caller.
     */
    public static CellPainter getCellPainter()
    {
        if (_sPainter == null)
            _sPainter = new TextCellPainter();

        return _sPainter;
    }
}
