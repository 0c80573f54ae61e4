/*
 * Applet that hosts one or more Runform clients inside an MDI desktop, placed either in its own
 * content pane or in a separate frame. start() resets per-run state and then reads applet
 * parameters in initDesktop: look and feel, color scheme, images, title and frame mode. It then
 * creates the first Runform, and mDispatcherRunning marks that cycle as live for createRunform and
 * the event loop. Under the applet viewer, init() finds the viewer frame, and that frame's first
 * resize starts a hand-written loop that pulls events from the system queue. When the last Runform
 * in mClientList is destroyed without error, the desktop is cleared and exitApplet runs; after an
 * error the contents stay until the next start.
 */
package oracle.forms.engine;

import java.applet.Applet;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.MenuComponent;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.ActiveEvent;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.BufferedApplet;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.popup.PopupApplet;
import oracle.ewt.popup.PopupFrame;
import oracle.ewt.swing.JBufferedApplet;
import oracle.ewt.swing.JBufferedFrame;
import oracle.forms.properties.ID;
import oracle.forms.registry.MessageManager;
import oracle.forms.test.Test;
import oracle.forms.ui.FormMouseGrabProvider;
import oracle.forms.ui.mdi.MDIContainer;
import oracle.forms.ui.mdi.MDIUtils;
import oracle.forms.ui.mdi.MDIWindowMenu;

import sun.applet.AppletViewer;

public class Main extends JBufferedApplet implements Test, ActionListener, ComponentListener, WindowListener {
    /**
     * Live Runform clients in creation order; destroy() removes them from the end, and the count
     * reaching zero ends the dispatcher cycle.
     */
    protected Vector mClientList;
    /**
     * Applet parameter names; HOST, PORT, APP and ARGS are the four that getParameterInfo
     * describes.
     */
    protected static final String APP_ARG = "serverApp";
    protected static final String ARGS_ARG = "serverArgs";
    protected static final String PORT_ARG = "serverPort";
    protected static final String HOST_ARG = "serverHost";
    protected static final String BROWSER_ARG = "clientBrowser";
    protected static final String DPI_ARG = "clientDPI";
    protected static final String MODE_ARG = "connectMode";
    protected static final String REGISTRY_PATH_ARG = "registryPath";
    
    /**
     * Parameter names read through getParameter; the image parameters given to getParamImage take
     * an empty value for the default image or "no" for none.
     */
    protected static final String SEPARATE_FRAME = "separateFrame";
    protected static final String COLOR_SCHEME = "colorScheme";
    protected static final String LOOKANDFEEL = "lookAndFeel";
    protected static final String SPLASHSCREEN = "splashScreen";
    protected static final String LOGO = "logo";
    protected static final String BACKGROUND = "background";
    protected static final String WEBFORMS_TITLE = "webformsTitle";
    /**
     * Frame title used when webformsTitle is absent or empty.
     */
    protected static final String DEFAULT_TITLE = "Oracle Developer Forms Runtime - Web";
    protected static final String APP_UI_PREFS_COLORTABLE = "colorTable";
    protected static final String NETWORK_STATS = "networkStats";
    protected static final String DARK_LOOK = "darkLook";
    
    protected static final String HEARTBEAT = "heartBeat";
    protected static final String SERVER_USER_PARAMS = "serverUserParams";
    protected static final String IMAGEBASE = "imageBase";
    public static final String DONTTRUNCATETABS = "dontTruncateTabs";
    public static final String LATENCY_CHECK = "latencyCheck";

    /**
     * Pixel offset between successive windows when the Window menu's Cascade item is chosen.
     */
    private static final int CASCADE_DELTA_X = 20;
    private static final int CASCADE_DELTA_Y = 20;
    
    /**
     * Static, so one splash is shared by all applet instances in the JVM: it is not started twice,
     * and any instance can close it.
     */
    private static boolean sSplashScreenRunning = false;
    /**
     * Set in initDesktop from FormsImageLoader.setApplet before any parameter image is fetched.
     */
    private static FormsImageLoader sImageLoader;

    /**
     * True from start() until the last Runform is destroyed, destroy() runs or initDesktop fails;
     * it gates createRunform and ends dispatchEvents' loop.
     */
    private boolean mDispatcherRunning = false;
    private DesktopContainer mDesktop;
    private MDIContainer mMDIContainer;
    private Frame mFrame;
    private FormMouseGrabProvider mMouseGrab;
    /**
     * Once the grab provider is installed on this applet it is kept across restarts instead of
     * being rebuilt.
     */
    private boolean mMouseGrabAdded = false;
    private boolean mShowNetStats;
    private boolean mSeparateFrame;
    private boolean mOracleLF;
    private boolean mDarkLook;
    private LWPopupMenu mWindowPopup;
    private MessageManager mMsgManager;
    private Locale mLocale;
    /**
     * Viewer frame found in init(); non-null only under the applet viewer, where it enables manual
     * dispatch, close handling in the loop and System.exit on exit.
     */
    private Frame mAppletFrame;
    /**
     * Lets tryDispatching enter the event loop at most once per start cycle; initLocals resets it.
     */
    private boolean mAlreadyTriedDispatching;
    private String mProxyHost;
    private int mProxyPort;
    /**
     * Set when the last Runform ended with an error, so the failed contents stay visible until the
     * next initLocals clears them.
     */
    private boolean mErrorOccured = false;
    /**
     * Follows activation of the frame this applet listens to; it starts as true.
     */
    private boolean mParentWindowActive = true;

    public Main() {
        mClientList = new Vector();
    }
    
    //The Menu Listener.
    public void actionPerformed(ActionEvent e) {
        // Only menu items carry the window-arrangement commands; other sources are ignored.
        if (!(e.getSource() instanceof LWMenuItem))
            return;
            
        LWMenuItem menuItem = (LWMenuItem) e.getSource();
        String cmd = menuItem.getActionCommand();
        // Any non-null command other than CASCADE and TILEH, including TILEV, tiles vertically.
        if (cmd != null) {
            if (cmd.equals("CASCADE"))
                MDIUtils.cascadeWindows(mDesktop, CASCADE_DELTA_X, CASCADE_DELTA_Y);
            else if (cmd.equals("TILEH"))
                MDIUtils.tileWindowsHorizontally(mDesktop);
            else
                MDIUtils.tileWindowsVertically(mDesktop);
        }
    }
    
    public void componentHidden(ComponentEvent e) {
    }
    
    public void componentMoved(ComponentEvent e) {
    }
    
    /**
     * Removing the listener first means only the first resize of the viewer frame starts
     * dispatching; tryDispatching does not return until the dispatcher stops.
     */
    public void componentResized(ComponentEvent e) {
        mAppletFrame.removeComponentListener(this);
        tryDispatching();
    }
    
    public void componentShown(ComponentEvent e) {
    }
    
    /**
     * Applies only under the applet viewer, sizing the applet to its parent so the bounds later
     * copied in initDesktop are current.
     */
    public void correctSize() {
        if (mAppletFrame != null) {
            Component parent = getParent();
            if (parent != null)
                setSize(parent.getSize());
        }
    }
    
    /**
     * Menu bar holding just the Window menu; system menu colors are applied only under the Generic
     * look and feel.
     */
    public LWMenuBar createDefaultMenuBar() {
        LWMenuBar mb = new LWMenuBar();
        if (!hasOracleLF()) {
            mb.setForeground(SystemColor.menuText);
            mb.setBackground(SystemColor.menu);
        }
        mb.add(getWindowMenu());
        return mb;
    }
    
    /**
     * Does nothing unless start() has marked the dispatcher running; the client is registered
     * before it starts so destroyRunform can find it. start() passes null as the parent.
     */
    protected void createRunform(Runform rf) {
        if (isRunning()) {
            Runform newRunform = newRunform(this, rf);
            mClientList.addElement(newRunform);
            newRunform.startRunform();
            
        }
    }
    
    /**
     * Destroys clients from the newest back; each destroyRunform removes one, so the loop ends.
     * Removing the last one may already call exitApplet.
     */
    public synchronized void destroy() {
        while (mClientList.size() > 0)
            destroyRunform(((Runform) mClientList.lastElement()));
        
        mDispatcherRunning = false;
        super.destroy();
        
        mAppletFrame = null;
    }
    
    /**
     * Only removal of the last client stops the dispatcher and then either tears down the UI and
     * exits, or records the error.
     */
    protected synchronized void destroyRunform(Runform rf) {
        // Called when a Runform exits.       
        rf.shutdownRunform();
        mClientList.removeElement(rf);
        
        if (mClientList.size() == 0) {
            mDispatcherRunning = false;
            
            // If the runform ended with an error, the window contents
            // are left in place.

            if (!rf.hasErrorOccured()) {
                // Clear the MDI desktop and the applet content so a later start builds a fresh UI.
                getMDIContainer().removeAll();
                getMDIContainer().validate();
                getContentPane().removeAll();
                
                exitApplet();
            } else {
                mErrorOccured = true;
            }
        }
    }
    
    /**
     * Manual loop run while the dispatcher is live. A closing viewer frame becomes close messages
     * for every client, active events run themselves, and other events go to their component or
     * menu source. Events with any other source are dropped.
     */
    public void dispatchEvents(EventQueue eq) {
        while (isRunning()) {
            try {
                AWTEvent ev = eq.getNextEvent();
                Object src = ev.getSource();
                if ((src == mAppletFrame) && (ev.getID() == WindowEvent.WINDOW_CLOSING)) {
                    mdiClosing();
                } else if (ev instanceof ActiveEvent) {
                    ((ActiveEvent) ev).dispatch();
                } else if (src instanceof Component) ((Component) src).dispatchEvent(ev);
                else if (src instanceof MenuComponent) {
                    ((MenuComponent) src).dispatchEvent(ev);
                }
            } catch (InterruptedException ex) {
                // An interrupt while waiting for the next event ends the loop.
                return;
            }

        }
    }
    
    /**
     * Under the viewer the frame is emptied and the JVM exits with status 0; in separate-frame
     * mode only that frame is disposed; an embedded applet is left as is.
     */
    protected void exitApplet() {
        if (mAppletFrame != null) {
            try {
                mAppletFrame.removeAll();
                System.exit(0);
            } catch (Exception e) {
            }
        } else if (mSeparateFrame) {
            mFrame.dispose();
        }
    }
    
    /**
     * Closes the shared splash only if one is showing, so repeated calls do nothing.
     */
    public void exitSplashscreen() {
        if (sSplashScreenRunning) {
            Splashscreen.exitSplashscreen();
            sSplashScreenRunning = false;
        }
    }
    
    public String getAppletInfo() {
        return "Web Developer, Forms Java Client v6.0" + "\nCopyright (c) Oracle Corporation 1998.  All Rights Reserved.";
    }
    
    /**
     * Each call builds a fresh item wired to this listener; the action command is what
     * actionPerformed switches on.
     */
    public LWMenuItem getCascadeMenuItem() {
        LWMenuItem cascadeMenuItem = new LWMenuItem(mMsgManager.getMessage("MENUCASCADE", mLocale));
        cascadeMenuItem.addActionListener(this);
        cascadeMenuItem.setActionCommand("CASCADE");
        return cascadeMenuItem;
    }
    
    public FormMouseGrabProvider getCursorGrabProvider() {
        return mMouseGrab;
    }
    
    public Image getCustomImage(String s) {
        return FormsImageLoader.getCustomImage(s);
    }
    
    public Image getDefaultImage(String cmd) {
        return FormsImageLoader.getDefaultImage(cmd);
    }
    
    public DesktopContainer getDesktop() {
        return mDesktop;
    }
    
    public Frame getFrame() {
        return mFrame;
    }
    
    /**
     * A default logo applies only with the non-Generic look and feel; otherwise there is none
     * unless the logo parameter names one.
     */
    public Image getLogo() {
        return getParamImage(LOGO, hasOracleLF() ? "oracle_logo" : null);
    }
    
    public MDIContainer getMDIContainer() {
        return mMDIContainer;
    }
    
    /**
     * A missing or empty parameter gives the named default image, or null if defaultImage is null.
     * The value "no", in any case, gives null. Anything else is loaded as a custom image, e.g.
     * background=no makes setupBackgroundImage leave the desktop fill unchanged.
     */
    public Image getParamImage(String paramName, String defaultImage) {
        Image image = null;
        String paramVal = getParameter(paramName);
        if ((paramVal == null) || paramVal.equals("")) {
            if (defaultImage != null)
                image = getDefaultImage(defaultImage);
        } else if (!paramVal.equalsIgnoreCase("no"))
            image = getCustomImage(paramVal);
        return image;
    }

    /**
     * Describes the four server parameters with localized type names and descriptions; it relies
     * on mMsgManager, which initDesktop creates.
     */
    public String[][] getParameterInfo() {
        String stringType = mMsgManager.getMessage("STRING", mLocale);
        String integerType = mMsgManager.getMessage("INTEGER", mLocale);

        return new String[][]{
            {HOST_ARG, stringType, mMsgManager.getMessage("SRVHOST", mLocale)},
            {PORT_ARG, integerType, mMsgManager.getMessage("SRVPORT", mLocale)},
            {APP_ARG, stringType, mMsgManager.getMessage("SRVAPP", mLocale)},
            {ARGS_ARG, stringType, mMsgManager.getMessage("SRVARGS", mLocale)}
        };
    }
    
    public LWMenuItem getTileHMenuItem() {
        LWMenuItem tileHorizontalMenuItem = new LWMenuItem(mMsgManager.getMessage("MENUTILEH", mLocale));
        tileHorizontalMenuItem.addActionListener(this);
        tileHorizontalMenuItem.setActionCommand("TILEH");
        return tileHorizontalMenuItem;
    }
    
    public LWMenuItem getTileVMenuItem() {
        LWMenuItem tileVerticalMenuItem = new LWMenuItem(mMsgManager.getMessage("MENUTILEV", mLocale));
        tileVerticalMenuItem.addActionListener(this);
        tileVerticalMenuItem.setActionCommand("TILEV");
        return tileVerticalMenuItem;
    }
    
    /**
     * The popup is built once per start cycle, since initLocals clears it, and then shared; each
     * call wraps it in a new Window menu. Its last entry is tied to mDesktop, so the desktop must
     * exist first.
     */
    public LWMenu getWindowMenu() {
        if (mWindowPopup == null) {
            mWindowPopup = new LWPopupMenu();
            mWindowPopup.add(getCascadeMenuItem());
            mWindowPopup.add(getTileHMenuItem());
            mWindowPopup.add(getTileVMenuItem());
            mWindowPopup.add(new LWMenuSeparator());
            mWindowPopup.add(new MDIWindowMenu(mDesktop, mWindowPopup));
        }
        LWMenu windowMenu = new LWMenu(mMsgManager.getMessage("MENUWINDOW", mLocale), null);
        windowMenu.setSubMenu(mWindowPopup);
        return windowMenu;
    }
    
    public final boolean hasDarkLook() {
        return mDarkLook;
    }
    
    public final boolean hasOracleLF() {
        return mOracleLF;
    }
    
    /**
     * Walks up the containment chain for the applet viewer. If found, its label banner is removed
     * and its first resize is used to start manual dispatching; in a browser nothing matches.
     */
    public void init() {
        super.init();
        requestFocus();

        //side-effect: if the parent is not the AppletViewer, this block will get out
        //without any impact on this applet
        try
        {
            for(Component parent = getParent();parent != null; parent=parent.getParent()){
                if(parent instanceof AppletViewer){
                    mAppletFrame = (Frame) parent;
                    removeBanner();
                    mAppletFrame.addComponentListener(this);
                    return;
                }
            }
        }
        catch(Exception e)
        {}
    }
    /**
     * Rebuilds the UI for one start cycle, in a fixed order. Per-run state and the message
     * manager, which the menu labels need, come first. Look and feel and color scheme are set
     * before any component exists. Then the desktop and MDI container are built and placed in a
     * separate frame or in the applet.
     */
    private void initDesktop() throws Exception
    {
        initLocals();
        mLocale = Locale.getDefault();
        mMsgManager = new MessageManager("oracle.forms.engine.RunformBundle");
// checks to see whether Dark LookAndFeel is needed
        String d = getParameter(DARK_LOOK);
        // Only the value true, in any case, turns dark look on; initLocals set it to false.
        if (d != null && d.equalsIgnoreCase("true")) { 
            mDarkLook = true;
        }
        String lookAndFeelClassName;
        String lf = getParameter(LOOKANDFEEL);
        // A missing or empty lookAndFeel means Generic; any value other than the two accepted
        // names fails start().
        if ((lf == null) || lf.equals(""))
              lf = "Generic";
        if (lf.equalsIgnoreCase("Generic")) {
            lookAndFeelClassName = "Generic";
        } else if (lf.equalsIgnoreCase("Oracle")) {
            lookAndFeelClassName = "Oracle";
            mOracleLF = true;
        } else {
            showStatus("Illegal argument for lookAndFeel applet parameter");
            throw new IllegalArgumentException("Illegal argument for lookAndFeel"
                                               + " applet parameter");
        }
        try {
            UIManager.setLookAndFeelByName(lookAndFeelClassName);
        } catch (Exception e) {
            throw e;
        }
        String colorScheme = getParameter(COLOR_SCHEME);
        // The color scheme is used only under the non-Generic look and feel. It must be one of
        // seven names and also match a scheme that look and feel offers, otherwise start() fails;
        // e.g. colorScheme=blue under Generic is ignored.
        if (mOracleLF && (colorScheme != null) && !colorScheme.equals("")) {
            boolean colorSchemeSet = false;
            if (colorScheme.equalsIgnoreCase("Teal") || colorScheme.equalsIgnoreCase("Titanium")
                || colorScheme.equalsIgnoreCase("Red") || colorScheme.equalsIgnoreCase("Khaki")
                || colorScheme.equalsIgnoreCase("Blue") || colorScheme.equalsIgnoreCase("Olive")
                || colorScheme.equalsIgnoreCase("Purple")) {
                LookAndFeel laf = UIManager.getLookAndFeel();
                ColorScheme[] colorSchemes = laf.getColorSchemes();
                for (int i = 0; i < colorSchemes.length; i++) {
                    if (colorSchemes[i].getName().equalsIgnoreCase(colorScheme)) {
                        laf.setDefaultColorScheme(colorSchemes[i]);
                        colorSchemeSet = true;
                        break;
                    }
                }
            }
            if (!colorSchemeSet) {
                showStatus("Illegal argument for colorScheme applet parameter");
                throw new IllegalArgumentException("Illegal argument for" + " colorScheme applet parameter");
            }
        }
        // The loader is bound to this applet before the splash, logo and background images below
        // are fetched.
        sImageLoader = FormsImageLoader.setApplet(this);
        initSplashscreen();
        mDesktop = new DesktopContainer();
        mMDIContainer = new MDIContainer(mDesktop, getLogo());
        mMDIContainer.setDefaultMenuBar(createDefaultMenuBar());
        mMDIContainer.setDefaultHorizontalToolBar(null);
        mMDIContainer.setDefaultVerticalToolBar(null);
        mMDIContainer.setDefaultStatusBar(null);
        setupBackgroundImage(getDesktop());
        // Reuse the provider already installed on this applet across restarts.
        if (!mMouseGrabAdded)
            mMouseGrab = new FormMouseGrabProvider();
        String frameTitle = getParameter(WEBFORMS_TITLE);
        if ((frameTitle == null) || frameTitle.equals(""))
            frameTitle = DEFAULT_TITLE;
        String separateFrameParam = getParameter(SEPARATE_FRAME);
        // A separate frame is used only when separateFrame is True (any case) and the applet is
        // not under the viewer.
        if ((separateFrameParam != null) && !separateFrameParam.equals("") && separateFrameParam.equalsIgnoreCase("True") && (mAppletFrame ==
                                                                                                            null)) {
            JBufferedFrame f = new JBufferedFrame();
            f.setMouseGrabProvider(mMouseGrab);

            f.setLayout(new BorderLayout());
            f.add("Center", mMDIContainer);
            mSeparateFrame = true;
            // The frame takes the applet's bounds, which correctSize has just set.
            f.setBounds(getBounds());
            mFrame = f;
            mFrame.setTitle(frameTitle);
            mFrame.setVisible(true);
            mFrame.addWindowListener(this);
            mFrame.setSize(getSize());
        } else {
            if (!mMouseGrabAdded) {
                setMouseGrabProvider(mMouseGrab);
                mMouseGrabAdded = true;
            }
            setLayout(new BorderLayout());
            add("Center", mMDIContainer);

            // Walks up to the enclosing AWT Frame to hold the title and window listener;
            // remove-then-add keeps one registration across restarts.
            java.awt.Component c = mMDIContainer.getParent();
            while ((c != null) &&
                   !(c instanceof java.awt.Frame))
                   c = c.getParent();
            mFrame = (Frame) c;
            mFrame.removeWindowListener(this);
            mFrame.addWindowListener(this);
            // Clears any AWT menu bar; the MDI container has its own default menu bar.
            mFrame.setMenuBar(null);
            mFrame.setTitle(frameTitle);
        }

        // Any value, even empty or false, turns network statistics on.
        String shwNetStatsParam = getParameter(NETWORK_STATS);
        if (shwNetStatsParam != null)
            mShowNetStats = true;
    }
       
    /**
     * Resets per-start state so a restart re-reads its parameters; if the previous run ended in
     * error, its leftover UI is cleared first.
     */
    private void initLocals() {
       if (mErrorOccured) {
           getMDIContainer().removeAll();
           getMDIContainer().validate();
           getContentPane().removeAll();
           mErrorOccured = false;
       }
       mOracleLF = false;
       mShowNetStats = false;
       mSeparateFrame = false;
       mDarkLook = false;
       mAlreadyTriedDispatching = false;
       mProxyHost = null;
       mProxyPort = 0;
       mWindowPopup = null;
       mFrame = null;
    }
  
    /**
     * The splash starts only if loadImage reports success. It is placed at the screen centre, or
     * at (200,100) when the screen size is unavailable, e.g. a 1024x768 screen gives (512,384).
     */
    private void initSplashscreen() {
        if (sSplashScreenRunning)
            return;
        Image splashScreenIcon = getParamImage(SPLASHSCREEN, "splash");
        if ((splashScreenIcon != null) && ImageUtils.loadImage(splashScreenIcon)) {
            Dimension d = getToolkit().getScreenSize();
            Point p = (d != null) ? new Point(d.width / 2, d.height / 2) : new Point(200, 100);
            Splashscreen.initSplashscreen(splashScreenIcon, p);
            sSplashScreenRunning = true;
        }
    }
    
    public boolean isNetStatsVisible() {
        return mShowNetStats;
    }
    
    public boolean isParentWindowActive() {
        return mParentWindowActive;
    }
    
    public boolean isRunning() {
        return mDispatcherRunning;
    }
    
    public void listProperties(PrintStream out, String msg) {
    }
    
    /**
     * Sends every client that has a root window a WINDOW_CLOSE message with TRUE; clients without
     * one get nothing.
     */
    public void mdiClosing() {
        Enumeration clients = mClientList.elements();

        while (clients.hasMoreElements()) {
            Runform client = (Runform)clients.nextElement();
            MessageHandler mh = client.getRootWindow();
            if (mh != null) 
                client.onMessage(
                    Message.newMessage(
                        mh, 
                        ID.WINDOW_CLOSE.toID(), 
                        Boolean.TRUE), 
                    0);
        }
    }
    /**
     * Subclasses can override this to create another Runform type.
     */
    protected Runform newRunform(Main applet, Runform parentRF) {
        return new Runform(applet, parentRF);
    }
    
    /**
     * Removes only the first Label child of the viewer frame, then repacks the frame.
     */
    protected void removeBanner()
    {
        Component components[] = mAppletFrame.getComponents();
        for(int i=0;i<components.length; i++)
            if((components[i] instanceof Label))
                {
                mAppletFrame.remove(components[i]);
                break;
                }
        mAppletFrame.pack();
    }
    
    /**
     * The background parameter image, or its default, becomes the desktop fill; prepareImage
     * starts loading it at once with no observer.
     */
    private void setupBackgroundImage(LWComponent c) {
        Image image = getParamImage(BACKGROUND, "bgnd");
        if (image != null) {
            c.setFill(new FixedImagePainter(image));
            getToolkit().prepareImage(image, -1, -1, null);
        }
        
    }
    
    /**
     * Each start with no live dispatcher runs a full cycle. correctSize runs first so initDesktop
     * copies current bounds. An initDesktop failure is printed and leaves the dispatcher off, so a
     * later start tries again.
     */
    public final void start() {
        correctSize();
        if (!isRunning()) {
            mDispatcherRunning = true;
            try{
                initDesktop();
            }
            catch (Exception e){
                System.out.println("Following Exception occured: " + e);
                e.printStackTrace(System.out);
                mDispatcherRunning = false;
                return;
            }
            createRunform(null);
        }
    }
    
    public void stop() {
        super.stop();
    }
    
    /**
     * At most once per cycle, fetch the system event queue and run the blocking loop; if the queue
     * can't be obtained, it is skipped silently.
     */
    public void tryDispatching() {
        if (!mAlreadyTriedDispatching) {
            mAlreadyTriedDispatching = true;
            EventQueue eq = null;
            try {
                eq = getToolkit().getSystemEventQueue();
            } catch (Exception e) {
            }
            if (eq != null)
                dispatchEvents(eq);
        }
    }
    
    public boolean useSeparateFrame() {
        return mSeparateFrame;
    }
    
    public void windowActivated(WindowEvent e) {
        mParentWindowActive = true;
    }
    
    public void windowClosed(WindowEvent e) {
    }
    
    /**
     * With no clients running the frame is just disposed; otherwise each client is asked to close
     * its root window.
     */
    public void windowClosing(WindowEvent e) {
        if (!isRunning()) {
            mFrame.dispose();
        } else
            mdiClosing();
    }
    
    public void windowDeactivated(WindowEvent e) {
        mParentWindowActive = false;
    }
    
    public void windowDeiconified(WindowEvent e) {
    }
    
    public void windowIconified(WindowEvent e) {
    }
    
    public void windowOpened(WindowEvent e) {
    }
}
