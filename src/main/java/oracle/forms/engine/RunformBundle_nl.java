/*
 * Supplies Dutch text for the Runform client's error messages, dialog labels, connection-parameter
 * descriptions and window-menu items as key/value pairs for java.util.ResourceBundle.
 * ResourceBundle.getBundle picks this class when the requested locale's language is nl. It calls
 * getContents once to load the pairs into its lookup table, then answers each getString by key,
 * falling back to the base bundle for any key absent here.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

public class RunformBundle_nl extends ListResourceBundle {

  /**
   * Returns the shared static table itself, not a copy; the superclass reads it when the first key
   * is looked up.
   */
  public Object[][] getContents() {
    return sMessageStrings;
  }

  /**
   * Each row is {key, text}, and keys must match those in the other locale bundles or a lookup
   * falls back to a parent's text. Braced fields are MessageFormat arguments: in CONFAIL, host
   * "srv" and port 9000 give "srv:9000", because the ####### pattern prints no grouping separator,
   * where a plain {1} would give "9.000" under Dutch number formatting.
   */
  final private static Object[][] sMessageStrings = {
    {"ACCCLS",   "FRM-92000: Interne fout: Geen toegang tot Java-klasse.\nVolledige gegevens: {0}"},
    {"BADARGS",  "FRM-92010: serverArgs-parameter is niet ingesteld of null."},
    {"BADURL",   "FRM-92020: Ongeldige URL {0} is verzonden naar browser met bestemming {1}\nVolledige gegevens: {2}"},
    {"CLSMIS",   "FRM-92030: Interne fout: Kan naam van klasse voor handleClassId={0} niet vinden. Ontbreekt in register?"},
    {"CLSMIS2",  "FRM-92040: Interne fout: Kan Java-klasse niet vinden.\nVolledige gegevens: {0}"},
    {"CONFAIL",  "FRM-92050: Kan geen verbinding maken met de server: {0}:{1,number,#######}"},
    {"CONMACH",  "FRM-92060: Kan geen verbinding maken met de server.\nOnjuiste systeemspecificatie: {0}:{1,number,#######}"},
    {"CREOBJ",   "FRM-92070: Interne fout: Kan Java-object niet aanmaken.\nVolledige gegevens: {0}"},
    {"DETAILS",  "Gegevens..."},
    {"EXECFAIL", "FRM-92080: Kan opdracht niet uitvoeren.\n   Opdracht = {0} {1}\nVolledige gegevens: {2}"},
    {"GENERIC",  "FRM-92090: Er is een onverwachte fout opgetreden."},
    {"INTEGER",  "Waarde van geheel getal"},
    {"NETERR",   "FRM-92100: De verbinding met de server is verbroken.\nDit is mogelijk een gevolg van een netwerkfout of een storing van de server.\nU moet opnieuw verbinding maken."},
    {"OK",       "OK"},
    {"PWDMISMATCH", "FRM-92110: Nieuwe wachtwoorden komen niet overeen. Typ identieke wachtwoorden."},
    {"REGMIS",   "FRM-92120: Registerbestand {0} ontbreekt."},
    {"REGMIS2",  "FRM-92130: Register ontbreekt of bevat ongeldige invoer voor verdeler.\nVolledige gegevens: {0}"},
    {"RELNOTE",  "FRM-92140: Fout {0,number,#######} is opgetreden. Zie het bestand met release-info (RELNOTES) voor meer informatie over deze fout."},
    {"SRVAPP",   "Applicatienaam die in registerbestand wordt gebruikt."},
    {"SRVARGS",  "De opdrachtregel die moet worden doorgegeven aan de Runform-server, zoals geaccepteerd door het uitvoerbare bestand van Forms Runtime."},
    {"SRVHOST",  "Naam van de host waarmee verbinding moet worden gemaakt."},
    {"SRVPORT",  "Poort waarop verbinding met server moet worden gemaakt, standaardwaarde 9000."},
    {"STRING",   "Stringwaarde"},
    {"TOONEW",   "FRM-92150: Versie van WEB-client is te nieuw."},
    {"TOOOLD",   "FRM-92160: Versie van WEB-client is te oud."},
    {"VERSION",  "Versie van Forms-applet is: {0,number,#######}"},
    {"MENUWINDOW", "Venster"},
    {"MENUCASCADE", "Trapsgewijs"},
    {"MENUTILEH", "Onder elkaar"},
    {"MENUTILEV", "Naast elkaar"},
    {"FIREWERR", "FRM-92170: Firewall- of proxy-server reageert niet."},
    {"HTTP1DOT1", "FRM-92180: Er zijn netwerkfouten gedetecteerd die de prestaties nadelig zullen beïnvloeden.\nUw firewall- of proxy-server voldoet mogelijk niet aan HTTP 1.1."}
  };

}
