package oracle.ewt.laf.oracle;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.plaf.SpinnerUI;
import oracle.ewt.util.ImmInsets;

/**
 * A LookAndFeel flavored SpinnerUI
 */
public class OracleSpinnerUI extends OracleComponentUI implements SpinnerUI
{
  /**
   * Create a SpinnerUI for the provided component
   */
  public OracleSpinnerUI(LWComponent component)
  {
    super(component);
  }

  /**
   * Return the default BorderPainter for this component
   *
   * @param component The component to return the default BorderPainter for.
   */
  public BorderPainter getDefaultBorderPainter(LWComponent component)
  {
    // One static border painter is returned for every spinner.
    return _BORDER;
  }

  /**
   * Get the insets to apply to the spin button.
   */
  public ImmInsets getSpinButtonInsets(LWComponent component)
  {
    // Alignment 2 is right-to-left
    return (component.getActualAlignment() == 2
            ? _R2L_SPIN_INSETS : _SPIN_INSETS);
  }

  /** BorderPainter for all spinners that inherit from this UI class */
  private static final BorderPainter _BORDER = new SpinBoxBorderPainter();
  /**
   * The left and right values are swapped for right-to-left alignment, which mirrors the one-pixel
   * shift of the spin button.
   */
  private static final ImmInsets _SPIN_INSETS = new ImmInsets(0, 1, 0, -1);
  private static final ImmInsets _R2L_SPIN_INSETS = new ImmInsets(0, -1, 0, 1);
}
