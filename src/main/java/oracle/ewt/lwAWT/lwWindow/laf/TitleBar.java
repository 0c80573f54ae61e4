package oracle.ewt.lwAWT.lwWindow.laf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.event.KeyStroke;
import oracle.ewt.layout.DirectionalBorderLayout;
import oracle.ewt.layout.MaximumBorderLayout;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuEvent;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenuListener;
import oracle.ewt.lwAWT.lwMenu.MousePopupListener;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.TitleBarUI;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarPainterItem;
import oracle.ewt.util.StringUtils;
import oracle.ewt.util.WindowUtils;

/**
 * The title bar of a lightweight window.
 */
public final class TitleBar
  extends LWComponent
  implements PropertyChangeListener, WindowListener
{
  /**
   * Creates a TitleBar for the input lwWindow.
   */
  public TitleBar(LWWindow lwWindow)
  {
    // The fields must be set and _createComponents must run before the _update* calls, since those
    // read the toolbar, label, buttons and system menu. The hardware window is assumed active
    // until a windowDeactivated event says otherwise.
    _window = lwWindow;
    _hwActive = true;

    _createComponents();

    _updateIcons();
    _updateButtons();
    _updateCaptionFill();
    _updateFrameIcon();
    _updateTitle();
    // Listeners are added only after every component exists, so no property change can reach a
    // half-built title bar.
    _addListeners();
    _updateActiveState();
    _updateEnabledState();
  }

  /**
   * Returns the LWWindow for which this TitleBar was created.
   */
  public final LWWindow getLWWindow()
  {
    return _window;
  }

  /**
   * Returns true if both the lightweight window and the hardware window
   * are active.
   */
  public boolean isActive()
  {
    // The bar looks active only while both the lightweight window and its enclosing hardware
    // window are active.
    if (getLWWindow().isActive() && _hwActive)
    {
      return true;
    }

    return false;
  }

  /**
   * Returns true if the title bar is armed.
   */
  public boolean isArmed()
  {
    return _armed;
  }

  /**
   * Arms or disarms the title bar, repainting it on change.
   */
  public void setArmed(boolean armed)
  {
    // The bar repaints only when the armed state actually changes. CaptionComp reads this state to
    // add its armed paint bit.
    if (armed != _armed)
    {
      _armed = armed;
      repaint();
    }
  }

  /**
   * Return "TitleBarUI".  UI delegates implementing this type will be called
   * to render this component unless the client explicitly overrides this
   * method in a subclass.
   * @see LWComponent#getUIClassID
   */
  public Object getUIClassID()
  {
    return "TitleBarUI";
  }


  /**
   * Returns the system menu bar.  The system menu bar contains the frame
   * icon menu whose popup lets you access window operations like move,
   * resize and close.
   */
  public LWMenuBar getSystemMenuBar()
  {
    return _systemMenuBar;
  }


  //-------------------------------------------------------------------------
  // ...Event handling
  //-------------------------------------------------------------------------

  /**
   * Handles a property change fired by the window associated with the title bar.
   * <p>
   * @param propEvent  the property event
   */
  public void propertyChange(PropertyChangeEvent propEvent)
  {
    boolean bLayout = false;
    String name = propEvent.getPropertyName();

    // Only changes that can alter child sizes or visibility set bLayout. "active", "enabled" and
    // "movable" changes just repaint with new colors or fills.
    if (name.equals("active")) //NOI18N
      _updateActiveState();

    else if (name.equals("enabled")) //NOI18N
      _updateEnabledState();

    else if (name.equals("title")) //NOI18N
    {
      _updateTitle();
      bLayout = true;
    }
    else if (name.equals("frameIcon")) //NOI18N
    {
      _updateFrameIcon();
      bLayout = true;
    }
    else if (name.equals("movable")) //NOI18N
    {
      _updateCaptionFill();
    }
    else if (name.equals("type")) //NOI18N
    {
      // A type change can alter the caption fill, the caption colors and the button icons, so all
      // three are refreshed.
      _updateCaptionFill();
      _updateActiveState();
      _updateIcons();
      bLayout = true;
    }
    else if (name.equals("closable") || name.equals("maximizable")
          || name.equals("maximized") || name.equals("minimizable")
          || name.equals("minimized")) //NOI18N
    {
      _updateButtons();
      bLayout = true;
    }

    if (bLayout)
      validate();
  }

  /**
   * Return the minimum size for the TitleBar, with the width fixed to the
   * minimum title bar width.
   */
  public Dimension getMinimumSize()
  {
    Dimension minSize = super.getMinimumSize();
    // The width is always _MINIMUM_WIDTH, here 150, whatever the content. The preferred width is
    // therefore 150 as well.
    minSize.width = _MINIMUM_WIDTH;
    return minSize;
  }

  /**
   * Return the preferred size for the TitleBar, which is its minimum size.
   */
  public Dimension getPreferredSize()
  {
    return getMinimumSize();
  }

  /**
   * Return the maximum size for the TitleBar, with the height limited to the
   * preferred height.
   */
  public Dimension getMaximumSize()
  {
    Dimension maxSize = super.getMaximumSize();
    // Preferred equals minimum, so this caps the maximum height at the minimum height.
    maxSize.height = getPreferredSize().height;
    return maxSize;
  }

  public void addNotify()
  {
    super.addNotify();
    
    // The null check keeps the listener from being added twice. removeNotify clears _hwWindow, so
    // a later addNotify attaches to whatever window then encloses the bar.
    if (_hwWindow == null)
    {
      _hwWindow = WindowUtils.getWindow(this);

      if (_hwWindow != null)
        _hwWindow.addWindowListener(this);
    }
  }

  public void removeNotify()
  {
    super.removeNotify();
    
    if (_hwWindow != null)
    {
      _hwWindow.removeWindowListener(this);
      _hwWindow = null;
    }
  }

  public void windowDeactivated(WindowEvent evt)
  {
    // This tracks the hardware window's activation separately, because isActive needs both it and
    // the lightweight window to be active.
    _hwActive = false;
    _updateActiveState();
  }

  public void windowActivated(WindowEvent evt)
  {
    _hwActive = true;
    _updateActiveState();
  }

  public void windowIconified(WindowEvent evt)
  {
    // No implementation.
  }

  public void windowOpened(WindowEvent evt)
  {
    // No implementation.
  }

  public void windowClosed(WindowEvent evt)
  {
    // No implementation.
  }

  public void windowClosing(WindowEvent evt)
  {
    // No implementation.
  }

  public void windowDeiconified(WindowEvent evt)
  {
    // No implementation.
  }

  //-------------------------------------------------------------------------
  // ...Protected methods
  //-------------------------------------------------------------------------

  protected void updateReadingDirection(int readingDirection)
  {
    super.updateReadingDirection(readingDirection);

    // When we change RD programmatically, we need to tell the label that it
    // is time to revalidate.
    if (_titleLabel != null)
    {
      _titleLabel.invalidate();
    }
  }
    

  //-------------------------------------------------------------------------
  // ...Private methods
  //-------------------------------------------------------------------------

  private void _createComponents()
  {
    TitleBarUI _this = (TitleBarUI) getUI();

    _systemMenuBar = _createMenuBar();

    _titleLabel = new LWLabel();
    _captionTile = new CaptionComp(this);

    Container titleComp = new LWComponent();
    titleComp.setLayout(new DirectionalBorderLayout());
    titleComp.add("West", _titleLabel); //NOI18N
    titleComp.add("Center", _captionTile); //NOI18N

    _toolbar = new ToolBar();
    // The toolbar is given a fixed reading direction instead of following the title bar's own.
    _toolbar.setReadingDirection(1);
    _toolbar.setButtonBorderPainter(_this.getButtonBorderPainter(this));
    _toolbar.setBorderPainter(null);

    _minimizeButton = new ToolBarButton();
    _restoreButton = new ToolBarButton();
    _maximizeButton = new ToolBarButton();
    _closeButton = new ToolBarButton();
    // The separator's square size comes from the UI's close-button spacing.
    _closeSeparator = new FlatSeparator(_this.getCloseButtonSpacing(this));

    setLayout(new MaximumBorderLayout());
    add("West", _systemMenuBar); //NOI18N
    add("Center", titleComp); //NOI18N
    add("East", _toolbar); //NOI18N
  }

  /**
   * Create the system menubar.
   */
  private LWMenuBar _createMenuBar()
  {
    LWMenuBar menuBar = new SystemMenuBar(this);

    // Create the system menu.
    _systemMenu = new SystemMenu(_window.getFrameIcon());
    _systemMenu.setMnemonicChar('-'); //NOI18N
    _systemMenu.setReadingDirection(1);

    // Turn off the fills of the menu bar and the system menu.
    menuBar.setFill(NullPainter.getPainter());
    _systemMenu.setFill(NullPainter.getPainter());

    // Add the subcomponents.
    menuBar.add(_systemMenu);

    return menuBar;
  }

  /**
   * Update the title bar's visible state, based on its current active state.
   */
  private void _updateActiveState()
  {
    UIDefaults skin = getUIDefaults();

    // Set the color...
    boolean bActive = isActive();
    Color color = (bActive
                   ? skin.getColor(LookAndFeel.ACTIVE_CAPTION)
                   : skin.getColor(LookAndFeel.INACTIVE_CAPTION));
    setBackground(color);

    // ...and propogate down to subcomponents as appropriate.
    _toolbar.setBackground(color);
    _titleLabel.setBackground(color);

    skin = getUIDefaults();
    color = (bActive
             ? skin.getColor(LookAndFeel.ACTIVE_CAPTION_TEXT)
             : skin.getColor(LookAndFeel.INACTIVE_CAPTION_TEXT));
    _titleLabel.setForeground(color);
  }

  /**
   * Update the buttons state, based on what they should be.
   */
  private void _updateButtons()
  {
    LWWindow srcWindow = getLWWindow();

    boolean isMin = srcWindow.isMinimized();
    boolean isMax = srcWindow.isMaximized();

    // The same four button instances are re-added in order on every update. Close always comes
    // last, preceded by the separator, and only when the window is closable.
    _toolbar.removeAll();

    if (isMin)
    {
      // Minimized case.
      _toolbar.addItem(_restoreButton);

      if (srcWindow.isMaximizable())
        _toolbar.addItem(_maximizeButton);
    }
    else if (isMax)
    {
      // Maximized case.
      if (srcWindow.isMinimizable())
        _toolbar.addItem(_minimizeButton);

      _toolbar.addItem(_restoreButton);
    }
    else
    {
      // Normal case.
      if (srcWindow.isMinimizable())
        _toolbar.addItem(_minimizeButton);

      if (srcWindow.isMaximizable())
        _toolbar.addItem(_maximizeButton);
    }

    if (srcWindow.isClosable())
    {
      _toolbar.addItem(_closeSeparator);
      _toolbar.addItem(_closeButton);
    }

    // The toolbar is hidden when it holds no items, for example a normal window that is not
    // closable, minimizable or maximizable.
    _toolbar.setVisible(_toolbar.getItemCount() != 0);
  }

  /**
   * Updates the caption tile's fill based on whether the window is movable.
   */
  private void _updateCaptionFill()
  {
    LWWindow srcWindow = getLWWindow();
    TitleBarUI _this = (TitleBarUI) getUI();

    // A window that cannot be moved gets a NullPainter caption instead of the UI's caption fill.
    Painter captionFill =
      (srcWindow.isMovable()
       ? _this.getCaptionFill(this)
       : NullPainter.getPainter());

    // setFill is skipped when the same painter instance is already set.
    if (captionFill != _captionTile.getFill())
    {
      _captionTile.setFill(captionFill);
    }
  }

  /**
   * Update the enabled state by setting the enabled state on all of the
   * components in the title bar.
   */
  private void _updateEnabledState()
  {
    if (getLWWindow().isEnabled())
    {
      _toolbar.setEnabled(true);
      _titleLabel.setEnabled(true);
      _systemMenu.setEnabled(true);
    }
    else
    {
      _toolbar.setEnabled(false);
      _titleLabel.setEnabled(false);
      _systemMenu.setEnabled(false);
    }
  }

  private void _updateFrameIcon()
  {
    Image img = getLWWindow().getFrameIcon();
    _systemMenu.setImage(img);

    // Only show the system menu bar if we have a frame icon
    _systemMenuBar.setVisible(img != null);
  }

  /**
   * Update the icons associated with the buttons.  The UI is queried to
   * obtain the icons.
   */
  private void _updateIcons()
  {
    TitleBarUI _this = (TitleBarUI) getUI();

    _minimizeButton.setPainter(_this.getMinimizeIcon(this));
    _restoreButton.setPainter(_this.getRestoreIcon(this));
    _maximizeButton.setPainter(_this.getMaximizeIcon(this));
    _closeButton.setPainter(_this.getCloseIcon(this));
  }

  /**
   * Updates the title label with the window's current title.
   */
  private void _updateTitle()
  {
    String title = getLWWindow().getTitle();

    // This compares references, not contents, so an equal but distinct title string still calls
    // setText.
    if (title != _titleLabel.getText())
    {
      _titleLabel.setText(title);
    }
  }

  /**
   * Add listeners in place.  We handle our own move, window operations,
   * and property listening.
   */
  private void _addListeners()
  {
    LWWindow lwWindow = getLWWindow();

    lwWindow.addPropertyChangeListener(this);

    // A single mover is attached to the label, the caption and the bar itself, so dragging any of
    // them moves the window.
    MouseWindowMover mover = new MouseWindowMover(lwWindow, this);
    _titleLabel.addMouseListener(mover);
    _titleLabel.addMouseMotionListener(mover);
    _captionTile.addMouseListener(mover);
    _captionTile.addMouseMotionListener(mover);
    addMouseListener(mover);
    addMouseMotionListener(mover);

    ActionHandler handler = new ActionHandler(this);
    _titleLabel.addMouseListener(handler);
    _captionTile.addMouseListener(handler);
    addMouseListener(handler);
    _maximizeButton.addToolBarActionListener(handler);
    _minimizeButton.addToolBarActionListener(handler);
    _restoreButton.addToolBarActionListener(handler);
    _closeButton.addToolBarActionListener(handler);
    // The system menu gets only the mouse handler, not the mover. A double-click on it closes the
    // window.
    _systemMenu.addMouseListener(handler);
  }

  //-------------------------------------------------------------------------
  // ...Inner classes
  //-------------------------------------------------------------------------

  /**
   * This is a custom component of sorts which renders just the "caption" part
   * of the title bar.  Its fill gets set based on draggability, and its from
   * where we do our window moving.
   */
  static private class CaptionComp
    extends LWComponent
  {
    /**
     * Create a CaptionComp off the input titleBar.
     */
    CaptionComp(TitleBar titleBar)
    {
      _titleBar = titleBar;
    }

    /**
     * Return the minimum size of the caption. Force the height to match what
     * the fill thinks it should be.
     */
    public Dimension getMinimumSize()
    {
      Painter fill = getFill();
      Dimension minSize = super.getMinimumSize();

      // The caption's minimum height is always the fill's minimum height, whatever super reports.
      minSize.height =
        fill.getMinimumSize(getPaintContext()).height;

      return minSize;
    }


    //---------------------------------------------------------------------
    // ...Protected methods
    //---------------------------------------------------------------------

    /**
     * Set the armed state attribute based on the title bar.
     */
    protected int getPaintState()
    {
      int state = super.getPaintState();

      // Armed paint state bit
      if (_titleBar.isArmed())
        state |= 2;

      return state;
    }


    //---------------------------------------------------------------------
    // ...Private data
    //---------------------------------------------------------------------

    private TitleBar _titleBar;
  }

  /**
   * A blank tool bar item of a fixed square size.
   */
  private class FlatSeparator
    extends ToolBarPainterItem
  {
    /**
     * Create a FlatSeparator with a given dimension.
     * @param dimension int that describes the square size of the separator
     */
    public FlatSeparator(int dimension)
    {
      super();

      // The separator is square, _size by _size. Its border and content painters are both
      // NullPainter, so it only takes up space.
      _size = dimension;
    }

    /**
     * Return the minimum size of the separator.
     * @return the separator's size
     */
    public Dimension getMinimumSize()
    {
      return new Dimension(_size, _size);
    }

    /**
     * Return the preferred size of the separator.
     * @return the separator's size
     */
    public Dimension getPreferredSize()
    {
      return getMinimumSize();
    }

    protected BorderPainter getBorderPainter()
    {
      return NullPainter.getPainter();
    }

    protected Painter getPainter()
    {
      return NullPainter.getPainter();
    }

    //---------------------------------------------------------------------
    // ...Private data
    //---------------------------------------------------------------------

    private int _size;
  }

  static private class SystemMenu
    extends LWMenu
  {
    public SystemMenu(Image image)
    {
      super(null, null);
      setImage(image);
    }

    public void activate()
    {
      // The shared system popup is attached lazily the first time the menu is activated or
      // displayed, rather than in the constructor.
      if (getSubMenu() == null)
        setSubMenu(_getSystemPopupMenu());

      super.activate();
    }

    public void setSubMenuDisplayed(boolean displayed, int reason, boolean flag)
    {
      if (getSubMenu() == null)
        setSubMenu(_getSystemPopupMenu());

      super.setSubMenuDisplayed(displayed, reason, flag);
    }

    //---------------------------------------------------------------------
    // ...Protected methods
    //---------------------------------------------------------------------

    protected Painter getPainter()
    {
      return _sPainter;
    }

    protected Rectangle getPopupOverBounds()
    {
      Dimension size = getSize();
      // The popup-over area extends 2 pixels left and right and 1 pixel above and below the menu.
      // For a 16x16 menu this gives (-2, -1, 20, 18).
      return new Rectangle(-2, -1, size.width + 4, size.height + 2);
    }

    //---------------------------------------------------------------------
    // ...Private statics
    //---------------------------------------------------------------------

    static private Painter _sPainter = new FixedBorderPainter(new ImageSetPainter(), 
                                                              0, 0, 0, 2);
  }

  /**
   * The action listener for the mouse interface.
   */
  static private class ActionHandler
    extends MouseAdapter
    implements ToolBarActionListener
  {
    /**
     * Create a handler for the input title bar.
     * <p>
     * @param titleBar  the title bar
     */
    ActionHandler(TitleBar titleBar)
    {
      super();

      _titleBar = titleBar;
    }

    //------------------------------------------------------------------------
    // ...Implements ToolBarActionListener
    //------------------------------------------------------------------------

    public void toolBarItemActionPerformed(ToolBarEvent evt)
    {
      ToolBarItem src = evt.getItem();
      LWWindow lwWindow = _titleBar.getLWWindow();

      if (src == _titleBar._minimizeButton)
      {
        lwWindow.setMinimized(true);
        return;
      }
      else if (src == _titleBar._maximizeButton)
      {
        lwWindow.setMaximized(true);
        return;
      }
      else if (src == _titleBar._restoreButton)
      {
        // When a window is both maximized and minimized, Restore clears maximized first. A second
        // Restore is then needed to un-minimize.
        if (lwWindow.isMaximized())
        {
          lwWindow.setMaximized(false);
          return;
        }
        else if (lwWindow.isMinimized())
        {
          lwWindow.setMinimized(false);
          return;
        }
      }
      else if (src == _titleBar._closeButton)
      {
        lwWindow.close();
        return;
      }
    }

    //------------------------------------------------------------------------
    // ...Overridden methods
    //------------------------------------------------------------------------

    public void mousePressed(MouseEvent evt)
    {
      LWWindow lwWindow = _titleBar.getLWWindow();

      if (!lwWindow.isEnabled())
        return;

      // Popup triggers are checked on both press and release because AWT platforms differ in which
      // event carries the trigger. mouseReleased checks again for the same reason.
      if (evt.isPopupTrigger())
      {
        _popupSystemMenu(evt);
        return;
      }

      // A left double-click on the system menu closes the window. Elsewhere it un-minimizes first,
      // then un-maximizes, and otherwise maximizes, but only if the window is maximizable.
      if (evt.getClickCount() == 2
          && (evt.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
      {
        if (evt.getComponent() == _titleBar._systemMenu)
        {
          // Hard close
          lwWindow.close();
          return;
        }
        else if (lwWindow.isMinimized())
        {
          // Restore
          lwWindow.setMinimized(false);
          return;
        }
        else if (lwWindow.isMaximized())
        {
          lwWindow.setMaximized(false);
          return;
        }
        else if (lwWindow.isMaximizable())
        {
          lwWindow.setMaximized(true);
          return;
        }
      }
    }

    /**
     * Pops up the system menu when the mouse release is a popup trigger.
     * <p>
     * @param evt  the mouse event
     */
    public void mouseReleased(MouseEvent evt)
    {
      if (!_titleBar.getLWWindow().isEnabled())
        return;

      if (evt.isPopupTrigger())
      {
        _popupSystemMenu(evt);
        return;
      }
    }

    //------------------------------------------------------------------------
    // ...Private methods
    //------------------------------------------------------------------------

    private void _popupSystemMenu(MouseEvent evt)
    {
      // The shared popup is shown at the mouse position, in the coordinates of the component that
      // received the event.
      TitleBar._getSystemPopupMenu().popup(evt.getComponent(), evt.getX(),
                                           evt.getY());
    }

    //------------------------------------------------------------------------
    // ...Private data
    //------------------------------------------------------------------------

    private TitleBar _titleBar;
  }

  static private class SystemMenuBar
    extends LWMenuBar
  {
    SystemMenuBar(TitleBar titleBar)
    {
      super();
      _titleBar = titleBar;
    }

    public void postProcessMenuBarKey(KeyEvent ke)
    {
      // A bare Alt key with no other modifiers returns before super, so it never reaches the menu
      // bar's own key handling here.
      if (ke.getKeyCode() == KeyEvent.VK_ALT &&
          (ke.getModifiers() & ~KeyEvent.ALT_MASK) == 0)
      {
        return;
      }

      // Only a key press matching the shared Ctrl+F4 stroke closes the window, and only when it is
      // both closable and enabled. The event is still passed to super afterwards, consumed or not.
      if (ke.getID() == KeyEvent.KEY_PRESSED &&
              __getCloseShortcut().equals(ke))
      {
        LWWindow lwWindow = _titleBar.getLWWindow();

        if (lwWindow.isClosable() &&
            lwWindow.isEnabled())
        {
          lwWindow.close();
          ke.consume();
        }
      }
      
      super.postProcessMenuBarKey(ke);
    }

    private TitleBar _titleBar;
  }


  static private class SMHandler
    implements LWPopupMenuListener, ActionListener
  {
    public void menuPoppingUp(LWPopupMenuEvent evt)
    {
      Component invoker = evt.getMenuInvoker().getInvokerComponent();

      // The popup is shared by every title bar, so the owning window is found by walking up from
      // whatever component invoked it. If no LWWindow ancestor exists, nothing is updated and the
      // previous owner stays in place.
      while (invoker != null && !(invoker instanceof LWWindow))
        invoker = invoker.getParent();

      if (invoker == null)
        return;

      LWWindow lwWindow = (LWWindow) invoker;
      _createItems();
      _updateItems(lwWindow);
      _loadMessages(lwWindow);

      // Notify everyone else.
      TitleBar.__setSystemPopupOwner(lwWindow);
    }

    public void menuPoppedUp(LWPopupMenuEvent evt)
    {
    }

    public void menuPoppedDown(LWPopupMenuEvent evt)
    {
    }

    public void actionPerformed(ActionEvent e)
    {
      // This reads the static owner set in menuPoppingUp, so menu actions always target the most
      // recently popped-up window.
      LWWindow srcWindow = TitleBar.__getSystemPopupOwner();
      Component source = (Component) e.getSource();

      // As with the toolbar Restore button, maximized is cleared before minimized.
      if (source == _sRestoreItem)
      {
        if (srcWindow.isMaximized())
        {
          srcWindow.setMaximized(false);
          return;
        }

        if (srcWindow.isMinimized())
        {
          srcWindow.setMinimized(false);
          return;
        }
      }
      else if (source == _sMinimizeItem)
      {
        srcWindow.setMinimized(true);
        return;
      }
      else if (source == _sMaximizeItem)
      {
        srcWindow.setMaximized(true);
        return;
      }

      if (source == _sCloseItem)
      {
        srcWindow.close();
        return;
      }
    }

    private void _createItems()
    {
      // _sCloseItem serves as the "already built" marker. The items are static and are created
      // only once for the shared popup.
      if (_sCloseItem != null)
        return;

      LWPopupMenu popup = TitleBar._getSystemPopupMenu();
      _sRestoreItem = new LWMenuItem();
      popup.add(_sRestoreItem);

      _sMoveItem = new LWMenuItem();
      popup.add(_sMoveItem);

      _sResizeItem = new LWMenuItem();
      popup.add(_sResizeItem);

      _sMinimizeItem = new LWMenuItem();
      popup.add(_sMinimizeItem);

      _sMaximizeItem = new LWMenuItem();
      popup.add(_sMaximizeItem);

      popup.add(new LWMenuSeparator());

      _sCloseItem = new LWMenuItem();
      _sCloseItem.setAccelerator(TitleBar.__getCloseShortcut());
      popup.add(_sCloseItem);


      // Add listeners
      _sMoveItem.addActionListener(new KeyWindowMover(null));
      _sResizeItem.addActionListener(new KeyWindowResizer(null));
      _sMaximizeItem.addActionListener(this);
      _sMinimizeItem.addActionListener(this);
      _sRestoreItem.addActionListener(this);
      _sCloseItem.addActionListener(this);
    }

    private void _updateItems(LWWindow srcWindow)
    {
      boolean isMinimized = srcWindow.isMinimized();
      boolean isMaximized = srcWindow.isMaximized();

      // Restore is enabled only in the minimized or maximized state, and Resize only in the normal
      // state. The enabled states are refreshed on every popup.
      _sRestoreItem.setEnabled(isMinimized || isMaximized);
      _sMoveItem.setEnabled(srcWindow.isMovable());
      _sResizeItem.setEnabled(srcWindow.isResizable()
                             && !isMinimized && !isMaximized);
      _sMinimizeItem.setEnabled(srcWindow.isMinimizable() && !isMinimized);
      _sMaximizeItem.setEnabled(srcWindow.isMaximizable() && !isMaximized);
      _sCloseItem.setEnabled(srcWindow.isClosable());
    }

    private void _loadMessages(LWWindow srcWindow)
    {
      Locale loc = srcWindow.getLocale();

      if (loc == null)
        loc = Locale.getDefault();

      // Labels are reloaded only when the locale differs from the last one loaded. A null window
      // locale falls back to the default locale first.
      if (loc.equals(_sSystemPopupLocale))
        return;

      // Load bundle
      ResourceBundle bundle = ResourceBundle.getBundle(_SYSTEM_MENU_BUNDLE_NAME, loc);
      if (bundle == null)
        return;

      _loadMessage(bundle, _sRestoreItem, _RESTORE_KEY);
      _loadMessage(bundle, _sMoveItem, _MOVE_KEY);
      _loadMessage(bundle, _sResizeItem, _RESIZE_KEY);
      _loadMessage(bundle, _sMinimizeItem, _MINIMIZE_KEY);
      _loadMessage(bundle, _sMaximizeItem, _MAXIMIZE_KEY);
      _loadMessage(bundle, _sCloseItem, _CLOSE_KEY);

      // Set the locale
      _sSystemPopupLocale = loc;
    }

    private void _loadMessage(ResourceBundle bundle, LWMenuItem item, String key)
    {
      // Strip the mnemonic marker from the label and use it as the mnemonic
      String str = bundle.getString(key);

      if (str != null)
      {
        // The mnemonic index is taken from the raw string before the marker is stripped. The label
        // is set whether or not a marker was found.
        int mneIndex = StringUtils.getMnemonicIndex(str);

        if (mneIndex != -1)
        {
          str = StringUtils.stripMnemonic(str);
          item.setMnemonicIndex(mneIndex);
        }

        item.setLabel(str);
      }
    }

    private static LWMenuItem _sRestoreItem;
    private static LWMenuItem _sMoveItem;
    private static LWMenuItem _sResizeItem;
    private static LWMenuItem _sMinimizeItem;
    private static LWMenuItem _sMaximizeItem;
    private static LWMenuItem _sCloseItem;

    private static Locale _sSystemPopupLocale;
  }

  static LWWindow __getSystemPopupOwner()
  {
    return _sSystemPopupOwner;
  }

  static void __setSystemPopupOwner(LWWindow srcWindow)
  {
    _sSystemPopupOwner = srcWindow;
  }

  static KeyStroke __getCloseShortcut()
  {
    // This is created lazily and shared, so the close item's accelerator and the menu bar key
    // handler always compare against the same stroke.
    if (_sCloseShortcut == null)
    {
      _sCloseShortcut = new KeyStroke(KeyEvent.VK_F4, KeyEvent.CTRL_MASK);
    }

    return _sCloseShortcut;
  }

  private static LWPopupMenu _getSystemPopupMenu()
  {
    // This single popup is shared by all title bars and created on first use. Its one SMHandler
    // fills in the items when the popup first shows.
    if (_sSystemPopup == null)
    {
      _sSystemPopup = new LWPopupMenu();
      _sSystemPopup.addPopupMenuListener(new SMHandler());
    }

    return _sSystemPopup;
  }

  //-------------------------------------------------------------------------
  // ...Private statics
  //-------------------------------------------------------------------------

  static private final int _MINIMUM_WIDTH = 150;

  static private LWPopupMenu _sSystemPopup;
  static private LWWindow _sSystemPopupOwner;
  static private KeyStroke _sCloseShortcut;

  static private final String _SYSTEM_MENU_BUNDLE_NAME =
    "oracle.ewt.lwAWT.lwWindow.laf.resource.SystemMenuBundle"; //NOI18N

  static private final String _RESTORE_KEY = "RESTORE"; //NOI18N
  static private final String _MOVE_KEY = "MOVE"; //NOI18N
  static private final String _RESIZE_KEY = "RESIZE"; //NOI18N
  static private final String _MINIMIZE_KEY = "MINIMIZE"; //NOI18N
  static private final String _MAXIMIZE_KEY = "MAXIMIZE"; //NOI18N
  static private final String _CLOSE_KEY = "CLOSE"; //NOI18N

  static private final int _MAX_DEFAULT_ICON_SIZE = 18;

  //-------------------------------------------------------------------------
  // ...Private data
  //-------------------------------------------------------------------------

  private LWWindow _window;
  private LWMenuBar _systemMenuBar;
  private LWLabel _titleLabel;
  private LWComponent _captionTile;
  private ToolBar _toolbar;
  private ToolBarButton _minimizeButton;
  private ToolBarButton _maximizeButton;
  private ToolBarButton _restoreButton;
  private ToolBarButton _closeButton;
  private FlatSeparator _closeSeparator;
  private SystemMenu _systemMenu;
  private boolean _armed;
  private Window _hwWindow;
  private boolean _hwActive;
  private MousePopupListener _popupListener;
}
