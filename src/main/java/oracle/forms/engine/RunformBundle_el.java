/*
 * Supplies the Greek text for the same message keys the runtime client looks up: FRM error
 * messages, window-menu labels, and descriptions of the server connection parameters.
 * ResourceBundle.getBundle picks this class for the Greek locale through its _el suffix.
 * ListResourceBundle reads the table from getContents and resolves each key against it, and keys
 * absent here fall back to the parent bundle. Entries containing {n} are MessageFormat patterns
 * that callers fill with values such as a host, a port or a detail message.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

public class RunformBundle_el extends ListResourceBundle {

    /**
     * Kept public and argument-free because ResourceBundle.getBundle instantiates the bundle
     * reflectively when it resolves a locale.
     */
    public RunformBundle_el() {
    }

    /**
     * Hands back the static table directly, without copying. ListResourceBundle builds its lookup
     * map from these rows the first time a key is requested, so each row must be a non-null key
     * and a non-null value.
     */
    public Object[][] getContents() {
        return sMessageStrings;
    }

    /**
     * Rows are {key, text} pairs that share their keys with the other locale bundles, so only the
     * translated text differs. Numeric arguments use {0,number,#######}, which prints digits with
     * no grouping separator: RELNOTE with error 12345 reads 12345 rather than a locale-grouped
     * form. The \n sequences break the longer dialog messages, such as NETERR and HTTP1DOT1, over
     * several lines.
     */
    private static final Object sMessageStrings[][] = {
        {
            "ACCCLS", "FRM-92000: Εσωτερικό σφάλμα: Αποτυχία προσπέλασης του Java Class.\n" + "Λεπτομέρειες: {0}"
        }, {
            "BADARGS", "FRM-92010: η παράμετρος serverArgs δεν έχει τεθεί ή είναι null"
        }, {
            "BADURL", "FRM-92020: Μη αποδεκτή διεύθυνση τοποθεσίας URL {0} στάλθηκε στο πρόγραμμα αναζήτησης με προορισμό {1}\n" + "Λεπτομέρειες: {2}"
        }, {
            "CLSMIS", "FRM-92030: Εσωτερικό σφάλμα: Αποτυχία εύρεσης ονόματος κλάσης για handleClassId={0}. Δεν υπάρχει στο μητρώο;"
        }, {
            "CLSMIS2", "FRM-92040: Εσωτερικό σφάλμα: Αποτυχία εύρεσης του Java Class.\n" + "Λεπτομέρειες: {0}"
        }, {
            "CONFAIL", "FRM-92050: Αποτυχία σύνδεσης στο Server: {0}:{1,number,#######}"
        }, {
            "CONMACH", "FRM-92060: Αποτυχία σύνδεσης στο Server.\n" + "Λάθος προσδιορισμός υπολογιστή: {0}:{1,number,#######}"
        }, {
            "CREOBJ", "FRM-92070: Εσωτερικό σφάλμα: Αποτυχία δημιουργίας αντικειμένου Java.\n" + "Λεπτομέρειες: {0}"
        }, {
            "DETAILS", "Λεπτομέρειες..."
        }, {
            "EXECFAIL", "FRM-92080: Αποτυχία εκτέλεσης εντολής.\n" + "   Εντολή = {0} {1}\n" + "Λεπτομέρειες: {2}"
        }, {
            "GENERIC", "FRM-92090: Παρουσιάστηκε μη αναμενόμενο σφάλμα."
        }, {
            "INTEGER", "Ακέραια τιμή "
        }, {
            "NETERR", "FRM-92100: "
            + " Η σύνδεσή σας με το Server διακόπηκε.\n" + "Αυτό μπορεί να οφείλεται σε σφάλμα δικτύου ή σε βλάβη του Server.\n" + "Θα πρέπει να αποκαταστήσετε τη σύνδεσή σας."
        }, {
            "OK", "OK"
        }, {
            "PWDMISMATCH", "FRM-92110: Οι νέοι κωδικοί πρόσβασης δεν ταιριάζουν. Καταχωρίστε τους κωδικούς πρόσβασης έτσι ώστε να είναι ίδιοι."
        }, {
            "REGMIS", "FRM-92120: Το αρχείο μητρώου {0} λείπει."
        }, {
            "REGMIS2", "FRM-92130: Το μητρώο δεν έχει ή έχει μη αποδεκτή καταχώρηση για τη διεργασία διανομής( Dispatcher).\n" + "Λεπτομέρειες: {0}"
        }, {
            "RELNOTE", "FRM-92140: Σημειώθηκε σφάλμα {0,number,#######}. Διαβάστε το αρχείο των σημειώσεων έκδοσης (relnotes) για πληροφορίες σχετικά με αυτό το σφάλμα."
        }, {
            "SRVAPP", "Όνομα εφαρμογής που χρησιμοποιείται στο αρχείο μητρώου."
        }, {
            "SRVARGS", "Η γραμμή εντολής που θα σταλεί στο Runform server, όπως γίνεται δεκτή από το εκτελέσιμο runtime Forms."
        }, {
            "SRVHOST", "Όνομα του host για επικοινωνία."
        }, {
            "SRVPORT", "Θύρα επικοινωνίας με Server, προκαθορισμός 9000."
        }, {
            "STRING", "Αλφαριθμητική τιμή "
        }, {
            "TOONEW", "FRM-92150: Η έκδοση WEB Client είναι υπερβολικά νέα."
        }, {
            "TOOOLD", "FRM-92160: Η έκδοση WEB Client είναι υπερβολικά παλιά."
        }, {
            "VERSION", "Η έκδοση του Forms Applet είναι : {0,number,#######}"
        }, {
            "MENUWINDOW", "Παράθυρο"
        }, {
            "MENUCASCADE", "Σε επικάλυψη"
        }, {
            "MENUTILEH", "Σε οριζόντια παράθεση"
        }, {
            "MENUTILEV", "Σε κατακόρυφη παράθεση"
        }, {
            "FIREWERR", "FRM-92170: Ο server προστασίας ή ο ενδιάμεσος server δεν αποκρίνεται."
        }, {
            "HTTP1DOT1", "FRM-92180: Εντοπίστηκαν σφάλματα δικτύου τα οποία θα επηρεάσουν πολύ την απόδοση.\n" + "Ο server προστασίας ή ο ενδιάμεσος server που χρησιμοποιείτε μπορεί να μην είναι συμβατοί με το πρωτόκολλο HTTP 1.1."
        }
    };
}
