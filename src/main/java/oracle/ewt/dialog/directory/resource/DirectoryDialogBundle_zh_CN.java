/*
 * Holds Simplified Chinese texts for the directory dialog, picked by getBundle for the zh_CN
 * locale.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_zh_CN extends ListResourceBundle {
  /**
   * Feeds these rows to ListResourceBundle for lookup.
   */
  public Object[][] getContents() {
     return contents;
  }

  /**
   * A {0} slot takes one argument when formatted.
   */
  static final Object[][] contents = {
    {"FILE_EXISTS", "文件\"{0}\" 已经存在, 但它不是目录。 请选择一个有效的目录。"},
    {"TITLE", "目录浏览"},
    {"MESSAGE", "选择一个目录: "},
    {"DIRECTORY", "目录: "},
    {"OK", "确认"},
    {"CANCEL", "取消"},
    {"CREATE_FAILED", "目录\"{0}\" 不能创建。请试用其它名字。"},
    {"DRIVES", "驱动: "},
    {"TRY_CREATE", "目录\"{0}\" 不存在。是否要创建?"},
    {"NO_DIRECTORY", "目录\"{0}\" 不存在。请选择一个有效的目录。"},
    {"WRITE_FAILED", "目录\"{0}\" 不能创建。写许可被拒绝。"}
  };
}
