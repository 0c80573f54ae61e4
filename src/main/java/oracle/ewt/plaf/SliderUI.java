package oracle.ewt.plaf;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.slider.SliderInputHandler;

/**
 * Must be implemented by UI classes that implement Slider.
 */
public interface SliderUI extends ComponentUI
{
  public Painter getPainter(LWComponent slider);
  public SliderInputHandler getSliderInputHandler(LWComponent slider);
}
