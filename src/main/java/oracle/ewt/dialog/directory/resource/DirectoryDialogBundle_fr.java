/*
 * Supplies the French texts for the directory-choosing dialog. ResourceBundle.getBundle selects it
 * by its "_fr" suffix, and it holds the same eleven keys as the other translations.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_fr
     extends ListResourceBundle
{

  /**
   * Returns the static array itself, not a copy, and ListResourceBundle builds its key lookup from
   * it.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * If these texts are formatted with MessageFormat, each doubled apostrophe, as in "n''est",
   * prints as a single one and "{0}" takes the directory name. A single apostrophe would instead
   * start a quoted section and hide the placeholder.
   */
  static final Object[][] contents =
  {
    {"FILE_EXISTS",
     "Le fichier \"{0}\" existe d\u00e9j\u00e0, mais ce n''est pas un r\u00e9pertoire. " +
     "S\u00e9lectionnez un r\u00e9pertoire valide."},

    {"TITLE", "Navigation dans les r\u00e9pertoires"},

    {"MESSAGE", "Choisissez un r\u00e9pertoire : "},

    {"DIRECTORY", "R\u00e9pertoire : "},

    {"OK", "OK"},

    {"CANCEL", "Annuler"},

    {"CREATE_FAILED",
     "La cr\u00e9ation du r\u00e9pertoire \"{0}\" est impossible. " +
     "Utilisez un autre nom."},

    {"DRIVES", "Lecteurs : "},

    {"TRY_CREATE",
     "Le r\u00e9pertoire \"{0}\" n''existe pas. " +
     "Voulez-vous le cr\u00e9er ?"},

    {"NO_DIRECTORY",
     "Le r\u00e9pertoire \"{0}\" n''existe pas. " +
     "S\u00e9lectionnez un r\u00e9pertoire valide."},

    {"WRITE_FAILED",
     "La cr\u00e9ation du r\u00e9pertoire \"{0}\" est impossible. " +
     "Vous ne disposez pas des droits en \u00e9criture."},
  };

}
