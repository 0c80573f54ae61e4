package oracle.ewt.pivot;

import java.awt.Dimension;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWComponent;

/**
 * The default component in the corner of a PivotTable, where the two pivot headers meet: it
 * fills the corner with the table's background and asks for no space of its own, so the corner
 * takes the header sizes.
 */
class PivotCorner extends LWComponent
{
  public PivotCorner(PivotTable table)
  {
    _table = table;
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(0, 0);
  }

  public Dimension getMinimumSize()
  {
    return getPreferredSize();
  }

  public void paintInterior(Graphics g)
  {
    Dimension size = getInnerSize();
    g.setColor(_table.getBackground());
    g.fillRect(0, 0, size.width, size.height);
  }

  private PivotTable _table;
}
