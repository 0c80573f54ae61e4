/*
 * Installs a layout manager at construction and names each instance by its base class name plus a
 * counter that all instances share.
 */
package oracle.ewt;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import oracle.ewt.lwAWT.LWComponent;

public class EwtContainer extends EwtComponent
{
  public EwtContainer()
  {
    // All containers built this way share one FlowLayout object.
    this(_sDefaultLayout);
  }

  public EwtContainer(LayoutManager layout)
  {
    setLayout(layout);
  }

  protected String getDefaultName()
  {
    return getBaseClassName() + _sInstanceCounter++;
  }

  private static LayoutManager _sDefaultLayout = new FlowLayout();
  private static int _sInstanceCounter = 0;
}
