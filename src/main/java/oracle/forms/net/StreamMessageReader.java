package oracle.forms.net;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import oracle.forms.engine.Message;

/**
 * Reads the server's messages (Message, or TerminalMessage at the end of each answer) from the
 * stream on a thread of its own and queues them for get. At most pQueueSize messages wait in the
 * queue; the thread stops reading while it is full. When reading fails or the stream ends, the
 * failure is thrown by get once the queue is empty.
 */
public class StreamMessageReader implements Runnable
{
    private DataInputStream mIn;
    private int mQueueSize;
    private Object mCache;
    private Vector mQueue = new Vector();
    private Exception mFailure;
    private boolean mStopped = false;
    private int mMessagesReceivedCount = 0;
    private Thread mThread;

    public StreamMessageReader(DataInputStream pIn, int pQueueSize, Object pCache)
    {
        mIn = pIn;
        mQueueSize = pQueueSize;
        mCache = pCache;
        mThread = new Thread(this, "StreamMessageReader");
        mThread.setDaemon(true);
    }

    public void run()
    {
        try
        {
            while (!mStopped)
            {
                Object msg = Message.readFrom(mIn, mCache);
                synchronized (this)
                {
                    while (mQueue.size() >= mQueueSize && !mStopped)
                        wait();
                    mQueue.addElement(msg);
                    mMessagesReceivedCount++;
                    notifyAll();
                }
            }
        }
        catch (Exception e)
        {
            synchronized (this)
            {
                mFailure = mStopped ? new IOException("Connection closed") : e;
                notifyAll();
            }
        }
    }

    /** Waits for the next message of the server. */
    public synchronized Object get() throws Exception
    {
        while (mQueue.isEmpty())
        {
            if (mFailure != null)
                throw mFailure;
            wait();
        }
        Object msg = mQueue.elementAt(0);
        mQueue.removeElementAt(0);
        notifyAll();
        return msg;
    }

    public synchronized int getMessagesReceivedCount()
    {
        return mMessagesReceivedCount;
    }

    public void setPriority(int pPriority)
    {
        mThread.setPriority(pPriority);
    }

    public void start()
    {
        mThread.start();
    }

    public synchronized void stop()
    {
        mStopped = true;
        mThread.interrupt();
        notifyAll();
    }
}
