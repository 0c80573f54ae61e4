package oracle.forms.net;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;

/**
 * The link between a Runform and its forms server. Messages put here are sent in order; a
 * TerminalMessage ends a batch and makes the server answer it. get returns the server's
 * messages, a TerminalMessage ending each of its answers.
 */
public interface Connection
{
    public void connect() throws Exception;

    public void disconnect() throws Exception;

    public Object get() throws Exception;

    public void putMessage(Message pMessage) throws Exception;

    public void putTerminal(TerminalMessage pMessage) throws Exception;
}
