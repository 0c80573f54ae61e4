/*
 * Holds the cs translations of the Forms runtime client's messages, prompts, parameter help and
 * window-menu labels, addressed by short string keys. getContents exposes the table,
 * ListResourceBundle turns it into a key map, and callers fetch entries by key, usually passing
 * the pattern to java.text.MessageFormat with arguments such as a class name, host, port or
 * command. Order of rows does not affect lookup, but every key must appear once and be typed
 * exactly as callers spell it.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

public class RunformBundle_cs extends ListResourceBundle
{
    /**
     * Override of ListResourceBundle
     */
    public Object[][] getContents()
    {
        // ListResourceBundle calls this to build its lookup, so handing back the shared final
        // array is enough; editing its elements at run time would alter every later lookup.
        return sMessageStrings;
    }

    /**
     * Placeholders keep their index across languages: EXECFAIL with arguments ("cmd", "-x",
     * "detail") fills {0} with cmd, {1} with -x and {2} with detail, so reordering text here must
     * not renumber them.
     */
    private static final Object[][] sMessageStrings = {
        {"ACCCLS", "FRM-92000: Vnitřní chyba: Selhal přístup ke třídě Java.\nPodrobnosti: {0}"},
        {"BADARGS", "FRM-92010: parametr serverArgs buď není nastaven, nebo je prázdný"},
        {"BADURL", "FRM-92020: Neplatné URL {0} posláno prohlížeči s cílem  {1}\nPodrobnosti: {2}"},
        {"CLSMIS", "FRM-92030: Vnitřní chyba: Nenalezen název třídy pro handleClassId={0}. Chybí v registrech?"},
        {"CLSMIS2", "FRM-92040: Vnitřní chyba: Nenalezena třída Java.\nPodrobnosti: {0}"},
        {"CONFAIL", "FRM-92050: Selhalo připojení k serveru:  {0}:{1,number,#######}"},
        {"CONMACH", "FRM-92060: Selhalo připojení k serveru.\nChybná specifikace počítače: {0}:{1,number,#######}"},
        {"CREOBJ", "FRM-92070: Vnitřní chyba: Selhalo vytvoření objektu Java.\nPodrobnosti: {0}"},
        {"DETAILS", "Podrobnosti..."},
        {"EXECFAIL", "FRM-92080: Selhalo vykonání příkazu.\n   Příkaz = {0}  {1}\nPodrobnosti: {2}"},
        {"GENERIC", "FRM-92090: Došlo k neočekávané chybě."},
        {"INTEGER", "Celočíselná hodnota"},
        {"NETERR", "FRM-92100: Spojení se serverem bylo přerušeno.\nMůže to být způsobeno chybou na síti nebo selháním serveru.\nBudete muset znovu navázat svoji relaci."},
        {"OK", "OK"},
        {"PWDMISMATCH", "FRM-92110: Nová hesla nesouhlasí. Zadejte stejná hesla."},
        {"REGMIS", "FRM-92120: Soubor registrů {0} chybí."},
        {"REGMIS2", "FRM-92130: Registr buď chybí, nebo obsahuje neplatné zadání pro dispečera.\nPodrobnosti: {0}"},
        {"RELNOTE", "FRM-92140: Vyskytla se chyba {0,number,#######}. V souboru poznámek k verzi (relnotes) naleznete infomace o této chybě."},
        {"SRVAPP", "Název aplikace použitý v souboru registrů."},
        {"SRVARGS", "Příkazový řádek bude předán serveru Runform a akceptován programem Forms."},
        {"SRVHOST", "Jméno hostitele pro kontakt."},
        {"SRVPORT", "Port pro kontakt Serveru, implicitně 9000."},
        {"STRING", "Řetězcová hodnota"},
        {"TOONEW", "FRM-92150: Příliš nová verze klienta WEB."},
        {"TOOOLD", "FRM-92160: Příliš stará verze klienta WEB."},
        {"VERSION", "Verze apletu Forms je: {0,number,#######}"},

        // Menu strings.
        {"MENUWINDOW", "Okno"},
        {"MENUCASCADE", "Kaskáda"},
        {"MENUTILEH", "Rozdělit vodorovně"},
        {"MENUTILEV", "Rozdělit svisle"},

        // Firewall/Proxy error.
        {"FIREWERR", "FRM-92170: Firewall nebo proxy server neodpovídá."},

        // Network error.
        {"HTTP1DOT1", "FRM-92180: Zjistili jsme chyby na síti, které nepříznivě ovlivní výkon. \nJe možné, že váš firewall nebo proxy server není přizpůsoben HTTP 1.1."}
    };
}
