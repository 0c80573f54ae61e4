/*
 * Hosts the forms client as an applet. start() reads applet parameters to set up the look and
 * feel, color scheme, splash screen, desktop and MDI container, then creates the first Runform.
 * Live Runforms are kept in mClientList. mDispatcherRunning stays true from start() until the last
 * Runform is destroyed or setup fails, and isRunning() reports it to the event pump and to
 * createRunform. Under AppletViewer, a resize of that frame starts a hand-driven loop over the
 * system event queue, and window closing is turned into messages to the clients' root windows.
 */
package oracle.forms.engine;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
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
import java.awt.peer.ActiveEvent;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import oracle.ewt.ColorScheme;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.swing.JBufferedApplet;
import oracle.ewt.swing.JBufferedFrame;
import oracle.forms.registry.MessageManager;
import oracle.forms.test.Test;
import oracle.forms.ui.FormMouseGrabProvider;
import oracle.forms.ui.mdi.MDIContainer;
import oracle.forms.ui.mdi.MDIUtils;
import oracle.forms.ui.mdi.MDIWindowMenu;

import sun.applet.AppletViewer;

public class Main extends JBufferedApplet
   implements Test, ActionListener, ComponentListener, WindowListener
{
  public Main()
  {
    super();
		mClientList = new Vector();
  }

	/**
	 * Handles the three Window menu items built below. Any non-null command other than CASCADE or
	 * TILEH, TILEV included, tiles the desktop windows vertically. Events from sources that are
	 * not menu items are ignored.
	 */
	public void actionPerformed(ActionEvent pEvent)
	{
	  if (!(pEvent.getSource() instanceof LWMenuItem)) // Menu Object
	    return;
	  String i = ((LWMenuItem)pEvent.getSource()).getActionCommand();
	  if (i != null)
	  {
		if (i.equals("CASCADE"))
		  MDIUtils.cascadeWindows(getDesktop(), CASCADE_DELTA_X, CASCADE_DELTA_Y);
		else if (i.equals("TILEH"))
		  MDIUtils.tileWindowsHorizontally(getDesktop());
		else
		  MDIUtils.tileWindowsVertically(getDesktop());
	  }
	}

	public void componentHidden(ComponentEvent e)
	{
	}

	public void componentMoved(ComponentEvent e)
	{
	}

	/**
	 * Fires once: the listener is removed before dispatching so a later resize cannot re-enter
	 * tryDispatching, which blocks inside this callback until the pump stops.
	 */
	public void componentResized(ComponentEvent e)
	{
		mAppletFrame.removeComponentListener(this);
		tryDispatching();
	}

	public void componentShown(ComponentEvent e)
	{
	}

  /**
   * Only acts under AppletViewer (mAppletFrame set in init). There it stretches the applet to its
   * parent's current size; in a browser the size is left alone.
   */
  public void correctSize()
  {
	if(mAppletFrame != null)
	{
		Component pComp = getParent();
		if(pComp != null)
		{
		setSize(pComp.getSize());
		}
	}
  }

	/**
	 * The Window menu is the only entry. System menu colors are applied only for the Generic look,
	 * so the Oracle look keeps its own colors.
	 */
	public LWMenuBar createDefaultMenuBar()
	{
	  LWMenuBar menubar = new LWMenuBar();
	  if (!hasOracleLF())
	  {
		menubar.setForeground(SystemColor.menuText);
		menubar.setBackground(SystemColor.menu);
	  }
	  menubar.add(getWindowMenu());
	  return menubar;
	}

	/**
	 * Does nothing unless start() has already set mDispatcherRunning. The client is listed before
	 * it starts, so destroy() and mdiClosing can reach it from then on.
	 */
	protected void createRunform(Runform previous)
	{
	  if (isRunning())
	  {
		Runform client = newRunform(this, previous);
		mClientList.addElement(client);
		client.startRunform();
	  }
	}

  /**
   * Removes clients from the end of the list. Each destroyRunform call drops one entry, so the
   * loop ends when the list is empty.
   */
  public synchronized void destroy()
  {
	while (mClientList.size() > 0)
	{
	  destroyRunform((Runform) mClientList.lastElement());
	}
	mDispatcherRunning = false;
    super.destroy();
		mAppletFrame = null;
  }

  /**
   * When the list becomes empty the pump is stopped and mErrorOccured is set whether or not the
   * client failed. The next initDesktop therefore clears the old containers. Only an error-free
   * last client empties the UI and calls exitApplet.
   */
  protected synchronized void destroyRunform(Runform client)
  {
	client.shutdownRunform();
	mClientList.removeElement(client);
	// indicates last runform is finished...
	if (mClientList.size() == 0)
	{
	  mDispatcherRunning = false;
	  if(!client.hasErrorOccured())
	  {
        getMDIContainer().removeAll();
        getMDIContainer().validate();
        getContentPane().removeAll();
		exitApplet();
      }
	  mErrorOccured = true;
	}
  }

  /**
   * Pumps the system event queue by hand until isRunning turns false or the wait is interrupted.
   * Window closing on the AppletViewer frame is routed to the clients instead of closing it. Other
   * events go to the event itself if it is active, otherwise to its Component or MenuComponent
   * source; events from any other source are dropped.
   */
  public void dispatchEvents(EventQueue queue)
  {
	while (isRunning())
	{
	  try
	  {
		AWTEvent e = queue.getNextEvent();
		Object target = e.getSource();
		if (target == mAppletFrame && e.getID() == WindowEvent.WINDOW_CLOSING)
		{
		  mdiClosing();
		}
		else if (e instanceof ActiveEvent)
		{
		  ((ActiveEvent) e).dispatch();
		}
		else if (target instanceof Component)
		{
		  ((Component) target).dispatchEvent(e);
		}
		else if (target instanceof MenuComponent)
		{
		  ((MenuComponent) target).dispatchEvent(e);
		}
	  }
	  catch (java.lang.InterruptedException ie)
	  {
		break;
	  }
	}
  }

	/**
	 * Under AppletViewer this empties the frame and ends the VM. A separate frame is only
	 * disposed, and in a browser nothing happens. Exceptions from the exit path are swallowed.
	 */
	protected void exitApplet()
	{
	  if (mAppletFrame != null)
	  {
		try
		{
		  mAppletFrame.removeAll();
		  System.exit(0);
		}
		catch (Exception e)
		{
		}
	  }
	  else if(mSeparateFrame)
	  {
		mFrame.dispose();
	  }
	}

  /**
   * The static flag keeps this to one call per running splash, shared by every Main in the VM.
   */
  public void exitSplashscreen()
  {
	if (sSplashScreenRunning)
	{
	  Splashscreen.exitSplashscreen();
	  sSplashScreenRunning = false;
	}
  }

  public  String getAppletInfo()
  {
	return "Web Developer, Forms Java Client v6.0\nCopyright (c) Oracle Corporation 1998.  All Rights Reserved.";
  }

  public LWMenuItem getCascadeMenuItem()
  {
	LWMenuItem item = new LWMenuItem(mMsgManager.getMessage("MENUCASCADE", mLocale));
	item.addActionListener(this);
	item.setActionCommand("CASCADE");
	return item;
  }

  /**
   * Created in initDesktop, so this is null before the first start().
   */
  public FormMouseGrabProvider getCursorGrabProvider()
  {
	return mMouseGrab;
  }

  public Image getCustomImage(String str)
  {
	return FormsImageLoader.getCustomImage(str);
  }

  public Image getDefaultImage(String imageName)
  {
	return FormsImageLoader.getDefaultImage(imageName);
  }

  public DesktopContainer getDesktop()
  {
	return mDesktop;
  }

  public Frame getFrame()
  {
	return mFrame;
  }

  /**
   * With the Generic look and no logo parameter this returns null, since getParamImage gets a null
   * default name.
   */
  public Image getLogo()
  {
	 return getParamImage(LOGO, hasOracleLF() ? "oracle_logo" : null);
  }

	public MDIContainer getMDIContainer()
	{
	 return mMDIContainer;
	}

  /**
   * A non-empty parameter is loaded as a custom image unless it is "no" (any case), which gives
   * null. An absent or empty parameter falls back to the built-in image defName, or null when
   * defName is null. Example: background="no" gives null, while a missing background gives the
   * "bgnd" default.
   */
  public Image getParamImage(String paramName, String defName)
  {
	Image image = null;
	String param = getParameter(paramName);
            if (param != null && !param.equals(""))
            {
                if (!param.equalsIgnoreCase("no"))
                    image = getCustomImage(param);
            }
        else if (defName != null)
        {
            image = getDefaultImage(defName);
        }
        return image;
  }

  /**
   * Four rows of name, localized type and localized description. mMsgManager and mLocale are set
   * in initDesktop, so this needs start() to have run first.
   */
  public String[][] getParameterInfo()
  {
	String aString = mMsgManager.getMessage("STRING", mLocale);
	String anInteger = mMsgManager.getMessage("INTEGER", mLocale);
	String[][] info =
	{
	{ HOST_ARG, aString, mMsgManager.getMessage("SRVHOST", mLocale) },
	{ PORT_ARG, anInteger, mMsgManager.getMessage("SRVPORT", mLocale) },
	{ APP_ARG, aString, mMsgManager.getMessage("SRVAPP", mLocale) },
	{ ARGS_ARG, aString, mMsgManager.getMessage("SRVARGS", mLocale) },
	};
	return info;
  }

  public LWMenuItem getTileHMenuItem()
  {
	LWMenuItem item = new LWMenuItem(mMsgManager.getMessage("MENUTILEH", mLocale));
	item.addActionListener(this);
	item.setActionCommand("TILEH");
	return item;
  }

  public LWMenuItem getTileVMenuItem()
  {
	LWMenuItem item = new LWMenuItem(mMsgManager.getMessage("MENUTILEV", mLocale));
	item.addActionListener(this);
	item.setActionCommand("TILEV");
	return item;
  }

  /**
   * The popup is built once per initDesktop (initLocals resets it) and shared, while each call
   * wraps it in a new LWMenu. Its last entry is an MDIWindowMenu tied to the desktop.
   */
  public LWMenu getWindowMenu()
  {
	if (mWindowPopup == null)
	{
	  mWindowPopup = new LWPopupMenu();
	  mWindowPopup.add(getCascadeMenuItem());
	  mWindowPopup.add(getTileHMenuItem());
	  mWindowPopup.add(getTileVMenuItem());
	  mWindowPopup.add(new LWMenuSeparator());
	  mWindowPopup.add(new MDIWindowMenu(getDesktop(), mWindowPopup));
	}
	LWMenu windowMenu = new LWMenu(mMsgManager.getMessage("MENUWINDOW", mLocale), null);
	windowMenu.setSubMenu(mWindowPopup);
	return windowMenu;
  }

  final public boolean hasDarkLook()
  {
  	return mDarkLook;
  }

  final public boolean hasOracleLF()
  {
	return mOracleLF;
  }

	/**
	 * Walks up the parent chain looking for AppletViewer, which is a Frame, and records it as
	 * mAppletFrame. Only then is the banner removed and the resize hook installed. Failures here
	 * are ignored and the applet runs as in a browser.
	 */
	public void init()
	{
		super.init();
		requestFocus();
	try
	{
		Component pComp = getParent();
		while(pComp!=null)
		{
			if(pComp instanceof AppletViewer)
				{
				mAppletFrame = (Frame) pComp;
				removeBanner();
				mAppletFrame.addComponentListener(this);
				break;
				}
		pComp = pComp.getParent();
		}
	} catch(Exception ex)
	{
	}
	}


  /**
   * Order matters. initLocals clears the previous run's flags before parameters set them again.
   * The look and feel is installed before the color scheme is looked up in it. The image loader is
   * registered before the splash, logo and background lookups, which all go through
   * FormsImageLoader.
   */
  private void initDesktop() throws Exception
  {
	initLocals();
	mLocale = Locale.getDefault();
	mMsgManager = new MessageManager("oracle.forms.engine.RunformBundle");

	String darkLookParam = getParameter("darkLook");
	if (darkLookParam != null && darkLookParam.equalsIgnoreCase("true"))
	  mDarkLook = true;

	String laOpt = getParameter(LOOKANDFEEL);
	// A missing or empty lookAndFeel means Generic. Any value other than Generic or Oracle (any
	// case) aborts start().
	if (laOpt == null || laOpt.equals(""))
	  laOpt = "Generic";
	String laName = null;
	if (laOpt.equalsIgnoreCase("Generic"))
	  laName = "Generic";
	else if (laOpt.equalsIgnoreCase("Oracle"))
	{
	  laName = "Oracle";
	  mOracleLF = true;
	}
	else
	{
	  showStatus("Illegal argument for lookAndFeel applet parameter");
	  throw new IllegalArgumentException("Illegal argument for lookAndFeel applet parameter");
	}
	try
	{
	  UIManager.setLookAndFeelByName(laName);
	}
	catch (Exception e)
	{
	  throw e;
	}

	String csOpt = getParameter(COLOR_SCHEME);
	// colorScheme is only checked with the Oracle look. The name must be in CHK_SCHEMES and also
	// among the schemes the installed look and feel provides, otherwise start() is aborted.
	if (hasOracleLF() && csOpt != null && !csOpt.equals(""))
	{
	  boolean errorInOptions = true;
	  for (int i=0; i<CHK_SCHEMES.length; i++)
	  {
		if (csOpt.equalsIgnoreCase(CHK_SCHEMES[i]))
		{
		  errorInOptions = false;
		  break;
		}
	  }
	  if (!errorInOptions)
	  {
		LookAndFeel laf = UIManager.getLookAndFeel();
		ColorScheme[] cSchemes = laf.getColorSchemes();
		boolean isLegalColorScheme = false;
		for (int i=0; i<cSchemes.length; i++)
		{
		  if (cSchemes[i].getName().equalsIgnoreCase(csOpt))
		  {
			laf.setDefaultColorScheme(cSchemes[i]);
			isLegalColorScheme = true;
			break;
		  }
		}
		if (!isLegalColorScheme)
		{
		  showStatus("Illegal argument for colorScheme applet parameter");
		  throw new IllegalArgumentException("Illegal argument for colorScheme applet parameter");
		}
	  }
	  else
	  {
		showStatus("Illegal argument for colorScheme applet parameter");
		throw new IllegalArgumentException("Illegal argument for colorScheme applet parameter");
	  }
	}
	sImageLoader = FormsImageLoader.setApplet(this);

	initSplashscreen();

	mDesktop = new DesktopContainer();
	mMDIContainer = new MDIContainer(getDesktop(), getLogo());
	mMDIContainer.setDefaultMenuBar(createDefaultMenuBar());
	mMDIContainer.setDefaultHorizontalToolBar(null);
	mMDIContainer.setDefaultVerticalToolBar(null);
	mMDIContainer.setDefaultStatusBar(null);

	setupBackgroundImage(getDesktop());

	// A new provider is made on each start until one has been installed on the applet itself,
	// which only the non-separate-frame branch does.
	if (!mMouseGrabAdded)
	{
           mMouseGrab = new FormMouseGrabProvider();
	}
	String wfTitle = getParameter(WEBFORMS_TITLE);
	if (wfTitle == null || wfTitle.equals(""))
	  wfTitle = DEFAULT_TITLE;

	String sf = getParameter(SEPARATE_FRAME);

	// A separate frame is used only when separateFrame is "true" (any case) and the applet is not
	// in AppletViewer. The MDI container then lives in a new frame with the applet's bounds.
	if (sf != null && !sf.equals("") && sf.equalsIgnoreCase("True") && mAppletFrame == null)
	{
                        JBufferedFrame jFrame = new JBufferedFrame();
                        jFrame.setMouseGrabProvider(mMouseGrab);
                        jFrame.setLayout(new BorderLayout());

                        // Now attach the container to the JFC component.
                        jFrame.add("Center", getMDIContainer());
                        mSeparateFrame = true;
                      jFrame.setBounds(this.getBounds());
                      mFrame = jFrame;
                        mFrame.setTitle(wfTitle);
                        mFrame.setVisible(true);
                        mFrame.addWindowListener(this);
                        mFrame.setSize(this.getSize());
	}
	else // lightweight frame or applet
	{
	  if (!mMouseGrabAdded)
	  {
		setMouseGrabProvider(mMouseGrab);
		mMouseGrabAdded = true;
	  }
	  setLayout(new BorderLayout());
	  add("Center", getMDIContainer());

	// Climbs to the nearest enclosing Frame to set its title and listen for close and activation.
	// Removing before adding keeps a single registration across restarts.
	Component pContainer = getMDIContainer().getParent();
        while ((pContainer != null) && (!(pContainer instanceof Frame ))) 
		pContainer= pContainer.getParent();
	mFrame = (Frame) pContainer;
		mFrame.removeWindowListener(this);
		mFrame.addWindowListener(this);
        mFrame.setMenuBar(null);
        mFrame.setTitle(wfTitle);
	}

	// Any value, even an empty one, turns on network statistics.
	if (getParameter(NETWORK_STATS) != null)
	{
	  mShowNetStats = true;
	}
  }

  /**
   * If the last run ended with mErrorOccured set, the MDI container and content pane are emptied
   * before being rebuilt.
   */
  private void initLocals()
  {
	if(mErrorOccured)
	{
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

  private void initSplashscreen()
  {
	if (sSplashScreenRunning)
	  return;

	// Example: on a 1024x768 screen the splash is given the point (512, 384). The fallback point
	// (200, 100) is used only when the toolkit reports no screen size. The flag is set only when
	// the image actually loads.
	Image image = getParamImage(SPLASHSCREEN, "splash");
	if (image != null)
	{
	  if (ImageUtils.loadImage(image))
	  {
		Point location = null;
		Dimension screensize = getToolkit().getScreenSize();
		if (screensize != null)
		  location = new Point(screensize.width/2, screensize.height/2);
		else
		  location = new Point(200, 100);
		Splashscreen.initSplashscreen(image, location);
		sSplashScreenRunning = true;
	  }
	}
  }

  public boolean isNetStatsVisible()
  {
	return mShowNetStats;
  }

  public boolean isParentWindowActive()
  {
	return mParentWindowActive;
  }

  public boolean isRunning()
  {
	return mDispatcherRunning;
  }

  public void listProperties(PrintStream out, String header)
  {
  }

	/**
	 * Sends message 216 with Boolean.TRUE to every client that has a root window, letting each
	 * client handle the close. Clients without one are skipped.
	 */
	public void mdiClosing()
	{
		Enumeration cl = mClientList.elements();
		while (cl.hasMoreElements())
		{
			Runform client = (Runform) cl.nextElement();
			MessageHandler rootWindow = client.getRootWindow();
			if (rootWindow != null)
			{
			   Message m = Message.newMessage(rootWindow,
								 216,
								 Boolean.TRUE);
			   client.onMessage(m, 0);
			}
		}
	}

  /**
   * Factory hook that subclasses can override to supply their own Runform type. It is used by
   * createRunform.
   */
  protected Runform newRunform(Main engine, Runform previous)
  {
	return new Runform(engine, previous);
  }
	/**
	 * Only the first Label child is removed, and the frame is packed again afterwards.
	 */
	protected void removeBanner()
	{
	   // remove banner label so it doesn't get drawn in applet window
       Component[] components = mAppletFrame.getComponents();
       for (int i = 0; i < components.length; i++)
       {
          if (components[i] instanceof Label)
          {
            mAppletFrame.remove(components[i]);
            break;
          }
       }
	   mAppletFrame.pack();
	}
  /**
   * The image is painted as the desktop fill. prepareImage starts loading it at its natural size
   * ahead of the first paint.
   */
  private void setupBackgroundImage(LWComponent window)
  {
	Image bgndImage = getParamImage(BACKGROUND, "bgnd");
	if (bgndImage != null)
	{
	  window.setFill(new FixedImagePainter(bgndImage));
	  getToolkit().prepareImage(bgndImage, -1, -1, null);
	}
  }

  /**
   * The flag is raised before initDesktop because createRunform and the pump check it. On a setup
   * failure it is lowered again, so no Runform is created and a later start() may retry. When
   * already running, only the resize is applied.
   */
  public final void start()
  {
	correctSize();
	if (!isRunning())
	{
	  // For the dispatchEvents() function
	  mDispatcherRunning = true;
	  try
	  {
		initDesktop();
	  }
	  catch(Exception e)
	  {
		System.out.println("Following Exception occured: " + e);
		e.printStackTrace(System.out);
		mDispatcherRunning = false;
		return;
	  }
	  // create the first runform
	  createRunform(null);
	}
  }

  public void stop()
  {
            super.stop();
  }

  /**
   * Runs at most once per initDesktop. When the system event queue cannot be obtained, no pump is
   * started.
   */
  public void tryDispatching()
  {
	if( !mAlreadyTriedDispatching )
	{
	mAlreadyTriedDispatching = true;
	EventQueue pQueue = null;
	try
	{
	pQueue = getToolkit().getSystemEventQueue();
	}
	catch(Exception ex)
	{}
	if(pQueue!=null)
		{
		dispatchEvents(pQueue);
		}
	}
  }

  public boolean useSeparateFrame()
  {
	return mSeparateFrame;
  }

  public void windowActivated(WindowEvent e)
  {
	mParentWindowActive = true;
  }

  public void windowClosed(WindowEvent e)
  {
  }

  /**
   * Before start() or after the last client ends, the frame is just disposed. While running, the
   * close is passed to the clients.
   */
  public void windowClosing(WindowEvent e)
  {
	if(!isRunning())
	{
	   mFrame.dispose();
	}
	else
	{
	   mdiClosing();
	}
  }

  public void windowDeactivated(WindowEvent e)
  {
	mParentWindowActive = false;
  }

  public void windowDeiconified(WindowEvent e)
  {
  }

  public void windowIconified(WindowEvent e)
  {
  }

  public void windowOpened(WindowEvent e)
  {
  }

 // ************************* DATA *************************

	protected Vector mClientList;
	protected static final String APP_ARG = "serverApp";
	protected static final String ARGS_ARG = "serverArgs";
	protected static final  String PORT_ARG = "serverPort";
	protected static final String HOST_ARG = "serverHost";
	protected static final String BROWSER_ARG = "clientBrowser";
	protected static final String DPI_ARG ="clientDPI";
	protected static final String MODE_ARG = "connectMode";
	protected static final String REGISTRY_PATH_ARG = "registryPath";
	protected static final String SEPARATE_FRAME = "separateFrame";
	protected static final String COLOR_SCHEME = "colorScheme";
	protected static final String LOOKANDFEEL = "lookAndFeel";
	protected static final String SPLASHSCREEN = "splashScreen";
	protected static final String LOGO = "logo";
	protected static final String BACKGROUND = "background";
	protected static final String WEBFORMS_TITLE = "webformsTitle";
	protected static final String DEFAULT_TITLE = "Oracle Developer Forms Runtime - Web";
	protected static final String APP_UI_PREFS_COLORTABLE = "colorTable";
	protected static final String NETWORK_STATS = "networkStats";
	protected static final String DARK_LOOK = "darkLook";
	protected static final String HEARTBEAT = "heartBeat";
			static protected final String SERVER_USER_PARAMS = "serverUserParams";
	protected static final String IMAGEBASE = "imageBase";
			public static final String DONTTRUNCATETABS = "dontTruncateTabs";
          public static final String LATENCY_CHECK = "latencyCheck";
	private static final int CASCADE_DELTA_X = 20;
	private static final int CASCADE_DELTA_Y = 20;
	// color scheme names accepted for the colorScheme parameter
	private static final String[] CHK_SCHEMES =
	  { "Teal", "Titanium", "Red", "Khaki", "Blue", "Olive", "Purple" };

  static private boolean sSplashScreenRunning = false;
  private static FormsImageLoader sImageLoader;

  /**
   * True from the start of start() until the last client is destroyed, setup fails or destroy()
   * runs. It controls the event pump loop.
   */
  private boolean mDispatcherRunning = false;
  private DesktopContainer mDesktop;
  private MDIContainer mMDIContainer;
  private Frame mFrame;
  private FormMouseGrabProvider mMouseGrab;
  private boolean mMouseGrabAdded = false;
  private boolean mShowNetStats;
  private boolean mSeparateFrame;
  private boolean mOracleLF;
  private boolean mDarkLook;
  private LWPopupMenu mWindowPopup;
  private MessageManager mMsgManager;
  private java.util.Locale mLocale;
  /**
   * The AppletViewer frame, or null in a browser. It selects the exit path in exitApplet and the
   * size fix in correctSize.
   */
  private Frame mAppletFrame;
  private boolean mAlreadyTriedDispatching;
  /**
   * Set when the last client finishes. The next initLocals then clears the old UI before
   * rebuilding.
   */
  private boolean mErrorOccured = false;

		private String mProxyHost;
        private int mProxyPort;
		/**
		 * Starts true and follows the enclosing frame's activation events.
		 */
		private boolean mParentWindowActive = true;


}
