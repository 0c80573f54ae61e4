package oracle.ewt.lwAWT.lwMenu;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import oracle.ewt.layout.PreferredSizeLayout;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.scrolling.Scrollable;
import oracle.ewt.scrolling.ScrollableException;

/**
 * An adapter that makes its content scrollable
 */
final class ScrollableAdapter extends LWComponent implements Scrollable
{
    /**
     * The content sits inside a clip component sized by PreferredSizeLayout. Scrolling moves the
     * content within that clip, and the clip fills the center of this component.
     */
    public ScrollableAdapter(Component content,
                             boolean   hScroll,
                             boolean   vScroll)
    {
        _content   = content;
        _hScrollable = hScroll;
        _vScrollable = vScroll;

        _clip = new LWComponent();
        _clip.setLayout(PreferredSizeLayout.getInstance());

        _clip.add("Content", _content);

        setLayout(new BorderLayout());
        add("Center", _clip);
    }

    /**
     * Each range runs from 0 to the content size, and the visible amount is this component's size.
     * For example, content 400 high in a 150-high adapter gives a maximum of 400 and a visible
     * amount of 150.
     */
    private void _configureAdjustables()
    {
        Dimension csize = _content.getSize();
        Dimension psize = getSize();
        Adjustable adj;

        adj = getHAdjustable();
        if (adj != null)
        {
            adj.setMinimum(0);
            adj.setMaximum(csize.width);
            adj.setVisibleAmount(psize.width);
        }

        adj = getVAdjustable();
        if (adj != null)
        {
            adj.setMinimum(0);
            adj.setMaximum(csize.height);
            adj.setVisibleAmount(psize.height);
        }
    }

    /**
     * Scrollable Interface Method.
     *
     * Attaches a horizontal adjustable to the canvas.
     *
     * @param adj Adjustable for scrollbar interaction
     */
    public void attachHAdjustable(Adjustable adj)
        throws ScrollableException
    {
        _hAdjustable = adj;
    }


    /**
     * Scrollable Interface Method.
     *
     * Attaches a vertical adjustable to the canvas.
     */
    public void attachVAdjustable(Adjustable adj)
        throws ScrollableException
    {
        _vAdjustable = adj;
    }


    /**
     * Scrollable Interface Method.
     *
     * Detaches scrollbar controls from the canvas
     */
    public void detachAdjustable(Adjustable adj)
        throws ScrollableException
    {
        // Only one slot is cleared; an adjustable attached in both directions loses only its
        // horizontal role here.
        if(_hAdjustable == adj)
        {
            _hAdjustable = null;
        }
        else if(_vAdjustable == adj)
        {
            _vAdjustable = null;
        }
    }


    // Scrollable Interface implementation
    /**
     * Returns a rectangle specifying the boundaries of
     * the canvas (bounding box).
     *
     * @return A rectange that specifies the canvas area.
     */
    public Rectangle getCanvasBounds()
    {
        Point     origin = getCanvasOrigin();
        Dimension size   = getCanvasSize();

        return new Rectangle(origin.x, origin.y, size.width, size.height);
    }


    /**
     * Returns the origin (starting point) of the canvas,
     * specifying its location with as point coordinates.
     *
     * @return the x,y coordinates of the canvas origin.
     */
    public Point getCanvasOrigin()
    {
        // When the horizontal origin is mirrored, it is measured from the right edge. For example,
        // adapter width 200, content width 300 and content x of -100 give an origin x of 200 -
        // (-100 + 300) = 0.
        Point point = _content.getLocation();

        // Right-to-left reading direction mirrors the horizontal origin
        if (isHScrollable() &&
            (getActualReadingDirection() == 2))
          point.x = getSize().width - (point.x + _content.getSize().width);

        return point;
    }


    /**
     * Returns the size of the canvas, specifying the delta (width, height)
     * extents as dimensional coordinates.
     *
     * @return the width and height of the canvas.
     */
    public Dimension getCanvasSize()
    {
        return _content.getSize();
    }


    /**
     * Returns the horizontal Adjustable
     *
     * @return the horizontal adjustable
    */
    public Adjustable getHAdjustable()
    {
        return _hAdjustable;
    }


    /**
     * Returns the vertical Adjustable
     *
     * @return the Vertical adjustable
     */
    public Adjustable getVAdjustable()
    {
        return _vAdjustable;
    }


    /**
     * Returns the visible scrollable area of the canvas.
     *
     * @return the size of the viewport
     */
    public Dimension getViewPortSize()
    {
        return _clip.getSize();
    }


    /**
     * Handles horizontal scrolling for the canvas.
     *
     * @param sDx The horizontal displacement.
     */
    public void handleHScroll(int sDx, int itf)
        throws ScrollableException
    {
        // Throws when this direction is disabled. The content moves opposite to the offset, so sDx
        // of 40 places the origin at -40 and keeps the current y.
        if (!isHScrollable())
            throw new ScrollableException();

        // Do the shuffle.
        setCanvasOrigin(
            -sDx, getCanvasOrigin().y);
    }


    /**
     * Handles vertical scrolling for the canvas.
     *
     * @param sDy The vertical displacement.
     */
    public void handleVScroll(int sDy, int itf)
            throws ScrollableException
    {
        // Throws when vertical scrolling is disabled. sDy of 40 places the origin y at -40 and
        // keeps the current x.
        if (!isVScrollable())
            throw new ScrollableException();

        // Do the shuffle.
        setCanvasOrigin(
            getCanvasOrigin().x, -sDy);
    }


    /**
     * Returns whether to allow horizontal scrolling.
     *
     * @return True if horizontal scrolling is allowed.
     */
    public boolean isHScrollable()
    {
        return _hScrollable;
    }


    /**
     * Returns whether to allow vertical scrolling.
     *
     * @return True if vertical scrolling is allowed.
     */
    public boolean isVScrollable()
    {
        return _vScrollable;
    }


    /**
     * Perform the actual layout.
     */
    public final synchronized void layout()
    {
        super.layout();

        // A clip still invalid after the layout manager runs is stretched to this component's full
        // size and laid out here.
        if (!_clip.isValid())
        {
            // If layout manager does not do this,
            // then we must do it for it.
            _clip.setSize(getSize());
            _clip.doLayout();
        }

        // Every layout resets the scroll position. The adjustables are configured afterwards so
        // they use the sizes just computed.
        setCanvasOrigin(0, 0);

        _configureAdjustables();
    }


    /**
     * Sets the canvas origin for horizontal and vertical scrolling.
     *
     * @param csx The horizontal scroll offset.
     * @param csy The vertical scroll offset.
     * @see #getCanvasOrigin
     * @see #handleHScroll handleHScroll
     * @see #handleVScroll handleVScroll
     */
    public void setCanvasOrigin(int csx, int csy)
        throws ScrollableException
    {
        // This is the inverse of getCanvasOrigin. With width 200, content width 300 and csx of
        // -40, the content is placed at 200 - (300 - 40) = -60, and getCanvasOrigin then reports
        // -40 again.
        if (isHScrollable() && (getActualReadingDirection() == 2))
           _content.setLocation(getSize().width - (_content.getSize().width + csx), csy);
        else
           _content.setLocation(csx, csy);
    }


    private Component   _content;
    private LWComponent _clip;
    private boolean     _hScrollable;
    private boolean     _vScrollable;
    private Adjustable  _hAdjustable;
    private Adjustable  _vAdjustable;
}
