/*
 * Supplies the Romanian texts for the Runform engine's error messages, dialog labels and
 * window-menu items as key/value rows, which ResourceBundle.getBundle picks up through the _ro
 * locale suffix. ListResourceBundle calls getContents to build its lookup table. A key that is not
 * found here is resolved from the parent bundles in the chain that getBundle sets up.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

 /**
  * Must stay public and keep a public no-argument constructor, because ResourceBundle.getBundle
  * creates it by reflection from its class name.
  */
 public class RunformBundle_ro
   extends ListResourceBundle
 {
   /**
    * Each row is {String key, value}. ListResourceBundle casts the key to String and throws
    * NullPointerException on a null key or value, so every row needs both.
    */
   public Object[][] getContents()
   {
     return sMessageStrings;
   }
   
   /**
    * Values holding {n} are MessageFormat-style patterns, and n picks the argument. The pattern
    * {1,number,#######} prints the number with no grouping separator: CONFAIL with "host" and 9000
    * gives "host:9000", not "host:9,000". The keys must match the other locale bundles exactly, or
    * lookup falls through to a parent text.
    */
   private static final Object[][] sMessageStrings = {
     { "ACCCLS", "FRM-92000: Eroare intern\u0103: Nu s-a reu\u015fit accesarea clasei Java.\nDetalii complete: {0}" }, 
     { "BADARGS", "FRM-92010: parametrul serverArgs nu este setat sau este nul" }, 
     { "BADURL", 
       "FRM-92020: URL-ul nevalid {0} a fost transmis browser-ului cu destina\u0163ia {1}\nDetalii complete: {2}" }, 
     { "CLSMIS", 
       "FRM-92030: Eroare intern\u0103: Nu s-a putut g\u0103si numele clasei pentru handleClassId={0}. Lipse\u015fte din registratur\u0103?" }, 
     { "CLSMIS2", "FRM-92040: Eroare intern\u0103: Nu s-a putut g\u0103si clasa Java.\nDetalii complete: {0}" }, 
     { "CONFAIL", "FRM-92050: Nu s-a reu\u015fit conectarea la server: {0}:{1,number,#######}" }, 
     { "CONMACH", 
       "FRM-92060: Nu s-a reu\u015fit conectarea la server.\nSpecificarea ma\u015finii este eronat\u0103: {0}:{1,number,#######}" }, 
     { "CREOBJ", 
       "FRM-92070: Eroare intern\u0103: Nu s-a reu\u015fit crearea obiectului Java.\nDetalii complete: {0}" }, 
     { "DETAILS", "Detalii..." }, 
     { "EXECFAIL", "FRM-92080: Nu s-a reu\u015fit execu\u0163ia comenzii.\n   Comanda = {0} {1}\nDetalii complete: {2}" }, 
     { "GENERIC", "FRM-92090: A survenit o eroare nea\u015fteptat\u0103." }, 
     { "INTEGER", "Valoare \u00eentreag\u0103" }, 
     { "NETERR", 
       "FRM-92100: Conexiunea la server a fost \u00eentrerupt\u0103.\nPoate fi rezultatul unei erori de re\u0163ea sau al unui e\u015fec pe server.\nVa trebui s\u0103 restabili\u0163i sesiunea." }, 
     { "OK", "OK" }, { "PWDMISMATCH", "FRM-92110: Noile parole sunt diferite. Introduce\u0163i parole identice." }, 
     { "REGMIS", "FRM-92120: Fi\u015fierul registratur\u0103 {0} lipse\u015fte." }, 
     { "REGMIS2", "FRM-92130: Registratura fie lipse\u015fte, fie con\u0163ine intr\u0103ri nevalide pentru dispecer.\nDetalii complete: {0}" }, 
     { "RELNOTE", 
       "FRM-92140: A survenit eroarea {0,number,#######}. Pentru informa\u0163ii despre aceast\u0103 eroare, vezi fi\u015fierul care con\u0163ine notele edi\u0163iei (relnotes)." }, 
     { "SRVAPP", "Numele aplica\u0163iei utilizate \u00een fi\u015fierul registratur\u0103." }, 
     { "SRVARGS", "Linia de comand\u0103 care va fi transmis\u0103 c\u0103tre serverul Runform, ca acceptat\u0103 de c\u0103tre executabilul runtime Forms." }, 
     { "SRVHOST", "Numele gazdei care va fi contactat\u0103." }, 
     { "SRVPORT", "Portul de conectare a serverului; prestabilit 9000." }, { "STRING", "Valoare \u015fir" }, 
     { "TOONEW", "FRM-92150: Versiunea de WEB Client este prea nou\u0103." }, 
     { "TOOOLD", "FRM-92160: Versiunea de WEB Client este prea veche." }, 
     { "VERSION", "Versiunea de Forms Applet este : {0,number,#######}" }, { "MENUWINDOW", "Fereastr\u0103" }, 
     { "MENUCASCADE", "\u00cen cascad\u0103" }, { "MENUTILEH", "Al\u0103turare orizontal\u0103" }, 
     { "MENUTILEV", "Al\u0103turare vertical\u0103" }, 
     { "FIREWERR", "FRM-92170: Firewall sau serverul proxy nu r\u0103spund." }, 
     { "HTTP1DOT1", "FRM-92180: Au fost detectate erori de re\u0163ea care vor afecta performan\u0163ele.\nFirewall-ul sau serverul proxy nu pot fi compatibile HTTP 1.1." }
   };
 }
