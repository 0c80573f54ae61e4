package oracle.forms.ui.mdi;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.lwAWT.lwWindow.DesktopContainer;

/**
 * Arranges the visible windows of a desktop, for the Window menu.
 */
public class MDIUtils
{
    private MDIUtils()
    {
    }

    /**
     * Cascades the windows from the back one at the top left, each pDeltaX, pDeltaY from the one
     * behind it; each takes two thirds of the desktop's size.
     */
    public static void cascadeWindows(DesktopContainer pDesktop, int pDeltaX, int pDeltaY)
    {
        Vector windows = getVisibleWindows(pDesktop);
        Dimension d = pDesktop.getSize();
        int n = windows.size();
        for (int i = 0; i < n; i++)
            ((Component)windows.elementAt(n - 1 - i)).setBounds(i * pDeltaX, i * pDeltaY,
                                                                d.width * 2 / 3, d.height * 2 / 3);
    }

    /** Tiles the windows as rows, one above the other, each the desktop's width. */
    public static void tileWindowsHorizontally(DesktopContainer pDesktop)
    {
        Vector windows = getVisibleWindows(pDesktop);
        Dimension d = pDesktop.getSize();
        int n = windows.size();
        for (int i = 0; i < n; i++)
            ((Component)windows.elementAt(i)).setBounds(0, i * d.height / n, d.width,
                                                        (i + 1) * d.height / n - i * d.height / n);
    }

    /** Tiles the windows as columns, side by side, each the desktop's height. */
    public static void tileWindowsVertically(DesktopContainer pDesktop)
    {
        Vector windows = getVisibleWindows(pDesktop);
        Dimension d = pDesktop.getSize();
        int n = windows.size();
        for (int i = 0; i < n; i++)
            ((Component)windows.elementAt(i)).setBounds(i * d.width / n, 0,
                                                        (i + 1) * d.width / n - i * d.width / n, d.height);
    }

    /** The visible windows, front-most first. */
    private static Vector getVisibleWindows(DesktopContainer pDesktop)
    {
        Vector windows = new Vector();
        for (Enumeration e = pDesktop.getWindows(); e.hasMoreElements();)
        {
            Component w = (Component)e.nextElement();
            if (w.isVisible())
                windows.addElement(w);
        }
        return windows;
    }
}
