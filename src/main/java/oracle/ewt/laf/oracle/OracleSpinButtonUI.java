package oracle.ewt.laf.oracle;

import oracle.ewt.UIDefaults;
import oracle.ewt.button.SpinButton;
import oracle.ewt.graphics.SynthesizingImageSet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.AlignmentPainter;
import oracle.ewt.painter.FixedBorderPainter;
import oracle.ewt.painter.ImageSetPainter;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.SpinButtonUI;

/**
 * UI interface implementation for a SpinButton. Manages creation, caching,
 * and access to Painters.
 *
 */

public class OracleSpinButtonUI
      extends OracleComponentUI
      implements SpinButtonUI
{
  /**
   * Creates a new SpinButtonUI.
   *
   * @param comp the component to associate with this UI class
   */
  public OracleSpinButtonUI(LWComponent comp)
  {
    // getMaxPainters() is called from here, before any subclass fields are initialised, so an
    // override must return a constant rather than read instance state. The result sizes
    // _spinPainters, which must hold every flags value getCachedPainter can produce.
    super(comp);

    // Will cache painter here

    _spinPainters = new Painter[getMaxPainters()];
  }

  /**
   * Returns a Painter to paint the increment arrow.
   */

  public Painter getIncrementPainter(LWComponent comp)
  {
    return getCachedPainter(comp, true);
  }

  /**
   * Returns a Painter to paint the decrement arrow.
   */

  public Painter getDecrementPainter(LWComponent comp)
  {
    return getCachedPainter(comp, false);
  }

  //
  //  Begin overrideables
  //

  /**
   * Returns a Painter for the arrows. The reason we create this for
   * four different index values is because the painter we create
   * for a right-pointing arrow is different than the painter for
   * a left-pointing one.
   *
   * @param comp the SpinButton to paint the arrow for
   * @param index the index for this painter
   */
  protected Painter getArrowPainter(LWComponent comp, int index)
  {
    // The index is 0 to 3: add 1 for the increment arrow and 2 for vertical. It selects both the
    // slot in _arrowPainters and the image name in _IMAGE_NAMES.
    Painter p = _arrowPainters[index];

    if (p == null)
    {
      UIDefaults uiDefaults = getUIDefaults(comp);
      int bTop = 1, bBottom=2;

      // Indexes 2 and 3 are the vertical arrows. For these the border goes to 2 on top and 1
      // below, instead of 1 on top and 2 below.
      if (index > 1)
      {
        bTop = 2;
        bBottom = 1;
      }

      p = new FixedBorderPainter(new ImageSetPainter(
                                 new SynthesizingImageSet(
                                    uiDefaults.getImage(_IMAGE_NAMES[index]),
                                    1)),
                                 bTop, bBottom, 2, 2);

      _arrowPainters[index] = p;
    }


    return p;

  }

  /**
   * Returns the number of painters that can be cached.
   */

  protected int getMaxPainters()
  {
    // This must be at least 8. getCachedPainter can produce flags up to 3 + 4 = 7 when the button
    // is vertical, incrementing and standalone.
    return 8;
  }

  /**
   * Determines whether the track is vertical.
   *
   * @return true: vertical, false: horizontal
   */

  protected boolean isVertical(LWComponent comp)
  {
    return ((SpinButton)comp).isVertical();
  }

  protected int getSpinIncrement(LWComponent comp)
  {
    // Adding 4 moves standalone buttons into cache slots 4 to 7. Bit 4 is also passed to
    // SpinButtonPainter as its third boolean.
    return (((SpinButton)comp).isStandalone()) ? 4 : 0;
  }

  protected Painter createSpinPainter(
        LWComponent comp, int painterIndex, int flags)
  {
    // The arrow comes from painterIndex (0 to 3), so standalone and embedded buttons share one
    // arrow painter. The spin painter differs by the full flags value: bit 2 vertical, bit 1
    // increment, bit 4 standalone.
    return new SpinButtonPainter(new AlignmentPainter(
                                        getArrowPainter(comp, painterIndex)),
                                     ((flags & 2) != 0),
                                     ((flags & 1) != 0),
                                     ((flags & 4) != 0));
  }

  /**
   * The order must match the index layout: 0 decrement horizontal, 1 increment horizontal, 2
   * decrement vertical, 3 increment vertical.
   */
  private static final String[] _IMAGE_NAMES =
  {
    "SpinButton.leftArrow",
    "SpinButton.rightArrow",
    "SpinButton.downArrow",
    "SpinButton.upArrow",
  };

  final protected Painter getCachedPainter(
        LWComponent comp, boolean isIncrement)
  {
    // Construct an index value based on component orientation. In
    // horizontal mode this value may range from 0-1; in vertical
    // mode from 2-3.

    int intendedIndex = 0;

    // Add one if we're looking for the increment arrow.

    if (isIncrement)
    {
      intendedIndex++;
    }

    // Add two if we require the vertical arrows.

    if (isVertical(comp))
    {
      intendedIndex += 2;
    }

    // Add 4, if we're standalone, because we need different arrows.
    int flags = intendedIndex + getSpinIncrement(comp);

    // Check to see if the painter is cached.

    Painter p = _spinPainters[flags];

    if (p == null)
    {
      // A painter is built once per flags value and then reused by this UI instance.
      p = createSpinPainter(comp, intendedIndex, flags);
      _spinPainters[flags] = p;
    }

    // Return the painter for the intended index.

    return p;
  }

  private Painter[] _spinPainters;  // Painter cache
  private Painter[] _arrowPainters = new Painter[4]; // Painter cache
}
