package oracle.ewt.laf.generic;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.lwAWT.lwText.displayFilter.CharEchoFilter;

/**
 * Self-drawing PasswordFieldUI for Generic (Metal) Look & Feel.
 * <P>
 */
public class GenericPasswordFieldUI extends GenericTextFieldUI
{
  //---------------------------------------------------------------------------
  // Constructor
  //---------------------------------------------------------------------------
  /**
   * Default constructor.
   */
  public GenericPasswordFieldUI(LWComponent lwc)
  {
    super(lwc);
  }

  //---------------------------------------------------------------------------
  // Overridden Methods
  //---------------------------------------------------------------------------
  /**
   * Installs the LAF defaults.
   *
   * @param lwc - the LW component to install the UI on.
   */
  public void installUI(LWComponent lwc)
  {
    // The superclass installs its defaults first, then the echo filter is set. lwc must be an
    // LWTextField or the cast throws. All password fields share the single filter instance.
    super.installUI(lwc);
    ((LWTextField) lwc).setDisplayStringFilter(_PASSWORD_FILTER);
  }

  //---------------------------------------------------------------------------
  // Constants
  //---------------------------------------------------------------------------
  private static final char _PASSWORD_CHAR = '*';

  //---------------------------------------------------------------------------
  // Variables
  //---------------------------------------------------------------------------
  private static final CharEchoFilter _PASSWORD_FILTER = new
                                      CharEchoFilter(_PASSWORD_CHAR);
}
