package oracle.ewt.drawer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.ewt.ColorScheme;
import oracle.ewt.button.PushButton;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.DrawerUI;
import oracle.ewt.popup.PopupOwner;
import oracle.ewt.popup.PopupUtils;
import oracle.ewt.util.LookAndFeelUtils;

/**
 *
 * Button used to flip out a miniature window when clicked. If the
 * displayed component is a toolbar, the drawer closes when one of
 * its items is clicked.
**/
public class Drawer extends PushButton
{
/**
 *
 * Creates a Drawer that displays drawerItem
**/
  public Drawer(Component drawerItem)
  {
    // The drawer never takes focus when clicked.
    setFocusable(false);

    _popup = new DrawerPopup(this, drawerItem);

    _orientation = ORIENTATION_RIGHT;
  }

  /**
  * Returns the orientation of this drawer
   * @see #ORIENTATION_RIGHT
   * @see #ORIENTATION_LEFT
   * @see #ORIENTATION_TOP
   * @see #ORIENTATION_BOTTOM
  **/
  public int getOrientation()
  {
    return _orientation;
  }

  /**
  * Sets the orientation for this drawer. The value of orientation
  * should be one of the following constants:
  * <ul>
  * <li>ORIENTATION_RIGHT
  * <li>ORIENTATION_LEFT
  * <li>ORIENTATION_TOP
  * <li>ORIENTATION_BOTTOM
  * </ul>
   * @see #ORIENTATION_RIGHT
   * @see #ORIENTATION_LEFT
   * @see #ORIENTATION_TOP
   * @see #ORIENTATION_BOTTOM
  **/
  public void setOrientation(int orientation)
  {
    // Only 0 to 3 are accepted, the range of the ORIENTATION constants; anything else throws
    // IllegalArgumentException and leaves the orientation unchanged.
    if ((orientation < 0) || (orientation > 3))
      throw new IllegalArgumentException();

    _orientation = orientation;
  }

/**
 *
 * Opens the popup.
**/
  public void openPopup()
  {
    // No point in this if it's already open
    if (_owner != null)
      return;

    // Listeners go on the drawer and every ancestor up to the first Window, so moving, resizing,
    // hiding or deactivating any of them closes the popup.
    _addOrRemoveListeners(true);

    Dimension size = _getPopupSize();

    Dimension parentPreferred = getSize();
    Dimension minimumSize     = new Dimension();

    Rectangle position = getBounds();
    int       orientation = getOrientation();
    int       alignment = 0;
    int       overlap = getDrawerUI().getPopUpOverlap(this);

    if (_isHorizontal())
    {
      // Lock the height to the city block height of the button
      size.height        = parentPreferred.height - 2;
      // The minimum equals the locked height, so the popup cannot be squeezed shorter than the
      // button less one pixel on each side, matching the +2 in getPreferredSize and position.y =
      // 1.
      minimumSize.height = size.height;

      if (orientation == Drawer.ORIENTATION_RIGHT)
      {
        position.x = 0;
        alignment = 13;
      }
      else
      {
        position.x = overlap;
        alignment = 8;
      }
      position.y = 1;
      // The overlap comes off the width on both sides. For example, width 40 and overlap 4 give 36
      // starting at x 0 for RIGHT, or at x 4 for LEFT.
      position.width -= overlap;
    }
    else
    {
      // Lock the width to the city block width of the button
      size.width        = parentPreferred.width - 2;
      minimumSize.width = size.width;

      position.x = 1;
      if (orientation == Drawer.ORIENTATION_TOP)
      {
        position.y = overlap;
        alignment = 16;
      }
      else
      {
        position.y = 0;
        alignment = 17;
      }
      position.height -= overlap;
    }

    // Stick this puppy on screen!
    _owner = PopupUtils.displayPopupRelativeTo(this, _popup, position, size,
                                               minimumSize, alignment);

    // A null owner means nothing was displayed, so no animation starts and the drawer still counts
    // as closed.
    if (_owner != null)
    {
      _popup.open();
    }
    else
      _addOrRemoveListeners(false);
  }

  public void closePopup()
  {
    _popup.close();
    // Also called directly so listeners are removed and the owner cleared even when the popup was
    // already closed and close() did nothing.
    popupClosed();
  }

  public void closePopupLater()
  {
    _popup.closeLater();
  }

  /**
   * Set our current color scheme value, as well as propagating to
   * the children of the parent.
   */
  public void setColorScheme(ColorScheme colorScheme)
  {
    // Propagation into the popup tree happens only when the scheme actually changes.
    if (colorScheme != getColorScheme())
    {
      super.setColorScheme(colorScheme);
      LookAndFeelUtils.setComponentTreeColorScheme(_popup, colorScheme);
    }
  }


  /**
   * Returns the name of the LookAndFeel class that implements the
   * UI for this component.
   * @return the string "DrawerUI"
   */
  public Object getUIClassID()
  {
    return "DrawerUI";
  }

  protected int getPaintState()
  {
    int state = super.getPaintState();

    if (_owner != null)
    {
      // Mark the drawer as opened
      state |= 0x10;
    }

    return state;
  }

  /**
   * Returns the preferred size of this Button.
   *
   * @return the preferred Dimension of this object.
   */
  public Dimension getPreferredSize()
  {
    Dimension  size     = super.getPreferredSize();
    Dimension  popup    = _getPopupSize();

    if (_isHorizontal())
    {
      // The +2 pairs with the -2 in openPopup. A popup preferring 30 pixels makes the button at
      // least 32.
      if (size.height < (popup.height+2))
        size.height = (popup.height+2);
    }
    else
    {
      if (size.width < (popup.width+2))
        size.width = (popup.width+2);

    }

    return size;
  }

  protected void activate(int modifiers)
  {
    // Check for an odd state - we think we're open, but we're not
    // really.
    if (_owner != null && _popup.getParent() == null)
    {
      // close() ends up clearing _owner through popupClosed, so the check below opens the popup
      // again rather than closing it.
      _popup.close();
    }

    if (_owner == null)
      openPopup();
    else
      closePopup();
  }

  public void removeNotify()
  {
    super.removeNotify();

    // Close the popup if we're being removed from container hierarchy
    closePopup();
  }

  public Painter getPainter()
  {
    return getDrawerUI().getPainter(this);
  }

  // Internal methods

  // Helper routine since even our own subclasses can cause us to
  // get confused when they change the UI
  protected final DrawerUI getDrawerUI()
  {
    return (DrawerUI)getUI();
  }

  final void popupClosed()
  {
    // This can run twice for one close. The second run finds _owner null and only removes
    // listeners that are already gone.
    _addOrRemoveListeners(false);
    // Yank ourself out if our parent - if he's still around
    PopupOwner parent = _owner;
    if (parent != null)
    {
      parent.removePopup(_popup);
    }
    _owner = null;

    repaint();
  }

  private void _addOrRemoveListeners(boolean add)
  {
    // The tree lock keeps the ancestor chain from changing while it is walked. The walk stops at
    // the first Window, which alone gets the window listener.
    synchronized (getTreeLock())
    {
      Closer closer = _getCloser();
      Component parent = this;
      while (parent != null)
      {
        if (add)
          parent.addComponentListener(closer);
        else
          parent.removeComponentListener(closer);

        if (parent instanceof Window)
        {
          if (add)
            ((Window)parent).addWindowListener(closer);
          else
            ((Window)parent).removeWindowListener(closer);
          break;
        }
        else
          parent = parent.getParent();
      }
    }
  }

  private boolean _isHorizontal()
  {
    int  orientation = getOrientation();

    return (   (orientation == Drawer.ORIENTATION_LEFT)
            || (orientation == Drawer.ORIENTATION_RIGHT));
  }

  private Dimension _getPopupSize()
  {
    DrawerPopup popup    = _popup;

    // Set the font and locale of the drawer popup in case people
    // use the fact that one of those has changed to get a [pre|min]Size.
    popup.setFont(getFont());
    // The popup's preferred size can depend on font, locale and reading direction, so these are
    // copied before measuring.
    popup.setLocale(getLocale());
    popup.setReadingDirection(getActualReadingDirection());

    return popup.getPreferredSize();
  }

  private Closer _getCloser()
  {
    // The same Closer instance must be used so that removal undoes exactly what was added.
    if (_closer == null)
      _closer = new Closer(this);

    return _closer;
  }

  // Closes the popup when the drawer or one of its ancestors is
  // moved, resized, hidden, iconified or deactivated
  private static class Closer extends WindowAdapter
                              implements ComponentListener
  {
    public void windowIconified(WindowEvent e)
    {
      drawer.closePopup();
    }

    public void windowDeactivated(WindowEvent e)
    {
      drawer.closePopup();
    }

    public void componentHidden(ComponentEvent e)
    {
      drawer.closePopup();
    }

    /**
     * Becoming visible does not close the popup.
     */
    public void componentShown(ComponentEvent e)
    {
      // no-op
    }

    public void componentResized(ComponentEvent e)
    {
      drawer.closePopup();
    }

    public void componentMoved(ComponentEvent e)
    {
      drawer.closePopup();
    }

    Closer(Drawer drawer)
    {
      super();
      this.drawer = drawer;
      this.drawer = drawer;
    }

    private Drawer drawer;
  }

  /**
   * The drawer drops out of the east edge of a toolbar.
  **/
  public static final int ORIENTATION_RIGHT  = 0;
  /**
   * The drawer drops out of the north edge of a toolbar.
  **/
  public static final int ORIENTATION_TOP    = 1;
  /**
   * The drawer drops out of the south edge of a toolbar.
  **/
  public static final int ORIENTATION_BOTTOM = 2;
  /**
   * The drawer drops out of the west edge of a toolbar.
  **/
  public static final int ORIENTATION_LEFT   = 3;

  private Closer     _closer;
  private DrawerPopup _popup;
  private PopupOwner  _owner;
  private int         _orientation;
}
