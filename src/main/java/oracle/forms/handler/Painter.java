package oracle.forms.handler;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints what the server draws on a canvas (DrawnPanel) behind its items.
 */
public interface Painter
{
    /**
     * @param size the canvas's size
     * @param bounds the canvas's bounds in its parent
     */
    public void paint(Graphics g, Dimension size, Rectangle bounds);
}
