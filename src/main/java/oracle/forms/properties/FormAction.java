package oracle.forms.properties;

import java.util.Hashtable;

/**
 * A form action (such as next field or commit) that a key is bound to. There is one instance
 * per action id: a new one is registered, and getInstance finds it.
 */
public class FormAction extends ID
{
    private static Hashtable sInstances = new Hashtable();

    public FormAction(int pId)
    {
        super(pId);
        sInstances.put(Integer.valueOf(pId), this);
    }

    /** @return the FormAction of that id, or null if there is none yet */
    public static FormAction getInstance(int pId)
    {
        return (FormAction)sInstances.get(Integer.valueOf(pId));
    }
}
