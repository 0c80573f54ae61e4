/*
 * Supplies Hebrew texts for error codes FRM-92000 to FRM-92180, dialog labels, parameter
 * descriptions and window-menu items as a ListResourceBundle. ResourceBundle lookup picks this
 * class by its _he suffix and reads the key map from the table that getContents returns.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * A key this class lacks is looked up in the parent bundle chained by ResourceBundle.getBundle, so
 * each key must be spelled exactly as in the other language bundles.
 */
public class RunformBundle_he extends ListResourceBundle {
	/**
	 * ListResourceBundle calls this when it first builds its key map. It returns the shared static
	 * array itself rather than a copy.
	 */
	public Object[][] getContents() {
		return sMessageStrings;

	}

	/**
	 * Each row is {key, message}, and neither may be null. Messages use MessageFormat syntax: the
	 * doubled '' in VERSION prints as one quote, and {1,number,#######} prints port 9000 as 9000,
	 * with no grouping separator.
	 */
	private static final Object[][] sMessageStrings = {

			{ "ACCCLS", "FRM-92000: שגיאה פנימית: נכשל בגישה למחלקת Java. .\n" + "פרטים מלאים: {0}" },
			{ "BADARGS", "FRM-92010: פרמטר Server Args אינו מוגדר או ריק" }, { "BADURL",
					"FRM-92020: URL לא תקף {0} נשלח לדפדפן עם יעד {1}\n" + "פרטים מלאים: {2}" },
			{ "CLSMIS",
					"FRM-92030: שגיאה פנימית: נכשל במציאת שם למחלקת handleClassId={0}.  האם חסר ב- registry?" },
			{ "CLSMIS2", "FRM-92040: שגיאה פנימית: נכשל במציאת מחלקת Java\n" + "פרטים מלאים: {0}" },
			{ "CONFAIL", "FRM-92050: נכשל בהתקשרות לשרת: {0}:{1,number,#######}" },
			{ "CONMACH", "FRM-92060: נכשל בהתקשרות לשרת.\n" + "הגדרת השרת שגויה: {0}:{1,number,#######}" },
			{ "CREOBJ", "FRM-92070: שגיאה פנימית: נכשל ביצירת אובייקט Java \\פרטים מלאים: {0}" },
			{ "DETAILS", "פרטים..." }, { "EXECFAIL", "FRM-92080: נכשל בביצוע הפקודה.\n" + "   פקודה = {0} {1}\n"
					+ "פרטים מלאים: {2}" },
			{ "GENERIC", "FRM-92090: אירעה שגיאה בלתי צפויה." }, { "INTEGER", "ערך שלם" }, { "NETERR",
					"FRM-92100: ההתקשרות לשרת הופרעה.\n" + "ההפרעה נגרמה כתוצאה משגיאה ברשת, או מכשלון בשרת.\n"
							+ "עליך להקים מחדש את המושב." },
			{ "OK", "אישור" }, { "PWDMISMATCH",
					"FRM-92110: הסיסמאות החדשות אינן תואמות. יש להפוך אותן לזהות." },
			{ "REGMIS", "FRM-92120:  חסר קובץ {0} של ה- Registry" }, { "REGMIS2",
					"FRM-92130: Registry חסר, או מכיל רישומים לא תקפים עבור ה- Dispatcher.\n" + "פרטים מלאים: {0}" },
			{ "RELNOTE", "FRM-92140: אירעה שגיאה {0,number,#######}. עיין בקובץ הערות גירסה (renotes) לקבלת מידע אודות שגיאה זו." },
			{ "SRVAPP", "שם היישום המשמש בקובץ registry." },
			{ "SRVARGS",
					"שורת הפקודה שיש להעביר אל שרת Runform, כפי שהתקבלה מההפעלה של זמן-ריצה של Forms." },
			{ "SRVHOST", "שם המארח אליו יש להתחבר." },
			{ "SRVPORT", "מספר יציאה במחשב שתשמש לחיבור לשרת, ברירת מחדל 9000." },
			{ "STRING", "ערך מחרוזת" }, { "TOONEW", "FRM-92150: גירסה חדשה מדי של Web Client." },
			{ "TOOOLD", "FRM-92160: גירסה ישנה מדי של WEB Client. " },
			{ "VERSION", "הגרסה של יישומון ''טפסים'' היא : {0,number,#######}" },
			{ "MENUWINDOW", "חלון" },
			{ "MENUCASCADE", "מדורג" },
			{ "MENUTILEH", "סדר אופקית" },
			{ "MENUTILEV", "סדר אנכית" },
			{ "FIREWERR", "FRM-92170: שרת Firewall או proxy אינו עונה" },
			{ "HTTP1DOT1", "FRM-92180: התגלו שגיאות רשת אשר ישפיעו לרעה על הביצוע.\n שרת Firewall או proxy אינו יכול להיות תואם HTTP 1.1 ." } };
}
