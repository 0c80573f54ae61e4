/*
 * Supplies the ar texts for the Forms runtime client, keyed by short codes: error messages, dialog
 * labels, descriptions of the serverArgs, host, port and application parameters, and window-menu
 * entries. ResourceBundle.getBundle selects this class from its locale suffix, calls getContents,
 * and answers lookups from the resulting key map, falling back to the parent bundle for any key
 * not listed. Many values are java.text.MessageFormat patterns whose {n} placeholders the caller
 * fills in before display.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

public class RunformBundle_ar extends ListResourceBundle
{
    /**
     * Override of ListResourceBundle
     */
    public Object[][] getContents()
    {
        // Returns the static table itself rather than a copy, so ListResourceBundle reads it
        // directly; no key or value may be null, or building the lookup throws
        // NullPointerException.
        return sMessageStrings;
    }

    /**
     * In these patterns {1,number,#######} prints the number without grouping separators, so a
     * port of 9000 shows as 9000 rather than 9,000, and \n starts a new line in the shown message.
     */
    private static final Object[][] sMessageStrings = {
        {"ACCCLS", "FRM-92000: خطأ داخلي: فشل في الوصول إلى Java Class.\nالتفاصيل الكاملة: {0}"},
        {"BADARGS", "FRM-92010: معامل serverArgs إما غير معد أو خالي"},
        {"BADURL", "FRM-92020: تم إرسال الـ URL {0} المستهدف إلى المستعرض {1}\nالتفاصيل الكاملة: {2}"},
        {"CLSMIS", "FRM-92030: خطأ داخلي: فشل في البحث عن اسم طبقة handleClassId={0}. هل هو مفقود من التسجيل؟"},
        {"CLSMIS2", "FRM-92040: خطأ داخلي: فشل في البحث عن Java Class.\nالتفاصيل الكاملة: {0}"},
        {"CONFAIL", "FRM-92050: فشل في الوصل بالخادم: {0}:{1,number,#######}"},
        {"CONMACH", "FRM-92060: فشل في الوصل بالخادم.\nمواصفات الجهاز غير صحيحة: {0}:{1, number,#######}"},
        {"CREOBJ", "FRM-92070: خطأ داخلي: فشل في تكوين Java Object.\nالتفاصيل الكاملة: {0}"},
        {"DETAILS", "تفاصيل..."},
        {"EXECFAIL", "FRM-92080: فشل في تنفيذ أمر.\n   أمر = {0} {1}\nالتفاصيل الكاملة: {2}"},
        {"GENERIC", "FRM-92090: حدث خطأ غير متوقع."},
        {"INTEGER", "قيمة عددية"},
        {"NETERR", "FRM-92100: تم مقاطعة وصلتك بالخادم.\nوقد يكون هذا نتيجة لخطأ في الشبكة، أو لفشل في الخادم .\n وستحتاج إلى إعادة تأسيس دورتك."},
        {"OK", "موافق"},
        {"PWDMISMATCH", "FRM-92110: كلمات السر الجديدة غير متوافقة. الرجاء جعلها متطابقة."},
        {"REGMIS", "FRM-92120: ملف التسجيل {0} مفقود."},
        {"REGMIS2", "FRM-92130: التسجيل إما مفقود، أو يحتوي على قيد غير مقبول للدالة.\nالتفاصيل الكاملة: {0}"},
        {"RELNOTE", "FRM-92140: حدث خطأ {0, number,#######}. انظر ملف ملاحظات النسخة (relnotes) للحصول على المعلومات حول هذا الخطأ."},
        {"SRVAPP", "اسم التطبيق في ملف المسجل"},
        {"SRVARGS", "سطر الأوامر الذي سيمرر لـ runform server، كما هو مقبول بالبرنامج التنفيذي لـ Forms runtime."},
        {"SRVHOST", "اسم المضيف للاتصال"},
        {"SRVPORT", "المنفذ للاتصال بالخادم، الافتراضي 9000"},
        {"STRING", "قيمة سلسلة"},
        {"TOONEW", "FRM-92150: إصدار مزود WEB حديث جداً."},
        {"TOOOLD", "FRM-92160: إصدار مزود WEB قديم جداً."},
        {"VERSION", "نسخة البرنامج الصغير للنماذج هي: {0,number,#######}"},

        // Menu strings.
        {"MENUWINDOW", "نافذة"},
        {"MENUCASCADE", "متتالي"},
        {"MENUTILEH", "تجانب أفقي"},
        {"MENUTILEV", "تجانب رأسي"},

        // Firewall/Proxy error.
        {"FIREWERR", "FRM-92170: خادم جدار الحماية أو الوكيل لا يستجيب."},

        // Network error.
        {"HTTP1DOT1", "FRM-92180: تم اكتشاف أخطاء في الشبكة ستؤثر في الأداء بشكل سلبي.\nربما لا يكون خادم جدار الحماية أو الوكيل الخاص بك متوافقاً مع HTTP 1 .1."}
    };
}
