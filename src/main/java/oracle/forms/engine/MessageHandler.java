package oracle.forms.engine;

import java.util.Hashtable;

/**
 * The client side of an object of the forms server (the Runform itself, a window ...): it has
 * the id the messages address, and keeps the property values the server has set.
 */
public class MessageHandler
{
    private final int mId;
    private Hashtable mProperties = new Hashtable();

    public MessageHandler(int pId)
    {
        mId = pId;
    }

    public int getId()
    {
        return mId;
    }

    public Object getProperty(int pProperty)
    {
        return mProperties.get(Integer.valueOf(pProperty));
    }

    /** Takes the property values of a message from the server. */
    protected void onUpdate(Message pMessage)
    {
        for (int i = 0; i < pMessage.size(); i++)
        {
            Object value = pMessage.getValueAt(i);
            Integer key = Integer.valueOf(pMessage.getPropertyAt(i));
            if (value == null)
                mProperties.remove(key);
            else
                mProperties.put(key, value);
        }
    }
}
