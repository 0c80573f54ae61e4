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
import oracle.ewt.popup.PopupDialog;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.WindowUtils;

/**
 * <p> Similar to an AWT Dialog window, except that all of the
 * AWT peers in this object are replaced with lightweight components.
 * This allows you to place lightweight components on top of this
 * object.</p>
 */
public class BufferedDialog extends PopupDialog
    implements ImmediatePainter, DoubleBufferer,
               HelpCapable, VirtualComponent, FocusRoot,
               KeyProcessor, Accessible
{
    public BufferedDialog()
    {
        this(null, null, false);
    }

    public BufferedDialog(Frame owner)
    {
        this(owner, null, false);
    }

    public BufferedDialog(Frame owner, boolean modal)
    {
        this(owner, null, modal);
    }

    public BufferedDialog(Frame owner, String title)
    {
        this(owner, title, false);
    }

    public BufferedDialog(Frame owner, String title, boolean modal)
    {
        // A null owner is replaced by the shared owner frame, so every dialog has a Frame parent
        // and the parent lookups for locale, reading direction and help can find one.
        super(owner != null ? owner : WindowUtils.getSharedOwnerFrame(), title,
              modal);

        // Runs only after the superclass constructor returns, so _painter is still null for any
        // repaint or invalidate call made during that constructor.
        _init();
    }

    /**
     * Sets the LookAndFeel delegate of this Dialog.  If no LAF is
     * explicitly set, the application defaults will be used.
     *
     * @param laf_ the LookAndFeel delegate for this Dialog
     *
     * @see #getLookAndFeel
     */
    public void setLookAndFeel(LookAndFeel laf_)
    {
        if (_laf != laf_)
        {
            _laf = laf_;
          
            // The scheme is re-derived from the new look and feel only when one is already set.
            if (_colorScheme != null)
                _colorScheme = laf_.getColorScheme(_colorScheme);
        }
    }

    public LookAndFeel getLookAndFeel()
    {
        return _laf;
    }

    /**
     * Sets the ColorScheme of this Dialog.
     *
     * @see #getColorScheme
     */
    public void setColorScheme(ColorScheme colorScheme_)
    {
        _colorScheme = colorScheme_;
    }
    
    /**
     * Returns the ColorScheme of this Dialog.
     *
     * @return the ColorScheme of this Dialog
     *
     * @see #setColorScheme
     */
    public ColorScheme getColorScheme()
    {
        return _colorScheme;
    }

    /**
     * @undocumented
     */
    public void setRootFocusOwner(Component focusOwner_)
    {
    	_focusOwner = focusOwner_;
    }

    /**
     * @undocumented
     */
    public Component getRootFocusOwner()
    {
        return _focusOwner;
    }

    /**
     * Adds an AnyEventListener to this Dialog.
     */

    public synchronized void addAnyEventListener(AnyEventListener l)
    {
        _anyListener = AnyEventMulticaster.add(_anyListener, l);
    }

    /**
     * Removes an AnyEventListener from this Dialog.
     */

    public synchronized void removeAnyEventListener(AnyEventListener l)
    {
        _anyListener = AnyEventMulticaster.remove(_anyListener, l);
    }

    /**
     * @undocumented
     */
    public String getHelpTopic()
    {
        String str = _helpTopic;
        if (str != null)
            return str;
        
        // A dialog with its own help book or provider does not borrow a parent's topic.
        if ((_helpBook == null) && (_helpProvider == null))
        {
            HelpCapable capable = LWComponent._getParentHelpCapable(this);
            if (capable != null)
                return capable.getHelpTopic();
        }
        return null;
    }
        
    /**
     * @undocumented
     */
    public void setHelpTopic(String topic)
    {
        _helpTopic = topic;
    }

    /**
     * @undocumented
     */
    public Object getHelpBook()
    {
        Object obj = _helpBook;
        if (obj != null)
            return obj;

        // The book is inherited from the parent only when no provider is set locally.
        if (_helpProvider == null)
        {
            HelpCapable capable = LWComponent._getParentHelpCapable(this);
            if (capable != null)
                return capable.getHelpBook();
        }
        return null;
    }        
    
    /**
     * @undocumented
     */
    public void setHelpBook(Object helpBook)
    {
        _helpBook = helpBook;
    }

    /**
     * @undocumented
     */
    public HelpProvider getHelpProvider()
    {
        // Resolution order is this dialog's provider, then the parent's, then the global default.
        HelpProvider provider = _helpProvider;
        if (provider == null)
        {
            HelpCapable capable = LWComponent._getParentHelpCapable(this);
            if (capable != null)
                provider = capable.getHelpProvider();
            if (provider == null)
                provider = LWComponent.getDefaultHelpProvider();
        }
        return provider;
    }

    /**
     * @undocumented
     */
    public void setHelpProvider(HelpProvider provider)
    {
        _helpProvider = provider;
    }

    /**
     * @undocumented
     */
    public void showHelp()
    {
        _painter.showHelp();
    }

    /**
     * Overrides java.awt.Component.getLocale() to return the locale of
     * this Dialog.  If no locale is explicitly set, the locale of its
     * parent Frame will be used.
     *
     * @return the locale of this Dialog or the locale of its parent
     *         Frame if not specified.
     * @see   java.awt.Component#getLocale
     */
    public Locale getLocale()
    {
        // Defaulted locales follow the parent. When there is no parent yet, super's value is used.
        if (_isLocaleDefaulted)
        {
            Container parent = getParent();
            //parent == null if this method is called from the
            //java.awt.Window() constructor.
            if (parent != null)
                return LocaleUtils.getDefaultableLocale(parent);
        }
        return super.getLocale();            
    }
    
    /**
     * Overrides java.awt.Component.setLocale(Locale) to set the locale
     * of this Dialog.  If you set the locale to be null, this Dialog
     * will use the locale of its parent Frame.
     *
     * @param locale the new locale for this Dialog
     * @see   java.awt.Component#setLocale
     */
    public void setLocale(Locale locale)
    {
        // Taken before the defaulted flag changes, so it is the locale in effect before this call.
        Locale lastLocale = LocaleUtils.getDefaultableLocale(this);
        Locale newLocale = locale;
        if (locale == null)
        {
            _isLocaleDefaulted = true;
            Container parent = getParent();
            if (parent != null)
                newLocale = LocaleUtils.getDefaultableLocale(parent);
        }
        else
            _isLocaleDefaulted = false;

        // Children are notified through updateLocale only when the effective locale actually
        // changes. Otherwise only the stored value is set.
        if (!newLocale.equals(lastLocale))
            updateLocale(newLocale, lastLocale);
        else
            super.setLocale(locale);
    }

    /**
     * Sets the reading direction of this Dialog.
     *
     * @param readingDirection the new reading direction for this Dialog
     */
    public void setReadingDirection(int readingDirection)
    {
        _setReadingDirection(readingDirection, true);
    }

	/**
	 * Gets the reading direction of this Dialog.
	 * <p>
	 * If the reading direction has not been explicitly set on this Dialog, this method will return
	 * 0 (the default reading direction).
	 * 
	 * @return the reading direction of this Dialog
	 */
    public int getReadingDirection()
    {
		// Reports 0 while defaulted, even though _readingDirection holds the resolved value that
		// getActualReadingDirection returns.
		if (_isReadingDirectionDefaulted)
			return 0;
		else
	        return _readingDirection;
    }

	/**
	 * Gets the <i>actual</i> reading direction of this dialog.
	 * <p>
	 * If the reading direction has not been explicitly set, this method will obtain the reading
	 * direction from the locale set on this dialog.  If that locale is defaulted, the reading
	 * direction will be taken from the parent.
	 * 
	 * @return the actual reading direction of this dialog
	 */
    public int getActualReadingDirection()
    {
        return _readingDirection;
    }

    /**
     * Sets the Painter that fills in the Dialog.
     *
     * @param filler the new fill painter for this Dialog
     */
    public void setFill(Painter filler)
    {
        _painter.setFill(filler);
    }

    /**
     * Gets the Painter that fills in the Dialog.
     *
     * @return the fill painter for this Dialog
     */
    public Painter getFill()
    {
        return _painter.getFill();
    }

    /**
     * Gets the BorderPainter that draws the border of
     * the Dialog.  Subclasses must override this method
     * in order to draw a border.
     *
     * @return the border painter for this Dialog
     */
    public BorderPainter getBorderPainter()
    {
      // A null painter adds nothing to the insets.
      return null;
    }

    /**
     * @undocumented
     */
    @Override
	public boolean isTransparent()
    {
        return false;
    }

    /**
     * @undocumented
     */
    @Override
	public boolean isPaintPropagationRequired()
    {
        return false;
    }

    /**
     * @undocumented
     */
    public final Insets insets()
    {
        // Works on a clone, so the border insets are added to a copy and not to the object super
        // returned. With a super top of 20 and a border top of 2, the result is 22.
        Insets insets = (Insets) super.insets().clone();

        BorderPainter borderPainter = getBorderPainter();
        ImmInsets borderInsets =
              (borderPainter != null) ?
              borderPainter.getInsets(getPaintContext()) :
              ImmInsets.getEmptyInsets();

        insets.top += borderInsets.top;
        insets.left += borderInsets.left;
        insets.bottom += borderInsets.bottom;
        insets.right += borderInsets.right;

        return insets;
    }

    /**
     * Gets this Dialog's Insets including its BorderPainter.
     */
    public final Insets getInsets()
    {
        return insets();
    }

    /**
     * Gets this Dialog's BorderPainter Insets.
     */
    public final ImmInsets getBorderInsets()
    {
        return new ImmInsets(getInsets());
    }

    /**
     * @undocumented
     */
    public void freezeRepaints()
    {
        _painter.freezeRepaints();
    }

    /**
     * @undocumented
     */
    public void unfreezeRepaints()
    {
        _painter.unfreezeRepaints(getDoubleBuffer());
    }

    /**
     * @undocumented
     */
    public void paintImmediate(int x, int y, int w, int h)
    {
        _painter.paintImmediate(x, y, w, h, getDoubleBuffer());
    }

    /**
     * @undocumented
     */
    public void paintImmediateUnclipped(int x, int y, int w, int h)
    {
        // Behaves the same as paintImmediate for this class.
        paintImmediate(x, y, w, h);
    }

    /**
     * @undocumented
     */
    public boolean isChildClipped(Component child)
    {
        return _painter.isChildClipped(child);
    }

    /**
     * @undocumented
     */
    public void repaint(long tm, int x, int y, int w, int h)
    {
        // _painter is null until _init runs. The AWT repaint is issued only when the shared
        // painter's repaint returns true.
        if ((_painter != null) && _painter.repaint(x, y, w, h))
            super.repaint(tm, x, y, w, h);
    }

    /**
     * @undocumented
     */
    public void update(Graphics g)
    {
        // Calls paint directly, without the default clear of the background.
        paint(g);
    }

    /**
     * Paints this Dialog and its children.
     * Do not override this method, the method of painting a component
     * depends on whether the component should be double-buffered and
     * this method handles that.
     * Instead, override the <code>paintInterior()</code> method;
     * this method calls the <code>paintInterior()</code> method to
     * do the painting (after clearing the background).
     */
    public void paint(Graphics g)
    {
        // Nothing is painted while the dialog is not showing.
        if (isShowing())
            _painter.paint(g, getDoubleBuffer(), this);
    }

    /**
     * Paints the part of this Dialog that isn't managed by
     * an underlying painter or a layout manager.
     * Subclasses which do not use a layout manager and have
     * no other painters should override this method to paint
     * their content.
     * This method is called by the <code>paint()</code> method
     * (after the background has been cleared to the background
     * color of this Dialog), regardless of whether the Dialog
     * uses a double buffer.
     *
     * @param g the graphics content for painting
     */
    public void paintInterior(Graphics g)
    {
    }

    public UIDefaults getUIDefaults()
    {
        return _laf.getDefaults(getPaintContext());
    }        


    /**
     * @undocumented
     */
    public AccessibleContext getAccessibleContext()
    {
        // Created lazily on the first call and reused afterwards.
        if (_accessibleContext == null)
            _accessibleContext = new Access(this);
        return _accessibleContext;
    }
    
    /**
     * @undocumented
     */
    public boolean isActive()
    {
        // The dialog counts as active only when its window is the active window.
        if (WindowUtils.getWindow(this) != WindowUtils.getActiveWindow())
            return false;
        
        return true;
    }
    
    public PaintContext getPaintContext()
    {
        if (_paintContext == null)
            return new VComponentPaintContext(this);
        else
            return _paintContext;
    }

    public PaintContext getBorderContext()
    {
        return getPaintContext();
    }

    public void postProcessKey(KeyEvent evt)
    {
        // Consumed events are not forwarded. IDs other than pressed, released and typed are
        // ignored.
        if (evt.isConsumed() == true)
            return;
            
        KeyListener listener = _postKeyListener;
        if (listener == null)
            return;
            
    	switch(evt.getID()) 
        {
            case KeyEvent.KEY_PRESSED:
    		    listener.keyPressed(evt);
                break;
            case KeyEvent.KEY_RELEASED:
    		    listener.keyReleased(evt);
                break;
            case KeyEvent.KEY_TYPED:
    		    listener.keyTyped(evt);
                break;
        }
    }

    public void addPostKeyListener(KeyListener listener)
    {
        _postKeyListener =
            AWTEventMulticaster.add(_postKeyListener, listener);
    }

    public void removePostKeyListener(KeyListener listener)
    {
        _postKeyListener =
            AWTEventMulticaster.remove(_postKeyListener, listener);
    }

    /**
     * Invalidates this Dialog.
     */
    public void invalidate()
    {
        // Same null guard as repaint, because invalidate can run before _init assigns _painter.
        if (_painter != null)
            _painter.clearClipCache();
        
        super.invalidate();
    }
    
    /**
     * Lays out this Dialog's components.
     */
    public void doLayout()
    {
        // clear our cache
        _painter.clearClipCache();
        
        super.doLayout();
    }
    
    /**
     * Changes the geometry of the Dialog.
     */
    public void reshape(int x, int y, int width, int height)
    {
        Dimension oldSize = null;
        // 0x80: the fill needs a repaint when the size changes
        if ((getFill().getRepaintFlags(getPaintContext()) &
             0x80) != 0)
            oldSize = getSize();

        super.reshape(x, y, width, height);

        // branchs will have doLayout called, and that is going to
        // call clearClipCache(), but leaves don't
        if (oldSize != null)
        {
            // Only a size change triggers the repaint. A pure move does not.
            if ((oldSize.width != width) || (oldSize.height != height))
                repaint();
        }
    }
    
    /**
     * Removes the specified component from this Dialog.
     *
     * @param index the index of the component to remove
     */
    public void remove(int index)
    {
        //----- synchronize on the tree lock -----
        Component lwChild = null;
        
        synchronized(getTreeLock())
        {
            // Looked up before super.remove, because afterwards the index refers to the next
            // child. Only lightweight children have their old area repainted.
            lwChild = getComponent(index);
            if (!lwChild.isLightweight())
                lwChild = null;
            
            super.remove(index);
            // Same index as the container, which keeps the painter's child list in the container's
            // order.
            _painter.remove(index);
        }        
        //----- release the tree lock -----
        
        if ((lwChild != null) && lwChild.isVisible())
        {
            Rectangle r = lwChild.getBounds();
            // Repaints the removed child's old bounds after the tree lock is released.
            repaint(r.x, r.y, r.width, r.height);
        }
    }

    /**
     * Removes all of the components contained in this Dialog.
     */
    public void removeAll()
    {
        //----- synchronize on the tree lock -----
        Rectangle bounds = null;
        
        synchronized(getTreeLock())
        {
            // The lightweight child bounds must be collected before the children are removed.
            bounds = LWComponent._getLWChildBounds(this);
            super.removeAll();
            _painter.removeAll();
        }
        //----- release the tree lock -----
        
        if (bounds != null)
            repaint(bounds.x, bounds.y, bounds.width, bounds.height);
    }

    /**
     * @undocumented
     */
    public void removeNotify()
    {
        // Focus is released before the peer is removed.
        LWComponent._loseFocusIfChild(this);
        super.removeNotify();
    }

    /**
     * @undocumented
     */
    protected void updateLocale(Locale newLocale, Locale oldLocale)
    {
        // The new locale is stored first, so a defaulted reading direction is recomputed from it.
        super.setLocale(newLocale);
        if (_isReadingDirectionDefaulted)
            _setReadingDirection(0, false);
        _painter.propagateLocale(newLocale, oldLocale);
    }

    /**
     * Final, so the any-event start and end hooks always bracket processing. Subclasses override
     * processEventImpl instead. The listener is read once, so start and end go to the same
     * listener even if it changes in between.
     */
    protected final void processEvent(AWTEvent e)
    {
        AnyEventListener listener = _anyListener;
        
        if (listener != null)
            listener.processEventStart(e);
        
        processEventImpl(e);
        
        // Key events whose focus owner is the dialog itself are
        // post-processed here.
        if ((e instanceof KeyEvent) && (getFocusOwner() == this))
            LWComponent.__postProcessKeyInWindow((KeyEvent)e);

        if (listener != null)
            listener.processEventEnd(e);
    }
    
    protected void processEventImpl(AWTEvent e)
    {
        super.processEvent(e);
    }
    
    /**
     * Adds the specified component to this Dialog.
     */
    protected void addImpl(Component component, Object constraints, int index)
    {
        //----- synchronize on the tree lock -----
        synchronized(getTreeLock())
        {
            super.addImpl(component, constraints, index);
            // Mirrors the container insertion at the same index to keep the painter's list in the
            // same order.
            _painter.add(component, index);
        }
        //----- release the tree lock -----

        // Repaint if we added a lightweight component.
       
        if (component.isLightweight() &&
            component.isVisible())
        {
          component.repaint();
        }
    }

    protected DoubleBuffer getDoubleBuffer()
    {
        return BufferedPanel._getDoubleBuffer();
    }

    //--------------------
    // INTERNAL METHODS |
    //--------------------
    
    protected String getDefaultName()
    {
        StringBuffer buffer = new StringBuffer();
        
        // The counter is static, so names are numbered across all instances and subclasses, for
        // example BufferedDialog0, then BufferedDialog1.
        buffer.append(getBaseClassName()).append(_sInstanceCounter++);
        return buffer.toString();
    }
    
    protected String getBaseClassName()
    {
        String className = getClass().getName();
        
        // When there is no '.', lastIndexOf gives -1, so the whole name is kept. Nested class
        // names keep their '$'.
        return className.substring(className.lastIndexOf('.') + 1);
    }
    
    private void _init()
    {
        // Get the application's look and feel
        _laf = UIManager.getLookAndFeel();
        // _laf must be assigned before getUIDefaults, which reads it.
        _colorScheme = _laf.getDefaultColorScheme();

        //Give this dialog a default name.
        setName(getDefaultName());
        
        UIDefaults defaults = getUIDefaults();

        setBackground(defaults.getColor(LookAndFeel.DIALOG));
        setForeground(defaults.getColor(LookAndFeel.WINDOW_TEXT));

        // Get the background painter
        Painter parentFill =
            defaults.getPainter(LookAndFeel.BACKGROUND_PAINTER);

        _painter = new SharedPainter(this, parentFill);
        //Make this Dialog a registered window
        WindowUtils.registerWindow(this);
        // _painter already exists at this point, which both calls need. The direction is defaulted
        // before the locale is set.
        setReadingDirection(0);
        //The following statement ensures that the locale is set on construction.  
        //The reading direction is computed first.
        setLocale(null);
        // Makes key events reach processEvent even when no key listener is registered.
        enableEvents(AWTEvent.KEY_EVENT_MASK);
    }     

    public void dispose()
    {
        super.dispose();
        // Unregistered after super.dispose completes.
        WindowUtils.unregisterWindow(this);
    }

    private void _setReadingDirection(int readingDirection, boolean isSetByUser)
    {
		// 0 requests the default. The stored direction is always the resolved one.
		if (readingDirection == 0)
		{
			_isReadingDirectionDefaulted = true;
			//Take the parent's reading direction if the locale is defaulted and the
			//parent is a VirtualComponent; otherwise use this dialog's locale.
			Container parent = getParent(); 
			// With a defaulted locale, the direction follows a VirtualComponent parent. Otherwise
			// it comes from this dialog's own locale.
			if (_isLocaleDefaulted && (parent instanceof VirtualComponent))
			 	readingDirection = ((VirtualComponent)parent).getActualReadingDirection();
			else
			    readingDirection = LocaleUtils.getReadingDirectionForLocale(LocaleUtils.getDefaultableLocale(this));               
		}
		else
		    _isReadingDirectionDefaulted = false;

        // Only a change is stored, and only a change is pushed to the children, and only for calls
        // made through setReadingDirection.
        if (readingDirection != _readingDirection)        
		{
            _readingDirection = readingDirection;
            if (isSetByUser)
                _painter.propagateReadingDirection(readingDirection);
        }
    }
    
    //--------------------  
    // INTERNAL CLASSES  |
    //--------------------

    private static class Access
            extends AccessibleComponentImpl
    {
        private BufferedDialog dialog;

        public Access(BufferedDialog dialog)
        {
            super(dialog);
            this.dialog = dialog;
        }

        public String getAccessibleName()
        {
            // An explicitly set accessible name wins, then the title, then the superclass name.
            if (accessibleName != null)
                return accessibleName;

            if (dialog.getTitle() == null)
                return super.getAccessibleName();
            else
                return dialog.getTitle();
        }

        public AccessibleRole getAccessibleRole()
        {
            return AccessibleRole.DIALOG;
        }

        public AccessibleStateSet getAccessibleStateSet()
        {
            AccessibleStateSet stateSet = super.getAccessibleStateSet();

            if (dialog.isResizable())
                stateSet.add(AccessibleState.RESIZABLE);
            if (dialog.isActive())
                stateSet.add(AccessibleState.ACTIVE);
            if (dialog.isModal())
                stateSet.add(AccessibleState.MODAL);
            return stateSet;
        }
    }

    //-----------------------
    // INTERNAL VARIABLES  |
    //-----------------------

    private static int _sInstanceCounter;

    /**
     * Starts at -1 and not 0, because 0 is the request value for "defaulted".
     */
    private int _readingDirection = -1;
	private boolean _isReadingDirectionDefaulted = true;
	private boolean _isLocaleDefaulted = true;

    // The painter for the background of this Dialog
    private SharedPainter _painter;
    
    private AnyEventListener _anyListener;
    private Component        _focusOwner;
    private LookAndFeel      _laf;
    private ColorScheme      _colorScheme;
    private Object           _helpBook;
    private String           _helpTopic;
    private HelpProvider     _helpProvider;
    private PaintContext _paintContext;

    private KeyListener _postKeyListener;

    @SuppressWarnings("hiding")
    private transient AccessibleContext _accessibleContext;
}
