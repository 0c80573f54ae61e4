/*
 * Supplies an EwtButton's painters for text, image and focus, one border for each of its
 * unpressed, pressed and disabled states, and its disabled image.
 */
package oracle.ewt.plaf;

import java.awt.Image;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.border.Border;
import oracle.ewt.painter.Painter;

/**
 * Must be implemented by UI classes that implement EwtButton.
 * 
 * @see oracle.ewt.button.EwtButton
 */
public interface EwtButtonUI extends ComponentUI
{
  public Painter getTextPainter(LWComponent component);
  public Painter getImagePainter(LWComponent component);
  public Painter getFocusPainter(LWComponent component);
  public Border getUnpressedBorder(LWComponent component);
  public Border getPressedBorder(LWComponent component);
  public Border getDisabledBorder(LWComponent component);
  /**
   * Builds the form of the given image that the button shows when disabled.
   */
  public Image createDisabledImage(LWComponent component, Image image);
}
