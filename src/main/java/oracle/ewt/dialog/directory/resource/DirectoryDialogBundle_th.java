/*
 * Holds Thai texts for the directory dialog, selected by its th name suffix when getBundle
 * resolves the bundle family.
 */
package oracle.ewt.dialog.directory.resource;

import java.util.ListResourceBundle;

public class DirectoryDialogBundle_th extends ListResourceBundle {
  /**
   * Hands ListResourceBundle the rows it indexes on first use.
   */
  public Object[][] getContents() {
     return contents;
  }

  /**
   * Values keep the {0} slot in MessageFormat syntax, where the double quotes around it stay
   * literal text.
   */
  static final Object[][] contents = {
    {"FILE_EXISTS", "มีไฟล์ \"{0}\" อยู่แล้ว แต่มันไม่ใช่ไดเร็กทอรี  โปรดเลือกไดเร็กทอรีที่ถูกต้อง"},
    {"TITLE", "เรียกดูไดเร็กทอรี  "},
    {"MESSAGE", "เลือกไดเร็กทอรี: "},
    {"DIRECTORY", "ไดเร็กทอรี: "},
    {"OK", "ตกลง"},
    {"CANCEL", "ยกเลิก"},
    {"CREATE_FAILED", "ไม่สามารถสร้างไดเร็กทอรี  \"{0}\"  โปรดลองใช้ชื่ออื่น"},
    {"DRIVES", "ไดรฟ์: "},
    {"TRY_CREATE", "ไม่มีไดเร็กทอรี  \"{0}\"  คุณต้องการจะสร้างขึ้นหรือไม่?"},
    {"NO_DIRECTORY", "ไม่มีไดเร็กทอรี \"{0}\"  โปรดเลือกไดเร็กทอรีที่ถูกต้อง"},
    {"WRITE_FAILED", "ไม่สามารถสร้างไดเร็กทอรี  \"{0}\"  คุณไม่ได้รับอนุญาตให้สร้าง"}
  };
}
