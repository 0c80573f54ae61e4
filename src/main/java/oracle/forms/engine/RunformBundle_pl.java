/*
 * Supplies Polish text for the Runform client's error messages, dialog labels,
 * connection-parameter descriptions and window-menu entries. ResourceBundle.getBundle creates this
 * class through its public no-argument constructor when the locale's language is pl. It then reads
 * getContents once and answers getString calls from the cached pairs. Keys absent here fall back
 * to the parent bundle, and a key absent from every bundle raises MissingResourceException.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * The _pl suffix is what getBundle matches: it builds candidate class names from the base name
 * plus the locale, so a different class name would not be found for Polish.
 */
public class RunformBundle_pl extends ListResourceBundle {
  /**
   * Does no work, because all data lives in the static table.
   */
  public RunformBundle_pl() {
  }
  /**
   * Returns the static array itself, so every call yields the same object.
   */
  public Object[][] getContents() {
    return sMessageStrings;
  }
  /**
   * Each row is {key, text}. All non-ASCII letters use Unicode escapes, so the compiled strings do
   * not depend on the source-file encoding. EXECFAIL takes three arguments: the command {0} and
   * its arguments {1} on one line, then the full details {2} after a newline. If MessageFormat is
   * given fewer arguments, it prints the later fields as their literal braces, for example "{2}".
   */
  final private static Object[][] sMessageStrings = {
    {"ACCCLS",   "FRM-92000: B\u0142\u0105d wewn\u0119trzny: Nie uda\u0142o si\u0119 uzyska\u0107 dost\u0119pu do klasy Javy.\nSzczeg\u00F3\u0142owe informacje: {0}"},
    {"BADARGS",  "FRM-92010: parametr serverArgs albo nie jest okre\u015blony, albo ma warto\u015b\u0107 NULL"},
    {"BADURL",   "FRM-92020: Do przegl\u0105darki wys\u0142ano niepoprawny URL {0} z miejscem docelowym {1}\nSzczeg\u00F3\u0142owe informacje: {2}"},
    {"CLSMIS",   "FRM-92030: B\u0142\u0105d wewn\u0119trzny: Nie uda\u0142o si\u0119 znale\u017a\u0107 nazwy klasy dla handleClassId={0}. Brak w Rejestrze?"},
    {"CLSMIS2",  "FRM-92040: B\u0142\u0105d wewn\u0119trzny: Nie uda\u0142o si\u0119 znale\u017a\u0107 klasy Javy.\nSzczeg\u00F3\u0142owe informacje: {0}"},
    {"CONFAIL",  "FRM-92050: Nie uda\u0142o si\u0119 po\u0142\u0105czy\u0107 z serwerem: {0}:{1,number,#######}"},
    {"CONMACH",  "FRM-92060: Nie uda\u0142o si\u0119 po\u0142\u0105czy\u0107 z serwerem.\nNiepoprawna specyfikacja komputera: {0}:{1,number,#######}"},
    {"CREOBJ",   "FRM-92070: B\u0142\u0105d wewn\u0119trzny: Nie uda\u0142o si\u0119 utworzy\u0107 obiektu Javy.\nSzczeg\u00F3\u0142owe informacje: {0}"},
    {"DETAILS",  "Szczeg\u00F3\u0142y..."},
    {"EXECFAIL", "FRM-92080: Nie uda\u0142o si\u0119 wykona\u0107 polecenia.\n   Polecenie = {0} {1}\nSzczeg\u00F3\u0142owe informacje: {2}"},
    {"GENERIC",  "FRM-92090: Wyst\u0105pi\u0142 nieoczekiwany b\u0142\u0105d."},
    {"INTEGER",  "Warto\u015b\u0107 ca\u0142kowita"},
    {"NETERR",   "FRM-92100: Po\u0142\u0105czenie z serwerem zosta\u0142o zerwane.\nMo\u017ce to by\u0107 wynikiem b\u0142\u0119du w sieci lub na serwerze.\nNale\u017cy wznowi\u0107 sesj\u0119."},
    {"OK",       "OK"},
    {"PWDMISMATCH", "FRM-92110: Nowe has\u0142a nie s\u0105 jednakowe. Prosz\u0119 uczyni\u0107 je identycznymi."},
    {"REGMIS",   "FRM-92120: Brakuje pliku Rejestru {0}."},
    {"REGMIS2",   "FRM-92130: Albo brakuje Rejestru, albo zawiera on niepoprawny wpis dla programu Dispatcher.\nSzczeg\u00F3\u0142owe informacje: {0}"},
    {"RELNOTE",  "FRM-92140: Wyst\u0105pi\u0142 b\u0142\u0105d {0,number,#######}. Informacje o tym b\u0142\u0119dzie mo\u017cna znale\u017a\u0107 w pliku z uwagami o wydaniu (relnotes)."},
    {"SRVAPP",   "Nazwa aplikacji u\u017cywana w pliku rejestru."},
    {"SRVARGS",  "Wiersz polece\u0144 do przekazania modu\u0142owi Runform, w postaci akceptowanej przez Forms Runtime."},
    {"SRVHOST",  "Nazwa komputera, z kt\u00F3rym nast\u0105pi kontakt."},
    {"SRVPORT",  "Port, na kt\u00F3rym s\u0142ucha serwer, domy\u015blnie 9000."},
    {"STRING",   "Warto\u015b\u0107 napisowa"},
    {"TOONEW",   "FRM-92150: WEB Client - zbyt nowa wersja."},
    {"TOOOLD",   "FRM-92160: WEB Client - zbyt stara wersja."},
    {"VERSION",  "Forms Applet - wersja : {0,number,#######}"},
    {"MENUWINDOW", "Okno"},
    {"MENUCASCADE", "Kaskadowo"},
    {"MENUTILEH", "S\u0105siaduj\u0105co poziomo"},
    {"MENUTILEV", "S\u0105siaduj\u0105co pionowo"},
    {"FIREWERR", "FRM-92170: Brak reakcji zapory ogniowej lub serwera proxy."},
    {"HTTP1DOT1", "FRM-92180: Wykryli\u015bmy b\u0142\u0119dy w sieci, kt\u00F3re maj\u0105 niekorzystny wp\u0142yw na jej funkcjonowanie.\nStosowana zapora ogniowa lub serwer proxy mog\u0105 by\u0107 niezgodne ze standardem HTTP 1.1."}
  };
}
