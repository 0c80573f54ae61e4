package oracle.forms.ui.mdi;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;

/**
 * The forms applet's MDI frame contents: the menu bar (with the logo at its right) and the
 * horizontal tool bar on top, the vertical tool bar at the left, the status bar at the bottom
 * and the desktop of the forms' windows in the centre. A bar set to null is left out.
 */
public class MDIContainer extends LWContainer
{
    private LWContainer mTop = new LWContainer(new BorderLayout());
    private LWContainer mMenuRow = new LWContainer(new BorderLayout());
    private Component mMenuBar;
    private Component mHorizontalToolBar;
    private Component mVerticalToolBar;
    private Component mStatusBar;

    public MDIContainer(DesktopContainer pDesktop, Image pLogo)
    {
        super(new BorderLayout());
        mTop.add(mMenuRow, BorderLayout.NORTH);
        if (pLogo != null)
            mMenuRow.add(new Logo(pLogo), BorderLayout.EAST);
        add(mTop, BorderLayout.NORTH);
        add(pDesktop, BorderLayout.CENTER);
    }

    public void setDefaultMenuBar(LWMenuBar pMenuBar)
    {
        mMenuBar = replace(mMenuRow, mMenuBar, pMenuBar, BorderLayout.CENTER);
    }

    public void setDefaultHorizontalToolBar(Component pToolBar)
    {
        mHorizontalToolBar = replace(mTop, mHorizontalToolBar, pToolBar, BorderLayout.SOUTH);
    }

    public void setDefaultVerticalToolBar(Component pToolBar)
    {
        mVerticalToolBar = replace(this, mVerticalToolBar, pToolBar, BorderLayout.WEST);
    }

    public void setDefaultStatusBar(Component pStatusBar)
    {
        mStatusBar = replace(this, mStatusBar, pStatusBar, BorderLayout.SOUTH);
    }

    private static Component replace(LWContainer pParent, Component pOld, Component pNew, String pWhere)
    {
        if (pOld != null)
            pParent.remove(pOld);
        if (pNew != null)
            pParent.add(pNew, pWhere);
        pParent.invalidate();
        return pNew;
    }

    /** The logo image, at its own size. */
    private static class Logo extends LWComponent
    {
        private Image mImage;

        Logo(Image pImage)
        {
            mImage = pImage;
        }

        public Dimension getPreferredSize()
        {
            return new Dimension(Math.max(mImage.getWidth(this), 0), Math.max(mImage.getHeight(this), 0));
        }

        public void paint(Graphics g)
        {
            g.drawImage(mImage, 0, 0, this);
        }
    }
}
