/*
 * Supplies the Slovenian text for the Runform message keys as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class when the base name plus the "_sl" suffix matches a
 * Slovenian locale request. The JDK calls getContents to fill its key-to-string table, and any key
 * missing here is looked up further along the parent bundle chain. Strings with {n} slots are
 * MessageFormat patterns, which callers fill with arguments by index.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Public, with an implicit no-argument constructor, because ResourceBundle.getBundle creates the
 * bundle reflectively from its class name.
 */
public class RunformBundle_sl extends ListResourceBundle
{
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy. ListResourceBundle reads it when
    // it first builds its lookup table, and throws NullPointerException if any key or value is
    // null.
    return sMessageStrings;
  }
  private static final Object[][] sMessageStrings = { 
    { "ACCCLS", 
      "FRM-92000: Notranja napaka: Dostop do razreda Java ni uspel.\n" +
      "Podrobnosti: {0}"},
    { "BADARGS", 
      "FRM-92010: Parameter serverArgs ni nastavljen ali je ni\u010delen."},
    { "BADURL",
      "FRM-92020: Neveljaven URL {0} je bil poslan brskalniku s ciljem {1}\n" + 
      "Podrobnosti: {2}"},
    { "CLSMIS",
      "FRM-92030: Notranja napaka: Iskanje imena razreda za handleClassId={0} " +
      "ni uspelo. Ali ga ni v registru?"},
    { "CLSMIS2",
      "FRM-92040: Notranja napaka: Iskanje razreda Java ni uspelo.\n" +
      "Podrobnosti: {0}"},
    { "CONFAIL",
      "FRM-92050: Vzpostavitev povezave s stre\u017enikom ni uspela: {0}:{1,number,#######}"},
    { "CONMACH",
      "FRM-92060: Vzpostavitev povezave s stre\u017enikom ni uspela.\n" +
      "Neveljavna specifikacija ra\u010dunalnika: {0}:{1,number,#######}"},
    { "CREOBJ",
      "FRM-92070: Notranja napaka: Izdelava objekta Java ni uspela.\n" +
      "Podrobnosti: {0}"},
    { "DETAILS", 
      "Podrobnosti..."},
    { "EXECFAIL",
      "FRM-92080: Izvajanje ukaza ni uspelo.\n" +
      "   Ukaz = {0} {1}\n" +
      "Podrobnosti: {2}"},
    { "GENERIC", 
      "FRM-92090: Zgodila se je nepri\u010dakovana napaka."},
    { "INTEGER", 
      "Vrednost celega \u0161tevila"},
    { "NETERR",
      "FRM-92100: Povezava s stre\u017enikom je bila prekinjena.\n" +
      "To je lahko posledica napake v omre\u017eju ali napake na stre\u017eniku.\n" +
      "Sejo morate znova vzpostaviti."},
    { "OK", 
      "V redu"},
    { "PWDMISMATCH",
      "FRM-92110: Novi gesli se ne ujemata. Vpi\u0161ite ju tako, da bosta " + 
      "identi\u010dni."},
    { "REGMIS",
      "FRM-92120: Datoteka registra {0} manjka."},
    { "REGMIS2",
      "FRM-92130: Register manjka ali vsebuje neveljavno postavko za " + 
      "mo\u017enost Dispatcher.\n" + 
      "Podrobnosti: {0}"},
    { "RELNOTE",
      "FRM-92140: Pri\u0161lo je do napake {0,number,#######}. Informacije o tej " + 
      "napaki lahko najdete v datoteki z opombami k izdaji."},
    { "SRVAPP",
      "Ime programa je uporabljeno v registrski datoteki."},
    { "SRVARGS",
      "Vrstica z ukazi, ki naj bi bila posredovana v stre\u017enik Runform, " +
      "kot jo sprejme izvr\u0161ljiva datoteka za \u010das izvedbe obrazcev."},
    { "SRVHOST",
      "Ime gostitelja, s katerim \u017eelite vzpostaviti stik."},
    { "SRVPORT", 
      "Vrata, preko katerih se lahko vzpostavi stik s stre\u017enikom, privzetek 9000."},
    { "STRING", 
      "Vrednost niza"},
    { "TOONEW",
      "FRM-92150: Razli\u010dica spletnega odjemalca je prenova."},
    { "TOOOLD", 
      "FRM-92160: Razli\u010dica spletnega odjemalca je prestara."},
    { "VERSION", 
      "Razli\u010dica program\u010dka za obrazce je : {0,number,#######}"}, 
    { "MENUWINDOW", 
      "Okno"},
    { "MENUCASCADE", 
      "Kot stopnice"},
    { "MENUTILEH", 
      "Kot plo\u0161\u010dice vodoravno"},
    { "MENUTILEV", 
      "Kot plo\u0161\u010dice navpi\u010dno"},
    { "FIREWERR",
      "FRM-92170: Po\u017earni zid ali stre\u017enik proxy se ne odzivata."},
    { "HTTP1DOT1",
      "FRM-92180: Odkrili smo omre\u017ene napake, ki bodo poslab\u0161ale delovanje.\n" +
      "Po\u017earni zid ali stre\u017enik proxy morda nista zdru\u017eljiva s HTTP 1.1."}
  };
}
