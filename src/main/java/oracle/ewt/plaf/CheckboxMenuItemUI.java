package oracle.ewt.plaf;

/**
 * Must be implemented by UI classes that implement LWCheckboxMenuItem.
 */
public interface CheckboxMenuItemUI extends ComponentUI
{
}
