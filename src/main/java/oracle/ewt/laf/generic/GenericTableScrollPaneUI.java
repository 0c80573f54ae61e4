/*
 * Gives spread-table scroll boxes their look. Corner IDs 0 and 1 share one button painter, and
 * every other corner ID gets the null painter. Installing the UI removes the border painter from
 * the box content, but only when that content is a SpreadTable.
 */
package oracle.ewt.laf.generic;

import java.awt.Component;

import oracle.ewt.EwtComponent;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.TableScrollPaneUI;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.table.TableScrollBox;

public class GenericTableScrollPaneUI extends BasicComponentUI
  implements TableScrollPaneUI
{
  public GenericTableScrollPaneUI(LWComponent comp)
  {
    super(comp);
  }

  public Painter getCornerPainter(int cornerID)
  {
    switch (cornerID)
    {
      case 0 :
      case 1 :
        // Both IDs share one static GenericButtonPainter instance.
        return _CORNER_PAINTER;
    }
    return NullPainter.getPainter();
  }

  public void installUI(LWComponent c)
  {
    TableScrollBox box = (TableScrollBox) c;
    Component content = box.getContent();
    // The instanceof test is false for null content as well, so the box is left untouched unless
    // it holds a SpreadTable.
    EwtComponent p = content instanceof SpreadTable ? (SpreadTable) content : null;
    if (p != null)
    {
      p.setBorderPainter(null);
    }
  }

  private static final Painter _CORNER_PAINTER = new GenericButtonPainter();
}
