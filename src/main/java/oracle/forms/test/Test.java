package oracle.forms.test;

import java.io.PrintStream;

/**
 * Implemented by the applet so that a test harness can have it list its properties.
 */
public interface Test
{
    public void listProperties(PrintStream out, String msg);
}
