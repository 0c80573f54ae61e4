package oracle.ewt.popup;

import java.awt.Component;

/**
 * A tool tip value that works out the tool tip for each point of its component, e.g. one tip per
 * grid cell or tab.
 */
public interface ToolTipClient
{
  /**
   * The tool tip for the point (x, y) of source, in source's coordinates, or null for none.
   */
  public ToolTipSite getToolTipSite(Component source, int x, int y);
}
