/*
 * Provides the da wording for the Forms runtime client: FRM- error texts, button and dialog
 * labels, help for the serverArgs, host, port and application settings, and the Window menu with
 * its cascade and tile entries. ResourceBundle.getBundle loads this class when the locale's suffix
 * matches, takes the rows returned by getContents and serves getString calls from them, deferring
 * to the parent bundle for keys not present. Entries containing {n} are java.text.MessageFormat
 * patterns; the caller supplies the arguments that replace them.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; key lookup, caching and the parent chain all come from
 * ListResourceBundle.
 */
public class RunformBundle_da extends ListResourceBundle
{
    /**
     * Override of ListResourceBundle
     */
    public Object[][] getContents()
    {
        // Hands out the single static array without copying; ListResourceBundle requires every key
        // and value in it to be non-null.
        return sMessageStrings;
    }

    /**
     * Each row is {key, text}; number placeholders use the pattern #######, so CONFAIL with host
     * "srv" and port 9000 formats as srv:9000 with no grouping separator.
     */
    private static final Object[][] sMessageStrings = {
        {"ACCCLS", "FRM-92000: Intern fejl: Adgang til Java-klasse fejlede.\nAlle detaljer: {0}"},
        {"BADARGS", "FRM-92010: serverArgs-parameter er enten ikke sat eller er NULL"},
        {"BADURL", "FRM-92020: Ugyldig URL {0} sendt til browser med mål {1}\nAlle detaljer: {2}"},
        {"CLSMIS", "FRM-92030: Intern fejl: Navn på klasse til handleClassId={0} ikke fundet. Mangler det i registreringen?"},
        {"CLSMIS2", "FRM-92040: Intern fejl: Java-klasse ikke fundet.\nAlle detaljer: {0}"},
        {"CONFAIL", "FRM-92050: Oprettelse af forbindelse til serveren fejlede: {0}:{1,number,#######}"},
        {"CONMACH", "FRM-92060: Oprettelse af forbindelse til serveren fejlede.\nUgyldig maskinangivelse: {0}:{1,number,#######}"},
        {"CREOBJ", "FRM-92070: Intern fejl: Oprettelse af Java-objekt fejlede.\nAlle detaljer: {0}"},
        {"DETAILS", "Detaljer..."},
        {"EXECFAIL", "FRM-92080: Udførelse af kommando fejlede.\n   Kommando = {0} {1}\nAlle detaljer: {2}"},
        {"GENERIC", "FRM-92090: Der opstod en uventet fejl."},
        {"INTEGER", "Heltalsværdi"},
        {"NETERR", "FRM-92100: Forbindelsen til serveren blev afbrudt.\nDette kan skyldes en netværksfejl eller en serverfejl.\nDu skal retablere sessionen."},
        {"OK", "OK"},
        {"PWDMISMATCH", "FRM-92110: Nye adgangskoder matcher ikke. Sørg for, at de er identiske."},
        {"REGMIS", "FRM-92120: Registreringsfil {0} mangler."},
        {"REGMIS2", "FRM-92130: Registrering mangler eller indeholder ugyldig indtastning for Dispatcher.\nAlle detaljer: {0}"},
        {"RELNOTE", "FRM-92140: Fejl {0,number,#######} opstod. Der er flere oplysninger om fejlen i filen med release notes (relnotes)."},
        {"SRVAPP", "Programnavn bruges i registreringsfilen."},
        {"SRVARGS", "Den kommandolinje, der skal overføres til Runform-serveren, og som er accepteret af programfilen Forms runtime."},
        {"SRVHOST", "Navnet på den vært, der skal kontaktes."},
        {"SRVPORT", "Den port, serveren skal kontaktes over. Standard er 9000"},
        {"STRING", "Strengværdi"},
        {"TOONEW", "FRM-92150: WEB-klientversion er for ny."},
        {"TOOOLD", "FRM-92160: WEB-klientversion er for gammel."},
        {"VERSION", "Forms Applet-versionen er : {0,number,#######}"},

        // Menu strings.
        {"MENUWINDOW", "Vindue"},
        {"MENUCASCADE", "Overlappet"},
        {"MENUTILEH", "Delt vandret"},
        {"MENUTILEV", "Delt lodret"},

        // Firewall/Proxy error.
        {"FIREWERR", "FRM-92170: Firewall eller proxy-server svarer ikke."},

        // Network error.
        {"HTTP1DOT1", "FRM-92180: Der er fundet netværksfejl, der vil gå ud over ydelsen.\nFirewall eller proxy-server er muligvis ikke HTTP 1.1-kompatibel."}
    };
}
