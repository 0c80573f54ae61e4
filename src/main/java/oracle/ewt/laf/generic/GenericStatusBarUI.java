/*
 * Provides the painters and spacing a status bar uses: text, image, item border and three splitter
 * variants. Most painters are static and shared by every instance; the item border and image-set
 * painters come from the UI defaults of the first component that needs them and are reused after
 * that, while the text painter is looked up afresh on each call.
 */
package oracle.ewt.laf.generic;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.FixedSizePainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.TextPainter;
import oracle.ewt.plaf.StatusBarUI;

/**
 * Generic UI for the status bar.
 */
public class GenericStatusBarUI extends BasicComponentUI
                                     implements StatusBarUI
{
    public GenericStatusBarUI(LWComponent component)
    {
        super(component);

        // Loaded once, by the first UI constructed; getItemBorderPainter then returns that same
        // painter for every later status bar.
        if (_sItemBorderPainter == null)
        {
            UIDefaults defaults = getUIDefaults(component);
            _sItemBorderPainter =
                defaults.getBorderPainter(StatusBarUI.STATUSBAR_ITEM_BORDER);
        }
    }
    
    public Painter getTextPainter(LWComponent component)
    {
        UIDefaults defaults = getUIDefaults(component);
        return defaults.getPainter(BasicLookAndFeel.DEFAULT_TEXT_PAINTER);
    }

    public Painter getMinimumSizeTextPainter(LWComponent component)
    {
        return _MINIMUM_PAINTER;
    }

    public Painter getImageSetPainter(LWComponent component)
    {
        if (_sImageSetPainter == null)
        {
            UIDefaults defaults = getUIDefaults(component);
            _sImageSetPainter = new AlignmentPainter(
                defaults.getPainter(LookAndFeel.IMAGE_SET_PAINTER));
        }

        return _sImageSetPainter;
    }

    public Painter getLeftSplitterPainter(LWComponent component)
    {
        return _LEFT_SPLITTER_PAINTER;
    }

    /**
     * Returns null, so no painter is supplied for a static splitter.
     */
    public Painter getStaticSplitterPainter(LWComponent component)
    {
        return null;
    }

    public Painter getCenterSplitterPainter(LWComponent component)
    {
        return _CENTER_SPLITTER_PAINTER;
    }

    public Painter getRightSplitterPainter(LWComponent component)
    {
        return _RIGHT_SPLITTER_PAINTER;
    }

    public int getItemSpacing(LWComponent component)
    {
        return 1;
    }

    public BorderPainter getItemBorderPainter(LWComponent component)
    {
        return _sItemBorderPainter;
    }

    private static final Painter _MINIMUM_PAINTER =
       new DisablingPainter(new TextPainter("MinimumText"));
    
    /**
     * Created lazily by getImageSetPainter, which wraps the defaults' image-set painter in an
     * AlignmentPainter.
     */
    private static Painter _sImageSetPainter;

    /** Layerable core splitter painter
     */
    private static final Painter _CORE_SPLITTER_PAINTER =
        new GenericInsetBorderPainter(new FixedSizePainter(
            null, 1, -1),
            true, true);

    /**
     * The three splitters share one core painter and differ only in the second and fourth border
     * arguments, which always sum to four: 1 and 3 for left, 2 and 2 for center, 3 and 1 for
     * right.
     */
    private static final Painter _LEFT_SPLITTER_PAINTER =
        new FixedBorderPainter(_CORE_SPLITTER_PAINTER, 0, 1, 0, 3);

    private static final Painter _CENTER_SPLITTER_PAINTER =
        new FixedBorderPainter(_CORE_SPLITTER_PAINTER, 0, 2, 0, 2);

    private static final Painter _RIGHT_SPLITTER_PAINTER =
        new FixedBorderPainter(_CORE_SPLITTER_PAINTER, 0, 3, 0, 1);

    /**
     * Cached item border painter
     */
    private static BorderPainter _sItemBorderPainter;
}
