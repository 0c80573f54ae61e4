package oracle.forms.net;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Hashtable;

/**
 * The HTTP connection of VMs where URLConnection is not used: HTTPNStream's protocol (POSTs of
 * at most 6000 bytes, Sessid header, RC4 both ways, NULLPOST/NULLRESP) spoken over a socket of
 * its own to the proxy, which is the server itself unless a proxy is set. The socket is kept
 * for the next POST unless dropConnection is set or the server closes it.
 */
public class HTTPStream extends HTTPNStream
{
    private Socket mSocket;
    private InputStream mSocketIn;
    private ByteArrayOutputStream mBody = new ByteArrayOutputStream();
    private EncryptedOutputStream mBodyOut = new EncryptedOutputStream(mBody, false);
    private Hashtable mHeaders = new Hashtable();
    private int mBytesCount = 0;

    public HTTPStream(String pProxyHost, int pProxyPort, HTTPInputStream pStream,
                      String pServerHost, int pServerPort, int pConnectionType, boolean pDropConnection)
    {
        super(pStream, pServerHost, pServerPort, pConnectionType);
        mproxyHost = pProxyHost;
        mproxyPort = pProxyPort;
        mDropConnection = pDropConnection;
    }

    /** The socket is opened by the next POST when it is not open. */
    public void connect()
    {
        mConnectionClosed = false;
    }

    protected boolean isProxied()
    {
        return !(mproxyHost.equalsIgnoreCase(mserverHost) && mproxyPort == mserverPort);
    }

    protected Socket openSocket() throws IOException
    {
        return new Socket(mproxyHost, mproxyPort);
    }

    protected void doPost(int pLength, boolean pNullPost) throws IOException
    {
        if (mencryptKeySet && mBodyOut.getSeedBuffer() == null)
            mBodyOut.setEncryptKey(mencryptKey);
        mBody.reset();
        mBodyOut.write(mBuf, 0, pLength);
        if (pNullPost)
            mBodyOut.eflush(8);
        else
            mBodyOut.flush();
        if (mSocket == null)
        {
            mSocket = openSocket();
            mSocketIn = new BufferedInputStream(mSocket.getInputStream());
        }
        // Through a proxy the request names the whole URL, else only its path.
        String target = (isProxied() && mProtocol.equals("http")) ? mUrlString
            : mUrlString.substring(mUrlString.indexOf('/', mProtocol.length() + 3));
        String head = "POST " + target + " HTTP/1.1\r\nHost: " + mserverHost + ":" + mserverPort
            + "\r\nSessid: " + mSessIdStr + "\r\nContent-Type: application/octet-stream"
            + "\r\nContent-Length: " + mBody.size() + "\r\n"
            + (mDropConnection ? "Connection: close\r\n" : "") + "\r\n";
        OutputStream out = mSocket.getOutputStream();
        out.write(head.getBytes("ISO-8859-1"));
        mBody.writeTo(out);
        out.flush();
        mBytesCount += mBody.size();

        byte[] body = readResponse(mSocketIn);
        mBytesCount += body.length;
        if (mDropConnection || "close".equalsIgnoreCase(getHeaderField("Connection")))
            close();

        // The RC4 stream of the answers goes on from the last answer.
        EncryptedInputStream last = mEin;
        mEin = new EncryptedInputStream(new ByteArrayInputStream(body), false);
        if ((last != null) && (last.getSeedBuffer() != null))
        {
            mEin.setSeedBuffer(last.getSeedBuffer());
            mEin.setIndexVars(last.getIndexVars());
        }
        else if (mencryptKeySet)
            mEin.setEncryptKey(mencryptKey);
        mLength = 0;
    }

    /** Reads the status line and headers of a response, and returns its body. */
    protected byte[] readResponse(InputStream pIn) throws IOException
    {
        String status = readLine(pIn);
        if ((status == null) || (status.indexOf(" 200") < 0))
            throw new IOException("HTTP error from server: " + status);
        mHeaders.clear();
        String line;
        while (((line = readLine(pIn)) != null) && (line.length() > 0))
        {
            int colon = line.indexOf(':');
            if (colon > 0)
                mHeaders.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        String length = getHeaderField("Content-Length");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int remaining = (length == null) ? Integer.MAX_VALUE : Integer.parseInt(length);
        byte[] buf = new byte[4096];
        int n;
        while ((remaining > 0) && ((n = pIn.read(buf, 0, Math.min(buf.length, remaining))) > 0))
        {
            body.write(buf, 0, n);
            remaining -= n;
        }
        if ((length == null) && (mSocket != null))
            close();
        return body.toByteArray();
    }

    protected static String readLine(InputStream pIn) throws IOException
    {
        StringBuffer line = new StringBuffer();
        int c;
        while (((c = pIn.read()) != -1) && (c != '\n'))
        {
            if (c != '\r')
                line.append((char)c);
        }
        return (c == -1 && line.length() == 0) ? null : line.toString();
    }

    public String getHeaderField(String pName)
    {
        return (String)mHeaders.get(pName.toLowerCase());
    }

    public int getBytesCount()
    {
        return mBytesCount;
    }

    public void close() throws IOException
    {
        if (mSocket != null)
        {
            Socket s = mSocket;
            mSocket = null;
            s.close();
        }
    }
}
