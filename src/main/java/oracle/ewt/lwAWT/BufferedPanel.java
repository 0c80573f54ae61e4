/*
 * Builds a popup panel that sends its painting, repaint requests, child adds and removes, and
 * locale and reading-direction changes through one SharedPainter, using a double buffer shared by
 * all instances. The constructor takes the current look and feel and its default colour scheme,
 * then creates the painter from that look and feel's background painter. Only after that does it
 * resolve the inherited reading direction, because that step uses the painter. Help topic, book
 * and provider fall back to the nearest help-capable ancestor, and each event given to
 * processEvent is wrapped in any-event listener callbacks.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;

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
import oracle.ewt.popup.PopupPanel;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.WindowUtils;

public class BufferedPanel
  extends PopupPanel
  implements ImmediatePainter, DoubleBufferer,
  HelpCapable, VirtualComponent, Accessible
{
  /**
   * _laf must be set before getUIDefaults runs, and _painter must exist before setReadingDirection
   * pushes the resolved direction to it.
   */
  public BufferedPanel()
  {
    _laf = UIManager.getLookAndFeel();
    _colorScheme = _laf.getDefaultColorScheme();

    setName(getDefaultName());

    _painter = new SharedPainter(this,
      getUIDefaults().getPainter(LookAndFeel.BACKGROUND_PAINTER));

    // 0 means the reading direction is inherited
    setReadingDirection(0);
  }

  /**
   * When the look and feel changes, the current colour scheme is swapped for the new look and
   * feel's matching scheme. A null scheme stays null.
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


  /**
   * Listeners are chained through AnyEventMulticaster. The field is written only under this lock
   * and read once per event in processEvent.
   */
  public synchronized void addAnyEventListener(AnyEventListener l)
  { _anyListener = AnyEventMulticaster.add(_anyListener, l); }

  public synchronized void removeAnyEventListener(AnyEventListener l)
  { _anyListener = AnyEventMulticaster.remove(_anyListener, l); }

  /**
   * Resolution order: the panel's own topic first. Failing that, the nearest help-capable
   * ancestor's topic, but only when no local book or provider is set. A local book or provider
   * therefore stops inheritance and yields null.
   */
  public String getHelpTopic()
  {
    String topic = _helpTopic;
    
    if(topic != null)
    { return topic; }

    if((_helpBook == null) && (_helpProvider == null))
    {
      HelpCapable parent = LWComponent._getParentHelpCapable(this);

      if(parent != null)
      { return parent.getHelpTopic(); }
    }

    return null;
  }
  
  public void setHelpTopic(String topic)
  { _helpTopic = topic; }


  /**
   * Returns the panel's own book if set. Otherwise it returns the ancestor's book, unless a local
   * provider has been set, in which case it returns null.
   */
  public Object getHelpBook()
  {
    Object book = _helpBook;
      
    if(book != null)
    { return book; }

    if(_helpProvider == null)
    {
      HelpCapable parent = LWComponent._getParentHelpCapable(this);

      if(parent != null)
      { return parent.getHelpBook(); }
    }
    
    return null;
  }

  public void setHelpBook(Object book)
  { _helpBook = book; }

  /**
   * Never returns null unless LWComponent.getDefaultHelpProvider does. The order is local
   * provider, then the ancestor's provider, then the global default.
   */
  public HelpProvider getHelpProvider()
  {
    HelpProvider provider = _helpProvider;
    
    if(provider == null)
    {
      HelpCapable parent = LWComponent._getParentHelpCapable(this);

      if(parent != null)
      { provider = parent.getHelpProvider(); }

      if(provider == null)
      { provider = LWComponent.getDefaultHelpProvider(); }
    }

    return provider;
  }

  public void setHelpProvider(HelpProvider provider)
  { _helpProvider = provider; }
  
  public void showHelp()
  { _painter.showHelp(); }


  /**
   * A null locale marks the locale as inherited and resolves it from the parent. If the resolved
   * locale differs from the current one, updateLocale stores the resolved value and propagates it.
   * Otherwise AWT simply stores the argument. With no parent, defLocale stays null and only
   * super.setLocale(null) runs.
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
    }
    else
    { _isLocaleDefaulted = false; }
    
    if((defLocale != null) && !defLocale.equals(curLocale))
    { updateLocale(defLocale, curLocale); }
    else
    { super.setLocale(newLocale); }
  }

  /**
   * Passing 0 marks the direction as inherited. Any other value is stored as an explicit direction
   * and pushed to children.
   */
  public void setReadingDirection(int direction)
  { _setReadingDirection(direction, true); }
  
  /**
   * Reports 0 while the direction is inherited, so callers can tell it apart from an explicit
   * setting. getActualReadingDirection gives the resolved value.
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


  /**
   * insets and getInsets are final, so subclasses can change insets only by overriding
   * getBorderPainter.
   */
  public final Insets insets()
  { return getInsets(); }

  public final Insets getInsets()
  { return getBorderInsets().toInsets(); }

  /**
   * Here getBorderPainter returns null, so the insets are empty unless a subclass supplies a
   * border painter.
   */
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
   * The shared double buffer is handed over so that regions collected while frozen can be painted
   * when repaints resume.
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
   * The null check drops requests made before the constructor assigns _painter. AWT gets the
   * request only when SharedPainter.repaint returns true.
   */
  public void repaint(long timeMillis, int x, int y, int width, int height)
  {
    if((_painter != null) && _painter.repaint(x, y, width, height))
    { super.repaint(timeMillis, x, y, width, height); }
  }

  
  /**
   * Calls paint directly, so the default update path's background clearing is skipped and all
   * drawing goes through the shared painter.
   */
  public void update(Graphics g)
  { paint(g); }
  
  
  /**
   * Nothing is drawn while the panel is not on screen. Otherwise SharedPainter draws the fill and
   * children into the shared double buffer.
   */
  public void paint(Graphics g)
  {
    if(!isShowing())
    { return; }

    _painter.paint(g, getDoubleBuffer(), this);
  }
  
  
  public void paintInterior(Graphics g)
  { /* EMPTY */ }


  public UIDefaults getUIDefaults()
  { return _laf.getDefaults(getPaintContext()); }

  
  public AccessibleContext getAccessibleContext()
  {
    if(_accessibleContext == null)
    { _accessibleContext = new Access(this); }

    return _accessibleContext;
  }

  
  /**
   * Returns true if the window containing this panel is the active window.
   */
  public boolean isActive()
  {
    if(WindowUtils.getWindow(this) != WindowUtils.getActiveWindow())
    { return false; }

    return true;
  }
  
  
  /**
   * When no context is stored, a new VComponentPaintContext is built on every call and is not
   * kept.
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
   * Once attached, an inherited locale is resolved again from the new hierarchy and propagated,
   * with the JVM default given as the old locale.
   */
  public void addNotify()
  {
    super.addNotify();

    if(_isLocaleDefaulted)
    {
      Locale newLocale = LocaleUtils.getDefaultableLocale(this);

      super.setLocale(newLocale);
      updateLocale(newLocale, Locale.getDefault());
    }
  }


  /**
   * Cached clip data for children depends on layout, so it is dropped before AWT invalidates. The
   * null check covers calls made before _painter exists.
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
   * Example: with the resize flag set on the fill, going from 100x50 to 120x50 triggers a full
   * repaint, while a reshape back to 100x50 does not.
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
   * The AWT child list and the painter's list are changed at the same index under the tree lock so
   * they stay aligned. The repaint happens after the lock is released. Only a visible lightweight
   * child gets its old area repainted, because this panel draws lightweight children.
   */
  public void remove(int index)
  {
    Component lwChild = null;
    
    synchronized(getTreeLock())
    {
      Component child = getComponent(index);

      if(child.isLightweight())
      { lwChild = child; }

      super.remove(index);
      _painter.remove(index);
    }

    if((lwChild != null) && lwChild.isVisible())
    {
      Rectangle bounds = lwChild.getBounds();
      repaint(bounds.x, bounds.y, bounds.width, bounds.height);
    }
  }


  /**
   * The lightweight children's bounds must be read before removal, while the children are still
   * present. A null result means nothing is repainted.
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
   * The focus check runs before super.removeNotify tears down the peer. If focus was inside this
   * panel, it is moved on afterwards.
   */
  public void removeNotify()
  {
    boolean loseFocus = LWComponent._loseFocusIfChild(this);

    super.removeNotify();

    if(loseFocus)
    { transferFocus(); }
  }


  /**
   * An inherited reading direction is resolved again for the new locale. It is not pushed here
   * (notifyKids is false), and the painter's propagateLocale runs right after.
   */
  protected void updateLocale(Locale newLocale, Locale oldLocale)
  {
    super.setLocale(newLocale);

    if(_isReadingDirectionDefaulted)
    { _setReadingDirection(0, false); }
    
    _painter.propagateLocale(newLocale, oldLocale);
  }

  
  /**
   * The listener is read once into a local, so the start and end callbacks go to the same chain
   * even if listeners change during dispatch. Subclasses change handling through processEventImpl,
   * since this method is final.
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
   * The child is added to both AWT and the painter under the tree lock, at the same index, keeping
   * the two lists aligned. A visible lightweight child is then asked to repaint itself.
   */
  protected void addImpl(Component comp, Object constraints, int index)
  {
    synchronized(getTreeLock())
    {
      super.addImpl(comp, constraints, index);
      _painter.add(comp, index);
    }

    if(comp.isLightweight() && comp.isVisible())
    { comp.repaint(); }
  }


  protected DoubleBuffer getDoubleBuffer()
  { return _getDoubleBuffer(); }


  /**
   * Example: the first two unnamed panels get "BufferedPanel0" and "BufferedPanel1". The counter
   * is static, so subclasses that keep this method share it.
   */
  protected String getDefaultName()
  { return getBaseClassName() + (_sInstanceCounter++); }
  
  /**
   * Example: for "oracle.ewt.lwAWT.BufferedPanel" the last dot is at index 16, so the substring
   * from 17 gives "BufferedPanel". A class with no package has no dot, so lastIndexOf returns -1
   * and the start index is 0, keeping the whole name.
   */
  protected String getBaseClassName()
  {
    String className = getClass().getName();
    int startIndex = className.lastIndexOf('.') + 1;
    
    return className.substring(startIndex);
    
  }


  /**
   * Created lazily on first use and then shared by every panel and by BufferedWindow.
   */
  static DoubleBuffer _getDoubleBuffer()
  {
    if(_sDoubleBuffer == null)
    { _sDoubleBuffer = new WaitingDoubleBuffer(); }

    return _sDoubleBuffer;
  }

  
  /**
   * For 0, the direction is copied from a VirtualComponent parent only when the locale is also
   * inherited. Otherwise it is derived from this component's locale. The stored value and the
   * children change only when the resolved direction differs from the current one.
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
  

  /**
   * Reports the panel role. Everything else comes from AccessibleComponentImpl.
   */
  private static class Access extends AccessibleComponentImpl
  {
    public Access(BufferedPanel panel)
    {
      super(panel);
      _panel = panel;
    }

    public AccessibleRole getAccessibleRole()
    { return AccessibleRole.PANEL; }

    private BufferedPanel _panel;
  }


  /**
   * Starts at -1, so the constructor's first resolution differs from it and is stored and
   * propagated.
   */
  private int _readingDirection = -1;
  private boolean _isReadingDirectionDefaulted = true;
  /**
   * True until setLocale receives a non-null locale. addNotify and _setReadingDirection read it to
   * decide whether to inherit.
   */
  private boolean _isLocaleDefaulted = true;
  private Object _helpBook;
  private PaintContext _paintContext;
  private LookAndFeel _laf;
  private ColorScheme _colorScheme;  private SharedPainter _painter;
  private transient AccessibleContext _accessibleContext;
  private AnyEventListener _anyListener;
  private String                     _helpTopic;
  private HelpProvider               _helpProvider;
  private static int _sInstanceCounter = 0;
  private static DoubleBuffer _sDoubleBuffer;
}
