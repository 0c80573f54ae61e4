/*
 * Supplies the painters for a scrollbar's parts: the two arrow buttons, the thumb, the track and
 * the block track. Arrow painters come from GenericScrollArrowPainter, picked by orientation. The
 * thumb and track painters are built on first request and cached in static fields shared by every
 * scrollbar, and the block-track painter is built when the class loads. The track image is read
 * from the UIDefaults of whichever component first asks, and every later scrollbar reuses it.
 */
package oracle.ewt.laf.generic;

import java.awt.Scrollbar;

import oracle.ewt.UIDefaults;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.FilledRectPainter;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterTiler;
import oracle.ewt.plaf.ScrollBarUI;

/**
 * Self-drawing ScrollBarUI for Generic (Moe) Look & Feel.
 * <P>
 */
public class GenericScrollBarUI extends BasicComponentUI
            implements ScrollBarUI
{
  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------
  /**
   * Default constructor.
   */
  public GenericScrollBarUI(LWComponent lwc)
  {
    super(lwc);
  }

  //---------------------------------------------------------------------------
  // Public Methods
  //---------------------------------------------------------------------------
  public Painter getIncrementPainter(LWComponent lwc)
  {

    // A horizontal bar passes 3 and a vertical bar passes 1; the decrement painter uses 2 and 0 in
    // the same way.
    boolean isHorizontal = _isHorizontal(lwc);


    Painter painter = GenericScrollArrowPainter.getPainter(isHorizontal ?
                                                           3 :
                                                           1);

    return painter;
  }
  
  /**
   * Needs to render what looks like a moveable imageless filled rect.
   */
  public Painter getThumbDragPainter(LWComponent lwc)
  {
    // same painter for hightlight is ok
    return getThumbPainter(lwc);
  }
      
  /**
   * A filled rectangle under an FGBGColorChange is wrapped in GenericInsetBorderPainter. It is
   * built once and returned for both the normal and the dragging thumb.
   */
  public Painter getThumbPainter(LWComponent lwc)
  {
    if ( _sThumbPainter == null)
    {
      Painter focusedFillPainter = new FGBGColorChange(
                                   FilledRectPainter.getPainter(), false);

      _sThumbPainter   = new GenericInsetBorderPainter(focusedFillPainter,
                                                       true, false);

    }

    return _sThumbPainter;
  }

  public Painter getBlockTrackPainter(LWComponent lwc)
  {
    return _BLOCK_TRACK_PAINTER;
  }

  public Painter getDecrementPainter(LWComponent lwc)
  {
    boolean isHorizontal = _isHorizontal(lwc);

    Painter painter = GenericScrollArrowPainter.getPainter(isHorizontal ?
                                                           2 :
                                                           0);

    return painter;
  }

  /**
   * Tiles the "ScrollBar.alleyImage" image across the track. The first caller's UIDefaults supply
   * the image, and the cached tiler is returned afterwards regardless of component.
   */
  public Painter getTrackPainter(LWComponent lwc)
  {
    if ( _sTrackPainter == null)
    {
      UIDefaults uid = getUIDefaults(lwc);

      _sTrackPainter = new PainterTiler
                          (new FixedImagePainter(uid.getImage("ScrollBar.alleyImage") ));
    }

    return _sTrackPainter;
  }
  
  //---------------------------------------------------------------------------
  // Private Methods
  //---------------------------------------------------------------------------
  private boolean _isHorizontal(LWComponent lwc)
  {
    // Only Scrollbar.HORIZONTAL counts as horizontal; every other orientation value is treated as
    // vertical.
    return (((LWScrollbar) lwc).getOrientation() == Scrollbar.HORIZONTAL);
  }

  //---------------------------------------------------------------------------
  // Variables
  //---------------------------------------------------------------------------
  private static Painter _sThumbPainter;
  private static Painter _sTrackPainter;

  /**
   * The same filled-rectangle painter as the thumb, but the FGBGColorChange is built with true
   * instead of false.
   */
  private static final Painter _BLOCK_TRACK_PAINTER =
               new FGBGColorChange(FilledRectPainter.getPainter( ), true);
}
