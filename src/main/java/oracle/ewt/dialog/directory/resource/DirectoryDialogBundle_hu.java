/*
 * Hungarian texts for the directory-choosing dialog, found by ResourceBundle.getBundle through the
 * "_hu" suffix. Its keys are the same eleven used by the other translations.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_hu
     extends ListResourceBundle
{

  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Here "{0}" opens each sentence, while in other languages it comes mid-sentence; a placeholder
   * lets each language put the name where its grammar needs it. Unlike most other translations,
   * the labels here end without a trailing space.
   */
  static final Object[][] contents =
  {
    {"FILE_EXISTS",
     "\"{0}\" file m\u00e1r l\u00e9tezik, de nincs a k\u00f6nyvt\u00e1rban.  " +
     "V\u00e1lasszon egy \u00e9rv\u00e9nyes k\u00f6nyvt\u00e1rat."},

    {"TITLE", "Tall\u00f3z\u00e1s"},

    {"MESSAGE", "K\u00f6nyvt\u00e1rv\u00e1laszt\u00e1s:"},

    {"DIRECTORY", "K\u00f6nyvt\u00e1r:"},

    {"OK", "OK"},

    {"CANCEL", "M\u00e9gse"},

    {"CREATE_FAILED",
     "\"{0}\" k\u00f6nyvt\u00e1rat nem lehetett l\u00e9trehozni.  " +
     "Adjon m\u00e1sik nevet."},

    {"DRIVES", "Meghajt\u00f3k:"},

    {"TRY_CREATE",
     "\"{0}\" k\u00f6nyvt\u00e1r nem l\u00e9tezik.  " +
     "L\u00e9tre akarja hozni?"},

    {"NO_DIRECTORY",
     "\"{0}\" k\u00f6nyvt\u00e1r nem l\u00e9tezik. " +
     "V\u00e1lasszon egy \u00e9rv\u00e9nyes k\u00f6nyvt\u00e1rat."},

    {"WRITE_FAILED",
     "\"{0}\" k\u00f6nyvt\u00e1r nem hozhat\u00f3 l\u00e9tre.  " +
     "Nincs \u00edr\u00e1si joga."},
  };

}
