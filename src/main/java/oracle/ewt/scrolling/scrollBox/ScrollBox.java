package oracle.ewt.scrolling.scrollBox;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.plaf.ScrollPaneUI;
import oracle.ewt.scrolling.Scrollable;
import oracle.ewt.scrolling.ScrollableException;

/**
 * A ScrollBox.
 */

public class ScrollBox extends EwtComponent
  implements AdjustmentListener
{
  public static final int DISPLAY_AS_NEEDED = 0;
  public static final int DISPLAY_ALWAYS    = 1;
  public static final int DISPLAY_NEVER     = 2;

  /**
   * Creates a new ScrollBox.
   */
  public ScrollBox()
  {
    this(null);
  }

  /**
   * Create a new ScrollBox.
   * @param content The content of the ScrollBox.
   */
  public ScrollBox(Component content)
  {
    this(content, DISPLAY_ALWAYS, DISPLAY_ALWAYS);
  }

  /**
   * Create a new ScrollBox.
   * @param content The content of the ScrollBox.
   * @param hPolicy The horizontal scroll display policy.
   * @param vPolicy The vertical scroll display policy.
   */
  public ScrollBox(Component content,
                   int       hPolicy,
                   int       vPolicy)
  {
    // The layout must be set before _updateDisplayPolicy adds the bars, so that it records them
    // under "Hscroll" and "Vscroll".
    setLayout(new ScrollBoxLayout());

    // This is called directly rather than through the setters. The stored policies start at 0
    // (DISPLAY_AS_NEEDED), so a setter would skip that policy.
    _updateDisplayPolicy(hPolicy, _hScroll);
    _updateDisplayPolicy(vPolicy, _vScroll);

    ScrollBoxEventAdapter adapter = new ScrollBoxEventAdapter(this);
    _hScroll.addComponentListener(adapter);
    _vScroll.addComponentListener(adapter);

    // Needed to move non-Scrollable content. Scrollable content is driven by the bars themselves.
    _hScroll.addAdjustmentListener(this);
    _vScroll.addAdjustmentListener(this);

    setContent(content);
    setFill(NullPainter.getPainter());
  }

  /**
   * @param l to track the adjustement of horizontal scroll bar
   */
  public void addHAdjustmentListener(AdjustmentListener l)
  {
     _hScroll.addAdjustmentListener(l);
  }

  /**
   * @param l to track the adjustement of vertical scroll bar
   */
  public void addVAdjustmentListener(AdjustmentListener l)
  {
     _vScroll.addAdjustmentListener(l);
  }

  /**
   * Get the content for the ScrollBox.
   */
  public Component getContent()
  {
    return _content;
  }

  /**
   * Get the horizontal line scroll amount.
   */
  public int getHLineIncrement()
  {
    return _hScroll.getUnitIncrement();
  }

  /**
   * Get the horizontal page scroll amount.
   */
  public int getHPageIncrement()
  {
    return _hScroll.getBlockIncrement();
  }

  /**
   * Get the display policy for the horizontal scroller.
   */
  public int getHDisplayPolicy()
  {
    return _hDisplayPolicy;
  }

  /**
   * Get the display policy for the vertical scroller.
   */
  public int getVDisplayPolicy()
  {
    return _vDisplayPolicy;
  }

  /**
   * Get current scroll values; these provide easy access to
   * the scrollbar adjustment values
   */
  public Point getScrollPosition()
  {
    // Negates the origin. An origin of (-30,-10) gives a scroll position of (30,10).
    Point position = null;

    // Scrollable ask for its constant canvasOrigin
    if (_scrollable != null)
      position = _scrollable.getCanvasOrigin();
    else
      position = _content.getLocation();
    position.x = - position.x;
    position.y = - position.y;

    return position;
  }

  /**
   * Get the size of the content component..
   */
  public Dimension getContentSize()
  {
    Dimension size = null;
    // Scrollable ask for its constant canvasSize
    if (_scrollable != null)
      size = _scrollable.getCanvasSize();
    else
       size = _content.getSize();
    return size;
  }

  /**
   * Get the vertical line scroll amount.
   */
  public int getVLineIncrement()
  {
    return _vScroll.getUnitIncrement();
  }

  /**
   * Get the vertical page scroll amount.
   */
  public int getVPageIncrement()
  {
    return _vScroll.getBlockIncrement();
  }

  /**
   * Get the size of the view port.
   */
  public Dimension getViewPortSize()
  {
    // Scrollable content is its own viewport. Other content is seen through the clip.
    if (_clip != null)
      return _clip.getSize();
    else
      return _content.getSize();
  }

  /**
   * @param l to cancel to track the adjustement of horizontal scroll bar
   */
  public void removeHAdjustmentListener(AdjustmentListener l)
  {
     _hScroll.removeAdjustmentListener(l);
  }

  /**
   * @param l to cancel to track the adjustement of vertical scroll bar
   */
  public void removeVAdjustmentListener(AdjustmentListener l)
  {
    _vScroll.removeAdjustmentListener(l);
  }

  /**
   * Set the content for the ScrollBox.
   */
  public void setContent(Component content)
  {
    // A no-op for the same instance, including null when already empty.
    if (content == _content)
      // No change
      return;

    // Clip and Content
    if (_content != null)
    {
      if (_clip != null)
      {
        remove(_clip);
        _clip = null;
      }

      // Content
      remove(_content);
      _content = null;

      // setScrollee(null) also detaches the bars from the old Scrollable.
      if (_scrollable != null)
      {
        // Detach from content
        _hScroll.setScrollee(null);
        _vScroll.setScrollee(null);
        _scrollable = null;
      }
    }

    if (content == null)
      return;

    _content = content;
    // Newly added component _MAYBE_ the Scrollee
    if (content instanceof Scrollable)
    {
      // Attach the Scrollable content directly
      add(content, "Center", 0);
      _scrollable = (Scrollable) content;
      // Only the directions the Scrollable reports are attached. A bar for any other direction
      // stays unattached.
      if (_scrollable.isHScrollable())
        _hScroll.setScrollee(_scrollable);
      if (_scrollable.isVScrollable())
        _vScroll.setScrollee(_scrollable);
    }
    else
    {
      // Wrap other content in a clipping viewport
      _clip = new LWComponent()
          {
            protected AccessibleContext createAccessibleContext()
            {
              return new ViewportAccess(this);
            }
          };
      // _clip is assigned first for the same addImpl reason as the content.
      add(_clip, "Center", 0);
      LayoutManager layout = new ScrollBoxClipLayout();
      _clip.setLayout(layout);
      _clip.add("Content", content);
    }

    return;
  }

  /**
   * Set the horizontal line scroll amount.
   */
  public void setHLineIncrement(int hScrollLine)
  {
    _hScroll.setUnitIncrement(hScrollLine);
    return;
  }

  /**
   * Set the horizontal display policy.
   */
  public void setHDisplayPolicy(int hDisplayPolicy)
  {
    // The same policy is a no-op.
    if (_hDisplayPolicy != hDisplayPolicy)
      _updateDisplayPolicy(hDisplayPolicy, _hScroll);
  }

  /**
   * Set the horizontal page scroll amount.
   */
  public void setHPageIncrement(int hScrollPage)
  {
    _hScroll.setBlockIncrement(hScrollPage);
    return;
  }

  /**
   * Set current scroll values.
   */
  public final void setScrollPosition(Point p)
  {
    setScrollPosition(p.x, p.y);
    return;
  }

  /**
   * Set current scroll values.
   */
  public void setScrollPosition(int x, int y) throws ScrollableException
  {
    if (_scrollable != null)
    {
      // The Scrollable keeps its own bars in step. The bars are not set here.
      _scrollable.setCanvasOrigin(-x, -y);
    }
    else
    {
      // Negated: scrolling to x 30 places the content at x -30.
      _content.setLocation(-x, -y);

      _hScroll.setValue(x);
      _vScroll.setValue(y);
    }

    return;
  }

  /**
   * Set the vertical display policy.
   */
  public void setVDisplayPolicy(int vDisplayPolicy)
  {
    if (_vDisplayPolicy != vDisplayPolicy)
      _updateDisplayPolicy(vDisplayPolicy, _vScroll);
  }

  /**
   * Set the vertical line scroll amount.
   */
  public void setVLineIncrement(int vScrollLine)
  {
    _vScroll.setUnitIncrement(vScrollLine);
    return;
  }

  /**
   * Set the vertical page scroll amount.
   */
  public void setVPageIncrement(int vScrollPage)
  {
    _vScroll.setBlockIncrement(vScrollPage);
    return;
  }

  /**
   * From AdjustmentListener
   */
  public void adjustmentValueChanged(AdjustmentEvent e)
  {
    // We direct adjust to _content for any NON-Scrollable component
    if (_scrollable != null || _content == null)
      return;

    Adjustable adjustable = e.getAdjustable();
    int        value      = e.getValue();

    // Only the axis of the reporting bar moves. The other coordinate is kept.
    Point      location = _content.getLocation();

    // The scroll is happening in the non-Scrollable;
    // we provide a default handling for ScrollBars

    if (adjustable == _hScroll)
      location.x = -value;
    else if (adjustable == _vScroll)
      location.y = -value;
    else
      // Ignore if we don't know the scrollbar
      return;

    _content.setLocation(location.x, location.y);

    return;
  }

  /**
   * From LWComponent
   */
  protected void validateTree()
  {
    // Revalidate while scrollbar visibility keeps changing, at most three passes
    _doValidateTree();
    // Showing or hiding one bar resizes the clip, which can change whether the other bar is
    // needed. A new vertical bar narrows the width and may then call for a horizontal one.
    if (_forceVisibilityChanges())
    {
      _doValidateTree();
      if (_forceVisibilityChanges())
        _doValidateTree();
    }
  }

  private void _doValidateTree()
  {
    // The superclass runs first so the clip has its new size before the bars are configured from
    // it.
    super.validateTree();
    if (_clip != null)
      _configureScrollbars();
  }

  /// LWComponent
  public boolean isChildClipped(Component child)
  {
    return isClippedBySibling();
  }

  // Container
  public void setEnabled(boolean b)
  {
    super.setEnabled(b);
    // Propogate to scroll bars
    _hScroll.setEnabled(b);
    _vScroll.setEnabled(b);
  }

  // Override from LWComponent
  public int getActualReadingDirection()
  {
    // Use the content's reading direction when none is set here
    if (getReadingDirection() == 0)
    {
      Component content = getContent();
      if (content instanceof LWComponent)
      {
        int contentReadingDirection =
          ((LWComponent)content).getReadingDirection();
        if (contentReadingDirection != 0)
          return contentReadingDirection;
      }
    }
    // delegate back to LWComponent
    return super.getActualReadingDirection();
  }

  // Container
  public void remove(int count)
  {
    Component target = null;

    // The child is read under the tree lock. Removing the content by any index also clears the
    // content state through setContent(null).
    synchronized (getTreeLock())
    {
      target = getComponent(count);
    }

    super.remove(count);

    if (target != null && (target == getContent()))
    {
      setContent(null);
    }
  }

  // Protected Entry.
  protected void paintCanvasInterior(Graphics g)
  {
    // don't paint anything for a null content;
    // leave the implicit fill color in place
    if (getContent() == null)
    {
      return;
    }

    Dimension viewPort = getViewPortSize();
    Dimension sbSize   = getInnerSize();

    // With an inner size of 200x150 and a viewport of 184x134, both deltas are 16. The strip
    // beside the viewport and the strip below it are filled.
    int deltaWidth     = sbSize.width - viewPort.width;
    int deltaHeight    = sbSize.height - viewPort.height;

    if ((deltaWidth > 0) || (deltaHeight > 0))
    {
      g.setColor(getUIDefaults().getColor(LookAndFeel.NORMAL_INTENSITY));

      // Paint an intensity color the area not covered by the
      // ScrollBar and content
      int contentReadingDirection = getActualReadingDirection();
      // For reading direction 2 the vertical bar sits on the left. The side strip therefore starts
      // at x 0 and the bottom strip is offset by deltaWidth.
      int xContentOffset =
          (contentReadingDirection == 2) ? deltaWidth : 0;
      int widthRight = (contentReadingDirection == 2) ? 0 : viewPort.width;
      if (deltaWidth > 0)
       g.fillRect(widthRight, 0, deltaWidth, sbSize.height);
      if (deltaHeight > 0)
        g.fillRect(xContentOffset, viewPort.height, sbSize.width, deltaHeight);
    }
  }

  // Protected Entry.
  protected Object getPaintData(Object name)
  {
    if (name.equals("ContentBackgroundColor"))
    {
      Component content = getContent();
      if (content != null)
        return content.getBackground();
      else
        return super.getBackground();
    }
    else if (name.equals("HorizontalScrollBarHeight"))
    {
      // A hidden bar reports 0.
      int height = (_hScroll.isVisible() ? _hScroll.getSize().height : 0);
      return new Integer(height);
    }
    else if (name.equals("VerticalScrollBarWidth"))
    {
      int width = (_vScroll.isVisible() ? _vScroll.getSize().width : 0);
      return new Integer(width);
    }
    else
      return super.getPaintData(name);
  }

  /**
   * Adds the scrollbars, the clip and the content normally; any other
   * component becomes the new content.
   */
  protected void addImpl(Component comp, Object constraints, int index)
  {
    // Matched by identity. setContent assigns _content and _clip before adding them, so its own
    // adds pass through here.
    if ((comp != _hScroll) && (comp != _vScroll) &&
        (comp != _clip) && (comp != _content))
    {
      // Anything else should be added as content
      setContent(comp);
    }
    else
      super.addImpl(comp, constraints, index);
  }

  /**
   * Returns the name of the L&F class that renders this component.
   * @return the string "ScrollPaneUI"
   */
  public Object getUIClassID()
  {
    return "ScrollPaneUI";
  }

  /**
   * Returns the <code>AccessibleContext</code> associated with this
   * <code>Component</code>.
   */
  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  // Scrollbar visibility may change after a single pass of validateTree
  private boolean _forceVisibilityChanges()
  {
    boolean changed1 = false;
    boolean changed2 = false;
    // Both bars are checked without short-circuiting, so each can change in the same pass.
    if (getHDisplayPolicy() == DISPLAY_AS_NEEDED)
      changed1= _hScroll._hideOrShowSelf();
    if (getVDisplayPolicy() == DISPLAY_AS_NEEDED)
      changed2= _vScroll._hideOrShowSelf();

    // If either scrollbars's visiblity change, re-valide
    return (changed1 || changed2);
  }

  /**
   * Update the scrollbar values and content location for clipped content.
   */
  private void _configureScrollbars()
  {
    if (_scrollable != null || _content == null)
      return;

    Dimension contentSize = _content.getSize();
    Dimension clipSize   = _clip.getSize();

    int       hValue     = _hScroll.getValue();
    int       vValue     = _vScroll.getValue();

    // The furthest scroll: content 500 wide in a 300-wide clip gives 200.
    int       hAdjust    = contentSize.width - clipSize.width;
    int       vAdjust    = contentSize.height - clipSize.height;

    int       orient     = getActualReadingDirection();

    // For right-to-left, scroll to the far end horizontally
    if (orient == 2)
    {
      // hAdjust stays unclamped for direction 2. Content 200 wide in a 300-wide clip gives -100,
      // placing the content at x 100, against the right edge.
      hValue = hAdjust;
    }

    if (hAdjust < 0 && orient != 2)
      hAdjust = 0;
    if (vAdjust < 0)
      vAdjust = 0;

    // Clamps after the content shrinks. Content going from 500 to 350 in a 300 clip turns a value
    // of 180 into 50.
    if (hValue > hAdjust || vValue > vAdjust)
    {
      if (hValue > hAdjust)
        hValue = hAdjust;

      if (vValue > vAdjust)
        vValue = vAdjust;

      _content.setLocation(-hValue, -vValue);
    }
    else if (orient == 2)
    {
      // Need to adjust content from the default LTR layout
      _content.setLocation(-hValue, -vValue);
    }

    // Update the scrollbars to reflect content and clip sizes
    _hScroll.setValues(hValue,
                       clipSize.width,
                       0,
                       contentSize.width);
    _vScroll.setValues(vValue,
                       clipSize.height,
                       0,
                       contentSize.height);
  }

  private void _updateDisplayPolicy(int displayPolicy, EwtLWScrollbar scrollBar)
  {
    int orient = scrollBar.getOrientation();
    if (displayPolicy == DISPLAY_NEVER)
    {
      // The bar is removed, not just hidden, so the layout drops it and gives it no space.
      scrollBar.setVisible(false);

      // Force an immediate removal (as opposed to waiting for validate)
      if (scrollBar.getParent() != null)
        remove(scrollBar);
    }
    else
    {
      // Always adds the scrollbar
      if (scrollBar.getParent() == null)
        add(scrollBar, (orient == Adjustable.HORIZONTAL) ? "Hscroll" : "Vscroll");
      // DISPLAY_AS_NEEDED leaves the current visibility for _hideOrShowSelf to decide during
      // validation.
      if (displayPolicy == DISPLAY_ALWAYS)
        scrollBar.setVisible(true);
    }

    // DISPLAY_NEVER also counts as displayed always, so the bar's setValues never schedules
    // showing it again.
    scrollBar.setDisplayedAlways(displayPolicy != DISPLAY_AS_NEEDED);

    if (orient == Adjustable.HORIZONTAL)
      _hDisplayPolicy = displayPolicy;
    else
      _vDisplayPolicy = displayPolicy;
  }

  private ScrollPaneUI _getScrollPaneUI()
  {
      return (ScrollPaneUI)getUI();
  }

  private static class Access extends AccessibleLWComponent
  {
    public Access(ScrollBox scrollBox)
    {
      super(scrollBox);
      this.scrollBox = scrollBox;
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.SCROLL_PANE;
    }

    private ScrollBox scrollBox;
  }

  private static class ViewportAccess extends AccessibleLWComponent
  {
    public ViewportAccess(LWComponent viewport)
    {
      super(viewport);
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.VIEWPORT;
    }
  }

  private Component              _content;
  private Scrollable             _scrollable;

  // The registered clip aRea
  private Container              _clip;
  /**
   * Field initializers run before the constructor body, so both bars exist when the constructor
   * uses them.
   */
  private EwtLWScrollbar         _hScroll = new EwtLWScrollbar(Adjustable.HORIZONTAL);
  private EwtLWScrollbar         _vScroll = new EwtLWScrollbar(Adjustable.VERTICAL);
  private int                    _hDisplayPolicy;
  private int                    _vDisplayPolicy;
}
