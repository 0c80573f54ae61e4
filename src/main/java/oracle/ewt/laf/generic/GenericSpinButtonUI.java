/*
 * Supplies the increment and decrement painters for a spin button, picking one of four image
 * strips by arrow direction and by whether the button is vertical. Each painter is built on first
 * request and kept in a static cache shared by every instance, so later requests reuse it whatever
 * their own UI defaults hold.
 */
package oracle.ewt.laf.generic;

import java.awt.Image;

import oracle.ewt.UIDefaults;
import oracle.ewt.button.SpinButton;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.AndOrStatePainterSwitcher;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.SpinButtonUI;

/**
 * Generic spin button ui.
 */
public class GenericSpinButtonUI extends BasicComponentUI
                                 implements SpinButtonUI
{
    /**
     * Public constructor.
     */
    public GenericSpinButtonUI(LWComponent component)
    {
        super(component);
    }

    public Painter getIncrementPainter(LWComponent component)
    {
        return _getCachedPainter(component, true);
    }

    public Painter getDecrementPainter(LWComponent component)
    {
        return _getCachedPainter(component, false);
    }

    /**
     * Builds the cache index with bit 0 for increment and bit 1 for vertical: a vertical increment
     * gives 1 + 2 = 3, selecting "SpinButton.upStrip", and a horizontal decrement gives 0,
     * selecting "SpinButton.leftStrip".
     */
    private Painter _getCachedPainter(LWComponent component, boolean inc)
    {
        boolean isVertical = ((SpinButton) component).isVertical();
        
        // index into the cache: bit 0 increment, bit 1 vertical
        int idx = 0;

        if (inc)
            ++idx;

        if (isVertical)
            idx += 2;
        
        Painter p = _sSpinPainters[idx];
        if (p == null)
        {
            UIDefaults uiDefaults = getUIDefaults(component);
            Image img = uiDefaults.getImage(_IMAGE_NAMES[idx]);
            ImageStrip strip = new ImageStrip(img, 3);
            Painter isp = new AlignmentPainter(new ImageSetPainter(strip));
            
            // Both border painters wrap the same image painter and differ only in their first
            // flag; the switcher below chooses between them when painting.
            Painter bp1 = new GenericInsetBorderPainter(isp, false, false);
            Painter bp2 = new GenericInsetBorderPainter(isp, true, false);
            
            p = new AndOrStatePainterSwitcher(bp1, bp2, 
                2, 
                2, 
                0, 
                0);
            
            _sSpinPainters[idx] = p;
        }
        
        return p;        
    }

    private static Painter[] _sSpinPainters = new Painter[4];
    /**
     * The order must follow the cache index: left and right for horizontal, then down and up for
     * vertical.
     */
    private static final String[] _IMAGE_NAMES =
    {
        "SpinButton.leftStrip",
        "SpinButton.rightStrip",
        "SpinButton.downStrip",
        "SpinButton.upStrip"
    };
}
