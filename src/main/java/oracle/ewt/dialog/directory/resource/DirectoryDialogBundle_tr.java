/*
 * Holds Turkish texts for the directory dialog; getBundle picks it for the tr locale.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_tr extends ListResourceBundle {
  /**
   * Returns the shared contents array that ListResourceBundle turns into its key table.
   */
  public Object[][] getContents() {
     return contents;
  }

  /**
   * Any single quote added to a value would start quoting in MessageFormat and hide a {0} slot.
   */
  static final Object[][] contents = {
    {"FILE_EXISTS", "\"{0}\" dosyası zaten mevcut, fakat bir dizin değil. Lütfen geçerli bir dizin seçin."},
    {"TITLE", "Dizine Gözatma"},
    {"MESSAGE", "Bir Dizin Seçin: "},
    {"DIRECTORY", "Dizin:"},
    {"OK", "OK"},
    {"CANCEL", "İptal"},
    {"CREATE_FAILED", "\"{0}\" dizini yaratılamadı. Lütfen başka bir ad girin."},
    {"DRIVES", "Sürücüler: "},
    {"TRY_CREATE", "\"{0}\" dizini mevcut değil. Bu dizini oluşturmak ister misiniz?"},
    {"NO_DIRECTORY", "\"{0}\" dizini mevcut değil. Lütfen geçerli bir dizin seçin."},
    {"WRITE_FAILED", "\"{0}\" dizini yaratılamadı. Yazma izni reddedildi."}
  };
}
