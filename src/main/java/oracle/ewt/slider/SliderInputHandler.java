package oracle.ewt.slider;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Turns the mouse and key input of a Slider into changes of its model. Supplied by the SliderUI.
 */
public interface SliderInputHandler
{
  /**
   * Whether the slider's thumb is held by the mouse.
   */
  public boolean isArmed(Slider slider);

  public void processMouseEvent(MouseEvent event, Slider slider);

  public void processMouseMotionEvent(MouseEvent event, Slider slider);

  public void processKeyEvent(KeyEvent event, Slider slider);
}
