package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.UIManager;
import oracle.ewt.access.AccessibleLWComponent;
import oracle.ewt.dnd.DropTarget;
import oracle.ewt.help.HelpCapable;
import oracle.ewt.help.HelpProvider;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ComponentUI;
import oracle.ewt.popup.ToolTipManager;
import oracle.ewt.util.ImmInsets;
import oracle.ewt.util.LocaleUtils;
import oracle.ewt.util.WindowUtils;

/**
 * The base of the light-weight components.  A component paints its fill,
 * then its border, then its interior (<code>paintInterior</code>, inside the
 * border insets) and then its children.  Fill, border and interior are
 * painted by <code>Painter</code>s through the component's
 * <code>PaintContext</code>.  The look and feel, color scheme, alignment,
 * reading direction, locale and help settings that are not set on a
 * component come from its parent.  The UI delegate is made by the look and
 * feel from the component's UI class ID when first asked for.
 * <p>
 * Paint state bits (see <code>getPaintState</code>): 1 disabled, 2 armed,
 * 4 inactive, 8 set, 0x10 mouse over, 0x20 focused, 0x40 default.
 * Painters name in their repaint and invalidate flags the state bits whose
 * change needs a repaint or a new layout; <code>invalidateAndRepaintIfNecessary</code>
 * acts on a change of such bits.
 */
public class LWComponent extends Container
  implements Accessible, VirtualComponent, KeyProcessor, HelpCapable
{
  /**
   * The default border: no insets, nothing painted.  A distinct instance,
   * so containers can tell "use the default" from any border set on them.
   */
  public static final BorderPainter DEFAULT_BORDERPAINTER =
    new FixedBorderPainter(0, 0, 0, 0);

  public LWComponent()
  {
    // Key events reach processEvent (and so the post processing of keys)
    // even without key listeners.
    enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
    setName(getDefaultName());
  }

  ///////////////////////////////////////////////////////////////
  //
  // Look and feel, UI
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Returns the look and feel of the parent, or the current one of the
   * UIManager when the parent is not a component of this toolkit.
   */
  public LookAndFeel getLookAndFeel()
  {
    Container parent = getParent();

    if (parent instanceof VirtualComponent)
    {
      LookAndFeel laf = ((VirtualComponent)parent).getLookAndFeel();

      if (laf != null)
        return laf;
    }

    return UIManager.getLookAndFeel();
  }

  /**
   * Returns the defaults of the look and feel for this component.
   */
  public UIDefaults getUIDefaults()
  {
    return getLookAndFeel().getDefaults(this);
  }

  /**
   * Returns the UI delegate.  It is made when first asked for, and made
   * again when the look and feel has changed since.
   */
  public ComponentUI getUI()
  {
    LookAndFeel laf = getLookAndFeel();

    if (laf != _uiLookAndFeel)
      updateUI(laf);

    return _ui;
  }

  /**
   * Returns the key under which the look and feel keeps the UI of this
   * kind of component; "ComponentUI" for a plain component, whose painters
   * paint with the defaults of that UI.
   */
  public Object getUIClassID()
  {
    return "ComponentUI";
  }

  /**
   * Makes the UI again from the current look and feel.
   */
  public void updateUI()
  {
    updateUI(getLookAndFeel());
  }

  /**
   * Makes the UI from the given look and feel.
   */
  protected void updateUI(LookAndFeel laf)
  {
    ComponentUI ui = null;
    Object uiClassID = getUIClassID();

    _uiLookAndFeel = laf;

    if ((laf != null) && (uiClassID != null))
    {
      UIDefaults defaults = laf.getDefaults(this);

      if (defaults.get(uiClassID) != null)
        ui = defaults.getUI(this);
    }

    setUI(ui);
  }

  /**
   * Constructors call this with their own class; the UI is made when the
   * class is the class of the component, that is from the constructor that
   * runs last.
   */
  protected void updateUI(Class componentClass)
  {
    if (componentClass == getClass())
      updateUI();
  }

  /**
   * Installs a UI, uninstalling the previous one.
   */
  protected void setUI(ComponentUI ui)
  {
    ComponentUI oldUI = _ui;

    if (_uiLookAndFeel == null)
      _uiLookAndFeel = getLookAndFeel();

    if (oldUI == ui)
      return;

    if (oldUI != null)
    {
      if (isDisplayable())
        oldUI.componentRemoveNotify(this);

      oldUI.uninstallUI(this);
    }

    _ui = ui;

    if (ui != null)
    {
      ui.installUI(this);

      if (isDisplayable())
        ui.componentAddNotify(this);
    }

    invalidate();
    repaint();
  }

  ///////////////////////////////////////////////////////////////
  //
  // Colors, fonts, color scheme
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Returns the color scheme set on this component, else the parent's, else
   * the default scheme of the look and feel.
   */
  public ColorScheme getColorScheme()
  {
    ColorScheme scheme = _colorScheme;

    if (scheme == null)
    {
      Container parent = getParent();

      if (parent instanceof VirtualComponent)
        scheme = ((VirtualComponent)parent).getColorScheme();

      if (scheme == null)
        scheme = getLookAndFeel().getDefaultColorScheme();
    }

    return scheme;
  }

  /**
   * Sets the color scheme of this component and its children; null to use
   * the parent's.
   */
  public void setColorScheme(ColorScheme scheme)
  {
    if (scheme != _colorScheme)
    {
      _colorScheme = scheme;
      repaint();
    }
  }

  /**
   * A background not set on the component comes from the UI, else from the
   * parent.
   */
  public Color getBackground()
  {
    if (!isBackgroundSet())
    {
      ComponentUI ui = getUI();
      Color color = (ui != null) ? ui.getDefaultBackground(this) : null;

      if (color != null)
        return color;
    }

    return super.getBackground();
  }

  /**
   * A foreground not set on the component comes from the UI, else from the
   * parent.
   */
  public Color getForeground()
  {
    if (!isForegroundSet())
    {
      ComponentUI ui = getUI();
      Color color = (ui != null) ? ui.getDefaultForeground(this) : null;

      if (color != null)
        return color;
    }

    return super.getForeground();
  }

  /**
   * A font not set on the component comes from the UI, else from the
   * parent.
   */
  public Font getFont()
  {
    if (!isFontSet())
    {
      ComponentUI ui = getUI();
      Font font = (ui != null) ? ui.getDefaultFont(this) : null;

      if (font != null)
        return font;
    }

    return super.getFont();
  }

  public void setBackground(Color color)
  {
    super.setBackground(color);
    repaint();
  }

  public void setForeground(Color color)
  {
    super.setForeground(color);
    repaint();
  }

  public void setFont(Font font)
  {
    super.setFont(font);
    invalidate();
    repaint();
  }

  ///////////////////////////////////////////////////////////////
  //
  // Painting
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Returns the paint context the painters of this component paint with.
   */
  public PaintContext getPaintContext()
  {
    if (_paintContext == null)
      _paintContext = new PaintCtxt(this);

    return _paintContext;
  }

  /**
   * Returns a paint context for printing to the graphics.
   */
  public PaintContext getPrintPaintContext(Graphics g)
  {
    return new PrintContext(this, g);
  }

  /**
   * Returns the data painters ask for by key; the index of the mnemonic
   * (<code>ComponentUI.MNEMONIC_INDEX_KEY</code>) at this level.
   */
  protected Object getPaintData(Object key)
  {
    if ((key == ComponentUI.MNEMONIC_INDEX_KEY) && (_mnemonicIndex >= 0))
      return new Integer(_mnemonicIndex);

    return null;
  }

  /**
   * Returns the state bits painters paint by: disabled (1), inactive (4)
   * and focused (0x20) at this level.
   */
  protected int getPaintState()
  {
    int state = 0;

    if (!isEnabled())
      state |= PaintContext.DISABLED_OPTION;

    if (!isActive())
      state |= PaintContext.INACTIVE_OPTION;

    if (hasFocus())
      state |= PaintContext.FOCUSED_OPTION;

    return state;
  }

  /**
   * Sets the painter that fills the background; null for the look and
   * feel's background painter.
   */
  public void setFill(Painter fill)
  {
    if (fill != _fill)
    {
      _fill = fill;
      repaint();
    }
  }

  /**
   * Returns the fill painter set, else the look and feel's fill for this
   * kind of component (the UI class ID without "UI", then ".fill": a
   * "TextFieldUI" has its fill under "TextField.fill"), else the look and
   * feel's background painter.
   */
  public Painter getFill()
  {
    Painter fill = _fill;

    if (fill == null)
    {
      UIDefaults defaults = getUIDefaults();
      Object uiClassID = getUIClassID();

      if (uiClassID != null)
      {
        String kind = uiClassID.toString();

        if (kind.endsWith("UI"))
          kind = kind.substring(0, kind.length() - 2);

        fill = defaults.getPainter(kind + ".fill");
      }

      if (fill == null)
        fill = defaults.getPainter(LookAndFeel.BACKGROUND_PAINTER);
    }

    return fill;
  }

  /**
   * Returns the border painter of the UI.
   */
  public BorderPainter getBorderPainter()
  {
    ComponentUI ui = getUI();

    return (ui != null) ? ui.getDefaultBorderPainter(this) : null;
  }

  /**
   * Returns the space the border painter takes on each side.
   */
  public ImmInsets getBorderInsets()
  {
    BorderPainter border = getBorderPainter();

    if (border != null)
      return border.getInsets(getPaintContext());

    return ImmInsets.getEmptyInsets();
  }

  /**
   * Layout happens inside the border.
   */
  public Insets getInsets()
  {
    return getBorderInsets().toInsets();
  }

  /**
   * Returns the top left of the interior, inside the border.
   */
  public Point getInnerOrigin()
  {
    ImmInsets insets = getBorderInsets();

    return new Point(insets.left, insets.top);
  }

  /**
   * Returns the size of the interior, inside the border.
   */
  public Dimension getInnerSize()
  {
    ImmInsets insets = getBorderInsets();
    Dimension size = getSize();

    size.width -= insets.left + insets.right;
    size.height -= insets.top + insets.bottom;

    return size;
  }

  /**
   * Adds the border to a size of the interior.
   */
  public Dimension convertInnerToOuterSize(Dimension innerSize)
  {
    return convertInnerToOuterSize(innerSize.width, innerSize.height);
  }

  /**
   * Adds the border to a size of the interior.
   */
  public Dimension convertInnerToOuterSize(int width, int height)
  {
    ImmInsets insets = getBorderInsets();

    return new Dimension(width + insets.left + insets.right,
                         height + insets.top + insets.bottom);
  }

  /**
   * Paints the fill, the border, the interior and then the children.
   */
  public void paint(Graphics g)
  {
    if (!isValid())
      validate();

    Dimension size = getSize();
    PaintContext context = getPaintContext();
    BorderPainter border = getBorderPainter();
    Painter fill = getFill();

    if (fill != null)
    {
      ImmInsets fillInsets = (border != null)
                             ? border.getFillInsets(context)
                             : ImmInsets.getEmptyInsets();

      fill.paint(context, g, fillInsets.left, fillInsets.top,
                 size.width - fillInsets.left - fillInsets.right,
                 size.height - fillInsets.top - fillInsets.bottom);
    }

    if (border != null)
      border.paint(context, g, 0, 0, size.width, size.height);

    Point innerOrigin = getInnerOrigin();
    Dimension innerSize = getInnerSize();
    Graphics interior = g.create(innerOrigin.x, innerOrigin.y,
                                 Math.max(0, innerSize.width),
                                 Math.max(0, innerSize.height));
    try
    {
      paintInterior(interior);
    }
    finally
    {
      interior.dispose();
    }

    Rectangle clip = g.getClipBounds();

    if (clip == null)
      clip = new Rectangle(0, 0, size.width, size.height);

    if (isPaintPropagationRequired(clip.x, clip.y, clip.width, clip.height))
      super.paint(g);
  }

  /**
   * Paints the interior; the graphics has its origin at the top left of
   * the interior and is clipped to it.  Nothing at this level.
   */
  public void paintInterior(Graphics g)
  {
  }

  /**
   * Returns true if painting the area (in this component's coordinates)
   * must go on to the children, that is if a visible child overlaps it.
   */
  public boolean isPaintPropagationRequired(int x, int y, int width, int height)
  {
    synchronized (getTreeLock())
    {
      int count = getComponentCount();

      for (int i = 0; i < count; i++)
      {
        Component child = getComponent(i);

        if (child.isVisible() && child.getBounds().intersects(x, y, width, height))
          return true;
      }
    }

    return false;
  }

  /**
   * Returns true if pixels of the component show what is behind it: the
   * fill does not cover it and the interior is transparent.
   */
  public boolean isTransparent()
  {
    Painter fill = getFill();

    if ((fill != null) && !fill.isTransparent(getPaintContext()))
      return false;

    return isInteriorTransparent();
  }

  /**
   * Returns true if the interior leaves pixels unpainted; it paints
   * nothing at this level.
   */
  public boolean isInteriorTransparent()
  {
    return true;
  }

  /**
   * Returns the horizontal alignment painters align the interior with:
   * 0 left, 0.5 center, 1 right, from the actual alignment.
   */
  protected float getInteriorAlignmentX()
  {
    switch (getActualAlignment())
    {
      case _ALIGN_RIGHT:
        return 1.0f;
      case _ALIGN_CENTER:
        return 0.5f;
      default:
        return 0.0f;
    }
  }

  protected float getInteriorAlignmentY()
  {
    return 0.5f;
  }

  /**
   * Returns the state and change bits whose change needs a repaint: those
   * of the fill and border painters.
   */
  protected int getRepaintFlags()
  {
    PaintContext context = getPaintContext();
    Painter fill = getFill();
    BorderPainter border = getBorderPainter();
    int flags = 0;

    if (fill != null)
      flags |= fill.getRepaintFlags(context);

    if (border != null)
      flags |= border.getRepaintFlags(context);

    return flags;
  }

  /**
   * Returns the state and change bits whose change needs a new layout:
   * those of the border painter, whose insets may change.
   */
  protected int getInvalidateFlags()
  {
    BorderPainter border = getBorderPainter();

    return (border != null) ? border.getInvalidateFlags(getPaintContext()) : 0;
  }

  /**
   * Invalidates and repaints the component as far as its painters depend
   * on the changed bits.
   */
  public void invalidateAndRepaintIfNecessary(int changedFlags)
  {
    if ((getInvalidateFlags() & changedFlags) != 0)
      invalidate();

    if ((getRepaintFlags() & changedFlags) != 0)
      repaint();
  }

  /**
   * Paints the whole component at once.
   */
  public void paintImmediate()
  {
    paintImmediate(0, 0, getWidth(), getHeight());
  }

  /**
   * Paints the area (in this component's coordinates) at once, outside
   * the AWT paint cycle: through the buffered container that hosts the
   * component, else by its heavyweight host updating the area.
   */
  public void paintImmediate(int x, int y, int width, int height)
  {
    if (!isShowing() || _isHeldBack(x, y, width, height))
      return;

    Component host = this;

    while (host.isLightweight() && (host.getParent() != null))
    {
      x += host.getX();
      y += host.getY();
      host = host.getParent();
    }

    if (host instanceof ImmediatePainter)
    {
      ((ImmediatePainter)host).paintImmediate(x, y, width, height);
    }
    else
    {
      Graphics g = host.getGraphics();

      if (g != null)
      {
        try
        {
          g.clipRect(x, y, width, height);
          host.update(g);
        }
        finally
        {
          g.dispose();
        }
      }
    }
  }

  /**
   * Holds back what the repaints of this component (its own and its
   * children's, which come through it) would paint, until the matching
   * <code>unfreezeRepaints</code>; the last one paints the area held back.
   */
  public void freezeRepaints()
  {
    _freezeCount++;
  }

  public void unfreezeRepaints()
  {
    if (_freezeCount == 0)
      return;

    Rectangle area = _frozenArea;

    if (--_freezeCount == 0)
    {
      _frozenArea = null;

      if (area != null)
        paintImmediate(area.x, area.y, area.width, area.height);
    }
  }

  /**
   * Held back while repaints are frozen.
   */
  public void repaint(long tm, int x, int y, int width, int height)
  {
    if (!_isHeldBack(x, y, width, height))
      super.repaint(tm, x, y, width, height);
  }

  /**
   * Returns true if the child is partly hidden: by a visible sibling on
   * top of it (earlier in the list of children), or because this component
   * is itself.
   */
  public boolean isChildClipped(Component child)
  {
    if (isClippedBySibling())
      return true;

    Rectangle bounds = child.getBounds();

    synchronized (getTreeLock())
    {
      int count = getComponentCount();

      for (int i = 0; i < count; i++)
      {
        Component sibling = getComponent(i);

        if (sibling == child)
          break;

        if (sibling.isVisible() && sibling.getBounds().intersects(bounds))
          return true;
      }
    }

    return false;
  }

  /**
   * Returns true if a sibling (of this component or of an ancestor) hides
   * part of this component.
   */
  public boolean isClippedBySibling()
  {
    Container parent = getParent();

    if (parent instanceof LWComponent)
      return ((LWComponent)parent).isChildClipped(this);

    if (parent instanceof ImmediatePainter)
      return ((ImmediatePainter)parent).isChildClipped(this);

    return false;
  }

  /**
   * Reduces the rectangle (in this component's coordinates) to the part
   * that the ancestors do not clip away.
   */
  public void clipToParents(Rectangle r)
  {
    int x = 0;
    int y = 0;

    for (Component c = this; c != null; c = c.getParent())
    {
      Rectangle visible = new Rectangle(-x, -y, c.getWidth(), c.getHeight());

      Rectangle.intersect(r, visible, r);

      if (!c.isLightweight() || (c instanceof Window))
        break;

      x += c.getX();
      y += c.getY();
    }
  }

  ///////////////////////////////////////////////////////////////
  //
  // Hit testing
  //
  ///////////////////////////////////////////////////////////////

  /**
   * A point on the border hits the component; a point in the interior
   * hits it if <code>interiorContains</code> says so.
   */
  public boolean contains(int x, int y)
  {
    if (!super.contains(x, y))
      return false;

    ImmInsets insets = getBorderInsets();
    Dimension size = getSize();
    int width = size.width - insets.left - insets.right;
    int height = size.height - insets.top - insets.bottom;
    int ix = x - insets.left;
    int iy = y - insets.top;

    if ((ix < 0) || (iy < 0) || (ix >= width) || (iy >= height))
      return true;

    return interiorContains(ix, iy, width, height);
  }

  /**
   * Returns true if the point of the interior (of the given size) hits the
   * component.
   */
  protected boolean interiorContains(int x, int y, int width, int height)
  {
    return pointInInterior(x, y, width, height);
  }

  /**
   * Returns true if the point lies in the rectangle of the interior.
   */
  protected boolean pointInInterior(int x, int y, int width, int height)
  {
    return (x >= 0) && (y >= 0) && (x < width) && (y < height);
  }

  ///////////////////////////////////////////////////////////////
  //
  // Alignment, reading direction, locale
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Sets the alignment: 0 to use the parent's, 1 left, 2 right, 3 center.
   * Children that use the default follow it.
   */
  public void setAlignment(int alignment)
  {
    if (alignment != _alignment)
    {
      _alignment = alignment;
      invalidate();
      repaint();
    }
  }

  /**
   * Returns the alignment set, 0 when the parent's is used.
   */
  public int getAlignment()
  {
    return _alignment;
  }

  /**
   * Returns the alignment in use: the one set, else the parent's, else the
   * side the reading direction starts at.
   */
  public int getActualAlignment()
  {
    int alignment = _alignment;

    if (alignment == 0)
    {
      Container parent = getParent();

      if (parent instanceof LWComponent)
        alignment = ((LWComponent)parent).getActualAlignment();
      else
        alignment = LocaleUtils.getAlignmentForReadingDirection(
                                            getActualReadingDirection());
    }

    return alignment;
  }

  /**
   * Sets the reading direction: 0 to use the parent's (or the locale's),
   * 1 left to right, 2 right to left.
   */
  public void setReadingDirection(int direction)
  {
    int oldDirection = getActualReadingDirection();

    _readingDirection = direction;

    int newDirection = getActualReadingDirection();

    if (newDirection != oldDirection)
      updateReadingDirection(newDirection);
  }

  /**
   * Returns the reading direction set, 0 when it is inherited.
   */
  public int getReadingDirection()
  {
    return _readingDirection;
  }

  /**
   * Returns the reading direction in use: the one set, else the parent's,
   * else the one of the locale.
   */
  public int getActualReadingDirection()
  {
    int direction = _readingDirection;

    if (direction == 0)
    {
      Container parent = getParent();

      if (!_isLocaleSet && (parent instanceof VirtualComponent))
        direction = ((VirtualComponent)parent).getActualReadingDirection();
      else
        direction = LocaleUtils.getReadingDirectionForLocale(
                                     LocaleUtils.getDefaultableLocale(this));
    }

    return direction;
  }

  /**
   * Called when the reading direction in use has changed; passes the
   * change on to the children that inherit their direction, and lays out
   * and repaints.
   */
  protected void updateReadingDirection(int direction)
  {
    _notifiedReadingDirection = direction;

    Component[] children = getComponents();

    for (int i = 0; i < children.length; i++)
    {
      if (children[i] instanceof LWComponent)
      {
        LWComponent child = (LWComponent)children[i];

        if (child.getReadingDirection() == 0)
          child.updateReadingDirection(child.getActualReadingDirection());
      }
    }

    invalidate();
    repaint();
  }

  /**
   * Sets the locale; null to use the parent's.
   */
  public void setLocale(Locale locale)
  {
    Locale oldLocale = LocaleUtils.getDefaultableLocale(this);

    _isLocaleSet = (locale != null);
    super.setLocale(locale);

    Locale newLocale = LocaleUtils.getDefaultableLocale(this);

    if (!newLocale.equals(oldLocale))
      updateLocale(newLocale, oldLocale);
  }

  /**
   * Called when the locale in use has changed; passes the change on to the
   * children that inherit their locale, follows it with the reading
   * direction if that is inherited, and lays out and repaints.
   */
  protected void updateLocale(Locale newLocale, Locale oldLocale)
  {
    _notifiedLocale = newLocale;
    Component[] children = getComponents();

    for (int i = 0; i < children.length; i++)
    {
      if (children[i] instanceof LWComponent)
      {
        LWComponent child = (LWComponent)children[i];

        if (!child._isLocaleSet)
          child.updateLocale(newLocale, oldLocale);
      }
    }

    if (_readingDirection == 0)
    {
      int direction = getActualReadingDirection();

      if (direction != _notifiedReadingDirection)
        updateReadingDirection(direction);
    }

    invalidate();
    repaint();
  }

  ///////////////////////////////////////////////////////////////
  //
  // Active state, focus, keys
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Returns true if the window (or lightweight window) this component is in
   * is the active one.
   */
  public boolean isActive()
  {
    Container parent = getParent();

    if (parent instanceof VirtualComponent)
      return ((VirtualComponent)parent).isActive();

    Window window = WindowUtils.getWindow(this);

    return (window != null) && window.isActive();
  }

  /**
   * Light-weight components take no focus unless they say so.
   */
  public boolean isFocusTraversable()
  {
    return false;
  }

  /**
   * A component has the focus from the focus gained event it takes to the
   * focus lost one, also when another part (the field of a combo box) hands
   * it a copy of its own.
   */
  public boolean hasFocus()
  {
    return _hasFocus;
  }

  protected void processFocusEvent(FocusEvent e)
  {
    _hasFocus = (e.getID() == FocusEvent.FOCUS_GAINED);
    super.processFocusEvent(e);
  }

  /**
   * Returns the light-weight component that has the keyboard focus, or null.
   */
  public static LWComponent getFocusedComponent()
  {
    Component owner =
      KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

    return (owner instanceof LWComponent) ? (LWComponent)owner : null;
  }

  /**
   * Called by a buffered container before it goes: returns true if the
   * focus is inside it (so the container passes the focus on), and drops
   * a focus owner inside it that it remembers as focus root.
   */
  public static boolean _loseFocusIfChild(ImmediatePainter painter)
  {
    Container container = (Container)painter;

    if (painter instanceof FocusRoot)
    {
      FocusRoot root = (FocusRoot)painter;
      Component rootOwner = root.getRootFocusOwner();

      if ((rootOwner != null) && container.isAncestorOf(rootOwner))
        root.setRootFocusOwner(null);
    }

    Component owner =
      KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

    return (owner != null) &&
           ((owner == container) || container.isAncestorOf(owner));
  }

  /**
   * Returns the union of the bounds of the visible light-weight children of
   * a buffered container, or null when it has none.
   */
  public static Rectangle _getLWChildBounds(ImmediatePainter painter)
  {
    Container container = (Container)painter;
    Rectangle bounds = null;

    synchronized (container.getTreeLock())
    {
      int count = container.getComponentCount();

      for (int i = 0; i < count; i++)
      {
        Component child = container.getComponent(i);

        if (child.isLightweight() && child.isVisible())
        {
          if (bounds == null)
            bounds = child.getBounds();
          else
            bounds = bounds.union(child.getBounds());
        }
      }
    }

    return bounds;
  }

  /**
   * Returns true if the key event has the modifier that fires mnemonics:
   * Alt, without Control or Meta.
   */
  public static boolean hasMnemonicModifier(KeyEvent e)
  {
    int modifiers = e.getModifiers() &
                    (KeyEvent.ALT_MASK | KeyEvent.CTRL_MASK | KeyEvent.META_MASK);

    return modifiers == KeyEvent.ALT_MASK;
  }

  /**
   * Returns true if the key of the event is this component's mnemonic
   * (letters and digits match their key codes).
   */
  public boolean eventMatchesMnemonic(KeyEvent e)
  {
    char mnemonic = getMnemonicChar();

    if (mnemonic == 0)
      return false;

    return Character.toUpperCase(mnemonic) == e.getKeyCode();
  }

  /**
   * Sets the index of the mnemonic character in the label; -1 for none.
   */
  public void setMnemonicIndex(int index)
  {
    if (index != _mnemonicIndex)
    {
      _mnemonicIndex = index;
      repaint();
    }
  }

  public int getMnemonicIndex()
  {
    return _mnemonicIndex;
  }

  /**
   * Sets the mnemonic character; 0 to use the label's character at the
   * mnemonic index.
   */
  public void setMnemonicChar(char mnemonic)
  {
    _mnemonicChar = mnemonic;
  }

  /**
   * Returns the mnemonic character set, else the label's character at the
   * mnemonic index, else 0.
   */
  public char getMnemonicChar()
  {
    char mnemonic = _mnemonicChar;

    if ((mnemonic == 0) && (_mnemonicIndex >= 0))
    {
      // The components with labels answer the null key with their label
      Object label = getPaintData(null);

      if ((label instanceof String) &&
          (_mnemonicIndex < ((String)label).length()))
        mnemonic = ((String)label).charAt(_mnemonicIndex);
    }

    return mnemonic;
  }

  public synchronized void addPostKeyListener(KeyListener listener)
  {
    _postKeyListener = AWTEventMulticaster.add(_postKeyListener, listener);
  }

  public synchronized void removePostKeyListener(KeyListener listener)
  {
    _postKeyListener = AWTEventMulticaster.remove(_postKeyListener, listener);
  }

  /**
   * Handles a key event of the window after the focus owner did, unless
   * that consumed it; at this level the post key listeners get it.
   */
  public void postProcessKey(KeyEvent e)
  {
    if (e.isConsumed())
      return;

    KeyListener listener = _postKeyListener;

    if (listener == null)
      return;

    switch (e.getID())
    {
      case KeyEvent.KEY_TYPED:
        listener.keyTyped(e);
        break;
      case KeyEvent.KEY_PRESSED:
        listener.keyPressed(e);
        break;
      case KeyEvent.KEY_RELEASED:
        listener.keyReleased(e);
        break;
    }
  }

  /**
   * Offers a key event the focus owner has handled to the other components:
   * every visible component of the focus root (a light-weight focus root,
   * else the window) the owner is in, children before their parents,
   * leaving out other light-weight focus roots, and then the ancestors of
   * that root.  It stops when one consumes the event.
   */
  public static void __postProcessKeyInWindow(KeyEvent e)
  {
    Component root = e.getComponent();

    if ((root == null) || e.isConsumed())
      return;

    while (!(root instanceof Window) &&
           !((root instanceof FocusRoot) && root.isLightweight()) &&
           (root.getParent() != null))
      root = root.getParent();

    _postProcessKeyInTree(root, root, e);

    for (Component c = root.getParent(); (c != null) && !e.isConsumed();
         c = c.getParent())
    {
      if (c instanceof KeyProcessor)
        ((KeyProcessor)c).postProcessKey(e);
    }
  }

  private static void _postProcessKeyInTree(Component root, Component c, KeyEvent e)
  {
    if (!c.isVisible())
      return;

    if ((c != root) && (c instanceof FocusRoot) && c.isLightweight())
      return;

    if (c instanceof Container)
    {
      Component[] children = ((Container)c).getComponents();

      for (int i = 0; (i < children.length) && !e.isConsumed(); i++)
        _postProcessKeyInTree(root, children[i], e);
    }

    if ((c instanceof KeyProcessor) && !e.isConsumed())
      ((KeyProcessor)c).postProcessKey(e);
  }

  /**
   * Handles the events: <code>processEventImpl</code>, then, for a key event
   * of this component, the post processing of keys in its window.  A gain
   * of focus is remembered by the nearest focus root.
   */
  protected void processEvent(AWTEvent e)
  {
    int id = e.getID();

    if (id == FocusEvent.FOCUS_GAINED)
    {
      for (Container c = getParent(); c != null; c = c.getParent())
      {
        if (c instanceof FocusRoot)
        {
          ((FocusRoot)c).setRootFocusOwner(this);
          break;
        }
      }
    }

    if ((e instanceof MouseEvent) &&
        ((id == MouseEvent.MOUSE_EXITED) || (getToolTipValue() != null)))
      ToolTipManager.getToolTipManager().processMouseEvent(this, (MouseEvent)e);

    processEventImpl(e);

    if ((id == FocusEvent.FOCUS_GAINED) || (id == FocusEvent.FOCUS_LOST))
      invalidateAndRepaintIfNecessary(PaintContext.FOCUSED_OPTION);

    if ((e instanceof KeyEvent) && (e.getSource() == this))
      __postProcessKeyInWindow((KeyEvent)e);
  }

  /**
   * The event handling subclasses extend.
   */
  protected void processEventImpl(AWTEvent e)
  {
    super.processEvent(e);
  }

  /**
   * Handles a mouse event handed on from elsewhere (in this component's
   * coordinates) as if it had come to this component.
   */
  public void redispatchEvent(MouseEvent e)
  {
    processEvent(e);
  }

  public void setEnabled(boolean enabled)
  {
    if (enabled != isEnabled())
    {
      super.setEnabled(enabled);

      // not yet added, it has nothing to lay out or paint again
      if (getParent() != null)
        invalidateAndRepaintIfNecessary(PaintContext.DISABLED_OPTION);
    }
  }

  ///////////////////////////////////////////////////////////////
  //
  // Hierarchy
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Tells the UI, and follows a reading direction the new parent gives.
   */
  public void addNotify()
  {
    super.addNotify();

    ComponentUI ui = getUI();

    if (ui != null)
      ui.componentAddNotify(this);

    // the locale in use is first notified when the component is shown
    Locale locale = LocaleUtils.getDefaultableLocale(this);

    if (!locale.equals(_notifiedLocale))
      updateLocale(locale, _notifiedLocale);

    int direction = getActualReadingDirection();

    if (direction != _notifiedReadingDirection)
      updateReadingDirection(direction);
  }

  public void removeNotify()
  {
    ComponentUI ui = _ui;

    if (ui != null)
      ui.componentRemoveNotify(this);

    super.removeNotify();
  }

  ///////////////////////////////////////////////////////////////
  //
  // Names, properties, tool tips
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Returns the name a new component gets: its class name and a number.
   */
  protected String getDefaultName()
  {
    return getBaseClassName() + _sInstanceCounter++;
  }

  /**
   * Returns the class name without the package.
   */
  protected String getBaseClassName()
  {
    String className = getClass().getName();

    return className.substring(className.lastIndexOf('.') + 1);
  }

  public Object getClientProperty(Object key)
  {
    Hashtable properties = _clientProperties;

    return (properties != null) ? properties.get(key) : null;
  }

  /**
   * Sets a property of the client; a null value removes it.
   */
  public synchronized void putClientProperty(Object key, Object value)
  {
    if (value == null)
    {
      if (_clientProperties != null)
        _clientProperties.remove(key);
    }
    else
    {
      if (_clientProperties == null)
        _clientProperties = new Hashtable(5);

      _clientProperties.put(key, value);
    }
  }

  /**
   * Returns the drag and drop target registered on this component, if any.
   */
  public DropTarget getEWTDropTarget()
  {
    return _dropTarget;
  }

  /**
   * Registers the drag and drop target of this component (DropTarget does this itself).
   */
  public void setEWTDropTarget(DropTarget target)
  {
    _dropTarget = target;
  }

  /**
   * Sets what the tool tip of the component shows.
   */
  public void setToolTipValue(Object value)
  {
    _toolTipValue = value;

    // The ToolTipManager follows the mouse over a component with a tool tip.
    if (value != null)
      enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  }

  public Object getToolTipValue()
  {
    return _toolTipValue;
  }

  ///////////////////////////////////////////////////////////////
  //
  // Help
  //
  ///////////////////////////////////////////////////////////////

  public String getHelpTopic()
  {
    HelpCapable parent = _getParentHelpCapable(this);

    return (parent != null) ? parent.getHelpTopic() : null;
  }

  public Object getHelpBook()
  {
    HelpCapable parent = _getParentHelpCapable(this);

    return (parent != null) ? parent.getHelpBook() : null;
  }

  public HelpProvider getHelpProvider()
  {
    HelpCapable parent = _getParentHelpCapable(this);
    HelpProvider provider = (parent != null) ? parent.getHelpProvider() : null;

    return (provider != null) ? provider : getDefaultHelpProvider();
  }

  /**
   * Shows the help topic of the component through its help provider.
   */
  public void showHelp()
  {
    HelpProvider provider = getHelpProvider();

    if (provider != null)
      provider.showHelp(getHelpBook(), getHelpTopic());
  }

  /**
   * Returns the nearest ancestor that is help capable, or null.
   */
  public static HelpCapable _getParentHelpCapable(HelpCapable capable)
  {
    for (Container c = ((Component)capable).getParent(); c != null;
         c = c.getParent())
    {
      if (c instanceof HelpCapable)
        return (HelpCapable)c;
    }

    return null;
  }

  /**
   * Returns the help provider used where none is set.
   */
  public static HelpProvider getDefaultHelpProvider()
  {
    return _sDefaultHelpProvider;
  }

  public static void setDefaultHelpProvider(HelpProvider provider)
  {
    _sDefaultHelpProvider = provider;
  }

  ///////////////////////////////////////////////////////////////
  //
  // Printing
  //
  ///////////////////////////////////////////////////////////////

  /**
   * Returns the size of the printed document: the component's size.
   */
  public Dimension getDocumentSize(PaintContext context, Dictionary properties)
  {
    return getSize();
  }

  /**
   * Returns the page whose top left is at (x, y) of the document: its x and
   * y are the distances to the next page across and down, its width and
   * height the part of the document it shows.
   */
  public Rectangle getPageBounds(PaintContext context, Dictionary properties,
                                 int x, int y, int width, int height)
  {
    Dimension size = getDocumentSize(context, properties);

    return new Rectangle(width, height,
                         Math.max(0, Math.min(width, size.width - x)),
                         Math.max(0, Math.min(height, size.height - y)));
  }

  /**
   * Prints the part of the document inside the clip of the graphics.
   */
  public void printPage(PaintContext context, Dictionary properties, Graphics g)
  {
    print(g);
  }

  ///////////////////////////////////////////////////////////////
  //
  // Accessibility
  //
  ///////////////////////////////////////////////////////////////

  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
      accessibleContext = createAccessibleContext();

    return accessibleContext;
  }

  /**
   * Returns the accessible context if it has been made, without making it.
   */
  public AccessibleContext accessAccessibleContext()
  {
    return accessibleContext;
  }

  protected AccessibleContext createAccessibleContext()
  {
    return new Access(this);
  }

  /**
   * The accessible context of a light-weight component.
   */
  protected static class Access extends AccessibleLWComponent
  {
    public Access(LWComponent component)
    {
      super(component);
    }

    public javax.accessibility.AccessibleRole getAccessibleRole()
    {
      // LWLabel takes this context as its own
      return (getComponent() instanceof LWLabel)
        ? javax.accessibility.AccessibleRole.LABEL : super.getAccessibleRole();
    }
  }

  // while repaints are frozen, keeps the area for the unfreezing and returns true
  private boolean _isHeldBack(int x, int y, int width, int height)
  {
    if (_freezeCount == 0)
      return false;

    Rectangle area = new Rectangle(x, y, width, height);

    _frozenArea = (_frozenArea == null) ? area : _frozenArea.union(area);
    return true;
  }

  private static final int _ALIGN_RIGHT  = 2;
  private static final int _ALIGN_CENTER = 3;

  private transient ComponentUI _ui;
  private transient LookAndFeel _uiLookAndFeel;
  private transient PaintContext _paintContext;
  private ColorScheme _colorScheme;
  private Painter _fill;
  private int _alignment;
  private int _readingDirection;
  private int _notifiedReadingDirection;
  private boolean _isLocaleSet;
  private transient boolean _hasFocus;
  private Locale _notifiedLocale;
  private int _mnemonicIndex = -1;
  private char _mnemonicChar;
  private transient KeyListener _postKeyListener;
  private transient int _freezeCount;
  private transient Rectangle _frozenArea;
  private Hashtable _clientProperties;
  private Object _toolTipValue;
  private transient DropTarget _dropTarget;

  private static int _sInstanceCounter = 0;
  private static HelpProvider _sDefaultHelpProvider;
}
