/*
 * Supplies a PivotHeader's look and feel: the default header item painter, which may differ in a
 * row header, the drill and drilled images, and the default appearance.
 */
package oracle.ewt.plaf;

import java.awt.Image;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement PivotHeader.
 */
public interface PivotHeaderUI extends ComponentUI
{
  public Painter getDefaultHeaderItemPainter(LWComponent component,
                                             boolean inRowHeader);
  public Image getDrillImage(LWComponent component);
  public Image getDrilledImage(LWComponent component);
  public Appearance getDefaultAppearance(LWComponent component);
}
