package oracle.ewt.lwAWT;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.ImageObserver;
import java.util.Locale;

import oracle.ewt.ColorScheme;
import oracle.ewt.UIDefaults;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.util.LocaleUtils;

/**
 * A context object for use with <code>Painter</code>s.
 * PaintContexts are a proxy for external resources that a
 * <code>Painter</code> may need to render its view of a component.
 *
 * @see Painter
 * @see PaintContext
 */
class PaintCtxt implements PaintContext
{
    /**
     * PaintContext objects are created only for <code>LWComponent</code>s.
     * @param owner the <code>LWComponent</code> for which the PaintContext
     *              should be created.
     */
    public PaintCtxt(LWComponent owner)
    {
        // Surrounding color falls back to the owner's own background because the parent-background
        // flag stays false.
        this.owner = owner;
    }

    /**
     * With useParentBackground set, getSurroundingColor reports the parent's background instead of
     * the owner's.
     */
    public PaintCtxt(LWComponent owner, boolean useParentBackground)
    {
        this.owner = owner;
        _useParentBackground = useParentBackground;
    }

    /**
     * A ColorScheme defines the component's alternative color set.
     */
    public ColorScheme getColorScheme()
    {
        return owner.getColorScheme();
    }


    /**
     * Returns the font metrics of the owner for the given font.
     *
     *  @see PaintContext#getFontMetrics(Font)
     */
    public FontMetrics getFontMetrics(Font f)
    {
        return owner.getFontMetrics(f);
    }

    /**
     * Some images need an ImageObserver to allow it's loading
     * and rendering.  This ImageObserver, is an object to
     * support such mechanisms.
     */
    public ImageObserver getImageObserver()
    {
        // LWComponent provides ImageObserver support.
        return owner;
    }

    /**
     * Returns the owner's horizontal interior alignment.
     */
    public float getInteriorAlignmentX()
    {
        return owner.getInteriorAlignmentX();
    }

    /**
     * Returns the owner's vertical interior alignment.
     */
    public float getInteriorAlignmentY()
    {
        return owner.getInteriorAlignmentY();
    }

    /**
     * Returns the background color of the owner component.
     */
    public Color getPaintBackground()
    {
        return owner.getBackground();
    }

    /**
     * The PaintContext handles data retrieval on behalf of a Painter.
     */
    public Object getPaintData(Object key)
    {
        // Data is read from the owner on every call, so painters see current values.
        return owner.getPaintData(key);
    }

    /**
     * Get the favored font, used (by default) for text displays/paints.
     */
    public Font getPaintFont()
    {
        return owner.getFont();
    }

    /**
     * Returns the foreground color of the owner component.
     */
    public Color getPaintForeground()
    {
        return owner.getForeground();
    }

    public Locale getPaintLocale()
    {
        return LocaleUtils.getDefaultableLocale(owner);
    }

    /**
     * The PaintContext delivers paint-state on behalf of a Painter.
     * @return the paint state for the owner component.
     * @see PaintContext#getPaintState()
     */
    public int getPaintState()
    {
        return owner.getPaintState();
    }

    /**
     * @see PaintContext#getPaintUIDefaults()
     */
    public UIDefaults getPaintUIDefaults()
    {
        UIDefaults uiDefaults;

        ComponentUI ui = owner.getUI();
        // Returns null when the owner has no UI installed.
        uiDefaults = (ui != null) ? ui.getUIDefaults(this) : null;

        return uiDefaults;
    }

    /**
     * Returns the owner's actual reading direction.
     */
    public int getReadingDirection()
    {
        return owner.getActualReadingDirection();
    }

    
    /**
     * Returns the color surrounding the component.
     *
     * @return The parent's background when the parent background is used
     *            (<code>null</code> without a parent), otherwise the
     *            owner's background
     */
    public Color getSurroundingColor()
    {
        if (_useParentBackground)
        {
            Component parent = owner.getParent();
            // Returns null when the owner has no parent, even though the flag asks for the
            // parent's color.
            return (parent != null) ? parent.getBackground() : null;
        }
        return owner.getBackground();
    }
    
    public String toString()
    {
        String s = super.toString();

        s = s + ", Component:" + owner.getName();
        // The state is read from the owner at the moment toString is called.
        int state = getPaintState();

        // Bit meanings: 1 disabled, 2 armed, 4 inactive, 8 set, 0x10 mouse over, 0x20 focused,
        // 0x40 default. For example, 0x28 appends ", set, focused".
        if ((state & 1) !=0) s = s+", disabled";
        if ((state & 2) !=0) s = s+", armed";
        if ((state & 4) !=0) s = s+", inactive";
        if ((state & 8) !=0) s = s+", set";
        if ((state & 0x10) !=0) s = s+", mouse over";
        if ((state & 0x20) !=0) s = s+", focused";
        if ((state & 0x40) !=0) s = s+", default";

        return s;
    }
    
    /**
     * The component this context belongs to.
     */
    private final LWComponent owner;
    
    private boolean _useParentBackground;
}
