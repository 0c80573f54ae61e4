/*
 * Holds Traditional Chinese texts for the directory dialog, picked by getBundle for the zh_TW
 * locale.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_zh_TW extends ListResourceBundle {
  /**
   * Returns the rows ListResourceBundle indexes.
   */
  public Object[][] getContents() {
     return contents;
  }

  /**
   * Keys here must match the names the dialog code looks up.
   */
  static final Object[][] contents = {
    {"FILE_EXISTS", "檔案 \"{0}\" 已存在，但不是一個目錄。請選取一個有效的目錄。"},
    {"TITLE", "目錄瀏覽"},
    {"MESSAGE", "請選取目錄： "},
    {"DIRECTORY", "目錄： "},
    {"OK", "確定"},
    {"CANCEL", "取消"},
    {"CREATE_FAILED", "目錄\"{0}\" 無法建立。請使用其他名稱。"},
    {"DRIVES", "磁碟機： "},
    {"TRY_CREATE", "目錄\"{0}\" 不存在。您要建立這個目錄嗎？"},
    {"NO_DIRECTORY", "目錄\"{0}\" 不存在。請選取一個有效的目錄"},
    {"WRITE_FAILED", "目錄\"{0}\" 無法建立。沒有寫入權。"}
  };
}
