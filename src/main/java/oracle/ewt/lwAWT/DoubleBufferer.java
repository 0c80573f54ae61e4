package oracle.ewt.lwAWT;

/**
 * Marks a container that paints itself and its lightweight children into
 * an offscreen <code>DoubleBuffer</code> before copying the result to the
 * screen.
 *
 * @see DoubleBuffer
 */
public interface DoubleBufferer
{
}
