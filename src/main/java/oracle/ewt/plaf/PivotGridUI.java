package oracle.ewt.plaf;

/**
 * Must be implemented by UI classes that implement PivotGrid.
 */
public interface PivotGridUI extends ComponentUI
{
}
