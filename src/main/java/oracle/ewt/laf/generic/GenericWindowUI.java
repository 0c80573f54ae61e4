/*
 * Builds the inner structure of a lightweight window and keeps it in sync. installUI places a
 * title bar on the north side and a content pane in the center, puts the window's content and menu
 * bar into that pane, and attaches a mouse resizer. propertyChange then moves components when the
 * window's "content" or "menubar" property changes. Any other property name is ignored. The menu
 * bar and the title bar's system menu bar are linked to each other through the "_ewtNextMenuBar"
 * client property. uninstallUI undoes all of this and clears the cached fields, so a later
 * installUI starts fresh.
 */
package oracle.ewt.laf.generic;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.layout.MaximumBorderLayout;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.laf.MouseWindowResizer;
import oracle.ewt.lwAWT.lwWindow.laf.TitleBar;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.plaf.WindowUI;

/**
 * UI Delegate for LWWindow.
 **/
public class GenericWindowUI extends BasicComponentUI
  implements WindowUI, PropertyChangeListener
{
  public GenericWindowUI (LWComponent c)
  {
    super(c);
  }
  

  public BorderPainter    getDefaultBorderPainter(LWComponent c)
  {
    // Throws ClassCastException if the component is not an LWWindow.
    LWWindow window = (LWWindow)c;

    // The border is created lazily and cached. uninstallUI clears it, so a reinstall binds a new
    // border to the window.
    if (_border == null)
      _border = new GenericWindowBorder(window);

    return _border;
  }

  public void             installUI(LWComponent c)
  {
    LWWindow window = (LWWindow)c;

    // The title bar must exist before _installMenuBarNavigation runs at the end, because that
    // method reads its system menu bar.
    _titleBar = new TitleBar(window);
    _contentPane = new LWComponent();
    _contentPane.setLayout(new MaximumBorderLayout());
    
    Component content = window.getContent();

    if (content != null)
      _contentPane.add("Center", content);

    LWMenuBar menuBar = window.getMenuBar();

    if (menuBar != null)
      _contentPane.add("North", menuBar);

    window.setLayout(new MaximumBorderLayout());
    window.add("North",  _titleBar);
    window.add("Center", _contentPane);

    // The same resizer object serves as both mouse listener and motion listener, and uninstallUI
    // removes it under both roles.
    _resizer = new MouseWindowResizer(window);

    window.addMouseListener(_resizer);
    window.addMouseMotionListener(_resizer);
    window.addPropertyChangeListener(this);

    _installMenuBarNavigation(window.getMenuBar());
  }

  public void             uninstallUI(LWComponent c)
  {
    LWWindow window = (LWWindow)c;

    Component content = window.getContent();
    LWMenuBar menuBar = window.getMenuBar();

    if (content != null)
      _contentPane.remove(content);
    if (menuBar != null)
      _contentPane.remove(menuBar);
    window.remove(_contentPane);
    window.remove(_titleBar);

    window.setLayout(null);

    window.removeMouseListener(_resizer);
    window.removeMouseMotionListener(_resizer);
    window.removePropertyChangeListener(this);

    // Runs before _titleBar is set to null, because it needs the title bar's system menu bar.
    _uninstallMenuBarNavigation(window.getMenuBar());

    _contentPane = null;
    _titleBar    = null;
    _resizer     = null;
    _border      = null;
  }

  public void propertyChange(PropertyChangeEvent e) 
  {
    String   name   = e.getPropertyName();
    LWWindow window = (LWWindow) e.getSource();

    if (name.equals("content"))
    {
      Component oldContent = (Component) e.getOldValue();
      Component newContent = (Component) e.getNewValue();

      if (oldContent != null)
        _contentPane.remove(oldContent);

      if (newContent != null)
      {
        _contentPane.add("Center", newContent);
      }

      // Re-lays out the window after the swap.
      window.validate();
    }
    else if (name.equals("menubar"))
    {
      LWMenuBar  oldMenuBar = (LWMenuBar) e.getOldValue();
      LWMenuBar  newMenuBar = (LWMenuBar) e.getNewValue();

      if (oldMenuBar != null)
      {
        _contentPane.remove(oldMenuBar);
        // Clears the links on both sides before the new menu bar is linked.
        _uninstallMenuBarNavigation(oldMenuBar);
      }

      if (newMenuBar != null)
      {
        _contentPane.add("North", newMenuBar);
        _installMenuBarNavigation(newMenuBar);
      }

      window.validate();
    }
  }

  //
  // private methods
  //

  private void _installMenuBarNavigation(LWMenuBar c)
  {
    // The system menu bar is read even when c is null, so _titleBar must already be set.
    LWComponent next = _titleBar.getSystemMenuBar();

    if (c != null)
    {
      // Links the two menu bars in both directions, so each points to the other.
      c.putClientProperty("_ewtNextMenuBar", next);
      next.putClientProperty("_ewtNextMenuBar", c);
    }
  }

  private void _uninstallMenuBarNavigation(LWMenuBar c)
  {
    if (c != null)
    {
      LWComponent next = _titleBar.getSystemMenuBar();
      c.putClientProperty("_ewtNextMenuBar", null);
      next.putClientProperty("_ewtNextMenuBar", null);
    }
  }

  private LWComponent     _contentPane;
  private TitleBar        _titleBar;
  private BorderPainter   _border;    
  private MouseWindowResizer _resizer;
}
