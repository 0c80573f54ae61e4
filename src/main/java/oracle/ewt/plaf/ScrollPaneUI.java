package oracle.ewt.plaf;

/**
 * Must be implemented by UI classes that implement ScrollBox.
 */
public interface ScrollPaneUI extends ComponentUI
{
}
