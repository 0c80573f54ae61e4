/*
 * Draws a slider thumb, supplied by the wrapped painter, along a horizontal track, and turns mouse
 * and key input into changes to the model stored in the paint data under "Model". paint stores the
 * track bounds in instance fields, and the input handlers use them to convert event coordinates
 * into track coordinates, so events are only mapped correctly after a paint. A left-button press
 * on the thumb arms the slider. A click on the track beside the thumb steps the value by one, a
 * drag while paint state bit 2 is set moves the value to the pointer, and arrow keys step it. The
 * armed slider is one field, shared by every slider that uses this painter instance.
 */
package oracle.ewt.laf.basic;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.meter.BoundedRangeModel;
import oracle.ewt.painter.AbstractWrappingPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.slider.Slider;
import oracle.ewt.slider.SliderInputHandler;

public class BasicSliderTrackerPainter extends AbstractWrappingPainter
  implements SliderInputHandler
{
  /**
   * Creates a <code>BasicSliderTrackerPainter</code>.
   */
  public BasicSliderTrackerPainter(Painter wrapped)
  {
    super(wrapped);
  }


    public Dimension getSize(PaintContext context,
                             int idealWidth,
                             int idealHeight )
    {
        Dimension size = super.getSize(context, idealWidth, idealHeight );
        // The track takes whatever width it is offered; only the height comes from the wrapped
        // painter.
        size.width = idealWidth;

        return size;
    }

    /**
     * Return the painter's preferred size.
     * @return _TRACK_SIZE as the painter's preferred width
     */
  public Dimension getPreferredSize(PaintContext context)
  {
    Dimension size = super.getPreferredSize(context);
    // The width is fixed at 100 pixels, whatever the thumb's own width.
    size.width = _TRACK_SIZE;
    return size;
  }


    public Dimension getMinimumSize(PaintContext context)
    {
        Dimension minSize = super.getMinimumSize(context);
        minSize.width = _TRACK_SIZE;

        return minSize;
    }

    public Painter getPainterAt(
        PaintContext context,
        int width,
        int height,
        int x,
        int y,
        Painter painter)
    {
        if ((x < 0) || (y < 0) || (x >= width) || (y >= height))
            return null;

        // The thumb counts as hit only for x strictly greater than sliderPos and below sliderPos
        // plus the thumb's preferred width. With sliderPos 40 and a thumb 10 wide, x 45 hits the
        // thumb, while x 40 and x 50 hit the track.
        int sliderPos = _getSliderPosition(context, width);
        if (x > sliderPos)
        {
            Painter wrappedPainter = getWrappedPainter(context);
            int xMax = sliderPos + wrappedPainter.getPreferredSize(context).width;

            // When the caller passes this painter as the painter argument, the thumb is never
            // reported.
            if (x < xMax && painter != this)
                return wrappedPainter;
        }

        return this;
    }

    public void paint(
        PaintContext context,
        Graphics g,
        int x, int y,
        int width, int height)
    {
        // Remember the track bounds for later event handling
        _xOffset = x;
        _yOffset = y;
        // The stored width is also the full travel span used by _setSliderValue and by the click
        // hit test.
        _width = width;
        _height = height;

        Painter wrappedPainter = getWrappedPainter(context);
        Dimension wrappedPainterSize = wrappedPainter.getPreferredSize(context);

        // The thumb is drawn at its preferred size, shifted right by the value's position, not
        // stretched to the track bounds.
        x += _getSliderPosition(context, width);

        super.paint(
            context, g,
            x, y,
            wrappedPainterSize.width,
            wrappedPainterSize.height);
    }

    /**
     * Returns <code>true</code> to imply that this Painter is
     * transparent to input events.
     *
     * @param context The current PaintContext environment.
     *
     * @return <code>true</code>.
     */
    public boolean isTransparent(PaintContext context)
    {
        return true;
    }

  ///////////////////////////////////////////////////////////////////////////
  //
  //  Implementaton of SliderInputHandler
  //
  ///////////////////////////////////////////////////////////////////////////

  public boolean isArmed(Slider slider)
  {
    // Armed only for the same slider that the last qualifying press recorded.
    return _armedSlider == slider;
  }

  public void processMouseEvent(MouseEvent event, Slider slider)
  {
    // Any event other than a left-button press that lands on the thumb leaves this false, so a
    // release or a press elsewhere disarms.
    boolean newArmedValue = false;

    if ((event.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
    {
      PaintContext pc = slider.getPaintContext();
      Painter wrappedPainter = getWrappedPainter(pc);

      int eventID = event.getID();
      // The offsets from the last paint turn the component's coordinates into track coordinates.
      int x = event.getX() - _xOffset;

      if (eventID == MouseEvent.MOUSE_PRESSED)
      {
        int y = event.getY() - _yOffset;
        // Passing the wrapped painter as the argument gets past getPainterAt's check against this
        // painter, so a thumb hit returns the wrapped painter.
        newArmedValue = (getPainterAt(pc, _width, _height, x, y, wrappedPainter) == wrappedPainter);
      }
      else if (eventID == MouseEvent.MOUSE_CLICKED && x >= 0 && x < _width)
      {
        int y = event.getY() - _yOffset;
        if (y >= 0 && y < _height)
        {
          int sliderPos = _getSliderPosition(pc, _width);
          // With sliderPos 40 and a thumb 10 wide, a click at x 30 steps by -1, x 45 does nothing
          // and x 55 steps by +1.
          if (x < sliderPos)
            _incrementValue(slider, -1);
          else
          {
            int xMax = sliderPos + wrappedPainter.getPreferredSize(pc).width;
            if (x >= xMax)
              _incrementValue(slider, 1);
          }
        }
      }
    }

    Slider newSlider = null;
    if (newArmedValue)
      newSlider = slider;

    // Repaints and focus changes happen only when the armed slider actually changes; the newly
    // armed slider also requests focus.
    if (_armedSlider != newSlider)
    {
      Component oldSlider = _armedSlider;

      _armedSlider = newSlider;

      if (oldSlider != null)
        oldSlider.repaint();

      if (newSlider != null)
      {
        newSlider.requestFocus();
        newSlider.repaint();
      }
    }
  }

  public void processMouseMotionEvent(MouseEvent event, Slider slider)
  {
    if (event.getID() == MouseEvent.MOUSE_DRAGGED)
    {
      PaintContext pc = slider.getPaintContext();

      // Only drag the slider while it is armed
      if ((pc.getPaintState() & 2) != 0)
      {
        // Mouse coordinates are made relative to the track before they are mapped to a value.
        _setSliderValue(pc, event.getX() - _xOffset);
      }
    }
  }

  public void processKeyEvent(KeyEvent event, Slider slider)
  {
    if (event.getID() == KeyEvent.KEY_PRESSED)
    {
      BoundedRangeModel model = slider.getModel();
      int value = model.getValue();

      // Left and Down decrease the value and Right and Up increase it; all other keys are ignored.
      switch (event.getKeyCode())
      {
        case KeyEvent.VK_LEFT:
        case KeyEvent.VK_DOWN:
          _incrementValue(slider, -1);
          break;
        case KeyEvent.VK_RIGHT:
        case KeyEvent.VK_UP:
          _incrementValue(slider, 1);
          break;
      }
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  //
  //  Implementation
  //
  ///////////////////////////////////////////////////////////////////////////

  private void _setSliderValue(PaintContext context, int x)
  {
    BoundedRangeModel model =
      (BoundedRangeModel) context.getPaintData("Model");
    int minimum = model.getMinimum();
    int range = model.getMaximum() - minimum;

    Painter wrappedPainter = getWrappedPainter(context);
    Dimension wrappedPainterSize = wrappedPainter.getPreferredSize(context);
    // The travel span is the track width minus the thumb width, and the pointer is taken as the
    // thumb's centre. With _width 100, a thumb 10 wide, a range of 0 to 50 and x 55: x becomes 50,
    // and 50 / 90 * 50 = 27.8, which rounds to 28.
    int adjustedWidth = _width - wrappedPainterSize.width;
    x -= wrappedPainterSize.width / 2;

    model.setValue( minimum + (int) ( ((double) x / adjustedWidth * range) + 0.5d ));
  }

  private int _getSliderPosition(
    PaintContext context,
    int            width
    )
  {
    BoundedRangeModel model =
      (BoundedRangeModel) context.getPaintData("Model");
    int minimum = model.getMinimum();
    int range = model.getMaximum() - minimum;
    int widthDelta = width -
      getWrappedPainter(context).getPreferredSize(context).width;

    double adjustedValue = model.getValue() - minimum;
    // The offset is truncated. With min 0, max 50, value 25, width 100 and a thumb 10 wide, it is
    // 0.5 * 90 = 45.
    return (int) ( (adjustedValue / range) * widthDelta );
  }

  private void _incrementValue(Slider slider, int delta)
  {
    if ( delta != 0 )
    {
      BoundedRangeModel model = slider.getModel();
      // Any bounds on the stepped value are left to the model.
      model.setValue(model.getValue() + delta);
    }
  }

  private static final int _TRACK_SIZE = 100;

  /**
   * Set only by a press on the thumb; null while no slider is armed.
   */
  private Slider _armedSlider;

  /**
   * Track bounds from the most recent paint call.
   */
  private int _xOffset;
  private int _yOffset;
  private int _width;
  private int _height;
}
