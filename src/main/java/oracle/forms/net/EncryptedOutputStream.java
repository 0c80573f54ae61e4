/*
 * Buffers outgoing bytes and, on flush, optionally XORs them with an RC4-style keystream drawn
 * from a 256-entry permutation before writing them to the underlying stream in one write and
 * flushing it. Until setEncryptKey or setSeedBuffer installs a permutation, bytes pass through
 * unchanged. The permutation and the indices mI and mJ carry over between flushes, so the
 * keystream continues across calls. getSeedBuffer and getIndexVars, with their setters, let a new
 * instance resume at the exact keystream position where another stopped.
 */
package oracle.forms.net;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EncryptedOutputStream extends FilterOutputStream {

    protected byte[] mBuf;

    /**
     * Number of bytes of mBuf currently holding data waiting to be sent.
     */
    protected int mLength;

    protected OutputStream mOstream;

    private int mBytesCount;

    protected byte[] mBuf2;

	protected int[] mSeedBuffer;

	protected int mI;

	protected int mJ;

    private static final int BUFSIZE = 4096;

	public EncryptedOutputStream(OutputStream pOs)
	{
		super(pOs);
        mBytesCount = 0;
        mBuf = new byte[BUFSIZE];
        mLength = 0;
        mOstream = out;
	}

	public EncryptedOutputStream(OutputStream pOs, boolean pSocket)
	{
		super(pOs);
        mBytesCount = 0;
        mBuf = new byte[2*BUFSIZE];
        mLength = 0;
		if (pSocket)
			mOstream = pOs;
		else
			mOstream = out;
	}

    /**
     * eflush
     * flushes the output stream, encrypting the data, writing it to
     * the socket and then flushing the socket.
     *
     * @param pOffset - offset into buffer to start encrypting
     *
     */
	public synchronized void eflush(int pOffset)
		throws java.io.IOException
	{
		// Each byte from pOffset up to mLength advances the keystream one step and is XORed with
		// the selected permutation entry. Bytes before pOffset go out as they are and consume no
		// keystream. Example: with pOffset 8 and mLength 8 the loop does not run, so the
		// permutation and indices stay unchanged.
		if (mSeedBuffer != null)
		{
			for (int k = pOffset; k < mLength; k++)
			{
				mI = (mI + 1) % 256;
				mJ = (mSeedBuffer[mI] + mJ) % 256;
				int swap = mSeedBuffer[mI];
				mSeedBuffer[mI] = mSeedBuffer[mJ];
				mSeedBuffer[mJ] = swap;
				int keyByte = mSeedBuffer[(mSeedBuffer[mI] + mSeedBuffer[mJ]) % 256];
				mBuf[k] = (byte)(mBuf[k] ^ keyByte);
			}
		}
        if(mOstream != out)
        {
            mBuf2 = new byte[mLength];
            System.arraycopy(mBuf, 0, mBuf2, 0, mLength);
            mOstream.write(mBuf2, 0, mLength);
            mBuf2 = null;
        }
        else
            mOstream.write(mBuf, 0, mLength);
		mOstream.flush();
        // Counts only bytes handed to the underlying stream by a flush, not bytes still buffered.
        mBytesCount += mLength;
		mLength = 0;
	}

    /**
     * flush
     * flushes the output stream, encrypting the data, writing it to
     * the socket and then flushing the socket.
     */

	public synchronized void flush()
		throws java.io.IOException
	{
		if (mSeedBuffer != null)
		{
			for (int k = 0; k < mLength; k++)
			{
				mI = (mI + 1) % 256;
				mJ = (mSeedBuffer[mI] + mJ) % 256;
				int swap = mSeedBuffer[mI];
				mSeedBuffer[mI] = mSeedBuffer[mJ];
				mSeedBuffer[mJ] = swap;
				int keyByte = mSeedBuffer[(mSeedBuffer[mI] + mSeedBuffer[mJ]) % 256];
				mBuf[k] = (byte)(mBuf[k] ^ keyByte);
			}
		}
        if(mOstream != out)
        {
            mBuf2 = new byte[mLength];
            System.arraycopy(mBuf, 0, mBuf2, 0, mLength);
            mOstream.write(mBuf2, 0, mLength);
        }
        else
            mOstream.write(mBuf, 0, mLength);
		mOstream.flush();
        mBytesCount += mLength;
		mLength = 0;
	}

    /**
	 * getBytesCount
	 * This method will return the number of bytes written (sent)
	 * on this socket since it has been opened.
	 *
	 * @return int - number of bytes sent through this socket.
	 */

	public int getBytesCount()
	{
		return mBytesCount;
	}

	public int[] getIndexVars()
	{
		int[] tmp = new int[2];
		tmp[0] = mI;
		tmp[1] = mJ;
		return tmp;
	}

    public int[] getSeedBuffer()
    {
		return mSeedBuffer;
    }

	public synchronized void setEncryptKey(byte[] pKey)
	{
		// Keys of 1 to 256 bytes are accepted; null, empty or longer keys raise an unchecked
		// exception. Both indices are reset, so any keystream position from an earlier key is
		// discarded.
		if ((pKey == null) || (pKey.length == 0) || (pKey.length > 256))
			throw new RuntimeException();
		mSeedBuffer = new int[256];
		mJ = 0;
		mI = 0;
		for (int k = 0; k < 256; k++)
			mSeedBuffer[k] = k;
		int j = 0;
		int keyIndex = 0;
		for (int k = 0; k < 256; k++)
		{
			// Key bytes are read as unsigned values and cycled, so a 5-byte key is reused at k =
			// 5, 10, 15 and so on.
			j = (j + (pKey[keyIndex] & 0xFF) + mSeedBuffer[k]) % 256;
			int swap = mSeedBuffer[k];
			mSeedBuffer[k] = mSeedBuffer[j];
			mSeedBuffer[j] = swap;
			keyIndex = (keyIndex + 1) % pKey.length;
		}
	}

	/**
	 * Expects at least two entries, in the same order getIndexVars returns: index 0 for mI and
	 * index 1 for mJ.
	 */
	public void setIndexVars(int[] pIndexVars)
	{
		mI = pIndexVars[0];
		mJ = pIndexVars[1];
	}

    public void setSeedBuffer(int[] pSeedBuffer)
    {
		// Stores the caller's array itself, so the caller and this stream share one permutation
		// that every later flush mutates.
		mSeedBuffer = pSeedBuffer;
    }

	public synchronized void write(int pByte)
		throws java.io.IOException
	{
		// Flushes a full buffer before appending, so the store below always has room.
		if (mLength >= mBuf.length)
			flush();
		mBuf[mLength++] = (byte)pByte;
	}

	public synchronized void write(byte[] pBuf, int pOffset, int pLen)
		throws java.io.IOException
	{
		// Overflow first empties the buffer with a flush. A chunk at least as large as the buffer
		// then grows it to the old length plus pLen. Example: a 4096-byte buffer holding 4000
		// bytes, with pLen 5000, is flushed and then reallocated to 9096 bytes.
		if ((mLength + pLen) > mBuf.length)
		{
			flush();
			if (pLen >= mBuf.length)
				mBuf = new byte[mBuf.length + pLen];
		}
		System.arraycopy(pBuf, pOffset, mBuf, mLength, pLen);
		mLength += pLen;
	}
}
