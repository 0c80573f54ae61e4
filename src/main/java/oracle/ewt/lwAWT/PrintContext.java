package oracle.ewt.lwAWT;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;

/**
 * For printing to work, the component's paint proxy has to direct its
 * font-metrics back through the print-graphics.
 *
 * @see PaintContextProxy
 */
class PrintContext extends PaintContextProxy
{
    /**
     * Creates a proxy for the owner's paint context that takes font
     * metrics from the given print graphics.
     */
    public PrintContext(LWComponent owner, Graphics g)
    {
        super();
        this.owner = owner;
        _printGraphics = g;
    }
    
    /**
     * When printing, no paint state options are applied.
     */
    public int getPaintState()
    {
        // Zero means printed output shows no disabled, armed, focus or set styling, whatever the
        // live component state is.
        return 0;
    }

    /**
     * PaintContext delivers information germane to font metrics.
     */
    public FontMetrics getFontMetrics(Font f)
    {
        // Text is measured with the printer's graphics rather than the screen's, so layout matches
        // the printed fonts.
        return _printGraphics.getFontMetrics(f);
    }
    
    /**
     * Proxy implementer method.
     *
     * @see PaintContextProxy#getPaintContext()
     */
    protected PaintContext getPaintContext()
    {
        // Every other request goes to the owner's current paint context, fetched again on each
        // call.
        return owner.getPaintContext();
    }

    // The component this context belongs to.
    private final LWComponent owner;
    
    // Graphics used for printing.
    private Graphics _printGraphics;
}
