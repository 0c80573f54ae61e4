package oracle.forms.properties;

/**
 * The id of a property in the messages between the client and the forms server.
 */
public class ID
{
    /** The start-up message's server arguments (the applet's serverArgs). */
    public static final ID SERVER_ARGS = new ID(1);
    /** A window's title. */
    public static final ID TITLE = new ID(2);
    /** A window's font: {name, size in hundredths of a point, style, weight, width, charset}. */
    public static final ID FONT = new ID(3);
    /** Set to true by the client when the user closes a window. */
    public static final ID WINDOW_CLOSE = new ID(216);
    /** The key bindings: asked for with a null value, each answered as {keycode, mask, action}. */
    public static final ID KEYBINDING = new ID(340);

    private final int mId;

    public ID(int pId)
    {
        mId = pId;
    }

    public int toID()
    {
        return mId;
    }

    public String toString()
    {
        return getClass().getName() + "[" + mId + "]";
    }
}
