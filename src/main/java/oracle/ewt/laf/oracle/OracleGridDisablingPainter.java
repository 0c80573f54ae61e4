package oracle.ewt.laf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/** 
 * OracleGridDisablingPainter causes the graphics color to be set to the 
 * component's disabled text color when the component is disabled. Items
 * drawn by this painter or painters it wraps will be drawn in the disabled
 * color.
 */
public class OracleGridDisablingPainter extends AbstractWrappingPainter
{
    public OracleGridDisablingPainter()
    {}

    public OracleGridDisablingPainter(Painter contentPainter)
    {
        super(contentPainter);
    }

    /**
     * The color is changed only when state bit 1 is set. The wrapped painter then draws in that
     * color. With bit 0x80 also set, the component's foreground is used in place of the inactive
     * text color.
     */
    public void paint(PaintContext context, 
                      Graphics graphics, 
                      int x, int y, 
                      int width, int height)
    {
        Color oldColor = null;
        
        int state = context.getPaintState();
        // state bit 1: disabled
        if ((state & 1) != 0)
        {
            oldColor = graphics.getColor();

            UIDefaults defaults = context.getPaintUIDefaults();
         
            graphics.setColor((state & 0x80) != 0
                              ? context.getPaintForeground()
                              : defaults.getColor(LookAndFeel.TEXT_INACTIVE_TEXT));
        }

        super.paint(context, graphics, x, y, width, height);
        
        // oldColor stays null when not disabled, or when the original color was null. In both
        // cases nothing is restored.
        if (oldColor != null)
        {
            graphics.setColor(oldColor);
        }
    }
    
    /**
     * Adds bit 1 so that enabling or disabling the component causes a repaint.
     */
    public int getRepaintFlags(PaintContext context)
    {
        return super.getRepaintFlags(context) |
               1;
    }

    private boolean _useLightColors;
    private boolean _dontEmboss;
}
