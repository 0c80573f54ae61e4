package oracle.forms.net;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The reading side of EncryptedOutputStream: once a key or a saved state is set, the bytes read
 * are decrypted with the same RC4 stream the server encrypts with (RC4 decrypts as it encrypts,
 * so an EncryptedOutputStream does the work). A body that is only the 8 bytes "NULLRESP" comes
 * unencrypted, as the client's NULLPOST goes out (eflush(8)).
 */
public class EncryptedInputStream extends FilterInputStream
{
    private static final String NULLRESP = "NULLRESP";

    protected boolean mSocket;
    private ByteArrayOutputStream mPlain = new ByteArrayOutputStream();
    private EncryptedOutputStream mCipher = new EncryptedOutputStream(mPlain, false);

    /**
     * @param pSocket true for a socket, where a read returns what has arrived; false for an
     * HTTP response body, which read takes whole (up to the length asked for).
     */
    public EncryptedInputStream(InputStream pIs, boolean pSocket)
    {
        super(pIs);
        mSocket = pSocket;
    }

    public int read() throws IOException
    {
        byte[] b = new byte[1];
        return read(b, 0, 1) == 1 ? (b[0] & 0xFF) : -1;
    }

    public synchronized int read(byte[] pBuf, int pOffset, int pLen) throws IOException
    {
        int n = 0;
        while (n < pLen)
        {
            int k = in.read(pBuf, pOffset + n, pLen - n);
            if (k < 0)
                break;
            n += k;
            if (mSocket)
                break;
        }
        if (n == 0)
            return pLen == 0 ? 0 : -1;
        if ((getSeedBuffer() != null) && !(n == 8 && NULLRESP.equals(new String(pBuf, pOffset, 8, "ISO-8859-1"))))
        {
            mPlain.reset();
            mCipher.write(pBuf, pOffset, n);
            mCipher.flush();
            System.arraycopy(mPlain.toByteArray(), 0, pBuf, pOffset, n);
        }
        return n;
    }

    public int[] getIndexVars()
    {
        return mCipher.getIndexVars();
    }

    public int[] getSeedBuffer()
    {
        return mCipher.getSeedBuffer();
    }

    public void setEncryptKey(byte[] pKey)
    {
        mCipher.setEncryptKey(pKey);
    }

    public void setIndexVars(int[] pIndexVars)
    {
        mCipher.setIndexVars(pIndexVars);
    }

    public void setSeedBuffer(int[] pSeedBuffer)
    {
        mCipher.setSeedBuffer(pSeedBuffer);
    }
}
