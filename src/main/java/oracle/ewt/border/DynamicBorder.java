package oracle.ewt.border;

/**
 * A Border whose properties may change; it tells its BorderManager of each
 * change.
 */
public interface DynamicBorder extends Border
{
  public BorderManager getBorderManager();

  public void setBorderManager(BorderManager manager);
}
