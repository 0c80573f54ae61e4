package oracle.ewt.laf.oracle;

import oracle.ewt.laf.basic.BasicSliderTrackerPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.SliderUI;
import oracle.ewt.slider.SliderInputHandler;

/**
 * The UI of sliders in the Oracle look and feel: a raised thumb on a track. The track painter
 * keeps the bounds it was painted at to place mouse input, so each slider gets its own, which
 * is also its input handler.
 */
public class OracleSliderUI extends OracleComponentUI implements SliderUI
{
  public OracleSliderUI(LWComponent component)
  {
    super(component);
  }

  public Painter getPainter(LWComponent slider)
  {
    return _getTracker(slider);
  }

  public SliderInputHandler getSliderInputHandler(LWComponent slider)
  {
    return _getTracker(slider);
  }

  private BasicSliderTrackerPainter _getTracker(LWComponent slider)
  {
    BasicSliderTrackerPainter tracker =
      (BasicSliderTrackerPainter)slider.getClientProperty(_TRACKER_KEY);
    if (tracker == null)
    {
      tracker = new BasicSliderTrackerPainter(new OracleThumbPainter(true));
      slider.putClientProperty(_TRACKER_KEY, tracker);
    }
    return tracker;
  }

  private static final Object _TRACKER_KEY = "OracleSliderUI.tracker";
}
