package oracle.forms.engine;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;

/**
 * The splash screen shown while the first form starts: a window with only the image, centred
 * on the point given. There is one at a time.
 */
class Splashscreen extends Window
{
    private static Splashscreen sSplashscreen;
    private Image mImage;

    private Splashscreen(Image pImage)
    {
        super(new Frame());
        mImage = pImage;
    }

    /** Shows the image, which must be loaded, centred on pCenter. */
    public static synchronized void initSplashscreen(Image pImage, Point pCenter)
    {
        exitSplashscreen();
        sSplashscreen = new Splashscreen(pImage);
        int w = pImage.getWidth(null);
        int h = pImage.getHeight(null);
        sSplashscreen.setBounds(pCenter.x - w / 2, pCenter.y - h / 2, w, h);
        sSplashscreen.setVisible(true);
    }

    public static synchronized void exitSplashscreen()
    {
        if (sSplashscreen != null)
        {
            sSplashscreen.getOwner().dispose();
            sSplashscreen = null;
        }
    }

    public void paint(Graphics g)
    {
        g.drawImage(mImage, 0, 0, this);
    }
}
