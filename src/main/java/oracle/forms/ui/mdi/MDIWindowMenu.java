package oracle.forms.ui.mdi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.DesktopEvent;
import oracle.ewt.lwAWT.lwWindow.DesktopListener;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * The list of the desktop's open windows in a Window menu. Added to the menu's popup, it keeps
 * one item per window, numbered and titled, right after itself (it shows nothing of its own);
 * choosing an item shows and activates its window.
 */
public class MDIWindowMenu extends LWComponent implements DesktopListener, ActionListener
{
    private DesktopContainer mDesktop;
    private LWPopupMenu mPopup;
    private Vector mItems = new Vector();
    private Vector mWindows = new Vector();

    public MDIWindowMenu(DesktopContainer pDesktop, LWPopupMenu pPopup)
    {
        mDesktop = pDesktop;
        mPopup = pPopup;
        setVisible(false);
        mDesktop.addDesktopListener(this);
    }

    public void desktopAdded(DesktopEvent e)
    {
    }

    public void desktopRemoved(DesktopEvent e)
    {
    }

    public void windowAdded(DesktopEvent e)
    {
        updateItems();
    }

    public void windowRemoved(DesktopEvent e)
    {
        updateItems();
    }

    public void actionPerformed(ActionEvent e)
    {
        int i = mItems.indexOf(e.getSource());
        if (i >= 0)
        {
            LWWindow w = (LWWindow)mWindows.elementAt(i);
            w.setVisible(true, true);
        }
    }

    /** Replaces the window items by one for each window now on the desktop. */
    private void updateItems()
    {
        for (int i = 0; i < mItems.size(); i++)
            mPopup.remove((LWMenuItem)mItems.elementAt(i));
        mItems.removeAllElements();
        mWindows.removeAllElements();
        int index = indexInParent() + 1;
        for (Enumeration e = mDesktop.getWindows(); e.hasMoreElements();)
        {
            LWWindow w = (LWWindow)e.nextElement();
            String title = w.getTitle();
            LWMenuItem item = new LWMenuItem((mItems.size() + 1) + " " + (title == null ? "" : title));
            item.addActionListener(this);
            mItems.addElement(item);
            mWindows.addElement(w);
            if (index > 0)
                getParent().add(item, index++);
            else
                mPopup.add(item);
        }
    }

    private int indexInParent()
    {
        if (getParent() == null)
            return -1;
        for (int i = 0; i < getParent().getComponentCount(); i++)
        {
            if (getParent().getComponent(i) == this)
                return i;
        }
        return -1;
    }
}
