package oracle.ewt.plaf;

/**
 * Must be implemented by UI classes that implement LWRadioButtonMenuItem.
 */
public interface RadioButtonMenuItemUI extends ComponentUI
{
}
