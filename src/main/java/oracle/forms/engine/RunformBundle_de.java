/*
 * Supplies the German text for the runtime client's message keys: FRM error messages, dialog and
 * window-menu labels, and descriptions of the server connection parameters.
 * ResourceBundle.getBundle selects this class for a German locale through its _de name suffix.
 * ListResourceBundle then calls getContents to build its key lookup table, and keys not found here
 * fall back to the parent bundle. Values holding {n} placeholders are MessageFormat patterns that
 * callers fill with arguments.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

public class RunformBundle_de extends ListResourceBundle {

    /**
     * ResourceBundle.getBundle creates the bundle by reflection, so this public no-argument
     * constructor must stay.
     */
    public RunformBundle_de() {
    }

    /**
     * Returns the shared static array itself, not a copy. ListResourceBundle loads it into its own
     * lookup table on first use, so every row must hold a non-null key string followed by a
     * non-null value.
     */
    public Object[][] getContents() {
        return sMessageStrings;
    }

    /**
     * Each row pairs a key with its German text, and the keys match those of the other locale
     * bundles so that code looks up the same names in every language. The pattern
     * {1,number,#######} prints the number without grouping separators: CONFAIL with host app1 and
     * port 9000 yields app1:9000, where German number formatting would otherwise give 9.000. The
     * embedded \n characters split dialog text into separate lines.
     */
    private static final Object sMessageStrings[][] = {
        {
            "ACCCLS", "FRM-92000: Interner Fehler: Auf Java-Klasse konnte nicht zugegriffen werden.\n" + "Vollständige Details: {0}"
        }, {
            "BADARGS", "FRM-92010: Parameter serverArgs ist nicht festgelegt oder null"
        }, {
            "BADURL", "FRM-92020: Ungültiger URL {0} an Browser mit Ziel {1} gesendet\n" + "Vollständige Details: {2}"
        }, {
            "CLSMIS", "FRM-92030: Interner Fehler: Name von Klasse für handleClassId={0} nicht gefunden. In Registrierung nicht vorhanden?"
        }, {
            "CLSMIS2", "FRM-92040: Interner Fehler: Java-Klasse nicht gefunden.\n" + "Vollständige Details: {0}"
        }, {
            "CONFAIL", "FRM-92050: Anmeldung bei Server nicht möglich: {0}:{1,number,#######}"
        }, {
            "CONMACH", "FRM-92060: Anmeldung bei Server nicht möglich.\n" + "Ungültige Rechnerspezifikation: {0}:{1,number,#######}"
        }, {
            "CREOBJ", "FRM-92070: Interner Fehler: Java-Objekt konnte nicht erstellt werden.\n" + "Vollständige Details: {0}"
        }, {
            "DETAILS", "Details..."
        }, {
            "EXECFAIL", "FRM-92080: Befehl konnte nicht ausgeführt werden.\n" + "   Befehl = {0} {1}\n" + "Vollständige Details: {2}"
        }, {
            "GENERIC", "FRM-92090: Ein unerwarteter Fehler ist aufgetreten."
        }, {
            "INTEGER", "Ganzzahliger Wert"
        }, {
            "NETERR", "FRM-92100: Ihre Verbindung zu dem Server wurde unterbrochen.\n" + "Möglicherweise liegt ein Netzwerkfehler oder ein Fehler auf dem Server vor.\n" + "Sie müssen Ihre Sitzung neu aufbauen."
        }, {
            "OK", "OK"
        }, {
            "PWDMISMATCH", "FRM-92110: Neue Kennwörter stimmen nicht überein. Bitte geben Sie identische Kennwörter ein."
        }, {
            "REGMIS", "FRM-92120: Registrierungsdatei {0} fehlt."
        }, {
            "REGMIS2", "FRM-92130: Registrierung fehlt oder enthält ungültigen Eintrag für Dispatcher.\n" + "Vollständige Details: {0}"
        }, {
            "RELNOTE", "FRM-92140: Fehler {0,number,#######} aufgetreten. In der Datei mit den Versionshinweisen (relnotes) finden Sie weitere Informationen über diesen Fehler."
        }, {
            "SRVAPP", "Anwendungsname in der Registrierungsdatei benutzt."
        }, {
            "SRVARGS", "An den Runform-Server zu übergebende Befehlszeile, wie von der ausführbaren Forms Runtime-Datei akzeptiert."
        }, {
            "SRVHOST", "Name des Hosts, zu dem die Verbindung hergestellt werden soll."
        }, {
            "SRVPORT", "Port zur Verbindung mit dem Server, Standardwert 9000."
        }, {
            "STRING", "Zeichenfolgenwert"
        }, {
            "TOONEW", "FRM-92150: Version von WEB-Client zu neu."
        }, {
            "TOOOLD", "FRM-92160: Version von WEB-Client zu alt."
        }, {
            "VERSION", "Version von Forms-Applet: {0,number,#######}"
        }, {
            "MENUWINDOW", "Fenster"
        }, {
            "MENUCASCADE", "Überlappend"
        }, {
            "MENUTILEH", "Untereinander"
        }, {
            "MENUTILEV", "Nebeneinander"
        }, {
            "FIREWERR", "FRM-92170: Firewall oder Proxy-Server reagiert nicht."
        }, {
            "HTTP1DOT1", "FRM-92180: Wir haben Netzwerkfehler entdeckt, die sich negativ auf die Leistung auswirken werden.\n" + "Ihre Firewall oder Ihr Proxy-Server ist möglicherweise nicht HTTP 1.1-konform."
        }
    };
}
