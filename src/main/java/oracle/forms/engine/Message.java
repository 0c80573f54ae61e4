package oracle.forms.engine;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A message between the client and the forms server: an action on the handler of an id, with a
 * list of property ids and values. Handler id 0 is the Runform itself.
 * <p>
 * On the wire: int handler id (TerminalMessage.TERMINAL_ID for a TerminalMessage), int action,
 * int count, then per property its int id, a type byte and the value (null, Boolean, Integer,
 * String or String[]).
 */
public class Message
{
    /** The server creates a handler; the client starts a form with the start-up message. */
    public static final int CREATE = 1;
    /** Sets property values: the server's changes and the client's events. */
    public static final int UPDATE = 2;
    /** The server destroys a handler; destroying the Runform ends it. */
    public static final int DESTROY = 3;
    /** The client asks the server for the values of the properties. */
    public static final int GET = 4;

    private static final byte TYPE_NULL = 0;
    private static final byte TYPE_BOOLEAN = 1;
    private static final byte TYPE_INTEGER = 2;
    private static final byte TYPE_STRING = 3;
    private static final byte TYPE_STRINGS = 4;

    private int mHandlerId;
    private int mActionCode;
    private int mSize;
    private int[] mProperties = new int[4];
    private Object[] mValues = new Object[4];
    private Vector mCache;

    public Message(int pHandlerId, int pActionCode)
    {
        mHandlerId = pHandlerId;
        mActionCode = pActionCode;
    }

    /**
     * A message to the Runform's own handler: asks for the property's value when pValue is
     * null, else sets it.
     */
    public Message(Runform pRunform, int pProperty, Object pValue)
    {
        this(pRunform.getId(), pValue == null ? GET : UPDATE);
        addProperty(pProperty, pValue);
    }

    /** A message setting one property of a handler, such as an event of a window. */
    public static Message newMessage(MessageHandler pHandler, int pProperty, Boolean pValue)
    {
        Message msg = new Message(pHandler.getId(), UPDATE);
        msg.addProperty(pProperty, pValue);
        return msg;
    }

    public void addProperty(int pProperty, Object pValue)
    {
        if (mSize == mProperties.length)
        {
            int[] props = new int[mSize * 2];
            Object[] values = new Object[mSize * 2];
            System.arraycopy(mProperties, 0, props, 0, mSize);
            System.arraycopy(mValues, 0, values, 0, mSize);
            mProperties = props;
            mValues = values;
        }
        mProperties[mSize] = pProperty;
        mValues[mSize++] = pValue;
    }

    public int getHandlerId()
    {
        return mHandlerId;
    }

    public int getActionCode()
    {
        return mActionCode;
    }

    public int size()
    {
        return mSize;
    }

    public int getPropertyAt(int i)
    {
        return mProperties[i];
    }

    public Object getValueAt(int i)
    {
        return mValues[i];
    }

    /**
     * The cache the reader of a connection takes its Message objects from; release gives a
     * handled message back to it.
     */
    public static Object createMessageCache()
    {
        return new Vector();
    }

    public void release()
    {
        if (mCache != null)
        {
            for (int i = 0; i < mSize; i++)
                mValues[i] = null;
            mSize = 0;
            mCache.addElement(this);
        }
    }

    /** Reads the next Message, or TerminalMessage, taking the Message from the cache. */
    public static Object readFrom(DataInputStream pIn, Object pCache) throws IOException
    {
        int handlerId = pIn.readInt();
        if (handlerId == TerminalMessage.TERMINAL_ID)
            return new TerminalMessage();
        Vector cache = (Vector)pCache;
        Message msg = null;
        if (cache != null)
        {
            synchronized (cache)
            {
                if (!cache.isEmpty())
                {
                    msg = (Message)cache.lastElement();
                    cache.removeElementAt(cache.size() - 1);
                }
            }
        }
        if (msg == null)
            msg = new Message(0, 0);
        msg.mCache = cache;
        msg.mHandlerId = handlerId;
        msg.mActionCode = pIn.readInt();
        msg.mSize = 0;
        int count = pIn.readInt();
        for (int i = 0; i < count; i++)
        {
            int property = pIn.readInt();
            Object value = null;
            switch (pIn.readByte())
            {
              case TYPE_NULL:
                break;
              case TYPE_BOOLEAN:
                value = Boolean.valueOf(pIn.readBoolean());
                break;
              case TYPE_INTEGER:
                value = Integer.valueOf(pIn.readInt());
                break;
              case TYPE_STRING:
                value = pIn.readUTF();
                break;
              case TYPE_STRINGS:
                String[] strings = new String[pIn.readInt()];
                for (int k = 0; k < strings.length; k++)
                    strings[k] = pIn.readUTF();
                value = strings;
                break;
              default:
                throw new IOException("Bad value type in message");
            }
            msg.addProperty(property, value);
        }
        return msg;
    }

    public void writeTo(DataOutputStream pOut) throws IOException
    {
        pOut.writeInt(mHandlerId);
        pOut.writeInt(mActionCode);
        pOut.writeInt(mSize);
        for (int i = 0; i < mSize; i++)
        {
            pOut.writeInt(mProperties[i]);
            Object value = mValues[i];
            if (value == null)
                pOut.writeByte(TYPE_NULL);
            else if (value instanceof Boolean)
            {
                pOut.writeByte(TYPE_BOOLEAN);
                pOut.writeBoolean(((Boolean)value).booleanValue());
            }
            else if (value instanceof Integer)
            {
                pOut.writeByte(TYPE_INTEGER);
                pOut.writeInt(((Integer)value).intValue());
            }
            else if (value instanceof String[])
            {
                String[] strings = (String[])value;
                pOut.writeByte(TYPE_STRINGS);
                pOut.writeInt(strings.length);
                for (int k = 0; k < strings.length; k++)
                    pOut.writeUTF(strings[k]);
            }
            else
            {
                pOut.writeByte(TYPE_STRING);
                pOut.writeUTF(value.toString());
            }
        }
    }
}
