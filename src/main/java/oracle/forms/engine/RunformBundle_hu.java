/*
 * Supplies Hungarian texts for the runtime's FRM-92000 to FRM-92180 errors, dialog labels,
 * parameter help and window-menu items. ListResourceBundle reads these from one static table of
 * key/message rows, and ResourceBundle lookup chooses this class for the hu locale by its
 * class-name suffix. Keys match the other language bundles one for one.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Any key left out here would be resolved from the parent bundle, so removing a row silently
 * changes the language of that message.
 */
public class RunformBundle_hu extends ListResourceBundle {

  /**
   * ListResourceBundle calls this once to fill its map. The array returned is the shared static
   * table, not a copy.
   */
  public Object[][] getContents() {
    return sMessageStrings;
  }

  /**
   * Accented letters are written literally, so the file must be compiled with the encoding it was
   * saved in. Every {0,number,#######} placeholder formats an integer without grouping or
   * decimals: in RELNOTE, error 1234 prints as "Hiba 1234", not "1,234". Rows must be non-null
   * pairs.
   */
  private static final Object[][] sMessageStrings = {
	{"ACCCLS", 
"FRM-92000: Belső hiba: A Java osztály nem érhető el.\nRészletek: {0}"},

	{"BADARGS", 
"FRM-92010: a serverArgs paraméter nincs beállítva, vagy nulla."} ,

	{"BADURL", 
"FRM-92020: Érvénytelen URL-t {0} kapott a böngésző, cél: {1}\nRészletek: {2}"},

	{"CLSMIS", 
"FRM-92030: Belső hiba: Nem található a handleClassId={0} paraméterhez szükséges osztálynév. Lehet, hogy hiányzik a regisztrációs fájlból."},

	{"CLSMIS2", 
"FRM-92040: Belső hiba: Nem található a Java osztály.\nRészletek: {0}"},

	{"CONFAIL", 
"FRM-92050: Nem sikerült kapcsolódni a kiszolgálóhoz: {0}:{1,number,#######}"},

	{"CONMACH", 
"FRM-92060: Nem sikerült kapcsolódni a kiszolgálóhoz.\nHibás gépmeghatározás: {0}:{1,number,#######}"},

	{"CREOBJ", 
"FRM-92070: Belső hiba: Nem sikerült a Java objektum létrehozása.\nRészletek: {0}"},

	{"DETAILS", 
"Részletek..."},

	{"EXECFAIL", 
"FRM-92080: Nem sikerült a parancs végrehajtása.\n   Parancs = {0} {1}\nRészletek: {2}"},

	{"GENERIC", 
"FRM-92090: Váratlan hiba történt."},

	{"INTEGER", 
"Egész érték"},

	{"NETERR", 
"FRM-92100: A kiszolgálóval való kapcsolat megszakadt.\nEzt okozhatta hálózati hiba vagy a kiszolgáló meghibásodása.\nÚjra kell indítani a munkafolyamatot."},

	{"OK", 
"OK"},

	{"PWDMISMATCH", 
"FRM-92110: Az új jelszavak nem egyeznek. Azonos jelszavakat adjon meg."},

	{"REGMIS", 
"FRM-92120: A(z) {0} regisztrációs fájl hiányzik."},

	{"REGMIS2", 
"FRM-92130: A regisztrációs fájl hiányzik vagy érvénytelen bejegyzést tartalmaz a Dispatcherhez.\nRészletek: {0}"},

	{"RELNOTE", 
"FRM-92140: Hiba {0,number,#######} történt. Erről a hibáról a kibocsátási információkat tartalmazó fájlban (relnotes) olvashat."},

	{"SRVAPP", 
"A regiszterfájlban használt alkalmazásnév."},

	{"SRVARGS", 
"A formafuttató kiszolgálónak átadandó parancssor, amelyet a Forms futásidejű végrehajtható program elfogad."},

	{"SRVHOST", 
"A gazda neve, amelyhez kapcsolódni szeretne."},

	{"SRVPORT", 
					"A kiszolgáló portja, amelyhez kapcsolódik. Alapértelmezés szerint 9000."},

	{"STRING", 
"Karakterlánc-érték"},

	{"TOONEW", 
"FRM-92150: A WEB ügyfélverzió túl friss."},

	{"TOOOLD", 
"FRM-92160: A WEB ügyfélverzió túl régi."},

	{"VERSION", 
"Forms Applet verzió: {0,number,#######}"},

        {"MENUWINDOW", "Ablak"},
        {"MENUCASCADE", "Lépcsőzetes"},
        {"MENUTILEH", "Vízszintes mozaik"},
        {"MENUTILEV", "Függőleges mozaik"},

	{"FIREWERR", 
"FRM-92170: A tűzfal vagy a proxy kiszolgáló nem válaszol."},

	{"HTTP1DOT1", 
"FRM-92180: Olyan hálózati hibák észlelhetők, amelyek károsan befolyásolhatják a teljesítményt.\nLehet, hogy a tűzfal vagy a proxy kiszolgáló nem felel meg a HTTP 1.1 szabványnak."} };
}
