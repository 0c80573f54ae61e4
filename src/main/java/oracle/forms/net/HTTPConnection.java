/*
 * Opens a client connection to the server over HTTP or HTTPS and runs message reader and writer
 * threads on top of it. The constructor chooses between the URLConnection-based HTTPNStream and
 * the HTTPStream or HTTPSStream classes. For the latter, it resolves a proxy host and port from
 * the VM's proxy settings or from applet parameters. connect builds the chosen stream and sends a
 * fixed greeting value with a random integer. When the server answers with the expected value, it
 * derives a 5-byte key from the two integers, and only then starts the reader and writer threads.
 * get, putMessage and putTerminal need connect to have finished, since they go through those
 * threads.
 */
package oracle.forms.net;

import java.applet.Applet;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import oracle.forms.engine.Main;
import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

public class HTTPConnection
implements Connection
{
    private static final String PROXY_PORT_ARG = "proxyPort";
    private static final String PROXY_HOST_ARG = "proxyHost";
    private static final String DROP_CONN_ARG = "dropConnection";
    private static final String ORCL_VENDORSTR = "Oracle Corporation";
    private static final String MS_CLASS_NAME = "com.ms.util.SystemVersionManager";
    private static final String JINIT_CLASS = "sun.applet.JinitAppletPanel";
    private static final String JINIT_PROXY_CLASS_NAME = "oracle.jinitiator.ProxySettings";
    private static final String PLUGIN_PROP = "javaplugin.proxy.settings";
    private static final String USE_URLCONN = "useURLConnection";

    /**
     * True selects HTTPNStream in connect; only the constructor decides it.
     */
    public boolean mUseNativeHTTP = false;

    private String mProxyHost = null;
    private String mProxyPortStr = null;
    private int mProxyPort;
    private String mServerHost;
    private int mServerPort;
    private int mConnectionType;
    private boolean mDropConn = false;
    private StreamMessageReader mReader;
    private StreamMessageWriter mWriter;
    private int mMessagesSentCount = 0;
    private int mRoundTripsCount = 0;
    private HTTPStream mHs = null;
    private HTTPNStream mHNs = null;
    private Main mMainApplet ;

	public static String NET_DEFAULT_PORT = "9000";
	/**
	 * Fixed value written first during negotiation. The server's first reply must equal
	 * NEG_RESPONSE for a key to be set.
	 */
	private static int NEG_SEND = 1195663737;
	private static int NEG_RESPONSE = 1298232421;
	
	 public HTTPConnection(Main pApplet, String pServerHost, int pServerPort, int pConnectionType)
    {
        mMainApplet = pApplet;
        mServerHost = pServerHost;
        mServerPort = pServerPort;
        mConnectionType = pConnectionType;
        mDropConn = false;

        //  Use URLConnection unless running on an Oracle VM
        //  or disabled by the useURLConnection parameter
        mUseNativeHTTP = true;
        // URLConnection is used unless the VM vendor matches ORCL_VENDORSTR, or the
        // useURLConnection parameter holds something other than 1 or true. Only in that case is a
        // proxy resolved: the VM proxy setting is tried first, and applet parameters are the
        // fallback.
        if(detectJinit11729() || (!useURLImpl()))
        {
            mUseNativeHTTP = false;
		    //  Get proxy, port if possible
		    if (!getJinitProxySettings())
			    getHttpParameters();

		    System.out.println("proxyHost="+mProxyHost);
		    System.out.println("proxyPort="+mProxyPort);
		    System.out.println("serverHost="+mServerHost);
		    System.out.println("serverPort="+mServerPort);
        }
    }

    public void connect()
    throws Exception
    {
		int i = 0;
        int nullrespcnt = 0;
        int nullpostcnt = 0;
        try
        {
        	DataOutputStream dos;
        	DataInputStream dis;
			
			// One HTTPInputStream is shared: the output stream fills it with response bodies, and
			// the DataInputStream below reads them.
			HTTPInputStream inStream = new HTTPInputStream();
            if (mUseNativeHTTP)
            {	
	            mHNs = new HTTPNStream(inStream, mServerHost, mServerPort, mConnectionType);
    		    mHNs.connect();
            	dos = new DataOutputStream(mHNs);
            	dis = new DataInputStream(inStream);
            }
            else
            {
            	// Type 3 is plain HTTP; any other type goes through HTTPSStream. Only the HTTP
            	// variant receives the dropConnection flag.
            	if(mConnectionType == 3)
                {
                    System.out.println("connectMode=HTTP");
            	    mHs = new HTTPStream(mProxyHost, mProxyPort, inStream, 
									mServerHost, mServerPort, mConnectionType, mDropConn);

                    mHs.connect();
                    dos = new DataOutputStream(mHs);
                    dis = new DataInputStream(inStream);
                }
            	else
                {
                    System.out.println("connectMode=HTTPS");
                    mHs = new HTTPSStream(mProxyHost, mProxyPort, inStream, mServerHost, mServerPort, mConnectionType);

                    mHs.connect();
                    dos = new DataOutputStream(mHs);
                    dis = new DataInputStream(inStream);
                }
 			
			}
			// The flush sends the greeting and the random integer together, so the two readInt
			// calls consume the server's reply to them.
			dos.writeInt(NEG_SEND);
            dos.writeInt(i = new SecureRandom().nextInt());
            dos.flush();
            int j = dis.readInt();
            int l = dis.readInt();
            // On any other first reply no key is set and traffic stays unencrypted, though the
            // second integer has still been read.
            if(j == NEG_RESPONSE)
            {
                // Derive the session key from both negotiation values
                byte key[] = new byte[5];
                // Each byte is a shifted slice of the local random i or the server value l, plus
                // one constant byte; the cast keeps the low 8 bits. Example: for i = 0x12345678,
                // key[0] is 0x56 and key[3] is 0x34.
                key[0] = (byte)(i >> 8);
                key[1] = (byte)(l >> 4);
                key[2] = -82;
                key[3] = (byte)(i >> 16);
                key[4] = (byte)(l >> 12);
                if (mUseNativeHTTP)
                    mHNs.setEncryptKey(key);
                else
                    mHs.setEncryptKey(key);
				
            }
            // The reader and writer start only after the key is installed, so every message they
            // carry uses it. The reader runs at maximum priority and the writer at minimum.
            mReader = new StreamMessageReader(dis, 512, Message.createMessageCache());
			mWriter = new StreamMessageWriter(dos, 4, -1);
            mReader.start();
            mWriter.start();
            mReader.setPriority(Thread.MAX_PRIORITY);
            mWriter.setPriority(Thread.MIN_PRIORITY);
        }
        catch(MalformedURLException muex)
        {
            System.out.println("Your JDK does not natively support https ?");
            throw muex;
        } catch(IOException e){
        	// Whichever stream was created is closed before the exception is rethrown.
        	if (mHs != null)
        		mHs.close();
        	else if (mHNs != null)
        		mHNs.close();
        	throw e;
        }
    }

    public boolean detectAnyJinit()
    {
        Class cls;

            try
    	    {
                // Loading the class named by JINIT_CLASS is the whole test; any failure, including
                // a linkage error, yields false.
                cls = Class.forName(JINIT_CLASS);
        	}
	        catch(Throwable t)
    	    {
                return false;
        	}

        return true;
    }

    public boolean detectJinit11729()
    {
        // Param: null
        // Return: boolean true/false
        // Detects an Oracle VM by its vendor string

        String version = null;
        String vendor = null;

        version = System.getProperty("java.version");
        System.out.println("Java Version= "+version);
        
        vendor = System.getProperty("java.vendor");

        // Only the vendor decides the result; the version is printed for diagnostics.
        if( vendor.equalsIgnoreCase(ORCL_VENDORSTR) )
            return true;
        else
            return false;
    }

    public void disconnect()
    throws Exception
    {
	    // Requires a successful connect, because mReader and mWriter are set there. An error while
	    // closing mHs is printed rather than thrown.
	    mReader.stop();
	    mWriter.stop();
	    try
	    {
		    if (mHs != null)
			    mHs.close();
	    }
	    catch(Exception e)
	    {
		    System.err.println("Error closing socket: " + e.getMessage());
		    e.printStackTrace();
	    }
    }

    public Object get()
    throws Exception
    {
        return (mReader.get());
    }

    public int getBytesCount()
    {
        // These counts come from mHs, so they read 0 when the URLConnection stream is in use.
        return (mHs != null) ? mHs.getBytesCount() : 0;
    }

    public int getBytesReceivedCount()
    {
        return (mHs != null) ? mHs.getBytesCount() : 0;
    }

    public int getBytesSentCount()
    {
        return (mHs != null) ? mHs.getBytesCount() : 0;
    }

    private void getHttpParameters()
    {
        mProxyHost = ((Applet) mMainApplet).getParameter(PROXY_HOST_ARG);

        // A missing or empty proxyHost falls back to the server host, and a missing proxyPort to
        // the server port. A non-numeric proxyPort throws NumberFormatException out of the
        // constructor.
        if( mProxyHost == null || mProxyHost.equals("") )
        	mProxyHost = mServerHost;   //  Defaulting proxyHost to serverHost
        
        mProxyPortStr = ((Applet) mMainApplet).getParameter(PROXY_PORT_ARG);

        if( mProxyPortStr != null && !mProxyPortStr.equals("") )
            mProxyPort = Integer.parseInt(mProxyPortStr);
        else
        	mProxyPort = mServerPort;  //  Defaulting proxyPort to serverPort
    }

    private boolean getJinitProxySettings()
	{
		try 
		{
			// The proxy class is reached by reflection, so this code needs no compile-time
			// dependency on it. Any failure, including that class being absent, returns false so
			// that applet parameters are used instead.
			Class localClass = Class.forName("oracle.jinitiator.ProxySettings");
			Class[] params = new Class[1];
			
			Object[] args = new Object[1];
			Method method;
			String proxy = "";

			params[0] = Class.forName("java.net.URL");
			method = localClass.getMethod("getProxyForURL", params);
			args[0] = new URL("http://"+mServerHost+":"+mServerPort);
			proxy = (String)method.invoke(null, args);
			
			if (proxy != null)
			{
				// The "http=" prefix lets parseProxyStr handle a bare host:port answer the same
				// way as a list containing an http entry.
				return parseProxyStr("http=" + proxy);
			}
			else
				return false;
		} 
		catch (Throwable t)
		{	
			return false;
		}
	}

    public int getMessagesReceivedCount()
    {
        return mReader.getMessagesReceivedCount();
    }

    public int getMessagesSentCount()
    {
        return mMessagesSentCount;
    }

    public int getRoundTripsCount()
    {
        return mRoundTripsCount;
    }

    private boolean parseProxyStr(String paramJinitProxyStr)
    {
    	int j = 0;
		// Takes the first ';'-separated entry after "http=" and splits it at ':' into host and
		// port. Example: "http=proxy:8080;https=x" gives host proxy and port 8080, while
		// "http=proxy" or a port of -1 gives port 80.
		int k = paramJinitProxyStr.indexOf("http=");
		
		if (k != -1)
		{
			StringTokenizer t = new StringTokenizer(paramJinitProxyStr.substring(k + "http=".length()), ";");
			
			StringTokenizer t2 = new StringTokenizer(t.nextToken(), ":");
			mProxyHost = t2.nextToken();
			try {
				// A host with no port leaves mProxyPortStr unchanged, which is null on the
				// constructor path; the exception is only logged.
				mProxyPortStr = t2.nextToken();
			}
			catch (NoSuchElementException e)
			{
				System.out.println("NoSuchElementException while reading proxyPort");
			}
			
			if ((mProxyPortStr != null) 
					&& (!mProxyPortStr.equals("")) 
					&& (!mProxyPortStr.equals("-1")))
			{				
				mProxyPort = Integer.parseInt(mProxyPortStr);
			}
			else
			{
				System.out.println("Defaulting proxyPort to 80");				
				mProxyPort = 80;
			}	
			return true;
		}
		else
			return false;

	}

    public void putMessage(Message pMessage)
    throws Exception
    {
        // Counts messages handed to the writer thread, not messages confirmed sent.
        mWriter.put(pMessage);
        mMessagesSentCount++;
    }

    public void putTerminal(TerminalMessage pMessage) throws Exception
    {
        // A terminal message also closes a round trip, so it raises both counters.
        mWriter.put(pMessage);
        mMessagesSentCount++;
        mRoundTripsCount++;
    }

    public boolean useURLImpl()
    {
        String pmURLimpl = ((Applet) mMainApplet).getParameter(USE_URLCONN);
        
        // A missing parameter means true. Only an explicit value other than 1 or true
        // (case-insensitive) returns false.
        if( pmURLimpl != null && !pmURLimpl.equals("1") && !pmURLimpl.equalsIgnoreCase("true") )
            return false;
        return true;
    }
}
