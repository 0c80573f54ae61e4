/*
 * Provides the Canadian French Runform client messages, picked by ResourceBundle when the
 * requested locale is fr_CA, before the parent RunformBundle_fr. Its key/value pairs are the same
 * as those in RunformBundle_fr. Because every key here shadows the parent, a wording change made
 * only in the fr table does not reach fr_CA users, so both tables must be edited together. Braced
 * placeholders follow MessageFormat syntax, where a doubled apostrophe such as d''accès prints as
 * one.
 */
package oracle.forms.engine;

import java.util.ListResourceBundle;

/**
 * Keys are matched exactly, case included, by plain string comparison in the bundle's map.
 */
public class RunformBundle_fr_CA extends ListResourceBundle {
  /**
   * Returns the same static array on every call; ListResourceBundle reads it once on first lookup
   * and throws NullPointerException on a null key or value.
   */
  public Object[][] getContents() {
    return sMessageStrings;
  }

  /**
   * The number pattern ####### prints values without a grouping separator, so error 92140 appears
   * as 92140 and port 9000 as 9000.
   */
  private static final Object[][] sMessageStrings = {
    {"ACCCLS", "FRM-92000 : erreur interne : la tentative d''accès à la classe Java a échoué.\nDétails : {0}"},
    {"BADARGS", "FRM-92010 : le paramètre serverArgs n'est pas défini ou est Null"},
    {"BADURL", "FRM-92020 : URL {0} non valide envoyée au navigateur avec la cible {1}.\nDétails : {2}"},
    {"CLSMIS", "FRM-92030 : erreur interne : échec de la recherche du nom de la classe handleClassId={0}. Absent de la base de registres ?"},
    {"CLSMIS2", "FRM-92040 : erreur interne : la recherche de la classe Java a échoué.\nDétails : {0}"},
    {"CONFAIL", "FRM-92050 : échec de la connexion au serveur : {0}:{1,number,#######}"},
    {"CONMACH", "FRM-92060 : échec de la connexion au serveur.\nIdentification de la machine incorrecte : {0}:{1,number,#######}"},
    {"CREOBJ", "FRM-92070 : erreur interne : échec de la création de l''objet Java.\nDétails : {0}"},
    {"DETAILS", "Détails..."},
    {"EXECFAIL", "FRM-92080 : échec de l''exécution de la commande.\n   Commande = {0} {1}\nDétails : {2}"},
    {"GENERIC", "FRM-92090 : une erreur inattendue s'est produite."},
    {"INTEGER", "Valeur entière"},
    {"NETERR", "FRM-92100 : votre connexion au serveur a été interrompue.\nCauses possibles : erreur réseau ou panne du serveur.\nVous devez rétablir votre session."},
    {"OK", "OK"},
    {"PWDMISMATCH", "FRM-92110 : non-concordance des nouveaux mots de passe. Ils doivent être identiques."},
    {"REGMIS", "FRM-92120 : le fichier de base de registres {0} est manquant."},
    {"REGMIS2", "FRM-92130 : la base de registres est manquante ou le répartiteur saisi n''est pas valide.\nDétails : {0}"},
    {"RELNOTE", "FRM-92140 : l''erreur {0,number,#######} s''est produite. Pour obtenir des informations sur cette erreur, consultez le fichier de notes sur la version relnotes."},
    {"SRVAPP", "Nom d'application utilisé dans le fichier de base de registres."},
    {"SRVARGS", "Ligne de commande à transmettre au serveur Runform, telle qu'acceptée par l'exécutable Forms runtime."},
    {"SRVHOST", "Nom de l'hôte à contacter."},
    {"SRVPORT", "Port pour contacter le serveur : valeur par défaut 9000."},
    {"STRING", "Valeur de chaîne"},
    {"TOONEW", "FRM-92150 : la version du client WEB est trop récente."},
    {"TOOOLD", "FRM-92160 : la version du client WEB est trop ancienne."},
    {"VERSION", "La version Forms Applet est : {0,number,#######}"},
    {"MENUWINDOW", "Fenêtre"},
    {"MENUCASCADE", "Cascade"},
    {"MENUTILEH", "Mosaïque horizontale"},
    {"MENUTILEV", "Mosaïque verticale"},
    {"FIREWERR", "FRM-92170 : le pare-feu ou le serveur proxy ne répond pas."},
    {"HTTP1DOT1", "FRM-92180 : des erreurs réseau ont été détectées. Elles risquent de réduire les performances.\nVotre pare-feu ou votre serveur proxy n'est peut-être pas compatible avec HTTP 1.1."}
  };
}
