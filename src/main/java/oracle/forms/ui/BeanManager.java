package oracle.forms.ui;

/**
 * Manages a JavaBean that a form item hosts: its PropertyManagers reach the bean and report
 * through it.
 */
public class BeanManager
{
    private Object mBean;

    public BeanManager(Object pBean)
    {
        mBean = pBean;
    }

    public Object getBean()
    {
        return mBean;
    }

    public void log(String pText)
    {
        System.out.println(pText);
    }

    public void error(String pText)
    {
        System.err.println(pText);
    }
}
