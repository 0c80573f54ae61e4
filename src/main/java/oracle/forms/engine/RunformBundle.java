/*
 * Default English text for the Forms client, keyed by short codes that callers pass to
 * MessageManager, such as the Window menu labels and the parameter descriptions in Main.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

public class RunformBundle extends ListResourceBundle {
    /**
     * Key and value pairs in the form ListResourceBundle expects; each key is unique, and looking
     * up a key not listed here fails.
     */
    private static final Object sMessageStrings[][];
    
    static {
        // FRM-numbered entries are error texts; the rest are labels and descriptions. Values with
        // {n} are MessageFormat patterns, and {1,number,#######} prints a number without grouping
        // separators, e.g. port 9000 shows as 9000, not 9,000.
        sMessageStrings = 
            new Object[][] { 
                { "ACCCLS", "FRM-92000: Internal Error: Failed to access Java Class.\n"
                            + "Full Details: {0}" },
                { "BADARGS", "FRM-92010: serverArgs parameter is either not set or null" },
                { "BADURL", "FRM-92020: Invalid URL {0} sent to browser with target "
                            + "{1}\nFull Details: {2}" },
                { "CLSMIS", "FRM-92030: Internal Error: Failed to find name of class "
                            + "for handleClassId={0}. Missing in registry?" },
                { "CLSMIS2", "FRM-92040: Internal Error: Failed to find Java Class.\n"
                             + "Full Details: {0}" },
                { "CONFAIL", "FRM-92050: Failed to connect to the Server: {0}:{1,number,#######}" },
                { "CONMACH",
                  "FRM-92060: Failed to connect to the Server.\n"
                + "Bad machine specification: {0}:{1,number,#######}" },
                {"CREOBJ", "FRM-92070: Internal Error: Failed to create Java Object.\n"
                           + "Full Details: {0}" },
                { "DETAILS", "Details..." },
                { "EXECFAIL", "FRM-92080: Failed to execute command.\n"
                              + "   Command = {0} {1}\nFull Details: {2}" },
                { "GENERIC", "FRM-92090: An unexpected error occurred." },
                { "INTEGER", "Integer value" },
                { "NETERR",
                  "FRM-92100: Your connection to the Server was interrupted.\nThis may "
                  + "be the result of a network error, or a failure on the Server.\n"
                  + "You will need to reestablish your session." },
                { "OK", "OK" },
                { "PWDMISMATCH", "FRM-92110: New passwords do not match. Please make them "
                                 + "identical." },
                { "REGMIS", "FRM-92120: Registry file {0} is missing." },
                { "REGMIS2", "FRM-92130: Registry is either missing, or contains invalid, "
                             + "entry for Dispatcher.\nFull Details: {0}" },
                { "RELNOTE", 
                  "FRM-92140: Error {0,number,#######} occurred. See the release notes "
                  + "file (relnotes) for information about this error." },
                { "SRVAPP", "Application name used in the registry file." },
                { "SRVARGS", 
                  "The command line to be passed to the Runform server, as accepted by "
                  + "the Forms runtime executable." },
                { "SRVHOST", "Name of the host to contact." },
                { "SRVPORT", "Port to contact the Server on, default 9000." },
                { "STRING", "String value" },
                { "TOONEW", "FRM-92150: WEB Client Version too new." },
                { "TOOOLD", "FRM-92160: WEB Client Version too old." },
                { "VERSION", "Forms Applet version is : {0,number,#######}" },
                { "MENUWINDOW", "Window" },
                { "MENUCASCADE", "Cascade" },
                { "MENUTILEH", "Tile Horizontally" }, 
                { "MENUTILEV", "Tile Vertically" }, 
                { "FIREWERR", "FRM-92170: Firewall or proxy server not responding." },
                { "HTTP1DOT1", 
                  "FRM-92180: We have detected network errors that will adversely affect "
                  + "performance.\nYour firewall or proxy server may not be HTTP 1.1 "
                  + "compliant."} };


    }
        
    /**
     * Returns the shared static array itself, not a copy; ListResourceBundle builds its key lookup
     * from it.
     */
    public Object[][] getContents() {
        return sMessageStrings; 
    }
}
