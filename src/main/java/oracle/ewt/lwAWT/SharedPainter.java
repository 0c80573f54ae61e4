package oracle.ewt.lwAWT;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.help.HelpCapable;
import oracle.ewt.help.HelpProvider;
import oracle.ewt.painter.Painter;
import oracle.ewt.util.LocaleUtils;

/**
 * The painting of a heavyweight container of lightweight components (the
 * Buffered frames, dialogs, windows, panels and applets), shared by them.
 * The fill painter and the lightweight children are painted into a double
 * buffer, which is then copied to the screen.  Repaints can be frozen: the
 * areas asked for meanwhile are painted in one go when they are unfrozen.
 */
public class SharedPainter
{
  /**
   * @param container the container painted, a VirtualComponent
   * @param fill      the painter of the container's background
   */
  public SharedPainter(ImmediatePainter container, Painter fill)
  {
    _container = (Container)container;
    _fill = fill;
  }

  public Painter getFill()
  {
    return _fill;
  }

  /**
   * Sets the painter of the background, and repaints when it changes.
   */
  public void setFill(Painter fill)
  {
    if (_fill != fill)
    {
      _fill = fill;
      _container.repaint();
    }
  }

  /**
   * Paints the clip area of <code>g</code>: the fill and the lightweight
   * children, through the double buffer when it can be had.
   */
  public void paint(Graphics g, DoubleBuffer buffer, ImmediatePainter painter)
  {
    Dimension size = _container.getSize();
    Rectangle area = new Rectangle(0, 0, size.width, size.height);
    Rectangle clip = g.getClipBounds();

    if (clip != null)
      area = area.intersection(clip);

    if (area.isEmpty())
      return;

    Image image = (buffer != null)
      ? buffer.lock(_container, area.width, area.height)
      : null;

    if (image == null)
    {
      _paintContents(g, area);
      return;
    }

    try
    {
      Graphics imageGraphics = image.getGraphics();

      try
      {
        imageGraphics.translate(-area.x, -area.y);
        imageGraphics.clipRect(area.x, area.y, area.width, area.height);
        _paintContents(imageGraphics, area);
      }
      finally
      {
        imageGraphics.dispose();
      }

      g.drawImage(image,
                  area.x, area.y, area.x + area.width, area.y + area.height,
                  0, 0, area.width, area.height,
                  null);
    }
    finally
    {
      buffer.unlock();
    }
  }

  /**
   * Paints the area now, unless repaints are frozen, when it is kept for
   * the unfreezing.
   */
  public void paintImmediate(int x, int y, int width, int height,
                             DoubleBuffer buffer)
  {
    if (_freezeCount > 0)
    {
      _addDirty(x, y, width, height);
      return;
    }

    if (!_container.isShowing())
      return;

    Graphics g = _container.getGraphics();

    if (g == null)
      return;

    try
    {
      g.clipRect(x, y, width, height);
      paint(g, buffer, (ImmediatePainter)_container);
    }
    finally
    {
      g.dispose();
    }
  }

  /**
   * Returns true if the repaint is to be passed on to AWT; while repaints
   * are frozen the area is kept instead.
   */
  public boolean repaint(int x, int y, int width, int height)
  {
    if (_freezeCount > 0)
    {
      _addDirty(x, y, width, height);
      return false;
    }

    return true;
  }

  public void freezeRepaints()
  {
    _freezeCount++;
  }

  /**
   * Ends one freeze; the last one paints the areas asked for meanwhile.
   */
  public void unfreezeRepaints(DoubleBuffer buffer)
  {
    if (_freezeCount == 0)
      return;

    _freezeCount--;

    if ((_freezeCount == 0) && (_dirty != null))
    {
      Rectangle dirty = _dirty;

      _dirty = null;
      paintImmediate(dirty.x, dirty.y, dirty.width, dirty.height, buffer);
    }
  }

  /**
   * Returns true if a visible child above <code>child</code> overlaps it,
   * so that painting the child alone must be clipped.  The answers are
   * cached until the layout changes.
   */
  public boolean isChildClipped(Component child)
  {
    synchronized (_container.getTreeLock())
    {
      int count = _container.getComponentCount();

      for (int i = 0; i < count; i++)
      {
        if (_container.getComponent(i) != child)
          continue;

        if (_clipCache.size() != count)
          _resetClipCache(count);

        Boolean clipped = (Boolean)_clipCache.elementAt(i);

        if (clipped == null)
        {
          clipped = _isOverlapped(i) ? Boolean.TRUE : Boolean.FALSE;
          _clipCache.setElementAt(clipped, i);
        }

        return clipped.booleanValue();
      }
    }

    return false;
  }

  public void clearClipCache()
  {
    _resetClipCache(_clipCache.size());
  }

  /**
   * Notes a child added at <code>index</code>.
   */
  public void add(Component child, int index)
  {
    if ((index < 0) || (index > _clipCache.size()))
      index = _clipCache.size();

    _clipCache.insertElementAt(null, index);
    clearClipCache();
  }

  /**
   * Notes the removal of the child at <code>index</code>.
   */
  public void remove(int index)
  {
    if ((index >= 0) && (index < _clipCache.size()))
      _clipCache.removeElementAt(index);

    clearClipCache();
  }

  public void removeAll()
  {
    _clipCache.removeAllElements();
  }

  /**
   * Tells the lightweight children that inherit the locale of the new one.
   */
  public void propagateLocale(Locale newLocale, Locale oldLocale)
  {
    Component[] children = _container.getComponents();

    for (int i = 0; i < children.length; i++)
    {
      if ((children[i] instanceof LWComponent) &&
          newLocale.equals(LocaleUtils.getDefaultableLocale(children[i])))
        ((LWComponent)children[i]).updateLocale(newLocale, oldLocale);
    }
  }

  /**
   * Tells the lightweight children that inherit the reading direction of
   * the container's new one.
   */
  public void propagateReadingDirection(int readingDirection)
  {
    Component[] children = _container.getComponents();

    for (int i = 0; i < children.length; i++)
    {
      if (children[i] instanceof LWComponent)
      {
        LWComponent child = (LWComponent)children[i];

        if (child.getReadingDirection() == 0)
          child.updateReadingDirection(child.getActualReadingDirection());
      }
    }
  }

  /**
   * Shows the help topic of the container with its help provider.
   */
  public void showHelp()
  {
    HelpCapable capable = (HelpCapable)_container;
    HelpProvider provider = capable.getHelpProvider();

    if (provider != null)
      provider.showHelp(capable.getHelpBook(), capable.getHelpTopic());
  }

  // paints the fill and the lightweight children in the area
  private void _paintContents(Graphics g, Rectangle area)
  {
    Dimension size = _container.getSize();

    g.setColor(_container.getForeground());
    g.setFont(_container.getFont());

    if (_fill != null)
      _fill.paint(((VirtualComponent)_container).getPaintContext(), g,
                  0, 0, size.width, size.height);

    Component[] children = _container.getComponents();

    // the first child is on top, so it is painted last
    for (int i = children.length - 1; i >= 0; i--)
    {
      Component child = children[i];

      if (!child.isLightweight() || !child.isVisible())
        continue;

      Rectangle bounds = child.getBounds();

      if (!bounds.intersects(area))
        continue;

      Graphics childGraphics = g.create(bounds.x, bounds.y,
                                        bounds.width, bounds.height);

      try
      {
        childGraphics.setColor(child.getForeground());
        childGraphics.setFont(child.getFont());
        child.paint(childGraphics);
      }
      finally
      {
        childGraphics.dispose();
      }
    }
  }

  // whether a visible child above the one at index overlaps it
  private boolean _isOverlapped(int index)
  {
    Rectangle bounds = _container.getComponent(index).getBounds();

    for (int i = 0; i < index; i++)
    {
      Component above = _container.getComponent(i);

      if (above.isVisible() && above.getBounds().intersects(bounds))
        return true;
    }

    return false;
  }

  private void _resetClipCache(int count)
  {
    _clipCache.removeAllElements();
    _clipCache.setSize(count);
  }

  private void _addDirty(int x, int y, int width, int height)
  {
    Rectangle r = new Rectangle(x, y, width, height);

    _dirty = (_dirty == null) ? r : _dirty.union(r);
  }

  private Container _container;
  private Painter   _fill;
  private int       _freezeCount;
  private Rectangle _dirty;

  // per child, in the container's order: Boolean.TRUE if it is overlapped,
  // FALSE if not, null if not known yet
  private Vector    _clipCache = new Vector();
}
