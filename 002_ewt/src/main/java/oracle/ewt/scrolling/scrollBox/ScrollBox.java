/*
 * Shows a component inside a scrollable area with a horizontal and a vertical scrollbar, in one of
 * two modes. Content that implements Scrollable is added directly and given to the scrollbars as
 * their scrollee, so it moves its own canvas origin. Any other content is put in an inner clipping
 * container and moved by this box. The box listens to both scrollbars and sets the content
 * location to the negated scroll value. Validation lays the box out, sizes the scrollbar ranges
 * from the content and clip sizes, and runs again when an as-needed scrollbar shows or hides.
 */
package oracle.ewt.scrolling.scrollBox;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.accessibility.AccessibleContext;

import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.plaf.ScrollPaneUI;
import oracle.ewt.scrolling.Scrollable;
import oracle.ewt.scrolling.ScrollableException;

public class ScrollBox extends EwtComponent
  implements AdjustmentListener
{
  /**
   * Display policies per scrollbar: always shown, shown only when validation finds it needed, or
   * removed.
   */
  public static final int DISPLAY_ALWAYS = 1;
  public static final int DISPLAY_AS_NEEDED = 0;
  public static final int DISPLAY_NEVER = 2;

  public ScrollBox()
  {
    this(null);
  }

  public ScrollBox(Component component)
  {
    // Both scrollbars default to DISPLAY_ALWAYS.
    this(component, 1, 1);
  }

  /**
   * The scrollbars exist before setContent runs, so their policies and listeners are in place once
   * content is added. Orientation 0 is the horizontal bar and 1 the vertical one.
   */
  public ScrollBox(Component component, int hDisplayPolicy, int vDisplayPolicy)
  {
    _hScroll = new EwtLWScrollbar(0);
    _vScroll = new EwtLWScrollbar(1);
    setLayout(new ScrollBoxLayout());
    _updateDisplayPolicy(hDisplayPolicy, _hScroll);
    _updateDisplayPolicy(vDisplayPolicy, _vScroll);
    ScrollBoxEventAdapter adapter = new ScrollBoxEventAdapter(this);
    _hScroll.addComponentListener(adapter);
    _vScroll.addComponentListener(adapter);
    _hScroll.addAdjustmentListener(this);
    _vScroll.addAdjustmentListener(this);
    setContent(component);
    setFill(NullPainter.getPainter());
  }

  public void addHAdjustmentListener(AdjustmentListener listener)
  {
    _hScroll.addAdjustmentListener(listener);
  }

  /**
   * setContent adds the clip, or sets _content before adding it. Its own add calls therefore take
   * the first branch and do not loop back into setContent.
   */
  protected void addImpl(Component component, Object constraints, int index)
  {
    // any foreign child becomes the scrolled content
    if (component == _hScroll || component == _vScroll || component == _clip || component == _content)
      super.addImpl(component, constraints, index);
    else
      setContent(component);
  }

  public void addVAdjustmentListener(AdjustmentListener listener)
  {
    _vScroll.addAdjustmentListener(listener);
  }

  /**
   * Only plain content is moved here; Scrollable content is driven by the scrollbars directly.
   * Example: a vertical value of 30 puts the content at y = -30 inside the clip and leaves x
   * unchanged.
   */
  public void adjustmentValueChanged(AdjustmentEvent event)
  {
    if (_scrollable != null || _content == null)
      return;
    Adjustable adjustable = event.getAdjustable();
    int value = event.getValue();
    Point location = _content.getLocation();
    if (adjustable == _hScroll)
      location.x = -value;
    else
    if (adjustable == _vScroll)
      location.y = -value;
    else
      return;
    _content.setLocation(location.x, location.y);
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  public int getActualReadingDirection()
  {
    // When this box has reading direction 0, a non-zero direction on lightweight content is used
    // instead.
    if (getReadingDirection() == 0)
    {
      Component content = getContent();
      if (content instanceof LWComponent)
      {
        int readingDirection = ((LWComponent)content).getReadingDirection();
        if (readingDirection != 0)
          return readingDirection;
      }
    }
    return super.getActualReadingDirection();
  }

  public Component getContent()
  {
    return _content;
  }

  public Dimension getContentSize()
  {
    Scrollable scrollable = null;
    if (_scrollable != null)
      return _scrollable.getCanvasSize();
    else
      return _content.getSize();
  }

  public int getHDisplayPolicy()
  {
    return _hDisplayPolicy;
  }

  public int getHLineIncrement()
  {
    return _hScroll.getUnitIncrement();
  }

  public int getHPageIncrement()
  {
    return _hScroll.getBlockIncrement();
  }

  /**
   * Gives the look and feel the content background, falling back to this box's own. It also gives
   * the current scrollbar thickness, which is 0 while a bar is hidden.
   */
  protected Object getPaintData(Object key)
  {
    if (key.equals("ContentBackgroundColor"))
    {
      Component content = getContent();
      if (content != null)
        return content.getBackground();
      return super.getBackground();
    } else
    if (key.equals("HorizontalScrollBarHeight"))
    {
      boolean visible = _hScroll.isVisible();
      int height = 0;
      if (visible)
        height = _hScroll.getSize().height;
      return new Integer(height);
    } else
    if (key.equals("VerticalScrollBarWidth"))
    {
      boolean visible = _vScroll.isVisible();
      int width = 0;
      if (visible)
        width = _vScroll.getSize().width;
      return new Integer(width);
    } else
    {
      return super.getPaintData(key);
    }
  }

  /**
   * The scroll position is the negated content offset: content at (-40, -10) reports (40, 10).
   */
  public Point getScrollPosition()
  {
    Scrollable scrollable = null;
    Point position;
    if (_scrollable != null)
      position = _scrollable.getCanvasOrigin();
    else
      position = _content.getLocation();
    position.x = -position.x;
    position.y = -position.y;
    return position;
  }

  public Object getUIClassID()
  {
    return "ScrollPaneUI";
  }

  public int getVDisplayPolicy()
  {
    return _vDisplayPolicy;
  }

  public int getVLineIncrement()
  {
    return _vScroll.getUnitIncrement();
  }

  public int getVPageIncrement()
  {
    return _vScroll.getBlockIncrement();
  }

  /**
   * Scrollable content has no clip, so the content's own size is the view port.
   */
  public Dimension getViewPortSize()
  {
    if (_clip != null)
      return _clip.getSize();
    else
      return _content.getSize();
  }

  /**
   * Gives the same answer for every child, based only on whether this box is clipped by a sibling.
   */
  public boolean isChildClipped(Component component)
  {
    return isClippedBySibling();
  }

  /**
   * Fills the strips of the inner area that the view port does not cover. Example: an inner area
   * of 200x100 and a view port of 180x90 give a 20-wide side strip at x 180 and a 10-high bottom
   * strip at y 90. In reading direction 2 the side strip moves to x 0 and the bottom strip starts
   * at x 20.
   */
  protected void paintCanvasInterior(Graphics g)
  {
    if (getContent() == null)
      return;
    Dimension viewPortSize = getViewPortSize();
    Dimension innerSize = getInnerSize();
    int extraWidth = innerSize.width - viewPortSize.width;
    int extraHeight = innerSize.height - viewPortSize.height;
    if (extraWidth <= 0 && extraHeight <= 0)
    {
      return;
    } else
    {
      // fill the area not covered by the view port
      g.setColor(getUIDefaults().getColor(LookAndFeel.NORMAL_INTENSITY));
      int bottomX = 0;
      int sideX = viewPortSize.width;
      int direction = getActualReadingDirection();
      if (direction == 2)
      {
        bottomX = extraWidth;
        sideX = 0;
      }
      if (extraWidth > 0)
        g.fillRect(sideX, 0, extraWidth, innerSize.height);
      if (extraHeight > 0)
        g.fillRect(bottomX, viewPortSize.height, innerSize.width, extraHeight);
      return;
    }
  }

  /**
   * The child is read under the tree lock before removal, so it can still be compared with the
   * content afterwards. Removing the content this way also clears the content state.
   */
  public void remove(int index)
  {
    Object obj = null;
    Component component;
    synchronized (getTreeLock())
    {
      component = getComponent(index);
    }
    super.remove(index);
    if (component != null && component == getContent())
      setContent(null);
  }

  public void removeHAdjustmentListener(AdjustmentListener listener)
  {
    _hScroll.removeAdjustmentListener(listener);
  }

  public void removeVAdjustmentListener(AdjustmentListener listener)
  {
    _vScroll.removeAdjustmentListener(listener);
  }

  /**
   * Passing the current content does nothing. Otherwise the old content is torn down first: the
   * clip leaves, then the content leaves, and a Scrollable is detached from both scrollbars.
   * Passing null only clears.
   */
  public void setContent(Component component)
  {
    ScrollBox scrollbox = this;
    if (component == _content)
      return;
    if (_content != null)
    {
      if (_clip != null)
      {
        Container container = _clip;
        scrollbox.remove(_clip);
        _clip = null;
      }
      scrollbox.remove(_content);
      _content = null;
      if (_scrollable != null)
      {
        _hScroll.setScrollee(null);
        _vScroll.setScrollee(null);
        _scrollable = null;
      }
    }
    if (component == null)
      return;
    // Set before the add below, so addImpl accepts the component instead of redirecting it to
    // setContent.
    _content = component;
    if (component instanceof Scrollable)
    {
      scrollbox.add(component, "Center", 0);
      _scrollable = (Scrollable)component;
      // A Scrollable is handed only to the scrollbars for the axes it reports as scrollable.
      if (_scrollable.isHScrollable())
        _hScroll.setScrollee(_scrollable);
      if (_scrollable.isVScrollable())
        _vScroll.setScrollee(_scrollable);
    } else
    {
      // plain content is moved around inside a clipping container
      _clip = new Container()
      {
      };
      scrollbox.add(_clip, "Center", 0);
      _clip.setLayout(new ScrollBoxClipLayout());
      _clip.add("Content", component);
    }
  }

  /**
   * Enabling is passed on to both scrollbars as well.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _hScroll.setEnabled(enabled);
    _vScroll.setEnabled(enabled);
  }

  public void setHDisplayPolicy(int policy)
  {
    if (_hDisplayPolicy != policy)
      _updateDisplayPolicy(policy, _hScroll);
  }

  public void setHLineIncrement(int increment)
  {
    _hScroll.setUnitIncrement(increment);
  }

  public void setHPageIncrement(int increment)
  {
    _hScroll.setBlockIncrement(increment);
  }

  /**
   * Plain content is moved and both scrollbars are set to match, so the next adjustment starts
   * from the new value. A Scrollable updates its own origin instead.
   */
  public void setScrollPosition(int x, int y)
    throws ScrollableException
  {
    if (_scrollable != null)
    {
      _scrollable.setCanvasOrigin(-x, -y);
    } else
    {
      _content.setLocation(-x, -y);
      _hScroll.setValue(x);
      _vScroll.setValue(y);
    }
  }

  public final void setScrollPosition(Point point)
  {
    setScrollPosition(point.x, point.y);
  }

  public void setVDisplayPolicy(int policy)
  {
    if (_vDisplayPolicy != policy)
      _updateDisplayPolicy(policy, _vScroll);
  }

  public void setVLineIncrement(int increment)
  {
    _vScroll.setUnitIncrement(increment);
  }

  public void setVPageIncrement(int increment)
  {
    _vScroll.setBlockIncrement(increment);
  }

  protected void validateTree()
  {
    // showing or hiding one scrollbar may change whether the other is needed
    _doValidateTree();
    // At most three layout passes run; the third runs only if the second pass changed scrollbar
    // visibility again.
    if (_forceVisibilityChanges())
    {
      _doValidateTree();
      if (_forceVisibilityChanges())
        _doValidateTree();
    }
  }

  /**
   * Computes the largest scroll values as content size minus clip size and clamps the current
   * values into that range. It then places the content at the negated values and sets each
   * scrollbar's visible amount to the clip size and its maximum to the content size. Example:
   * content 500 wide in a clip 200 wide gives hMax 300, so a value of 350 is cut to 300 and the
   * content sits at x = -300.
   */
  private void _configureScrollbars()
  {
    if (_scrollable != null)
      return;
    if (_content == null)
      return;
    Dimension contentSize = _content.getSize();
    Dimension clipSize = _clip.getSize();
    int hValue = _hScroll.getValue();
    int vValue = _vScroll.getValue();
    int hMax = contentSize.width - clipSize.width;
    int vMax = contentSize.height - clipSize.height;
    int direction = getActualReadingDirection();
    if (direction == 2 && _lastClipWidth == 0)
      hValue = hMax;
    // In reading direction 2 a negative hMax is kept, so content narrower than the clip is pushed
    // right. Example: content 100 wide in a clip of 200 gives hMax -100 and x = 100.
    if (hMax < 0 && direction != 2)
      hMax = 0;
    if (vMax < 0)
      vMax = 0;
    // right-to-left: keep the content anchored at the right edge
    if (direction == 2)
    {
      // A _lastClipWidth of 0 means no configuration has run yet, so the view starts scrolled
      // fully right. On a later width change the value drops by the growth, keeping the right edge
      // in place: a clip growing from 200 to 250 with value 300 gives 250.
      int lastWidth = _lastClipWidth;
      if (lastWidth == 0)
      {
        hValue = hMax;
      } else
      {
        if (lastWidth != clipSize.width)
        {
          hValue -= clipSize.width - lastWidth;
          if (hValue < 0)
            hValue = 0;
        }
      }
    }
    if (hValue > hMax || vValue > vMax)
    {
      if (hValue > hMax)
        hValue = hMax;
      if (vValue > vMax)
        vValue = vMax;
    }
    _content.setLocation(-hValue, -vValue);
    // Remembered for the right-to-left adjustment in the next pass.
    _lastClipWidth = clipSize.width;
    _hScroll.setValues(hValue, clipSize.width, 0, contentSize.width);
    _vScroll.setValues(vValue, clipSize.height, 0, contentSize.height);
  }

  /**
   * Scrollbars are configured only for plain content, after the superclass has laid out the clip.
   */
  private void _doValidateTree()
  {
    super.validateTree();
    if (_clip != null)
      _configureScrollbars();
  }

  /**
   * Only as-needed scrollbars are asked to hide or show themselves. Returns true if either
   * changed, which makes validateTree run another pass.
   */
  private boolean _forceVisibilityChanges()
  {
    boolean hChanged = false;
    if (getHDisplayPolicy() == 0)
      hChanged = _hScroll._hideOrShowSelf();
    boolean vChanged = false;
    if (getVDisplayPolicy() == 0)
      vChanged = _vScroll._hideOrShowSelf();
    return hChanged || vChanged;
  }

  private ScrollPaneUI _getScrollPaneUI()
  {
    return (ScrollPaneUI)getUI();
  }

  /**
   * Policy 2 hides and detaches the bar. Any other policy makes sure the bar is attached under the
   * constraint for its orientation, and policy 1 also shows it. As-needed leaves visibility to
   * validation.
   */
  private void _updateDisplayPolicy(int policy, EwtLWScrollbar scrollbar)
  {
    int orientation = scrollbar.getOrientation();
    if (policy == 2)
    {
      scrollbar.setVisible(false);
      if (scrollbar.getParent() != null)
        remove(scrollbar);
    } else
    {
      if (scrollbar.getParent() == null)
        add(scrollbar, orientation != 0 ? "Vscroll" : "Hscroll");
      if (policy == 1)
        scrollbar.setVisible(true);
    }
    // True for both ALWAYS and NEVER, false only for AS_NEEDED.
    scrollbar.setDisplayedAlways(policy != 0);
    if (orientation == 0)
      _hDisplayPolicy = policy;
    else
      _vDisplayPolicy = policy;
  }

  private Component _content;
  /**
   * Non-null only while the content implements Scrollable; _clip is non-null only for other
   * content.
   */
  private Scrollable _scrollable;
  private Container _clip;
  private EwtLWScrollbar _hScroll;
  private EwtLWScrollbar _vScroll;
  private int _hDisplayPolicy;
  private int _vDisplayPolicy;
  /**
   * Clip width from the last scrollbar configuration, 0 until the first one.
   */
  private int _lastClipWidth;

}
