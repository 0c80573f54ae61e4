/*
 * Holds Russian texts for the directory dialog; a lookup for a key absent here falls back to the
 * parent bundle in the getBundle chain.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_ru extends ListResourceBundle {
  /**
   * ListResourceBundle calls this when first queried to fill its key table.
   */
  public Object[][] getContents() {
     return contents;
  }

  /**
   * Keys must match the other locales' rows exactly, since every lookup is by key and not by
   * position.
   */
  static final Object[][] contents = {
    {"FILE_EXISTS", "Файл \"{0}\" уже существует, но его нет в каталоге.  Выберите верный каталог."},
    {"TITLE", "Просмотр каталога"},
    {"MESSAGE", "Выбор каталога: "},
    {"DIRECTORY", "Каталог: "},
    {"OK", "OK"},
    {"CANCEL", "Отмена"},
    {"CREATE_FAILED", "Каталог \"{0}\" не может быть создан.  Попробуйте с другим именем."},
    {"DRIVES", "Устройства: "},
    {"TRY_CREATE", "Каталог \"{0}\" не существует.  Хотите попробовать создать его?"},
    {"NO_DIRECTORY", "Каталог \"{0}\" не существует. Выберите верный каталог "},
    {"WRITE_FAILED", "Каталог \"{0}\" не может быть создан.  Отсутствует допуск на запись."}
  };
}
