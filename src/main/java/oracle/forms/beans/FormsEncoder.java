package oracle.forms.beans;

/**
 * Converts between the strings the forms server sends and values of one class, for bean
 * properties of that class.
 */
public abstract class FormsEncoder
{
    private Class mValueClass;

    public FormsEncoder(Class pValueClass)
    {
        mValueClass = pValueClass;
    }

    public abstract Object fromString(String s);

    public abstract String toString(Object o);
}
