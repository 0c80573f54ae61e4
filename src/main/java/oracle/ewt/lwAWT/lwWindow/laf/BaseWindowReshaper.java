package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import oracle.ewt.event.tracking.MouseGrabProvider;
import oracle.ewt.event.tracking.TrackingUtils;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowManager;
import oracle.ewt.util.WindowUtils;

/**
 * WindowReshape implementation for basic window system window move
 * and resize operations.
 * <p>
 * These operations have some common functionality but having one class
 * implements all these operations resulted in a fairly complicated
 * class.  The common functionality can be described in a basic algorithm:
 * <p>
 * <ul>
 * <li>User clicks on frame decoration and starts moving or resizing window
 * <li>Get current window location and size
 * <li>Capture event loop using mouse grab 
 * <li>Get mouse positions and modify window location and size
 * <li>Apply the new window location and size
 * <li>Finish moving or resizing window
 * </ul>
 *
 */
abstract class BaseWindowReshaper
  implements KeyListener, WindowListener
{
  public BaseWindowReshaper(LWWindow parent)
  {
    _window = parent;
  }

  /**
   * Any press not already consumed cancels the operation without committing.
   */
  public void mousePressed(MouseEvent e)
  {
    if (!e.isConsumed())
    {
      // Exit the current operations when a mouse button is pressed
      // on a component other than the frame decoration.
      endReshaping(false);
    }
  }

  public void mouseReleased(MouseEvent e)
  {
  }

  public void mouseEntered(MouseEvent e)
  {
  }

  public void mouseClicked(MouseEvent e)
  {
  }

  public void mouseExited(MouseEvent e)
  {
  }

  // KeyListener methods

  public void keyPressed(KeyEvent e)
  {
    // Consume all key press events so we can intercept and process
    // key released events.
    e.consume();
  }

  public void keyTyped(KeyEvent e)
  {
    // Consume all key typed events so we can intercept and process
    // key released events.
    e.consume();
  }

  /**
   * Events consumed earlier are ignored. Escape cancels, Enter commits, and every other key is
   * still consumed.
   */
  public void keyReleased(KeyEvent e)
  {
    if (e.isConsumed())
    {
      return;
    }

    int keyCode = e.getKeyCode();

    if (keyCode == KeyEvent.VK_ESCAPE)
    {
      endReshaping(false);
    }
    else if (keyCode == KeyEvent.VK_ENTER)
    {
      endReshaping(true);
    }

    // Consume the key event so it won't be processed by anyone else.
    e.consume();
  }

  //
  // Subclass interface
  //

  protected boolean beginReshaping()
  {
    // Returns false if an operation is already running or the window cannot be reshaped. Each hook
    // is stored so endReshaping removes it from exactly the object it was added to.
    if (!isReshaping() && isWindowReshapable())
    {
      // The focus owner is captured at the start. Its key listener is removed from this same
      // component even if focus moves.
      _focusComp = getWindow().getFocusOwner();

      if (_focusComp != null)
      {
        _focusComp.addKeyListener(this);
      }

      // Allow event grabbing.
      MouseListener mouseGrab = getMouseGrab();

      if (mouseGrab != null)
      {
        _mouseGrabProvider = TrackingUtils.getMouseGrabProvider(getWindow());

        if (_mouseGrabProvider != null)
        {
          _mouseGrabProvider.addMouseGrab(mouseGrab);
        }
      }

      // Listen for window deactivate events.
      _hwWindow = WindowUtils.getWindow(getWindow());

      if (_hwWindow != null)
      {
        _hwWindow.addWindowListener(this);
      }

      // Set the state of the reshaper.
      _reshaping = true;
      return true;
    }
    else
    {
      return false;
    }
  }

  protected void endReshaping(boolean committed)
  {
    // Does nothing when not reshaping, so several cancel triggers remove the hooks only once.
    if (isReshaping())
    {
      if (_focusComp != null)
      {
        _focusComp.removeKeyListener(this);
        _focusComp = null;
      }

      if (_mouseGrabProvider != null)
      {
        // getMouseGrab must return the same listener as at begin, or removal will not match the
        // grab that was added.
        _mouseGrabProvider.removeMouseGrab(getMouseGrab());
        _mouseGrabProvider = null;
      }

      if (_hwWindow != null)
      {
        _hwWindow.removeWindowListener(this);
        _hwWindow = null;
      }

      _reshaping = false;
    }
  }

  /**
   * Default null means no mouse grab is installed.
   */
  protected MouseListener getMouseGrab()
  {
    return null;
  }

  protected LWWindow getWindow()
  {
    if (_window != null)
    {
      return _window;
    }
    else
    {
      // With no window passed to the constructor, the system popup owner is reshaped.
      return TitleBar.__getSystemPopupOwner();
    }
  }

  protected WindowManager getWindowManager()
  {
    return getWindow().getDesktop().getWindowManager();
  }

  protected boolean isReshaping()
  {
    return _reshaping;
  }
  
  protected abstract boolean isWindowReshapable();

  // WindowListener

  public void windowActivated(WindowEvent e)
  {
  }
  
  /**
   * Losing activation, closing or iconifying the heavyweight window cancels without committing.
   */
  public void windowDeactivated(WindowEvent e)
  {
    endReshaping(false);
  }
  
  public void windowClosing(WindowEvent e)
  {
    endReshaping(false);
  }

  public void windowOpened(WindowEvent e)
  {
  }

  public void windowClosed(WindowEvent e)
  {
  }

  public void windowIconified(WindowEvent e)
  {
    endReshaping(false);
  }
  
  public void windowDeiconified(WindowEvent e)
  {
  }

  private boolean _reshaping;
  private LWWindow _window;
  private Component _focusComp;
  private MouseGrabProvider _mouseGrabProvider;
  private Window _hwWindow;
}
