/*
 * Supplies the Slovak texts for the Runform engine's messages, labels and menu items, resolved by
 * ResourceBundle.getBundle through the _sk suffix. getContents hands the key/value table to
 * ListResourceBundle, which builds the key lookup used by getString and getObject. Its rows use
 * literal accented letters, so this file must be compiled with the encoding it was saved in.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

 /**
  * The name must stay the base name plus _sk, because that suffix is how ResourceBundle matches
  * this class to a Slovak locale.
  */
 public class RunformBundle_sk
   extends ListResourceBundle
 {
   /**
    * No locale logic runs here. Choosing this table over the other languages happens entirely
    * inside ResourceBundle.getBundle.
    */
   public Object[][] getContents()
   {
     return sMessageStrings;
   }
   
   /**
    * Several rows share one source line, and the row order has no effect, since lookup goes by key
    * alone. In VERSION, the pattern #######, given 1234567, prints "1234567" with no separators.
    */
   private static final Object[][] sMessageStrings = {
     { "ACCCLS", 
       "FRM-92000: Interná chyba:  Zlyhanie pri prístupe k Java triede.\nPodrobnosti: {0}" }, 
     { "BADARGS", "FRM-92010: parameter serverArgs nie je nastavený alebo je prázdny (null)" }, { "BADURL", 
       "FRM-92020: Prehľadávaču sa odoslalo neplatné URL {0} s cieľom {1}\nPodrobnosti: {2}" }, 
     { "CLSMIS", 
       "FRM-92030: Interná chyba: Zlyhanie pri hľadaní názvu triedy pre handleClassId={0}. Chýba v registri?" }, 
     { "CLSMIS2", "FRM-92040: Interná chyba: Zlyhanie pri hľadaní Java triedy.\nPodrobnosti: {0}" }, 
     { "CONFAIL", "FRM-92050: Zlyhanie pri pripájaní k serveru: {0}:{1,number,#######}" }, 
     { "CONMACH", 
       "FRM-92060:  Zlyhanie pri pripájaní k serveru.\nNesprávna špecifikácia stroja: {0}:{1,number,#######}" }, 
     { "CREOBJ", "FRM-92070: Interná chyba:  Zlyhanie pri tvorbe objektu Java.\nPodrobnosti: {0}" }, 
     { "DETAILS", "Detaily..." }, 
     { "EXECFAIL", "FRM-92080:  Zlyhanie pri vykonávaní príkazu.\n   Príkaz = {0} {1}\nPodrobnosti: {2}" }, 
     { "GENERIC", "FRM-92090: Vyskytla sa neočakávaná chyba." }, { "INTEGER", "Celočíselná hodnota" }, { "NETERR", 
       "FRM-92100: Vaše pripojenie k serveru bolo prerušené.\nPríčinou môže byť sieťová chyba alebo zlyhanie servera.\nBudete sa musieť znovu pripojiť." }, 
     { "OK", "OK" }, { "PWDMISMATCH", "FRM-92110: Nové heslá sa nezhodujú. Zadajte ich tak, aby boli identické." }, { "REGMIS", "FRM-92120: Chýba registrový súbor {0}." }, { "REGMIS2", 
       "FRM-92130: Register buď chýba, alebo obsahuje pre dispečera neplatnú hodnotu .\nPodrobnosti: {0}" }, { "RELNOTE", 
       "FRM-92140: Vyskytla sa chyba {0,number,#######}. Pozrite si súbor Release Notes (relnotes), kde sú informácie o tejto chybe." }, { "SRVAPP", "Názov aplikácie, použitý v registrovom súbore." }, { "SRVARGS", "Príkazový riadok, ktorý bude zaslaný Runform serveru tak, ako očakáva spúšťateľný program Forms runtime." }, { "SRVHOST", "Názov hostiteľského počítača, na ktorý sa treba pripojiť." }, { "SRVPORT", "Port servera na ktorý sa treba pripojiť, implicitne 9000." }, 
     { "STRING", "Hodnota reťazca" }, 
     { "TOONEW", "FRM-92150: Príliš nová verzia WEB klienta." }, { "TOOOLD", "FRM-92160: Príliš stará verzia WEB klienta." }, { "VERSION", "Verzia Forms applet je: {0,number,#######}" }, { "MENUWINDOW", "Okno" }, { "MENUCASCADE", "Kaskáda" }, { "MENUTILEH", "Usporiadať horizontálne" }, { "MENUTILEV", "Usporiadať vertikálne" }, 
     { "FIREWERR", "FRM-92170: Firewall alebo proxy server neodpovedajú." }, { "HTTP1DOT1", 
       "FRM-92180: Našli sme sieťové chyby, ktoré budú nepriaznivo vplývať na výkon.\nVáš firewall alebo proxy server možno nevyhovuje HTTP 1.1." }
   };
 }
