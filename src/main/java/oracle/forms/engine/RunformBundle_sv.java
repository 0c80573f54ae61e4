/*
 * Holds the Swedish translations of the Runform client messages and labels, resolved by
 * ResourceBundle.getBundle when the base name carries the "_sv" locale suffix. ListResourceBundle
 * asks getContents for the key/value rows and answers getString or getObject from them. Keys
 * absent here are resolved by the parent bundles. Messages holding {n} are MessageFormat patterns
 * whose slots the caller supplies.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Must stay public and constructible without arguments, since the bundle loader instantiates it by
 * name.
 */
public class RunformBundle_sv extends ListResourceBundle
{
  public Object[][] getContents()
  {
    // Gives the loader the static table directly. The table is read once, when lookups first need
    // it, and a null key or value makes that load throw NullPointerException.
    return sMessageStrings;
  }
  /**
   * Rows pair each lookup key with its Swedish text, in the same key order as the other locale
   * bundles. Placeholder indices tie each slot to a position in the caller's argument array, not
   * to its place in the sentence. In EXECFAIL, for example, {0} and {1} print the command and its
   * arguments and {2} prints the details. A translation can therefore move a slot around without
   * any caller change.
   */
  private static final Object[][] sMessageStrings = { 
    { "ACCCLS",
      "FRM-92000: Internt fel: Kunde inte komma \u00e5t Java-klass.\n" +
      "Fullst\u00e4ndig information: {0}"},
    { "BADARGS",
      "FRM-92010: Parametern serverArgs \u00e4r inte inst\u00e4lld eller null"},
    { "BADURL",
      "FRM-92020: Ogiltig URL {0} har skickats till webbl\u00e4sare med m\u00e5l {1}\n" +
      "Fullst\u00e4ndig information: {2}"},
    { "CLSMIS",
      "FRM-92030: Internt fel: Lyckades inte hitta klassens namn f\u00f6r handleClassId={0}. " +
      "Kanske saknas det i registret?"},
    { "CLSMIS2",
      "FRM-92040: Internt fel: Lyckades inte hitta Java-klass.\n" +
      "Fullst\u00e4ndig information: {0}"},
    { "CONFAIL",
      "FRM-92050: Lyckades inte ansluta till servern: {0}:{1,number,#######}"},
    { "CONMACH",
      "FRM-92060: Lyckades inte ansluta till servern.\n" +
      "Felaktig maskinspecifikation: {0}:{1,number,#######}"},
    { "CREOBJ",
      "FRM-92070: Internt fel: Lyckades inte skapa Java-objekt.\n" +
      "Fullst\u00e4ndig information: {0}"},
    { "DETAILS", 
      "Detaljer..."},
    { "EXECFAIL",
      "FRM-92080: Lyckades inte utf\u00f6ra kommando.\n" +
      "   Kommando = {0} {1}\n" +
      "Fullst\u00e4ndig information: {2}"},
    { "GENERIC", 
      "FRM-92090: Ett ov\u00e4ntat fel uppstod."},
    { "INTEGER", 
      "Heltalsv\u00e4rde"},
    { "NETERR",
      "FRM-92100: Din anslutning till servern avbr\u00f6ts.\n" +
      "Det kan bero p\u00e5 ett fel i n\u00e4tverket eller servern.\n" +
      "Du m\u00e5ste starta din session p\u00e5 nytt."},
    { "OK", 
      "OK"},
    { "PWDMISMATCH",
      "FRM-92110: De nya l\u00f6senorden \u00e4r olika. Ange tv\u00e5 likadana l\u00f6senord."},
    { "REGMIS",
      "FRM-92120: Registerfilen {0} saknas."},
    { "REGMIS2",
      "FRM-92130: Registret saknas eller inneh\u00e5ller ogiltig post " +
      "f\u00f6r klarerare.\n" +
      "Fullst\u00e4ndig information: {0}"},
    { "RELNOTE",
      "FRM-92140: Fel {0,number,#######} intr\u00e4ffade. Se filen med " +
      "versionsinformation (relnotes) f\u00f6r information om det h\u00e4r " +
      "felet."},
    { "SRVAPP",
      "Programnamnet anv\u00e4nds i registerfilen."},
    { "SRVARGS",
      "Kommandoraden som ska \u00f6verf\u00f6ras till servern Runform " +
      "som den har accepterats av Forms programfil."},
    { "SRVHOST",
      "Namn p\u00e5 posten som ska kontaktas."},
    { "SRVPORT", 
      "Port att kontakta servern p\u00e5, standard 9000."},
    { "STRING", 
      "Str\u00e4ngv\u00e4rde"},
    { "TOONEW",
      "FRM-92150: F\u00f6r ny version av webbklient."},
    { "TOOOLD", 
      "FRM-92160: F\u00f6r gammal version av webbklient."},
    { "VERSION", 
      "Forms Appletversion \u00e4r : {0,number,#######}"}, 
    { "MENUWINDOW", 
      "F\u00f6nster"},
    { "MENUCASCADE", 
      "\u00d6verlappande"},
    { "MENUTILEH", 
      "\u00d6ver och under"},
    { "MENUTILEV", 
      "Sida vid sida"},
    { "FIREWERR",
      "FRM-92170: Inget svar fr\u00e5n brandv\u00e4gg eller proxy-server."},
    { "HTTP1DOT1",
      "FRM-92180: Vi har uppt\u00e4ckt n\u00e4tverksfel som p\u00e5verkar prestandan negativt.\n" +
      "Din brandv\u00e4gg eller proxy-server kanske inte \u00e4r HTTP 1.1-kompatibel."}
  };
}
