package oracle.forms.beans;

import oracle.forms.ui.BeanManager;

/**
 * Reads and sets one property of the bean a BeanManager manages; the encoder class converts the
 * property's values from and to the server's strings.
 */
public abstract class PropertyManager
{
    private BeanManager mManager;
    private Class mEncoder;

    public PropertyManager(BeanManager pManager, Class pEncoder)
    {
        mManager = pManager;
        mEncoder = pEncoder;
    }

    public BeanManager getManager()
    {
        return mManager;
    }

    public abstract Object getProperty();

    /** @return whether the value was set */
    public abstract boolean setProperty(Object value);
}
