package oracle.forms.net;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/**
 * Writes the messages put to it on a thread of its own. A TerminalMessage ends a batch: it is
 * written and the stream flushed, which sends the batch to the server and takes its answer.
 * put waits while pQueueSize messages are waiting. With a heartbeat interval above zero, an
 * idle writer sends a TerminalMessage after that many milliseconds, so that the server can
 * answer with what it has; -1 sends none.
 */
public class StreamMessageWriter implements Runnable
{
    private DataOutputStream mOut;
    private int mQueueSize;
    private int mHeartBeat;
    private Vector mQueue = new Vector();
    private IOException mFailure;
    private boolean mStopped = false;
    private Thread mThread;

    public StreamMessageWriter(DataOutputStream pOut, int pQueueSize, int pHeartBeat)
    {
        mOut = pOut;
        mQueueSize = pQueueSize;
        mHeartBeat = pHeartBeat;
        mThread = new Thread(this, "StreamMessageWriter");
        mThread.setDaemon(true);
    }

    /** Queues a Message or TerminalMessage; throws when the writer has failed. */
    public synchronized void put(Object pMessage) throws IOException
    {
        while (mQueue.size() >= mQueueSize && mFailure == null && !mStopped)
        {
            try
            {
                wait();
            }
            catch (InterruptedException e)
            {
                throw new IOException("Interrupted");
            }
        }
        if (mFailure != null)
            throw mFailure;
        mQueue.addElement(pMessage);
        notifyAll();
    }

    public void run()
    {
        try
        {
            while (true)
            {
                Object msg;
                synchronized (this)
                {
                    if (mQueue.isEmpty() && !mStopped)
                        wait(mHeartBeat > 0 ? mHeartBeat : 0);
                    if (mStopped)
                        return;
                    if (mQueue.isEmpty())
                    {
                        if (mHeartBeat <= 0)
                            continue;
                        mQueue.addElement(new TerminalMessage());
                    }
                    msg = mQueue.elementAt(0);
                    mQueue.removeElementAt(0);
                    notifyAll();
                }
                if (msg instanceof TerminalMessage)
                {
                    ((TerminalMessage)msg).writeTo(mOut);
                    mOut.flush();
                }
                else
                    ((Message)msg).writeTo(mOut);
            }
        }
        catch (InterruptedException e)
        {
        }
        catch (IOException e)
        {
            synchronized (this)
            {
                mFailure = e;
                notifyAll();
            }
            System.out.println("Error writing to server: " + e);
        }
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
        notifyAll();
    }
}
