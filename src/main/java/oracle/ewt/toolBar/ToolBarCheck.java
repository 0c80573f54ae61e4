package oracle.ewt.toolBar;

import java.awt.Image;

import oracle.ewt.graphics.SynthesizingImageSet;

/**
 * A tool bar button that stays set or unset; each click toggles it before its listeners are
 * told.
 */
public class ToolBarCheck extends ToolBarItem
{
  /**
   * @param imageState the paint state the image shows, from which the other states' images are
   *                   made
   * @param image      the image
   */
  public ToolBarCheck(int imageState, Image image)
  {
    if (image != null)
      setImageSet(new SynthesizingImageSet(image, imageState, _SYNTH_STATES));
  }

  public boolean getState()
  {
    return _state;
  }

  public void setState(boolean state)
  {
    if (state != _state)
    {
      _state = state;
      repaint();
    }
  }

  protected boolean isSet()
  {
    return _state;
  }

  protected void performAction()
  {
    setState(!_state);
  }

  // the states SynthesizingImageSet makes by default
  private static final int _SYNTH_STATES = 159;

  private boolean _state;
}
