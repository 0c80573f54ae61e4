package oracle.ewt.popup;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.thread.Task;
import oracle.ewt.thread.TaskEvent;
import oracle.ewt.thread.TaskScheduler;

/**
 * Shows the tool tips of light-weight components. A component with a tool tip value hands its
 * mouse events here: when the mouse rests on it for a moment the tip shows next to it, and it
 * goes when the mouse leaves or is pressed, or after a while. A value that is a ToolTipClient
 * gives the site (value, area, alignments and tip) for each mouse position; any other value is
 * shown by the default LabelToolTip next to the whole component.
 */
public class ToolTipManager
{
  public static ToolTipManager getToolTipManager()
  {
    return _sManager;
  }

  /**
   * Shows, moves or hides the tool tip of component for the mouse event.
   */
  public void processMouseEvent(LWComponent component, MouseEvent e)
  {
    switch (e.getID())
    {
      case MouseEvent.MOUSE_ENTERED:
      case MouseEvent.MOUSE_MOVED:
        _move(component, e.getX(), e.getY());
        break;

      case MouseEvent.MOUSE_EXITED:
      case MouseEvent.MOUSE_PRESSED:
      case MouseEvent.MOUSE_DRAGGED:
      case MouseEvent.MOUSE_WHEEL:
        leave(component);
        break;

      default:
        break;
    }
  }

  /**
   * Hides the tool tip of component, and stops one that is about to show.
   */
  public synchronized void leave(LWComponent component)
  {
    if (component != _component)
      return;

    _hide();
    _component = null;
  }

  ToolTipManager()
  {
  }

  private synchronized void _move(LWComponent component, int x, int y)
  {
    if (component != _component)
    {
      if (_component != null)
        leave(_component);

      _component = component;
    }

    _x = x;
    _y = y;

    if (_shown != null)
    {
      // A client may have another site here (another cell or tab): show that one instead.
      ToolTipSite site = _getSite();

      if ((site != null) && _isSameSite(site, _shownSite))
        return;

      _hide();
    }

    TaskScheduler.getDefaultTaskScheduler().schedule(_showTask, _SHOW_DELAY);
  }

  private synchronized void _show()
  {
    LWComponent component = _component;

    if ((component == null) || !component.isShowing())
      return;

    ToolTipSite site = _getSite();

    if ((site == null) || (site.getValue() == null))
      return;

    ToolTip toolTip = site.getToolTip();

    if (toolTip == null)
      toolTip = LabelToolTip.getToolTip();

    LWComponent tip = (LWComponent)toolTip;

    toolTip.setToolTipValue(site.getValue());
    tip.invalidate();

    int[] alignments = site.getAlignments();

    if (alignments == null)
      alignments = _DEFAULT_ALIGNMENTS;

    for (int i = 0; i < alignments.length; i++)
    {
      if (PopupUtils.displayPopupRelativeTo(component, tip, site.getBounds(), null,
                                            alignments[i]) != null)
      {
        _shown = tip;
        _shownSite = site;
        TaskScheduler.getDefaultTaskScheduler().schedule(_hideTask, _HIDE_DELAY);
        return;
      }
    }
  }

  private void _hide()
  {
    TaskScheduler scheduler = TaskScheduler.getDefaultTaskScheduler();

    scheduler.cancel(_showTask);
    scheduler.cancel(_hideTask);

    if (_shown != null)
    {
      PopupUtils.hidePopup(_shown);
      _shown = null;
      _shownSite = null;
    }
  }

  private ToolTipSite _getSite()
  {
    Object value = _component.getToolTipValue();

    if (value instanceof ToolTipClient)
      return ((ToolTipClient)value).getToolTipSite(_component, _x, _y);

    if (value == null)
      return null;

    return new ToolTipSite(value, null, _DEFAULT_ALIGNMENTS, null);
  }

  private static boolean _isSameSite(ToolTipSite a, ToolTipSite b)
  {
    Rectangle bounds = a.getBounds();

    return ((bounds == null) ? (b.getBounds() == null) : bounds.equals(b.getBounds())) &&
           (a.getValue() != null) && a.getValue().equals(b.getValue());
  }

  private final class _ShowTask implements Task
  {
    public void runTask(TaskEvent event)
    {
      _show();
    }
  }

  private final class _HideTask implements Task
  {
    public void runTask(TaskEvent event)
    {
      synchronized (ToolTipManager.this)
      {
        _hide();
      }
    }
  }

  private static final ToolTipManager _sManager = new ToolTipManager();

  // Below the component, else above it, lined up on the left, else on the right.
  private static final int[] _DEFAULT_ALIGNMENTS = {17, 16, 22, 21};

  private static final int _SHOW_DELAY = 750;
  private static final int _HIDE_DELAY = 4000;

  private final Task _showTask = new _ShowTask();
  private final Task _hideTask = new _HideTask();

  private LWComponent _component;
  private int         _x;
  private int         _y;
  private LWComponent _shown;
  private ToolTipSite _shownSite;
}
