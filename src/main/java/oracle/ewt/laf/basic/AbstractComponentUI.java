package oracle.ewt.laf.basic;

import java.awt.Color;
import java.awt.Font;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.PaintContextProxy;
import oracle.ewt.plaf.ComponentUI;

/**
 * Base class of the UI delegates.  A UI delegate is made for a component by
 * the look and feel that the component uses; the defaults it paints with
 * come from that look and feel.  The defaults of a component are read under
 * its UI class ID without the "UI" ending: a component with the ID
 * "ButtonUI" gets "Button.foreground", "Button.background", "Button.font"
 * and "Button.border".
 */
public abstract class AbstractComponentUI implements ComponentUI
{
  public AbstractComponentUI(LWComponent component)
  {
    _lookAndFeel = component.getLookAndFeel();
  }

  /**
   * Returns the UI defaults for a component or a paint context.  A component
   * gets the defaults of its own look and feel; a paint context gets the
   * defaults of the look and feel this UI was made for.
   */
  public UIDefaults getUIDefaults(Object context)
  {
    if (context instanceof LWComponent)
    {
      LWComponent component = (LWComponent)context;

      return component.getLookAndFeel().getDefaults(component);
    }

    return _lookAndFeel.getDefaults((PaintContext)context);
  }

  /**
   * Called when this UI is installed on a component.
   */
  public void installUI(LWComponent component)
  {
  }

  /**
   * Called when this UI is removed from a component.
   */
  public void uninstallUI(LWComponent component)
  {
  }

  /**
   * Called when the component is added to a displayable hierarchy.
   */
  public void componentAddNotify(LWComponent component)
  {
  }

  /**
   * Called when the component is removed from a displayable hierarchy.
   */
  public void componentRemoveNotify(LWComponent component)
  {
  }

  public BorderPainter getDefaultBorderPainter(LWComponent component)
  {
    return getUIDefaults(component).getBorderPainter(
                                     _getKey(component, ".border"));
  }

  public Font getDefaultFont(LWComponent component)
  {
    return getUIDefaults(component).getFont(_getKey(component, ".font"));
  }

  public Color getDefaultForeground(LWComponent component)
  {
    return getUIDefaults(component).getColor(
                                     _getKey(component, ".foreground"));
  }

  /**
   * The surrounding color a component paints in is its background, so its
   * default background is read from defaults that do not depend on it (the
   * light ones).
   */
  public Color getDefaultBackground(LWComponent component)
  {
    PaintContext context = new LightContext(component.getPaintContext());

    return component.getLookAndFeel().getDefaults(context).getColor(
                                        _getKey(component, ".background"));
  }

  private static String _getKey(LWComponent component, String suffix)
  {
    String id = component.getUIClassID().toString();

    if (id.endsWith("UI"))
      id = id.substring(0, id.length() - 2);

    return id + suffix;
  }

  /**
   * The paint context of a component, without a surrounding color.
   */
  private static class LightContext extends PaintContextProxy
  {
    public LightContext(PaintContext context)
    {
      _context = context;
    }

    public Color getSurroundingColor()
    {
      return null;
    }

    protected PaintContext getPaintContext()
    {
      return _context;
    }

    private PaintContext _context;
  }

  private LookAndFeel _lookAndFeel;
}
