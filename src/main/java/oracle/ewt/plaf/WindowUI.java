package oracle.ewt.plaf;

/**
 * Must be implemented by UI classes that implement LWWindow.
 */
public interface WindowUI extends ComponentUI
{
}
