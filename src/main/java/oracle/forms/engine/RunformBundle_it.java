/*
 * Supplies the Italian texts for the Forms client's error messages, menu labels and parameter
 * descriptions through the standard ResourceBundle lookup. ResourceBundle.getBundle picks this
 * class for an Italian locale, and ListResourceBundle calls getContents to build its key table.
 * getString then returns the raw pattern, whose {n} and {n,number,...} placeholders follow
 * MessageFormat syntax, so a caller must fill them in with its arguments before showing the text.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * It is found by name only: the name must stay the base name plus the _it suffix, or
 * ResourceBundle will not choose it for Italian, and a key missing here is looked up in the parent
 * bundle that ResourceBundle links in.
 */
public class RunformBundle_it extends ListResourceBundle
{
  /**
   * Returns the shared static table itself, not a copy. ListResourceBundle reads it when it first
   * builds its lookup map, where a null key or value throws NullPointerException and a repeated
   * key keeps the later entry.
   */
  public Object[][] getContents()
  {
    return sMessageStrings;
  }

  private static final Object[][] sMessageStrings =
  {

    {"ACCCLS",         "FRM-92000: Errore interno: impossibile accedere alla classe Java.\nDettagli completi: {0}"},
    {"BADARGS",        "FRM-92010: Parametro serverArgs non impostato oppure nullo"},
    {"BADURL",         "FRM-92020: URL {0} non valido inviato al browser con destinazione \u0020{1}\nDettagli completi: {2}"},
    {"CLSMIS",         "FRM-92030: Errore interno: impossibile trovare il nome classe per handleClassId={0}. Manca nel registro di configurazione?"},
    {"CLSMIS2",        "FRM-92040: Errore interno: impossibile trovare la classe Java.\nDettagli completi: {0}"},
    {"CONFAIL",        "FRM-92050: Impossibile connettersi al server: \u0020{0}:{1,number,#######}"},
    {"CONMACH",        "FRM-92060: Impossibile connettersi al server.\nSpecificazione macchina non corretta: {0}:{1,number,#######}"},
    {"CREOBJ",         "FRM-92070: Errore interno: impossibile creare oggetto Java.\nDettagli completi: {0}"},
    {"DETAILS",        "Dettagli..."},
    {"EXECFAIL",       "FRM-92080: \u0020Impossibile eseguire il comando.\n   Comando = {0} {1}\nDettagli completi: {2}"},
    {"GENERIC",        "FRM-92090: Si è verificato un errore inatteso."},
    {"INTEGER",        "Valore intero"},
    {"NETERR",         "FRM-92100: Connessione al server interrotta.\nLa causa potrebbe essere un errore di rete o del server.\nÈ necessario ristabilire la sessione."},
    {"OK",             "OK"},
    {"PWDMISMATCH",    "FRM-92110: Le nuove password non corrispondono. Renderle identiche."},
    {"REGMIS",         "FRM-92120: File di registro di configurazione {0} mancante."},
    {"REGMIS2",        "FRM-92130: Registro di configurazione mancante o contenente voce non valida per Dispatcher.\nDettagli completi: {0}"},
    {"RELNOTE",        "FRM-92140: Errore {0,number,#######}. Consultare il file delle note di rilascio (relnotes) per informazioni su questo errore."},
    {"SRVAPP",         "Nome di applicazione usato nel file di registro di configurazione."},
    {"SRVARGS",        "La riga di comando da passare al server Runform, come accettata dall'eseguibile runtime Forms."},
    {"SRVHOST",        "Nome dell'host da contattare."},
    {"SRVPORT",        "Porta su cui contattare il server, predefinita 9000."},
    {"STRING",         "Valore stringa"},
    {"TOONEW",         "FRM-92150: Versione WEB Client troppo recente."},
    {"TOOOLD",         "FRM-92160: Versione WEB Client troppo vecchia."},
    {"VERSION",        "Versione Applet Forms: {0,number,#######}"},
    {"MENUWINDOW",     "Finestra"},
    {"MENUCASCADE",    "Sovrapponi"},
    {"MENUTILEH",      "Affianca orizzontalmente"},
    {"MENUTILEV",      "Affianca verticalmente"},
    {"FIREWERR",       "FRM-92170: Nessuna risposta dal firewall o dal server proxy."},
    {"HTTP1DOT1",      "FRM-92180: Rilevati errori di rete in grado di ridurre le prestazioni.\nÈ possibile che il firewall o il server proxy in uso non sia conforme allo standard HTTP 1.1."},
  };
}
