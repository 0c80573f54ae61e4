package oracle.forms.engine;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.net.URL;
import java.util.Hashtable;

import oracle.ewt.lwAWT.lwWindow.DesktopContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.forms.net.Connection;
import oracle.forms.net.HTTPConnection;
import oracle.forms.properties.ID;

/**
 * Runs one form: connects to the forms server named by the applet's parameters, sends the
 * start-up message with serverArgs, and dispatches the server's messages to their handlers on a
 * thread of its own. The Runform is itself the handler of id 0. Each handler the server creates
 * is a window, shown on the applet's desktop with its title; the first is the root window. The
 * server destroying the Runform's handler ends the form.
 */
public class Runform extends MessageHandler implements Runnable
{
    private Main mApplet;
    private Connection mConnection;
    private Hashtable mHandlers = new Hashtable();
    private Hashtable mWindows = new Hashtable();
    private Hashtable mFonts = new Hashtable();
    private MessageHandler mRootWindow;
    private boolean mErrorOccured = false;
    private volatile boolean mRunning = false;

    /**
     * @param pParent the Runform that opened this one, or null; each Runform has a session of
     * its own with the server, so nothing is taken from it
     */
    public Runform(Main pApplet, Runform pParent)
    {
        super(0);
        mApplet = pApplet;
    }

    public Component getApplet()
    {
        return mApplet;
    }

    public MessageHandler getRootWindow()
    {
        return mRootWindow;
    }

    public boolean hasErrorOccured()
    {
        return mErrorOccured;
    }

    /** The screen resolution in dots per inch: the clientDPI parameter, else the screen's. */
    public int getScreenRes()
    {
        String dpi = mApplet.getParameter(Main.DPI_ARG);
        if ((dpi != null) && !dpi.equals(""))
            return Integer.parseInt(dpi);
        return Toolkit.getDefaultToolkit().getScreenResolution();
    }

    /** The Java font for a server font name: the logical font of its family, else the name. */
    public String getJavaFontName(String pName)
    {
        String name = pName.toLowerCase();
        if (name.startsWith("courier") || name.equals("fixedsys") || name.equals("terminal"))
            return "Monospaced";
        if (name.startsWith("times") || name.equals("roman") || name.equals("serif"))
            return "Serif";
        if (name.equals("helvetica") || name.equals("arial") || name.startsWith("ms sans")
            || name.equals("sans serif"))
            return "SansSerif";
        return pName;
    }

    /**
     * Connects and sends the start-up message; the key bindings are asked for in the same
     * round trip. A failure is shown on the status line and ends the Runform.
     */
    public void startRunform()
    {
        try
        {
            String host = mApplet.getParameter(Main.HOST_ARG);
            if ((host == null) || host.equals(""))
                host = mApplet.getCodeBase().getHost();
            String port = mApplet.getParameter(Main.PORT_ARG);
            if ((port == null) || port.equals(""))
                port = HTTPConnection.NET_DEFAULT_PORT;
            String mode = mApplet.getParameter(Main.MODE_ARG);
            int connectionType;
            if ((mode == null) || mode.equals("") || mode.equalsIgnoreCase("http"))
                connectionType = 3;
            else if (mode.equalsIgnoreCase("https"))
                connectionType = 4;
            else
                throw new RunformException("Illegal argument for connectMode applet parameter: " + mode);
            String registryPath = mApplet.getParameter(Main.REGISTRY_PATH_ARG);
            if ((registryPath != null) && !registryPath.equals(""))
                FormsImageLoader.setRegistry(new Registry(new URL(mApplet.getCodeBase(), registryPath)));

            mConnection = new HTTPConnection(mApplet, host, Integer.parseInt(port), connectionType);
            mConnection.connect();
            mHandlers.put(Integer.valueOf(getId()), this);
            mRunning = true;
            Thread dispatcher = new Thread(this, "Runform");
            dispatcher.setDaemon(true);
            dispatcher.start();

            KeyBinder.setDispatcher(this);
            KeyBinder.downloadKeyBindings();
            Message startup = new Message(getId(), Message.CREATE);
            String args = mApplet.getParameter(Main.ARGS_ARG);
            startup.addProperty(ID.SERVER_ARGS.toID(), args == null ? "" : args);
            onMessage(startup, 0);
        }
        catch (Exception e)
        {
            fail(e);
        }
    }

    /**
     * Sends a message to the server. With pDeferred 0 the batch is ended and sent now; with 1
     * the message waits for the next batch.
     */
    public void onMessage(Message pMessage, int pDeferred)
    {
        try
        {
            mConnection.putMessage(pMessage);
            if (pDeferred == 0)
                mConnection.putTerminal(new TerminalMessage());
        }
        catch (Exception e)
        {
            fail(e);
        }
    }

    /** Dispatches the server's messages until the form ends. */
    public void run()
    {
        try
        {
            while (mRunning)
            {
                Object msg = mConnection.get();
                if (msg instanceof Message)
                {
                    dispatch((Message)msg);
                    ((Message)msg).release();
                }
            }
        }
        catch (Exception e)
        {
            if (mRunning)
                fail(e);
        }
    }

    private void dispatch(Message pMessage)
    {
        Integer id = Integer.valueOf(pMessage.getHandlerId());
        MessageHandler handler = (MessageHandler)mHandlers.get(id);
        switch (pMessage.getActionCode())
        {
          case Message.CREATE:
            handler = new MessageHandler(id.intValue());
            mHandlers.put(id, handler);
            handler.onUpdate(pMessage);
            showWindow(handler, true);
            if (mRootWindow == null)
            {
                mRootWindow = handler;
                mApplet.exitSplashscreen();
            }
            break;
          case Message.UPDATE:
            if (handler != null)
                handler.onUpdate(pMessage);
            if ((handler != null) && (handler != this))
                showWindow(handler, true);
            break;
          case Message.DESTROY:
            if (handler == this)
            {
                // The server has exited.
                mRunning = false;
                mApplet.destroyRunform(this);
            }
            else if (handler != null)
            {
                mHandlers.remove(id);
                showWindow(handler, false);
                if (handler == mRootWindow)
                    mRootWindow = null;
            }
            break;
        }
    }

    /** Shows the window of a handler, with its title, or takes it off the desktop. */
    private void showWindow(final MessageHandler pHandler, final boolean pShow)
    {
        final DesktopContainer desktop = mApplet.getDesktop();
        if (desktop == null)
            return;
        EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                Integer id = Integer.valueOf(pHandler.getId());
                LWWindow window = (LWWindow)mWindows.get(id);
                if (!pShow)
                {
                    if (window != null)
                        window.close();
                    mWindows.remove(id);
                    return;
                }
                Object title = pHandler.getProperty(ID.TITLE.toID());
                Object font = pHandler.getProperty(ID.FONT.toID());
                if (window == null)
                {
                    window = new LWWindow();
                    mWindows.put(id, window);
                    Dimension d = desktop.getSize();
                    window.setBounds(0, 0, d.width * 2 / 3, d.height * 2 / 3);
                    window.setTitle(title == null ? "" : title.toString());
                    desktop.addWindow(window, true);
                }
                else
                    window.setTitle(title == null ? "" : title.toString());
                if (font instanceof String[])
                    window.setFont(getFontEntry((String[])font).getFont(Runform.this));
            }
        });
    }

    /**
     * The entry of a font the server describes as {name, size in hundredths of a point, style,
     * weight, width, charset}; each font is built once.
     */
    private FontEntry getFontEntry(String[] pFont)
    {
        String key = String.join(",", pFont);
        FontEntry entry = (FontEntry)mFonts.get(key);
        if (entry == null)
        {
            entry = new FontEntry(pFont[0], Integer.parseInt(pFont[1]), Byte.parseByte(pFont[2]),
                                  Byte.parseByte(pFont[3]), Byte.parseByte(pFont[4]), Integer.parseInt(pFont[5]));
            mFonts.put(key, entry);
        }
        return entry;
    }

    /** The Runform's own properties: the key bindings. */
    protected void onUpdate(Message pMessage)
    {
        if ((pMessage.size() > 0) && (pMessage.getPropertyAt(0) == ID.KEYBINDING.toID()))
            KeyBinder.doKeyBinding(pMessage);
        else
            super.onUpdate(pMessage);
    }

    private void fail(Exception e)
    {
        System.out.println("Runform error: " + e);
        mApplet.showStatus(e.getMessage() == null ? e.toString() : e.getMessage());
        if (!mErrorOccured)
        {
            mErrorOccured = true;
            mRunning = false;
            mApplet.destroyRunform(this);
        }
    }

    /** Ends the form: the connection is closed. */
    public void shutdownRunform()
    {
        mRunning = false;
        try
        {
            if (mConnection != null)
                mConnection.disconnect();
        }
        catch (Exception e)
        {
            System.out.println("Error closing connection: " + e);
        }
    }
}
