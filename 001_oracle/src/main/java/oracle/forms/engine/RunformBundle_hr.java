package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Holds the Croatian messages; ResourceBundle selects it for the hr locale through the _hr
 * class-name suffix.
 */
public class RunformBundle_hr extends ListResourceBundle {

  /**
   * ListResourceBundle reads this once to build its lookup table; the same static array is
   * returned on each call.
   */
  public Object[][] getContents() {
    return sMessageStrings;
  }

  /**
   * Keys must match those of the other locale bundles. A key left out is looked up in the parent
   * bundle, if one exists, before lookup fails. The pattern {1,number,#######} has no grouping, so
   * port 9000 prints as "9000", never "9.000". The placeholders {0}, {1} and {2} are positional
   * and must all survive translation.
   */
  private static final Object[][] sMessageStrings = {
	{"ACCCLS", 
"FRM-92000 :Interna gre\u009aka: Nije uspio pristup Java klasi.\nDetalji: {0}"},

	{"BADARGS", 
"FRM-92010: Parametar serverArgs ili nije postavljen ili je null"} ,

	{"BADURL", 
"FRM-92020: Neispravan URL {0} poslat pregledniku s ciljom {1}\nDetalji: {2}"},

	{"CLSMIS", 
"FRM-92030: Interna gre\u009aka: Nije uspjelo tra\u009eenje naziva klase za handleClassId={0}. Nedostaje u registracijskoj datoteci?"},

	{"CLSMIS2", 
"FRM-92040: Interna gre\u009aka: Nije uspjelo tra\u009eenje Java klase.\nDetalji: {0}"},

	{"CONFAIL", 
"FRM-92050: Nije uspjelo uspostavljanje veze s poslu\u009eiteljem: {0}:{1,number,#######}"},

	{"CONMACH", 
"FRM-92060: Nije uspjelo uspostavljanje veze s poslu\u009eiteljem.\nLo\u009aa specifikacija ure\u00f0aja: {0}:{1,number,#######}"},

	{"CREOBJ", 
"FRM-92070: Interna gre\u009aka: Nije uspjelo stvaranje Java objekta.\nDetalji: {0}"},

	{"DETAILS", 
"Detalji..."},

	{"EXECFAIL", 
"FRM-92080: Nije uspjelo izvr\u009aavanje naredbe.\n   Naredba = {0} {1}\nDetalji: {2}"},

	{"GENERIC", 
"FRM-92090: Pojavila se neoèekivana gre\u009aka."},

	{"INTEGER", 
"Cjelobrojna vrijednost"},

	{"NETERR", 
"FRM-92100: Va\u009aa veza s poslu\u009eiteljem je prekinuta.\nTo mo\u009ee biti rezultat gre\u009ake u mre\u009ei ili neuspjeha na poslu\u009eitelju.\nMorati æete ponovo uspostaviti va\u009au sesiju."},

	{"OK", 
"U redu"},

	{"PWDMISMATCH", 
"FRM-92110: Nova lozinka se ne sla\u009ee. Molim unesite istovjetnu."},

	{"REGMIS", 
"FRM-92120: Nedostaje registracijska datoteka {0}."},

	{"REGMIS2", 
"FRM-92130: Registar ili nedostaje ili sadr\u009ei neispravne unose za  Dispatcher-a.\nDetalji: {0}"},

	{"RELNOTE", 
"FRM-92140: Gre\u009aka {0,number,#######} se pojavila. Pogledajte datoteku bilje\u009ake o proizvodu (relnotes) za podatke o ovoj gre\u009aci."},

	{"SRVAPP", 
"Naziv programa upotrijebljen u datoteci za registraciju."},

	{"SRVARGS", 
"Naredbeni redak proslijediti poslu\u009eitelju pokretanja obrazca kao prihvaæen od Obrazaca izvr\u009aavanja."},

	{"SRVHOST", 
"Naziv domaæina za vezu."},

	{"SRVPORT", 
"Port za vezu sa poslu\u009eiteljom u radu,uobièajeno 9000."},

	{"STRING", 
"Vrijednost niza"},

	{"TOONEW", 
"FRM-92150: Novija inaèica WEB Client-a."},

	{"TOOOLD", 
"FRM-92160:Starija inaèica  WEB Client-a."},

	{"VERSION", 
"Inaèica aplet obrazaca je : {0,number,#######}"},

        {"MENUWINDOW", "Prozor"},
        {"MENUCASCADE", "Kaskada"},
        {"MENUTILEH", "Postroji vodoravno"},
        {"MENUTILEV", "Postroji okomito"},


	{"FIREWERR", 
"FRM-92170: Firewall ili proxy poslu\u009eitelj ne odgovaraju."},

	{"HTTP1DOT1", 
"FRM-92180: Otkrili smo gre\u009aku u mre\u009ei koja æe negativno djelovati na izvedbu.\nVa\u009a firewall ili proxy poslu\u009eitelj mo\u009eda nije HTTP 1.1 popustljiv."} };
}
