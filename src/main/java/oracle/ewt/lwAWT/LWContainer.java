/*
 * A lightweight container whose constructors set a layout and the default border painter. With no
 * argument, the layout is a shared FlowLayout. Setting a different painter invalidates and
 * repaints the container. The getter defers to the superclass while the default painter is held.
 */
package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import oracle.ewt.painter.BorderPainter;

/**
 * A lightweight container with a replaceable border painter.
 */
public class LWContainer extends LWComponent
{
    public LWContainer()
    {
        _init(_DEFAULT_LAYOUT);
    }

    public LWContainer(LayoutManager layout)
    {
        _init(layout);
    }

    private void _init(LayoutManager layout)
    {
        setLayout( layout);

        setBorderPainter( LWComponent.DEFAULT_BORDERPAINTER);
    }

    public BorderPainter getBorderPainter()
    {
        BorderPainter painter;

        if (_borderPainter == LWComponent.DEFAULT_BORDERPAINTER)
        {
            // superclass holds default value.
            painter = super.getBorderPainter();
        }
        else
            painter = _borderPainter;

        return painter;
    }

    public void setBorderPainter( BorderPainter newBP)
    {
        // The check compares references, so setting the same painter again does nothing. A new
        // painter invalidates the container, because the painter draws its margins, and then
        // repaints it.
        if (newBP != _borderPainter)
        {
            _borderPainter = newBP;
            invalidate();
            repaint();
        }
    }

    /**
     * Data for a user-replacable borderPainter that's used to paint
     * the container's margins and/or bevels.
     */
    private BorderPainter _borderPainter;

    /**
     * The static block creates a single FlowLayout instance. Every container built with the
     * no-argument constructor receives that same instance.
     */
    private final static LayoutManager _DEFAULT_LAYOUT;
    static
    {
        _DEFAULT_LAYOUT = new FlowLayout();
    }
}
