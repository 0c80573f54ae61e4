/*
 * Maps the Runform message keys to Simplified Chinese text for the zh_CN locale through a
 * ListResourceBundle. ResourceBundle.getBundle, asked for that locale, tries RunformBundle_zh_CN,
 * then RunformBundle_zh, then the base RunformBundle. It returns the first class it finds and
 * links the rest as parents, so a key missing here can still be resolved further up. Messages with
 * {n} slots are MessageFormat patterns that callers fill in.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Declared public so the bundle loader can reach its implicit no-argument constructor by
 * reflection.
 */
public class RunformBundle_zh_CN extends ListResourceBundle {
  public Object[][] getContents()
  {
    // Exposes the static table to ListResourceBundle, which builds its lookup table from these
    // rows and throws NullPointerException on a null key or value.
    return sMessageStrings;
  }
  private static final Object[][] sMessageStrings = {
    { "ACCCLS",
      "FRM-92000: \u5185\u90e8\u9519\u8bef: \u65e0\u6cd5\u8bbf\u95ee Java \u7c7b.\n"
      + "\u8be6\u5c3d\u7ec6\u8282: {0}" },
    { "BADARGS",
      "FRM-92010: serverArgs \u53c2\u6570\u672a\u8bbe\u7f6e\u6216\u4e3a\u7a7a" },
    { "BADURL",
      "FRM-92020: \u65e0\u6548 URL {0} \u968f\u76ee\u6807 {1} \u53d1\u9001\u5230\u6d4f\u89c8\u5668\n"
      + "\u8be6\u5c3d\u7ec6\u8282: {2}" },
    { "CLSMIS",
      "FRM-92030: \u5185\u90e8\u9519\u8bef: \u65e0\u6cd5\u627e\u5230 handleClassId={0} \u7684\u7c7b\u7684\u540d\u79f0. "
      + "\u662f\u5426\u5728\u767b\u8bb0\u8868\u4e2d\u9057\u6f0f?"},
    { "CLSMIS2",
      "FRM-92040: \u5185\u90e8\u9519\u8bef: \u65e0\u6cd5\u627e\u5230 Java \u7c7b.\n"
      + "\u8be6\u5c3d\u7ec6\u8282: {0}" },
    { "CONFAIL",
      "FRM-92050: \u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25: {0}:{1,number,#######}" },
    { "CONMACH",
      "FRM-92060: \u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25.\n"
      + "\u673a\u5668\u89c4\u683c\u9519\u8bef: {0}:{1,number,#######}" },
    { "CREOBJ",
      "FRM-92070: \u5185\u90e8\u9519\u8bef: \u65e0\u6cd5\u521b\u5efa Java \u5bf9\u8c61.\n"
      + "\u8be6\u5c3d\u7ec6\u8282: {0}" },
    { "DETAILS", "\u7ec6\u8282..." },
    { "EXECFAIL",
      "FRM-92080: \u65e0\u6cd5\u6267\u884c\u547d\u4ee4.\n"
      + "   \u547d\u4ee4 = {0} {1}\n"
      + "\u8be6\u5c3d\u7ec6\u8282: {2}" },
    { "GENERIC", "FRM-92090: \u51fa\u73b0\u610f\u5916\u9519\u8bef." },
    { "INTEGER", "\u6574\u6570\u503c" },
    { "NETERR",
      "FRM-92100: \u4e0e\u670d\u52a1\u5668\u7684\u8fde\u63a5\u4e2d\u65ad.\n"
      + "\u8fd9\u53ef\u80fd\u662f\u7f51\u7edc\u9519\u8bef\u6216\u670d\u52a1\u5668\u4e0a\u7684\u5931\u8d25\u5bfc\u81f4\u7684.\n"
      + "\u9700\u8981\u91cd\u65b0\u5efa\u7acb\u4f1a\u8bdd." },
    { "OK", "OK" },
    { "PWDMISMATCH",
      "FRM-92110: \u65b0\u53e3\u4ee4\u4e0d\u5339\u914d, \u8bf7\u4f7f\u5b83\u4eec\u4e00\u81f4." },
    { "REGMIS", "FRM-92120: \u6ce8\u518c\u6587\u4ef6 {0} \u4e22\u5931." },
    { "REGMIS2",
      "FRM-92130: \u6ce8\u518c\u6216\u8005\u4e22\u5931, \u6216\u8005\u6216\u5305\u542b\u975e\u6cd5\u6761\u76ee\u7ed9\u8c03\u5ea6\u8fdb\u7a0b.\n"
      + "\u8be6\u5c3d\u7ec6\u8282: {0}" },
    { "RELNOTE",
      "FRM-92140: \u51fa\u73b0\u9519\u8bef {0,number,#######} . \u6709\u5173\u6b64\u9519\u8bef\u7684\u76f8\u5173\u4fe1\u606f\u8bf7\u53c2\u9605\u53d1\u884c\u58f0\u660e\u6587\u4ef6 (relnotes)." },
    { "SRVAPP", "\u767b\u8bb0\u8868\u6587\u4ef6\u4e2d\u4f7f\u7528\u7684\u5e94\u7528\u7a0b\u5e8f\u540d." },
    { "SRVARGS",
      "\u4f20\u7ed9 Runform \u670d\u52a1\u5668\u7684\u547d\u4ee4\u884c, "
      + "\u5b83\u53ef\u4ee5\u88ab Forms runtime \u6267\u884c\u7a0b\u5e8f\u63a5\u53d7." },
    { "SRVHOST", "\u8981\u8054\u7cfb\u7684\u4e3b\u673a\u540d." },
    { "SRVPORT", "\u8054\u7cfb\u670d\u52a1\u5668\u7684\u7aef\u53e3, \u7f3a\u7701\u4e3a 9000." },
    { "STRING", "\u5b57\u7b26\u4e32\u503c" },
    { "TOONEW",
      "FRM-92150: WEB \u5ba2\u6237\u7248\u672c\u592a\u65b0." },
    { "TOOOLD", "FRM-92160: WEB \u5ba2\u6237\u7248\u672c\u592a\u65e7." },
    { "VERSION", "Forms Applet \u7248\u672c\u4e3a : {0,number,#######}" },
    { "MENUWINDOW", "\u7a97\u53e3" },
    { "MENUCASCADE", "\u5c42\u53e0" },
    { "MENUTILEH", "\u6c34\u5e73\u5e73\u94fa" },
    { "MENUTILEV", "\u5782\u76f4\u5e73\u94fa" },
    { "FIREWERR",
      "FRM-92170: \u9632\u706b\u5899\u6216\u4ee3\u7406\u670d\u52a1\u5668\u6ca1\u6709\u54cd\u5e94." },
    { "HTTP1DOT1",
      "FRM-92180: \u5df2\u7ecf\u68c0\u6d4b\u5230\u4f1a\u5bf9\u6027\u80fd\u4ea7\u751f\u4e0d\u5229\u5f71\u54cd\u7684\u7f51\u7edc\u9519\u8bef.\n"
      + "\u9632\u706b\u5899\u6216\u4ee3\u7406\u670d\u52a1\u5668\u53ef\u80fd\u4e0d\u7b26\u5408 HTTP 1.1 \u6807\u51c6." }
  };
}
