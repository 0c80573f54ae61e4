package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.access.AccessibleComponentImpl;
import oracle.ewt.event.AnyEventListener;
import oracle.ewt.event.AnyEventMulticaster;
import oracle.ewt.help.HelpCapable;
import oracle.ewt.help.HelpProvider;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.popup.PopupFrame;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.WindowUtils;

/**
 * A popup frame whose painting is delegated to a shared, double-buffered
 * painter.
 **/
public class BufferedFrame extends PopupFrame
  implements ImmediatePainter, DoubleBufferer, HelpCapable,
             VirtualComponent, FocusRoot, KeyProcessor, Accessible
{
  /**
   * Construct a BufferedFrame with an empty title
   **/
  public BufferedFrame()
  {
    super();

    _init();
  }

  /**
   * Construct a BufferedFrame with the given title.
   * @param title the title for the window
   **/
  public BufferedFrame(String title)
  {
    super(title);

    _init();
  }

  /**
   * Set the LookAndFeel library used by this object and its children.
   * @param laf the new look and feel library instance.
   **/

  public void setLookAndFeel (final LookAndFeel laf)
  {
    // When a color scheme is set, it is remapped through the new look and feel, so laf must not be
    // null in that case.
    if (_laf != laf)
    {
      _laf = laf;
      if (_colorScheme != null)
      {
        _colorScheme = laf.getColorScheme(_colorScheme);
      }
    }
  }

  /**
   * Get the look and feel library used by this object and its children.
   * @return the current look and feel library instance.
   * @see #setLookAndFeel
   **/
  public LookAndFeel getLookAndFeel ()
  {
    return _laf;
  }

  /**
   * Set the Color Scheme to be used by this object and its children.
   * @param colorScheme the new ColorScheme to use
   * @see #getColorScheme
   * @see #setLookAndFeel
   **/

  public void setColorScheme (final ColorScheme colorScheme)
  {
    _colorScheme = colorScheme;
  }

  /**
   * Get the Color Scheme used by this object & children.
   * @see #setColorScheme
   **/

  public ColorScheme getColorScheme ()
  {
    return _colorScheme;
  }

  /**
   * Set a Component to be the keyboard focus owner for this "window".
   * @param comp the component to be focus owner
   **/
  public void setRootFocusOwner (final Component comp)
  {
    _focusOwner = comp;
  }

  /**
   * Get the element currently set to be the keyboard focus owner.
   * @see #setRootFocusOwner
   **/
  public Component getRootFocusOwner()
  {
    return _focusOwner;
  }

  /**
   * Add a listener for any kind of event happening in the frame.
   * @param listener the listener to the events.
   **/
  public synchronized void addAnyEventListener(AnyEventListener listener)
  {
    _anyListener = AnyEventMulticaster.add(_anyListener, listener);
  }

  /**
   * Remove a listener from the events processed.
   * @param listener to the events
   **/
  public synchronized void removeAnyEventListener(AnyEventListener listener)
  {
    _anyListener = AnyEventMulticaster.remove(_anyListener, listener);
  }

  public String getHelpTopic()
  {
    return _helpTopic;
  }
  public void setHelpTopic(final String topic)
  {
    _helpTopic = topic;
  }
  public Object getHelpBook()
  {
    return _helpBook;
  }
  public void setHelpBook(final Object book)
  {
    _helpBook = book;
  }
  public HelpProvider getHelpProvider()
  {
    // With no provider set on this frame, the shared default from LWComponent is used.
    if (_helpProvider == null)
      return LWComponent.getDefaultHelpProvider();
    else
      return _helpProvider;
  }
  public void setHelpProvider(final HelpProvider provider)
  {
    _helpProvider = provider;
  }
  public void showHelp()
  {
    _painter.showHelp();
  }

  /**
   * Set the locale for the object's text and other displayables
   * If passed locale is null, makes this frame's locale be the default
   * Locale.
   * @see java.awt.Component#setLocale
   * @see java.awt.Component#getLocale
   * @see java.util.Locale
   **/
  public void setLocale(Locale locale)
  {
    // The defaultable locale is read before anything changes, so it can be compared with the
    // requested one.
    final Locale defaultLocale = LocaleUtils.getDefaultableLocale(this);
    Locale newLocale;
    if (locale == null)
    {
      // A null locale marks the locale as defaulted and resolves it to Locale.getDefault().
      _isLocaleDefaulted = true;
      newLocale = Locale.getDefault();
    }
    else
    {
      _isLocaleDefaulted = false;
      newLocale = locale;
    }
    // When the resolved locale already matches, only the superclass is updated, with the original
    // argument, which may be null. Otherwise the reading direction and the painter are updated
    // too.
    if (!newLocale.equals(defaultLocale))
      updateLocale(newLocale, defaultLocale);
    else
      super.setLocale(locale);
  }

  /**
   * Set the reading direction to be used by this object. Passing 0
   * makes the reading direction defaulted (from the parent or the locale).
   * @param readingDirection the reading direction to use in this object
   * @see java.awt.Component#setLocale
   **/
  public void setReadingDirection (final int readingDirection)
  {
    _setReadingDirection (readingDirection, true);
  }

  /**
   * Get the current reading direction set for this object. If current
   * reading direction has been set to default, returns 0.
   * @see #setReadingDirection(int)
   **/
  public int getReadingDirection ()
  {
    // A defaulted direction reports 0, while getActualReadingDirection gives the value in use.
    if (_isReadingDirectionDefaulted)
    {
      return 0;
    }
    return _readingDirection;
  }

  /**
   * Get the reading direction being used by this object.
   **/
  public int getActualReadingDirection ()
  {
    return _readingDirection;
  }


  /**
   * Paints nothing; background painting is handled by the fill painter.
   **/
  public void paintInterior(Graphics g)
  {
    // Do nothing
  }

  /**
   * Set a background Painter for this object.
   * @param fillPainter interior painter
   * @see #getFill
   **/
  public void setFill(Painter fillPainter)
  {
    _painter.setFill(fillPainter);
  }

  /**
   * Get this object's fill painter.
   * @return interior painter
   * @see #setFill
   **/
  public Painter getFill()
  {
    return _painter.getFill();
  }


  public BorderPainter getBorderPainter()
  {
    return null;
  }

  public boolean isTransparent()
  {
    return false;
  }

  /**
   * Returns false.
   **/
  public boolean isPaintPropagationRequired()
  {
    return false;
  }


  public Insets insets()
  {
    // The insets are cloned so adding the border insets does not alter the object returned by the
    // superclass.
    Insets insets = (Insets) super.insets().clone();

    BorderPainter painter = getBorderPainter();

    // getBorderPainter returns null here, so only an override adds border insets.
    ImmInsets buffInsets = (painter != null)
        ? painter.getInsets(getPaintContext())
        : ImmInsets.getEmptyInsets();

    insets.top += buffInsets.top;
    insets.left += buffInsets.left;
    insets.bottom += buffInsets.bottom;
    insets.right += buffInsets.right;

    return insets;
  }

  public final Insets getInsets()
  {
    return insets();
  }


  public final ImmInsets getBorderInsets()
  {
    return new ImmInsets(getInsets());
  }


  public void freezeRepaints()
  {
    _painter.freezeRepaints();
  }

  public void unfreezeRepaints()
  {
    _painter.unfreezeRepaints(getDoubleBuffer());
  }

  /**
   *  Perform immediate repaint on given rectangle of our double buffer.
   **/
  public void paintImmediate(int x, int y, int width, int height)
  {
    _painter.paintImmediate(x, y, width, height, getDoubleBuffer());
  }

  /**
   * Perform paint on the given region of double buffer. For BufferedFrame
   * behavior is the same as paintImmediate.
   **/
  public void paintImmediateUnclipped(int x, int y, int width, int height)
  {
    // This is identical to paintImmediate because a frame has no parent to clip against.
    paintImmediate(x, y, width, height);
  }

  /**
   *  Returns whether the given child is clipped.
   **/
  public boolean isChildClipped(Component child)
  {
    return _painter.isChildClipped(child);
  }

  /**
   *  Perform delayed repaint only if needed.
   **/
  public void repaint(long delay, int x, int y, int width, int height)
  {
    // The painter may not exist yet during construction.
    if (_painter != null)
      if (_painter.repaint(x, y, width, height))
        super.repaint(delay, x, y, width, height);
  }

  /**
   * Paint directly without clearing the background first.
   **/
  public void update(Graphics g)
  {
    // The background is not cleared first, because the buffered painter covers the whole area.
    paint(g);
  }


  /**
   * The real work of painting is done here.
   **/
  public void paint(Graphics g)
  {
    // Nothing is painted while the frame is not showing.
    if (isShowing())
    {
      _painter.paint(g, getDoubleBuffer(), this);
    }
  }

  public UIDefaults getUIDefaults()
  {
    return _laf.getDefaults(getPaintContext());
  }

  public javax.accessibility.AccessibleContext getAccessibleContext()
  {
    // The context is created lazily. Being transient, it is rebuilt after deserialization.
    if (_accessibleContext == null)
      _accessibleContext = new Access(this);
    return _accessibleContext;
  }


  /**
   * returns true if the window containing this frame is the active window.
   */
  public boolean isActive()
  {
    return WindowUtils.getWindow(this) == WindowUtils.getActiveWindow();

  }

  // from VirtualComponent (many)
  public PaintContext getPaintContext()
  {
    // With no stored context, a new VComponentPaintContext is built on each call.
    if (_paintContext == null)
      return new VComponentPaintContext(this);

    return _paintContext;
  }


  public PaintContext getBorderContext()
  {
    return getPaintContext();
  }

  /**
   * Process key input after focus owner gets to handle it.
   **/
  public void postProcessKey(KeyEvent evt)
  {
    // Events already consumed by the focus owner are not passed on. IDs other than typed, pressed
    // and released are ignored.
    if (evt.isConsumed())
      return;

    KeyListener listener = _postKeyListener;
    if (listener == null)
    {
      return; // Do nothing
    }

    switch (evt.getID())
    {
      case KeyEvent.KEY_TYPED:
        listener.keyTyped(evt);
        break;
      case KeyEvent.KEY_PRESSED:
        listener.keyPressed(evt);
        break;
      case KeyEvent.KEY_RELEASED:
        listener.keyReleased(evt);
        break;
    }
  }
  /**
   * Add a KeyListener for post-focus processing of key events. Works like
   * an event multicaster.
   * @param keyListener source of post-focus processing of key events
   **/
  public void addPostKeyListener(KeyListener keyListener)
  {
    _postKeyListener =
      AWTEventMulticaster.add(_postKeyListener, keyListener);

  }

  /**
   * Remove KeyListener
   **/
  public void removePostKeyListener(KeyListener keyListener)
  {
    _postKeyListener =
      AWTEventMulticaster.remove(_postKeyListener, keyListener);
  }

  /**
   * Clears the painter's clip cache before invalidating.
   **/
  public void invalidate()
  {
    if (_painter != null)
    {
      _painter.clearClipCache();
    }

    super.invalidate();
  }

  /**
   *  Clear the clip cache on layout so that the view won't
   * be clipped to an outdated mask
   **/
  public void doLayout()
  {
    // Unlike invalidate, this assumes the painter already exists.
    _painter.clearClipCache();

    super.doLayout();
  }

  /**
   * Overlay AWT's reshape so that the frame is repainted when its size
   * changes and the fill painter requires it.
   * Also, make sure not to draw beyond dimensions of physical screen
   **/
  public void reshape(int x, int y, int width, int height)
  {
    // Width and height are clamped to the screen size first, so the stored size and the size
    // compared below are the clamped values.
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    if (width > screenSize.width)
      width = screenSize.width;
    if (height > screenSize.height)
      height = screenSize.height;
    Dimension prevSize = null;
    // The previous size is captured only when the fill's repaint flags include 0x80, and it must
    // be read before super.reshape changes it.
    if ((getFill().getRepaintFlags (getPaintContext()) & 
         0x80) != 0)
    {
      prevSize = getSize();
    }
    super.reshape(x, y, width, height);
    if (prevSize != null)
    {
      // A move without a size change does not force a repaint.
      if (prevSize.width != width || prevSize.height != height)
      {
        repaint();
      }
    }
  }


  /**
   * Releases focus held by a child before removing the peer.
   **/
  public void removeNotify()
  {
    // Focus held by a child is released while the peer still exists.
    LWComponent._loseFocusIfChild(this);
    super.removeNotify();
  }


  /**
   * Keeps lightweight components properly painted when one is removed.
   **/
  public void remove(int i)
  {
    Component lwTarget = null;
    synchronized (getTreeLock())
    {
      // Look for target to deal with paint.
      lwTarget = getComponent(i);

      if (!lwTarget.isLightweight())
        lwTarget = null;

      super.remove(i);

      // The painter's child list is indexed in step with the container's, so it is updated with
      // the same index while the tree lock is still held.
      _painter.remove(i);
    }

    // The repaint happens outside the tree lock. Only a visible lightweight child has its old area
    // repainted.
    if ((lwTarget != null) && lwTarget.isVisible())
    {
      Rectangle bounds = lwTarget.getBounds();
      repaint(bounds.x, bounds.y, bounds.width, bounds.height);
    }
  }

  /**
   * Removes all components and repaints the area of the lightweight ones.
   **/
  public void removeAll()
  {
    Rectangle bounds = null;

    synchronized (getTreeLock())
    {
      // The lightweight children's bounds are collected before removal, since they can no longer
      // be found afterwards.
      bounds = LWComponent._getLWChildBounds(this);
      super.removeAll();
      _painter.removeAll();
    }
    if (bounds != null)
    {
      repaint(bounds.x, bounds.y, bounds.width, bounds.height);
    }
  }

  /**
   * Deals with adding lightweight components (and their wrappers) to this
   * container.
   **/
  protected void addImpl(Component comp, Object obj, int index)
  {
    synchronized (getTreeLock())
    {
      super.addImpl(comp, obj, index);

      // The same index is passed so the painter's list stays parallel to the container's children.
      _painter.add(comp, index);
    }

    if (comp.isLightweight() &&
      comp.isVisible())
      comp.repaint();
  }


  /**
   * Overide to pass locale changes to our painter updateLocale.
   * @see #setLocale
   **/
  protected void updateLocale(Locale newLocale, Locale defaultableLocale)
  {
    // The locale is set first because _setReadingDirection derives a defaulted direction from this
    // frame's locale.
    super.setLocale(newLocale);
    if (_isReadingDirectionDefaulted)
    {
      // The reading direction is recomputed without propagating it to the painter. The painter is
      // then given the new locale.
      _setReadingDirection(0, false);
    }

    _painter.propagateLocale(newLocale, defaultableLocale);
  }

  /**
   * Override to supply "preprocessed" events.
   * Only where needed (otherwise, call processEventImpl() directly).
   * @param event the user event
   **/
  protected final void processEvent(AWTEvent event)
  {
    // The listener is read once so that processEventStart and processEventEnd reach the same
    // listener even if listeners change meanwhile.
    AnyEventListener listener = _anyListener;
    if (listener != null)
    {
      listener.processEventStart(event);
    }

    processEventImpl(event);
    if (event instanceof KeyEvent)
    {
      // Post-focus key handling runs only when the frame itself is the focus owner. It runs before
      // processEventEnd.
      if (getFocusOwner() == this)
      {
        LWComponent.__postProcessKeyInWindow((KeyEvent)event);
      }
    }
    if (listener != null)
    {
      listener.processEventEnd(event);
    }

  }

  /**
   * Override to supply actual event processing
   * @param event the user event
   **/
  protected void processEventImpl(AWTEvent event)
  {
    super.processEvent(event);
  }

  /**
   * Get the double buffer for this view.
   **/
  protected DoubleBuffer getDoubleBuffer()
  {
    return BufferedPanel._getDoubleBuffer();
  }


  /**
   * Override to get a default name for the frame.
   **/
  protected String getDefaultName()
  {
    // Each call uses up a counter value shared by all frames, so names go on like
    // "BufferedFrame0", then "BufferedFrame1".
    return getBaseClassName() + _sInstanceCounter++;
  }

  /**
   * Derive the baseclass name for when you need to derive a default name.
   **/
  protected String getBaseClassName()
  {
    String str = getClass().getName();
    // For a class in no package, lastIndexOf returns -1 and the whole name is kept.
    return str.substring(str.lastIndexOf('.')+1);
  }


  // initialization method called by constructors
  private void _init()
  {
    // The order matters here. getUIDefaults needs _laf, and setReadingDirection and setLocale both
    // call into _painter, so the painter must exist before them.
    _laf    = UIManager.getLookAndFeel();
    _colorScheme = _laf.getDefaultColorScheme();
    setName(getDefaultName());
    final UIDefaults ui_laf = getUIDefaults();
    setBackground(ui_laf.getColor(LookAndFeel.WINDOW));
    _painter = new SharedPainter (this, ui_laf.getPainter(LookAndFeel.BACKGROUND_PAINTER));
    setReadingDirection(0);
    setLocale(null);
    // register with oracle.ewt.util.WindowUtils for getActiveWindow()
    WindowUtils.registerWindow(this);
    
    // Key events are enabled so processEvent sees them even with no key listeners registered.
    enableEvents(AWTEvent.KEY_EVENT_MASK);    
  }

  public void dispose()
  {
    // The frame stays registered until super.dispose has finished.
    super.dispose();
    // unregister with oracle.ewt.util.WindowUtils for getActiveWindow()
    WindowUtils.unregisterWindow(this);
  }

  private void _setReadingDirection (final int readingDirection, 
                                  final boolean propagateNow)
  {
    int actualReadingDirection = readingDirection;
    // 0 means defaulted. The parent's direction is used only when the locale is also defaulted and
    // the parent is a VirtualComponent. Otherwise the direction comes from the locale.
    if (readingDirection == 0)
    {
      _isReadingDirectionDefaulted = true;
      final Container p = getParent();
      // if both the locale and reading direction are defaulted, default the rd to the parent's reading dir.
      if (_isLocaleDefaulted && p instanceof VirtualComponent)
      {
        actualReadingDirection = 
          ((VirtualComponent)p).getActualReadingDirection();
      }
      else
      {
        final Locale locale = LocaleUtils.getDefaultableLocale(this);
        actualReadingDirection = LocaleUtils.getReadingDirectionForLocale(locale);
      }
    }
    else
    {
      _isReadingDirectionDefaulted = false;
    }
    // The painter hears only of real changes. The initial -1 makes the first computed direction
    // differ unless it is -1 itself.
    if (actualReadingDirection != _readingDirection)
    {
      _readingDirection = actualReadingDirection;
      if (propagateNow)
      {
        _painter.propagateReadingDirection (_readingDirection);
      }
    }
  }
    
  private int _readingDirection = -1;
  private boolean _isReadingDirectionDefaulted = true;
  private boolean _isLocaleDefaulted = true;
  // Stored painting responsibility delegate
  private SharedPainter _painter;
  // Class-global instance counter.
  private static int _sInstanceCounter = 0;
  private LookAndFeel _laf;
  private ColorScheme _colorScheme;
  private AnyEventListener _anyListener;

  private Object _helpBook;
  private String _helpTopic;
  private HelpProvider _helpProvider;

  private PaintContext _paintContext;
  private Component    _focusOwner;
  private KeyListener  _postKeyListener;
  
  private transient AccessibleContext _accessibleContext;
  
  private static class Access extends AccessibleComponentImpl
  {
    private BufferedFrame frame;
    
    
    public Access(BufferedFrame bf)
    {
      super(bf);
      frame = bf;
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.FRAME;
    }

    public String getAccessibleName()
    {
      // An explicitly set name wins, then the title, then the superclass default.
      if (accessibleName != null)
        return accessibleName;
      else
      {
        if (frame.getTitle() == null)
          return super.getAccessibleName();
        else
          return frame.getTitle();
      }
    }

    public AccessibleStateSet getAccessibleStateSet()
    {
      AccessibleStateSet ass = super.getAccessibleStateSet();
      if (frame.isResizable())
      {
        ass.add(AccessibleState.RESIZABLE);
      }
      if (frame.isActive())
      {
        ass.add(AccessibleState.ACTIVE);
      }
      return ass;
    }
  }
}
