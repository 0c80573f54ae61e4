/*
 * Provides the Turkish strings for the Runform message keys, found by ResourceBundle.getBundle
 * through the "_tr" suffix on the base bundle name. ListResourceBundle pulls the rows from
 * getContents into its lookup table, and keys it cannot find are taken from the parent bundles.
 * Texts with {n} or {n,number,#######} slots are MessageFormat patterns that the caller completes
 * with arguments by index.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * The class must stay public with a no-argument constructor, because ResourceBundle loads it
 * reflectively from its name.
 */
public class RunformBundle_tr extends ListResourceBundle
{
  public Object[][] getContents()
  {
    // Returns the same static array on every call. ListResourceBundle copies its rows into a table
    // once, and fails with NullPointerException if a key or value is null.
    return sMessageStrings;
  }
  private static final Object[][] sMessageStrings = { 
    { "ACCCLS",
      "FRM-92000: Dahili Hata: Java S\u0131n\u0131f\u0131''na eri\u015fim ba\u015far\u0131s\u0131z.\n" + 
      "T\u00fcm Detaylar: {0}"},
    { "BADARGS",
      "FRM-92010: serverArgs parametresi ayarlanmad\u0131 veya bo\u015f"},
    { "BADURL",
      "FRM-92020: Ge\u00e7ersiz URL {0}, g\u00f6zat\u0131c\u0131ya {1} hedefi ile birlikte " +
      "g\u00f6nderildi\n" +
      "T\u00fcm Detaylar: {2}"},
    { "CLSMIS",
      "FRM-92030: Dahili Hata: handleClassId={0} i\u00e7in s\u0131n\u0131f ad\u0131 bulma " +
      "ba\u015far\u0131s\u0131z. Kay\u0131t defteri eksik mi?"},
    { "CLSMIS2",
      "FRM-92040: Dahili Hata: Java S\u0131n\u0131f\u0131''n\u0131 bulma ba\u015far\u0131s\u0131z.\n" +
      "T\u00fcm Detaylar: {0}"},
    { "CONFAIL",
      "FRM-92050: Sunucuya ba\u011flanma ba\u015far\u0131s\u0131z: " + 
      "{0}:{1,number,#######}"},
    { "CONMACH",
      "FRM-92060: Sunucuya ba\u011flanma ba\u015far\u0131s\u0131z.\n" +
      "Hatal\u0131 makine \u00f6zelli\u011fi: {0}:{1,number,#######}"},
    { "CREOBJ",
      "FRM-92070: Dahili Hata: Java Nesnesi yaratma ba\u015far\u0131s\u0131z.\n" +
      "T\u00fcm Detaylar: {0}"},
    { "DETAILS", 
      "Detaylar..."},
    { "EXECFAIL",
      "FRM-92080: Komut y\u00fcr\u00fctme ba\u015far\u0131s\u0131z.\n" +
      "   Komut = {0} {1}\n" +
      "T\u00fcm Detaylar: {2}"},
    { "GENERIC", 
      "FRM-92090: Beklenmeyen bir hata meydana geldi."},
    { "INTEGER", 
      "Tamsay\u0131 de\u011feri"},
    { "NETERR",
      "FRM-92100: Sunucuyla ba\u011flant\u0131n\u0131z kesildi.\n" + 
      "Bu bir a\u011f hatas\u0131 sonucu veya Sunucu ba\u015far\u0131s\u0131zl\u0131\u011f\u0131 olabilir.\n" +
      "Oturumunuzu yeniden olu\u015fturman\u0131z gerekecek.  " },
    { "OK", 
      "Tamam"},
    { "PWDMISMATCH",
      "FRM-92110: Yeni parolalar e\u015fle\u015fmiyor. L\u00fctfen, ayn\u0131 parolalar\u0131 " + 
      "girin. "},
    { "REGMIS",
      "FRM-92120: Kay\u0131t defteri dosyas\u0131 {0} eksik."},
    { "REGMIS2",
      "FRM-92130: Kay\u0131t defteri eksik veya Da\u011f\u0131t\u0131mc\u0131 i\u00e7in ge\u00e7ersiz " + 
      "giri\u015f i\u00e7eriyor.\n" +
      "T\u00fcm Detaylar: {0}"},
    { "RELNOTE",
      "FRM-92140: {0,number,#######} hatas\u0131 meydana geldi. Bu hatayla " +
      "ilgili bilgi edinmek i\u00e7in yay\u0131n notlar\u0131na (yay\u0131nnotlar\u0131) " +
      "ba\u015fvurun. "},
    { "SRVAPP", 
      "Uygulama ad\u0131 kay\u0131t defteri dosyas\u0131nda kullan\u0131ld\u0131."},
    { "SRVARGS",
      "Formlar \u00e7al\u0131\u015fma an\u0131 y\u00fcr\u00fct\u00fclebilir dosyas\u0131 " + 
      "taraf\u0131ndan kabul edildi\u011fi \u00fczere, Runform sunucusuna " + 
      "aktar\u0131lacak komut sat\u0131r\u0131."},
    { "SRVHOST",
      "ili\u015fki kurulacak ana makinenin ad\u0131."},
    { "SRVPORT", 
      "Sunucuya ba\u011flan\u0131lacak ba\u011flant\u0131 noktas\u0131, " + 
      "\u00f6nde\u011fer 9000."},
    { "STRING", 
      "Dizi de\u011feri"},
    { "TOONEW",
      "FRM-92150: WEB \u0130stemcisi S\u00fcr\u00fcm\u00fc \u00e7ok yeni."},
    { "TOOOLD", 
      "FRM-92160: WEB \u0130stemcisi S\u00fcr\u00fcm\u00fc \u00e7ok eski."},
    { "VERSION", 
      "Forms Applet s\u00fcr\u00fcm\u00fc : {0,number,#######}"}, 
    { "MENUWINDOW", "Pencere"},
    { "MENUCASCADE", "Basamakla"},
    { "MENUTILEH", "Yanyana D\u00f6\u015fe"},
    { "MENUTILEV", "Altalta D\u00f6\u015fe"},
    { "FIREWERR",
      "FRM-92170: G\u00fcvenlik duvar\u0131 veya yetkili sunucu yan\u0131t vermiyor."},
    { "HTTP1DOT1",
      "FRM-92180: Sistem rand\u0131man\u0131n\u0131 ters y\u00f6nde etkileyecek a\u011f " +
      "hatalar\u0131 saptand\u0131.\n" +
      "G\u00fcvenlik duvar\u0131n\u0131z veya yetkili sunucunuz HTTP 1.1 ile uyumlu " +
      "olmayabilir. "}
  };
}
