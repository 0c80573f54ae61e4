/*
 * Sends client data as HTTP POST requests through java.net.URLConnection and feeds each response
 * body into a shared HTTPInputStream. Writes collect in mBuf. flush opens a fresh connection when
 * the last one is marked closed, posts the buffer through an EncryptedOutputStream, and reads the
 * reply through an EncryptedInputStream. Since every post uses a new connection, once a key is set
 * the cipher state is copied from the old encrypted streams into the new ones. This keeps the
 * keystream continuous in both directions. setEncryptKey only records the key; it takes effect at
 * the next connect and doPost.
 */
package oracle.forms.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class HTTPNStream extends java.io.OutputStream 
{
	private static final int IXNC_BUFSIZE = 6000;
	private static final int EXP_MAXHEADER_FILES = 15;

	protected byte[] mBuf;
	protected int mLength;
	protected EncryptedOutputStream mEout;
	protected EncryptedInputStream mEin;
	protected DataInputStream mDis;
	protected HTTPInputStream mHis;
	protected int mI;
	protected int mJ;
	protected boolean mConnectionClosed;
	protected boolean mDropConnection;
	protected int mConnectionType;
	protected String mproxyHost;
    protected int mproxyPort;
    protected String mserverHost;
    protected int mserverPort;
	protected int mSessionId;
	protected String mSessIdStr;
	protected byte[] mencryptKey;
	protected boolean mencryptKeySet;
	protected boolean mKeySetBefore;
	protected int[] minSeedBuffer;
	protected int[] moutSeedBuffer;
	protected int[] minIndexBuffer;
	protected int[] moutIndexBuffer;
	protected URLConnection mURLconn = null;
	protected URL mURL;
	protected String mUrlString;
	protected String mProtocol;
    /**
     * Static, so it is shared by all instances; each construction increments it and puts it in the
     * URL path.
     */
    protected static int mUnique = 0;

    public HTTPNStream(HTTPInputStream pStream, String pServerHost, int pServerPort, int pConnectionType) 
	{
        mUnique++;
		mConnectionClosed = true;
		mBuf = new byte[IXNC_BUFSIZE];
		mLength = 0;
		mHis = pStream;

		mserverHost = pServerHost;
    	mserverPort = pServerPort;
        mConnectionType = pConnectionType;
		mConnectionClosed = true;
		mencryptKey = null;
		minSeedBuffer = null;
		moutSeedBuffer = null;
		minIndexBuffer = null;
		moutIndexBuffer = null;
		mencryptKeySet = false;
		mKeySetBefore = false;
        // Type 3 starts with session id -1 and learns the real id from the first response's Sessid
        // header; type 4 starts at 0. The URL built below uses the session id plus one and is
        // fixed here. Any other type leaves mProtocol null.
        if (mConnectionType == 3)
        {
        	System.out.println("connectMode=HTTP, native.");
    	    mProtocol =  new String("http");
            mSessionId = -1;
        }
        else if (mConnectionType == 4)
        {
            System.out.println("connectMode=HTTPS, native.");
    	    mProtocol =  new String("https");
            mSessionId = 0;
        }
		mSessIdStr = Integer.toString(mSessionId);

        mUrlString = mProtocol+"://"+mserverHost+":"+mserverPort+"/webforms/"+mUnique+"/"+(mSessionId+1);
	}

    public void close() throws java.io.IOException
    {
    }

    public void connect()
	throws java.net.MalformedURLException
    {
    	try
        {
			mURL = new URL(mUrlString);
			
	       	mURLconn = mURL.openConnection();
			mURLconn.setDoOutput(true);
		    mURLconn.setUseCaches(false);
		    mURLconn.setRequestProperty("Sessid", mSessIdStr);
			// Before the first exchange the output stream is keyed fresh. Afterwards it resumes
			// from the saved permutation and indices. mKeySetBefore becomes true only in doPost,
			// once the input side is keyed too.
			if (mencryptKeySet) 
	        {
		        // If setEncryptKey has been called once before,
		        // then set the contents of seed and index buffers
	            // of the io streams
		        if (mKeySetBefore)
		        {
			        // Snapshots are taken from the previous connection's streams before they are
			        // replaced, so both keystreams continue where they stopped.
			        minSeedBuffer = mEin.getSeedBuffer();
	                moutSeedBuffer = mEout.getSeedBuffer();
	    	        minIndexBuffer = mEin.getIndexVars();
		            moutIndexBuffer = mEout.getIndexVars();
		        }
		        mEout = new EncryptedOutputStream(mURLconn.getOutputStream(), false);
                if (mKeySetBefore)
		        {
       			    mEout.setSeedBuffer(moutSeedBuffer);
           		    mEout.setIndexVars(moutIndexBuffer);
		        }
      	    	else
        		    mEout.setEncryptKey(mencryptKey);
		    }
			else
				mEout = new EncryptedOutputStream(mURLconn.getOutputStream(), false);

        	mConnectionClosed = false;
        }
        catch (java.net.MalformedURLException mue)
        {
            throw new java.net.MalformedURLException("Your JDK does not support the https protocol ?");
        }
		catch (IOException ie)
		{
			// Other I/O errors become unchecked here; flush then wraps any connect failure in an
			// IOException.
			throw new RuntimeException("Error in connecting to server", ie);
        }
	}

	protected void doPost(int pLength, boolean pNullPost)
		throws IOException
	{
		// For a null post, eflush(8) leaves the 8-byte "NULLPOST" body unencrypted and does not
		// advance the keystream.
		mEout.write(mBuf, 0, pLength);
		if (pNullPost)
			mEout.eflush(8);
		else
			mEout.flush();
		// The response stream is opened only after the request body has been flushed, and it is
		// keyed the same way as the output side.
		mEin = new EncryptedInputStream(mURLconn.getInputStream(), false);
		if ( mencryptKeySet )
		{
			if (mKeySetBefore)
			{
				mEin.setSeedBuffer(minSeedBuffer);
				mEin.setIndexVars(minIndexBuffer);
			}
			else
			{
				mEin.setEncryptKey(mencryptKey);
				mKeySetBefore = true;
			}
		}
		mLength = 0;
	}

    public synchronized void flush()
	throws IOException
	{
    int l = 0;
		// An empty buffer sends nothing. Each pass posts once, reads one response and marks the
		// connection closed, so the next pass reconnects. A response filling all 6000 bytes is
		// treated as meaning more is pending, and a "NULLPOST" body is sent to fetch the rest. A
		// shorter positive response ends the loop, and zero or less throws.
		if(mLength <= 0)
			return;
		boolean nullposted = false;
		while (true)
		{
			if (mConnectionClosed)
	    	{
                try
				{
					connect();
				}
				catch(Exception e)
				{
					throw new IOException("Error in connecting to server");
				}
            }
			// If data is present in buffer send it
            doPost(mLength, nullposted);
			// Get response
            l = 0;
            l = getResponse();
            mConnectionClosed = true;
            if (l <= 0)
                throw new IOException();
            else if (l == IXNC_BUFSIZE)
            {
    			String nullpost = new String("NULLPOST");
                nullposted = true;
                mLength = nullpost.length();
    	    	System.arraycopy(nullpost.getBytes(), 0, mBuf, 0, nullpost.length());
            }
            else
            	return;
        }
    }

	public int getBytesCount()
	{
    	return 0;
	}

   	public int getBytesReceivedCount()
	{
    	return 0;
	}

	public int getBytesSentCount()
	{
    	return 0;
	}

	public String getHeaderField(String pName)
	{
    	String value = null;
		String field = null;
		// Scans header indexes 0 to 14 and stops at the first missing field. Names are compared
		// ignoring case, and the last match wins.
		for (int k = 0; k < EXP_MAXHEADER_FILES; k++) {
			field = mURLconn.getHeaderField(k);
			String key = mURLconn.getHeaderFieldKey(k);
			if (field == null)
		   		break;
			if ((key != null) && (key.equalsIgnoreCase(pName)))
				value = mURLconn.getHeaderField(k);
		}
		return value;
	}

   	protected int getResponse()
		throws IOException
	{
        // The server sends the sessionId in a header,
        // it is read the first time only
        if (mSessionId == -1 && mConnectionType == 3)
        {
            // first Read Sessid
    	 	String sessid = getHeaderField("Sessid");
			if (sessid == null)
            {
        	    System.out.println("Error in reading sessid from server");
    			throw new IOException("Error in reading sessid from server");
            }
            else
            {
            	mSessIdStr = sessid;
            	// A non-numeric Sessid header throws NumberFormatException; once set, the id is
            	// not read again.
            	mSessionId = new Integer(mSessIdStr).intValue();
           	}
		}

        // One read of up to the buffer size per response. Exactly 8 bytes spelling NULLRESP (any
        // case) count as a keep-alive and are not passed on. Other positive counts go to mHis,
        // where failures are only printed.
        int bytesRead = mEin.read(mBuf, 0, mBuf.length);
        if (bytesRead == 8)
	    {
		    String keepAlive = new String(mBuf, 0, 8);
		    if (keepAlive.equalsIgnoreCase("NULLRESP"))
        		return bytesRead;	
        }
       	if (bytesRead > 0)
	    try
                     {
						 mHis.filldata(mBuf,bytesRead); 
		}
		catch( Exception e2 )
		{
            System.out.println("flush() Error writing to reader: " + e2);
            e2.printStackTrace();
		}

		return bytesRead;
    }

    public void setEncryptKey(byte pKey[])
	{
		mencryptKey = pKey;
		mencryptKeySet = true;
	}

    public synchronized void write(int pByte)
		throws IOException
	{
		// Flushes once the buffer holds 6000 bytes, before storing the new byte.
		if (mLength >= IXNC_BUFSIZE)
	    	flush();
    	mBuf[mLength++] = (byte)pByte;
	}

	public synchronized void write(byte pBuf[], int pOffset, int pLen)
		throws java.io.IOException
	{
		// Overflow flushes the buffered data first. A chunk at least as large as the buffer then
		// grows it to the old length plus pLen, so the copy fits.
		if ((mLength + pLen) > mBuf.length)
		{
            flush();
            if (pLen >= mBuf.length)
    		{
                    // Need to reallocate space
    	        System.out.println("Possible error, reallocating HTTP buffer");
		        byte[] tmp = new byte[mBuf.length + pLen];
	        	mBuf = tmp;
            }
        }
      	System.arraycopy(pBuf, pOffset, mBuf, mLength, pLen);
    	mLength += pLen;
	}
}
