/*
 * Supplies the Oracle scrollbar painters. Arrow painters are looked up by name in UIDefaults
 * according to orientation. instantiate is the factory that builds those named entries on demand:
 * a "...ScrollPainter" key yields an ImageSetPainter over the matching "...ScrollSet", which in
 * turn is an ImageStrip cut from the "...ScrollStrip" image. Thumb and track painters are static
 * and shared by every scrollbar.
 */
package oracle.ewt.laf.oracle;

import oracle.ewt.UIDefaults;
import oracle.ewt.graphics.ImageStrip;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWScrollbar;
import oracle.ewt.painter.FGBGColorChange;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.ScrollBarUI;

public class OracleScrollBarUI extends OracleComponentUI
                               implements ScrollBarUI
{
  public OracleScrollBarUI(LWComponent scrollbar)
    { super(scrollbar); }

  public Painter getIncrementPainter(LWComponent scrollbar)
  {
    // Horizontal bars increment toward the right and vertical ones downward; decrement mirrors
    // this with left and up.
    String image = _isHorizontal(scrollbar)?"RightScrollPainter":
                                            "DownScrollPainter";
    return getUIDefaults(scrollbar).getPainter(image);
  }

  public Painter getDecrementPainter(LWComponent scrollbar)
  {
    String image = _isHorizontal(scrollbar)?"LeftScrollPainter":
                                            "UpScrollPainter";
    return getUIDefaults(scrollbar).getPainter(image);
  }

  public Painter getThumbPainter(LWComponent scrollbar)
  {
    return _isHorizontal(scrollbar)?_sHThumbPainter:
                                    _sVThumbPainter;
  }

  public Painter getTrackPainter(LWComponent scrollbar)
    { return _sTrackPainter; }

  /**
   * Dragging reuses the normal thumb painter, so the thumb looks the same while it is dragged.
   */
  public Painter getThumbDragPainter(LWComponent scrollbar)
    { return getThumbPainter(scrollbar); }

  public Painter getBlockTrackPainter(LWComponent scrollbar)
    { return _sBlockTrackPainter; }


  /**
   * Passed as the second ImageStrip argument for all four arrow strips.
   */
  private static final int _IMAGE_MASK = 7;
  
  public static Object instantiate(UIDefaults uiDefaults,
                                   Object key,
                                   String locale)
  {
    // Keys are matched with equals, so a null key throws NullPointerException; any key not listed
    // here falls through to null.
    if (key.equals("UpScrollPainter"))
      return new ImageSetPainter(uiDefaults.getImageSet("UpScrollSet"));

    if (key.equals("UpScrollSet"))
      return new ImageStrip(uiDefaults.getImage("UpScrollStrip"), _IMAGE_MASK);


    if (key.equals("DownScrollPainter"))
      return new ImageSetPainter(uiDefaults.getImageSet("DownScrollSet"));

    if (key.equals("DownScrollSet"))
      return new ImageStrip(uiDefaults.getImage("DownScrollStrip"), _IMAGE_MASK);


    if (key.equals("RightScrollPainter"))
      return new ImageSetPainter(uiDefaults.getImageSet("RightScrollSet"));

    if (key.equals("RightScrollSet"))
      return new ImageStrip(uiDefaults.getImage("RightScrollStrip"), _IMAGE_MASK);


    if (key.equals("LeftScrollPainter"))
      return new ImageSetPainter(uiDefaults.getImageSet("LeftScrollSet"));

    if (key.equals("LeftScrollSet"))
      return new ImageStrip(uiDefaults.getImage("LeftScrollStrip"), _IMAGE_MASK);
    return null;
  }

  // Orientation 0 is horizontal
  private boolean _isHorizontal(LWComponent scrollbar)
  {
    // Any orientation other than 0 counts as vertical.
    if (((LWScrollbar)scrollbar).getOrientation() != 0)
      return false;
    return true;
  }

  private static Painter _sHThumbPainter = new OracleThumbPainter(true);
  private static Painter _sVThumbPainter = new OracleThumbPainter(false);
  private static Painter _sTrackPainter = new FGBGColorChange(OracleUIUtils.getFilledRectanglePainter(),
                                                            false);
  /**
   * Differs from the plain track painter only in the boolean passed to FGBGColorChange; both wrap
   * the same filled-rectangle painter.
   */
  private static Painter _sBlockTrackPainter = new FGBGColorChange(OracleUIUtils.getFilledRectanglePainter(),
                                                            true);
}
