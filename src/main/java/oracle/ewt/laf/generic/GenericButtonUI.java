/*
 * Supplies push buttons with a content painter and a border painter. The content painter is built
 * once per variant and kept in a static two-slot array shared by every instance: slot 0 is text
 * only, and slot 1 joins the text with an image set painter inside an AlignmentPainter. The
 * variant depends on whether the button's paint context holds image set data. The border painter
 * is one shared GenericButtonPainter around a GenericFocusPainter, created on first request.
 */
package oracle.ewt.laf.generic;

import oracle.ewt.LookAndFeel;
import oracle.ewt.UIDefaults;
import oracle.ewt.button.PushButton;
import oracle.ewt.laf.basic.BasicComponentUI;
import oracle.ewt.laf.basic.BasicLookAndFeel;
import oracle.ewt.laf.basic.DisablingPainter;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.painter.PainterJoiner;
import oracle.ewt.plaf.ButtonUI;

/**
 * The generic implementation of ButtonUI an interface that
 * supplies the UI delegate of buttons.
 */
public class GenericButtonUI extends BasicComponentUI
                             implements ButtonUI
{
  /**
   * Constructor for GenericButtonUI
   */
  public GenericButtonUI(LWComponent owner)
  {
    super(owner);
  }

  /**
   * Returns the painter used to describe the contents of the button
   */
  public Painter getPainter(LWComponent component)
  {
    // The cast requires a PushButton; the check runs on each call, so a button that gains an image
    // set later gets slot 1.
    boolean useImage = _hasImageSet((PushButton)component);

    Painter painter = _sPainters[useImage ? 1 : 0];
    if (painter == null)
    {
      UIDefaults uiDefaults;
      // The painters are built from the defaults of whichever component first misses the cache,
      // and every later button reuses them.
      uiDefaults = getUIDefaults(component);

      Painter textPainter =
        uiDefaults.getPainter(BasicLookAndFeel.TRUNCATING_TEXT_PAINTER);

      // In both branches the text painter is wrapped in a DisablingPainter created with false.
      if (useImage)
      {
        // We need to support images
        painter = new AlignmentPainter(new PainterJoiner(
                                                 new DisablingPainter(textPainter, false),
                                                 uiDefaults.getPainter(LookAndFeel.IMAGE_SET_PAINTER),
                                                 10));
      }
      else
      {
        // We support just text
        painter = new DisablingPainter(textPainter, false);
      }

      _sPainters[useImage ? 1 : 0] = painter;
    }

    return painter;
  }

  /**
   * Return the default border painter for the button
   */
  public BorderPainter getDefaultBorderPainter(LWComponent component)
  {
    if (_sBorderPainter == null)
    {
      // The one-argument constructor passes false, so this border always returns the (4,4,4,4)
      // insets and never swaps its bevel colors.
      _sBorderPainter = new GenericButtonPainter(new GenericFocusPainter(null, true));
    }

    return _sBorderPainter;
  }

  private boolean _hasImageSet(PushButton pb)
  {
    // Any non-null value under the image set key counts as having images.
    Object imageSet = pb.getPaintContext().getPaintData(PaintContext.IMAGESET_KEY);
    if (imageSet == null)
      return false;
    else
      return true;
  }

  private static Painter[]      _sPainters = new Painter[2];
  private static BorderPainter _sBorderPainter = null;
}
