/*
 * Supplies Norwegian text for the Runform client's messages and labels, keyed by the same
 * identifiers as the other locale bundles. ResourceBundle.getBundle selects this class for the no
 * language code and builds it through the public no-argument constructor. It then calls
 * getContents once and caches the pairs to answer getString.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

public class RunformBundle_no extends ListResourceBundle {
  /**
   * Stays public with no arguments because ResourceBundle.getBundle creates bundle classes
   * reflectively through such a constructor; nothing needs initializing, since the table is
   * static.
   */
  public RunformBundle_no() {
  }
  /**
   * Returns the static table directly, so every call yields the same array.
   */
  public Object[][] getContents() {
    return sMessageStrings;
  }
  /**
   * Each row pairs a lookup key with its text. Non-ASCII letters are written as Unicode escapes,
   * which the Java compiler turns into characters before parsing, so the letters come out the same
   * whatever the source-file encoding. In RELNOTE, {0,number,#######} renders error number 12345
   * as "12345", with no grouping separator.
   */
  final private static Object[][] sMessageStrings = {
    {"ACCCLS", "FRM-92000: Intern feil:Tilgang til  Java-klasse mislyktes.\nAlle detaljer: {0}"},
    {"BADARGS",  "FRM-92010:  serverArgs-parameter er enten ikke innstilt eller null"},
    {"BADURL",   "FRM-92020: Ugyldig URL-adresse {0} sendt til leser med m\u00e5l {1}\nAlle detaljer: {2}"},
    {"CLSMIS","FRM-92030:Intern feil: Fant ikke navnet p\u00e5 klassen for handleClassId={0}. Mangler i registeret?"},
    {"CLSMIS2", "FRM-92040: Intern feil: Kunne ikke finne Java-klasse.\nAlle detaljer: {0}"},
    {"CONFAIL",  "FRM-92050: Tilkobling til serveren mislyktes:  {0}:{1,number,#######}"},
    {"CONMACH",  "FRM-92060: Tilkobling til serveren mislyktes.\nUgyldig maskinangivelse: {0}:{1,number,#######}"},
    {"CREOBJ",   "FRM-92070: Intern feil: Kunne ikke opprette Java-objekt.\nAlle detaljer: {0}"},
    {"DETAILS",  "Detaljer..."},
    {"EXECFAIL", "FRM-92080: Kunne ikke utf\u00F8re kommando.\n  Kommando = {0} {1}\nAlle detaljer: {2}"},
    {"GENERIC",  "FRM-92090:En uventet feil oppstod."},
    {"INTEGER",  "Heltall-verdi"},
    {"NETERR",   "FRM-92100: Tilkoblingen til serveren ble avbrutt.\n\u00c5rsaken kan v\u00e6re en nettverksfeil eller en feil ved serveren.\nDu m\u00e5 gjenopprette \u00f8kten."},
    {"OK",       "OK"},
    {"PWDMISMATCH", "FRM-92110: De nye passordene samsvarer ikke. Gj\u00f8r dem identiskel."},
    {"REGMIS",   "FRM-92120: Registerfil {0} mangler."},
    {"REGMIS2",   "FRM-92130: Register mangler eller inneholder ugyldig registrering for Dispatcher.\nAlle detaljer: {0}"},
    {"RELNOTE",  "FRM-92140: Feil {0,number,#######} oppstod. Filen med versjonsmerknader (relnotes) har flere opplysninger om denne feilen."},
    {"SRVAPP",   "Applikasjonsnavnet er brukt i registerfilen."},
    {"SRVARGS",  "Kommandolinjen sendes til Runform-serveren, slik det er angitt i de kj\u00F8rbare filene for skjermbildene."},
    {"SRVHOST",  "Navnet p\u00e5 verten som skal kontaktes."},
    {"SRVPORT",  "Utgangen skriveren skal kontaktes gjennom, standard er 9000."},
    {"STRING",   "Strengverdi"},
    {"TOONEW",   "FRM-92150: Versjon av WEB-klient er for ny."},
    {"TOOOLD",   "FRM-92160: Versjon av WEB-klient er for gammel."},
    {"VERSION",  "Forms Applet-versjonen er: {0,number,#######}"},
    {"MENUWINDOW", "Vindu"},
    {"MENUCASCADE", "Overlappet"},
    {"MENUTILEH", "Side ved side vannrett"},
    {"MENUTILEV", "Side ved side loddrett"},
    {"FIREWERR", "FRM-92170: Brannmur eller proxy-server svarer ikke."},
    {"HTTP1DOT1", "FRM-92180: Vi har oppdaget nettverksfeil som vil redusere ytelsen.\nDen kan hende at brannmuren eller proxy-serveren ikke er HTTP 1.1-kompatibel."}
  };
}
