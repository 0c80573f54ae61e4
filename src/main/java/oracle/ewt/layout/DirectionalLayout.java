package oracle.ewt.layout;

/**
 * Marks a layout manager that mirrors its placement when the container's actual reading
 * direction is right to left (2).
 */
public interface DirectionalLayout
{
}
