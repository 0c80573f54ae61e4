package oracle.forms.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;

/**
 * The reading end of an HTTP connection: the bodies of the server's responses are handed in
 * with filldata, and read blocks until data is there. After close, read returns -1 once the
 * data handed in is used up.
 */
public class HTTPInputStream extends InputStream
{
    private byte[] mData = new byte[6000];
    private int mStart = 0;
    private int mEnd = 0;
    private boolean mClosed = false;

    public synchronized void filldata(byte[] pBuf, int pLen)
    {
        if (mEnd + pLen > mData.length)
        {
            byte[] tmp = new byte[Math.max(mData.length * 2, mEnd - mStart + pLen)];
            System.arraycopy(mData, mStart, tmp, 0, mEnd - mStart);
            mData = tmp;
            mEnd -= mStart;
            mStart = 0;
        }
        System.arraycopy(pBuf, 0, mData, mEnd, pLen);
        mEnd += pLen;
        notifyAll();
    }

    public synchronized int available()
    {
        return mEnd - mStart;
    }

    public synchronized void close()
    {
        mClosed = true;
        notifyAll();
    }

    public int read() throws IOException
    {
        byte[] b = new byte[1];
        return read(b, 0, 1) == 1 ? (b[0] & 0xFF) : -1;
    }

    public synchronized int read(byte[] pBuf, int pOffset, int pLen) throws IOException
    {
        if (pLen == 0)
            return 0;
        while (mStart == mEnd)
        {
            if (mClosed)
                return -1;
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                throw new InterruptedIOException();
            }
        }
        int n = Math.min(pLen, mEnd - mStart);
        System.arraycopy(mData, mStart, pBuf, pOffset, n);
        mStart += n;
        if (mStart == mEnd)
            mStart = mEnd = 0;
        return n;
    }
}
