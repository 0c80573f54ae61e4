/*
 * Supplies Croatian texts for the same keys, in the same order, as the Hebrew and Hungarian
 * bundles, through a static key/message table. ResourceBundle lookup selects this class for the hr
 * locale by its suffix. ListResourceBundle turns the table into its key map when it first loads.
 * Placeholders such as {0} and {1,number,#######} must stay intact in each translation so that
 * callers' arguments still fit.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * When a key is absent here, lookup falls back to the parent bundle. That is why the key strings
 * in the table below matter more than the translations.
 */
public class RunformBundle_hr extends ListResourceBundle {

  /**
   * Returns the same static array on every call. ListResourceBundle reads it once into its lookup
   * map.
   */
  public Object[][] getContents() {
    return sMessageStrings;
  }

  private static final Object[][] sMessageStrings = {
	{"ACCCLS", 
"FRM-92000 :Interna gre\u0161ka: Nije uspio pristup Java klasi.\nDetalji: {0}"},

	{"BADARGS", 
"FRM-92010: Parametar serverArgs ili nije postavljen ili je null"} ,

	{"BADURL", 
"FRM-92020: Neispravan URL {0} poslat pregledniku s ciljom {1}\nDetalji: {2}"},

	{"CLSMIS", 
"FRM-92030: Interna gre\u0161ka: Nije uspjelo tra\u017eenje naziva klase za handleClassId={0}. Nedostaje u registracijskoj datoteci?"},

	{"CLSMIS2", 
"FRM-92040: Interna gre\u0161ka: Nije uspjelo tra\u017eenje Java klase.\nDetalji: {0}"},

	{"CONFAIL", 
"FRM-92050: Nije uspjelo uspostavljanje veze s poslu\u017eiteljem: {0}:{1,number,#######}"},

	{"CONMACH", 
"FRM-92060: Nije uspjelo uspostavljanje veze s poslu\u017eiteljem.\nLo\u0161a specifikacija ure\u0111aja: {0}:{1,number,#######}"},

	{"CREOBJ", 
"FRM-92070: Interna gre\u0161ka: Nije uspjelo stvaranje Java objekta.\nDetalji: {0}"},

	{"DETAILS", 
"Detalji..."},

	{"EXECFAIL", 
"FRM-92080: Nije uspjelo izvr\u0161avanje naredbe.\n   Naredba = {0} {1}\nDetalji: {2}"},

	{"GENERIC", 
"FRM-92090: Pojavila se neo\u010dekivana gre\u0161ka."},

	{"INTEGER", 
"Cjelobrojna vrijednost"},

	{"NETERR", 
"FRM-92100: Va\u0161a veza s poslu\u017eiteljem je prekinuta.\nTo mo\u017ee biti rezultat gre\u0161ke u mre\u017ei ili neuspjeha na poslu\u017eitelju.\nMorati \u0107ete ponovo uspostaviti va\u0161u sesiju."},

	{"OK", 
"U redu"},

	{"PWDMISMATCH", 
"FRM-92110: Nova lozinka se ne sla\u017ee. Molim unesite istovjetnu."},

	{"REGMIS", 
"FRM-92120: Nedostaje registracijska datoteka {0}."},

	{"REGMIS2", 
"FRM-92130: Registar ili nedostaje ili sadr\u017ei neispravne unose za  Dispatcher-a.\nDetalji: {0}"},

	{"RELNOTE", 
"FRM-92140: Gre\u0161ka {0,number,#######} se pojavila. Pogledajte datoteku bilje\u0161ke o proizvodu (relnotes) za podatke o ovoj gre\u0161ci."},

	{"SRVAPP", 
"Naziv programa upotrijebljen u datoteci za registraciju."},

	{"SRVARGS", 
"Naredbeni redak proslijediti poslu\u017eitelju pokretanja obrazca kao prihva\u0107en od Obrazaca izvr\u0161avanja."},

	{"SRVHOST", 
"Naziv doma\u0107ina za vezu."},

	{"SRVPORT", 
"Port za vezu sa poslu\u017eiteljom u radu,uobi\u010dajeno 9000."},

	{"STRING", 
"Vrijednost niza"},

	{"TOONEW", 
"FRM-92150: Novija ina\u010dica WEB Client-a."},

	{"TOOOLD", 
"FRM-92160:Starija ina\u010dica  WEB Client-a."},

	{"VERSION", 
"Ina\u010dica aplet obrazaca je : {0,number,#######}"},

        {"MENUWINDOW", "Prozor"},
        {"MENUCASCADE", "Kaskada"},
        {"MENUTILEH", "Postroji vodoravno"},
        {"MENUTILEV", "Postroji okomito"},


	{"FIREWERR", 
"FRM-92170: Firewall ili proxy poslu\u017eitelj ne odgovaraju."},

	{"HTTP1DOT1", 
"FRM-92180: Otkrili smo gre\u0161ku u mre\u017ei koja \u0107e negativno djelovati na izvedbu.\nVa\u0161 firewall ili proxy poslu\u017eitelj mo\u017eda nije HTTP 1.1 popustljiv."} };
}
