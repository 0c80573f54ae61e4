/*
 * Builds a top-level window owned by a Frame that paints through a SharedPainter and reuses the
 * double buffer shared with BufferedPanel. The constructor sets the look and feel, colour scheme
 * and background colour first, then builds the painter from the background painter, and resolves
 * the inherited reading direction last because that step uses the painter. An inherited locale is
 * read from the parent, or from the JVM default when there is none. Events are wrapped in
 * any-event listener callbacks, and the accessible context reports the ACTIVE state from isActive.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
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
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;

public class BufferedWindow
  extends Window
  implements ImmediatePainter, DoubleBufferer,
  VirtualComponent, Accessible
{
  /**
   * getUIDefaults depends on _laf, so the look and feel is set first. The background colour comes
   * from the look and feel's WINDOW colour.
   */
  public BufferedWindow(Frame owner)
  {
    super(owner);

    _laf = UIManager.getLookAndFeel();
    _colorScheme = _laf.getDefaultColorScheme();

    setName(getDefaultName());

    UIDefaults uiDefaults = getUIDefaults();
    setBackground(uiDefaults.getColor(LookAndFeel.WINDOW));
    _painter = new SharedPainter(this,
      uiDefaults.getPainter(LookAndFeel.BACKGROUND_PAINTER));

    // 0 means the reading direction is inherited
    setReadingDirection(0);
  }

  /**
   * Swaps the colour scheme for the new look and feel's matching one when the look and feel
   * actually changes. A null scheme stays null.
   */
  public void setLookAndFeel(LookAndFeel laf)
  {
    if(_laf != laf)
    {
      _laf = laf;
      
      if(_colorScheme != null)
      {
        _colorScheme = laf.getColorScheme(_colorScheme);
      }
    }
  }
  
  public LookAndFeel getLookAndFeel()
  { return _laf; }

  public void setColorScheme(ColorScheme scheme)
  { _colorScheme = scheme; }

  public ColorScheme getColorScheme()
  { return _colorScheme; }


  public synchronized void addAnyEventListener(AnyEventListener l)
  { _anyListener = AnyEventMulticaster.add(_anyListener, l); }

  public synchronized void removeAnyEventListener(AnyEventListener l)
  { _anyListener = AnyEventMulticaster.remove(_anyListener, l); }

  /**
   * While the locale is inherited, the parent's resolved locale is returned instead of the value
   * AWT stored.
   */
  public Locale getLocale()
  {
    if(_isLocaleDefaulted)
    {
      Container parent = getParent();

      if(parent != null)
      { return LocaleUtils.getDefaultableLocale(parent); }
    }

    return super.getLocale();
  }

  /**
   * Unlike the panel, a null locale with no parent falls back to the JVM default, so defLocale is
   * never null at the comparison. A differing locale goes through updateLocale. A matching one is
   * only stored by AWT.
   */
  public void setLocale(Locale newLocale)
  {
    Locale curLocale = LocaleUtils.getDefaultableLocale(this);
    Locale defLocale = newLocale;
    
    if(newLocale == null)
    {
      _isLocaleDefaulted = true;
      
      Container parent = getParent();
      if(parent != null)
      { defLocale = LocaleUtils.getDefaultableLocale(parent); }
      else
      { defLocale = Locale.getDefault(); }
    }
    else
    { _isLocaleDefaulted = false; }
    
    if(!defLocale.equals(curLocale))
    { updateLocale(defLocale, curLocale); }
    else
    { super.setLocale(newLocale); }
  }

  
  public void setReadingDirection(int direction)
  { _setReadingDirection(direction, true); }
  
  /**
   * Returns 0 while inherited. getActualReadingDirection returns the resolved value.
   */
  public int getReadingDirection()
  { return _isReadingDirectionDefaulted? 0 :
    _readingDirection; }

  public int getActualReadingDirection()
  { return _readingDirection; }


  public void setFill(Painter newFill)
  { _painter.setFill(newFill); }
  
  public Painter getFill()
  { return _painter.getFill(); }


  public BorderPainter getBorderPainter()
  { return null; }


  public boolean isTransparent()
  { return false; }


  public boolean isPaintPropagationRequired()
  { return false; }


  public final Insets insets()
  { return getInsets(); }

  /**
   * Final, so only getBorderPainter can change the insets. It returns null here, which gives empty
   * insets.
   */
  public final Insets getInsets()
  { return getBorderInsets().toInsets(); }

  public final ImmInsets getBorderInsets()
  {
    BorderPainter painter = getBorderPainter();

    if(painter != null)
    { return painter.getInsets(getPaintContext()); }

    return ImmInsets.getEmptyInsets();
  }
  
  
  public void freezeRepaints()
  { _painter.freezeRepaints(); }


  /**
   * Resumes painting through the shared buffer so regions collected while frozen can be drawn.
   */
  public void unfreezeRepaints()
  { _painter.unfreezeRepaints(getDoubleBuffer()); }


  public void paintImmediate(int x, int y, int width, int height)
  { _painter.paintImmediate(x, y, width, height, getDoubleBuffer()); }
  
  public void paintImmediateUnclipped(int x, int y, int width, int height)
  { paintImmediate(x, y, width, height); }


  public boolean isChildClipped(Component child)
  { return _painter.isChildClipped(child); }


  /**
   * The null guard covers calls made before the constructor creates _painter. AWT is asked to
   * repaint only when SharedPainter.repaint returns true.
   */
  public void repaint(long timeMillis, int x, int y, int width, int height)
  {
    if((_painter != null) && _painter.repaint(x, y, width, height))
    { super.repaint(timeMillis, x, y, width, height); }
  }

  
  /**
   * Skips the default update path's background clear, so the painter draws everything.
   */
  public void update(Graphics g)
  { paint(g); }
  
  
  public void paint(Graphics g)
  {
    if(!isShowing())
    { return; }

    _painter.paint(g, getDoubleBuffer(), this);
  }
  
  
  public void paintInterior(Graphics g)
  { /* EMPTY */ }


  /**
   * Defaults are looked up for this window's paint context each time.
   */
  public UIDefaults getUIDefaults()
  { return _laf.getDefaults(getPaintContext()); }

  
  public AccessibleContext getAccessibleContext()
  {
    if(_accessibleContext == null)
    { _accessibleContext = new Access(this); }

    return _accessibleContext;
  }

  
  /**
   * The basic implementation simply returns a value indicating it's active.
   * It is assumed that a subclass that has greater knowledge will override this
   *  method as appropriate.
   */
  public boolean isActive()
  { return true; }
  
  
  /**
   * Without a stored context, each call returns a fresh VComponentPaintContext.
   */
  public PaintContext getPaintContext()
  {
    if(_paintContext == null)
    { return new VComponentPaintContext(this); }

    return _paintContext;
  }

  
  public PaintContext getBorderContext()
  { return getPaintContext(); }


  /**
   * Child clip data depends on layout and is cleared first. The null check covers calls made
   * during construction.
   */
  public void invalidate()
  {
    if(_painter != null)
    { _painter.clearClipCache(); }

    super.invalidate();
  }


  public void doLayout()
  {
    _painter.clearClipCache();
    super.doLayout();
  }


  /**
   * Example: with the resize flag set on the fill, a change from 300x200 to 300x250 repaints the
   * whole window, and an unchanged size does not.
   */
  public void reshape(int x, int y, int width, int height)
  {
    Dimension orig = null;

    // 0x80: the fill repaints when the container is resized
    if((getFill().getRepaintFlags(getPaintContext()) &
        0x80) != 0)
    { orig = getSize(); }

    super.reshape(x, y, width, height);

    // If we're repainting on container resizes, then do so if we
    // are actually changing size.  This is done after reshape, because
    // the actual shape change may be different than the requested
    // change (e.g. squashing through 0)
    if((orig != null) &&
       ((orig.width != getWidth()) ||
        (orig.height != getHeight())))
    { repaint(); }
  }


  /**
   * The AWT and painter child lists are updated at the same index under the tree lock. Unlike the
   * panel, any visible child is repainted, lightweight or not, but only while the window is
   * showing.
   */
  public void remove(int index)
  {
    Component oldChild;
    
    synchronized(getTreeLock())
    {
      oldChild = getComponent(index);

      super.remove(index);
      _painter.remove(index);
    }

    if(oldChild.isVisible() && isShowing())
    {
      Rectangle bounds = oldChild.getBounds();
      repaint(bounds.x, bounds.y, bounds.width, bounds.height);
    }
  }


  /**
   * Bounds are gathered before the children are removed. A null result skips the repaint.
   */
  public void removeAll()
  {
    Rectangle lwBounds = null;

    synchronized(getTreeLock())
    {
      lwBounds = LWComponent._getLWChildBounds(this);
      super.removeAll();
      _painter.removeAll();
    }

    if(lwBounds != null)
    {
      repaint(lwBounds.x, lwBounds.y, lwBounds.width, lwBounds.height);
    }
  }


  /**
   * Focus is checked before the peer is removed. The result is not used, so focus is not
   * transferred afterwards.
   */
  public void removeNotify()
  {
    LWComponent._loseFocusIfChild(this);
    super.removeNotify();
  }


  /**
   * Stores the new locale and re-resolves an inherited reading direction without pushing it to
   * children, then propagates the locale through the painter.
   */
  protected void updateLocale(Locale newLocale, Locale oldLocale)
  {
    super.setLocale(newLocale);
    
    if(_isReadingDirectionDefaulted)
    { _setReadingDirection(0, false); }
    
    _painter.propagateLocale(newLocale, oldLocale);
  }

  
  /**
   * Final, so subclasses change event handling only through processEventImpl. The listener is read
   * once, so both callbacks reach the same chain.
   */
  protected final void processEvent(AWTEvent ae)
  {
    AnyEventListener anyListener = _anyListener;
    
    if(anyListener != null)
    { anyListener.processEventStart(ae); }
    
    processEventImpl(ae);
    
    if(anyListener != null)
    { anyListener.processEventEnd(ae); }
  }

  
  protected void processEventImpl(AWTEvent ae)
  { super.processEvent(ae); }


  /**
   * Adds the child to AWT and the painter at the same index under the tree lock. Any visible child
   * is then repainted, not only lightweight ones.
   */
  protected void addImpl(Component comp, Object constraints, int index)
  {
    synchronized(getTreeLock())
    {
      super.addImpl(comp, constraints, index);
      _painter.add(comp, index);
    }

    if(comp.isVisible())
    { comp.repaint(); }
  }


  /**
   * Uses the same lazily created buffer as every BufferedPanel.
   */
  protected DoubleBuffer getDoubleBuffer()
  { return BufferedPanel._getDoubleBuffer(); }


  protected String getDefaultName()
  { return getBaseClassName() + (_sInstanceCounter++); }
  
  protected String getBaseClassName()
  {
    String className = getClass().getName();
    int startIndex = className.lastIndexOf('.') + 1;
    
    return className.substring(startIndex);
  }


  /**
   * 0 inherits the direction from a VirtualComponent parent when the locale is also inherited,
   * otherwise from this window's locale. Children are notified only when notifyKids is true and
   * the value actually changes.
   */
  private void _setReadingDirection(int newDirection, boolean notifyKids)
  {
    if(newDirection == 0)
    {
      _isReadingDirectionDefaulted = true;
      
      Container parent = getParent();

      if(_isLocaleDefaulted && (parent instanceof VirtualComponent))
      { newDirection = ((VirtualComponent)parent).getActualReadingDirection(); }
      else
      { newDirection = LocaleUtils.getReadingDirectionForLocale(LocaleUtils.getDefaultableLocale(this)); }
    }
    else
    { _isReadingDirectionDefaulted = false; }

    if(newDirection != _readingDirection)
    {
      _readingDirection = newDirection;
      
      if(notifyKids)
      { _painter.propagateReadingDirection(newDirection); }
    }
  }
  

  private static class Access extends AccessibleComponentImpl
  {
    public Access(BufferedWindow window)
    {
      super(window);
      _window = window;
    }

    public AccessibleRole getAccessibleRole()
    { return AccessibleRole.WINDOW; }

    /**
     * Adds ACTIVE whenever the window's isActive returns true. In this class that is always,
     * unless a subclass overrides it.
     */
    public AccessibleStateSet getAccessibleStateSet()
    {
      AccessibleStateSet accStateSet = super.getAccessibleStateSet();

      if(_window.isActive())
      { accStateSet.add(AccessibleState.ACTIVE); }

      return accStateSet;
    }

    private BufferedWindow _window;
  }


  /**
   * -1 guarantees the constructor's first resolution differs from it and is stored.
   */
  private int _readingDirection = -1;
  private boolean _isReadingDirectionDefaulted = true;
  private boolean _isLocaleDefaulted = true;
  private PaintContext _paintContext;
  private LookAndFeel _laf;
  private ColorScheme _colorScheme;  private SharedPainter _painter;
  private transient AccessibleContext _accessibleContext;
  private AnyEventListener _anyListener;
  private static int _sInstanceCounter = 0;
}
