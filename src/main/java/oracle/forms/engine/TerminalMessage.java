package oracle.forms.engine;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Ends a batch of messages: after it the server answers the client's batch, and the client
 * knows the server's answer is complete.
 */
public class TerminalMessage
{
    /** The handler id that marks a TerminalMessage on the wire. */
    public static final int TERMINAL_ID = -1;

    public void writeTo(DataOutputStream pOut) throws IOException
    {
        pOut.writeInt(TERMINAL_ID);
    }
}
