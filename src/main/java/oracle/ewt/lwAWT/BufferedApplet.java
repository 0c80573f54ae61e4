package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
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
import oracle.ewt.popup.PopupApplet;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.WindowUtils;

/**
  * <code>BufferedApplet</code> is a subclass of the standard AWT Applet
  * class that supports the same sorts of double-buffering features that
  * are available to a BufferedPanel. In general, you would
  * use <code>BufferedApplet</code> just like you would use the EWT
  * <code>BufferedPanel</code>.
  * @see oracle.ewt.lwAWT.BufferedPanel
  * @see oracle.ewt.lwAWT.VirtualContainer
  * @see oracle.ewt.lwAWT.VirtualComponent
  */

public class BufferedApplet extends    PopupApplet
                            implements HelpCapable, 
                                       ImmediatePainter,
                                       DoubleBufferer,
                                       VirtualComponent, 
                                       FocusRoot,
                                       KeyProcessor,
				       Accessible
{
  /**
   * Creates a new <CODE>BufferedApplet</CODE>.
   */
   public BufferedApplet()
  {
    // This gets the current LAF
    _laf = UIManager.getLookAndFeel();

    // This gets its default color scheme
    _colorScheme = _laf.getDefaultColorScheme();

    // Each construction consumes one counter value, so names run "BufferedApplet0",
    // "BufferedApplet1", and a subclass gets its own simple name with the shared counter.
    setName(getDefaultName());

    // getUIDefaults() reads _laf and the paint context, so _laf must already be assigned above.
    UIDefaults uiDefaults = getUIDefaults();

    // Set up the default colors/background painting behavior
    // of the vast bulk of components
    setBackground(uiDefaults.getColor(LookAndFeel.WINDOW));

    // repaint() and invalidate() tolerate a null _painter because they can be reached before this
    // assignment; every other method assumes it is set.
    _painter = new SharedPainter(this,
                                 uiDefaults.getPainter(
                                           LookAndFeel.BACKGROUND_PAINTER)
                                 );

    // Set up the reading direction, from the environment (0 = defaulted)
    setReadingDirection(0);

    // Key events reach processEvent() even when no KeyListener is registered, which the post-key
    // processing there depends on.
    enableEvents(AWTEvent.KEY_EVENT_MASK);
  }

  /**
   * Called automatically to initialize the applet.
   */
  public void init()
  {
    super.init();
    // Cleared so a fresh init() does not restore a size saved by an earlier stop().
    _lastSize = null;
  }

  /**
   * Called automatically to start execution of the applet.
   * Restores the size remembered when the applet was last stopped.
   */
  public void start()
  {
    super.start();
    if(_lastSize!=null)
    {
      // validate() follows so layout reflects the restored size before painting.
      setSize(_lastSize.width, _lastSize.height);
      validate();
    }
  }

  /**
   * Called automatically after the browser has stopped this applet.
   * Remembers the current size for the next start.
   */
  public void stop()
  {
    super.stop();
    // The size at stop is what start() restores.
    _lastSize = getSize();
  }

  /**
    * Sets the current <code>LookAndFeel</code> for this window.  If
    * the <code>LookAndFeel</code> above is different than what this window
    * is currently using, the current color scheme is mapped to the
    * matching color scheme of the new LAF.
    * @param laf the new <code>LookAndFeel</code> for this window.
    * @see #getLookAndFeel
    * @see oracle.ewt.UIManager
    */
  public void setLookAndFeel(LookAndFeel laf)
  {
    // Passing the object already in use does nothing, so the scheme is not remapped.
    if (_laf != laf)
    {
      _laf = laf;

      // laf must be non-null when a color scheme is held; a null scheme stays null.
      if (_colorScheme != null)
        _colorScheme = laf.getColorScheme(_colorScheme);
    }
  }

  /**
    * Gets the current <code>LookAndFeel</code> object that is being
    * used by this window.
    * @return the current <code>LookAndFeel</code> for this window.
    * @see #setLookAndFeel
    * @see oracle.ewt.UIManager
    */
  public LookAndFeel getLookAndFeel()
  {
    return _laf;
  }

  /**
    * Sets the color scheme of this window.
    * @param colorScheme the color scheme
    * @see #getColorScheme
    * @see ColorScheme
    */
  public void setColorScheme(ColorScheme colorScheme)
  {
    _colorScheme = colorScheme;
  }

  /**
    * Returns the color scheme of this window.
    * @return the color scheme
    * @see #setColorScheme
    * @see ColorScheme
    */
  public ColorScheme getColorScheme()
  {
    return _colorScheme;
  }


    /**
     * @param cmp child component to be a focus owner
     * @see #getRootFocusOwner()
     * @see #requestFocus
     */
    public void setRootFocusOwner(Component cmp)
    {
        _focusOwner = cmp;
    }

    /**
     * @return child component that is a focus owner
     * @see #setRootFocusOwner(Component)
     * @see #requestFocus()
     */
    public Component getRootFocusOwner()
    {
        return _focusOwner;
    }

    /**
     * Adds a listener for any events.
     * </p>
     * @param listener listener to receive notice of any events.
     * @see #removeAnyEventListener
     */
    public synchronized void addAnyEventListener(AnyEventListener listener)
    {
      _anyListener = AnyEventMulticaster.add(_anyListener, listener);
    }

    /**
     * Removes a listener for any events.
     * </p>
     * @param listener listener to remove from notice of any events.
     * @see #addAnyEventListener
     */
    public synchronized void
      removeAnyEventListener(AnyEventListener listener)
    {
      _anyListener = AnyEventMulticaster.remove(_anyListener, listener);
    }

  /**
   * Returns the help topic that this Component (or HelpCapable) wishes
   * help to be displayed for.  If no help topic is found in this
   * Component, its ancestors are searched.
   * </p>
   * @return the help topic, or null if no help topic was found
   * @see #setHelpTopic
   */
  public String getHelpTopic()
  {
    String returnVal = _helpTopic;
    if (returnVal != null)
    {
      return returnVal;
    }

    // Setting a local help book or provider stops the topic from being inherited from ancestors.
    if ((_helpBook == null) && (_helpProvider == null))
    {
      HelpCapable parent = LWComponent._getParentHelpCapable(this);
      if (parent != null)
      {
        return parent.getHelpTopic();
      }
    }

    return null;
  }

  /**
   * Sets the help topic that this component wishes help to be displayed
   * for.
   * </p>
   * @param helpTopic the help topic
   * @see #getHelpTopic
   */
  public void setHelpTopic(String helpTopic)
  {
      _helpTopic = helpTopic;
  }


  /**
   * Returns the help book that this Component (or HelpCapable) wishes
   * help to be displayed in.  If no help book is found in this
   * Component, its ancestors and the help provider are searched.
   * </p>
   * This is the Object which is passed into the help provider
   * </p>
   * @return the help book object, or null if no help book was found
   * @see #setHelpBook
   * @see #setHelpProvider
   */
  public Object getHelpBook()
  {
    Object returnVal = _helpBook;
    if (returnVal != null)
    {
      return returnVal;
    }

    // A local provider stops the help book from being inherited.
    if (_helpProvider == null)
    {
      HelpCapable parent = LWComponent._getParentHelpCapable(this);
      if (parent != null)
      {
        return parent.getHelpBook();
      }
    }

    return null;
  }

  /**
   * Sets the help book that this component should display its help in.
   * This is the object which is passed into the help provider
   * </p>
   * @param helpBook the help book object
   * @see #getHelpBook
   * @see #setHelpProvider
   */
  public void setHelpBook(Object helpBook)
  {
    _helpBook = helpBook;
  }

  /**
   * Returns the help provider that this Component (or HelpCapable) wishes
   * help to be displayed with.  If no help provider is found in this
   * Component, its ancestors are searched.
   * </p>
   * If a HelpProvider still cannot be found, then the default help
   * provider will be used.
   * </p>
   * @return the help provider, or the default help provider if no other
   *    could be found.
   * @see #setHelpProvider
   * @see oracle.ewt.lwAWT.LWComponent#getDefaultHelpProvider
   */
  public HelpProvider getHelpProvider()
  {
    HelpProvider returnVal = _helpProvider;
    if (returnVal == null)
    {
      HelpCapable parent = LWComponent._getParentHelpCapable(this);
      if (parent != null)
      {
        returnVal = parent.getHelpProvider();
      }

      // Falls back to the default provider when neither this object nor any ancestor has one.
      if (returnVal == null)
      {
        returnVal = LWComponent.getDefaultHelpProvider();
      }
    }

    return returnVal;
  }

  /**
   * Sets the active help provider for this object.
   * </p>
   * @param provider the help provider
   * @see #getHelpProvider
   */
  public void setHelpProvider(HelpProvider provider)
  {
      _helpProvider= provider;
  }

  /**
   * Launches the help viewer for this component.
   * @see #setHelpProvider
   */
  public void showHelp()
  {
    _painter.showHelp();
  }

  /**
    * Sets the new locale of the component and changes the alignment
    * @param l the new <CODE>Locale</CODE> of the container.
    * @see java.util.Locale
    * @see #setReadingDirection
    */
  public void setLocale(Locale l)
  {
    // We first get the current container locale
    Locale currentLocale = LocaleUtils.getDefaultableLocale(this);

    // Now we note whether we have been given an explicit locale
    Locale newLocale;
    if (l == null)
    {
      // The defaulted flag is updated in both branches before the comparison, so an unchanged
      // locale still records whether it was given explicitly; addNotify() relies on it.
      _isLocaleDefaulted = true;
      newLocale = Locale.getDefault();
    }
    else
    {
      _isLocaleDefaulted = false;
      newLocale = l;
    }

    // If the locale really changed, do the full update and propagate it;
    // otherwise just call setLocale().
    if (!newLocale.equals(currentLocale))
    {
      // Locale really changed
      updateLocale(newLocale, currentLocale);
    }
    else
    {
      // l is passed as given, so a null request leaves the stored AWT locale unset rather than
      // pinning the current default.
      super.setLocale(l);
    }
  }

  /**
    * Sets the reading direction for this window
    * @param readingDirection the reading direction.
   * @see java.util.Locale
    * @see #getReadingDirection
    */
  public void setReadingDirection(int readingDirection)
  {
    // The call comes from the outside, so notify our internal
    _setReadingDirection(readingDirection, true);
  }

  /**
    * Gets the reading direction for this object.
    * @see #setReadingDirection
    */
  public int getReadingDirection()
  {
    // 0 means defaulted; the concrete direction is still kept in _readingDirection for
    // getActualReadingDirection().
    if (_isReadingDirectionDefaulted)
      return 0;
    return _readingDirection;
  }

  /**
    * Gets the actual reading direction for this object.
    * If the reading direction is defaulted, a concrete direction
    * should be returned for it.
    * @see #getReadingDirection
    */
  public int getActualReadingDirection()
  {
    return _readingDirection;
  }

  /**
    * Sets the fill Painter for the BufferedPanel.
    * @see #getFill
    */
  public void setFill(Painter fill)
  {
    _painter.setFill(fill);
  }

  /**
    * Gets the fill Painter for the BufferedPanel.
    * </p>
    * Fill Painters are typically used to paint the background
    * area of the BufferedPanel.
    * @see #setFill
    * @see oracle.ewt.lwAWT.BufferedPanel#getBorderPainter
    */
  public Painter getFill()
  {
    return _painter.getFill();
  }


    /**
     * Returns the Border Painter for this BufferedPanel
     */
  public BorderPainter getBorderPainter()
  {
    return null;
  }


    public boolean isTransparent()
    {
        return false;
    }


    public boolean isPaintPropagationRequired()
    {
        return false;
    }


  /**
    * Determines the insets of this container.
    * @see java.awt.Container#insets
    * @see java.awt.Container#getInsets
    */
  public final Insets insets()
  {
    return getInsets();
  }


  /**
    * Gets the insets of the border for this component.
    * @see java.awt.Container#insets
    * @see java.awt.Container#getInsets
    */
   public final Insets getInsets()
  {
    return getBorderInsets().toInsets();
  }


  /**
    * Gets an ImmInsets object describing the size of the
    * border insets for this component.
    */
  public final ImmInsets getBorderInsets()
  {
    // getBorderPainter() returns null here, so insets stay empty unless a subclass overrides it.
    BorderPainter borderPainter = getBorderPainter();
    return (borderPainter != null)
      ? borderPainter.getInsets(getPaintContext())
      : ImmInsets.getEmptyInsets();
  }


  /**
    * Suspends repainting until unfreezeRepaints() is called.
    * @see #unfreezeRepaints
    */
  public void freezeRepaints()
  {
    _painter.freezeRepaints();
  }


  /**
    * Resumes repainting after a call to freezeRepaints().
    * @see #freezeRepaints
    */
  public void unfreezeRepaints()
  {
    _painter.unfreezeRepaints(getDoubleBuffer());
  }


  /**
    * Paints a region of the screen consisting of your Container
    * instantly.  Apps that run certain code less frequently can
    * call this method to paint instantly when they're done.
    * Note that this call only <b>paints</b> instantly, whereas
    * {@link VirtualContainer#layoutImmediate layoutImmediate}
    * will actually <b>do</b> the operations.
    * @see oracle.ewt.lwAWT.VirtualContainer#layoutImmediate
    */
   public void paintImmediate(int x, int y, int w, int h)
   {
    _painter.paintImmediate(x, y, w, h, getDoubleBuffer());
  }


  /**
    * Tells the container to paint a section of your container, possibly
    * without regard for the clipped region (the region that another painter
    * registered to cover).
    * @see #paintImmediate
    */
  public void paintImmediateUnclipped(int x, int y, int w, int h)
  {
    // Clipping is not distinguished here, so this is identical to
    // paintImmediate(). But this method needs to be supplied for the
    // object to implement ImmediatePainter.
    paintImmediate(x, y, w, h);
  }


  /**
    * Is the supplied Component clipped by a later painter ?
    */
  public boolean isChildClipped(Component c)
  {
    return _painter.isChildClipped(c);
  }


  /**
    * When the applet is added to the GUI
    */
  public void addNotify()
  {
    super.addNotify();

    // This call means that if locale is defaulted, it gets set to
    // whatever the current default is. Otherwise it should not change.
    if (_isLocaleDefaulted)
    {
      // Runs after super.addNotify() so the hierarchy is connected when the locale is looked up;
      // the JVM default is passed as the old locale.
      updateLocale(LocaleUtils.getDefaultableLocale(this), Locale.getDefault());
    }

    // Find our parent frame (used for getting the active state)
    _parentFrame = WindowUtils.parentFrame(this);

    // Register ourselves
    WindowUtils.registerApplet(this);
  }


  /**
    * Requests a repaint of the applet instead of it painting directly.
    */
  public void repaint(long time, int x, int y, int width, int height)
  {
    if (_painter != null)
    {
      // The heavyweight repaint is issued only when the shared painter returns true; with a null
      // painter the request is dropped.
      if (_painter.repaint(x, y, width, height))
      {
        // The applet itself has a peer that also needs to be repainted.
        super.repaint(time, x, y, width, height);
      }
    }
  }


  /**
    * Paints without clearing the background first.
    */
  public void update(Graphics g)
  {
    // The inherited update() clears the background before paint(); skipping that lets the painter
    // draw over the old content in one pass.
    paint(g);
  }


  /**
    * Renders this container
    */
  public void paint(Graphics g)
  {
    // Don't paint anything if the applet is not showing
    if (isShowing())
      _painter.paint(g, getDoubleBuffer(), this);
  }


  /**
    * Override this method to add painting (after the background/enablement)
    * to your component.  Default method does nothing.
    */
  public void paintInterior(Graphics g)
  {
  }


  /**
    * @return the UI Defaults for this object
    */
  public UIDefaults getUIDefaults()
  {
    return _laf.getDefaults(getPaintContext());
  }


  /**
   * Gets the AccessibleContext associated with this Container.
   */
  public AccessibleContext getAccessibleContext()
  {
    // Created lazily on first request; the field is transient, so it is rebuilt after
    // deserialization.
    if (_accessibleContext == null) {
      _accessibleContext = new Access(this);
    }
    return _accessibleContext;
  }


  private static class Access extends AccessibleComponentImpl
  {
    public Access(BufferedApplet owner) {
      super(owner);
      _owner = owner;
    }

    public AccessibleRole getAccessibleRole() {
      return AccessibleRole.FRAME;
    }

    public AccessibleStateSet getAccessibleStateSet() {
      AccessibleStateSet states = super.getAccessibleStateSet();
      // ACTIVE is reported only while the parent frame is the active window.
      if (_owner.isActive()) {
	states.add(AccessibleState.ACTIVE);
      }
      return states;
    }

    private BufferedApplet _owner;
  }

  /**
   * Returns true if this Applet is the active window
   */
  public boolean isActive()
  {
    Frame active = WindowUtils.getActiveWindow();

    // Identity comparison; with _parentFrame null (before addNotify or after removeNotify) this is
    // true only when no active window is reported.
    if (active != _parentFrame)
    {
      return false;
    }

    return true;
  }


  /**
    * @return the paint context for this component
    */
  public PaintContext getPaintContext()
  {
    // _paintContext is never assigned in this class, so each call builds a new
    // VComponentPaintContext.
    return (_paintContext == null)?  new VComponentPaintContext(this):
      _paintContext;
  }


  /**
    * @return the border context for this component
    */
  public PaintContext getBorderContext()
  {
    // Return the paint context. Subclasses can override this if they
    // really need a separate border context
    return getPaintContext();
  }


  /**
    * Internal post-processing method for keys.
    */
  public void postProcessKey(KeyEvent event)
  {
    // A consumed event never reaches the post-key listeners.
    if (event.isConsumed())
    {
      return;
    }

    KeyListener listener = _postKeyListener;

    if (listener != null)
    {
      // Event IDs other than these three are ignored.
      switch (event.getID())
      {
      case KeyEvent.KEY_TYPED:
        listener.keyTyped(event);
        break;

      case KeyEvent.KEY_PRESSED:
        listener.keyPressed(event);
        break;

      case KeyEvent.KEY_RELEASED:
        listener.keyReleased(event);
        break;
      }
    }
  }


  /**
    * Add a KeyListener for keys that will be fired last.
    * </p>
    * @param listener the <code>KeyListener</code>
    * @see #removePostKeyListener
    * @see #addKeyListener
    */
  public void addPostKeyListener(KeyListener listener)
  {
    _postKeyListener = AWTEventMulticaster.add(_postKeyListener, listener);
  }


  /**
    * Remove a <code>KeyListener</code> added with addPostKeyListener()
    * </p>
    * @param listener the <code>KeyListener</code>
    * @see #addPostKeyListener
    * @see #removeKeyListener
    */
  public void removePostKeyListener(KeyListener listener)
  {
    _postKeyListener = AWTEventMulticaster.remove(_postKeyListener, listener);
  }

  /**
   * Marks the container as needing re-layout. People should call this
   * whenever they radically alter the layout of they container (changing
   * the insets, modifying a sub-Component's layout data, etc).
   */
  public void invalidate()
  {
    // Also reached during construction, before _painter exists.
    if(_painter!=null)
      _painter.clearClipCache();
    super.invalidate();
  }


  /**
   * Lays out the container. This method is called by the AWT as the
   * result of validation.
   */
  public  void  doLayout()
  {
    // Child bounds change during layout, so clip results computed for the old layout are discarded
    // first.
    _painter.clearClipCache();
    super.doLayout();
  }


  /**
    * Overriding method so that we can repaint when the size changes,
    * if the fill painter requires it.
    */
  public void reshape(int x, int y, int width, int height)
  {
    // If we (need to) repaint on resize, save the previous size

    Dimension prev = null;
    // 0x80: repaint-on-resize flag of the fill painter
    if ((getFill().getRepaintFlags(getPaintContext()) & 0x80) != 0)
    {
      // The size is taken before super.reshape(); a change from 100x50 to 100x60 repaints, while a
      // move keeping 100x50 does not.
      prev = getSize();
    }

    super.reshape(x,y,width,height);

    // If we changed size, initiate a repaint
    if ((prev != null) && (prev.width != width || prev.height != height))
    {
      repaint();
    }
  }


  /**
    * Overloading the removal of a particular component.
    */
  public void remove(int index)
  {
    // The child is read under the tree lock before removal; a heavyweight child is dropped from
    // the repaint because it has its own peer, while a lightweight one leaves its old area drawn
    // in this applet.
    Component child = null;
    Rectangle lwBounds = null;

    synchronized (getTreeLock())
    {
      child = getComponent(index);
      if (!child.isLightweight())
      {
        child = null;
      }

      super.remove(index);

      // The shared painter is kept in step with the child list by index: every add and remove here
      // goes through both, under the tree lock, in the same order.
      _painter.remove(index);
     }

    // The repaint runs after the lock is released; the removed child still holds its last bounds,
    // so they still describe the area to redraw.
    if ((child != null) && child.isVisible())
    {
      // Repaint the area of the removed lightweight component
      lwBounds = child.getBounds();
      repaint(lwBounds.x, lwBounds.y, lwBounds.width, lwBounds.height);
    }
  }


  /**
    * Overloading the removal of all children.
    */
  public void removeAll()
  {
    Rectangle lwBounds = null;

    synchronized (getTreeLock())
    {
      // Bounds must be collected before super.removeAll(), since the children are gone afterwards;
      // a null result skips the repaint.
      lwBounds = LWComponent._getLWChildBounds(this);

      super.removeAll();

      _painter.removeAll();
    }

    if (lwBounds != null)
    {
      repaint(lwBounds.x, lwBounds.y, lwBounds.width, lwBounds.height);
    }
  }


  /**
    * This is called when the applet is removed from the scene.
    */
  public void removeNotify()
  {
    // First, make sure that it's not holding the focus
    LWComponent._loseFocusIfChild(this);

    // Unregister ourselves
    WindowUtils.unregisterApplet(this);

    // Clean up the reference to our parent frame
    _parentFrame = null;

    // Now we tell our parent to do its deal
    super.removeNotify();
  }


  /**
    * Does the work required to update the locale, and propagates the
    * new locale to children
    * @param newLocale the new locale
    * @param oldLocale this container's locale BEFORE the new locale
    *    notification has hit it (and its children)
    */
  protected void updateLocale(Locale newLocale, Locale oldLocale)
  {
    // The AWT locale is stored first because _setReadingDirection(0, ...) reads the locale back
    // through LocaleUtils and must see the new value.
    super.setLocale(newLocale);

    // Even when the locale isn't defaulted, the reading
    // direction might be, so make sure it is up to date
    if (_isReadingDirectionDefaulted)
      _setReadingDirection(0,
                           false);

    // Pass the new locale value to the painters
    _painter.propagateLocale(newLocale, oldLocale);
  }


  /**
    * Process any events for this component.
    * @see #processEventImpl
    */
  protected final void processEvent(AWTEvent eve)
  {
    // Get a reference to the any event listener before calling
    // processEventImpl() in case an event handler changes _anyListener

    AnyEventListener listener = _anyListener;

    // AnyEventListener gets notice before normal event listeners
    if (listener != null)
    {
      // The local copy is used for both the start and end calls, so a listener change during
      // processEventImpl() cannot pair a start with a different end.
      listener.processEventStart(eve);
    }

    processEventImpl(eve);

    // If this applet owns the focus in its window,
    // call post-processing of keys on its sub-tree.
    if (eve instanceof KeyEvent)
    {
      // Sub-tree key post-processing happens only when this applet itself holds the focus in its
      // window.
      if (WindowUtils.getWindow(this).getFocusOwner() == this)
      {
        LWComponent.__postProcessKeyInWindow((KeyEvent) eve);
      }
    }


    // AnyEventListener gets notice after normal event listeners
    if (listener != null)
    {
      listener.processEventEnd(eve);
    }
  }

  /**
    * Do the actual processing of a new event.  Subclasses which want to
    * override processEvent should override this method instead.
    * @param eve the event to process.
    */
  protected void processEventImpl(AWTEvent eve)
  {
    // Dispatches to the normal AWT listeners between the any-event start and end notices.
    super.processEvent(eve);
  }

  protected void addImpl(Component cmp, Object cons, int index)
  {

    synchronized (getTreeLock())
    {
      super.addImpl(cmp, cons, index);
      // Same index as the AWT list, so the painter's order matches the component order used by
      // remove(int).
      _painter.add(cmp, index);
    }

    // Make sure the lightweight sub-components are repainted.
    if (cmp.isLightweight() && cmp.isVisible())
    {
      // A lightweight child draws inside this applet, so it must be repainted here to appear.
      cmp.repaint();
    }
  }



  /* --------------------- Implementation methods ------------------------ */

  /**
    * Returns the reference to the double buffer used for this container.
    * @return the reference to the global double buffer
    */
  protected DoubleBuffer getDoubleBuffer()
  {
    // Obtained through a static BufferedPanel method, so it is not per-instance state.
    return BufferedPanel._getDoubleBuffer();
  }

  /**
    * Returns a default name made of the base class name and an
    * instance counter.
    */
  protected String getDefaultName()
  {
    return getBaseClassName() + _sInstanceCounter++;
  }

  /**
    * Returns the name of the class not including the package.
    *
    * @return the class name without its package
    */
  protected String getBaseClassName()
  {
    // First get the full class name, e.g "oracle.ewt.lwAWT.VirtualContainer".
    String longName = getClass().getName();
    // Now just access the part after all the '.'
    int periodIndex = longName.lastIndexOf('.');
    // With no package, lastIndexOf() returns -1 and substring(0) keeps the whole name.
    String baseClassName = longName.substring(periodIndex + 1);
    return baseClassName;
  }


  // A workhorse method that sets our reading direction value
  // based on the incoming readingDirection and the current _readingDirection.
  private void _setReadingDirection(int readingDirection,
                                    boolean nameSpecified)
  {
    // If the reading direction is not specified (0), the reading direction
    // should come from the containing VirtualComponent, if there is one.
    // If we don't have a parent VirtualComponent, we should get
    // the reading direction from the locale.
    if (readingDirection == 0)
    {
      // Marked defaulted before the concrete value is computed from the parent or locale.
      _isReadingDirectionDefaulted = true;

      Container parent = getParent();

      // A parent's direction is inherited only while the locale is also defaulted; an explicitly
      // set locale always picks the direction from that locale.
      if (_isLocaleDefaulted &&
          (parent instanceof VirtualComponent))
      {
        readingDirection =
          ((VirtualComponent)parent).getActualReadingDirection();
      }
      else
      {
        readingDirection =
          LocaleUtils.getReadingDirectionForLocale(LocaleUtils.getDefaultableLocale(this));
      }
    }
    else
    {
      _isReadingDirectionDefaulted = false;
    }

    // If the reading direction is not changing, we don't have to do anything
    if (readingDirection != _readingDirection)
    {
      _readingDirection = readingDirection;

      // But if we ARE changing the reading direction,
      // broadcast it to our painters, if requested.
      if (nameSpecified)
      {
        // Only calls from setReadingDirection() broadcast here; updateLocale() passes false and
        // leaves the painters to propagateLocale().
        _painter.propagateReadingDirection(readingDirection);
      }
    }
  }

  private SharedPainter _painter;

  // The cached reading direction and locale of this container
  private int _readingDirection = -1;
  /**
   * Together with the -1 start of _readingDirection, the constructor's setReadingDirection(0) sees
   * a change on its first call and propagates it.
   */
  private boolean _isReadingDirectionDefaulted = true;
  private boolean _isLocaleDefaulted = true;

  // for FocusRoot ... see explanation in VirtualContainer
  private Component              _focusOwner;
  private KeyListener            _postKeyListener;
  private AnyEventListener       _anyListener;

  private LookAndFeel _laf;
  private ColorScheme _colorScheme;
  private static int _sInstanceCounter = 0;
  private Object     _helpBook;
  private String     _helpTopic;
  private HelpProvider _helpProvider;

  // used only if overriding getPaintContext()
  private PaintContext _paintContext;

  // The frame containing this applet, used for the active state
  private Frame _parentFrame;
  private transient AccessibleContext _accessibleContext;
  /**
   * Transient, so a deserialized applet starts with no remembered size.
   */
  private transient Dimension _lastSize;
}
