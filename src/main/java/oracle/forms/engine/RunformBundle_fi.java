/*
 * Provides Finnish text for the Runform client messages, keyed by the same short codes as the
 * other language tables, so that ResourceBundle returns these strings when the bundle family is
 * requested for a Finnish locale. The FRM-numbered entries are errors shown to the user, and the
 * rest are labels, menu names and parameter descriptions. Braced placeholders are MessageFormat
 * arguments that the caller supplies after lookup.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Any key not listed here is resolved through the parent chain, and the lookup throws
 * MissingResourceException if no bundle has it.
 */
public class RunformBundle_fi extends ListResourceBundle {
  /**
   * Returns the shared static array itself; ListResourceBundle copies it into a map on first
   * lookup and rejects null keys or values with NullPointerException.
   */
  public Object[][] getContents() {
    return sMessageStrings;
  }

  /**
   * Key order does not matter because lookup goes through a map. With {1,number,#######}, port
   * 9000 is shown as 9000 with no grouping separator.
   */
  private static final Object[][] sMessageStrings = {
    {"ACCCLS", "FRM-92000: Sisäinen virhe: Java-luokkaan ei saatu yhteyttä.\nTiedot: {0}"},
    {"BADARGS", "FRM-92010: serverArgs-parametria ei ole asetettu tai sen arvo on tyhjä"},
    {"BADURL", "FRM-92020: Virheellinen URL-arvo {0} lähetettiin selaimelle - kohde-URL {1}\nTiedot: {2}"},
    {"CLSMIS", "FRM-92030: Sisäinen virhe: Luokan nimeä ei löydy ohjelmamuuttujalle handleClassId={0}. Nimi ei ehkä ole rekisterissä."},
    {"CLSMIS2", "FRM-92040: Sisäinen virhe: Java-luokkaa ei löytynyt.\nTiedot: {0}"},
    {"CONFAIL", "FRM-92050: Palvelimelle ei voitu luoda yhteyttä: {0}:{1,number,#######}"},
    {"CONMACH", "FRM-92060: Palvelimelle ei voitu luoda yhteyttä.\nVirheellinen laitemääritys: {0}:{1,number,#######}"},
    {"CREOBJ", "FRM-92070: Sisäinen virhe: Java-objektia ei voitu luoda.\nTiedot: {0}"},
    {"DETAILS", "Tiedot..."},
    {"EXECFAIL", "FRM-92080: Komentoa ei voitu suorittaa.\n   Komento = {0} {1}\nTiedot: {2}"},
    {"GENERIC", "FRM-92090: Odottamaton virhe."},
    {"INTEGER", "Kokonaislukuarvo"},
    {"NETERR", "FRM-92100: Yhteys palvelimeen katkesi.\nTämä saattaa aiheutua verkkovirheestä tai ongelmasta palvelimessa.\nIstunto on luotava uudelleen."},
    {"OK", "OK"},
    {"PWDMISMATCH", "FRM-92110: Uudet salasanat eivät täsmää. Syötä kaksi samaa salasanaa."},
    {"REGMIS", "FRM-92120: Rekisteritiedosto {0} puuttuu."},
    {"REGMIS2", "FRM-92130: Rekisteri puuttuu tai sen Dispatcher-viittaus on virheellinen.\nTiedot: {0}"},
    {"RELNOTE", "FRM-92140: Virhe {0,number,#######}. Lisätietoja virheestä saat versiotietotiedostosta (relnotes)."},
    {"SRVAPP", "Rekisteritiedostossa käytetty sovelluksen nimi."},
    {"SRVARGS", "Runform-palvelimelle välitettävä komentorivi, jonka Forms-komentotiedosto on hyväksynyt."},
    {"SRVHOST", "Sen pääkoneen nimi, johon otetaan yhteyttä."},
    {"SRVPORT", "Portti, jonka kautta otetaan yhteys palvelimeen, oletusarvo 9000."},
    {"STRING", "Merkkijonoarvo"},
    {"TOONEW", "FRM-92150: WEB Clientin versio on liian uusi."},
    {"TOOOLD", "FRM-92160: WEB Clientin versio on liian vanha."},
    {"VERSION", "Forms Appletin versio on: {0,number,#######}"},
    {"MENUWINDOW", "Ikkuna"},
    {"MENUCASCADE", "Limittäin"},
    {"MENUTILEH", "Allekkain"},
    {"MENUTILEV", "Vierekkäin"},
    {"FIREWERR", "FRM-92170: Palomuuri tai välipalvelin ei vastaa."},
    {"HTTP1DOT1", "FRM-92180: Havaittiin verkkovirheitä, jotka häiritsevät ohjelman suoritusta.\nPalomuuri tai välipalvelin ei ehkä ole HTTP 1.1 -yhteensopiva."}
  };
}
